package com.telnotix.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * Keeps the search keywords the user has searched for, newest first and each once, in the
 * "my_shared" preferences, which the search screen clears.
 */
public class CartCacheManager {

    private static CartCacheManager instance;

    public static CartCacheManager getInstance() {
        if (instance == null) {
            instance = new CartCacheManager();
        }
        return instance;
    }

    public ArrayList<String> getSearchHistory(Context context) {
        ArrayList<String> history = new ArrayList<String>();
        String saved = preferences(context).getString("keywords", "[]");
        try {
            JSONArray array = new JSONArray(saved);
            for (int i = 0; i < array.length(); i++) {
                history.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return history;
    }

    /**
     * Moves the keyword to the front of the history, adding it when it is new.
     */
    public void saveSearchKeyword(Context context, String keyword) {
        ArrayList<String> history = getSearchHistory(context);
        history.remove(keyword);
        history.add(0, keyword);
        preferences(context).edit().putString("keywords", new JSONArray(history).toString()).apply();
    }

    private SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("my_shared", Context.MODE_PRIVATE);
    }
}
