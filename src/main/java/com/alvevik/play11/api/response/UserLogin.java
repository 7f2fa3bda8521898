/*
 * Reply of usrLogin and of the wallet calls getWallet and getWallets: status, message and wallet
 * as Strings, each null when its key is absent.
 */
package com.alvevik.play11.api.response;

import com.google.gson.annotations.SerializedName;

public class UserLogin {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("wallet")
    public String wallet;

    public UserLogin(String status, String message, String wallet) {

        this.status = status;
        this.message = message;
        this.wallet = wallet;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getWallet() {
        return wallet;
    }

}
