/*
 * Element type for the getTransHis array, with ten String fields bound by @SerializedName and read
 * through getters. Its first eight keys, status through wgmid, match those of Winners; where
 * Winners has gmselect and gtype, this class has ttype and flag. Amounts such as winamt, cbal and
 * wbal arrive as text, so "120" must be parsed before it is added to anything.
 */
package com.alvevik.play11.api.response;

import com.google.gson.annotations.SerializedName;

public class Transactions {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("winamt")
    public String winamt;

    @SerializedName("cbal")
    public String cbal;

    @SerializedName("wbal")
    public String wbal;

    @SerializedName("wdate")
    public String wdate;

    @SerializedName("wtime")
    public String wtime;

    @SerializedName("wgmid")
    public String wgmid;

    /**
     * ttype and flag use the same key names that addMoney posts, here read back for each row.
     */
    @SerializedName("ttype")
    public String ttype;

    @SerializedName("flag")
    public String flag;

    public Transactions(String status, String message, String winamt, String cbal, String wbal, String wdate, String wtime, String wgmid, String ttype, String flag) {
        this.status = status;
        this.message = message;
        this.winamt = winamt;
        this.cbal = cbal;
        this.wbal = wbal;
        this.wdate = wdate;
        this.wtime = wtime;
        this.wgmid = wgmid;
        this.ttype = ttype;
        this.flag = flag;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getWinamt() {
        return winamt;
    }

    public String getCbal() {
        return cbal;
    }

    public String getWbal() {
        return wbal;
    }

    public String getWdate() {
        return wdate;
    }

    public String getWtime() {
        return wtime;
    }

    public String getWgmid() {
        return wgmid;
    }

    public String getTtype() {
        return ttype;
    }

    public String getFlag() {
        return flag;
    }
}
