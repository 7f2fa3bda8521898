/*
 * Element type for the arrays from getGamesStar and getGamesNames, holding six String fields bound
 * by @SerializedName, each with a plain getter. Splitting the field declarations around the
 * getters matters to neither Java nor Gson. A key absent from one endpoint's reply leaves that
 * field null.
 */
package com.alvevik.play11.api.response;

import com.google.gson.annotations.SerializedName;

public class Games {

    @SerializedName("tymstatus")
    public String tymstatus;

    public Games(String tymstatus, String message, String id, String gmnm, String gtym, String oid) {
        this.tymstatus = tymstatus;
        this.message = message;
        this.id = id;
        this.gmnm = gmnm;
        this.gtym = gtym;
        this.oid = oid;
    }

    public String getTymstatus() {
        return tymstatus;
    }

    public String getMessage() {
        return message;
    }

    public String getId() {
        return id;
    }

    public String getGmnm() {
        return gmnm;
    }

    public String getGtym() {
        return gtym;
    }

    public String getOid() {
        return oid;
    }


    @SerializedName("message")
    public String message;

    @SerializedName("id")
    public String id;

    @SerializedName("gmnm")
    public String gmnm;

    @SerializedName("gtym")
    public String gtym;

    @SerializedName("oid")
    public String oid;
}
