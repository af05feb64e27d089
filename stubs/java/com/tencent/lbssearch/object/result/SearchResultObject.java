/*
 * Stand-in for the Tencent place-search SDK's SearchResultObject (com.tencent.lbssearch.object
 * .result), which is not served from Maven Central. The place-search answer: the matching places.
 */
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.object.Location;

import java.util.ArrayList;
import java.util.List;

public class SearchResultObject extends BaseObject {
    public List<SearchResultData> data = new ArrayList<SearchResultData>();

    public static class SearchResultData {
        public String title;
        public String address;
        public Location location;
    }
}
