/*
 * Builds a link tile from JSON. For in-app links it splits the URL query into a key-to-value map,
 * and the text may carry a title and subtitle joined by a pipe.
 */
package com.telnotix.base.model;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppLinkItem {
    private String image;
    private String text;
    private String url;
    private String title;
    private String subtitle;
    private Map<String,String> params = new HashMap<>();
    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getText() {
        return text;
    }

    public static AppLinkItem fromJson(JSONObject t) throws JSONException {
        if (t == null) return null;
        AppLinkItem item = new AppLinkItem();
        item.image = t.optString("image");
        item.text = t.optString("text");
        item.url = t.optString("url");
        if(item.url.contains("ecjiaopen://app")){
            item.parseAppLink(item.url);
        }
        String[] texts = item.text.split("\\|");
        if(texts != null && texts.length > 1){
            item.title = texts[0];
            item.subtitle = texts[1];
        }
        return item;
    }


    private void parseAppLink(String url) {
        String query = url.replace("ecjiaopen://app?","");
        String params[];
        if(query.contains("&")){
            String[] paramPairs = query.split("&");
            for (int i=0; i<paramPairs.length; i++) {
                params = paramPairs[i].split("=");
                if(params.length > 1) this.params.put(params[0],params[1]);
            }
        }else{
            params = query.split("=");
            if(params.length > 1) this.params.put(params[0],params[1]);

        }
    }


}
