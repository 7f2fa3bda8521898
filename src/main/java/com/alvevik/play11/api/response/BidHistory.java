/*
 * Models one element of the JSON array that getBidHis returns, with ten String fields each bound
 * to its key by @SerializedName and read through a getter. Every field is a String, so a numeric
 * value such as amount arrives as text: 50 in the JSON reads as "50", and the caller must parse it
 * before doing arithmetic. Missing keys leave fields null, because Gson fills the fields without
 * calling the constructor.
 */
package com.alvevik.play11.api.response;

import com.google.gson.annotations.SerializedName;

public class BidHistory {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("amount")
    public String amount;

    @SerializedName("dates")
    public String dates;

    @SerializedName("gtime")
    public String gtime;

    @SerializedName("gmid")
    public String gmid;

    /**
     * gmselect and gtype use the same JSON keys that Winners reads into its gmselected and
     * gametype fields.
     */
    @SerializedName("gmselect")
    public String gmselect;

    @SerializedName("gtype")
    public String gtype;

    @SerializedName("uwallet")
    public String uwallet;

    @SerializedName("cwallet")
    public String cwallet;

    public BidHistory(String status, String message, String amount, String dates, String gtime,
                      String gmid, String gmselect, String gtype, String uwallet, String cwallet) {
        this.status = status;
        this.message = message;
        this.amount = amount;
        this.dates = dates;
        this.gtime = gtime;
        this.gmid = gmid;
        this.gmselect = gmselect;
        this.gtype = gtype;
        this.uwallet = uwallet;
        this.cwallet = cwallet;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getAmount() {
        return amount;
    }

    public String getDates() {
        return dates;
    }

    public String getGtime() {
        return gtime;
    }

    public String getGmid() {
        return gmid;
    }

    public String getGmselect() {
        return gmselect;
    }

    public String getGtype() {
        return gtype;
    }

    public String getUwallet() {
        return uwallet;
    }

    public String getCwallet() {
        return cwallet;
    }
}
