package com.alvevik.play11.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of timeCheck. date stays a raw String and is null if absent.
 */
public class Services {

    public Services(String status, String message, String date) {
        this.status = status;
        this.message = message;
        this.date = date;

    }

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("date")
    public String date;

    public String getMessage() {
        return message;
    }
    public String getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }

}
