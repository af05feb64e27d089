/*
 * Reads the outcome of a server call. There are two parsers because error_code may arrive as a
 * number or as text. fromJson fills errorCode and fromJsonWithStringCode fills errorCodeText,
 * leaving the other at its default. status is never read from JSON and changes only through
 * setStatus.
 */
package com.telnotix.base.model;

import org.json.JSONException;
import org.json.JSONObject;

public class OperationResult {
    private int succeed;
    private int status;

    private int errorCode;
    private String errorCodeText;
    private String errorDesc;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSucceed() {
        return succeed;
    }

    public void setSucceed(int succeed) {
        this.succeed = succeed;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }


    public String getErrorCodeText() {
        return errorCodeText;
    }

    /**
     * succeed and errorCode become 0 when missing or not numeric, so a missing error_code reads
     * the same as code 0.
     */
    public static OperationResult fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        OperationResult operationResult = new OperationResult();
        operationResult.succeed = jsonObject.optInt("succeed");
        operationResult.errorCode = jsonObject.optInt("error_code");
        operationResult.errorDesc = jsonObject.optString("error_desc");
        return operationResult;
    }

    /**
     * Use this when error_code is not a plain integer. getErrorCode then stays 0 and
     * getErrorCodeText holds the code.
     */
    public static OperationResult fromJsonWithStringCode(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        OperationResult operationResult = new OperationResult();
        operationResult.succeed = jsonObject.optInt("succeed");
        operationResult.errorCodeText = jsonObject.optString("error_code");
        operationResult.errorDesc = jsonObject.optString("error_desc");
        return operationResult;
    }
}
