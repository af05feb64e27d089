/*
 * Stand-in for the Tencent location SDK's TencentLocation (com.tencent.map.geolocation), which is
 * not served from Maven Central. One location fix: the point, its province and city (those of the
 * nearest place in places.json) and, at POI level, the known places within 10 km, nearest first.
 */
package com.tencent.map.geolocation;

import com.tencent.lbssearch.PlaceBook;

import java.util.ArrayList;
import java.util.List;

public class TencentLocation {
    public static final int ERROR_OK = 0;

    private static final double POI_RADIUS_METRES = 10000;
    private static final float ACCURACY_METRES = 30f;

    private final double latitude;
    private final double longitude;
    private String province = "";
    private String city = "";
    private final List<TencentPoi> poiList = new ArrayList<TencentPoi>();

    TencentLocation(final double latitude, final double longitude, boolean withPois) {
        this.latitude = latitude;
        this.longitude = longitude;
        List<PlaceBook.Place> near = PlaceBook.nearest(latitude, longitude);
        if (!near.isEmpty()) {
            province = near.get(0).province;
            city = near.get(0).city;
        }
        if (!withPois) {
            return;
        }
        for (final PlaceBook.Place place : near) {
            final double distance = PlaceBook.distance(latitude, longitude, place.lat, place.lng);
            if (distance > POI_RADIUS_METRES) {
                break;
            }
            poiList.add(new TencentPoi() {
                @Override
                public String getName() {
                    return place.name;
                }

                @Override
                public String getAddress() {
                    return place.address;
                }

                @Override
                public String getCatalog() {
                    return place.category;
                }

                @Override
                public String getDirection() {
                    // The place data has no direction.
                    return null;
                }

                @Override
                public double getDistance() {
                    return distance;
                }

                @Override
                public double getLatitude() {
                    return place.lat;
                }

                @Override
                public double getLongitude() {
                    return place.lng;
                }

                @Override
                public String getUid() {
                    return place.id;
                }
            });
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public List<TencentPoi> getPoiList() {
        return poiList;
    }

    /** The fix accuracy, in metres. */
    public float getAccuracy() {
        return ACCURACY_METRES;
    }

    /** The heading, in degrees; the device stands still. */
    public float getBearing() {
        return 0f;
    }
}
