/*
 * Stand-in for the Tencent place-search SDK's DrivingParam (com.tencent.lbssearch.object.param),
 * which is not served from Maven Central. A driving route request from one point to another.
 */
package com.tencent.lbssearch.object.param;

import com.tencent.lbssearch.object.Location;

public class DrivingParam {
    public Location from;
    public Location to;

    public DrivingParam from(Location from) {
        this.from = from;
        return this;
    }

    public DrivingParam to(Location to) {
        this.to = to;
        return this;
    }
}
