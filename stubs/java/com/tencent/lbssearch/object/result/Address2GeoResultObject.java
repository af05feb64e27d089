/*
 * Stand-in for the Tencent place-search SDK's Address2GeoResultObject (com.tencent.lbssearch
 * .object.result), which is not served from Maven Central. The geocoding answer: the point of the
 * address.
 */
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.object.Location;

public class Address2GeoResultObject extends BaseObject {
    public Address2GeoResult result;

    public static class Address2GeoResult {
        public Location location;
    }
}
