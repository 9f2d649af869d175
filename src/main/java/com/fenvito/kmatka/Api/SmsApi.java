/*
 * Declares one Retrofit GET that sends the auth key, mobile, message, sender and otp as URL query
 * parameters and parses the reply into SmsResponse.
 */
package com.fenvito.kmatka.Api;

import com.fenvito.kmatka.Model.SmsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SmsApi {
    @GET("api/otp.php")
    Call<SmsResponse> sendGetSms(
            @Query("authkey") String authkey,
            @Query("mobile") String mobile,
            @Query("message") String message,
            @Query("sender") String sender,
            @Query("otp") String otp
    );
}
