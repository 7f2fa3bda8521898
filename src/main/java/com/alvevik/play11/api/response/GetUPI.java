/*
 * Holds the object that both getUpi and getVer return, as ten String fields bound to JSON keys
 * with @SerializedName and read through getters. Each of the first three fields pairs by name with
 * a _limit field, and api_sts pairs with api_limit. The limits are Strings, so a caller comparing
 * an amount must parse them first, for example "5000" to 5000, and must guard against null when a
 * key is absent.
 */
package com.alvevik.play11.api.response;

import com.google.gson.annotations.SerializedName;

public class GetUPI {

    @SerializedName("paytm")
    public String paytm;

    @SerializedName("phonepe")
    public String phonepe;

    @SerializedName("gpay")
    public String gpay;

    @SerializedName("paytm_limit")
    public String paytm_limit;

    @SerializedName("phonepe_limit")
    public String phonepe_limit;

    @SerializedName("gpay_limit")
    public String gpay_limit;

    @SerializedName("api_sts")
    public String api_sts;

    @SerializedName("api_limit")
    public String api_limit;

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    /**
     * Takes ten Strings by position; swapping two adjacent limit arguments would still compile, so
     * keep the order shown.
     */
    public GetUPI(String paytm, String phonepe, String gpay, String paytm_limit, String phonepe_limit, String gpay_limit, String api_sts, String api_limit, String status, String message) {
        this.paytm = paytm;
        this.phonepe = phonepe;
        this.gpay = gpay;
        this.paytm_limit = paytm_limit;
        this.phonepe_limit = phonepe_limit;
        this.gpay_limit = gpay_limit;
        this.api_sts = api_sts;
        this.api_limit = api_limit;
        this.status = status;
        this.message = message;
    }

    public String getPaytm() {
        return paytm;
    }

    public String getPhonepe() {
        return phonepe;
    }

    public String getGpay() {
        return gpay;
    }

    public String getPaytm_limit() {
        return paytm_limit;
    }

    public String getPhonepe_limit() {
        return phonepe_limit;
    }

    public String getGpay_limit() {
        return gpay_limit;
    }

    public String getApi_sts() {
        return api_sts;
    }

    public String getApi_limit() {
        return api_limit;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
