/*
 * Stand-in for the Tencent place-search SDK's DrivingResultObject (com.tencent.lbssearch.object
 * .result), which is not served from Maven Central. The driving answer: routes, each a line of
 * points from start to end.
 */
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.object.Location;

import java.util.ArrayList;
import java.util.List;

public class DrivingResultObject extends BaseObject {
    public Result result = new Result();

    public static class Result {
        public List<Route> routes = new ArrayList<Route>();
    }

    public static class Route {
        public List<Location> polyline = new ArrayList<Location>();
    }
}
