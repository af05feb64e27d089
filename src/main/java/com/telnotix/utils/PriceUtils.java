package com.telnotix.utils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Reads numbers out of the strings the API sends (prices such as "￥12.50", rates, ids, counts,
 * coordinates) and formats prices with two decimals. Text that holds no number reads as 0.
 */
public class PriceUtils {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * Keeps only the digits, the point and the minus sign, so "￥1,234.50" reads as 1234.5 and
     * "免费" or null as 0.
     */
    public static double parseDouble(String value) {
        if (value == null) {
            return 0;
        }
        String number = value.replaceAll("[^0-9.\\-]", "");
        try {
            return Double.parseDouble(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double toDouble(String value) {
        return parseDouble(value);
    }

    public static float toFloat(String value) {
        return (float) parseDouble(value);
    }

    public static float parsePrice(String value) {
        return toFloat(value);
    }

    public static float parseFloat(String value) {
        return toFloat(value);
    }

    public static float parseAmount(String value) {
        return toFloat(value);
    }

    /**
     * The whole part of the number in the text, e.g. "1523.6" gives 1523.
     */
    public static int toInt(String value) {
        return (int) parseDouble(value);
    }

    public static int toNumber(String value) {
        return toInt(value);
    }

    /**
     * Two decimals with a point, e.g. "￥5" gives "5.00" and "" gives "0.00".
     */
    public static String formatPrice(String value) {
        return String.format(Locale.US, "%.2f", parseDouble(value));
    }

    /**
     * The formatted price followed by the unit, e.g. ("12.5", "元") gives "12.50元".
     */
    public static String formatPriceWithUnit(String value, String unit) {
        return formatPrice(value) + unit;
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * The index letters in the order given, each once.
     */
    public static ArrayList<String> getIndexLetters(ArrayList<String> letters) {
        ArrayList<String> result = new ArrayList<String>();
        for (String letter : letters) {
            if (!result.contains(letter)) {
                result.add(letter);
            }
        }
        return result;
    }

    /**
     * The value of one query parameter of a link, or "" when the link has none by that name.
     */
    public static String getParameter(String url, String name) {
        if (url == null || url.indexOf('?') < 0) {
            return "";
        }
        String query = url.substring(url.indexOf('?') + 1);
        for (String pair : query.split("&")) {
            int index = pair.indexOf('=');
            if (index > 0 && pair.substring(0, index).equals(name)) {
                return pair.substring(index + 1);
            }
        }
        return "";
    }
}
