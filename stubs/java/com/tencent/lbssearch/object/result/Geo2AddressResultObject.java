/*
 * Stand-in for the Tencent place-search SDK's Geo2AddressResultObject (com.tencent.lbssearch
 * .object.result), which is not served from Maven Central. The reverse-geocoding answer: the
 * area code of the point and, when asked for, the places near it.
 */
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.object.Location;

import java.util.ArrayList;
import java.util.List;

public class Geo2AddressResultObject extends BaseObject {
    public ReverseAddressResult result;

    public static class ReverseAddressResult {
        public AdInfo ad_info = new AdInfo();
        public List<Poi> pois = new ArrayList<Poi>();

        /** The administrative area of the point. */
        public static class AdInfo {
            public String adcode;
        }

        /** A place near the point, with its distance from it in metres. */
        public static class Poi {
            public String id;
            public String title;
            public String address;
            public String category;
            public Location location;
            public double _distance;
        }
    }
}
