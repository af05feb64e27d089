/*
 * Stand-in for the Tencent place-search SDK's Geo2AddressParam (com.tencent.lbssearch.object
 * .param), which is not served from Maven Central. A reverse-geocoding request: the point, and
 * whether nearby places are wanted too.
 */
package com.tencent.lbssearch.object.param;

import com.tencent.lbssearch.object.Location;

public class Geo2AddressParam {
    public Location location;
    public boolean getPoi;

    public Geo2AddressParam location(Location location) {
        this.location = location;
        return this;
    }

    public Geo2AddressParam get_poi(boolean getPoi) {
        this.getPoi = getPoi;
        return this;
    }
}
