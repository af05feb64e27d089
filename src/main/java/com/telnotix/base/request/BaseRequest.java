package com.telnotix.base.request;
public class BaseRequest {
    public BaseRequest(android.content.Context c) {}
}
