package com.alvevik.play11.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Plain status/message reply shared by several endpoints (tempOTP, createKey, dcreateKey,
 * changePassword, ...).
 */
public class AddMoney {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    public AddMoney(String status, String message) {
        this.status = status;
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
