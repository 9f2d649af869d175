/*
 * Lazily builds one shared Retrofit instance with the backend base URL and a Gson converter, and
 * creates Api implementations from it.
 */
package com.fenvito.kmatka.Api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkClient {
    private static final String BASE_URL="http://backend.example/";
    private static NetworkClient mInstance;
    private Retrofit retrofit;

    private NetworkClient(){
        retrofit = new Retrofit.Builder()
              .baseUrl(BASE_URL)
              .addConverterFactory(GsonConverterFactory.create())
              .build();
    }

    public static synchronized NetworkClient getmInstance(){
        if (mInstance == null){
            mInstance = new NetworkClient();
        }
        return mInstance;
    }

    public Api getApi() {
        // Creates a new proxy on each call; all of them share this one Retrofit setup.
        return retrofit.create(Api.class);
    }
}
