/*
 * Holds eleven account fields as a serializable bean, with a getter and a setter for each and a
 * fromJson/toJson pair that use the field names as JSON keys. Parsing tolerates missing keys, and
 * the writer emits the same keys, so an object survives a JSON round trip apart from the null
 * Strings covered at toJson.
 */
package com.telnotix.base.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ACCOUNT_INFO implements Serializable {
    private int validate_type;//请求凭据类型
    private String responsible_person;//负责人
    private String identity_type;//证件类型
    private String identity_number;//证件号码
    private String identity_pic;//证件照片
    private String identity_pic_front;//证件照片正面
    private String identity_pic_back;//证件照片反面
    private String company_name;//企业名称
    private String business_licence_pic;//营业执照图片
    private String validate_code;//验证码
    private String contact_mobile;//联系人手机

    public int getValidate_type() {
        return validate_type;
    }

    public void setValidate_type(int validate_type) {
        this.validate_type = validate_type;
    }

    public String getResponsible_person() {
        return responsible_person;
    }

    public void setResponsible_person(String responsible_person) {
        this.responsible_person = responsible_person;
    }

    public String getIdentity_type() {
        return identity_type;
    }

    public void setIdentity_type(String identity_type) {
        this.identity_type = identity_type;
    }

    public String getIdentity_number() {
        return identity_number;
    }

    public void setIdentity_number(String identity_number) {
        this.identity_number = identity_number;
    }

    public String getIdentity_pic() {
        return identity_pic;
    }

    public void setIdentity_pic(String identity_pic) {
        this.identity_pic = identity_pic;
    }

    public String getIdentity_pic_front() {
        return identity_pic_front;
    }

    public void setIdentity_pic_front(String identity_pic_front) {
        this.identity_pic_front = identity_pic_front;
    }

    public String getIdentity_pic_back() {
        return identity_pic_back;
    }

    public void setIdentity_pic_back(String identity_pic_back) {
        this.identity_pic_back = identity_pic_back;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getBusiness_licence_pic() {
        return business_licence_pic;
    }

    public void setBusiness_licence_pic(String business_licence_pic) {
        this.business_licence_pic = business_licence_pic;
    }

    public String getValidate_code() {
        return validate_code;
    }

    public void setValidate_code(String validate_code) {
        this.validate_code = validate_code;
    }

    public String getContact_mobile() {
        return contact_mobile;
    }

    public void setContact_mobile(String contact_mobile) {
        this.contact_mobile = contact_mobile;
    }

    /**
     * A null argument gives null rather than an exception, and no call below throws, although
     * JSONException is declared.
     */
    public static ACCOUNT_INFO fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }

        ACCOUNT_INFO item = new ACCOUNT_INFO();

        // optInt yields 0 when validate_type is absent or cannot be read as a number; for example,
        // {"validate_type": "abc"} gives 0.
        item.validate_type = json.optInt("validate_type");
        // Each optString falls back to an empty string for a missing key, so parsed String fields
        // are empty rather than null.
        item.responsible_person = json.optString("responsible_person");
        item.identity_type = json.optString("identity_type");
        item.identity_number = json.optString("identity_number");
        item.identity_pic = json.optString("identity_pic");
        item.identity_pic_front = json.optString("identity_pic_front");
        item.identity_pic_back = json.optString("identity_pic_back");
        item.company_name = json.optString("company_name");
        item.business_licence_pic = json.optString("business_licence_pic");
        item.contact_mobile = json.optString("contact_mobile");
        item.validate_code = json.optString("validate_code");

        return item;
    }

    /**
     * Writes the keys fromJson reads. A String field that is still null, as on a new ACCOUNT_INFO
     * whose setters were never called, is left out, because put with a null value removes the key,
     * and fromJson then reads it back as an empty string. validate_type is an int and is always
     * written, as 0 by default.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();

        json.put("validate_type", this.validate_type);
        json.put("responsible_person", this.responsible_person);
        json.put("identity_type", this.identity_type);
        json.put("identity_number", this.identity_number);
        json.put("identity_pic", this.identity_pic);
        json.put("identity_pic_front", this.identity_pic_front);
        json.put("identity_pic_back", this.identity_pic_back);
        json.put("company_name", this.company_name);
        json.put("business_licence_pic", this.business_licence_pic);
        json.put("contact_mobile", this.contact_mobile);
        json.put("validate_code", this.validate_code);

        return json;
    }
}
