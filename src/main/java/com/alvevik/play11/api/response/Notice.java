/*
 * Element type for the getNotices array: id, msg, dates and times, plus the status and message
 * pair, all Strings bound by @SerializedName. dates and times stay raw Strings, so sorting or
 * comparing them needs parsing, and an absent key leaves its field null.
 */
package com.alvevik.play11.api.response;

import com.google.gson.annotations.SerializedName;

public class Notice {

    @SerializedName("id")
    public String id;

    @SerializedName("msg")
    public String msg;

    @SerializedName("dates")
    public String dates;

    @SerializedName("times")
    public String times;

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    public Notice(String id, String msg, String dates, String times, String status, String message) {
        this.id = id;
        this.msg = msg;
        this.dates = dates;
        this.times = times;
        this.status = status;
        this.message = message;
    }

    public String getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public String getDates() {
        return dates;
    }

    public String getTimes() {
        return times;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
