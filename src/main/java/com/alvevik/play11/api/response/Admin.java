/*
 * Holds the getAdmin reply as seven String fields, each bound by @SerializedName to its JSON key
 * and read through a matching getter. Gson sets the public fields directly without calling the
 * constructor, so a key missing from the JSON leaves its field null. Declaring vdev apart from the
 * other fields has no effect.
 */
package com.alvevik.play11.api.response;

import com.google.gson.annotations.SerializedName;

public class Admin {

    @SerializedName("vdev")
    public String vdev;

    /**
     * Runs only when code builds an Admin by hand, and the arguments must follow the order listed
     * here.
     */
    public Admin(String vdev, String rotp, String votp, String upiid, String wapp, String status, String message) {
        this.vdev = vdev;
        this.rotp = rotp;
        this.votp = votp;
        this.upiid = upiid;
        this.wapp = wapp;
        this.status = status;
        this.message = message;
    }

    public String getVdev() {

        return vdev;
    }

    public String getRotp() {
        return rotp;
    }

    public String getVotp() {
        return votp;
    }

    public String getUpiid() {
        return upiid;
    }

    public String getWapp() {
        return wapp;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    @SerializedName("rotp")
    public String rotp;

    @SerializedName("votp")
    public String votp;

    @SerializedName("upiid")
    public String upiid;

    @SerializedName("wapp")
    public String wapp;

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;
}
