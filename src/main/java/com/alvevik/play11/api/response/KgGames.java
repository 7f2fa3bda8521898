/*
 * Element type for the arrays from getkgRates and getKgGames, with ten String fields bound to
 * their JSON keys by @SerializedName and read through getters. Three pairs of fields differ only
 * in their o and c prefix: gotym with gctym, opan with cpan, and odigi with cdigi. Every value is
 * text, and a key the reply omits stays null.
 */
package com.alvevik.play11.api.response;

import com.google.gson.annotations.SerializedName;

public class KgGames {

    @SerializedName("id")
    public String id;

    @SerializedName("gmnm")
    public String gmnm;

    @SerializedName("gotym")
    public String gotym;

    @SerializedName("gctym")
    public String gctym;

    @SerializedName("opan")
    public String opan;

    @SerializedName("odigi")
    public String odigi;

    @SerializedName("cpan")
    public String cpan;

    @SerializedName("cdigi")
    public String cdigi;

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    /**
     * Gson bypasses this constructor, so it runs only when code builds a KgGames by hand.
     */
    public KgGames(String id, String gmnm, String gotym, String gctym, String opan, String odigi, String cpan, String cdigi, String status, String message) {
        this.id = id;
        this.gmnm = gmnm;
        this.gotym = gotym;
        this.gctym = gctym;
        this.opan = opan;
        this.odigi = odigi;
        this.cpan = cpan;
        this.cdigi = cdigi;
        this.status = status;
        this.message = message;
    }

    public String getId() {
        return id;
    }

    public String getGmnm() {
        return gmnm;
    }

    public String getGotym() {
        return gotym;
    }

    public String getGctym() {
        return gctym;
    }

    public String getOpan() {
        return opan;
    }

    public String getOdigi() {
        return odigi;
    }

    public String getCpan() {
        return cpan;
    }

    public String getCdigi() {
        return cdigi;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
