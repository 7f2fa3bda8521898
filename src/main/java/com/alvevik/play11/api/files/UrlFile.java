package com.alvevik.play11.api.files;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lazy singleton holding one Retrofit instance. retrofit is assigned only in the private
 * constructor, so it is set once.
 */
public class UrlFile {

    /**
     * Must end in "/" for Retrofit to accept it and resolve MyApi's relative paths under it.
     * The system property play11.url overrides it (e.g. to point at the stand-in backend).
     */
    private static final String URL = System.getProperty("play11.url", "https://backend.example/api/index.php/api/");

    private static UrlFile instance;
    private static Retrofit retrofit;

    private UrlFile() {
        // Lenient parsing tolerates some malformed JSON, but an object sent where an array is
        // expected still fails.
        Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();
        retrofit = new Retrofit.Builder()
                .baseUrl(URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    /**
     * synchronized stops two threads from each building an instance on first use.
     */
    public static synchronized UrlFile getInstance() {
        if(instance == null) {
            instance = new UrlFile();
        }
        return instance;
    }

    public MyApi getMyApi() {
        // Returns a new proxy on each call.
        return retrofit.create(MyApi.class);
    }
}
