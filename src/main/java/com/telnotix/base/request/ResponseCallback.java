/*
 * Receives the path, raw reply text and parsed status of a finished request.
 */
package com.telnotix.base.request;

import com.telnotix.base.model.OperationResult;

public interface ResponseCallback {
    void onResponse(String url, String json, OperationResult result);
}
