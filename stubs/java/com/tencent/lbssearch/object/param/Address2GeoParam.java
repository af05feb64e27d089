/*
 * Stand-in for the Tencent place-search SDK's Address2GeoParam (com.tencent.lbssearch.object
 * .param), which is not served from Maven Central. A geocoding request: the address, and the city
 * it lies in when known.
 */
package com.tencent.lbssearch.object.param;

public class Address2GeoParam {
    public String address;
    public String region;

    public Address2GeoParam address(String address) {
        this.address = address;
        return this;
    }

    public Address2GeoParam region(String region) {
        this.region = region;
        return this;
    }
}
