// Stand-in for the shop platform's API server: its in-memory state, seeded from seed.json.
package com.telnotix.stubs.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Everything the server knows: the street, the shops, users and sessions, addresses, courier
 * orders, merchant applications and messages. Records are JSON objects keyed as the app reads
 * them; "img/..." strings of the seed become picture URLs on this server.
 */
final class State {
    final String origin;
    final JSONArray streetCategories;
    final JSONArray streetItems;
    final JSONArray regions;
    final JSONArray businessCities;
    final JSONArray users;
    final JSONArray addresses;
    final JSONArray admins;
    final JSONObject refundReasons;
    final JSONArray articles;
    final JSONArray help;
    final JSONArray expressOrders;
    final JSONArray notifications;
    final JSONArray merchants;
    final JSONArray devices = new JSONArray();
    final Map<String, Shop> shops = new LinkedHashMap<>();
    /** session id -> user id, for shoppers; admin sessions (couriers, merchants) apart. */
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, String> adminSessions = new HashMap<>();
    /** the code last sent to a mobile number or mail address */
    final Map<String, String> codes = new HashMap<>();
    /** session token (or "") -> the captcha last shown to it */
    final Map<String, String> captchas = new HashMap<>();
    /** uploaded files (avatars, refund photos) by their name under /img/ */
    final Map<String, byte[]> uploads = new HashMap<>();
    private final Random random = new Random(7);
    private int nextId = 1000;

    State(String origin, JSONObject seed) {
        this.origin = origin;
        try {
            seed = (JSONObject) expand(new JSONObject(seed.toString()));
            JSONObject street = seed.getJSONObject("street");
            streetCategories = street.getJSONArray("categories");
            streetItems = street.getJSONArray("items");
            for (JSONObject item : rows(streetItems)) {
                item.put("api_url", origin + "/shop/" + item.getString("shop_id") + "/api/");
                item.put("site_url", origin + "/shop/" + item.getString("shop_id") + "/");
            }
            regions = seed.getJSONArray("regions");
            businessCities = seed.getJSONArray("business_cities");
            users = seed.getJSONArray("users");
            addresses = seed.getJSONArray("addresses");
            admins = seed.getJSONArray("admins");
            refundReasons = seed.getJSONObject("refund_reasons");
            articles = seed.getJSONArray("articles");
            help = seed.getJSONArray("help");
            expressOrders = seed.getJSONArray("express_orders");
            notifications = seed.getJSONArray("notifications");
            merchants = seed.getJSONArray("merchants");
            JSONObject shopSeeds = seed.getJSONObject("shops");
            for (Iterator<String> it = shopSeeds.keys(); it.hasNext(); ) {
                String id = it.next();
                shops.put(id, new Shop(id, origin, shopSeeds.getJSONObject(id)));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("seed.json: " + e.getMessage(), e);
        }
    }

    /** The shop a request's API prefix names; the street's own API acts for the first shop. */
    Shop shop(String id) {
        Shop shop = id == null ? null : shops.get(id);
        return shop != null ? shop : shops.values().iterator().next();
    }

    String newId() {
        return String.valueOf(++nextId);
    }

    /** A new session id. */
    String newToken() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) sb.append(Integer.toHexString(random.nextInt(16)));
        return sb.toString();
    }

    /** A code of digits, as sent by SMS or shown in a captcha. */
    String newCode(int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    /** The signed-in shopper of a session id, or null. */
    JSONObject user(String token) {
        String id = token == null ? null : sessions.get(token);
        return id == null ? null : find(users, "id", id);
    }

    JSONObject admin(String token) {
        String id = token == null ? null : adminSessions.get(token);
        return id == null ? null : find(admins, "id", id);
    }

    /** The user whose name, mobile or mail is {@code name}. */
    JSONObject userByName(String name) {
        if (name == null || name.isEmpty()) return null;
        for (JSONObject u : rows(users)) {
            if (name.equals(u.optString("name")) || name.equals(u.optString("mobile_phone"))
                    || name.equals(u.optString("email"))) return u;
        }
        return null;
    }

    static List<JSONObject> rows(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o != null) list.add(o);
        }
        return list;
    }

    static JSONObject find(JSONArray array, String key, String value) {
        for (JSONObject o : rows(array)) {
            if (o.optString(key).equals(value)) return o;
        }
        return null;
    }

    static JSONArray where(JSONArray array, String key, String value) {
        JSONArray out = new JSONArray();
        for (JSONObject o : rows(array)) {
            if (o.optString(key).equals(value)) out.put(o);
        }
        return out;
    }

    static void remove(JSONArray array, JSONObject row) {
        for (int i = array.length() - 1; i >= 0; i--) {
            if (array.opt(i) == row) array.remove(i);
        }
    }

    /** Turns the seed's "img/..." strings into URLs of this server's pictures. */
    private Object expand(Object value) throws JSONException {
        if (value instanceof String && ((String) value).startsWith("img/")) {
            return origin + "/" + value;
        }
        if (value instanceof JSONObject) {
            JSONObject o = (JSONObject) value;
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String k = it.next();
                o.put(k, expand(o.get(k)));
            }
        } else if (value instanceof JSONArray) {
            JSONArray a = (JSONArray) value;
            for (int i = 0; i < a.length(); i++) a.put(i, expand(a.get(i)));
        }
        return value;
    }

    /** One shop of the platform: its config, sellers, goods, and the carts, orders and refunds made in it. */
    static final class Shop {
        final String id;
        final JSONObject config;
        final JSONArray sellers;
        final JSONArray sellerCategories;
        final JSONArray categories;
        final JSONArray goods;
        final JSONArray payments;
        final JSONArray shippings;
        final JSONArray bonusTypes;
        final JSONArray bonuses;
        final JSONArray activities;
        final JSONArray favourables;
        final JSONArray comments;
        final JSONArray banners;
        final JSONArray menus;
        final JSONArray carts = new JSONArray();
        final JSONArray orders = new JSONArray();
        final JSONArray refunds = new JSONArray();

        Shop(String id, String origin, JSONObject seed) throws JSONException {
            this.id = id;
            config = seed.getJSONObject("config");
            config.put("site_url", origin + "/shop/" + id + "/");
            sellers = seed.getJSONArray("sellers");
            sellerCategories = seed.getJSONArray("seller_categories");
            categories = seed.getJSONArray("categories");
            goods = seed.getJSONArray("goods");
            payments = seed.getJSONArray("payments");
            shippings = seed.getJSONArray("shippings");
            bonusTypes = seed.getJSONArray("bonus_types");
            bonuses = seed.getJSONArray("bonuses");
            activities = seed.getJSONArray("quickpay_activities");
            favourables = seed.getJSONArray("favourables");
            comments = seed.getJSONArray("comments");
            banners = seed.getJSONArray("banners");
            menus = seed.getJSONArray("menus");
            JSONArray seedOrders = seed.optJSONArray("orders");
            for (JSONObject o : rows(seedOrders)) orders.put(o);
        }

        JSONObject goods(String id) {
            JSONObject g = find(goods, "goods_id", id);
            return g != null ? g : find(goods, "goods_sn", id);
        }

        JSONObject seller(String id) {
            return find(sellers, "seller_id", id);
        }
    }
}
