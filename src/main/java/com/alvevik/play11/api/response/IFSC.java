/*
 * Holds the valBank reply as status, message and bank, each a String bound to its JSON key and
 * null if that key is absent.
 */
package com.alvevik.play11.api.response;

import com.google.gson.annotations.SerializedName;

public class IFSC {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("bank")
    public String bank;

    public IFSC(String status, String message, String bank) {
        this.status = status;
        this.message = message;
        this.bank = bank;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getBank() {
        return bank;
    }
}
