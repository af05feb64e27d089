/*
 * Stand-in for the Tencent place-search SDK's HttpResponseListener (com.tencent.lbssearch
 * .httpresponse), which is not served from Maven Central. Gets one search answer on the main
 * thread: the answer object, or a status code and message.
 */
package com.tencent.lbssearch.httpresponse;

public interface HttpResponseListener {
    void onSuccess(int statusCode, BaseObject object);

    void onFailure(int statusCode, String message, Throwable throwable);
}
