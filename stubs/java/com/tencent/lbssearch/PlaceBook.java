/*
 * Part of the stand-ins for the Tencent location and place-search SDKs (com.tencent.lbssearch,
 * com.tencent.map.geolocation), which are not served from Maven Central. The places both answer
 * from, read once from places.json on the class path (stubs/resources/places.json). A place's
 * province and city are named as the stand-in server's regions are, and its adcode is that
 * server's region id of its city, which the app sends on as the city to look up.
 */
package com.tencent.lbssearch;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class PlaceBook {
    private static final double EARTH_RADIUS_METRES = 6371000;
    private static List<Place> places;

    /** One known place. */
    public static final class Place {
        public final String id;
        public final String name;
        public final String address;
        public final String category;
        public final String province;
        public final String city;
        public final String adcode;
        public final double lat;
        public final double lng;

        Place(JSONObject json) {
            id = json.optString("id");
            name = json.optString("name");
            address = json.optString("address");
            category = json.optString("category");
            province = json.optString("province");
            city = json.optString("city");
            adcode = json.optString("adcode");
            lat = json.optDouble("lat");
            lng = json.optDouble("lng");
        }
    }

    private PlaceBook() {
    }

    /** All places in file order; empty when places.json is missing or unreadable. */
    public static synchronized List<Place> all() {
        if (places == null) {
            places = new ArrayList<Place>();
            InputStream in = PlaceBook.class.getClassLoader().getResourceAsStream("places.json");
            if (in != null) {
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                    in.close();
                    JSONArray array = new JSONArray(out.toString("UTF-8"));
                    for (int i = 0; i < array.length(); i++) {
                        places.add(new Place(array.getJSONObject(i)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return places;
    }

    /** All places, nearest to the point first. */
    public static List<Place> nearest(final double lat, final double lng) {
        List<Place> sorted = new ArrayList<Place>(all());
        Collections.sort(sorted, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(distance(lat, lng, a.lat, a.lng), distance(lat, lng, b.lat, b.lng));
            }
        });
        return sorted;
    }

    /** The great-circle distance between two points, in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /**
     * Whether the place lies in the named city, ignoring case; a name that starts with the other
     * matches too ("Shanghai" and "Shanghai City"). An empty name matches every place.
     */
    public static boolean inCity(Place place, String city) {
        if (city == null || city.trim().length() == 0) {
            return true;
        }
        String name = city.trim().toLowerCase();
        String known = place.city.toLowerCase();
        return known.startsWith(name) || name.startsWith(known);
    }
}
