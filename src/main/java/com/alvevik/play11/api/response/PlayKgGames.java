/*
 * Maps the playKgGames JSON reply to three String fields with getters; Gson fills them directly,
 * so any key missing from the reply reads as null.
 */
package com.alvevik.play11.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of playKgGames. flag is a third string alongside status and message.
 */
public class PlayKgGames {

    /**
     * flag is text like the other fields, so a caller testing it compares Strings, not numbers.
     */
    @SerializedName("flag")
    public String flag;

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    public PlayKgGames(String flag, String status, String message) {
        this.flag = flag;
        this.status = status;
        this.message = message;
    }

    public String getFlag() {
        return flag;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
