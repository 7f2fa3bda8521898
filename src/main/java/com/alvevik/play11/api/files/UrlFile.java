package com.alvevik.play11.api.files;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lazy singleton holding one Retrofit instance. retrofit1 is assigned only in the private
 * constructor, so it is set once.
 */
public class UrlFile {

    /**
     * Must end in "/" for Retrofit to accept it and resolve MyApi's relative paths under it.
     * The system property play11.url overrides it (e.g. to point at the stand-in backend).
     */
    private static final String URL1 = System.getProperty("play11.url", "https://backend.example/api/index.php/api/");

    private static UrlFile mainUrl;
    private static Retrofit retrofit1;

    private UrlFile() {
        // Lenient parsing tolerates some malformed JSON, but an object sent where an array is
        // expected still fails.
        Gson gson1 = new GsonBuilder()
                    .setLenient()
                    .create();
        retrofit1 = new Retrofit.Builder()
                .baseUrl(URL1)
                .addConverterFactory(GsonConverterFactory.create(gson1))
                .build();
    }

    /**
     * synchronized stops two threads from each building an instance on first use.
     */
    public static synchronized UrlFile getInstance1() {
        if(mainUrl == null) {
            mainUrl = new UrlFile();
        }
        return mainUrl;
    }

    public MyApi getMyApi1() {
        // Returns a new proxy on each call.
        return retrofit1.create(MyApi.class);
    }
}
