// Stand-in for the shop platform's API server: the answer envelope and paging helpers.
package com.telnotix.stubs.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds answers in the shapes the app's parsers read: {@code status} with {@code succeed},
 * {@code error_code}, {@code error_desc}; {@code data}; {@code paginated} with total/count/more.
 */
final class Answers {
    private Answers() {
    }

    static JSONObject ok(Object data) {
        JSONObject answer = new JSONObject();
        try {
            answer.put("status", new JSONObject().put("succeed", 1));
            answer.put("data", data == null ? new JSONObject() : data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return answer;
    }

    static JSONObject fail(int code, String desc) {
        return failWith(code, desc);
    }

    /** A failure whose error_code is a word, for the parsers that read it as text. */
    static JSONObject failText(String code, String desc) {
        return failWith(code, desc);
    }

    private static JSONObject failWith(Object code, String desc) {
        try {
            return new JSONObject().put("status", new JSONObject().put("succeed", 0)
                    .put("error_code", code).put("error_desc", desc));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The answer for a session that is missing or expired. */
    static JSONObject signedOut() {
        return fail(100, "Invalid session");
    }

    /**
     * One page of {@code all}, chosen by the request's {@code pagination} (page from 1; count,
     * page_size or size rows, 10 by default), with {@code paginated} telling the total, the
     * rows on this page and whether more follow.
     */
    static JSONObject page(JSONArray all, JSONObject req) {
        JSONObject p = req.optJSONObject("pagination");
        if (p == null) p = new JSONObject();
        int page = Math.max(1, p.optInt("page", 1));
        int count = p.optInt("count", p.optInt("page_size", p.optInt("size", 10)));
        if (count <= 0) count = 10;
        JSONArray rows = new JSONArray();
        int from = (page - 1) * count;
        for (int i = from; i < all.length() && i < from + count; i++) rows.put(all.opt(i));
        JSONObject answer = ok(rows);
        try {
            answer.put("paginated", new JSONObject().put("total", all.length()).put("count", rows.length())
                    .put("more", from + count < all.length() ? 1 : 0));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return answer;
    }

    /** Builds an object from key/value pairs. */
    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i + 1 < kv.length; i += 2) o.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    /** A copy of {@code src} (top-level keys), so answers never share state objects. */
    static JSONObject copy(JSONObject src) {
        try {
            return new JSONObject(src.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Puts without the checked exception. */
    static JSONObject put(JSONObject o, String key, Object value) {
        try {
            return o.put(key, value == null ? "" : value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static String money(double amount) {
        return String.format(java.util.Locale.US, "%.2f", amount);
    }

    static String yuan(double amount) {
        return "¥" + money(amount);
    }
}
