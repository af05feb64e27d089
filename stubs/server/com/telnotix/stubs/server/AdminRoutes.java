// Stand-in for the shop platform's API server: the staff answers ("admin/..."): staff sign-in,
// merchant settle-in applications, merchant messages and the courier's delivery orders.
package com.telnotix.stubs.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import static com.telnotix.stubs.server.Answers.copy;
import static com.telnotix.stubs.server.Answers.fail;
import static com.telnotix.stubs.server.Answers.failText;
import static com.telnotix.stubs.server.Answers.money;
import static com.telnotix.stubs.server.Answers.obj;
import static com.telnotix.stubs.server.Answers.ok;
import static com.telnotix.stubs.server.Answers.put;
import static com.telnotix.stubs.server.State.find;
import static com.telnotix.stubs.server.State.rows;
import static com.telnotix.stubs.server.State.where;

/** The paths of staff: merchants settling in and signing in, and couriers taking deliveries. */
final class AdminRoutes {
    private AdminRoutes() {
    }

    static JSONObject answer(State st, String path, JSONObject req, String token) {
        switch (path) {
            case "admin/user/signin": return signIn(st, req);
            case "admin/shop/captcha/sms/checkcode": return captchaThenCode(st, req, token);
            case "admin/merchant/validate": return validate(st, req, token);
            case "admin/merchant/signup": return signUp(st, req, false);
            case "admin/merchant/resignup": return signUp(st, req, true);
            case "admin/merchant/process": return process(st, req);
            case "admin/merchant/preaudit": return preaudit(st, req);
            case "admin/merchant/cancel": return cancel(st, req);
            default: break;
        }
        JSONObject admin = st.admin(token);
        if (admin == null) return Answers.signedOut();
        switch (path) {
            case "admin/user/signout": st.adminSessions.remove(token); return ok(null);
            case "admin/user/userinfo": return ok(adminJson(admin));
            case "admin/user/update": return update(admin, req);
            case "admin/user/bind": return bindMobile(st, admin, req);
            case "admin/merchant/info": return merchantInfo(st, admin);
            case "admin/merchant/account/info": return accountInfo(st, admin);
            case "admin/merchant/notification": return Answers.page(notifications(st, admin), req);
            case "admin/merchant/notification/read": return read(st, admin, req);
            case "admin/merchant/notification/unread_count": return unread(st, admin);
            case "admin/express/basicinfo": return basicInfo(st, admin);
            case "admin/express/user/info": return courierInfo(admin);
            case "admin/express/user/checkin": return checkin(admin, req);
            case "admin/express/user/location": return location(admin, req);
            case "admin/express/grab_list": return ok(grabList(st, admin, req));
            case "admin/express/grab": return grab(st, admin, req);
            case "admin/express/express/list": return Answers.page(expressList(st, admin, req), req);
            case "admin/express/detail": return detail(st, admin, req);
            case "admin/express/pickup": return pickup(st, admin, req);
            case "admin/express/finished": return finish(st, admin, req);
            default: return fail(404, "Unknown path: " + path);
        }
    }

    // ---- staff accounts ----

    private static JSONObject adminJson(JSONObject admin) {
        JSONObject out = copy(admin);
        out.remove("password");
        return out;
    }

    private static JSONObject signIn(State st, JSONObject req) {
        String name = req.optString("username");
        JSONObject admin = find(st.admins, "username", name);
        if (admin == null) admin = find(st.admins, "mobile", name);
        if (admin == null) return fail(107, "No such staff account");
        String secret = req.optString("password");
        String sent = st.codes.get(name);
        boolean good = "smslogin".equals(req.optString("type")) ? sent != null && sent.equals(secret)
                : !secret.isEmpty() && secret.equals(admin.optString("password"));
        if (!good) return fail(108, "Wrong user name or password");
        String sid = st.newToken();
        st.adminSessions.put(sid, admin.optString("id"));
        put(admin, "last_login", ShopRoutes.now());
        put(admin, "last_ip", "127.0.0.1");
        return ok(obj("session", obj("uid", admin.optString("id"), "sid", sid), "userinfo", adminJson(admin)));
    }

    /** A new nickname, or a new password when the old one is right. */
    private static JSONObject update(JSONObject admin, JSONObject req) {
        if (req.has("new_password")) {
            if (!req.optString("old_password").equals(admin.optString("password"))) return fail(108, "Wrong password");
            if (req.optString("new_password").isEmpty()) return fail(109, "New password is empty");
            put(admin, "password", req.optString("new_password"));
        }
        if (req.has("nickname")) {
            if (req.optString("nickname").trim().isEmpty()) return fail(110, "Nickname is empty");
            put(admin, "nickname", req.optString("nickname").trim());
        }
        return ok(adminJson(admin));
    }

    private static JSONObject checkCode(State st, String mobile, String code) {
        String sent = st.codes.get(mobile);
        return sent != null && sent.equals(code) ? ok(null) : fail(104, "Wrong verification code");
    }

    /** The seller's SMS login: checks the picture captcha the session was shown, then texts a code to the mobile number. */
    private static JSONObject captchaThenCode(State st, JSONObject req, String token) {
        String shown = st.captchas.get(token);
        if (shown == null || !shown.equalsIgnoreCase(req.optString("captcha"))) return fail(102, "Wrong captcha");
        return Router.sendCode(st, req.optString("mobile"));
    }

    private static JSONObject bindMobile(State st, JSONObject admin, JSONObject req) {
        String mobile = req.optString("mobile");
        JSONObject checked = checkCode(st, mobile, req.optString("validate_code"));
        if (checked.optJSONObject("status").optInt("succeed") != 1) return checked;
        put(admin, "mobile", mobile);
        return ok(adminJson(admin));
    }

    // ---- merchant settle-in ----

    private static JSONObject application(State st, String mobile) {
        for (JSONObject m : rows(where(st.merchants, "mobile", mobile))) {
            if (m.optInt("check_status") != 4) return m;
        }
        return null;
    }

    /**
     * Step before an application (validate_type "signup") or a status look-up ("process"):
     * checks the captcha when one is typed, refuses a mobile number already applying or
     * applied, sends a code when none is given and checks it when it is.
     */
    private static JSONObject validate(State st, JSONObject req, String token) {
        String mobile = req.optString("value");
        if (mobile.isEmpty()) return failText("mobile_empty", "Mobile number is empty");
        String captcha = req.optString("captcha_code");
        String shown = st.captchas.get(token);
        if (!captcha.isEmpty() && (shown == null || !shown.equalsIgnoreCase(captcha))) return failText("captcha_error", "Wrong captcha");
        JSONObject m = application(st, mobile);
        if ("signup".equals(req.optString("validate_type")) && m != null) {
            return m.optInt("check_status") == 2 ? failText("merchant_exist", "This mobile number is a merchant already")
                    : failText("merchant_checking", "This mobile number has an application under review");
        }
        if ("process".equals(req.optString("validate_type")) && m == null) return failText("merchant_none", "No application for this mobile number");
        String code = req.optString("validate_code");
        if (code.isEmpty()) return Router.sendCode(st, mobile);
        String sent = st.codes.get(mobile);
        return sent != null && sent.equals(code) ? ok(null) : failText("validate_code_error", "Wrong verification code");
    }

    private static boolean codeOk(State st, JSONObject req) {
        String sent = st.codes.get(req.optString("mobile"));
        return sent != null && sent.equals(req.optString("validate_code"));
    }

    /** A new application (check_status 1: under review); a re-application replaces a refused one (3). */
    private static JSONObject signUp(State st, JSONObject req, boolean again) {
        if (!codeOk(st, req)) return failText("validate_code_error", "Wrong verification code");
        JSONObject m = application(st, req.optString("mobile"));
        if (again ? m == null || m.optInt("check_status") != 3 : m != null) {
            return failText(again ? "merchant_none" : "merchant_exist", again ? "No refused application" : "Already applied");
        }
        if (req.optString("seller_name").trim().isEmpty() || req.optString("responsible_person").trim().isEmpty()) {
            return failText("info_empty", "Shop name and responsible person are needed");
        }
        if (m == null) {
            m = obj("id", st.newId());
            st.merchants.put(m);
        }
        for (String k : new String[]{"responsible_person", "email", "mobile", "seller_name", "seller_category", "validate_type",
                "province", "city", "district", "street", "address"}) put(m, k, req.opt(k));
        if (req.optJSONObject("location") != null) put(m, "location", req.optJSONObject("location"));
        put(m, "check_status", 1);
        put(m, "remark", "");
        put(m, "apply_time", ShopRoutes.now());
        return ok(obj("check_status", 1));
    }

    private static JSONObject named(State st, JSONObject m) {
        JSONObject out = copy(m);
        for (String level : new String[]{"province", "city", "district", "street"}) {
            JSONObject r = find(st.regions, "id", m.optString(level));
            put(out, level + "_id", m.optString(level));
            put(out, level + "_name", r == null ? "" : r.optString("name"));
        }
        JSONObject cat = find(st.shop(null).sellerCategories, "id", m.optString("seller_category"));
        put(out, "seller_category_name", cat == null ? "" : cat.optString("name"));
        return out;
    }

    private static JSONObject process(State st, JSONObject req) {
        if (!codeOk(st, req)) return failText("validate_code_error", "Wrong verification code");
        JSONObject m = application(st, req.optString("mobile"));
        if (m == null) return failText("merchant_none", "No application for this mobile number");
        JSONObject info = named(st, m);
        // the progress screen shows the category by its name
        put(info, "seller_category", info.optString("seller_category_name"));
        return ok(obj("check_status", m.optInt("check_status"), "merchant_info", info));
    }

    private static JSONObject preaudit(State st, JSONObject req) {
        if (!codeOk(st, req)) return failText("validate_code_error", "Wrong verification code");
        JSONObject m = application(st, req.optString("mobile"));
        return m == null ? failText("merchant_none", "No application for this mobile number") : ok(named(st, m));
    }

    /** Withdraws an application under review or refused (check_status 4: withdrawn). */
    private static JSONObject cancel(State st, JSONObject req) {
        if (!codeOk(st, req)) return failText("validate_code_error", "Wrong verification code");
        JSONObject m = application(st, req.optString("mobile"));
        if (m == null) return failText("merchant_none", "No application for this mobile number");
        if (m.optInt("check_status") == 2) return failText("merchant_exist", "An approved merchant can not withdraw");
        put(m, "check_status", 4);
        return ok(null);
    }

    private static JSONObject merchantInfo(State st, JSONObject admin) {
        State.Shop shop = st.shop(admin.optString("shop_id"));
        JSONObject seller = shop.seller(admin.optString("store_id"));
        if (seller == null) return fail(403, "No store for this account");
        JSONObject out = ShopRoutes.sellerJson(shop, seller, null);
        put(out, "title", seller.optString("seller_name"));
        put(out, "image", seller.optString("seller_logo"));
        JSONObject answer = ok(out);
        put(answer, "privilege", "merchant".equals(admin.optString("group")) ? 1 : 0);
        return answer;
    }

    private static JSONObject accountInfo(State st, JSONObject admin) {
        JSONObject m = application(st, admin.optString("mobile"));
        if (m == null) return fail(404, "No application for this account");
        return ok(obj("validate_type", m.optString("validate_type"), "responsible_person", m.optString("responsible_person"),
                "identity_type", m.optString("identity_type"), "identity_number", m.optString("identity_number"),
                "identity_pic", "", "identity_pic_front", "", "identity_pic_back", "", "company_name", m.optString("company_name"),
                "business_licence_pic", "", "contact_mobile", m.optString("mobile")));
    }

    // ---- messages ----

    private static JSONArray notifications(State st, JSONObject admin) {
        JSONArray out = new JSONArray();
        for (JSONObject n : rows(where(st.notifications, "admin_id", admin.optString("id")))) out.put(n);
        return out;
    }

    private static JSONObject read(State st, JSONObject admin, JSONObject req) {
        JSONObject n = find(notifications(st, admin), "id", req.optString("id"));
        if (n == null) return fail(404, "No such message");
        put(n, "read_time", ShopRoutes.now());
        put(n, "is_read", 1);
        return unread(st, admin);
    }

    private static JSONObject unread(State st, JSONObject admin) {
        int count = 0;
        for (JSONObject n : rows(notifications(st, admin))) count += n.optInt("is_read") == 0 ? 1 : 0;
        return ok(obj("unread_count", String.valueOf(count)));
    }

    // ---- courier ----

    private static final String[][] EXPRESS_STATES = {
            {"wait_grab", "Waiting for a courier"}, {"wait_pickup", "Waiting for pickup"},
            {"sending", "On the way"}, {"finished", "Delivered"}};

    private static void setStatus(JSONObject e, String status) {
        for (String[] s : EXPRESS_STATES) {
            if (s[0].equals(status)) put(e, "label_status", s[1]);
        }
        put(e, "status", status);
        put(e, "express_status", status);
    }

    /** A delivery for an order that awaits shipping, open to any courier (status "wait_grab"). */
    static void newExpress(State st, State.Shop shop, JSONObject order) {
        JSONObject seller = shop.seller(order.optString("seller_id"));
        JSONObject to = null;
        JSONObject address = find(st.addresses, "consignee", order.optString("consignee"));
        if (address != null) to = address.optJSONObject("location");
        String id = st.newId();
        JSONObject e = obj("express_id", id, "express_sn", "E2024" + id, "delivery_sn", "DS2024" + id, "shop_id", shop.id,
                "order_id", order.optString("order_id"), "order_sn", order.optString("order_sn"),
                "store_id", seller.optString("seller_id"), "store_name", seller.optString("seller_name"),
                "from_address", seller.optString("address"), "from_location", seller.optJSONObject("location"),
                "to_address", order.optString("address") + " " + order.optString("address_info"),
                "to_location", to == null ? seller.optJSONObject("location") : to, "consignee", order.optString("consignee"),
                "mobile", order.optString("mobile"), "shipping_fee", order.optString("shipping_fee"),
                "order_amount", order.optString("order_amount"), "pay_code", order.optString("pay_code"),
                "courier_id", "", "add_time", ShopRoutes.now(), "receive_time", "", "signed_time", "");
        setStatus(e, "wait_grab");
        st.expressOrders.put(e);
        put(order, "express_id", id);
        for (JSONObject courier : rows(where(st.admins, "group", "express"))) {
            st.notifications.put(obj("id", st.newId(), "admin_id", courier.optString("id"), "type", "express",
                    "title", "New delivery", "content", "New delivery from " + e.optString("store_name") + " to " + e.optString("to_address"),
                    "express_id", id, "express_from", 1, "time", ShopRoutes.now(), "is_read", 0));
        }
    }

    /** A delivery as the courier screens read it, with its distance from the courier (metres). */
    private static JSONObject expressJson(JSONObject e, JSONObject courier) {
        JSONObject out = copy(e);
        JSONObject from = e.optJSONObject("from_location");
        // the app reads the distance inside "location"
        JSONObject location = from == null ? null : copy(from);
        put(out, "location", location);
        JSONObject at = courier == null ? null : courier.optJSONObject("location");
        if (at != null && from != null) {
            double dy = (at.optDouble("latitude", 0) - from.optDouble("latitude", 0)) * 111000;
            double dx = (at.optDouble("longitude", 0) - from.optDouble("longitude", 0)) * 95000;
            put(out, "distance", String.valueOf(Math.round(Math.sqrt(dx * dx + dy * dy))));
            put(location, "distance", out.optString("distance"));
        }
        return out;
    }

    private static JSONArray grabList(State st, JSONObject admin, JSONObject req) {
        if (req.optJSONObject("location") != null) put(admin, "location", req.optJSONObject("location"));
        JSONArray out = new JSONArray();
        for (JSONObject e : rows(where(st.expressOrders, "status", "wait_grab"))) out.put(expressJson(e, admin));
        return out;
    }

    private static JSONObject courierOnly(JSONObject admin) {
        return "express".equals(admin.optString("group")) ? null : fail(403, "Only couriers take deliveries");
    }

    private static JSONObject grab(State st, JSONObject admin, JSONObject req) {
        JSONObject denied = courierOnly(admin);
        if (denied != null) return denied;
        if (admin.optInt("online") != 1) return fail(901, "Check in before taking deliveries");
        JSONObject e = find(st.expressOrders, "express_id", req.optString("express_id"));
        if (e == null) return fail(404, "No such delivery");
        if (!"wait_grab".equals(e.optString("status"))) return fail(902, "Another courier took this delivery");
        put(e, "courier_id", admin.optString("id"));
        put(e, "receive_time", ShopRoutes.now());
        setStatus(e, "wait_pickup");
        return ok(expressJson(e, admin));
    }

    /** The courier's deliveries of one state (express_type "wait_pickup", "sending", "finished"; all otherwise), or by order_sn. */
    private static JSONArray expressList(State st, JSONObject admin, JSONObject req) {
        String type = req.optString("express_type");
        String sn = req.optString("order_sn");
        List<JSONObject> mine = rows(where(st.expressOrders, "courier_id", admin.optString("id")));
        if ("time_desc".equals(req.optString("type")) || "desc".equals(req.optString("type"))) java.util.Collections.reverse(mine);
        JSONArray out = new JSONArray();
        for (JSONObject e : mine) {
            boolean ofType = type.isEmpty() || type.equals(e.optString("status"))
                    || "wait_shipping".equals(type) && "sending".equals(e.optString("status"));
            if (ofType && (sn.isEmpty() || e.optString("order_sn").contains(sn))) out.put(expressJson(e, admin));
        }
        return out;
    }

    private static JSONObject mine(State st, JSONObject admin, String key, String value) {
        JSONObject e = find(st.expressOrders, key, value);
        return e != null && admin.optString("id").equals(e.optString("courier_id")) ? e : null;
    }

    private static JSONObject detail(State st, JSONObject admin, JSONObject req) {
        JSONObject e = req.has("express_id") ? find(st.expressOrders, "express_id", req.optString("express_id"))
                : find(st.expressOrders, "order_sn", req.optString("order_sn"));
        if (e == null || !e.optString("courier_id").isEmpty() && !admin.optString("id").equals(e.optString("courier_id"))) {
            return fail(404, "No such delivery");
        }
        JSONObject out = expressJson(e, admin);
        State.Shop shop = st.shop(e.optString("shop_id"));
        JSONObject order = find(shop.orders, "order_id", e.optString("order_id"));
        put(out, "goods_list", order == null ? new JSONArray() : order.optJSONArray("goods_list"));
        return ok(out);
    }

    /** Picks the parcel up at the store: the delivery is on its way and the order is shipped. */
    private static JSONObject pickup(State st, JSONObject admin, JSONObject req) {
        JSONObject e = mine(st, admin, "delivery_sn", req.optString("delivery_sn"));
        if (e == null) return fail(404, "No such delivery");
        if (!"wait_pickup".equals(e.optString("status"))) return fail(903, "This delivery is " + e.optString("label_status"));
        setStatus(e, "sending");
        put(e, "pickup_time", ShopRoutes.now());
        State.Shop shop = st.shop(e.optString("shop_id"));
        JSONObject order = find(shop.orders, "order_id", e.optString("order_id"));
        if (order != null) {
            put(order, "order_status_code", "shipped");
            put(order, "label_order_status", "Shipped");
            put(order, "invoice_no", e.optString("express_sn"));
            put(order, "express_user", admin.optString("nickname"));
            put(order, "express_mobile", admin.optString("mobile"));
            order.optJSONArray("order_status_log").put(obj("status", "express_user_pickup", "status_code", "express_user_pickup",
                    "label_order_status", "Picked up by the courier", "status_label", "Picked up by the courier",
                    "time", ShopRoutes.now(), "log_time", ShopRoutes.now(), "note", admin.optString("nickname"),
                    "log_text", admin.optString("nickname")));
        }
        return ok(expressJson(e, admin));
    }

    private static JSONObject finish(State st, JSONObject admin, JSONObject req) {
        JSONObject e = mine(st, admin, "express_id", req.optString("express_id"));
        if (e == null) return fail(404, "No such delivery");
        if (!"sending".equals(e.optString("status"))) return fail(903, "This delivery is " + e.optString("label_status"));
        setStatus(e, "finished");
        put(e, "signed_time", ShopRoutes.now());
        return ok(null);
    }

    /** The courier's counts by state and the delivery fees earned. */
    private static JSONObject basicInfo(State st, JSONObject admin) {
        int waitPickup = 0, sending = 0, finished = 0;
        double fees = 0;
        for (JSONObject e : rows(where(st.expressOrders, "courier_id", admin.optString("id")))) {
            switch (e.optString("status")) {
                case "wait_pickup": waitPickup++; break;
                case "sending": sending++; break;
                case "finished": finished++; fees += e.optDouble("shipping_fee", 0); break;
                default: break;
            }
        }
        return ok(obj("wait_grab", where(st.expressOrders, "status", "wait_grab").length(), "wait_pickup", waitPickup,
                "sending", sending, "finished", finished, "money", money(fees), "formatted_money", Answers.yuan(fees)));
    }

    private static JSONObject courierInfo(JSONObject admin) {
        JSONObject out = adminJson(admin);
        put(out, "online_status", admin.optInt("online"));
        put(out, "name", admin.optString("nickname"));
        put(out, "avatar", admin.optString("avator_img"));
        return ok(out);
    }

    /** checkin_type "start"/"online" goes on duty, anything else off duty. */
    private static JSONObject checkin(JSONObject admin, JSONObject req) {
        String type = req.optString("checkin_type");
        put(admin, "online", "start".equals(type) || "online".equals(type) || "1".equals(type) ? 1 : 0);
        return ok(obj("online_status", admin.optInt("online")));
    }

    /** Stores the courier's location when one is sent, and answers the one stored. */
    private static JSONObject location(JSONObject admin, JSONObject req) {
        if (req.optJSONObject("location") != null) put(admin, "location", req.optJSONObject("location"));
        return ok(admin.optJSONObject("location") == null ? new JSONObject() : admin.optJSONObject("location"));
    }
}
