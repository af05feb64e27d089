/*
 * Holds the seven text fields of a settle-in application. They are filled either by the six-value
 * constructor or by fromJson from the server's JSON, and read back through getters named after the
 * JSON keys. The class has no setters and no toJson, so an instance stays as it was built.
 */
package com.telnotix.base.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A merchant's settle-in application as the progress screen shows it. seller_category is the
 * category's name, and remark is the reviewer's note (null for an application built on the
 * phone).
 */
public class MERCHANT_PROCESS_INFO implements Serializable {
    private String responsiblePerson;
    private String email;
    private String mobile;
    private String sellerName;
    private String sellerCategory;
    private String address;
    private String remark;

    public MERCHANT_PROCESS_INFO() {
    }

    /**
     * All six parameters are Strings, so passing them in another order still compiles and silently
     * swaps fields; the order is person, email, mobile, shop name, category, address.
     */
    public MERCHANT_PROCESS_INFO(String responsiblePerson, String email, String mobile, String sellerName,
                                 String sellerCategory, String address) {
        this.responsiblePerson = responsiblePerson;
        this.email = email;
        this.mobile = mobile;
        this.sellerName = sellerName;
        this.sellerCategory = sellerCategory;
        this.address = address;
    }

    public String getResponsible_person() {
        return responsiblePerson;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSeller_name() {
        return sellerName;
    }

    public String getSeller_category() {
        return sellerCategory;
    }

    public String getAddress() {
        return address;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Null input gives null. Missing keys become "".
     */
    public static MERCHANT_PROCESS_INFO fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        MERCHANT_PROCESS_INFO info = new MERCHANT_PROCESS_INFO();
        info.responsiblePerson = json.optString("responsible_person");
        info.email = json.optString("email");
        info.mobile = json.optString("mobile");
        info.sellerName = json.optString("seller_name");
        info.sellerCategory = json.optString("seller_category");
        info.address = json.optString("address");
        // remark is read like the other keys, so an application parsed from the server carries ""
        // when the note is absent, while one built with the constructor keeps null; callers of
        // getRemark can see either.
        info.remark = json.optString("remark");
        return info;
    }
}
