/*
 * Stand-in for the Tencent place-search SDK's SearchParam (com.tencent.lbssearch.object.param),
 * which is not served from Maven Central. A place search by keyword within a city.
 */
package com.tencent.lbssearch.object.param;

public class SearchParam {
    public String keyword;
    public Region boundary;
    public int pageSize = 10;

    /** The city searched in; with autoExtend the search widens to all cities when it finds none. */
    public static class Region {
        public String city;
        public boolean autoExtend = true;

        public Region poi(String city) {
            this.city = city;
            return this;
        }

        public Region autoExtend(boolean autoExtend) {
            this.autoExtend = autoExtend;
            return this;
        }
    }

    public SearchParam keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SearchParam boundary(Region boundary) {
        this.boundary = boundary;
        return this;
    }

    public SearchParam page_size(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }
}
