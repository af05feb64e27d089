// Stand-in for the shop platform's API server: the router, and the street, device, config,
// region and account answers.
package com.telnotix.stubs.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.telnotix.stubs.server.Answers.fail;
import static com.telnotix.stubs.server.Answers.obj;
import static com.telnotix.stubs.server.Answers.ok;
import static com.telnotix.stubs.server.Answers.put;
import static com.telnotix.stubs.server.State.find;
import static com.telnotix.stubs.server.State.rows;

/**
 * Sends each request path to its handler. The storefront paths are in {@link ShopRoutes}, the
 * merchant and courier ("admin/...") paths in {@link AdminRoutes}.
 */
final class Router {
    private Router() {
    }

    static JSONObject answer(State st, State.Shop shop, String path, JSONObject req, String token) throws JSONException {
        // "shop/region/1".."4" name a level of the region tree
        if (path.startsWith("shop/region/") && !path.equals("shop/region/detail")) {
            return regions(st, req, path.substring("shop/region/".length()));
        }
        switch (path) {
            case "street/category": return ok(st.streetCategories);
            case "street/items": return streetItems(st, req);
            case "shop/keywords/suggest": return suggest(st, shop, req);
            case "device/setDeviceinfo":
            case "device/setDeviceStreet":
            case "device/setDeviceToken": return device(st, path, req, token);
            case "shop/config": return config(st, shop);
            case "shop/region": return regions(st, req, req.optString("type"));
            case "shop/region/detail": return regionDetail(st, req);
            case "shop/payment": return ok(obj("payment", shop.payments));
            case "shop/token": return shopToken(st);
            case "shop/info": return ok(st.articles);
            case "shop/help": return ok(st.help);
            case "article": return article(st, req);
            case "store/business/city": return ok(st.businessCities);
            case "captcha/image": return captcha(st, token);
            case "shop/captcha/sms":
            case "admin/shop/captcha/sms": return sendCode(st, req.optString("mobile"));
            case "user/userbind": return userBind(st, req, token);
            case "validate/bind": return validateBind(st, req);
            case "user/signup": return signUp(st, req);
            case "user/signin": return signIn(st, shop, req);
            case "connect/signin": return connectSignIn(st, shop, req);
            case "connect/bind": return connectBind(st, shop, req);
            case "connect/signup": return connectSignUp(st, shop, req);
            case "user/info": return userInfo(st, shop, token);
            case "user/password": return changePassword(st, req, token);
            case "user/update": return updateUser(st, shop, req, token);
            case "user/signout": st.sessions.remove(token); return ok(null);
            case "user/forget_password": return forgetPassword(st, req, token);
            case "validate/forget_password": return validateForget(st, req);
            case "user/reset_password": return resetPassword(st, req);
            default:
                if (path.startsWith("admin/")) return AdminRoutes.answer(st, path, req, token);
                return ShopRoutes.answer(st, shop, path, req, token);
        }
    }

    private static JSONObject streetItems(State st, JSONObject req) {
        String cat = req.optString("category_id");
        String kw = req.optString("keywords").trim().toLowerCase();
        JSONArray found = new JSONArray();
        for (JSONObject item : rows(st.streetItems)) {
            boolean inCat = cat.isEmpty() || "0".equals(cat) || "-1".equals(cat) || cat.equals(item.optString("cat_id"));
            boolean hasKw = kw.isEmpty() || item.optString("store_name").toLowerCase().contains(kw)
                    || item.optString("description").toLowerCase().contains(kw);
            if (inCat && hasKw) found.put(item);
        }
        return Answers.page(found, req);
    }

    /** Names that start or hold the typed words: street shop names on the street, goods names in a shop. */
    private static JSONObject suggest(State st, State.Shop shop, JSONObject req) {
        String kw = req.optString("keywords").trim().toLowerCase();
        JSONArray names = new JSONArray();
        if (kw.isEmpty()) return ok(names);
        for (JSONObject item : rows(st.streetItems)) {
            if (item.optString("store_name").toLowerCase().contains(kw)) names.put(item.optString("store_name"));
        }
        for (JSONObject g : rows(shop.goods)) {
            if (g.optString("name").toLowerCase().contains(kw)) names.put(g.optString("name"));
        }
        return ok(names);
    }

    private static JSONObject device(State st, String path, JSONObject req, String token) {
        JSONObject row = Answers.copy(req);
        put(row, "path", path);
        put(row, "session", token);
        st.devices.put(row);
        return ok(null);
    }

    private static JSONObject config(State st, State.Shop shop) {
        JSONObject data = Answers.copy(shop.config);
        JSONArray cities = new JSONArray();
        for (JSONObject r : rows(st.regions)) {
            if (r.optInt("level") == 2) cities.put(region(st, r));
        }
        put(data, "recommend_city", cities);
        return ok(data);
    }

    /** A region as REGIONS reads it: id, name, parent_id, level, and whether it has children. */
    private static JSONObject region(State st, JSONObject r) {
        JSONObject out = Answers.copy(r);
        put(out, "have", find(st.regions, "parent_id", r.optString("id")) != null);
        return out;
    }

    /** The children of parent_id; without a known parent, the regions of the level asked ("1" by default). */
    private static JSONObject regions(State st, JSONObject req, String level) {
        String parent = req.optString("parent_id");
        boolean known = find(st.regions, "id", parent) != null;
        JSONArray out = new JSONArray();
        for (JSONObject r : rows(st.regions)) {
            boolean match = known ? parent.equals(r.optString("parent_id"))
                    : (level.isEmpty() ? "1" : level).equals(r.optString("level"));
            if (match) out.put(region(st, r));
        }
        return ok(obj("regions", out));
    }

    /**
     * The region a place code (city_id) names, with the regions above it (province first), as
     * REGION_DETAIL reads them: the callers fill province, city and district by region_type.
     */
    private static JSONObject regionDetail(State st, JSONObject req) {
        JSONObject city = find(st.regions, "id", req.optString("city_id"));
        if (city == null) return fail(404, "No such city");
        java.util.LinkedList<JSONObject> chain = new java.util.LinkedList<>();
        for (JSONObject r = city; r != null; r = find(st.regions, "id", r.optString("parent_id"))) {
            chain.addFirst(obj("region_id", r.optString("id"), "region_name", r.optString("name"),
                    "parent_id", r.optString("parent_id"), "region_type", r.optString("level")));
        }
        JSONArray details = new JSONArray(chain);
        return ok(obj("region_id", city.optString("id"), "region_name", city.optString("name"), "regions", details));
    }

    /** The text of a help article. */
    private static JSONObject article(State st, JSONObject req) {
        for (JSONObject group : rows(st.help)) {
            JSONObject a = find(group.optJSONArray("article"), "id", req.optString("article_id"));
            if (a != null) return ok(obj("id", a.optString("id"), "title", a.optString("title"), "content", a.optString("content")));
        }
        return fail(404, "No such article");
    }

    private static JSONObject shopToken(State st) {
        return ok(obj("token", st.newToken(), "expires_in", 7200));
    }

    /** A new four-digit captcha for this session, drawn as a picture. */
    private static JSONObject captcha(State st, String token) {
        String code = st.newCode(4);
        st.captchas.put(token, code);
        return ok(obj("base64", Pictures.captchaBase64(code), "code_length", code.length()));
    }

    private static boolean captchaOk(State st, String token, String typed) {
        String shown = st.captchas.get(token);
        return shown != null && shown.equalsIgnoreCase(typed);
    }

    /** "Sends" a six-digit code to a mobile number or mail address; the server keeps it to check. */
    static JSONObject sendCode(State st, String target) {
        if (target == null || target.isEmpty()) return fail(101, "Mobile number is empty");
        st.codes.put(target, st.newCode(6));
        return ok(obj("mobile", target));
    }

    private static boolean codeOk(State st, String target, String code) {
        String sent = st.codes.get(target);
        return sent != null && !code.isEmpty() && sent.equals(code);
    }

    /**
     * Checks the captcha, sends a code to the mobile number and tells whether it has an account;
     * for "user_modify_mobile"/"user_modify_mail", binds the value to the signed-in user once the
     * code sent to it (captcha_code) is right.
     */
    private static JSONObject userBind(State st, JSONObject req, String token) {
        String type = req.optString("type");
        if (type.startsWith("user_modify_")) {
            JSONObject user = st.user(token);
            if (user == null) return Answers.signedOut();
            if (!codeOk(st, req.optString("value"), req.optString("captcha_code"))) return fail(104, "Wrong verification code");
            put(user, "user_modify_mail".equals(type) ? "email" : "mobile_phone", req.optString("value"));
            return ok(null);
        }
        if (!captchaOk(st, token, req.optString("captcha_code"))) return fail(102, "Wrong captcha");
        String value = req.optString("value");
        sendCode(st, value);
        JSONObject user = st.userByName(value);
        return ok(obj("registered", user == null ? 0 : 1, "is_invited", user == null || user.optString("invite_code").isEmpty() ? 0 : 1));
    }

    /** Checks the code sent to a mobile number that has no account yet. */
    private static JSONObject validateBind(State st, JSONObject req) {
        String mobile = req.optString("value", req.optString("mobile"));
        if (st.userByName(mobile) != null) return fail(103, "This mobile number is already bound");
        if (!codeOk(st, mobile, req.optString("code"))) return fail(104, "Wrong verification code");
        return ok(null);
    }

    private static JSONObject signUp(State st, JSONObject req) {
        String mobile = req.optString("mobile");
        String name = req.optString("name").isEmpty() ? mobile : req.optString("name");
        if (name.isEmpty()) return fail(105, "User name is empty");
        if (st.userByName(name) != null || !mobile.isEmpty() && st.userByName(mobile) != null) {
            return fail(106, "User already exists");
        }
        JSONObject user = obj("id", st.newId(), "name", name, "password", req.optString("password"),
                "email", req.optString("email"), "mobile_phone", mobile, "rank_name", "Member", "rank_level", 1,
                "user_money", "0.00", "user_points", "0", "avatar_img", "", "invite_code", req.optString("invite_code"),
                "reg_time", ShopRoutes.now());
        st.users.put(user);
        return session(st, null, user);
    }

    /** A new session for the user, answered as {session: {uid, sid}, user}. */
    private static JSONObject session(State st, State.Shop shop, JSONObject user) {
        String sid = st.newToken();
        st.sessions.put(sid, user.optString("id"));
        return ok(obj("session", obj("uid", user.optString("id"), "sid", sid), "user", userJson(st, shop, user)));
    }

    /** Signs in with the password, or with the code last sent to the mobile number ("smslogin"). */
    private static JSONObject signIn(State st, State.Shop shop, JSONObject req) {
        String name = req.optString("name");
        JSONObject user = st.userByName(name);
        if (user == null) return fail(107, "No such user");
        String secret = req.optString("password");
        boolean good = "smslogin".equals(req.optString("type")) ? codeOk(st, name, secret)
                : !secret.isEmpty() && secret.equals(user.optString("password"));
        if (!good) return fail(108, "Wrong user name or password");
        return session(st, shop, user);
    }

    private static JSONObject connectSignIn(State st, State.Shop shop, JSONObject req) {
        String key = req.optString("code") + ":" + req.optString("openid");
        for (JSONObject user : rows(st.users)) {
            JSONArray ids = user.optJSONArray("connect");
            for (int i = 0; ids != null && i < ids.length(); i++) {
                if (key.equals(ids.optString(i))) return tokenSession(st, shop, user);
            }
        }
        return Answers.failText("connect_no_userbind", "This account is not bound yet");
    }

    /** A session answered as {token, user}, as the third-party sign-in parsers read it. */
    private static JSONObject tokenSession(State st, State.Shop shop, JSONObject user) {
        String sid = st.newToken();
        st.sessions.put(sid, user.optString("id"));
        return ok(obj("token", sid, "user", userJson(st, shop, user)));
    }

    /** Binds a third-party account to the user of a mobile number, checked by password or sent code. */
    private static JSONObject connectBind(State st, State.Shop shop, JSONObject req) {
        String mobile = req.optString("username");
        JSONObject user = st.userByName(mobile);
        String secret = req.optString("password");
        if (user == null) return fail(107, "No such user");
        if (!codeOk(st, mobile, secret) && !secret.equals(user.optString("password"))) return fail(108, "Wrong password");
        bindConnect(user, req);
        return tokenSession(st, shop, user);
    }

    private static JSONObject connectSignUp(State st, State.Shop shop, JSONObject req) {
        String name = req.optString("username").isEmpty() ? req.optString("openid") : req.optString("username");
        if (st.userByName(name) != null) return fail(106, "User already exists");
        String mobile = req.optString("mobile");
        if (!mobile.isEmpty() && !codeOk(st, mobile, req.optString("verify_code"))) return fail(104, "Wrong verification code");
        JSONObject user = obj("id", st.newId(), "name", name, "password", req.optString("password"), "email", req.optString("email"),
                "mobile_phone", mobile, "avatar_img", req.optString("avatar_img"), "rank_name", "Member", "rank_level", 1,
                "user_money", "0.00", "user_points", "0", "reg_time", ShopRoutes.now());
        bindConnect(user, req);
        st.users.put(user);
        return tokenSession(st, shop, user);
    }

    private static void bindConnect(JSONObject user, JSONObject req) {
        JSONArray ids = user.optJSONArray("connect");
        if (ids == null) put(user, "connect", ids = new JSONArray());
        ids.put(req.optString("code") + ":" + req.optString("openid"));
    }

    /**
     * The user as STREET_USER and USER read it: the stored fields without the password, the
     * order counts by state and the unused bonuses of the shop.
     */
    static JSONObject userJson(State st, State.Shop shop, JSONObject user) {
        JSONObject out = Answers.copy(user);
        out.remove("password");
        out.remove("connect");
        out.remove("collect");
        out.remove("follow");
        out.remove("account_log");
        out.remove("feedback");
        out.remove("shakes");
        double money = Double.parseDouble(user.optString("user_money", "0"));
        put(out, "formated_user_money", Answers.yuan(money));
        JSONArray bonuses = new JSONArray();
        int awaitPay = 0, awaitShip = 0, shipped = 0, finished = 0, comment = 0, refund = 0;
        int collected = 0;
        for (State.Shop s : st.shops.values()) {
            if (shop != null && s != shop) continue;
            for (JSONObject o : rows(State.where(s.orders, "user_id", user.optString("id")))) {
                switch (o.optString("order_status_code")) {
                    case "await_pay": awaitPay++; break;
                    case "await_ship": awaitShip++; break;
                    case "shipped": shipped++; break;
                    case "finished": finished++; if (o.optInt("comment_status") == 0) comment++; break;
                    default: break;
                }
            }
            refund += State.where(s.refunds, "user_id", user.optString("id")).length();
            for (JSONObject b : rows(State.where(s.bonuses, "user_id", user.optString("id")))) {
                JSONObject bonus = ShopRoutes.bonusJson(s, b);
                if (bonus.optInt("bonus_status") == 0) bonuses.put(bonus);
            }
        }
        JSONArray collect = user.optJSONArray("collect");
        collected = collect == null ? 0 : collect.length();
        put(out, "collection_num", String.valueOf(collected));
        put(out, "order_num", obj("await_pay", awaitPay, "await_ship", awaitShip, "shipped", shipped,
                "finished", finished, "allow_comment", comment, "refund_order", refund));
        put(out, "user_bonus_count", String.valueOf(bonuses.length()));
        put(out, "bonus_list", bonuses);
        return out;
    }

    private static JSONObject userInfo(State st, State.Shop shop, String token) {
        JSONObject user = st.user(token);
        return user == null ? Answers.signedOut() : ok(userJson(st, shop, user));
    }

    private static JSONObject changePassword(State st, JSONObject req, String token) {
        JSONObject user = st.user(token);
        if (user == null) return Answers.signedOut();
        // "use_sms": the password field carries the code texted to the user's mobile number
        boolean sms = "use_sms".equals(req.optString("type"));
        if (sms ? !codeOk(st, user.optString("mobile_phone"), req.optString("password"))
                : !req.optString("password").equals(user.optString("password"))) {
            return fail(108, sms ? "Wrong verification code" : "Wrong password");
        }
        if (req.optString("new_password").isEmpty()) return fail(109, "New password is empty");
        put(user, "password", req.optString("new_password"));
        return ok(null);
    }

    private static JSONObject updateUser(State st, State.Shop shop, JSONObject req, String token) {
        JSONObject user = st.user(token);
        if (user == null) return Answers.signedOut();
        String name = req.optString("user_name");
        if (!name.isEmpty()) {
            JSONObject other = st.userByName(name);
            if (other != null && other != user) return fail(106, "User name is taken");
            put(user, "name", name);
            put(user, "update_username_time", ShopRoutes.now());
        }
        JSONArray uploads = req.optJSONArray("_uploads");
        if (uploads != null && uploads.length() > 0) put(user, "avatar_img", uploads.optString(0));
        return ok(userJson(st, shop, user));
    }

    /** Checks the captcha and sends a code to the account's mobile number or mail address. */
    private static JSONObject forgetPassword(State st, JSONObject req, String token) {
        String value = req.optString("value");
        if (st.userByName(value) == null) return fail(107, "No such user");
        if (req.has("captcha_code") && !captchaOk(st, token, req.optString("captcha_code"))) return fail(102, "Wrong captcha");
        sendCode(st, value);
        return ok(obj("registered", 1, "is_invited", st.userByName(value).optString("invite_code").isEmpty() ? 0 : 1));
    }

    private static JSONObject validateForget(State st, JSONObject req) {
        String value = req.optString("value");
        if (!codeOk(st, value, req.optString("code"))) return fail(104, "Wrong verification code");
        st.codes.put("reset:" + value, "1");
        return ok(null);
    }

    /** Sets the new password of an account whose code was checked by validate/forget_password. */
    private static JSONObject resetPassword(State st, JSONObject req) {
        String value = req.optString("value");
        JSONObject user = st.userByName(value);
        if (user == null || st.codes.remove("reset:" + value) == null) return fail(110, "Verification expired");
        if (req.optString("password").isEmpty()) return fail(109, "New password is empty");
        put(user, "password", req.optString("password"));
        st.codes.remove(value);
        return ok(null);
    }
}
