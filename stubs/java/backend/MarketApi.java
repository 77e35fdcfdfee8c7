/*
 * Stand-in for the app's backend (not part of the tree, can't be had): markets, categories,
 * shops and goods, collections, follows ("公众号"), friends, comments, demands, the company's
 * own shops (sub-shops) and their supplier relations.
 * Shops are one table: gys "1" = a market (supplier) shop with goods, gys "0" = a company's shop.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import static backend.BackendServer.all;
import static backend.BackendServer.entity;
import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.Db.arr;
import static backend.Db.copy;
import static backend.Db.d;
import static backend.Db.ids;
import static backend.Db.now;
import static backend.Db.obj;
import static backend.Db.s;

final class MarketApi {

    static void register(final BackendServer srv) {
        final Db db = srv.db;

        // ---- 市场与分类 ----
        srv.on("v1/market/list.json", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : db.t("markets")) {
                double km = distance(r.d("lat"), r.d("lng"), d(m, "lat"), d(m, "lng"));
                rows.add(copy(m, "distance", km < 0 ? "0" : String.valueOf(Math.round(km * 1000)), "km", km));// 米, 由 app 加单位
            }
            Collections.sort(rows, Comparator.comparingDouble(o -> d(o, "km")));
            return page(rows, r);
        });
        srv.on("v2/goodsCategory/firstList.json", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : db.where("categories", "parentId", "0"))
                if (s(c, "marketId").isEmpty() || s(c, "marketId").equals(r.s("marketId"))) rows.add(category(db, c, false));
            return page(rows, r);
        });
        srv.on("v2/goodsCategory/list.json", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : db.where("categories", "parentId", r.s("parentId"))) rows.add(category(db, c, true));
            return page(rows, r);
        });
        srv.on("wx/v1/index/top.json", r -> {
            List<JsonObject> halls = new ArrayList<>();
            for (JsonObject h : db.where("halls", "marketId", r.s("marketId"))) halls.add(copy(h));
            return entity(obj("bannerList", db.where("banners", "place", "market", "marketId", r.s("marketId")), "categoryList", halls));
        });
        srv.on("wx/v1/index/shop.json", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject sh : db.where("shops", "gys", "1", "marketId", r.s("marketId")))
                if ((r.s("hallId").isEmpty() || r.s("hallId").equals(s(sh, "hallId"))) && s(sh, "shopName").contains(r.s("shopName")))
                    rows.add(obj("id", s(sh, "id"), "shopName", s(sh, "shopName"), "theMain", s(sh, "businessContent"),
                            "nameAndTel", s(sh, "contactPerson") + " " + s(sh, "contactPhone"), "collectCount", collectNum(db, sh),
                            "viewNum", s(sh, "viewNum"), "logoUrl", s(sh, "logoUrl")));
            if ("1".equals(r.s("orderByCollect"))) Collections.sort(rows, (a, b) -> Double.compare(d(b, "collectCount"), d(a, "collectCount")));
            else if ("1".equals(r.s("orderByView"))) Collections.sort(rows, (a, b) -> Double.compare(d(b, "viewNum"), d(a, "viewNum")));
            return page(rows, r);
        });

        // ---- 店铺与商品 ----
        srv.on("v1/userShop/shopIndex.json", r -> {
            JsonObject sh = db.get("shops", r.s("shopId"));
            if (sh == null) return entity(null);
            sh.addProperty("viewNum", String.valueOf((long) d(sh, "viewNum") + 1));
            return entity(shop(db, sh, r.s("userId")));
        });
        srv.on("v1/userShop/shopInfo.json", r -> {
            JsonObject sh = db.get("shops", r.s("shopId"));
            return entity(sh == null ? null : shop(db, sh, ""));
        });
        srv.on("v1/userShop/siteContact.json", r -> {
            JsonObject sh = db.get("shops", r.s("shopId"));
            if (sh != null) sh.addProperty("contactNum", String.valueOf((long) d(sh, "contactNum") + 1));
            return ok();
        });
        srv.on("v1/goods/user/search.json", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : db.where("goods", "shopId", r.s("shopId")))
                if (named(g, r.s("goodsName")) && inCats(db, g, ids(r.s("catIds")))) rows.add(goods(db, g, r.s("addUserId"), null));
            return page(rows, r);
        });
        srv.on("v1/goods/admin/getShopGoodsPageBySoundsGoods.json", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : db.where("goods", "shopId", r.s("shopId")))
                if (named(g, r.s("goodsName")) && (r.s("saleFlag").isEmpty() || r.s("saleFlag").equals(s(g, "saleFlag"))))
                    rows.add(goods(db, g, r.s("customerUserId"), null));
            return page(rows, r);
        });
        srv.on("v2/goods/catGoodsList.json", r -> {
            List<String> cats = ids(r.s("catId"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : db.t("goods")) {
                JsonObject sh = db.get("shops", s(g, "shopId"));
                if (sh == null || !r.s("marketId").isEmpty() && !r.s("marketId").equals(s(sh, "marketId"))) continue;
                if (named(g, r.s("searchKeyWord")) && inCats(db, g, cats)) rows.add(goods(db, g, r.s("userId"), r.s("userShopId")));
            }
            String sort = r.s("sortType");
            final int dir = "1".equals(r.s("sortFlag")) ? -1 : 1;
            if ("1".equals(sort)) Collections.sort(rows, (a, b) -> Double.compare(d(b, "sales"), d(a, "sales")));
            else if ("2".equals(sort)) Collections.sort(rows, (a, b) -> dir * Double.compare(d(a, "shopPrice"), d(b, "shopPrice")));
            else if ("3".equals(sort)) Collections.sort(rows, (a, b) -> Double.compare(d(b, "id"), d(a, "id")));
            return page(rows, r);
        });
        srv.on("v1/goods/user/detail.json", r -> {
            JsonObject g = db.get("goods", r.s("id"));
            if (g == null) return fail("商品不存在或已删除");
            List<JsonObject> related = new ArrayList<>(), content = new ArrayList<>();
            for (JsonObject o : db.where("goods", "shopId", s(g, "shopId")))
                if (o != g && related.size() < 6) related.add(goods(db, o, r.s("userId"), null));
            int i = 0;
            for (JsonElement c : arr(g, "contents"))
                content.add(copy(c.getAsJsonObject(), "id", s(g, "id") + "-" + (++i), "goodsId", s(g, "id")));
            return copy(entity(goods(db, g, r.s("userId"), null)), "relatedList", related, "goodsAppContentList", content);
        });
        srv.on("v2/goods/goodsList.json", r -> {
            // 首页: 所选门店的合作供应商的商品; 没有合作供应商时全部市场商品
            Set<String> shops = new LinkedHashSet<>();
            for (JsonObject rel : db.where("relations", "shopId", r.s("shopId"))) shops.add(s(rel, "gysShopId"));
            List<JsonObject> news = new ArrayList<>(), sales = new ArrayList<>();
            for (JsonObject g : db.t("goods")) {
                if (!shops.isEmpty() && !shops.contains(s(g, "shopId"))) continue;
                if ("1".equals(s(g, "isNew"))) news.add(goods(db, g, r.s("userId"), r.s("shopId")));
                if ("1".equals(s(g, "isSales"))) sales.add(goods(db, g, r.s("userId"), r.s("shopId")));
            }
            return copy(ok(), "bannerList", db.where("banners", "place", "home"), "articleList", db.where("notices", "shopId", ""),
                    "list", news, "salesGoodsList", sales);
        });
        srv.on("v1/shopEvaluation/list.json", r -> {
            List<JsonObject> rows = new ArrayList<>();
            double goodsLv = 0, sendLv = 0, serviceLv = 0;
            for (JsonObject e : db.where("evaluations", "shopId", r.s("shopId"))) {
                rows.add(0, copy(e));
                goodsLv += d(e, "goodsLv");
                sendLv += d(e, "sendLv");
                serviceLv += d(e, "serviceLv");
            }
            int n = Math.max(1, rows.size());
            return copy(page(rows, r), "descScore", score(goodsLv / n), "logScore", score(sendLv / n), "serviceScore", score(serviceLv / n));
        });
        srv.on("v1/goods/user/createDemand.json", r -> {
            if (r.s("name").isEmpty()) return fail("请输入商品名称");
            db.insert("demands", copy(r.json, "addTime", now()));
            return copy(ok("需求提交成功"), "list", new ArrayList<>(), "isLastPage", 1);
        });

        // ---- 收藏 ----
        srv.on("v1/goodsCollect/saveCollect.json", r -> {
            if (db.get("goods", r.s("goodsId")) == null) return fail("商品不存在");
            if (db.delete("goodsCollects", "userId", r.s("userId"), "goodsId", r.s("goodsId")) > 0) return ok("已取消收藏");
            db.insert("goodsCollects", obj("userId", r.s("userId"), "goodsId", r.s("goodsId"), "shopId", r.s("shopId"), "addTime", now()));
            return ok("收藏成功");
        });
        srv.on("v1/shopCollect/saveCollect.json", r -> {
            if (db.get("shops", r.s("shopId")) == null) return fail("店铺不存在");
            if (db.delete("shopCollects", "userId", r.s("userId"), "shopId", r.s("shopId")) > 0)
                return copy(ok("已取消收藏"), "isCollect", "0");
            db.insert("shopCollects", obj("userId", r.s("userId"), "shopId", r.s("shopId"), "addTime", now()));
            return copy(ok("收藏成功"), "isCollect", "1");
        });
        srv.on("v1/shopCollect/list.json", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : db.where("shopCollects", "userId", r.s("userId"))) rows.add(0, offical(db, c, r.s("userId")));
            return page(rows, r);
        });

        // ---- 关注(公众号) ----
        srv.on("v1/attention/shopList.json", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : db.where("follows", "userId", r.s("userId"))) {
                JsonObject o = offical(db, f, r.s("userId"));
                if (s(o, "shopName").contains(r.s("shopName"))) rows.add(o);
            }
            return r.p.containsKey("pageNum") ? page(rows, r) : all(groups(rows, "shopName"));
        });
        srv.on("v2/attention/shopList.json", r -> {
            // 关注的店铺 + 所选门店的合作供应商
            List<JsonObject> rows = new ArrayList<>();
            Set<String> seen = new LinkedHashSet<>();
            List<JsonObject> links = db.where("follows", "userId", r.s("userId"));
            if (!r.s("userShopId").isEmpty()) links.addAll(db.where("relations", "shopId", r.s("userShopId")));
            for (JsonObject f : links) {
                JsonObject o = offical(db, f, r.s("userId"));
                if (s(o, "shopName").contains(r.s("shopName")) && seen.add(s(o, "shopId"))) rows.add(o);
            }
            return all(groups(rows, "shopName"));
        });
        srv.on("v1/attentionApply/search.json", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject sh : db.where("shops", "gys", "1"))
                if (s(sh, "shopName").contains(r.s("shopName"))) {
                    JsonObject f = db.first("follows", "userId", r.s("userId"), "shopId", s(sh, "id"));
                    rows.add(copy(offical(db, obj("id", s(f, "id"), "shopId", s(sh, "id")), r.s("userId")), "id", s(sh, "id"), "flag", f == null ? "0" : "1")); // 关注时 app 以 id 作 shopId
                }
            return page(rows, r);
        });
        srv.on("v1/attentionApply/applyShop.json", r -> {
            if (db.get("shops", r.s("shopId")) == null) return fail("店铺不存在");
            if (db.first("follows", "userId", r.s("userId"), "shopId", r.s("shopId")) != null) return ok("已关注该店铺");
            db.insert("follows", obj("userId", r.s("userId"), "shopId", r.s("shopId"), "addTime", now()));
            return ok("关注成功");
        });
        srv.on("v1/attention/deleteShop.json", r ->
                db.delete("follows", "userId", r.s("userId"), "id", r.s("attentionId")) > 0 ? ok("已取消关注") : fail("没有关注该店铺"));

        // ---- 好友 ----
        srv.on("v1/userFriend/friendList.json", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : db.where("friends", "userId", r.s("userId"))) {
                JsonObject o = friend(srv.user(s(f, "friendUserId")), s(f, "friendUserId"));
                if (s(o, "nickName").contains(r.s("searchKeyWord"))) rows.add(o);
            }
            return all(groups(rows, "nickName"));
        });
        srv.on("v1/friendApply/search.json", r -> {
            List<JsonObject> rows = new ArrayList<>();
            String key = r.s("nickName");
            for (JsonObject u : db.t("users"))
                if (!s(u, "id").equals(r.s("userId")) && !key.isEmpty() && (s(u, "nickName").contains(key) || s(u, "phone").equals(key)))
                    rows.add(copy(friend(u, s(u, "id")), "flag", db.first("friends", "userId", r.s("userId"), "friendUserId", s(u, "id")) == null ? "0" : "1"));
            return page(rows, r);
        });
        srv.on("v1/friendApply/applyFriend.json", r -> {
            if (srv.user(r.s("friendUserId")) == null) return fail("用户不存在");
            if (db.first("friends", "userId", r.s("userId"), "friendUserId", r.s("friendUserId")) != null) return fail("你们已经是好友了");
            db.insert("friendApplies", obj("userId", r.s("userId"), "friendUserId", r.s("friendUserId"), "flag", "2", "addTime", now())); // 2 待同意, 1 已同意
            return ok("好友申请已发送");
        });
        srv.on("v1/friendApply/list.json", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : db.where("friendApplies", "friendUserId", r.s("userId")))
                rows.add(0, copy(friend(srv.user(s(a, "userId")), s(a, "id")), "applyId", s(a, "id"), "friendId", s(a, "userId"), "flag", s(a, "flag")));
            return page(rows, r);
        });
        srv.on("v1/friendApply/apply.json", r -> {
            JsonObject a = db.first("friendApplies", "id", r.s("applyId"), "friendUserId", r.s("userId"));
            if (a == null) return fail("申请不存在");
            a.addProperty("flag", r.s("flag"));
            if ("1".equals(r.s("flag")) && db.first("friends", "userId", r.s("userId"), "friendUserId", s(a, "userId")) == null) {
                db.insert("friends", obj("userId", r.s("userId"), "friendUserId", s(a, "userId"), "addTime", now()));
                db.insert("friends", obj("userId", s(a, "userId"), "friendUserId", r.s("userId"), "addTime", now()));
            }
            return ok("已同意");
        });
        srv.on("v1/friendApply/delete.json", r ->
                db.delete("friendApplies", "id", r.s("applyId"), "friendUserId", r.s("userId")) > 0 ? ok("删除成功") : fail("申请不存在"));
        srv.on("v1/userFriend/deleteFriend.json", r -> {
            db.delete("friends", "userId", r.s("userId"), "friendUserId", r.s("friendId"));
            db.delete("friends", "userId", r.s("friendId"), "friendUserId", r.s("userId"));
            return ok("删除成功");
        });

        // ---- 公司门店 ----
        srv.on("v2/shop/myShop.json", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject sh : db.where("shops", "gys", "0"))
                if (r.s("companyId").isEmpty() ? s(sh, "userId").equals(r.s("userId")) : s(sh, "companyId").equals(r.s("companyId")))
                    rows.add(subShop(db, sh));
            return page(rows, r);
        });
        srv.on("v2/shop/list.json", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject sh : db.where("shops", "gys", "0", "companyId", r.s("companyId"))) {
                boolean linked = db.first("relations", "gysShopId", r.s("gysShopId"), "shopId", s(sh, "id")) != null;
                if (!r.s("gysShopId").isEmpty() && linked != "1".equals(r.s("relationFlag"))) continue;
                if (s(sh, "shopName").contains(r.s("shopName"))) rows.add(subShop(db, sh));
            }
            return page(rows, r);
        });
        srv.on("v2/shop/addShop.json", r -> {
            if (r.s("shopName").isEmpty()) return fail("请输入店铺名称");
            JsonObject sh = r.s("shopId").isEmpty() ? null : db.get("shops", r.s("shopId"));
            if (sh == null) {
                JsonObject c = db.get("companies", r.s("companyId"));
                sh = db.insert("shops", obj("gys", "0", "userId", r.s("userId"), "companyId", r.s("companyId"),
                        "companyName", s(c, "name"), "auditStatus", "2", "registerTime", now()));
            }
            for (String k : new String[]{"shopName", "contactPerson", "contactPhone", "provinceId", "cityId", "countyId", "address",
                    "userIds", "businessFlag", "shopAttrId", "businessStartTime", "businessEndTime", "lng", "lat"})
                if (r.p.containsKey(k)) sh.addProperty(k, r.s(k));
            if (!r.s("coverId").isEmpty()) sh.addProperty("logoUrl", srv.picUrl(r.s("coverId")));
            return copy(ok("保存成功"), "shopId", s(sh, "id"));
        });
        srv.on("v2/shop/del.json", r -> {
            for (String id : ids(r.s("ids"))) {
                db.delete("shops", "id", id, "gys", "0");
                db.delete("relations", "shopId", id);
            }
            return ok("删除成功");
        });

        // ---- 供应商(市场店铺)与门店的合作关系 ----
        srv.on("v2/shop/gysList.json", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject sh : db.where("shops", "gys", "1")) {
                JsonObject o = supplier(db, sh, r.s("companyId"));
                boolean related = d(o, "relationNum") > 0;
                if (related == "1".equals(r.s("relationFlag")) && s(sh, "shopName").contains(r.s("shopName"))) rows.add(o);
            }
            return page(rows, r);
        });
        srv.on("v2/shop/gysInfo.json", r -> {
            JsonObject sh = db.get("shops", r.s("shopId"));
            return sh == null ? fail("供应商不存在") : entity(supplier(db, sh, r.s("companyId")));
        });
        srv.on("v2/shop/addRelationShop.json", r -> {
            if (db.get("shops", r.s("shopId")) == null) return fail("供应商不存在");
            if (ids(r.s("shopIds")).isEmpty()) return fail("请选择门店");
            for (String id : ids(r.s("shopIds")))
                if (db.first("relations", "gysShopId", r.s("shopId"), "shopId", id) == null)
                    db.insert("relations", obj("gysShopId", r.s("shopId"), "shopId", id, "userId", r.s("userId"), "addTime", now()));
            return ok("添加成功");
        });
        srv.on("v2/shop/delRelationShop.json", r -> {
            List<String> mine = ids(r.s("shopIds"));
            if (mine.isEmpty())
                for (JsonObject sh : db.where("shops", "gys", "0", "companyId", s(srv.user(r.s("userId")), "companyId"))) mine.add(s(sh, "id"));
            int n = 0;
            for (String id : mine) n += db.delete("relations", "gysShopId", r.s("shopId"), "shopId", id);
            return n > 0 ? ok("删除成功") : fail("没有合作关系");
        });
    }

    // ---- 输出 ----

    /** BeGoods: 列表里的商品, 带收藏状态与购物车数量 (userShopId null = 用户全部购物车) */
    static JsonObject goods(Db db, JsonObject g, String userId, String userShopId) {
        JsonObject sh = db.get("shops", s(g, "shopId"));
        JsonArray album = new JsonArray();
        int i = 0;
        for (JsonElement url : arr(g, "album")) album.add(obj("id", s(g, "id") + "-" + (++i), "photoUrl", url.getAsString(), "picId", ""));
        double cart = 0;
        for (JsonObject c : db.where("carts", "userId", userId, "goodsId", s(g, "id")))
            if (userShopId == null || userShopId.equals(s(c, "userShopId"))) cart += d(c, "number");
        JsonObject cat = db.get("categories", s(g, "categoryId"));
        JsonObject o = copy(g, "album", album, "category", s(cat, "name"), "shopName", s(sh, "shopName"),
                "showMoneyFlag", s(sh, "showMoneyFlag"), "cartNum", Db.qty(cart),
                "isCollect", db.first("goodsCollects", "userId", userId, "goodsId", s(g, "id")) == null ? 0 : 1);
        o.remove("contents");
        return o;
    }

    /** BeShop */
    private static JsonObject shop(Db db, JsonObject sh, String userId) {
        List<JsonObject> cates = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonObject g : db.where("goods", "shopId", s(sh, "id"))) {
            JsonObject c = db.get("categories", s(g, "categoryId"));
            if (c != null && seen.add(s(c, "id"))) cates.add(obj("id", s(c, "id"), "name", s(c, "name")));
        }
        List<JsonObject> evals = db.where("evaluations", "shopId", s(sh, "id"));
        double service = 0;
        for (JsonObject e : evals) service += d(e, "serviceLv");
        return copy(sh, "category", cates, "noticeList", db.where("notices", "shopId", s(sh, "id")), "collectNum", collectNum(db, sh),
                "isCollect", db.first("shopCollects", "userId", userId, "shopId", s(sh, "id")) == null ? 0 : 1,
                "orderInfoNum", String.valueOf(db.where("orders", "shopId", s(sh, "id")).size()),
                "evaluationNum", String.valueOf(evals.size()),
                "serviceScore", evals.isEmpty() ? s(sh, "serviceScore") : score(service / evals.size()));
    }

    /** BeOffical, 来自关注/收藏/合作关系行 (id = 该行 id, shopId = 店铺) */
    private static JsonObject offical(Db db, JsonObject link, String userId) {
        String shopId = link.has("gysShopId") ? s(link, "gysShopId") : s(link, "shopId");
        JsonObject sh = db.get("shops", shopId);
        return obj("id", s(link, "id"), "attentionId", s(link, "id"), "shopId", shopId, "shopName", s(sh, "shopName"),
                "letter", s(sh, "letter"), "logoUrl", s(sh, "logoUrl"), "headPic", s(sh, "avator"), "address", s(sh, "address"),
                "contactPerson", s(sh, "contactPerson"), "serviceScore", s(sh, "serviceScore"), "salesNum", s(sh, "salesNum"),
                "businessFlag", s(sh, "businessFlag"), "showMoneyFlag", s(sh, "showMoneyFlag"), "distance", "", "flag", "1", "attType", "1");
    }

    /** BeFriend */
    private static JsonObject friend(JsonObject u, String id) {
        return obj("id", id, "friendId", s(u, "id"), "consumerId", s(u, "id"), "nickName", s(u, "nickName").isEmpty() ? s(u, "userName") : s(u, "nickName"),
                "name", s(u, "userName"), "phone", s(u, "phone"), "headPic", s(u, "avatore"), "hxId", s(u, "hxId"),
                "firstLetter", s(u, "letter").isEmpty() ? "#" : s(u, "letter"), "letter", s(u, "letter"));
    }

    /** 按首字母分组: [{key, list}] (字母取行的 letter, 没有时 #) */
    private static List<JsonObject> groups(List<JsonObject> rows, String nameKey) {
        TreeMap<String, List<JsonObject>> map = new TreeMap<>();
        for (JsonObject o : rows) {
            String key = s(o, "letter").isEmpty() ? "#" : s(o, "letter").substring(0, 1).toUpperCase();
            if (!map.containsKey(key)) map.put(key, new ArrayList<JsonObject>());
            map.get(key).add(o);
        }
        List<JsonObject> out = new ArrayList<>();
        for (String k : map.keySet()) out.add(obj("key", k, "list", map.get(k)));
        return out;
    }

    /** BeFirstClassify (children: 带下一级 list) */
    private static JsonObject category(Db db, JsonObject c, boolean children) {
        List<JsonObject> list = new ArrayList<>();
        if (children) for (JsonObject k : db.where("categories", "parentId", s(c, "id"))) list.add(category(db, k, false));
        return copy(c, "list", list);
    }

    /** BeSubShop */
    private static JsonObject subShop(Db db, JsonObject sh) {
        return copy(sh, "relationNum", String.valueOf(db.where("relations", "shopId", s(sh, "id")).size()),
                "shopAttrName", s(db.get("dict", s(sh, "shopAttrId")), "content"),
                "provinceName", s(db.get("regions", s(sh, "provinceId")), "keyName"),
                "cityName", s(db.get("regions", s(sh, "cityId")), "keyName"),
                "countyName", s(db.get("regions", s(sh, "countyId")), "keyName"),
                "marketName", s(db.get("markets", s(sh, "marketId")), "name"));
    }

    /** BeSupplier: 与公司门店的合作关系 */
    private static JsonObject supplier(Db db, JsonObject sh, String companyId) {
        List<JsonObject> linked = new ArrayList<>();
        String since = "";
        for (JsonObject rel : db.where("relations", "gysShopId", s(sh, "id"))) {
            JsonObject mine = db.get("shops", s(rel, "shopId"));
            if (mine == null || !s(mine, "companyId").equals(companyId)) continue;
            linked.add(subShop(db, mine));
            if (since.isEmpty() || s(rel, "addTime").compareTo(since) < 0) since = s(rel, "addTime");
        }
        if (since.isEmpty()) since = s(sh, "registerTime");
        return obj("id", s(sh, "id"), "shopName", s(sh, "shopName"), "logoUrl", s(sh, "logoUrl"),
                "relationNum", String.valueOf(linked.size()), "data", since.length() > 10 ? since.substring(0, 10) : since, "shopList", linked);
    }

    private static String collectNum(Db db, JsonObject sh) {
        return String.valueOf(db.where("shopCollects", "shopId", s(sh, "id")).size());
    }

    private static boolean named(JsonObject g, String key) {
        return key.isEmpty() || s(g, "goodsName").contains(key) || key.contains(s(g, "goodsName")) || s(g, "searchCode").contains(key);
    }

    /** 商品的分类是 cats 之一或在其下 (cats 空 = 全部) */
    private static boolean inCats(Db db, JsonObject g, List<String> cats) {
        if (cats.isEmpty()) return true;
        for (JsonObject c = db.get("categories", s(g, "categoryId")); c != null; c = db.get("categories", s(c, "parentId")))
            if (cats.contains(s(c, "id"))) return true;
        return false;
    }

    private static String score(double v) {
        return String.format(java.util.Locale.US, "%.1f", v);
    }

    /** 千米; 没有位置时 -1 */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        if (lat1 == 0 && lng1 == 0) return -1;
        double r = Math.PI / 180, a = Math.pow(Math.sin((lat2 - lat1) * r / 2), 2)
                + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.pow(Math.sin((lng2 - lng1) * r / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
