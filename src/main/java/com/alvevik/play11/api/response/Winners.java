/*
 * Element type for the getWinners array, with ten String fields and their getters. Two Java names
 * differ from their keys: gmselected reads the JSON key gmselect and gametype reads gtype.
 * Renaming either Java field leaves parsing unchanged, but changing its @SerializedName breaks it.
 * Amount fields such as winamt arrive as text, for example "200", and need parsing before
 * arithmetic.
 */
package com.alvevik.play11.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Element of the getWinners array. Gson ignores this constructor and sets fields directly.
 */
public class Winners {

    /**
     * The parameter order follows the field order below, with gmselected and gametype last.
     */
    public Winners(String status, String message, String winamt, String cbal, String wbal, String wdate, String wtime, String wgmid, String gmselected, String gametype) {
        this.status = status;
        this.message = message;
        this.winamt = winamt;
        this.cbal = cbal;
        this.wbal = wbal;
        this.wdate = wdate;
        this.wtime = wtime;
        this.wgmid = wgmid;
        this.gmselected = gmselected;
        this.gametype = gametype;
    }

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
     * Reads the same JSON key as BidHistory.gmselect; the two classes differ only in the Java
     * name.
     */
    @SerializedName("gmselect")
    public String gmselected;

    @SerializedName("gtype")
    public String gametype;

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

    public String getGmselected() {
        return gmselected;
    }

    public String getGametype() {
        return gametype;
    }

}
