/*
 * Lazily builds a single Retrofit client for the SMS service, with its own base URL and a Gson
 * converter, and creates SmsApi implementations from it, in the same way NetworkClient does for
 * Api.
 */
package com.fenvito.kmatka.Api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class sendSMS {
    private static final String BASE_URL = "https://sms.globehost.in/";
    private static sendSMS mInstance;
    private Retrofit retrofit;

    private sendSMS() {
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static synchronized sendSMS getmInstance() {
        if (mInstance == null){
            mInstance = new sendSMS();
        }
        return mInstance;
    }

    public SmsApi getApi() {
        return retrofit.create(SmsApi.class);
    }
}
