/*
 * Reply of registerUser, registerNewUser, registerOED and registerED, holding the seven keys those
 * requests can post plus status and message. Each field is a String bound by @SerializedName. A
 * key the server leaves out stays null, so a reply to one of the shorter register calls may fill
 * only some of the fields.
 */
package com.alvevik.play11.api.response;

import com.google.gson.annotations.SerializedName;

public class Register {

    @SerializedName("uname")
    public String uname;

    @SerializedName("umob")
    public String umob;

    @SerializedName("upass")
    public String upass;

    @SerializedName("dev_id")
    public String dev_id;

    @SerializedName("umail")
    public String umail;

    @SerializedName("utkn")
    public String utkn;

    /**
     * usessid pairs with umob in many later MyApi calls, such as getProfile and getWinners.
     */
    @SerializedName("usessid")
    public String usessid;

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    public Register(String uname, String umob, String upass, String dev_id, String umail, String utkn, String usessid, String status, String message) {
        this.uname = uname;
        this.umob = umob;
        this.upass = upass;
        this.dev_id = dev_id;
        this.umail = umail;
        this.utkn = utkn;
        this.usessid = usessid;
        this.status = status;
        this.message = message;
    }

    public String getUname() {
        return uname;
    }

    public String getUmob() {
        return umob;
    }

    public String getUpass() {
        return upass;
    }

    public String getDev_id() {
        return dev_id;
    }

    public String getUmail() {
        return umail;
    }

    public String getUtkn() {
        return utkn;
    }

    public String getUsessid() {
        return usessid;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
