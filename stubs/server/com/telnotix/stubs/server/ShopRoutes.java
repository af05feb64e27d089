// Stand-in for the shop platform's API server: the storefront answers (home, goods, sellers,
// cart, checkout, orders, refunds, comments, addresses, bonuses, quick pay, deposits).
package com.telnotix.stubs.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static com.telnotix.stubs.server.Answers.copy;
import static com.telnotix.stubs.server.Answers.fail;
import static com.telnotix.stubs.server.Answers.money;
import static com.telnotix.stubs.server.Answers.obj;
import static com.telnotix.stubs.server.Answers.ok;
import static com.telnotix.stubs.server.Answers.put;
import static com.telnotix.stubs.server.Answers.yuan;
import static com.telnotix.stubs.server.State.find;
import static com.telnotix.stubs.server.State.rows;
import static com.telnotix.stubs.server.State.where;

/** The storefront paths of one shop; every answer is worked out from the shop's state and the request. */
final class ShopRoutes {
    private ShopRoutes() {
    }

    static JSONObject answer(State st, State.Shop shop, String path, JSONObject req, String token) throws JSONException {
        switch (path) {
            case "home/data": return homeData(shop);
            case "home/discover": return ok(shop.menus);
            case "feedback/list": return feedbackList(st, req, token);
            case "feedback/create": return feedbackCreate(st, req, token);
            case "invite/reward": return inviteReward(st, token);
            case "invite/record": return inviteRecord(st, req, token);
            case "invite/user": return inviteUser(st, token);
            case "shake": return shake(st, shop, token);
            case "goods/category": return ok(shop.categories);
            case "goods/list": return Answers.page(goodsFound(shop, req, null), req);
            case "goods/desc":
            case "goods/detail": return goodsDesc(st, shop, req, token);
            case "goods/comments": return comments(shop, req, "goods_id", req.optString("goods_id"));
            case "goods/groupbuygoods": return Answers.page(goodsOfType(shop, "groupbuy", null), req);
            case "seller/list": return Answers.page(sellersFound(st, shop, req, false), req);
            case "goods/seller/list": return Answers.page(sellersFound(st, shop, req, true), req);
            case "seller/category": return ok(shop.sellerCategories);
            case "merchant/config": return merchantConfig(st, shop, req, token);
            case "merchant/goods/category": return merchantCategories(shop, sellerOf(req));
            case "merchant/goods/list": return Answers.page(goodsFound(shop, req, sellerOf(req)), req);
            case "merchant/goods/suggestlist":
                return Answers.page(goodsOfType(shop, req.optString("action_type"), sellerOf(req)), req);
            case "merchant/shop/payment": return ok(obj("payment", shop.payments));
            case "quickpay/activity/list": return quickpayActivities(shop, req);
            case "store/comments": return comments(shop, req, "seller_id", sellerOf(req));
            case "favourable/list": return Answers.page(favourables(shop), req);
            case "bonus/coupon": return Answers.page(coupons(st, shop, token), req);
            case "express/user/location": return expressLocation(st, req);
            default: break;
        }
        JSONObject user = st.user(token);
        if (user == null) return Answers.signedOut();
        String uid = user.optString("id");
        switch (path) {
            case "cart/create":
            case "storebuy/cart/create": return cartCreate(st, shop, req, uid, mode(path));
            case "cart/list":
            case "storebuy/cart/list": return cart(shop, uid, mode(path), req);
            case "cart/update":
            case "storebuy/cart/update": return cartUpdate(shop, req, uid, mode(path));
            case "cart/delete":
            case "storebuy/cart/delete": return cartDelete(shop, req, uid, mode(path));
            case "cart/checked":
            case "storebuy/cart/checked": return cartChecked(shop, req, uid, mode(path));
            case "flow/checkOrder":
            case "storebuy/flow/checkOrder":
            case "storepickup/flow/checkOrder": return checkOrder(st, shop, req, user, flowMode(path));
            case "flow/done":
            case "storebuy/flow/done":
            case "storepickup/flow/done": return flowDone(st, shop, req, user, flowMode(path));
            case "validate/bonus": return validateBonus(shop, req, uid);
            case "validate/integral": return validateIntegral(user, req);
            case "bonus/validate": return bonusBySn(shop, req, null);
            case "bonus/bind": return bonusBySn(shop, req, uid);
            case "receive/coupon": return receiveCoupon(st, shop, req, uid);
            case "user/bonus": return Answers.page(userBonuses(shop, uid, req.optString("bonus_type")), req);
            case "order/list": return Answers.page(orderList(shop, uid, req), req);
            case "order/detail": return orderDetail(shop, req, uid);
            case "order/cancel": return orderMove(shop, req, uid, "await_pay", "canceled", "cancel");
            case "order/affirmReceived": return orderMove(shop, req, uid, "shipped", "finished", "confirm_receipt");
            case "order/update": return orderUpdate(shop, req, uid);
            case "order/reminder": return orderReminder(shop, req, uid);
            case "order/express": return orderExpress(shop, req, uid);
            case "order/comment": return orderComments(shop, req, uid);
            case "orders/comment": return orderCommentList(shop, req, uid);
            case "comment/create": return commentCreate(shop, req, user);
            case "refund/reasons": return refundReasons(st, req);
            case "refund/apply": return refundApply(st, shop, req, uid);
            case "refund/list": return Answers.page(refundList(shop, req, uid), req);
            case "refund/detail": return refundDetail(shop, req, uid);
            case "refund/cancel": return refundCancel(shop, req, uid);
            case "refund/returnway/home": return returnWay(shop, req, uid, "home");
            case "refund/returnway/express": return returnWay(shop, req, uid, "express");
            case "refund/returnway/shop": return returnWay(shop, req, uid, "shop");
            case "refund/payrecord": return payRecord(shop, req, uid);
            case "address/list": return addressList(st, req, uid);
            case "address/add": return addressSave(st, req, uid, null);
            case "address/info": return addressInfo(st, req, uid);
            case "address/update": return addressSave(st, req, uid, req.optString("address_id"));
            case "address/delete": return addressDelete(st, req, uid);
            case "address/setDefault": return addressDefault(st, req, uid);
            case "quickpay/flow/checkOrder": return quickpayCheck(shop, req, user);
            case "quickpay/flow/done": return quickpayDone(st, shop, req, user);
            case "quickpay/order/list": return Answers.page(quickpayOrders(shop, uid), req);
            case "quickpay/order/detail": return quickpayDetail(shop, req, uid);
            case "quickpay/order/cancel": return orderMove(shop, req, uid, "await_pay", "canceled", "cancel");
            case "quickpay/order/pay":
            case "order/pay": return payOrder(st, shop, req, user);
            case "user/account/deposit": return deposit(st, shop, req, user);
            case "user/account/pay": return depositPay(shop, req, user);
            case "user/account/cancel": return depositCancel(req, user);
            default: return fail(404, "Unknown path: " + path);
        }
    }

    // ---- goods and sellers ----

    private static String mode(String path) {
        return path.startsWith("storebuy/") ? "storebuy" : "cart";
    }

    private static String flowMode(String path) {
        return path.startsWith("storebuy/") ? "storebuy" : path.startsWith("storepickup/") ? "storepickup" : "default";
    }

    private static String sellerOf(JSONObject req) {
        return req.optString("seller_id", req.optString("store_id", req.optString("merchant_id")));
    }

    static JSONObject photo(String url) {
        return obj("thumb", url, "url", url, "small", url);
    }

    /** The price a goods sells at now: the promote price when it has one, else the shop price. */
    static double price(JSONObject g) {
        String promote = g.optString("promote_price");
        return promote.isEmpty() ? g.optDouble("shop_price", 0) : Double.parseDouble(promote);
    }

    /** A goods as the lists read it (SIMPLEGOODS, GoodsItem, RecommendGoods). */
    static JSONObject goodsJson(State.Shop shop, JSONObject g) {
        JSONObject seller = shop.seller(g.optString("seller_id"));
        boolean promote = !g.optString("promote_price").isEmpty();
        double save = g.optDouble("market_price", 0) - price(g);
        return obj("id", g.optString("goods_id"), "goods_id", g.optString("goods_id"), "object_id", g.optString("goods_id"),
                "name", g.optString("name"), "goods_name", g.optString("name"), "goods_sn", g.optString("goods_sn"),
                "brief", g.optString("brief"), "img", photo(g.optString("picture")),
                "shop_price", yuan(g.optDouble("shop_price", 0)), "unformatted_shop_price", money(g.optDouble("shop_price", 0)),
                "market_price", yuan(g.optDouble("market_price", 0)), "unformatted_market_price", money(g.optDouble("market_price", 0)),
                "promote_price", promote ? yuan(price(g)) : "", "unformatted_promote_price", promote ? money(price(g)) : "",
                "promote_start_date", g.optString("promote_start_date"), "promote_end_date", g.optString("promote_end_date"),
                "activity_type", promote ? "PROMOTE_GOODS" : "GENERAL_GOODS", "rec_type", promote ? "PROMOTE_GOODS" : "GENERAL_GOODS",
                "saving_price", money(save), "formatted_saving_price", "Save " + yuan(save),
                "seller_id", g.optString("seller_id"), "seller_name", seller == null ? "" : seller.optString("seller_name"),
                "goods_number", g.optInt("goods_number"), "stock", g.optInt("goods_number"), "sales_volume", g.optInt("sales"),
                "specification", g.optJSONArray("specification") == null ? new JSONArray() : g.optJSONArray("specification"));
    }

    private static boolean inCategory(State.Shop shop, JSONObject g, String cat) {
        if (cat.isEmpty() || "0".equals(cat)) return true;
        if (cat.equals(g.optString("cat_id"))) return true;
        for (JSONObject c : rows(shop.categories)) {
            if (!cat.equals(c.optString("id"))) continue;
            for (JSONObject child : rows(c.optJSONArray("children"))) {
                if (child.optString("id").equals(g.optString("cat_id"))) return true;
            }
        }
        return false;
    }

    /**
     * Goods matching the request's filter: keywords, category (id or {id}), price range
     * (price_range {price_min, price_max}, or min_price/max_price) and sort ("price_asc",
     * "price_desc", "is_hot", "is_new"), of one seller when sellerId is given.
     */
    private static JSONArray goodsFound(State.Shop shop, JSONObject req, String sellerId) {
        JSONObject f = req.optJSONObject("filter");
        if (f == null) f = req;
        String kw = f.optString("keywords").trim().toLowerCase();
        Object catObj = f.opt("category_id") != null ? f.opt("category_id") : f.opt("category");
        String cat = catObj instanceof JSONObject ? ((JSONObject) catObj).optString("id")
                : catObj == null ? "" : String.valueOf(catObj);
        JSONObject range = f.optJSONObject("price_range");
        double min = range != null ? range.optDouble("price_min", 0) : f.optDouble("min_price", f.optDouble("price_min", 0));
        double max = range != null ? range.optDouble("price_max", 0) : f.optDouble("max_price", f.optDouble("price_max", 0));
        String sort = f.optString("sort_by", f.optString("sort"));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject g : rows(shop.goods)) {
            if (sellerId != null && !sellerId.isEmpty() && !sellerId.equals(g.optString("seller_id"))) continue;
            if (!kw.isEmpty() && !g.optString("name").toLowerCase().contains(kw) && !g.optString("brief").toLowerCase().contains(kw)) continue;
            if (!inCategory(shop, g, cat)) continue;
            double p = price(g);
            if (p < min || max > 0 && p > max) continue;
            if ("is_hot".equals(sort) && g.optInt("is_hot") != 1 || "is_new".equals(sort) && g.optInt("is_new") != 1) continue;
            found.add(g);
        }
        if (sort.startsWith("price")) {
            final boolean desc = sort.endsWith("desc");
            Collections.sort(found, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return desc ? Double.compare(price(b), price(a)) : Double.compare(price(a), price(b));
                }
            });
        }
        JSONArray out = new JSONArray();
        for (JSONObject g : found) out.put(goodsJson(shop, g));
        return out;
    }

    /** Goods flagged best/new/hot, on promotion or group buy ("groupbuy"), of one seller when given. */
    private static JSONArray goodsOfType(State.Shop shop, String type, String sellerId) {
        JSONArray out = new JSONArray();
        for (JSONObject g : rows(shop.goods)) {
            if (sellerId != null && !sellerId.isEmpty() && !sellerId.equals(g.optString("seller_id"))) continue;
            boolean match;
            switch (type) {
                case "promotion": match = !g.optString("promote_price").isEmpty(); break;
                case "groupbuy": match = g.optJSONObject("groupbuy") != null; break;
                case "best": case "new": case "hot": match = g.optInt("is_" + type) == 1; break;
                default: match = true; break;
            }
            if (!match) continue;
            JSONObject item = goodsJson(shop, g);
            JSONObject gb = g.optJSONObject("groupbuy");
            if (gb != null) {
                put(item, "groupbuy_id", gb.optString("act_id"));
                put(item, "start_time", gb.optString("start_time"));
                put(item, "end_time", gb.optString("end_time"));
                put(item, "formatted_groupbuy_price", yuan(gb.optDouble("price", 0)));
                put(item, "formatted_price", yuan(gb.optDouble("price", 0)));
                put(item, "remain_time", gb.optString("end_time"));
                put(item, "rec_type", "GROUPBUY_GOODS");
                put(item, "activity_type", "GROUPBUY_GOODS");
            }
            out.put(item);
        }
        return out;
    }

    private static JSONObject homeData(State.Shop shop) {
        JSONArray sellers = new JSONArray();
        for (JSONObject s : rows(shop.sellers)) sellers.put(sellerJson(shop, s, null));
        return ok(obj("player", shop.banners, "mobile_menu", shop.menus,
                "promote_goods", goodsOfType(shop, "promotion", null), "new_goods", goodsOfType(shop, "new", null),
                "best_goods", goodsOfType(shop, "best", null), "groupbuy_goods", goodsOfType(shop, "groupbuy", null),
                "seller_list", sellers, "adsense_group", new JSONArray()));
    }

    private static JSONObject goodsDesc(State st, State.Shop shop, JSONObject req, String token) {
        JSONObject g = shop.goods(req.optString("goods_id", req.optString("id")));
        if (g == null) return fail(404, "No such goods");
        JSONObject out = goodsJson(shop, g);
        JSONObject user = st.user(token);
        JSONArray collect = user == null ? null : user.optJSONArray("collect");
        boolean collected = false;
        for (int i = 0; collect != null && i < collect.length(); i++) collected |= g.optString("goods_id").equals(collect.optString(i));
        JSONArray pictures = new JSONArray().put(photo(g.optString("picture")));
        JSONArray related = new JSONArray();
        for (JSONObject o : rows(shop.goods)) {
            if (o != g && o.optString("cat_id").equals(g.optString("cat_id"))) related.put(goodsJson(shop, o));
        }
        JSONArray goodsComments = where(shop.comments, "goods_id", g.optString("goods_id"));
        JSONObject seller = shop.seller(g.optString("seller_id"));
        put(out, "pictures", pictures);
        put(out, "goods_desc", g.optString("desc"));
        put(out, "collected", collected ? 1 : 0);
        put(out, "properties", g.optJSONArray("properties") == null ? new JSONArray() : g.optJSONArray("properties"));
        put(out, "rank_prices", new JSONArray());
        put(out, "related_goods", related);
        put(out, "comment_number", goodsComments.length());
        put(out, "seller_logo", seller == null ? "" : seller.optString("seller_logo"));
        put(out, "manage_mode", seller == null ? "" : seller.optString("manage_mode"));
        put(out, "favourable_list", where(shop.favourables, "seller_id", g.optString("seller_id")));
        put(out, "goods_number", g.optInt("goods_number"));
        put(out, "format_shop_price", yuan(g.optDouble("shop_price", 0)));
        return ok(out);
    }

    /**
     * Comments of a goods or a seller (GoodsComment: user_name, avatar, rank, comment_time, content,
     * goods_attr, reply_content, pictures); comment_type "good" (rank 4-5), "general" (3), "low"
     * (1-2), "picture" (shown off: with pictures or a show-order text, which it then shows) or all, with the
     * counts of each kind.
     */
    private static JSONObject comments(State.Shop shop, JSONObject req, String key, String value) {
        String type = req.optString("comment_type", req.optString("type"));
        JSONArray all = where(shop.comments, key, value);
        JSONArray list = new JSONArray();
        int good = 0, general = 0, low = 0, picture = 0;
        for (JSONObject c : rows(all)) {
            int rank = c.optInt("rank");
            boolean pic = shownOff(c);
            String level = rank >= 4 ? "good" : rank == 3 ? "general" : "low";
            if (rank >= 4) good++; else if (rank == 3) general++; else low++;
            if (pic) picture++;
            if (type.isEmpty() || "all".equals(type) || type.equals(level) || "picture".equals(type) && pic) {
                list.put(obj("id", c.optString("id"), "goods_id", c.optString("goods_id"), "user_name", c.optString("author"),
                        "avatar", c.optString("avatar"), "rank", String.valueOf(rank), "comment_time", c.optString("add_time"),
                        "content", "picture".equals(type) && !c.optString("showorder").isEmpty() ? c.optString("showorder") : c.optString("content"),
                        "goods_attr", c.optString("goods_attr"),
                        "reply_content", c.optString("reply_content"), "pictures", c.optJSONArray("picture")));
            }
        }
        JSONObject answer = Answers.page(list, req);
        // the share of good comments as a bare number: the comments tab adds the "%" itself
        String percent = all.length() == 0 ? "100" : String.valueOf(good * 100 / all.length());
        put(answer, "data", obj("comment_number", obj("all", all.length(), "good", good, "general", general, "low", low,
                "picture", picture), "comment_percent", percent, "list", answer.optJSONArray("data")));
        return answer;
    }

    /**
     * A seller as ShopInfo and SHOPDATA read it (id, shop_name, logo, shop_time, notice, favours,
     * quickpays, goods, comment ...), with its distance (metres) from the request's location.
     */
    static JSONObject sellerJson(State.Shop shop, JSONObject s, JSONObject location) {
        JSONObject out = copy(s);
        String id = s.optString("seller_id");
        put(out, "id", id);
        put(out, "store_id", id);
        put(out, "shop_name", s.optString("seller_name"));
        put(out, "logo", s.optString("seller_logo"));
        put(out, "shop_logo", s.optString("seller_logo"));
        put(out, "seller_banner", s.optString("seller_logo"));
        put(out, "notice", s.optString("shop_notice"));
        put(out, "seller_notice", s.optString("shop_notice"));
        put(out, "seller_description", s.optString("shop_notice"));
        put(out, "shop_address", s.optString("address"));
        put(out, "shop_time", s.optString("label_trade_time"));
        put(out, "circular", s.optString("shop_notice"));
        put(out, "check_status", "1");
        JSONArray goods = new JSONArray();
        for (JSONObject g : rows(where(shop.goods, "seller_id", id))) goods.put(goodsJson(shop, g));
        put(out, "goods", goods);
        put(out, "goods_list", goods);
        JSONArray favours = new JSONArray();
        for (JSONObject f : rows(where(shop.favourables, "seller_id", id))) {
            favours.put(obj("name", f.optString("favourable_name"), "type_label", f.optString("type_label")));
        }
        put(out, "favours", favours);
        put(out, "favourable_list", where(shop.favourables, "seller_id", id));
        JSONArray quickpays = where(shop.activities, "store_id", id);
        put(out, "quickpays", quickpays);
        put(out, "quicks", quickpays);
        put(out, "allow_use_quickpay", quickpays.length() > 0 ? 1 : 0);
        JSONObject at = s.optJSONObject("location");
        if (location != null && at != null && location.has("latitude")) {
            double dy = (location.optDouble("latitude", 0) - at.optDouble("latitude", 0)) * 111000;
            double dx = (location.optDouble("longitude", 0) - at.optDouble("longitude", 0)) * 95000;
            put(out, "distance", String.valueOf(Math.round(Math.sqrt(dx * dx + dy * dy))));
        }
        int ranks = 0, n = 0;
        for (JSONObject c : rows(where(shop.comments, "seller_id", id))) { ranks += c.optInt("rank"); n++; }
        String percent = n == 0 ? "100%" : (ranks * 20 / n) + "%";
        put(out, "comment_percent", percent);
        double serverRank = 0, deliveryRank = 0;
        int rated = 0;
        for (JSONObject o : rows(where(shop.orders, "seller_id", id))) {
            if (o.optInt("server_rank") > 0) { serverRank += o.optInt("server_rank"); deliveryRank += o.optInt("delivery_rank"); rated++; }
        }
        put(out, "comment", obj("comment_goods", percent, "comment_server", rated == 0 ? "5.0" : money(serverRank / rated),
                "comment_delivery", rated == 0 ? "5.0" : money(deliveryRank / rated), "comment_percent", percent));
        return out;
    }

    /**
     * Sellers of a category and district (or city) whose name or goods hold the keywords. seller/list
     * takes a seller category (the Stores tab) or a goods category (a goods list); under a goods
     * category, as always with goodsOnly (goods/seller/list), only the sellers with goods of it are
     * listed, and goodsOnly lists each with just those goods.
     */
    private static JSONArray sellersFound(State st, State.Shop shop, JSONObject req, boolean goodsOnly) {
        String cat = req.optString("category_id");
        boolean sellerCategory = !goodsOnly && find(shop.sellerCategories, "id", cat) != null;
        String goodsCategory = sellerCategory ? "" : cat;
        boolean byGoods = !goodsCategory.isEmpty() && !"0".equals(goodsCategory);
        String district = req.optString("district_id");
        String kw = req.optString("keywords").trim().toLowerCase();
        JSONArray out = new JSONArray();
        for (JSONObject s : rows(shop.sellers)) {
            if (sellerCategory && !cat.equals(s.optString("seller_category"))) continue;
            if (!district.isEmpty() && !inRegion(st, s.optString("district"), district)) continue;
            JSONArray hits = new JSONArray();
            for (JSONObject g : rows(where(shop.goods, "seller_id", s.optString("seller_id")))) {
                if ((kw.isEmpty() || g.optString("name").toLowerCase().contains(kw))
                        && inCategory(shop, g, goodsCategory)) hits.put(goodsJson(shop, g));
            }
            boolean nameHit = kw.isEmpty() || s.optString("seller_name").toLowerCase().contains(kw);
            if (goodsOnly || byGoods ? hits.length() == 0 : !nameHit && hits.length() == 0) continue;
            JSONObject seller = sellerJson(shop, s, req.optJSONObject("location"));
            if (goodsOnly) {
                put(seller, "goods", hits);
                put(seller, "goods_list", hits);
            }
            out.put(seller);
        }
        return out;
    }

    /** Whether the region {@code id} is {@code area} or lies in it (a district of a city, ...). */
    private static boolean inRegion(State st, String id, String area) {
        while (!id.isEmpty() && !id.equals(area)) {
            JSONObject r = find(st.regions, "id", id);
            id = r == null ? "" : r.optString("parent_id");
        }
        return !id.isEmpty();
    }

    private static JSONObject merchantConfig(State st, State.Shop shop, JSONObject req, String token) {
        JSONObject s = shop.seller(sellerOf(req));
        if (s == null) return fail(404, "No such seller");
        JSONObject out = sellerJson(shop, s, req.optJSONObject("location"));
        JSONArray sellerGoods = where(shop.goods, "seller_id", s.optString("seller_id"));
        int best = 0, isNew = 0, hot = 0, promotion = 0;
        for (JSONObject g : rows(sellerGoods)) {
            best += g.optInt("is_best"); isNew += g.optInt("is_new"); hot += g.optInt("is_hot");
            if (!g.optString("promote_price").isEmpty()) promotion++;
        }
        put(out, "goods_count", obj("count", sellerGoods.length(), "best_goods", best, "new_goods", isNew,
                "hot_goods", hot, "promote_goods", promotion));
        JSONObject user = st.user(token);
        JSONArray follows = user == null ? null : user.optJSONArray("follow");
        boolean followed = false;
        for (int i = 0; follows != null && i < follows.length(); i++) followed |= s.optString("seller_id").equals(follows.optString(i));
        put(out, "follower", followed ? 1 : 0);
        return ok(out);
    }

    /** The shop's categories that hold goods of the seller, each with only those children. */
    private static JSONObject merchantCategories(State.Shop shop, String sellerId) {
        JSONArray out = new JSONArray();
        for (JSONObject c : rows(shop.categories)) {
            JSONArray kids = new JSONArray();
            for (JSONObject k : rows(c.optJSONArray("children"))) {
                for (JSONObject g : rows(where(shop.goods, "seller_id", sellerId))) {
                    if (g.optString("cat_id").equals(k.optString("id"))) { kids.put(k); break; }
                }
            }
            if (kids.length() > 0) out.put(put(copy(c), "children", kids));
        }
        return ok(out);
    }

    private static JSONArray favourables(State.Shop shop) {
        JSONArray out = new JSONArray();
        for (JSONObject f : rows(shop.favourables)) {
            JSONObject s = shop.seller(f.optString("seller_id"));
            out.put(put(put(copy(f), "seller_name", s == null ? "" : s.optString("seller_name")),
                    "seller_logo", s == null ? "" : s.optString("seller_logo")));
        }
        return out;
    }

    // ---- bonuses ----

    /** A bonus of a user as BONUS reads it, with its type's name and amount and its state (0 unused, 1 used, 2 expired). */
    static JSONObject bonusJson(State.Shop shop, JSONObject b) {
        JSONObject t = find(shop.bonusTypes, "type_id", b.optString("type_id"));
        if (t == null) t = new JSONObject();
        boolean used = !b.optString("order_id").isEmpty();
        boolean expired = !used && today().compareTo(t.optString("use_end_date", "9999")) > 0;
        double amount = t.optDouble("type_money", 0);
        return obj("bonus_id", b.optString("bonus_id"), "bonus_sn", b.optString("bonus_sn"), "type_id", t.optString("type_id"),
                "bonus_name", t.optString("type_name"), "type_name", t.optString("type_name"),
                "bonus_amount", money(amount), "type_money", money(amount), "formatted_bonus_amount", yuan(amount),
                "bonus_money_formated", yuan(amount), "request_amount", money(t.optDouble("min_goods_amount", 0)),
                "formatted_request_amount", yuan(t.optDouble("min_goods_amount", 0)), "seller_id", t.optString("seller_id"),
                "formatted_start_date", t.optString("use_start_date"), "formatted_end_date", t.optString("use_end_date"),
                "bonus_status", used ? 1 : expired ? 2 : 0, "label_bonus_status", used ? "Used" : expired ? "Expired" : "Unused");
    }

    /** bonus_type "allow_use" (unused), "is_used", "expired", or all. */
    private static JSONArray userBonuses(State.Shop shop, String uid, String type) {
        JSONArray out = new JSONArray();
        for (JSONObject b : rows(where(shop.bonuses, "user_id", uid))) {
            JSONObject j = bonusJson(shop, b);
            int s = j.optInt("bonus_status");
            if (type.isEmpty() || "allow_use".equals(type) && s == 0 || "is_used".equals(type) && s == 1
                    || "expired".equals(type) && s == 2) out.put(j);
        }
        return out;
    }

    /** The coupons (bonus types) open to collect, marking those the user already has. */
    private static JSONArray coupons(State st, State.Shop shop, String token) {
        JSONObject user = st.user(token);
        JSONArray out = new JSONArray();
        for (JSONObject t : rows(shop.bonusTypes)) {
            if (t.optInt("receivable") != 1) continue;
            JSONObject s = shop.seller(t.optString("seller_id"));
            boolean has = false;
            for (JSONObject b : rows(where(shop.bonuses, "type_id", t.optString("type_id")))) {
                has |= user != null && user.optString("id").equals(b.optString("user_id"));
            }
            out.put(obj("bonus_type_id", t.optString("type_id"), "type_name", t.optString("type_name"),
                    "bonus_amount", money(t.optDouble("type_money", 0)), "formatted_bonus_amount", yuan(t.optDouble("type_money", 0)),
                    "request_amount", money(t.optDouble("min_goods_amount", 0)), "shop_name", s == null ? "" : s.optString("seller_name"),
                    "seller_id", t.optString("seller_id"), "received_coupon", has ? 1 : 0,
                    "formatted_start_date", t.optString("use_start_date"), "formatted_end_date", t.optString("use_end_date")));
        }
        return out;
    }

    private static JSONObject receiveCoupon(State st, State.Shop shop, JSONObject req, String uid) {
        JSONObject t = find(shop.bonusTypes, "type_id", req.optString("bonus_type_id"));
        if (t == null || t.optInt("receivable") != 1) return fail(404, "No such coupon");
        for (JSONObject b : rows(where(shop.bonuses, "type_id", t.optString("type_id")))) {
            if (uid.equals(b.optString("user_id"))) return fail(201, "Coupon already received");
        }
        JSONObject bonus = obj("bonus_id", st.newId(), "type_id", t.optString("type_id"), "user_id", uid, "bonus_sn", "", "order_id", "");
        shop.bonuses.put(bonus);
        return ok(bonusJson(shop, bonus));
    }

    /** Looks up a bonus by its code; with a user, binds it to that user. */
    private static JSONObject bonusBySn(State.Shop shop, JSONObject req, String uid) {
        JSONObject b = find(shop.bonuses, "bonus_sn", req.optString("bonus_sn", req.optString("bonus_code")));
        if (b == null || b.optString("bonus_sn").isEmpty()) return fail(404, "No such bonus");
        if (!b.optString("user_id").isEmpty() && (uid == null || !uid.equals(b.optString("user_id")))) {
            return fail(202, "Bonus already bound");
        }
        if (uid != null) put(b, "user_id", uid);
        return ok(bonusJson(shop, b));
    }

    private static JSONObject validateBonus(State.Shop shop, JSONObject req, String uid) {
        String id = req.optString("bonus_id", req.optString("bonus"));
        JSONObject b = find(shop.bonuses, "bonus_id", id);
        if (b == null) b = find(shop.bonuses, "bonus_sn", id);
        if (b == null || !uid.equals(b.optString("user_id"))) return fail(404, "No such bonus");
        JSONObject j = bonusJson(shop, b);
        if (j.optInt("bonus_status") != 0) return fail(203, "Bonus can not be used");
        return ok(obj("bonus", j.optString("bonus_amount"), "bonus_formated", j.optString("formatted_bonus_amount"), "bonus_id", j.optString("bonus_id")));
    }

    /** Integral is worth 1 yuan per 100 points. */
    private static JSONObject validateIntegral(JSONObject user, JSONObject req) {
        int want = req.optInt("integral");
        if (want < 0 || want > user.optInt("user_points")) return fail(204, "Not enough integral");
        return ok(obj("bonus", money(want / 100.0), "bonus_formated", yuan(want / 100.0), "integral", want));
    }

    // ---- cart ----

    private static List<JSONObject> cartRows(State.Shop shop, String uid, String mode) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : rows(shop.carts)) {
            if (uid.equals(r.optString("user_id")) && mode.equals(r.optString("mode"))) out.add(r);
        }
        return out;
    }

    private static JSONObject cartCreate(State st, State.Shop shop, JSONObject req, String uid, String mode) {
        String id = req.optString("goods_id", req.optString("goods_sn"));
        JSONObject g = shop.goods(id);
        if (g == null) return fail(404, "No such goods");
        int number = Math.max(1, req.optInt("number", 1));
        String spec = req.optJSONArray("spec") == null ? "" : req.optJSONArray("spec").toString();
        JSONObject row = null;
        for (JSONObject r : cartRows(shop, uid, mode)) {
            if (r.optString("goods_id").equals(g.optString("goods_id")) && r.optString("spec").equals(spec)) row = r;
        }
        int total = number + (row == null ? 0 : row.optInt("goods_number"));
        if (total > g.optInt("goods_number")) return fail(301, "Not enough stock");
        if (row == null) {
            row = obj("rec_id", st.newId(), "user_id", uid, "mode", mode, "goods_id", g.optString("goods_id"),
                    "seller_id", g.optString("seller_id"), "spec", spec, "is_checked", 1, "rec_type", req.optString("rec_type"));
            shop.carts.put(row);
        }
        put(row, "goods_number", total);
        JSONObject answer = cart(shop, uid, mode, req);
        put(answer.optJSONObject("data"), "rec_id", row.optString("rec_id"));
        return answer;
    }

    private static JSONObject cartUpdate(State.Shop shop, JSONObject req, String uid, String mode) {
        JSONObject row = cartRow(shop, uid, mode, req.optString("rec_id"));
        if (row == null) return fail(404, "No such cart goods");
        int number = req.optInt("new_number");
        JSONObject g = shop.goods(row.optString("goods_id"));
        if (number > g.optInt("goods_number")) return fail(301, "Not enough stock");
        if (number <= 0) State.remove(shop.carts, row); else put(row, "goods_number", number);
        return cart(shop, uid, mode, req);
    }

    private static JSONObject cartRow(State.Shop shop, String uid, String mode, String recId) {
        for (JSONObject r : cartRows(shop, uid, mode)) {
            if (r.optString("rec_id").equals(recId)) return r;
        }
        return null;
    }

    private static JSONObject cartDelete(State.Shop shop, JSONObject req, String uid, String mode) {
        for (String id : req.optString("rec_id").split(",")) {
            JSONObject row = cartRow(shop, uid, mode, id.trim());
            if (row != null) State.remove(shop.carts, row);
        }
        return cart(shop, uid, mode, req);
    }

    /** rec_id "1,2" with is_checked "1,0" (one flag for each) or a single flag for all. */
    private static JSONObject cartChecked(State.Shop shop, JSONObject req, String uid, String mode) {
        String[] ids = req.optString("rec_id").split(",");
        String[] flags = req.optString("is_checked").split(",");
        for (int i = 0; i < ids.length; i++) {
            JSONObject row = cartRow(shop, uid, mode, ids[i].trim());
            if (row != null) put(row, "is_checked", Integer.parseInt(flags[Math.min(i, flags.length - 1)].trim()));
        }
        return cart(shop, uid, mode, req);
    }

    /** A cart row as GOODS_LIST reads it. */
    private static JSONObject cartGoods(State.Shop shop, JSONObject r) {
        JSONObject g = shop.goods(r.optString("goods_id"));
        double p = price(g);
        int n = r.optInt("goods_number");
        boolean short_ = n > g.optInt("goods_number");
        String seller = shop.seller(g.optString("seller_id")).optString("seller_name");
        return obj("rec_id", r.optString("rec_id"), "goods_id", g.optString("goods_id"), "goods_sn", g.optString("goods_sn"),
                "goods_name", g.optString("name"), "name", g.optString("name"), "img", photo(g.optString("picture")),
                "goods_number", n, "goods_price", money(p), "formated_goods_price", yuan(p),
                "market_price", money(g.optDouble("market_price", 0)), "formated_market_price", yuan(g.optDouble("market_price", 0)),
                "subtotal", money(p * n), "formated_subtotal", yuan(p * n), "is_checked", String.valueOf(r.optInt("is_checked")),
                "is_disabled", short_ ? 1 : 0, "disabled_label", short_ ? "Out of stock" : "",
                "attr", attrText(r.optString("spec")), "goods_attr", new JSONArray(), "seller_id", g.optString("seller_id"),
                "rec_type", r.optString("rec_type"), "store_name", seller, "seller_name", seller);
    }

    /** The seller's offers as cart promotions (TitledType: id, title, type, type_label). */
    private static JSONArray promotions(State.Shop shop, String sellerId) {
        JSONArray out = new JSONArray();
        for (JSONObject f : rows(where(shop.favourables, "seller_id", sellerId))) {
            out.put(obj("id", f.optString("act_id"), "title", f.optString("favourable_name"), "type", f.optString("type"),
                    "type_label", f.optString("type_label")));
        }
        return out;
    }

    private static String attrText(String spec) {
        return spec.isEmpty() ? "" : spec.replace("[", "").replace("]", "").replace("\"", "");
    }

    /** Sums the checked rows: goods amount, counts, and whether the seller's minimum amount is met. */
    private static JSONObject total(List<JSONObject> goods, double minAmount) {
        double amount = 0, market = 0;
        int number = 0;
        for (JSONObject g : goods) {
            if (!"1".equals(g.optString("is_checked"))) continue;
            amount += g.optDouble("goods_price", 0) * g.optInt("goods_number");
            market += g.optDouble("market_price", 0) * g.optInt("goods_number");
            number += g.optInt("goods_number");
        }
        double shortBy = Math.max(0, minAmount - amount);
        return obj("goods_price", money(amount), "formatted_goods_price", yuan(amount), "goods_amount", money(amount),
                "market_price", money(market), "saving", yuan(market - amount),
                "save_rate", market == 0 ? "0%" : Math.round((market - amount) * 100 / market) + "%",
                "real_goods_count", goods.size(), "virtual_goods_count", 0, "goods_number", number,
                "discount", "0.00", "discount_formated", yuan(0), "formatted_discount", yuan(0),
                "meet_min_amount", shortBy == 0 ? "1" : "0", "short_amount", money(shortBy),
                "label_short_amount", shortBy == 0 ? "" : "Add " + yuan(shortBy) + " to order");
    }

    /**
     * The user's cart grouped by seller (cart_list: seller_id, seller_name, manage_mode, local,
     * goods_list, total) with the total of all; store_id/seller_id narrows it to one seller.
     */
    private static JSONObject cart(State.Shop shop, String uid, String mode, JSONObject req) {
        String only = sellerOf(req);
        JSONArray sellers = new JSONArray();
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject s : rows(shop.sellers)) {
            String sid = s.optString("seller_id");
            if (!only.isEmpty() && !only.equals(sid)) continue;
            List<JSONObject> goods = new ArrayList<>();
            for (JSONObject r : cartRows(shop, uid, mode)) {
                if (sid.equals(r.optString("seller_id"))) goods.add(cartGoods(shop, r));
            }
            if (goods.isEmpty()) continue;
            all.addAll(goods);
            sellers.put(obj("seller_id", sid, "seller_name", s.optString("seller_name"), "manage_mode", s.optString("manage_mode"),
                    "local", "self".equals(s.optString("manage_mode")) ? 1 : 0, "seller_logo", s.optString("seller_logo"),
                    "goods_list", new JSONArray(goods), "total", total(goods, s.optDouble("min_goods_amount", 0)),
                    "out_of_range", 0, "promotions", promotions(shop, sid)));
        }
        return ok(obj("cart_list", sellers, "total", total(all, 0)));
    }

    // ---- checkout and orders ----

    private static List<JSONObject> checkoutRows(State.Shop shop, JSONObject req, String uid, String mode) {
        String cartMode = "storebuy".equals(mode) ? "storebuy" : "cart";
        String ids = "," + req.optString("rec_id").replace(" ", "") + ",";
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : cartRows(shop, uid, cartMode)) {
            if (ids.equals(",,") ? r.optInt("is_checked") == 1 : ids.contains("," + r.optString("rec_id") + ",")) out.add(r);
        }
        return out;
    }

    private static JSONObject defaultAddress(State st, String uid, String addressId) {
        JSONObject chosen = null;
        for (JSONObject a : rows(where(st.addresses, "user_id", uid))) {
            if (a.optString("id").equals(addressId) || chosen == null && a.optInt("default_address") == 1) chosen = a;
        }
        if (chosen == null && where(st.addresses, "user_id", uid).length() > 0) chosen = where(st.addresses, "user_id", uid).optJSONObject(0);
        return chosen;
    }

    private static JSONObject checkOrder(State st, State.Shop shop, JSONObject req, JSONObject user, String mode) {
        String uid = user.optString("id");
        List<JSONObject> rowsIn = checkoutRows(shop, req, uid, mode);
        if (rowsIn.isEmpty()) return fail(302, "No goods to check out");
        JSONArray goods = new JSONArray();
        double amount = 0;
        for (JSONObject r : rowsIn) {
            JSONObject g = cartGoods(shop, r);
            goods.put(g);
            amount += g.optDouble("goods_price", 0) * g.optInt("goods_number");
        }
        JSONArray usable = new JSONArray();
        for (JSONObject b : rows(userBonuses(shop, uid, "allow_use"))) {
            if (b.optDouble("request_amount", 0) <= amount) usable.put(b);
        }
        JSONObject address = defaultAddress(st, uid, req.optString("address_id"));
        int maxIntegral = Math.min(user.optInt("user_points"), (int) (amount * 10));
        JSONArray shippings = "default".equals(mode) ? shop.shippings : new JSONArray();
        JSONObject data = obj("checkorder_mode", mode, "consignee", address == null ? new JSONObject() : addressJson(address, null),
                "goods_list", goods, "shipping_list", shippings, "payment_list", shop.payments,
                "allow_use_bonus", usable.length() > 0 ? "1" : "0", "bonus", usable,
                "your_integral", user.optString("user_points"), "allow_use_integral", "1", "order_max_integral", String.valueOf(maxIntegral),
                "integral_scale", "1", "discount", "0", "discount_formated", yuan(0), "allow_can_invoice", "1",
                "inv_content_list", new JSONArray().put(obj("label", "Goods", "value", "Goods")).put(obj("label", "Office supplies", "value", "Office supplies")),
                "inv_type_list", new JSONArray().put(obj("label", "Personal", "value", "personal")).put(obj("label", "Company", "value", "company")),
                "total", total(new ArrayList<JSONObject>(rows(goods)), 0), "your_surplus", user.optString("user_money"),
                "balance_type", "storepickup".equals(mode) ? 1003 : 1002);
        if ("storepickup".equals(mode)) {
            JSONObject seller = shop.seller(shop.goods(rowsIn.get(0).optString("goods_id")).optString("seller_id"));
            put(data, "store_info", obj("store_name", seller.optString("seller_name"), "store_address", seller.optString("address"),
                    "shop_kf_mobile", seller.optString("telephone"), "location", seller.optJSONObject("location")));
            JSONArray dates = new JSONArray();
            java.util.Calendar day = java.util.Calendar.getInstance();
            for (int i = 0; i < 3; i++, day.add(java.util.Calendar.DATE, 1)) {
                JSONArray times = new JSONArray().put(obj("start_time", "10:00", "end_time", "12:00"))
                        .put(obj("start_time", "14:00", "end_time", "18:00"));
                dates.put(obj("date", new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()), "time", times));
            }
            put(data, "shipping_date", dates);
        }
        return ok(data);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static JSONObject log(String code, String label) {
        String time = now();
        return obj("status", code, "status_code", code, "order_status", code, "label_order_status", label, "status_label", label,
                "time", time, "log_time", time, "formated_add_time", time, "note", label, "log_text", label);
    }

    private static String statusLabel(String code) {
        switch (code) {
            case "await_pay": return "Awaiting payment";
            case "await_ship": return "Awaiting shipment";
            case "shipped": return "Shipped";
            case "finished": return "Finished";
            case "canceled": return "Canceled";
            case "refunded": return "Refunded";
            default: return code;
        }
    }

    /** Places one order per seller of the chosen cart rows, takes them out of the cart and the stock, and uses the bonus and integral. */
    private static JSONObject flowDone(State st, State.Shop shop, JSONObject req, JSONObject user, String mode) {
        String uid = user.optString("id");
        List<JSONObject> rowsIn = checkoutRows(shop, req, uid, mode);
        if (rowsIn.isEmpty()) return fail(302, "No goods to check out");
        JSONObject payment = find(shop.payments, "pay_id", req.optString("pay_id"));
        if (payment == null) return fail(303, "Choose a payment");
        JSONObject shipping = find(shop.shippings, "shipping_id", req.optString("shipping_id"));
        if ("default".equals(mode) && shipping == null) shipping = shop.shippings.optJSONObject(0);
        JSONObject address = defaultAddress(st, uid, req.optString("address_id"));
        if ("default".equals(mode) && address == null) return fail(304, "Add a delivery address");
        double goodsAmount = 0;
        JSONArray goods = new JSONArray();
        for (JSONObject r : rowsIn) {
            JSONObject g = shop.goods(r.optString("goods_id"));
            if (r.optInt("goods_number") > g.optInt("goods_number")) return fail(301, "Not enough stock: " + g.optString("name"));
            goodsAmount += price(g) * r.optInt("goods_number");
            goods.put(put(orderGoods(g, r.optInt("goods_number"), r.optString("spec")), "rec_id", r.optString("rec_id")));
        }
        double bonusMoney = 0;
        JSONObject bonus = find(shop.bonuses, "bonus_id", req.optString("bonus_id", req.optString("bonus")));
        if (bonus != null && uid.equals(bonus.optString("user_id"))) {
            JSONObject j = bonusJson(shop, bonus);
            if (j.optInt("bonus_status") == 0 && j.optDouble("request_amount", 0) <= goodsAmount) bonusMoney = j.optDouble("bonus_amount", 0);
            else bonus = null;
        } else {
            bonus = null;
        }
        int integral = Math.max(0, Math.min(req.optInt("integral"), user.optInt("user_points")));
        double shippingFee = shipping == null ? 0 : shipping.optDouble("shipping_fee", 0);
        double amount = Math.max(0, goodsAmount + shippingFee - bonusMoney - integral / 100.0);
        JSONObject first = shop.goods(rowsIn.get(0).optString("goods_id"));
        JSONObject seller = shop.seller(first.optString("seller_id"));
        String orderId = st.newId();
        String code = "pay_cod".equals(payment.optString("pay_code")) || amount == 0 ? "await_ship" : "await_pay";
        JSONArray logs = new JSONArray().put(log("place_order", "Order placed"));
        if ("await_ship".equals(code)) logs.put(log("payed", "Awaiting shipment"));
        JSONObject order = obj("order_id", orderId, "order_sn", "2024" + orderId, "user_id", uid, "order_mode", mode,
                "label_order_mode", "default".equals(mode) ? "" : mode, "seller_id", seller.optString("seller_id"),
                "seller_name", seller.optString("seller_name"), "store_id", seller.optString("seller_id"),
                "store_name", seller.optString("seller_name"), "store_logo", seller.optString("seller_logo"),
                "service_phone", seller.optString("telephone"), "store_address", seller.optString("address"),
                "order_status_code", code, "label_order_status", statusLabel(code), "order_time", now(), "formated_add_time", now(),
                "goods_list", goods, "goods_number", rowsIn.size(), "goods_amount", money(goodsAmount),
                "shipping_fee", money(shippingFee), "bonus", money(bonusMoney), "bonus_id", bonus == null ? "" : bonus.optString("bonus_id"),
                "integral", integral, "integral_money", money(integral / 100.0), "discount", money(0),
                "order_amount", money(amount), "total_fee", money(amount), "pay_id", payment.optString("pay_id"),
                "pay_code", payment.optString("pay_code"), "pay_name", payment.optString("pay_name"),
                "shipping_id", shipping == null ? "" : shipping.optString("shipping_id"),
                "shipping_code", shipping == null ? "ship_cac" : shipping.optString("shipping_code"),
                "shipping_name", shipping == null ? "Pickup at the store" : shipping.optString("shipping_name"),
                "postscript", req.optString("postscript"), "inv_payee", req.optString("inv_payee"), "invoice_title", req.optString("inv_payee"),
                "need_inv", req.optInt("need_inv"), "best_time", req.optString("best_time"), "shipping_time", req.optString("pickup_time", req.optString("best_time")),
                "take_type", "default".equals(mode) ? "" : "Collect in store", "merchant_id", seller.optString("seller_id"),
                "longitude", seller.optJSONObject("location").optString("longitude"), "latitude", seller.optJSONObject("location").optString("latitude"),
                "inv_content", req.optString("inv_content"), "inv_type", req.optString("inv_type"),
                "take_code", "default".equals(mode) ? "" : String.valueOf(100000 + Integer.parseInt(orderId)),
                "order_status_log", logs, "comment_status", 0);
        if (address != null) {
            for (String k : new String[]{"consignee", "mobile", "address", "address_info", "province", "city", "district", "street",
                    "province_name", "city_name", "district_name", "street_name"}) put(order, k, address.optString(k));
        }
        shop.orders.put(order);
        for (JSONObject r : rowsIn) {
            JSONObject g = shop.goods(r.optString("goods_id"));
            put(g, "goods_number", g.optInt("goods_number") - r.optInt("goods_number"));
            put(g, "sales", g.optInt("sales") + r.optInt("goods_number"));
            State.remove(shop.carts, r);
        }
        if (bonus != null) put(bonus, "order_id", orderId);
        put(user, "user_points", String.valueOf(user.optInt("user_points") - integral));
        if ("await_ship".equals(code) && "default".equals(mode)) AdminRoutes.newExpress(st, shop, order);
        return ok(obj("order_id", orderId, "order_sn", order.optString("order_sn"), "order_info", orderInfo(order)));
    }

    /** What the pay screens read of an order: ORDER_INFO. */
    private static JSONObject orderInfo(JSONObject order) {
        return obj("order_id", order.optString("order_id"), "order_sn", order.optString("order_sn"),
                "pay_code", order.optString("pay_code"), "pay_name", order.optString("pay_name"),
                "order_amount", order.optString("order_amount"), "formated_order_amount", yuan(order.optDouble("order_amount", 0)),
                "formatted_order_amount", yuan(order.optDouble("order_amount", 0)),
                "subject", order.optString("store_name"), "desc", order.optString("order_sn"), "pay_status", "unpaid");
    }

    /** An order's goods as ORDER_GOODS_LIST reads it. */
    private static JSONObject orderGoods(JSONObject g, int number, String spec) {
        double p = price(g);
        return obj("goods_id", g.optString("goods_id"), "name", g.optString("name"), "goods_name", g.optString("name"),
                "img", photo(g.optString("picture")), "goods_number", number, "goods_price", money(p),
                "formated_goods_price", yuan(p), "formated_shop_price", yuan(p), "subtotal", money(p * number),
                "formated_subtotal", yuan(p * number), "attr", attrText(spec), "goods_attr", new JSONArray(),
                "goods_attr_id", "", "is_commented", 0, "seller_id", g.optString("seller_id"));
    }

    /** An order as the list (GOODORDER) and the detail (OrderInfo) read it. */
    private static JSONObject orderJson(JSONObject order) {
        JSONObject out = copy(order);
        out.remove("user_id");
        double amount = order.optDouble("order_amount", 0);
        put(out, "formated_total_fee", yuan(order.optDouble("total_fee", amount)));
        put(out, "formated_order_amount", yuan(amount));
        put(out, "formated_goods_amount", yuan(order.optDouble("goods_amount", 0)));
        put(out, "formated_shipping_fee", yuan(order.optDouble("shipping_fee", 0)));
        put(out, "formated_bonus", yuan(order.optDouble("bonus", 0)));
        put(out, "formated_integral_money", yuan(order.optDouble("integral_money", 0)));
        put(out, "formated_discount", yuan(order.optDouble("discount", 0)));
        put(out, "formated_total_discount", yuan(order.optDouble("discount", 0) + order.optDouble("bonus", 0) + order.optDouble("integral_money", 0)));
        put(out, "order_status_str", "await_pay".equals(order.optString("order_status_code")) ? "unpaid" : order.optString("label_order_status"));
        put(out, "order_info", orderInfo(order));
        put(out, "create_time", order.optString("order_time"));
        put(out, "formated_integral", yuan(order.optDouble("integral_money", 0)));
        put(out, "formated_invoice_fee", yuan(0));
        put(out, "invoice_amount", money(0));
        put(out, "formatted_freight", yuan(order.optDouble("shipping_fee", 0)));
        put(out, "goods_total_cost", money(order.optDouble("goods_amount", 0)));
        put(out, "total_price", money(amount));
        put(out, "total_price_formatted", yuan(amount));
        put(out, "paid_amount", order.optString("paid_amount", "0.00"));
        put(out, "receive_code", order.optString("take_code"));
        put(out, "receive_time", order.optString("receive_time"));
        put(out, "retreat_goods_amount", money(order.optDouble("goods_amount", 0)));
        put(out, "append_comment_status", 0);
        if (!order.has("title")) put(out, "title", order.optString("store_name"));
        // the lists offer "pay now" for order_status 0 (unconfirmed, not paid yet)
        put(out, "order_status", "await_pay".equals(order.optString("order_status_code")) ? "0" : "1");
        for (String level : new String[]{"province", "city", "district", "street"}) {
            if (order.has(level + "_name")) put(out, level, order.optString(level + "_name"));
        }
        return out;
    }

    /** type: "await_pay", "await_ship", "shipped", "finished", "allow_comment", "unconfirmed" (refunds) or all. */
    private static JSONArray orderList(State.Shop shop, String uid, JSONObject req) {
        String type = req.optString("type");
        String kw = req.optString("keywords").trim().toLowerCase();
        JSONArray out = new JSONArray();
        List<JSONObject> mine = rows(where(shop.orders, "user_id", uid));
        Collections.reverse(mine);
        for (JSONObject o : mine) {
            if ("quickpay".equals(o.optString("order_mode"))) continue;
            String code = o.optString("order_status_code");
            boolean match = type.isEmpty() || type.equals(code)
                    || "allow_comment".equals(type) && "finished".equals(code) && o.optInt("comment_status") == 0
                    || "unconfirmed".equals(type) && !where(shop.refunds, "order_id", o.optString("order_id")).toString().equals("[]");
            boolean hasKw = kw.isEmpty() || o.optString("order_sn").contains(kw) || o.optJSONArray("goods_list").toString().toLowerCase().contains(kw);
            if (match && hasKw) out.put(orderJson(o));
        }
        return out;
    }

    private static JSONObject myOrder(State.Shop shop, JSONObject req, String uid) {
        JSONObject o = find(shop.orders, "order_id", req.optString("order_id"));
        return o != null && uid.equals(o.optString("user_id")) ? o : null;
    }

    private static JSONObject orderDetail(State.Shop shop, JSONObject req, String uid) {
        JSONObject o = myOrder(shop, req, uid);
        if (o == null) return fail(404, "No such order");
        JSONObject out = orderJson(o);
        JSONArray logs = new JSONArray();
        List<JSONObject> list = rows(o.optJSONArray("order_status_log"));
        Collections.reverse(list);
        for (JSONObject l : list) logs.put(l);
        put(out, "order_status_log", logs);
        put(out, "invoice_no", o.optString("invoice_no"));
        JSONArray refunds = where(shop.refunds, "order_id", o.optString("order_id"));
        if (refunds.length() > 0) {
            JSONObject r = refunds.optJSONObject(refunds.length() - 1);
            put(out, "refund_info", obj("refund_type", r.optString("refund_type"), "label_refund_type", r.optString("label_refund_type"),
                    "refund_sn", r.optString("refund_sn"), "refund_status", r.optString("refund_status"),
                    "label_refund_status", r.optString("label_refund_status"), "refund_goods_amount", r.optString("refund_goods_amount"),
                    "refund_inv_tax", r.optString("refund_inv_tax"), "refund_integral", r.optString("refund_integral"),
                    "shipping_fee", r.optString("refund_shipping_fee"), "refund_total_amount", r.optString("refund_total_amount"),
                    "reason", r.optString("reason"), "return_images", r.optJSONArray("return_images"),
                    "refused_reasons", r.optJSONArray("refused_reasons"), "times", r.optString("formated_add_time"),
                    "dates", r.optString("formated_add_time")));
        }
        return ok(out);
    }

    /** Moves an order from one state to the next (cancel: back to stock; receipt: finished). */
    private static JSONObject orderMove(State.Shop shop, JSONObject req, String uid, String from, String to, String logCode) {
        JSONObject o = myOrder(shop, req, uid);
        if (o == null) return fail(404, "No such order");
        String code = o.optString("order_status_code");
        boolean allowed = code.equals(from) || "finished".equals(to) && "await_ship".equals(code) && !o.optString("express_id").isEmpty();
        if (!allowed) return fail(305, "The order is " + statusLabel(code));
        put(o, "order_status_code", to);
        put(o, "label_order_status", statusLabel(to));
        o.optJSONArray("order_status_log").put(log(logCode, statusLabel(to)));
        if ("canceled".equals(to)) {
            for (JSONObject item : rows(o.optJSONArray("goods_list"))) {
                JSONObject g = shop.goods(item.optString("goods_id"));
                if (g != null) put(g, "goods_number", g.optInt("goods_number") + item.optInt("goods_number"));
            }
            JSONObject bonus = find(shop.bonuses, "bonus_id", o.optString("bonus_id"));
            if (bonus != null && !o.optString("bonus_id").isEmpty()) put(bonus, "order_id", "");
        }
        return ok(null);
    }

    private static JSONObject orderUpdate(State.Shop shop, JSONObject req, String uid) {
        JSONObject o = myOrder(shop, req, uid);
        if (o == null) return fail(404, "No such order");
        JSONObject p = find(shop.payments, "pay_id", req.optString("pay_id"));
        if (p == null) return fail(303, "No such payment");
        if (!"await_pay".equals(o.optString("order_status_code"))) return fail(305, "The order is paid");
        put(o, "pay_id", p.optString("pay_id"));
        put(o, "pay_code", p.optString("pay_code"));
        put(o, "pay_name", p.optString("pay_name"));
        return ok(orderInfo(o));
    }

    private static JSONObject orderReminder(State.Shop shop, JSONObject req, String uid) {
        JSONObject o = myOrder(shop, req, uid);
        if (o == null) return fail(404, "No such order");
        if (!"await_ship".equals(o.optString("order_status_code"))) return fail(305, "The order is " + o.optString("label_order_status"));
        put(o, "reminded_at", req.optString("time", now()));
        return ok(null);
    }

    private static JSONObject orderExpress(State.Shop shop, JSONObject req, String uid) {
        JSONObject o = myOrder(shop, req, uid);
        if (o == null) return fail(404, "No such order");
        JSONArray content = new JSONArray();
        for (JSONObject l : rows(o.optJSONArray("order_status_log"))) {
            content.put(obj("time", l.optString("time"), "context", l.optString("label_order_status")));
        }
        boolean signed = "finished".equals(o.optString("order_status_code"));
        return ok(obj("status", signed ? 1 : 0, "content", content, "shipping_name", o.optString("shipping_name"),
                "shipping_number", o.optString("invoice_no")));
    }

    private static JSONObject commentOf(State.Shop shop, JSONObject order, String goodsId) {
        for (JSONObject x : rows(where(shop.comments, "order_id", order.optString("order_id")))) {
            if (x.optString("goods_id").equals(goodsId)) return x;
        }
        return null;
    }

    /** Whether a comment is shown off (the show-order tab): with pictures or a show-order text. */
    private static boolean shownOff(JSONObject c) {
        return c.optJSONArray("picture") != null && c.optJSONArray("picture").length() > 0 || !c.optString("showorder").isEmpty();
    }

    /** The store rating given to an order and its goods, each with whether it is commented (CommentItem). */
    private static JSONObject orderComments(State.Shop shop, JSONObject req, String uid) {
        JSONObject o = myOrder(shop, req, uid);
        if (o == null) return fail(404, "No such order");
        JSONArray goods = new JSONArray();
        for (JSONObject item : rows(o.optJSONArray("goods_list"))) {
            JSONObject c = commentOf(shop, o, item.optString("goods_id"));
            goods.put(obj("goods_id", item.optString("goods_id"), "goods_name", item.optString("name"), "img", item.opt("img"),
                    "goods_price", item.optString("formated_goods_price"), "is_commented", c == null ? 0 : 1,
                    "comment_content", c == null ? "" : c.optString("content"), "comment_rank", c == null ? 0 : c.optInt("rank")));
        }
        return ok(obj("comment_store", obj("server_rank", o.optInt("server_rank"), "delivery_rank", o.optInt("delivery_rank")),
                "comment_goods", goods));
    }

    /** The goods of an order to comment (ORDER_COMMENTS_LIST). */
    private static JSONObject orderCommentList(State.Shop shop, JSONObject req, String uid) {
        JSONObject o = myOrder(shop, req, uid);
        if (o == null) return fail(404, "No such order");
        JSONArray out = new JSONArray();
        for (JSONObject item : rows(o.optJSONArray("goods_list"))) {
            JSONObject c = commentOf(shop, o, item.optString("goods_id"));
            out.put(obj("rec_id", item.optString("rec_id"), "goods_id", item.optString("goods_id"), "goods_name", item.optString("name"),
                    "goods_price", item.optString("formated_goods_price"), "attr", item.optString("attr"), "img", item.opt("img"),
                    "is_commented", c == null ? 0 : 1, "is_showorder", c != null && shownOff(c) ? 1 : 0));
        }
        return ok(out);
    }

    /** A comment on a goods of the user's order (object_id), with the store's service and delivery ranks. */
    private static JSONObject commentCreate(State.Shop shop, JSONObject req, JSONObject user) {
        // from an order's goods list the comment names the goods line (rec_id) instead of goods and order
        for (JSONObject o : rows(where(shop.orders, "user_id", user.optString("id")))) {
            JSONObject line = req.optString("rec_id").isEmpty() ? null : find(o.optJSONArray("goods_list"), "rec_id", req.optString("rec_id"));
            if (line != null) {
                put(req, "order_id", o.optString("order_id"));
                put(req, "object_id", line.optString("goods_id"));
            }
        }
        String goodsId = req.optString("object_id", req.optString("goods_id"));
        JSONObject g = shop.goods(goodsId);
        if (g == null) return fail(404, "No such goods");
        JSONObject o = myOrder(shop, req, user.optString("id"));
        if (o == null) return fail(404, "No such order");
        if (!"finished".equals(o.optString("order_status_code"))) return fail(402, "Comment when the order is finished");
        if (!o.optJSONArray("goods_list").toString().contains("\"goods_id\":\"" + goodsId + "\"")) return fail(403, "The goods is not in this order");
        // a goods already commented takes one show-order text (is_showorder), kept with its comment
        JSONObject commented = commentOf(shop, o, goodsId);
        boolean showOrder = commented != null && req.optInt("is_showorder") == 1 && !shownOff(commented);
        if (commented != null && !showOrder) return fail(404, "Already commented");
        String content = req.optString("content");
        if (content.trim().isEmpty()) return fail(401, "Write a comment");
        if (showOrder) {
            put(commented, "showorder", content);
            return ok(null);
        }
        int rank = Math.max(1, Math.min(5, req.optInt("rank", 5)));
        String name = req.optString("user_name").isEmpty() ? user.optString("name") : req.optString("user_name");
        shop.comments.put(obj("id", String.valueOf(shop.comments.length() + 1), "goods_id", goodsId, "seller_id", g.optString("seller_id"),
                "order_id", o.optString("order_id"), "author", name, "avatar", user.optString("avatar_img"), "content", content,
                "rank", rank, "add_time", now(), "picture", new JSONArray(), "goods_attr", ""));
        if (req.optInt("server_rank") > 0) put(o, "server_rank", req.optInt("server_rank"));
        if (req.optInt("delivery_rank") > 0) put(o, "delivery_rank", req.optInt("delivery_rank"));
        boolean all = true;
        for (JSONObject item : rows(o.optJSONArray("goods_list"))) {
            if (item.optString("goods_id").equals(goodsId)) put(item, "is_commented", 1);
            all &= item.optInt("is_commented") == 1;
        }
        if (all) put(o, "comment_status", 1);
        return ok(null);
    }

    // ---- refunds ----

    /** The reasons for the order's state the app sends as type: a finished order's goods go back ("return"). */
    private static JSONObject refundReasons(State st, JSONObject req) {
        return ok(st.refundReasons.optJSONArray("finished".equals(req.optString("type")) ? "return" : "refund"));
    }

    /** Opens a refund (refund_type "refund": money only, "return": goods back) for an order's goods. */
    private static JSONObject refundApply(State st, State.Shop shop, JSONObject req, String uid) {
        JSONObject o = myOrder(shop, req, uid);
        if (o == null) return fail(404, "No such order");
        String code = o.optString("order_status_code");
        if ("await_pay".equals(code) || "canceled".equals(code)) return fail(501, "The order is " + statusLabel(code));
        for (JSONObject r : rows(where(shop.refunds, "order_id", o.optString("order_id")))) {
            if (!"canceled".equals(r.optString("status"))) return fail(502, "A refund is already open for this order");
        }
        JSONObject reason = null;
        for (String k : new String[]{"refund", "return"}) {
            JSONObject r = find(st.refundReasons.optJSONArray(k), "reason_id", req.optString("reason_id"));
            if (r != null) reason = r;
        }
        if (reason == null) return fail(503, "Choose a reason");
        String type = "return".equals(req.optString("refund_type")) ? "return" : "refund";
        double goodsAmount = o.optDouble("goods_amount", 0);
        double total = o.optDouble("order_amount", 0);
        String sn = "R" + st.newId();
        JSONObject seller = shop.seller(o.optString("seller_id"));
        JSONObject refund = obj("refund_sn", sn, "user_id", uid, "order_id", o.optString("order_id"), "order_sn", o.optString("order_sn"),
                "refund_type", type, "label_refund_type", "return".equals(type) ? "Return goods" : "Refund only",
                "status", "uncheck", "label_status", "Awaiting review", "refund_status", "unrefunded", "label_refund_status", "Not refunded",
                "service_status_code", "going", "label_service_status", "In progress",
                "refund_goods_amount", money(goodsAmount), "refund_inv_tax", money(0), "refund_integral", String.valueOf(o.optInt("integral")),
                "refund_shipping_fee", o.optString("shipping_fee"), "refund_total_amount", money(total),
                "total_refund_amount", yuan(total), "reason", reason.optString("reason_name"), "reason_id", reason.optString("reason_id"),
                "refund_desc", req.optString("refund_description"), "user_address", o.optString("address"),
                "refund_logs", new JSONArray().put(refundLog("Refund requested")), "goods_list", o.optJSONArray("goods_list"),
                "return_images", req.optJSONArray("_uploads") == null ? new JSONArray() : req.optJSONArray("_uploads"),
                "refused_reasons", new JSONArray(),
                "return_way_list", "return".equals(type) ? returnWays(seller, o) : new JSONArray(),
                "store_id", o.optString("seller_id"), "seller_name", o.optString("seller_name"), "store_name", o.optString("store_name"),
                "store_service_phone", seller == null ? "" : seller.optString("telephone"), "formated_add_time", now(),
                "total_goods_number", String.valueOf(o.optJSONArray("goods_list").length()));
        shop.refunds.put(refund);
        return ok(obj("refund_sn", sn));
    }

    /** The shop's side of a refund, as its back office moves it: "agree" to it, or pay it back ("refunded"). */
    static void moveRefund(JSONObject r, String to) {
        if ("refunded".equals(to)) {
            put(r, "refund_status", "refunded");
            put(r, "label_refund_status", "Refunded");
            put(r, "service_status_code", "refunded");
            put(r, "label_service_status", "Refunded");
            r.optJSONArray("refund_logs").put(refundLog("Refunded"));
        } else {
            put(r, "status", to);
            put(r, "label_status", "Agreed");
            r.optJSONArray("refund_logs").put(refundLog("Refund agreed"));
        }
    }

    private static JSONObject refundLog(String text) {
        return obj("log_description", text, "formatted_action_time", now(), "action_time", now(), "label_status", text);
    }

    private static JSONArray returnWays(JSONObject seller, JSONObject order) {
        String name = seller == null ? "" : seller.optString("seller_name");
        String phone = seller == null ? "" : seller.optString("telephone");
        String address = seller == null ? "" : seller.optString("address");
        // a pickup from tomorrow on, on one of the next three days, in the morning or the afternoon
        JSONArray dates = new JSONArray();
        java.util.Calendar day = java.util.Calendar.getInstance();
        for (int i = 0; i < 3; i++) {
            day.add(java.util.Calendar.DATE, 1);
            dates.put(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()));
        }
        JSONArray times = new JSONArray().put(obj("start_time", "09:00", "end_time", "12:00"))
                .put(obj("start_time", "14:00", "end_time", "18:00"));
        return new JSONArray()
                .put(obj("return_way_code", "home", "return_way_name", "Pickup at home", "pickup_address", order.optString("address"),
                        "contact_name", order.optString("consignee"), "contact_phone", order.optString("mobile"),
                        "expect_pickup_date", obj("dates", dates, "times", times)))
                .put(obj("return_way_code", "express", "return_way_name", "Send by express", "recipients", name,
                        "recipient_address", address, "contact_phone", phone))
                .put(obj("return_way_code", "shop", "return_way_name", "Return at the store", "store_name", name,
                        "store_address", address, "contact_phone", phone, "store_service_phone", phone));
    }

    private static JSONArray refundList(State.Shop shop, JSONObject req, String uid) {
        String orderId = req.optString("order_id");
        JSONArray out = new JSONArray();
        for (JSONObject r : rows(where(shop.refunds, "user_id", uid))) {
            if (orderId.isEmpty() || orderId.equals(r.optString("order_id"))) out.put(refundJson(r));
        }
        return out;
    }

    /** A refund as REFUND_DETAIL reads it, its logs newest first (the screens show the first as its state). */
    private static JSONObject refundJson(JSONObject r) {
        JSONObject out = copy(r);
        out.remove("user_id");
        List<JSONObject> logs = rows(r.optJSONArray("refund_logs"));
        Collections.reverse(logs);
        put(out, "refund_logs", new JSONArray(logs));
        return out;
    }

    private static JSONObject myRefund(State.Shop shop, JSONObject req, String uid) {
        JSONObject r = find(shop.refunds, "refund_sn", req.optString("refund_sn"));
        return r != null && uid.equals(r.optString("user_id")) ? r : null;
    }

    private static JSONObject refundDetail(State.Shop shop, JSONObject req, String uid) {
        JSONObject r = myRefund(shop, req, uid);
        return r == null ? fail(404, "No such refund") : ok(refundJson(r));
    }

    private static JSONObject refundCancel(State.Shop shop, JSONObject req, String uid) {
        JSONObject r = myRefund(shop, req, uid);
        if (r == null) return fail(404, "No such refund");
        if ("refunded".equals(r.optString("refund_status"))) return fail(504, "Already refunded");
        put(r, "status", "canceled");
        put(r, "label_status", "Canceled");
        put(r, "service_status_code", "canceled");
        put(r, "label_service_status", "Canceled");
        r.optJSONArray("refund_logs").put(refundLog("Refund canceled"));
        return ok(null);
    }

    /** Chooses how goods go back: "home" pickup, "express" (with the parcel number) or "shop". */
    private static JSONObject returnWay(State.Shop shop, JSONObject req, String uid, String way) {
        JSONObject r = myRefund(shop, req, uid);
        if (r == null) return fail(404, "No such refund");
        if (!"return".equals(r.optString("refund_type"))) return fail(505, "This refund returns no goods");
        JSONObject info = copy(req);
        info.remove("token");
        info.remove("device");
        put(info, "return_way_code", way);
        JSONObject w = find(r.optJSONArray("return_way_list"), "return_way_code", way);
        put(info, "return_way_name", w == null ? way : w.optString("return_way_name"));
        put(r, "selected_returnway_info", info);
        put(r, "label_status", "Goods being returned");
        r.optJSONArray("refund_logs").put(refundLog("Return way chosen: " + info.optString("return_way_name")));
        return ok(null);
    }

    private static JSONObject payRecord(State.Shop shop, JSONObject req, String uid) {
        JSONObject r = myRefund(shop, req, uid);
        if (r == null) return fail(404, "No such refund");
        boolean done = "refunded".equals(r.optString("refund_status"));
        double amount = r.optDouble("refund_total_amount", 0);
        return ok(obj("refund_sn", r.optString("refund_sn"), "back_integral", r.optString("refund_integral"),
                "back_amount", money(amount), "format_back_amount", yuan(amount), "back_account", "Original payment",
                "back_status", done ? "1" : "0", "label_back_status", done ? "Refunded" : "Awaiting refund",
                "back_logs", r.optJSONArray("refund_logs")));
    }

    // ---- addresses ----

    /** An address as ADDRESS reads it; local is 1 when it lies in the city asked about. */
    static JSONObject addressJson(JSONObject a, String cityId) {
        JSONObject out = copy(a);
        out.remove("user_id");
        put(out, "local", cityId == null || cityId.isEmpty() || cityId.equals(a.optString("city")) ? 1 : 0);
        return out;
    }

    private static JSONObject addressList(State st, JSONObject req, String uid) {
        JSONArray out = new JSONArray();
        for (JSONObject a : rows(where(st.addresses, "user_id", uid))) out.put(addressJson(a, req.optString("city_id")));
        return Answers.page(out, req);
    }

    private static JSONObject myAddress(State st, JSONObject req, String uid) {
        JSONObject a = find(st.addresses, "id", req.optString("address_id"));
        return a != null && uid.equals(a.optString("user_id")) ? a : null;
    }

    private static JSONObject addressInfo(State st, JSONObject req, String uid) {
        JSONObject a = myAddress(st, req, uid);
        return a == null ? fail(404, "No such address") : ok(addressJson(a, req.optString("city_id")));
    }

    /** Adds an address, or updates the one of address_id; the names of its regions are filled in. */
    private static JSONObject addressSave(State st, JSONObject req, String uid, String id) {
        JSONObject in = req.optJSONObject("address");
        if (in == null) return fail(601, "No address given");
        if (in.optString("consignee").trim().isEmpty() || in.optString("mobile", in.optString("tel")).trim().isEmpty()) {
            return fail(602, "Consignee and mobile are needed");
        }
        JSONObject a;
        if (id == null) {
            a = obj("id", st.newId(), "user_id", uid, "default_address", where(st.addresses, "user_id", uid).length() == 0 ? 1 : 0);
            st.addresses.put(a);
        } else {
            a = myAddress(st, req, uid);
            if (a == null) return fail(404, "No such address");
        }
        for (String k : new String[]{"consignee", "mobile", "tel", "email", "zipcode", "address", "address_info", "best_time",
                "sign_building", "province", "city", "district", "street"}) {
            if (in.has(k)) put(a, k, in.optString(k));
        }
        if (in.optJSONObject("location") != null) put(a, "location", in.optJSONObject("location"));
        for (String level : new String[]{"province", "city", "district", "street"}) {
            JSONObject r = find(st.regions, "id", a.optString(level));
            put(a, level + "_id", a.optString(level));
            put(a, level + "_name", r == null ? "" : r.optString("name"));
        }
        put(a, "country", "1");
        put(a, "country_name", "China");
        String makeDefault = in.optString("set_default");
        if ("true".equals(makeDefault) || "1".equals(makeDefault)) {
            for (JSONObject o : rows(where(st.addresses, "user_id", uid))) put(o, "default_address", o == a ? 1 : 0);
        }
        return ok(obj("address_id", a.optString("id")));
    }

    private static JSONObject addressDelete(State st, JSONObject req, String uid) {
        JSONObject a = myAddress(st, req, uid);
        if (a == null) return fail(404, "No such address");
        State.remove(st.addresses, a);
        JSONArray left = where(st.addresses, "user_id", uid);
        if (a.optInt("default_address") == 1 && left.length() > 0) put(left.optJSONObject(0), "default_address", 1);
        return ok(null);
    }

    private static JSONObject addressDefault(State st, JSONObject req, String uid) {
        JSONObject a = myAddress(st, req, uid);
        if (a == null) return fail(404, "No such address");
        for (JSONObject o : rows(where(st.addresses, "user_id", uid))) put(o, "default_address", o == a ? 1 : 0);
        return ok(null);
    }

    // ---- quick pay and deposits ----

    private static JSONObject quickpayActivities(State.Shop shop, JSONObject req) {
        JSONArray list = where(shop.activities, "store_id", sellerOf(req));
        JSONObject answer = Answers.page(list, req);
        put(answer, "data", obj("activity_list", answer.optJSONArray("data")));
        return answer;
    }

    /** The discount an activity gives on an amount: "discount" (rate), "reduced" (fixed off at a threshold) or "everyreduced". */
    private static double discountOf(JSONObject a, double amount) {
        switch (a.optString("activity_type")) {
            case "discount": return amount * (1 - a.optDouble("rate", 1));
            case "reduced": return amount >= a.optDouble("threshold", 0) ? a.optDouble("off", 0) : 0;
            case "everyreduced":
                double t = a.optDouble("threshold", 0);
                return t <= 0 ? 0 : Math.floor(amount / t) * a.optDouble("off", 0);
            default: return 0;
        }
    }

    private static JSONObject quickpayCheck(State.Shop shop, JSONObject req, JSONObject user) {
        double amount = req.optDouble("goods_amount", 0);
        double exclude = "1".equals(req.optString("is_exclude_amount")) ? req.optDouble("exclude_amount", 0) : 0;
        if (amount <= 0 || exclude > amount) return fail(701, "Enter the amount to pay");
        JSONArray list = new JSONArray();
        JSONArray bonuses = userBonuses(shop, user.optString("id"), "allow_use");
        JSONObject best = null;
        for (JSONObject a : rows(where(shop.activities, "store_id", sellerOf(req)))) {
            double off = discountOf(a, amount - exclude);
            JSONObject out = copy(a);
            put(out, "goods_amount", money(amount));
            put(out, "exclude_amount", money(exclude));
            put(out, "discount", money(off));
            put(out, "formated_discount", yuan(off));
            put(out, "is_favorable", "0");
            put(out, "is_allow_use", off > 0 ? "1" : "0");
            put(out, "user_integral", user.optString("user_points"));
            put(out, "order_max_integral", String.valueOf(Math.min(user.optInt("user_points"), (int) ((amount - off) * 10))));
            put(out, "bonus_list", "1".equals(a.optString("allow_use_bonus")) ? bonuses : new JSONArray());
            put(out, "payment_list", shop.payments);
            if (off > 0 && (best == null || off > best.optDouble("discount"))) best = out;
            list.put(out);
        }
        // the one activity applied (the screen shows it chosen): the first that takes most off
        if (best != null) put(best, "is_favorable", "1");
        return ok(obj("goods_amount", money(amount), "exclude_amount", money(exclude), "user_integral", user.optString("user_points"),
                "order_max_integral", String.valueOf(Math.min(user.optInt("user_points"), (int) (amount * 10))), "activity_list", list));
    }

    private static JSONObject quickpayDone(State st, State.Shop shop, JSONObject req, JSONObject user) {
        double amount = req.optDouble("goods_amount", 0);
        double exclude = "1".equals(req.optString("is_exclude_amount")) ? req.optDouble("exclude_amount", 0) : 0;
        JSONObject seller = shop.seller(sellerOf(req));
        if (seller == null) return fail(404, "No such store");
        if (amount <= 0 || exclude > amount) return fail(701, "Enter the amount to pay");
        JSONObject a = find(shop.activities, "activity_id", req.optString("activity_id"));
        double off = a == null ? 0 : discountOf(a, amount - exclude);
        double bonusMoney = 0;
        JSONObject bonus = find(shop.bonuses, "bonus_id", req.optString("bonus_id"));
        if (bonus != null && user.optString("id").equals(bonus.optString("user_id")) && bonusJson(shop, bonus).optInt("bonus_status") == 0) {
            bonusMoney = bonusJson(shop, bonus).optDouble("bonus_amount", 0);
        } else {
            bonus = null;
        }
        int integral = Math.max(0, Math.min(req.optInt("integral"), user.optInt("user_points")));
        double due = Math.max(0, amount - off - bonusMoney - integral / 100.0);
        String orderId = st.newId();
        JSONObject order = obj("order_id", orderId, "order_sn", "Q2024" + orderId, "user_id", user.optString("id"), "order_mode", "quickpay",
                "label_order_mode", "Quick pay", "store_id", seller.optString("seller_id"), "seller_id", seller.optString("seller_id"),
                "store_name", seller.optString("seller_name"), "seller_name", seller.optString("seller_name"),
                "store_logo", seller.optString("seller_logo"), "activity_id", a == null ? "" : a.optString("activity_id"),
                "title", a == null ? JSONObject.NULL : a.optString("title"), "goods_amount", money(amount), "exclude_amount", money(exclude),
                "discount", money(off), "bonus", money(bonusMoney), "bonus_id", bonus == null ? "" : bonus.optString("bonus_id"),
                "integral", integral, "integral_money", money(integral / 100.0), "order_amount", money(due), "total_fee", money(due),
                "order_status_code", due == 0 ? "finished" : "await_pay", "label_order_status", statusLabel(due == 0 ? "finished" : "await_pay"),
                "order_time", now(), "formated_add_time", now(), "goods_list", new JSONArray(), "goods_number", 0,
                "pay_code", "", "pay_name", "", "order_status_log", new JSONArray().put(log("place_order", "Order placed")));
        shop.orders.put(order);
        if (bonus != null) put(bonus, "order_id", orderId);
        put(user, "user_points", String.valueOf(user.optInt("user_points") - integral));
        return ok(obj("store_id", seller.optString("seller_id"), "order_sn", order.optString("order_sn"),
                "store_logo", seller.optString("seller_logo"), "order_id", orderId, "store_name", seller.optString("seller_name"),
                "order_info", orderInfo(order)));
    }

    private static JSONArray quickpayOrders(State.Shop shop, String uid) {
        JSONArray out = new JSONArray();
        List<JSONObject> mine = rows(where(shop.orders, "user_id", uid));
        Collections.reverse(mine);
        for (JSONObject o : mine) {
            if ("quickpay".equals(o.optString("order_mode"))) out.put(orderJson(o));
        }
        return out;
    }

    private static JSONObject quickpayDetail(State.Shop shop, JSONObject req, String uid) {
        JSONObject o = myOrder(shop, req, uid);
        return o == null || !"quickpay".equals(o.optString("order_mode")) ? fail(404, "No such order") : ok(orderJson(o));
    }

    /**
     * Starts paying an order with a payment (pay_code, or pay_id): the balance pays at once when
     * it covers the amount (a delivery order then waits for a courier); any other payment is
     * handed to its billing service (the answer carries what that service needs) and the order
     * stays unpaid here.
     */
    private static JSONObject payOrder(State st, State.Shop shop, JSONObject req, JSONObject user) {
        JSONObject o = myOrder(shop, req, user.optString("id"));
        if (o == null) return fail(404, "No such order");
        if (!"await_pay".equals(o.optString("order_status_code"))) return fail(305, "The order is " + o.optString("label_order_status"));
        JSONObject p = find(shop.payments, "pay_code", req.optString("pay_code"));
        if (p == null) p = find(shop.payments, "pay_id", req.optString("pay_id"));
        if (p == null) return fail(303, "Choose a payment");
        put(o, "pay_id", p.optString("pay_id"));
        put(o, "pay_code", p.optString("pay_code"));
        put(o, "pay_name", p.optString("pay_name"));
        double amount = o.optDouble("order_amount", 0);
        if ("pay_balance".equals(p.optString("pay_code"))) {
            double money = user.optDouble("user_money", 0);
            if (money < amount) return fail(306, "Not enough balance");
            put(user, "user_money", money(money - amount));
            put(o, "paid_amount", money(amount));
            boolean quick = "quickpay".equals(o.optString("order_mode"));
            String next = quick ? "finished" : "await_ship";
            put(o, "order_status_code", next);
            put(o, "label_order_status", statusLabel(next));
            o.optJSONArray("order_status_log").put(log("payed", "Paid"));
            if ("default".equals(o.optString("order_mode"))) AdminRoutes.newExpress(st, shop, o);
        }
        return ok(payment(o.optString("order_id"), o.optString("order_sn"), p, amount, o.optString("store_name")));
    }

    /** What the pay screens hand to a billing service: its code, and the order it is asked to take. */
    private static JSONObject payment(String id, String sn, JSONObject p, double amount, String subject) {
        String code = p.optString("pay_code");
        // The Alipay order string carries only the trade number, subject and amount, and the
        // WeChat Pay block is fixed text, with the order number as sign and "0" as timestamp. A
        // real payment instead needs an order string signed for the merchant, and a prepay id and
        // signature issued by WeChat Pay for the order.
        return obj("order_id", id, "order_sn", sn, "pay_code", code, "pay_name", p.optString("pay_name"),
                "order_amount", money(amount), "pay_status", "pay_balance".equals(code) ? "success" : "unpaid", "pay_html", "",
                "alipay", obj("order_info", "pay_alipay".equals(code) ? "out_trade_no=" + sn + "&subject=" + subject + "&total_fee=" + money(amount) : ""),
                "wxpay", "pay_wxpay".equals(code) ? obj("appid", "stand-in", "partnerid", "stand-in", "prepayid", "prepay" + id,
                        "package", "Sign=WXPay", "noncestr", sn, "timestamp", "0", "sign", sn, "result_code", "SUCCESS") : new JSONObject());
    }

    private static JSONObject deposit(State st, State.Shop shop, JSONObject req, JSONObject user) {
        double amount = req.optDouble("amount", 0);
        if (amount <= 0) return fail(801, "Enter the amount");
        JSONObject p = find(shop.payments, "pay_id", req.optString("payment_id"));
        if (p == null || "pay_balance".equals(p.optString("pay_code")) || "pay_cod".equals(p.optString("pay_code"))) {
            return fail(303, "Choose an online payment");
        }
        JSONArray logs = user.optJSONArray("account_log");
        if (logs == null) put(user, "account_log", logs = new JSONArray());
        JSONObject old = find(logs, "account_id", req.optString("account_id"));
        if (old != null) {
            if (old.optInt("is_paid") == 1) return fail(802, "Already paid");
            State.remove(logs, old);
        }
        String id = old != null ? old.optString("account_id") : st.newId();
        logs.put(obj("account_id", id, "order_sn", "D2024" + id, "amount", money(amount), "type", "deposit", "add_time", now(),
                "payment_id", p.optString("pay_id"), "payment_name", p.optString("pay_name"), "pay_code", p.optString("pay_code"),
                "is_paid", 0, "pay_status", "unpaid", "user_note", req.optString("user_note")));
        return ok(obj("account_id", id, "payment_id", p.optString("pay_id")));
    }

    private static JSONObject myDeposit(JSONObject req, JSONObject user) {
        return find(user.optJSONArray("account_log"), "account_id", req.optString("account_id"));
    }

    /** Hands a deposit to its billing service: the answer names the payment; the deposit stays unpaid until that service says otherwise. */
    private static JSONObject depositPay(State.Shop shop, JSONObject req, JSONObject user) {
        JSONObject d = myDeposit(req, user);
        if (d == null) return fail(404, "No such deposit");
        if (d.optInt("is_paid") == 1) return fail(802, "Already paid");
        JSONObject p = find(shop.payments, "pay_id", req.optString("payment_id", d.optString("payment_id")));
        if (p != null) {
            put(d, "payment_id", p.optString("pay_id"));
            put(d, "payment_name", p.optString("pay_name"));
            put(d, "pay_code", p.optString("pay_code"));
        }
        JSONObject pay = p != null ? p : obj("pay_code", d.optString("pay_code"), "pay_name", d.optString("payment_name"));
        return ok(put(payment(d.optString("account_id"), d.optString("order_sn"), pay, d.optDouble("amount", 0), "Deposit"),
                "account_id", d.optString("account_id")));
    }

    private static JSONObject depositCancel(JSONObject req, JSONObject user) {
        JSONObject d = myDeposit(req, user);
        if (d == null) return fail(404, "No such deposit");
        if (d.optInt("is_paid") == 1) return fail(802, "Already paid");
        State.remove(user.optJSONArray("account_log"), d);
        return ok(null);
    }

    // ---- misc ----

    /** Where the courier of an order is: the courier's last reported location. */
    private static JSONObject expressLocation(State st, JSONObject req) {
        JSONObject e = find(st.expressOrders, "express_id", req.optString("express_id"));
        if (e == null) e = find(st.expressOrders, "order_id", req.optString("order_id"));
        if (e == null) return fail(404, "No such delivery");
        JSONObject courier = find(st.admins, "id", e.optString("courier_id"));
        JSONObject to = e.optJSONObject("to_location");
        return ok(obj("express_user", courier == null ? "" : courier.optString("nickname"),
                "express_mobile", courier == null ? "" : courier.optString("mobile"), "avatar", courier == null ? "" : courier.optString("avator_img"),
                "shipping_status", e.optString("status"), "label_shipping_status", e.optString("label_status"),
                "from", courier == null || courier.optJSONObject("location") == null ? e.optJSONObject("from_location") : courier.optJSONObject("location"),
                "to", to));
    }

    /** The users who signed up with this user's invite code (their id). */
    private static List<JSONObject> invited(State st, JSONObject user) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject u : rows(st.users)) {
            if (!user.optString("id").isEmpty() && u.optString("invite_code").equals(user.optString("id"))) out.add(u);
        }
        return out;
    }

    /** The months in which the user's invitations signed up (INVITE_REWARD: invite_data, label_invite_data). */
    private static JSONObject inviteReward(State st, String token) {
        JSONObject user = st.user(token);
        if (user == null) return Answers.signedOut();
        JSONArray out = new JSONArray();
        List<String> months = new ArrayList<>();
        for (JSONObject u : invited(st, user)) {
            String month = u.optString("reg_time").length() >= 7 ? u.optString("reg_time").substring(0, 7) : "";
            if (!months.contains(month)) months.add(month);
        }
        for (String m : months) out.put(obj("invite_data", m, "label_invite_data", m));
        return ok(out);
    }

    /** The rewards for the invitations of one month (invite_data "yyyy-MM"; all when empty): 5.00 each. */
    private static JSONObject inviteRecord(State st, JSONObject req, String token) {
        JSONObject user = st.user(token);
        if (user == null) return Answers.signedOut();
        String month = req.optString("invite_data");
        JSONArray out = new JSONArray();
        for (JSONObject u : invited(st, user)) {
            if (month.isEmpty() || u.optString("reg_time").startsWith(month)) {
                out.put(obj("label_award_type", "Bonus for inviting " + u.optString("name"), "award_time", u.optString("reg_time"),
                        "give_award", yuan(5)));
            }
        }
        return ok(out);
    }

    private static JSONObject inviteUser(State st, String token) {
        JSONObject user = st.user(token);
        if (user == null) return Answers.signedOut();
        return ok(obj("invite_code", user.optString("id"), "invite_url", st.origin + "/invite/" + user.optString("id"),
                "invite_explain", "Friends who sign up with your code " + user.optString("id") + " earn you a " + yuan(5)
                        + " bonus each; " + invited(st, user).size() + " so far."));
    }

    /** The user's conversation of one type (ConsultMessage: type "1" from the user, "0" from the shop), newest first. */
    private static JSONObject feedbackList(State st, JSONObject req, String token) {
        JSONObject user = st.user(token);
        if (user == null) return Answers.signedOut();
        JSONArray out = new JSONArray();
        List<JSONObject> talk = rows(where(user.optJSONArray("feedback"), "topic", req.optString("type")));
        Collections.reverse(talk);
        for (JSONObject m : talk) out.put(obj("type", m.optString("type"), "content", m.optString("content"), "time", m.optString("time")));
        return ok(out);
    }

    /** Keeps the user's message and the shop's receipt for it. */
    private static JSONObject feedbackCreate(State st, JSONObject req, String token) {
        JSONObject user = st.user(token);
        if (user == null) return Answers.signedOut();
        String content = req.optString("content").trim();
        if (content.isEmpty()) return fail(901, "Write a message");
        JSONArray talk = user.optJSONArray("feedback");
        if (talk == null) put(user, "feedback", talk = new JSONArray());
        talk.put(obj("topic", req.optString("type"), "type", "1", "content", content, "time", now()));
        talk.put(obj("topic", req.optString("type"), "type", "0", "time", now(),
                "content", "We received your message (" + content.length() + " characters) and will answer soon."));
        return ok(null);
    }

    /** A shake's prize: every other shake 10 integral points, the others a welcome bonus. */
    private static JSONObject shake(State st, State.Shop shop, String token) {
        JSONObject user = st.user(token);
        if (user == null) return Answers.signedOut();
        int shakes = user.optInt("shakes");
        put(user, "shakes", shakes + 1);
        JSONObject type = shop.bonusTypes.optJSONObject(0);
        if (shakes % 2 == 0 || type == null) {
            put(user, "user_points", String.valueOf(user.optInt("user_points") + 10));
            return ok(obj("type", "integral", "integral", "10"));
        }
        JSONObject bonus = obj("bonus_id", st.newId(), "type_id", type.optString("type_id"), "user_id", user.optString("id"), "bonus_sn", "", "order_id", "");
        shop.bonuses.put(bonus);
        return ok(obj("type", "bonus", "integral", "0", "bonus", obj("bonus_name", type.optString("type_name"),
                "bonus_amount", yuan(type.optDouble("type_money", 0)), "request_amount", yuan(type.optDouble("min_goods_amount", 0)),
                "start_date", type.optString("use_start_date"), "end_date", type.optString("use_end_date"))));
    }
}
