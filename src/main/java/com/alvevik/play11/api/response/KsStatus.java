package com.alvevik.play11.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of getKsStatus. starstatus is read from its own key, separate from the general status
 * field.
 */
public class KsStatus {

    @SerializedName("starstatus")
    public String starstatus;

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    public KsStatus(String starstatus, String status, String message) {
        this.starstatus = starstatus;
        this.status = status;
        this.message = message;
    }

    public String getStarstatus() {
        return starstatus;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
