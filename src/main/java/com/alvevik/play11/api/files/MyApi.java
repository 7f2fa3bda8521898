/*
 * Declares the Retrofit service for the backend: each method maps one relative path under
 * TestingDemo/ to a Call whose JSON body Gson turns into one of the response types, or into a List
 * of them when the endpoint returns an array. Every POST method is @FormUrlEncoded and sends its
 * @Field arguments as form pairs in parameter order, while every GET method takes no arguments.
 * Many calls carry umob and usessid together. Nothing is sent until the returned Call is executed
 * or enqueued, and a Call can run only once, so a retry needs clone().
 */
package com.alvevik.play11.api.files;

import com.alvevik.play11.api.response.AddMoney;
import com.alvevik.play11.api.response.Admin;
import com.alvevik.play11.api.response.BidHistory;
import com.alvevik.play11.api.response.Games;
import com.alvevik.play11.api.response.GetUPI;
import com.alvevik.play11.api.response.IFSC;
import com.alvevik.play11.api.response.KgGames;
import com.alvevik.play11.api.response.KsStatus;
import com.alvevik.play11.api.response.Notice;
import com.alvevik.play11.api.response.PlayGames;
import com.alvevik.play11.api.response.PlayKgGames;
import com.alvevik.play11.api.response.Profile;
import com.alvevik.play11.api.response.Register;
import com.alvevik.play11.api.response.Services;
import com.alvevik.play11.api.response.TimesNowKg;
import com.alvevik.play11.api.response.Transactions;
import com.alvevik.play11.api.response.UserLogin;
import com.alvevik.play11.api.response.Winners;
import com.alvevik.play11.api.response.WithLimit;
import com.alvevik.play11.api.response.Withdraw;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface MyApi {
    /*Register part*/

    @FormUrlEncoded
    @POST("TestingDemo/registerUser")
    Call<Register>registerUser(
            @Field("uname") String uname,
            @Field("umob") String umob,
            @Field("upass") String upass,
            @Field("dev_id") String dev_id,
            @Field("umail") String umail,
            @Field("utkn") String utkn,
            @Field("usessid") String usessid
    );

    /**
     * Posts the same seven keys as registerUser, in the same order, plus otp; Retrofit drops a
     * null argument from the form instead of sending it empty.
     */
    @FormUrlEncoded
    @POST("TestingDemo/registerNewUser")
    Call<Register>registerNewUser(
            @Field("uname") String uname,
            @Field("umob") String umob,
            @Field("upass") String upass,
            @Field("dev_id") String dev_id,
            @Field("umail") String umail,
            @Field("utkn") String utkn,
            @Field("usessid") String usessid,
            @Field("otp") String otp
    );

    /**
     * Posts only dev_id, usessid, utkn, umob and otp, and its path registerODiv does not match the
     * Java name registerOED.
     */
    @FormUrlEncoded
    @POST("TestingDemo/registerODiv")
    Call<Register>registerOED(
            @Field("dev_id") String dev_id,
            @Field("usessid") String usessid,
            @Field("utkn") String utkn,
            @Field("umob") String umob,
            @Field("otp") String otp
    );

    /**
     * Same fields as registerOED without otp.
     */
    @FormUrlEncoded
    @POST("TestingDemo/registerDiv")
    Call<Register>registerED(
            @Field("dev_id") String dev_id,
            @Field("usessid") String usessid,
            @Field("utkn") String utkn,
            @Field("umob") String umob
    );

    //For Login User Data

    @FormUrlEncoded
    @POST("TestingDemo/deviceUserLogin")
    Call<UserLogin>usrLogin(
            @Field("umob") String umob,
            @Field("upass") String upass,
            @Field("utkn") String utkn,
            @Field("usessid") String usessid,
            @Field("dev_id") String dev_id,
            @Field("verC") String verC
    );

    /**
     * The reply is parsed as AddMoney, the type that tempOTP, checkMoneyTime, createKey, checkUser
     * and the money calls also use, so the type alone does not show which operation answered.
     */
    @FormUrlEncoded
    @POST("TestingDemo/changePassword")
    Call<AddMoney>changePassword(
            @Field("umob") String umob,
            @Field("upass") String upass
    );

    //For User Profile Data

    @FormUrlEncoded
    @POST("TestingDemo/getProfile")
    Call<Profile>getProfile(
            @Field("umob") String umob,
            @Field("usessid") String usessid
    );

    //For PLay Game

    @FormUrlEncoded
    @POST("TestingDemo/playAB")
    Call<PlayGames>sendGames(
            @Field("umob") String umob,
            @Field("usessid") String usessid,
            @Field("uamt") String uamt,
            @Field("strid") String strid,
            @Field("strselect") String strselect,
            @Field("strtype") String strtype
    );

    //For add upi money

    @FormUrlEncoded
    @POST("TestingDemo/readResponse")
    Call<AddMoney>addUPIMoney(
            @Field("oid") String oid,
            @Field("flag") String flag
    );


    //For add money
    @FormUrlEncoded
    @POST("TestingDemo/addMoney")
    Call<AddMoney>addMoney(
            @Field("umob") String umob,
            @Field("usessid") String usessid,
            @Field("txnid") String txnid,
            @Field("amount") String amount,
            @Field("ttype") String ttype,
            @Field("flag") String flag
    );

    //For Winners
    @FormUrlEncoded
    @POST("TestingDemo/doIWon")
    Call<List<Winners>>getWinners(
            @Field("umob") String umob,
            @Field("usessid") String usessid
    );

    //For Transactions
    @FormUrlEncoded
    @POST("TestingDemo/getTransactions")
    Call<List<Transactions>>getTransHis(
            @Field("umob") String umob,
            @Field("usessid") String usessid
    );

    //For BidHistory

    @FormUrlEncoded
    @POST("TestingDemo/getBidHistory")
    Call<List<BidHistory>>getBidHis(
            @Field("umob") String umob,
            @Field("usessid") String usessid
    );

    /**
     * The body must be a JSON array of objects, each parsed into Games; getGamesNames reuses the
     * same element type at another path.
     */
    @GET("TestingDemo/getGamesStar")
    Call<List<Games>>getGamesStar();

    //For KG Games rates
    @GET("TestingDemo/getkgRates")
    Call<List<KgGames>>getkgRates();

    @GET("TestingDemo/GetGmnm")
    Call<List<Games>>getGamesNames();

    /**
     * dateandtime goes out as whatever String the caller formats, since nothing here enforces a
     * format.
     */
    @FormUrlEncoded
    @POST("TestingDemo/timeCheck")
    Call<Services>timeCheck(
            @Field("dateandtime") String dateandtime
    );
    @FormUrlEncoded
    @POST("TestingDemo/tempOTP")
    Call<AddMoney>tempOTP(
            @Field("mob") String mob
    );

    @FormUrlEncoded
    @POST("TestingDemo/checkMoneyTime")
    Call<AddMoney>checkMoneyTime(
            @Field("ttype") String ttype
    );

    /**
     * getWallet and getWallets both parse into UserLogin, so the balance comes back through its
     * wallet field; getWallets adds str2 and posts to userBalUsd.
     */
    @FormUrlEncoded
    @POST("TestingDemo/userBal")
    Call<UserLogin>getWallet(
            @Field("str1") String str1
    );

    @FormUrlEncoded
    @POST("TestingDemo/userBalUsd")
    Call<UserLogin>getWallets(
            @Field("str1") String str1,
            @Field("str2") String str2
    );

    @GET("TestingDemo/withLimit")
    Call<WithLimit>withLimit();

    /**
     * The keys str1 to str7 carry no meaning, so the caller must match the server's expected order
     * exactly; swapping two arguments still compiles.
     */
    @FormUrlEncoded
    @POST("TestingDemo/sendwReq")
    Call<Withdraw>sendReq(
            @Field("str1") String str1,
            @Field("str2") String str2,
            @Field("str3") String str3,
            @Field("str4") String str4,
            @Field("str5") String str5,
            @Field("str6") String str6,
            @Field("str7") String str7
    );

    @GET("TestingDemo/getUPI")
    Call<GetUPI>getUpi();

    /**
     * Posts five positional keys, str1 to str5, to valBank; the reply fills IFSC's status, message
     * and bank.
     */
    @FormUrlEncoded
    @POST("TestingDemo/valBank")
    Call<IFSC>getIFSC(
            @Field("str1") String str1,
            @Field("str2") String str2,
            @Field("str3") String str3,
            @Field("str4") String str4,
            @Field("str5") String str5
    );

    /**
     * gameRate, getShare and checkStandBy all parse into Withdraw, the same type sendReq returns,
     * so four endpoints share that class.
     */
    @GET("TestingDemo/gameRate")
    Call<Withdraw>getRate();

    @GET("TestingDemo/getShare")
    Call<Withdraw>getShare();

    @GET("TestingDemo/getNotice")
    Call<List<Notice>>getNotices();

    @GET("TestingDemo/checkStandBy")
    Call<Withdraw>checkStandBy();

    /**
     * Parses into GetUPI like getUpi, so only the GetUPI fields present in the checkVer reply are
     * set and the rest stay null.
     */
    @GET("TestingDemo/checkVer")
    Call<GetUPI>getVer();

    @GET("TestingDemo/getKsStaus")
    Call<KsStatus>getKsStatus();

    @GET("TestingDemo/testgetkgGamesUser")
    Call<List<KgGames>>getKgGames();

    @FormUrlEncoded
    @POST("TestingDemo/createKey")
    Call<AddMoney>createKey(
            @Field("mob") String mob
    );

    @FormUrlEncoded
    @POST("TestingDemo/checkUser")
    Call<AddMoney>checkUser(
            @Field("str1") String str1
    );


    /**
     * The Java parameter u_mob is posted under the key mob, as in createKey, with blk as a second
     * key.
     */
    @FormUrlEncoded
    @POST("TestingDemo/dcreateKey")
    Call<AddMoney>dcreateKey(
            @Field("mob") String u_mob,
            @Field("blk") String blk
    );

    @FormUrlEncoded
    @POST("TestingDemo/timesNowKg")
    Call<TimesNowKg>timesNowKg(
            @Field("str1") String str1
    );

    /**
     * All play data travels in the single str1 key, so any structure inside it is up to the caller
     * to encode.
     */
    @FormUrlEncoded
    @POST("TestingDemo/playkgGames")
    Call<PlayKgGames>playKgGames(
            @Field("str1") String str1
    );

    /**
     * Posts exactly the keys of addMoney, in the same order; the two calls differ only in their
     * path.
     */
    @FormUrlEncoded
    @POST("TestingDemo/addApiMoney")
    Call<AddMoney>addApiMoney(
            @Field("umob") String umob,
            @Field("usessid") String usessid,
            @Field("txnid") String txnid,
            @Field("amount") String amount,
            @Field("ttype") String ttype,
            @Field("flag") String flag
    );

    @GET("TestingDemo/getAdmin")
    Call<Admin>getAdmin();

}
