package com.telnotix.utils.parser;

import java.util.ArrayList;

/**
 * Reads a scanned code. An app link ("ecjiaopen://app?..." or "com.telnotix.street://app?...")
 * carries key=value pairs joined by "&", e.g. "ecjiaopen://app?open_type=street&api=aHR0cDov..."
 * for a street store; anything else is plain text or a web link.
 */
public class QrParser {
    private static final String[] APP_LINK_PREFIXES = {"ecjiaopen://app?", "com.telnotix.street://app?"};
    private static final String OPEN_TYPE = "open_type";

    /**
     * The code as {key, value} pairs. The first pair is always {"open_type", type}: the link's
     * open_type, or "" for plain text and web links. The link's other pairs follow in their order.
     */
    public static ArrayList<String[]> parse(String code) {
        ArrayList<String[]> pairs = new ArrayList<String[]>();
        String[] openType = {OPEN_TYPE, ""};
        pairs.add(openType);
        String query = null;
        for (String prefix : APP_LINK_PREFIXES) {
            if (code.startsWith(prefix)) {
                query = code.substring(prefix.length());
            }
        }
        if (query == null) {
            return pairs;
        }
        for (String part : query.split("&")) {
            if (part.length() == 0) {
                continue;
            }
            // Split at the first "=" only, so Base64 padding stays in the value.
            String[] pair = part.split("=", 2);
            String key = pair[0];
            String value = pair.length > 1 ? pair[1] : "";
            if (OPEN_TYPE.equals(key)) {
                openType[1] = value;
            } else {
                pairs.add(new String[]{key, value});
            }
        }
        return pairs;
    }
}
