// Stand-in for the shop's server: accounts and sign-in (UserApi captcha, SMS, register, login,
// openid exchange, logout, user info, profile and avatar, registration protocol and privacy pages;
// InstallmentApi.getCreditInfo).
package com.galbeto.fauna.server;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

/** Table "accounts": user info fields (bean/UserInfo names) plus the md5Password. */
public final class AccountRoutes {
    private AccountRoutes() {
    }

    public static void register(Router r, final State s) {
        r.get("fauna/user/getVerifyCode", req -> {
            Session session = req.session();
            session.captcha = s.randomDigits(4);
            System.out.println("[server] captcha for session " + session.id + ": " + session.captcha);
            return Envelope.ok(Base64.getEncoder().encodeToString(Images.captcha(session.captcha)));
        });

        r.get("fauna/user/sendMessageVerifyCode", req -> sendCode(req, s, req.param("mobilephone"), "sms"));
        r.get("fauna/user/sendVoiceVerifyCode", req -> sendCode(req, s, req.param("mobilePhone"), "voice"));

        r.post("fauna/user/preRegister", req -> {
            JsonObject p = req.jsonObject();
            String phone = State.str(p, "mobilephone");
            String bad = checkCaptcha(req, State.str(p, "verifyCode"));
            if (bad == null) {
                bad = checkPhone(phone);
            }
            if (bad == null && s.accountByPhone(phone) != null) {
                bad = "该手机号已注册";
            }
            if (bad == null && md5Password(p) == null) {
                bad = "请输入密码";
            }
            return bad == null ? Envelope.ok() : Envelope.fail(bad);
        });

        r.post("fauna/user/register", req -> {
            JsonObject p = req.jsonObject();
            String phone = State.str(p, "mobilephone");
            String md5 = md5Password(p);
            String bad = checkPhone(phone);
            if (bad == null && s.accountByPhone(phone) != null) {
                bad = "该手机号已注册";
            }
            if (bad == null && md5 == null) {
                bad = "请输入密码";
            }
            if (bad == null && !s.takeSmsCode(phone, State.str(p, "messageVerifyCode"))) {
                bad = "短信验证码错误";
            }
            if (bad != null) {
                return Envelope.fail(bad);
            }
            JsonObject a = newAccount(s, phone, md5);
            s.table("accounts").add(a);
            req.session().userId = a.get("id").getAsLong();
            return Envelope.ok(userView(a));
        });

        r.post("fauna/user/login", req -> {
            JsonObject p = req.jsonObject();
            JsonObject a = s.accountByPhone(State.str(p, "mobilephone"));
            String md5 = md5Password(p);
            if (a == null || md5 == null || !md5.equalsIgnoreCase(State.str(a, "md5Password"))) {
                return Envelope.fail("手机号或密码错误");
            }
            return logIn(req, a);
        });

        r.post("fauna/user/messageVerifyCodeLogin", req -> {
            JsonObject p = req.jsonObject();
            String phone = State.str(p, "mobilephone");
            JsonObject a = s.accountByPhone(phone);
            if (a == null) {
                return Envelope.fail("该手机号未注册");
            }
            if (!s.takeSmsCode(phone, State.str(p, "messageVerifyCode"))) {
                return Envelope.fail("短信验证码错误");
            }
            return logIn(req, a);
        });

        r.post("fauna/user/modifyPassword", req -> {
            JsonObject p = req.jsonObject();
            String phone = State.str(p, "mobilephone");
            JsonObject a = s.accountByPhone(phone);
            String md5 = md5Password(p);
            if (a == null) {
                return Envelope.fail("该手机号未注册");
            }
            if (md5 == null) {
                return Envelope.fail("请输入密码");
            }
            if (!s.takeSmsCode(phone, State.str(p, "messageVerifyCode"))) {
                return Envelope.fail("短信验证码错误");
            }
            a.addProperty("md5Password", md5.toLowerCase());
            return Envelope.ok();
        });

        r.get("fauna/user/logout", req -> {
            Session session = req.existingSession();
            if (session != null) {
                s.sessions.remove(session.id);
            }
            return Envelope.ok();
        });

        r.get("fauna/user/queryUserInfo/auth", req -> Envelope.ok(userView(req.user())));

        r.post("fauna/user/modifyUser/auth", req -> {
            JsonObject p = req.jsonObject();
            JsonObject a = req.user();
            String nickName = State.str(p, "nickName");
            String sex = State.str(p, "sex");
            if (nickName != null && (nickName.trim().isEmpty() || nickName.length() > 20)) {
                return Envelope.fail("昵称长度为1到20个字");
            }
            if (sex != null && !sex.matches("[012]")) {
                return Envelope.fail("性别不正确");
            }
            if (nickName != null) {
                a.addProperty("nickName", nickName);
            }
            if (sex != null) {
                a.addProperty("sex", Integer.parseInt(sex));
            }
            return Envelope.ok();
        });

        // The avatar arrives as the multipart part "file"; it is kept in the "userPhotos" table and
        // served at upload/userPhoto/<id>.<ext> (the app asks for a size with a "!S" suffix).
        r.post("fauna/user/uploadUserPhoto/auth", req -> {
            byte[] file = Multipart.part(req, "file");
            if (file == null || file.length == 0) {
                return Envelope.fail("请选择图片");
            }
            long id = s.nextId();
            JsonObject photo = new JsonObject();
            photo.addProperty("id", id);
            photo.addProperty("userId", req.userId());
            photo.addProperty("data", Base64.getEncoder().encodeToString(file));
            s.table("userPhotos").add(photo);
            String url = "{base}upload/userPhoto/" + id + ".jpg";
            req.user().addProperty("userPhoto", url);
            return Envelope.ok(url);
        });

        r.get("upload/userPhoto/*", req -> {
            String name = req.path.substring("upload/userPhoto/".length());
            JsonObject photo = s.find("userPhotos", "id", name.replaceAll("[.!].*", ""));
            return photo == null ? new Router.Reply(404, "text/plain", new byte[0])
                    : new Router.Reply(200, "image/jpeg", Base64.getDecoder().decode(State.str(photo, "data")));
        });

        // Openid exchange: a one-time token (no session is made for it), then the token and the
        // account's user name log the session in.
        r.get("fauna/openid/grant", req -> {
            JsonObject grant = new JsonObject();
            grant.addProperty("token", s.randomDigits(16));
            s.table("openidGrants").add(grant);
            JsonObject data = new JsonObject();
            data.addProperty("token", State.str(grant, "token"));
            return Envelope.ok(data);
        });

        r.get("fauna/openid/acquire", req -> {
            JsonObject grant = s.find("openidGrants", "token", req.param("token"));
            JsonObject a = s.find("accounts", "userName", req.param("mobile"));
            if (grant == null || a == null) {
                return Envelope.fail("授权已失效，请重新登录");
            }
            s.table("openidGrants").remove(grant);
            return logIn(req, a);
        });

        // The registration protocol and the privacy policy pages (seed "regProtocol", "privacyPolicy").
        r.get("fauna/user/regProtocol", req -> page(s, "regProtocol"));
        r.get("w/policy/privacy/app/", req -> page(s, "privacyPolicy"));

        r.get("fauna/loan/getCreditInfo/auth", req -> {
            JsonObject credit = s.find("creditAccounts", "userId", req.userId());
            if (credit == null) {
                credit = new JsonObject();
                credit.addProperty("userId", req.userId());
                credit.addProperty("personId", req.userId());
                credit.addProperty("isVerified", "N");
                credit.addProperty("isExistLoanAccount", "N");
                credit.addProperty("creditAmount", 0);
            }
            return Envelope.ok(credit);
        });
    }

    /** A seed page (title and body) as HTML. */
    private static Router.Reply page(State s, String name) {
        JsonObject page = s.seed(name).getAsJsonObject();
        String html = "<html><head><meta charset=\"UTF-8\"><title>" + State.str(page, "title") + "</title></head><body>"
                + State.str(page, "body") + "</body></html>";
        return new Router.Reply(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static Object sendCode(Req req, State s, String phone, String channel) throws Exception {
        String bad = checkCaptcha(req, req.param("verifyCode"));
        if (bad == null) {
            bad = checkPhone(phone);
        }
        if (bad != null) {
            return Envelope.fail(bad);
        }
        s.issueSmsCode(phone, channel);
        return Envelope.ok();
    }

    private static String checkCaptcha(Req req, String given) {
        Session session = req.existingSession();
        if (session == null || session.captcha == null) {
            return "请先获取图形验证码";
        }
        return session.captcha.equalsIgnoreCase(given == null ? "" : given.trim()) ? null : "图形验证码错误";
    }

    private static String checkPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}") ? null : "请输入正确的手机号";
    }

    private static Object logIn(Req req, JsonObject a) {
        Session session = req.session();
        session.userId = a.get("id").getAsLong();
        return Envelope.ok(userView(a));
    }

    /** The md5 of the password the client sent (md5Password, or the plain password hashed here). */
    static String md5Password(JsonObject p) throws Exception {
        String md5 = State.str(p, "md5Password");
        if (!State.isEmpty(md5)) {
            return md5.toLowerCase();
        }
        String plain = State.str(p, "password");
        return State.isEmpty(plain) ? null : md5(plain);
    }

    static String md5(String text) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }

    private static JsonObject newAccount(State s, String phone, String md5) {
        long id = s.nextId();
        JsonObject a = new JsonObject();
        a.addProperty("id", id);
        a.addProperty("userName", phone);
        a.addProperty("nickName", "用户" + phone.substring(phone.length() - 4));
        a.addProperty("mobilePhone", phone);
        a.addProperty("md5Password", md5.toLowerCase());
        a.addProperty("userPhoto", "{base}img/avatar-" + id + ".png");
        a.addProperty("buyerType", "C");
        a.addProperty("sellerType", "");
        a.addProperty("hasStore", false);
        a.addProperty("sales", false);
        a.addProperty("memberLevel", 0);
        a.addProperty("dispMemberLevel", "普通会员");
        a.addProperty("tradeUserType", "00");
        a.addProperty("annualFeeLevel", "no");
        a.addProperty("imUsername", "fauna" + id);
        a.addProperty("imPassword", s.randomDigits(8));
        return a;
    }

    /** An account as the app's UserInfo, without the password. */
    public static JsonObject userView(JsonObject account) {
        JsonObject v = account.deepCopy();
        v.remove("md5Password");
        return v;
    }
}
