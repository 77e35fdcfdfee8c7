/*
 * Stand-in for the app's backend (not part of the tree, can't be had): carts, orders, order
 * counts and status changes, addresses, pickup points, send prices, pay pre-signing (records an
 * unpaid pay action; nothing is ever charged) and order evaluations.
 * Order status: 0 待确认, 1 待配货, 2 待收货, 3 待评价, 4 已取消, 5 已完成, 6 待付款, 7 退款中, 8 已退款, 9 待发货.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.all;
import static backend.BackendServer.entity;
import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.Db.arr;
import static backend.Db.copy;
import static backend.Db.d;
import static backend.Db.ids;
import static backend.Db.money;
import static backend.Db.now;
import static backend.Db.obj;
import static backend.Db.qty;
import static backend.Db.s;

final class OrderApi {
    /** 可删除的状态 */
    private static final List<String> CLOSED = Arrays.asList("3", "4", "5", "8");
    private static final String[] STATUS = {"待确认", "待配货", "待收货", "待评价", "已取消", "已完成", "待付款", "退款中", "已退款", "待发货"};

    static void register(final BackendServer srv) {
        final Db db = srv.db;

        // ---- 购物车: 行 {userId, userShopId, shopId, goodsId, number} ----
        srv.on("v1/cart/getGoodsList.json", r -> all(cart(db, r.s("userId"), "")));
        srv.on("v2/cart/getGoodsList.json", r -> all(cart(db, r.s("userId"), r.s("userShopId"))));
        srv.on("v1/cart/saveCart.json", r -> saveCart(db, r, ""));
        srv.on("v2/cart/saveCart.json", r -> saveCart(db, r, r.s("userShopId")));
        srv.on("v1/cart/removeAll.json", r -> clearCart(db, r, null));
        srv.on("v2/cart/removeAll.json", r -> clearCart(db, r, r.s("userShopId")));

        // ---- 订单 ----
        BackendServer.Handler commit = r -> {
            JsonObject user = srv.user(r.s("userId"));
            if (user == null) return fail("请先登录");
            JsonArray shopOrders = arr(r.json, "shopOrder");
            if (shopOrders.size() == 0) return fail("请选择商品");
            String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()), paySn = "P" + time + db.newId();
            JsonObject addr = r.s("userAddressId").isEmpty() ? db.first("addresses", "userId", r.s("userId"), "defaultFlag", "1")
                    : db.first("addresses", "id", r.s("userAddressId"), "userId", r.s("userId"));
            List<JsonObject> made = new ArrayList<>();
            for (JsonElement e : shopOrders) {
                JsonObject so = e.getAsJsonObject(), sh = db.get("shops", s(so, "shopId"));
                if (sh == null) return fail("店铺不存在");
                List<JsonObject> lines = new ArrayList<>();
                double goodsAmount = 0, deposit = 0;
                for (JsonElement le : arr(so, "goodsList")) {
                    JsonObject l = le.getAsJsonObject(), g = db.get("goods", s(l, "goodsId"));
                    if (g == null) return fail("商品不存在或已删除");
                    if ("0".equals(s(g, "saleFlag"))) return fail(s(g, "goodsName") + " 已下架");
                    double n = d(l, "goodsNumber");
                    if (n <= 0) return fail("商品数量不正确");
                    goodsAmount += n * d(g, "shopPrice");
                    deposit += n * d(g, "depositAmount");
                    lines.add(obj("id", db.newId(), "goodsId", s(g, "id"), "goodsName", s(g, "goodsName"), "nowGoodsNumber", qty(n),
                            "nowGoodsPrice", s(g, "shopPrice"), "photoUrl", s(g, "photoUrl"), "spec", s(g, "spec"), "unit", s(g, "unit"),
                            "depositAmount", s(g, "depositAmount"), "refundNum", "0", "status", "0", "cartId", s(l, "cartId")));
                }
                if (lines.isEmpty()) return fail("请选择商品");
                double fee = d(so, "shippingFee");
                String id = db.newId();
                made.add(obj("id", id, "orderSn", "D" + time + id, "orderPaySn", paySn, "userId", r.s("userId"),
                        "companyId", r.s("companyId"), "customerType", r.s("customerType"), "terminalType", r.s("terminalType"),
                        "userShopId", r.s("userShopId"), "shopId", s(sh, "id"), "shopName", s(sh, "shopName"),
                        "showMoneyFlag", s(sh, "showMoneyFlag"), "speedFlag", "0", "payType", r.s("payType"), "payStatus", "0",
                        "orderStatus", "9".equals(r.s("payType")) ? "6" : "0", "addTime", ms(), "bestTime", ms(r.s("bestTime")),
                        "goodsAmount", money(goodsAmount), "shippingFee", money(fee), "orderAmount", money(goodsAmount + fee),
                        "depositAmount", money(deposit), "discount", "0", "eraseAmount", "0", "eraseReason", "",
                        "postscript", s(so, "postscript"), "dispatchType", s(so, "dispatchType"), "selfDeliveryId", s(so, "addressId"),
                        "consignee", s(addr, "consignee"), "mobile", s(addr, "tel"),
                        "address", s(addr, "provinceName") + s(addr, "cityName") + s(addr, "districtName") + s(addr, "address"),
                        "deleted", "0", "goods", lines, "actions", Arrays.asList(obj("action", "提交订单", "addTime", ms()))));
            }
            for (JsonObject o : made) {
                db.insert("orders", o);
                for (JsonElement le : arr(o, "goods")) {
                    JsonObject l = le.getAsJsonObject();
                    JsonObject g = db.get("goods", s(l, "goodsId"));
                    g.addProperty("sales", qty(d(g, "sales") + d(l, "nowGoodsNumber")));
                    if (!s(l, "cartId").isEmpty()) db.delete("carts", "id", s(l, "cartId"), "userId", r.s("userId"), "goodsId", s(l, "goodsId"));
                }
            }
            return copy(ok("下单成功"), "orderPaySn", paySn);
        };
        srv.on("v1/orderInfo/saveClientOrder.json", commit);
        srv.on("v2/orderInfo/saveClientOrder.json", commit);

        BackendServer.Handler list = r -> {
            List<String> st = ids(r.s("status"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : db.where("orders", "userId", r.s("userId"), "deleted", "0"))
                if ((st.isEmpty() || st.contains(s(o, "orderStatus"))) && s(o, "shopName").contains(r.s("searchKey")))
                    rows.add(0, listed(db, o));
            return page(rows, r);
        };
        srv.on("v1/orderInfo/client/orderList.json", list);
        srv.on("v2/orderInfo/client/orderList.json", list);
        srv.on("v1/orderInfo/client/details.json", r -> {
            JsonObject o = db.get("orders", r.s("orderId"));
            return o == null || "1".equals(s(o, "deleted")) ? fail("订单不存在") : entity(detail(srv, o));
        });
        srv.on("v1/orderInfo/client/editStatus.json", r -> {
            JsonObject o = db.get("orders", r.s("orderId"));
            if (o == null || "1".equals(s(o, "deleted"))) return fail("订单不存在");
            String now = s(o, "orderStatus"), to = r.s("orderStatus");
            if ("4".equals(to) && (now.equals("0") || now.equals("6"))) return status(o, "4", "取消订单", "订单已取消");
            if ("3".equals(to) && (now.equals("1") || now.equals("2") || now.equals("9"))) return status(o, "3", "确认收货", "已确认收货");
            if ("-1".equals(to) && CLOSED.contains(now)) {
                o.addProperty("deleted", "1");
                return ok("订单已删除");
            }
            return fail("当前订单状态为" + STATUS[Integer.parseInt(now)] + "，不能进行此操作");
        });
        srv.on("v1/orderInfo/client/deleteOrder.json", r -> {
            JsonObject o = db.first("orders", "id", r.s("orderId"), "deleted", "0");
            if (o == null) return fail("订单不存在");
            if (!CLOSED.contains(s(o, "orderStatus"))) return fail("当前订单不能删除");
            o.addProperty("deleted", "1");
            return ok("订单已删除");
        });
        srv.on("v1/orderInfo/client/orderCount.json", r -> {
            int[] n = new int[10];
            int total = 0;
            for (JsonObject o : db.where("orders", "userId", r.s("userId"), "deleted", "0")) {
                n[Integer.parseInt(s(o, "orderStatus"))]++;
                total++;
            }
            return entity(obj("beAll", total, "bePay", n[6], "beConfirm", n[0], "beSend", n[1], "beDistribution", n[9],
                    "beForThe", n[1] + n[2] + n[9], "beEvaluation", n[3], "beOver", n[3] + n[5], "beCancel", n[4]));
        });

        // ---- 评价 ----
        srv.on("v1/evaluate/goodsList.json", r -> {
            JsonObject o = db.get("orders", r.s("orderId"));
            if (o == null) return fail("订单不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : arr(o, "goods")) {
                JsonObject l = e.getAsJsonObject();
                rows.add(obj("id", s(l, "id"), "goodsId", s(l, "goodsId"), "goodsName", s(l, "goodsName"), "photoUrl", s(l, "photoUrl"),
                        "goodsImg", s(l, "photoUrl"), "addTime", s(o, "addTime")));
            }
            return all(rows);
        });
        srv.on("v1/evaluate/orderGoods.json", r -> {
            JsonObject o = db.get("orders", r.s("orderId")), u = srv.user(r.s("userId"));
            if (o == null) return fail("订单不存在");
            if (!"3".equals(s(o, "orderStatus"))) return fail("该订单不能评价");
            for (JsonElement e : arr(r.json, "goodsList")) {
                JsonObject g = e.getAsJsonObject();
                List<String> imgs = new ArrayList<>();
                for (JsonElement p : arr(g, "simpleEva")) {
                    JsonObject img = p.getAsJsonObject();
                    imgs.add(!s(img, "imgUrl").isEmpty() ? s(img, "imgUrl") : !s(img, "fileUrl").isEmpty() ? s(img, "fileUrl") : s(img, "url"));
                }
                db.insert("evaluations", obj("shopId", s(o, "shopId"), "orderId", s(o, "id"), "userId", r.s("userId"), "goodsId", s(g, "goodsId"),
                        "goodsName", s(db.get("goods", s(g, "goodsId")), "goodsName"), "goodsLv", s(g, "goodsLv").isEmpty() ? "5" : s(g, "goodsLv"), "content", s(g, "content"),
                        "imgs", imgs, "serviceLv", r.s("serviceLv").isEmpty() ? "5" : r.s("serviceLv"), "sendLv", r.s("sendLv").isEmpty() ? "5" : r.s("sendLv"),
                        "nickName", s(u, "nickName").isEmpty() ? s(u, "userName") : s(u, "nickName"), "headPic", s(u, "avatore"),
                        "sendTime", "", "addTime", ms()));
            }
            return status(o, "5", "评价完成", "评价成功");
        });

        // ---- 地址 ----
        srv.on("v1/userAddress/list.json", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : db.where("addresses", "userId", r.s("userId")))
                if ("1".equals(s(a, "defaultFlag"))) rows.add(0, address(a));
                else rows.add(address(a));
            return page(rows, r);
        });
        srv.on("v1/userAddress/getDefaultAddress.json", r -> {
            JsonObject a = db.first("addresses", "userId", r.s("userId"), "defaultFlag", "1");
            return entity(a == null ? null : address(a));
        });
        srv.on("v1/userAddress/setDefaultAddress.json", r -> {
            JsonObject a = db.first("addresses", "userId", r.s("userId"), "id", r.s("addressId"));
            if (a == null) return fail("地址不存在");
            makeDefault(db, a);
            return ok("设置成功");
        });
        srv.on("v1/userAddress/saveAddress.json", r -> {
            if (srv.user(r.s("userId")) == null) return fail("请先登录");
            String id = !r.s("id").isEmpty() ? r.s("id") : r.s("addressId");
            JsonObject a = id.isEmpty() ? null : db.first("addresses", "userId", r.s("userId"), "id", id);
            if (a == null) a = db.insert("addresses", obj("userId", r.s("userId"), "defaultFlag", "0", "addTime", now()));
            for (String k : new String[]{"consignee", "tel", "address", "provinceId", "provinceName", "cityId", "cityName", "districtId", "districtName"})
                if (r.p.containsKey(k)) a.addProperty(k, r.s(k));
            String flag = r.s("defaultFlag");
            if ("1".equals(flag) || "true".equals(flag) || db.where("addresses", "userId", r.s("userId"), "defaultFlag", "1").isEmpty())
                makeDefault(db, a);
            return copy(ok("保存成功"), "addressId", s(a, "id"));
        });
        srv.on("v1/userAddress/delete.json", r -> {
            JsonObject a = db.first("addresses", "userId", r.s("userId"), "id", r.s("addressId"));
            if (a == null) return fail("地址不存在");
            db.delete("addresses", "id", s(a, "id"));
            List<JsonObject> left = db.where("addresses", "userId", r.s("userId"));
            if ("1".equals(s(a, "defaultFlag")) && !left.isEmpty()) makeDefault(db, left.get(0));
            return ok("删除成功");
        });

        // ---- 配送与支付 ----
        srv.on("v1/selfDelivery/shopSelfDeliveryPage.json", r -> page(db.where("deliveries", "shopId", r.s("shopId")), r));
        srv.on("v1/userShop/getShopsPrice.json", r -> {
            List<JsonObject> rows = new ArrayList<>();
            boolean online = true, address = false;
            for (String id : ids(r.s("shopIds"))) {
                JsonObject sh = db.get("shops", id);
                if (sh == null) return fail("店铺不存在");
                online &= "1".equals(s(sh, "isOnlinePay"));
                address |= "1".equals(s(sh, "dispatchType"));
                rows.add(price(sh));
            }
            return copy(all(rows), "isOnlinePay", online ? "1" : "0", "needInputAddress", address ? 1 : 0);
        });
        srv.on("v1/shopDistanceFreight/sendPrice.json", r -> {
            JsonObject sh = db.get("shops", r.s("shopId"));
            return sh == null ? fail("店铺不存在") : copy(ok(), "entity", price(sh), "sendPrice", s(sh, "sendPrice"),
                    "dispatchType", s(sh, "dispatchType"), "id", s(sh, "id"));
        });
        srv.on("v1/wxpay/wxAuth.json", r -> {
            JsonObject act = payAction(srv, r, "2");
            String id = s(act, "id");
            // The prepayId, nonceStr and sign here are made from the local record id. In real
            // WeChat app payments, the prepay id comes from WeChat Pay and the sign is computed
            // with the merchant key.
            return copy(ok("预下单成功"), "orderInfo", obj("appId", "wx_stand_in", "partnerId", "1900000000", "prepayId", "wx" + id,
                    "nonceStr", "n" + id, "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "packageValue", "Sign=WXPay",
                    "sign", "stand-in-" + id, "retcode", ""));
        });
        srv.on("v1/alipay/aliAuth.json", r -> {
            JsonObject act = payAction(srv, r, "1");
            // The sign parameter is fixed text here. It is not the RSA signature that Alipay
            // checks on app payment order strings.
            return copy(ok("预下单成功"), "orderInfo", "app_id=stand_in&method=alipay.trade.app.pay&out_trade_no=" + s(act, "orderSn")
                    + "&total_amount=" + s(act, "amount") + "&subject=" + s(act, "shopName") + "&sign=stand-in");
        });
        srv.on("v1/pay/action/list.json", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : db.where("payActions", "addUserId", r.s("addUserId"))) rows.add(0, copy(a));
            return page(rows, r);
        });
    }

    /** 加入/改数量: cartId 是本人的购物车行时 number 为新数量, 否则 number 加到该商品已有数量上; 结果 ≤ 0 时删除该行 */
    private static JsonObject saveCart(Db db, BackendServer.Req r, String userShopId) {
        JsonObject g = db.get("goods", r.s("goodsId"));
        if (g == null) return fail("商品不存在或已删除");
        if ("0".equals(s(g, "saleFlag"))) return fail("该商品已下架");
        double n = r.d("number");
        JsonObject row = r.s("cartId").isEmpty() ? null : db.first("carts", "id", r.s("cartId"), "userId", r.s("userId"));
        if (row == null) {
            row = db.first("carts", "userId", r.s("userId"), "userShopId", userShopId, "goodsId", s(g, "id"));
            if (row != null) n += d(row, "number");
        }
        String number = qty(n); // 两位小数内, 和存下的一样
        if (Double.parseDouble(number) <= 0) {
            if (row != null) db.delete("carts", "id", s(row, "id"));
        } else if (row == null) {
            db.insert("carts", obj("userId", r.s("userId"), "userShopId", userShopId, "shopId", s(g, "shopId"), "goodsId", s(g, "id"),
                    "number", number, "addTime", now()));
        } else row.addProperty("number", number);
        return copy(all(cart(db, r.s("userId"), userShopId)), "msg", "购物车已更新");
    }

    private static JsonObject clearCart(Db db, BackendServer.Req r, String userShopId) {
        List<String> cartIds = ids(r.s("cartIds"));
        for (JsonObject c : db.where("carts", "userId", r.s("userId")))
            if (cartIds.isEmpty() ? userShopId == null || userShopId.equals(s(c, "userShopId")) : cartIds.contains(s(c, "id")))
                db.delete("carts", "id", s(c, "id"));
        return ok("已清空");
    }

    /** BeStore 列表: 按店铺分组的购物车; 商品 id = 购物车行 id, goodsId = 商品 */
    private static List<JsonObject> cart(Db db, String userId, String userShopId) {
        Map<String, JsonObject> stores = new LinkedHashMap<>();
        for (JsonObject c : db.where("carts", "userId", userId, "userShopId", userShopId)) {
            JsonObject g = db.get("goods", s(c, "goodsId")), sh = db.get("shops", s(c, "shopId"));
            if (g == null) continue;
            JsonObject st = stores.get(s(c, "shopId"));
            if (st == null) {
                st = obj("id", s(sh, "id"), "shopId", s(sh, "id"), "shopName", s(sh, "shopName"), "showMoneyFlag", s(sh, "showMoneyFlag"),
                        "businessFlag", s(sh, "businessFlag"), "auditStatus", s(sh, "auditStatus"), "avator", s(sh, "avator"),
                        "bgUrl", s(sh, "bgUrl"), "address", s(sh, "address"), "userId", s(sh, "userId"), "goodsList", new JsonArray());
                stores.put(s(c, "shopId"), st);
            }
            st.getAsJsonArray("goodsList").add(copy(MarketApi.goods(db, g, userId, userShopId), "id", s(c, "id"), "goodsId", s(g, "id"),
                    "goodsNum", s(c, "number"), "goodsNumber", s(c, "number"), "cartNum", s(c, "number")));
        }
        return new ArrayList<>(stores.values());
    }

    private static JsonObject status(JsonObject o, String to, String action, String msg) {
        o.addProperty("orderStatus", to);
        o.getAsJsonArray("actions").add(obj("action", action, "addTime", ms()));
        return ok(msg);
    }

    /** 订单里的时间按毫秒数给出 (app 用 TimeUtil.timeFormat 读) */
    private static String ms() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** 下单时带来的 "yyyy-MM-dd HH:mm:ss" → 毫秒数; 已是数字或读不出时原样 */
    private static String ms(String text) {
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime());
        } catch (java.text.ParseException e) {
            return text;
        }
    }

    /** BeOrderList */
    private static JsonObject listed(Db db, JsonObject o) {
        List<String> photos = new ArrayList<>();
        for (JsonElement e : arr(o, "goods")) photos.add(s(e.getAsJsonObject(), "photoUrl"));
        // companyId: 卖方店铺 (app 用它打开店铺页 ShopActivity)
        JsonObject out = copy(o, "companyId", s(o, "shopId"), "statusName", STATUS[Integer.parseInt(s(o, "orderStatus"))], "goodsList", photos,
                "goodsCount", String.valueOf(photos.size()), "shoppingFee", s(o, "shippingFee"), "customerName", s(o, "consignee"),
                "telePhone", s(db.get("shops", s(o, "shopId")), "contactPhone"));
        out.remove("goods");
        out.remove("actions");
        return out;
    }

    /** BeOrderDetail */
    private static JsonObject detail(BackendServer srv, JsonObject o) {
        JsonObject sh = srv.db.get("shops", s(o, "shopId")), u = srv.user(s(o, "userId"));
        JsonObject dl = srv.db.get("deliveries", s(o, "selfDeliveryId"));
        List<JsonObject> actions = new ArrayList<>();
        JsonArray acts = arr(o, "actions");
        for (int i = 0; i < acts.size(); i++)
            actions.add(0, copy(acts.get(i).getAsJsonObject(), "actionStatus", i == acts.size() - 1 ? "1" : "0"));
        JsonObject out = copy(o, "goodsList", o.get("goods"), "action", actions, "statusName", STATUS[Integer.parseInt(s(o, "orderStatus"))],
                "avator", s(sh, "logoUrl"), "nickName", s(sh, "nickName").isEmpty() ? s(sh, "shopName") : s(sh, "nickName"),
                "telphone", s(sh, "contactPhone"), "hxId", s(sh, "hxId"), "customerId", s(o, "userId"), "customerName", s(o, "consignee"),
                "customerHxId", s(u, "hxId"), "shippingStatus", "0",
                "selfDeliveryName", s(dl, "deliveryName"), "selfDeliveryPhone", s(dl, "phone"),
                "selfDeliveryUserName", s(dl, "contactsUserName"), "selfDeliveryContactsUserPhone", s(dl, "contactsPhone"));
        out.remove("goods");
        out.remove("actions");
        return out;
    }

    /** BeAdd (defaultFlag "1"/"0") */
    private static JsonObject address(JsonObject a) {
        return copy(a, "addressId", s(a, "id"));
    }

    private static void makeDefault(Db db, JsonObject a) {
        for (JsonObject o : db.where("addresses", "userId", s(a, "userId"))) o.addProperty("defaultFlag", "0");
        a.addProperty("defaultFlag", "1");
    }

    /** BeShopPrice */
    private static JsonObject price(JsonObject sh) {
        return obj("id", s(sh, "id"), "sendPrice", s(sh, "sendPrice"), "dispatchType", (int) d(sh, "dispatchType"),
                "payFlag", s(sh, "isOnlinePay"), "deliveryName", "", "deliveryAddress", "", "addressId", "");
    }

    /** 预下单: 记一条未支付的支付记录 (BePayHis; payType 1 支付宝, 2 微信, 同 ApPayHis 的图标) */
    private static JsonObject payAction(BackendServer srv, BackendServer.Req r, String payType) {
        JsonObject sh = srv.db.get("shops", r.s("shopId"));
        String id = srv.db.newId();
        return srv.db.insert("payActions", obj("id", id, "orderSn", "PA" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id,
                "userId", r.s("userId"), "addUserId", r.s("addUserId"), "shopId", r.s("shopId"), "shopName", s(sh, "shopName"),
                "photoUrl", s(sh, "logoUrl"), "amount", money(r.d("totalAmount")), "payType", payType, "payStatus", "0",
                "transferStatus", "0", "sourceType", "1", "orderType", "1", "addTime", ms()));
    }
}
