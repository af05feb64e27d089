package com.telnotix.base.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A red packet (bonus) of the user. Checkout lists describe it by bonus_name and bonus_amount,
 * quick-pay lists by its type (type_id, type_name, type_money). bonus_status is 0 unused,
 * 1 used, 2 expired. ischecked marks the bonus picked on screen and is not part of the JSON.
 */
public class BONUS implements Serializable {
    private String bonusId;
    private String bonusName;
    private String bonusAmount;
    private String formattedBonusAmount;
    private String bonusMoneyFormated;
    private String typeId;
    private String typeName;
    private String typeMoney;
    private int bonusStatus;
    private boolean ischecked;

    public String getBonus_id() {
        return bonusId;
    }

    public String getBonus_name() {
        return bonusName;
    }

    public String getBonus_amount() {
        return bonusAmount;
    }

    public String getFormatted_bonus_amount() {
        return formattedBonusAmount;
    }

    public String getBonus_money_formated() {
        return bonusMoneyFormated;
    }

    public String getType_id() {
        return typeId;
    }

    public String getType_name() {
        return typeName;
    }

    public String getType_money() {
        return typeMoney;
    }

    public int getBonus_status() {
        return bonusStatus;
    }

    public boolean isIschecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }

    /**
     * Null input gives null. Missing strings become "" and a missing bonus_status reads 0.
     */
    public static BONUS fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        BONUS bonus = new BONUS();
        bonus.bonusId = json.optString("bonus_id");
        bonus.bonusName = json.optString("bonus_name");
        bonus.bonusAmount = json.optString("bonus_amount");
        bonus.formattedBonusAmount = json.optString("formatted_bonus_amount");
        bonus.bonusMoneyFormated = json.optString("bonus_money_formated");
        bonus.typeId = json.optString("type_id");
        bonus.typeName = json.optString("type_name");
        bonus.typeMoney = json.optString("type_money");
        bonus.bonusStatus = json.optInt("bonus_status");
        return bonus;
    }

    /**
     * Writes the keys fromJson reads.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("bonus_id", bonusId);
        json.put("bonus_name", bonusName);
        json.put("bonus_amount", bonusAmount);
        json.put("formatted_bonus_amount", formattedBonusAmount);
        json.put("bonus_money_formated", bonusMoneyFormated);
        json.put("type_id", typeId);
        json.put("type_name", typeName);
        json.put("type_money", typeMoney);
        json.put("bonus_status", bonusStatus);
        return json;
    }
}
