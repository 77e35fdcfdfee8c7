/*
 * Stand-in for the app's backend (not part of the tree, can't be had): accounts and companies —
 * SMS codes, register, login, passwords, user info, version, dictionary, regions, upload,
 * company search/apply, staff and posts.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import static backend.BackendServer.entity;
import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.Db.copy;
import static backend.Db.ids;
import static backend.Db.now;
import static backend.Db.obj;
import static backend.Db.s;

final class AccountApi {
    private static final Random RANDOM = new Random();

    static void register(final BackendServer srv) {
        final Db db = srv.db;

        srv.on("v1/configApp/contactPhone.json", r -> copy(ok(), "contactPhone", s(db.t("config").get(0), "contactPhone")));

        // 短信验证码: type 1 注册(号码须未注册), 3 找回密码(号码须已注册), 0 入驻
        BackendServer.Handler sms = r -> {
            String phone = r.s("phone"), type = r.s("type");
            if (!phone.matches("1\\d{10}")) return fail("请输入正确的手机号");
            boolean known = srv.account(phone) != null;
            if ("1".equals(type) && known) return fail("该手机号已注册");
            if ("3".equals(type) && !known) return fail("该手机号未注册");
            srv.smsCodes.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
            return ok("验证码已发送");
        };
        srv.on("v1/sms/sendSmsCode.json", sms);
        srv.on("v2/sms/sendSmsCodeNew.json", sms);

        srv.on("v1/user/register.json", r -> {
            JsonObject err = checkNew(srv, r.s("phone"), r.s("password"), r.s("code"));
            if (err != null) return err;
            if (!r.s("userName").isEmpty() && srv.account(r.s("userName")) != null) return fail("用户名已存在");
            newUser(srv, r.s("phone"), r.s("userName").isEmpty() ? r.s("phone") : r.s("userName"), r.s("password"));
            return ok("注册成功");
        });
        srv.on("v2/user/register.json", r -> {
            JsonObject err = checkNew(srv, r.s("phone"), r.s("password"), r.s("code"));
            if (err != null) return err;
            newUser(srv, r.s("phone"), r.s("phone"), r.s("password")).addProperty("referralCode", r.s("referralCode"));
            return ok("注册成功");
        });
        srv.on("v2/user/companyRegister.json", r -> {
            if (r.s("companyName").isEmpty()) return fail("请输入企业名称");
            JsonObject err = checkNew(srv, r.s("phone"), r.s("password"), r.s("code"));
            if (err != null) return err;
            JsonObject u = newUser(srv, r.s("phone"), r.s("phone"), r.s("password"));
            JsonObject c = db.insert("companies", obj("name", r.s("companyName"), "logo", "", "contactPerson", r.s("contactPerson"),
                    "phone", r.s("phone"), "companyTypeId", r.s("companyTypeId"), "provinceId", r.s("provinceId"), "cityId", r.s("cityId"),
                    "countyId", r.s("countyId"), "address", r.s("address"), "lng", r.s("lng"), "lat", r.s("lat"),
                    "referralCode", r.s("referralCode"), "adminUserId", s(u, "id"), "addTime", now()));
            u.addProperty("companyId", s(c, "id"));
            u.addProperty("companyName", s(c, "name"));
            u.addProperty("nickName", r.s("contactPerson"));
            return ok("注册成功");
        });

        // 登录: username 为手机号或用户名
        BackendServer.Handler login = r -> {
            JsonObject u = srv.account(r.s("username"));
            if (u == null) return fail("账号不存在");
            if (!s(u, "password").equals(r.s("password"))) return fail("密码错误");
            return entity(copy(u));
        };
        srv.on("v1/user/doLogin.json", login);
        srv.on("v2/user/doLogin.json", login);
        srv.on("v1/user/quickLogin.json", r -> {
            if (r.s("openId").isEmpty()) return fail("授权信息错误");
            JsonObject u = db.first("users", "openId", r.s("openId"));
            if (u == null) {
                u = newUser(srv, "", r.s("userName"), "");
                u.addProperty("openId", r.s("openId"));
                u.addProperty("openType", r.s("type"));
                u.addProperty("nickName", r.s("userName"));
                u.addProperty("avatore", r.s("imgUrl"));
            }
            return entity(copy(u));
        });

        // 改密码(旧密码)
        BackendServer.Handler change = r -> {
            JsonObject u = srv.user(r.s("userId"));
            if (u == null) return fail("用户不存在");
            if (!s(u, "password").equals(r.s("oldPassword"))) return fail("原密码错误");
            if (r.s("password").length() < 6) return fail("密码不能少于6位");
            u.addProperty("password", r.s("password"));
            return ok("密码修改成功");
        };
        srv.on("v1/user/changePassword.json", change);
        srv.on("v1/adminUser/changePassword.json", change);
        // 找回密码(验证码)
        BackendServer.Handler reset = r -> {
            JsonObject u = srv.account(r.s("user"));
            if (u == null) return fail("该账号不存在");
            if (!srv.useCode(s(u, "phone"), r.s("code"))) return fail("验证码错误");
            if (r.s("password").length() < 6) return fail("密码不能少于6位");
            u.addProperty("password", r.s("password"));
            return ok("密码重置成功");
        };
        srv.on("v1/user/resetPassword.json", reset);
        srv.on("v1/adminUser/resetPassword.json", reset);
        srv.on("user/changePasswordByCode.json", r -> {
            JsonObject u = srv.user(r.s("userId"));
            if (u == null) return fail("用户不存在");
            if (!srv.useCode(s(u, "phone"), r.s("code"))) return fail("验证码错误");
            u.addProperty("password", r.s("password"));
            return ok("密码修改成功");
        });

        srv.on("v1/user/saveInfo.json", r -> {
            JsonObject u = srv.user(r.s("updateUserId"));
            if (u == null) return fail("用户不存在");
            if (r.p.containsKey("headPic")) u.addProperty("avatore", r.s("headPic"));
            if (r.p.containsKey("nickName")) u.addProperty("nickName", r.s("nickName"));
            return ok("修改成功");
        });

        srv.on("v1/version/update.json", r -> entity(copy(db.t("versions").get(0))));
        srv.on("v1/voiceLexicon/list.json", r -> page(db.t("voiceLexicon"), r));

        srv.on("v1/dic/list.json", r -> {
            List<JsonObject> rows = db.where("dict", "keyCode", r.s("keyCode"));
            Collections.sort(rows, Comparator.comparingDouble(o -> Db.d(o, "index")));
            return page(rows, r);
        });
        srv.on("v1/region/selectCity.json", r -> page(db.where("regions", "parentId", r.s("propertyId")), r));

        srv.on("v1/suggest/submitInfo.json", r -> {
            if (r.s("content").isEmpty()) return fail("请输入反馈内容");
            db.insert("opinions", obj("userType", r.s("userType"), "source", r.s("source"), "userId", r.s("userId"),
                    "content", r.s("content"), "contact", r.s("contact"), "addTime", now()));
            return ok("提交成功，感谢您的反馈");
        });

        // 图片上传 (multipart, part "file")
        srv.on("v1/upload/uploadfile.json", r -> {
            if (r.file == null) return fail("没有收到文件");
            String id = db.newId(), ext = r.fileName.contains(".") ? r.fileName.substring(r.fileName.lastIndexOf('.')) : ".jpg";
            srv.files.put("up" + id + ext, r.file);
            String url = srv.url("up" + id + ext);
            JsonObject up = db.insert("uploads", obj("id", id, "name", "up" + id + ext, "fileName", r.fileName, "fileUrl", url, "url", url,
                    "size", r.file.length, "addTime", now()));
            return entity(copy(up));
        });

        // 企业
        srv.on("v1/company/selectCompany.json", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : db.t("companies"))
                if (s(c, "name").contains(r.s("companyName"))) rows.add(obj("id", s(c, "id"), "name", s(c, "name"), "logo", s(c, "logo"), "address", s(c, "address")));
            return page(rows, r);
        });
        srv.on("v1/companyApply/relevant.json", r -> {
            JsonObject u = srv.user(r.s("userId")), c = db.get("companies", r.s("companyId"));
            if (u == null || c == null) return fail("企业不存在");
            db.insert("companyApplies", obj("type", "relevant", "userId", r.s("userId"), "companyId", r.s("companyId"),
                    "content", r.s("content"), "addTime", now(), "result", "已关联"));
            u.addProperty("companyId", s(c, "id"));
            u.addProperty("companyName", s(c, "name"));
            return copy(ok("关联成功"), "companyId", s(c, "id"), "companyName", s(c, "name"));
        });
        srv.on("v1/companyApply/saveEnter", r -> {
            if (!srv.useCode(r.s("contactPhone"), r.s("smsCode"))) return fail("验证码错误");
            JsonObject a = db.insert("companyApplies", copy(r.json, "type", "enter", "addTime", now(), "result", "入驻申请已提交，请等待审核"));
            return copy(ok("提交成功"), "url", srv.base + "/pages/enterResult?id=" + s(a, "id"));
        });

        // 员工 (公司的用户)
        srv.on("v1/companyAdminUser/list.json", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : db.where("users", "companyId", r.s("companyId")))
                if (s(u, "nickName").contains(r.s("nickName")) || s(u, "phone").contains(r.s("nickName"))) rows.add(staff(db, u));
            return page(rows, r);
        });
        srv.on("v1/companyAdminUser/addUser.json", r -> {
            JsonObject u;
            if (!r.s("userId").isEmpty()) {
                u = srv.user(r.s("userId")); // 编辑员工, 或改自己的头像、昵称
            } else {
                if (!r.s("phone").matches("1\\d{10}")) return fail("请输入正确的手机号");
                if (srv.account(r.s("phone")) != null) return fail("该手机号已注册");
                u = newUser(srv, r.s("phone"), r.s("phone"), r.s("password"));
                u.addProperty("addUserId", r.s("addUserId"));
                JsonObject c = db.get("companies", r.s("companyId"));
                u.addProperty("companyId", r.s("companyId"));
                u.addProperty("companyName", s(c, "name"));
            }
            if (u == null) return fail("员工不存在");
            JsonObject other = srv.account(r.s("phone"));
            if (other != null && other != u) return fail("该手机号已注册");
            if (!r.s("picId").isEmpty()) u.addProperty("avatore", srv.picUrl(r.s("picId")));
            for (String k : new String[]{"userNo", "nickName", "phone", "password", "jobId", "shopIds"})
                if (!r.s(k).isEmpty()) u.addProperty(k, r.s(k));
            return copy(ok("保存成功"), "list", new ArrayList<>(), "isLastPage", 1);
        });
        srv.on("v1/companyAdminUser/del.json", r -> {
            for (String id : ids(r.s("ids"))) {
                JsonObject u = srv.user(id);
                if (u == null) continue;
                u.addProperty("companyId", "");
                u.addProperty("companyName", "");
                u.addProperty("jobId", "");
            }
            return ok("删除成功");
        });

        // 岗位
        srv.on("v1/companyJob/list.json", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject j : db.where("jobs", "companyId", r.s("companyId")))
                if (s(j, "jobName").contains(r.s("jobName"))) rows.add(copy(j));
            return page(rows, r);
        });
        srv.on("v1/companyJob/addJob.json", r -> {
            if (r.s("jobName").isEmpty()) return fail("请输入岗位名称");
            JsonObject j = r.s("jobId").isEmpty() ? null : db.get("jobs", r.s("jobId"));
            if (j == null) j = db.insert("jobs", obj("companyId", r.s("companyId"), "addUserId", r.s("userId"), "addTime", now()));
            j.addProperty("jobName", r.s("jobName"));
            if (!r.s("iconUrl").isEmpty()) j.addProperty("iconUrl", r.s("iconUrl"));
            return ok("保存成功");
        });
        srv.on("v1/companyJob/del.json", r -> {
            for (String id : ids(r.s("ids"))) db.delete("jobs", "id", id);
            return ok("删除成功");
        });
    }

    /** 新号码注册前的检查; 通过时 null */
    private static JsonObject checkNew(BackendServer srv, String phone, String password, String code) {
        if (!phone.matches("1\\d{10}")) return fail("请输入正确的手机号");
        if (srv.account(phone) != null) return fail("该手机号已注册");
        if (password.length() < 6) return fail("密码不能少于6位");
        if (!srv.useCode(phone, code)) return fail("验证码错误");
        return null;
    }

    static JsonObject newUser(BackendServer srv, String phone, String userName, String password) {
        String id = srv.db.newId();
        return srv.db.insert("users", obj("id", id, "userId", id, "userName", userName, "password", password, "phone", phone,
                "nickName", "", "avatore", "", "hxId", "hx" + id, "companyId", "", "companyName", "", "openId", "",
                "userNo", "", "jobId", "", "shopIds", "", "addTime", now()));
    }

    /** BeStaff */
    private static JsonObject staff(Db db, JsonObject u) {
        List<String> shops = new ArrayList<>();
        for (JsonObject sh : db.where("shops", "gys", "0"))
            if (ids(s(u, "shopIds")).contains(s(sh, "id")) || ids(s(sh, "userIds")).contains(s(u, "id"))) shops.add(s(sh, "shopName"));
        return obj("id", s(u, "id"), "avator", s(u, "avatore"), "userNo", s(u, "userNo"), "nickName", s(u, "nickName"),
                "telphone", s(u, "phone"), "jobId", s(u, "jobId"), "jobName", s(db.get("jobs", s(u, "jobId")), "jobName"),
                "shopIds", s(u, "shopIds"), "shopNames", String.join(",", shops));
    }
}
