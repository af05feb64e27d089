/*
 * A serializable bean for an admin record with String fields and two String constants, plus a
 * fromJson/toJson pair that maps id, username, email, last_login, last_ip and group under matching
 * keys.
 */
package com.telnotix.base.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ADMIN implements Serializable {
    public static final String TYPE_ADMIN = "admin";
    public static final String TYPE_EXPRESS = "express";

    private String id;
    private String username;
    /**
     * Neither read by fromJson nor written by toJson. Only setApi sets it, so it does not survive
     * a JSON round trip.
     */
    private String api;
    private String email;
    private String last_login;
    private String last_ip;

    private String group;

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLast_login() {
        return last_login;
    }

    public void setLast_login(String last_login) {
        this.last_login = last_login;
    }

    public String getLast_ip() {
        return last_ip;
    }

    public void setLast_ip(String last_ip) {
        this.last_ip = last_ip;
    }

    /**
     * Returns null for a null object, and missing keys become empty strings through optString.
     * Nothing here throws, although the exception is declared.
     */
    public static ADMIN fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }

        ADMIN admin = new ADMIN();

        admin.id = json.optString("id");
        admin.username = json.optString("username");
        admin.email = json.optString("email");
        admin.last_login = json.optString("last_login");
        admin.last_ip = json.optString("last_ip");
        admin.group = json.optString("group");

        return admin;
    }

    /**
     * A field that is still null is left out of the output, since put with a null value removes
     * the key.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();

        json.put("id", this.id);
        json.put("username", this.username);
        json.put("email", this.email);
        json.put("last_login", this.last_login);
        json.put("last_ip", this.last_ip);
        json.put("group", this.group);

        return json;
    }
}
