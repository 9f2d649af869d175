/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, which NetworkClient.getApi()
 * turns into an implementation whose methods each return an unexecuted Call. Methods with
 * arguments are form-encoded POSTs whose @Field keys become the body. The three playFinal methods
 * send a JSON list instead. Methods without arguments send an empty POST. Paths fall under the
 * Users, WebServiceModule, StarLine, Jackpot and AdminWebServices prefixes, and the play
 * operations repeat per module: a tmp-play insert, removal by cartId or in bulk, and final calls.
 * Gson parses each reply into the model named in the Call type.
 */
package com.fenvito.kmatka.Api;

import com.fenvito.kmatka.Model.Bidding.BiddingResultResponse;
import com.fenvito.kmatka.Model.Cart.CartModel;
import com.fenvito.kmatka.Model.DateResponse;
import com.fenvito.kmatka.Model.GameRateResponse;
import com.fenvito.kmatka.Model.Jackpot.JackpotCartModel;
import com.fenvito.kmatka.Model.Jackpot.JackpotHistoryModelResponse;
import com.fenvito.kmatka.Model.Jackpot.JackpotTimeHistoryResponse;
import com.fenvito.kmatka.Model.Jackpot.JackpotTimeModelResponse;
import com.fenvito.kmatka.Model.Markets.MarketNameResponse;
import com.fenvito.kmatka.Model.Markets.MarketResponse;
import com.fenvito.kmatka.Model.Markets.MarketResultModel;
import com.fenvito.kmatka.Model.NoticeResponse;
import com.fenvito.kmatka.Model.NumberResponse;
import com.fenvito.kmatka.Model.ResultCartResponse;
import com.fenvito.kmatka.Model.ResultResponse;
import com.fenvito.kmatka.Model.Starline.StarLineCartModel;
import com.fenvito.kmatka.Model.Starline.StarLineHistoryModelResponse;
import com.fenvito.kmatka.Model.Starline.StarLineMarketModelResponse;
import com.fenvito.kmatka.Model.Starline.StarLineTimeLineModelResponse;
import com.fenvito.kmatka.Model.TransactionResponse;
import com.fenvito.kmatka.Model.UpdateInfoModel;
import com.fenvito.kmatka.Model.UpiModel;
import com.fenvito.kmatka.Model.User;
import com.fenvito.kmatka.Model.familyNumberResponseModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Api {

    /**
     * Sixteen String arguments sit in a row, so the compiler can't catch two swapped values. The
     * server reads only the keys, so swapping opendigit and closedigit would silently send each
     * under the other's name. Retrofit leaves a null argument out of the form body.
     */
    @FormUrlEncoded
    @POST("WebServiceModule/InsertPointTableData")
    Call<ResultResponse> InsertPointTableData(
          @Field("uid") String uid,
          @Field("cartId") String cartId,
          @Field("mrk_id") String mrk_id,
          @Field("gm_id") String gm_id,
          @Field("crdr") String crdr,
          @Field("digit") String digit,
          @Field("opendigit") String opendigit,
          @Field("closedigit") String closedigit,
          @Field("openpanna") String openpanna,
          @Field("closepanna") String closepanna,
          @Field("game_type") String game_type,
          @Field("gameName") String gameName,
          @Field("playName") String playName,
          @Field("point") String point,
          @Field("p_date") String p_date,
          @Field("p_time") String p_time
    );

    /**
     * The account number goes under bank_ac here but under account_no in updateBankDetail. The
     * Java order differs too (holder_name comes before bank_ac here and last there), so values
     * can't be copied across by position.
     */
    @FormUrlEncoded
    @POST("WebServiceModule/SaveProfile")
    Call<ResultResponse> SaveProfile(
          @Field("ur_id") String ur_id,
          @Field("fname") String fname,
          @Field("lname") String lname,
          @Field("mobile") String mobile,
          @Field("email") String email,
          @Field("bank_name") String bank_name,
          @Field("holder_name") String holder_name,
          @Field("bank_ac") String bank_ac,
          @Field("ifsc_code") String ifsc_code,
          @Field("paytm") String paytm,
          @Field("phone_pe") String phone_pe,
          @Field("google_pay") String google_pay
    );

    @FormUrlEncoded
    @POST("WebServiceModule/SaveTransactions")
    Call<ResultResponse> SaveTransactions(
          @Field("ur_id") String ur_id,
          @Field("point") String point,
          @Field("particuler") String particuler,
          @Field("crdr") String crdr,
          @Field("txnid") String txnid,
          @Field("from_where") String from_where,
          @Field("balance") String balance
    );

    /**
     * Takes the same seven arguments in the same order as SaveTransactions and appends p_time, so
     * a call can move between the two by adding one trailing argument.
     */
    @FormUrlEncoded
    @POST("WebServiceModule/SaveTransactionsOnline")
    Call<ResultResponse> SaveTransactionsOnline(
          @Field("ur_id") String ur_id,
          @Field("point") String point,
          @Field("particuler") String particuler,
          @Field("crdr") String crdr,
          @Field("txnid") String txnid,
          @Field("from_where") String from_where,
          @Field("balance") String balance,
          @Field("p_time") String p_time
    );

    /**
     * The old password travels under the key oldpasswrod exactly as the annotation spells it.
     * Renaming the Java parameter changes nothing on the wire; only editing the string does.
     */
    @FormUrlEncoded
    @POST("WebServiceModule/updatepasswords")
    Call<ResultResponse> UpdatePasswords(
          @Field("ur_id") String ur_id,
          @Field("oldpasswrod") String oldpasswrod,
          @Field("password") String password
    );

    /**
     * This and authentication below return ResultResponse rather than User. Gson drops reply keys
     * the model lacks, and model fields absent from the reply stay null or zero.
     */
    @FormUrlEncoded
    @POST("Users/authenticateMpin")
    Call<ResultResponse> authenticateMpin(
          @Field("mpin") String mpin,
          @Field("deviceId") String deviceId
    );

    @FormUrlEncoded
    @POST("Users/authenticate")
    Call<ResultResponse> authentication(
          @Field("userid") String userid,
          @Field("deviceId") String deviceId,
          @Field("password") String password
    );

    @FormUrlEncoded
    @POST("Users/checkusers")
    Call<ResultResponse> checkusers(
          @Field("ur_id") String ur_id
    );

    /**
     * The conversion happens on the server: the raw time string goes out in the time field and the
     * result comes back in ResultResponse. convertTwelveToTuwentyfor below has the same shape.
     */
    @FormUrlEncoded
    @POST("WebServiceModule/convertTuwentyforToTwelve")
    Call<ResultResponse> convertTuwentyforToTwelve(
          @Field("time") String time
    );

    @FormUrlEncoded
    @POST("WebServiceModule/convertTwelveToTuwentyfor")
    Call<ResultResponse> convertTwelveToTuwentyfor(
          @Field("time") String time
    );

    @POST("WebServiceModule/getAdminEmail")
    Call<ResultResponse> getAdminEmail();

    @POST("WebServiceModule/getAdminInfo")
    Call<ResultResponse> getAdminInfo();

    /**
     * Sends the same ur_id, tr_date and option trio as getAllTransiactionHistory, plus mrk_id. The
     * option value is passed through as given.
     */
    @FormUrlEncoded
    @POST("WebServiceModule/getAllBidingHistory")
    Call<BiddingResultResponse> getAllBidingHistory(
          @Field("ur_id") String ur_id,
          @Field("mrk_id") String mrk_id,
          @Field("tr_date") String tr_date,
          @Field("option") String option
    );

    /**
     * The Java name is plural but the path is getAllMarket; when matching a server route, go by
     * the path string.
     */
    @POST("WebServiceModule/getAllMarket")
    Call<MarketResponse> getAllMarkets();

    @POST("WebServiceModule/getAllNoticeBoard")
    Call<NoticeResponse> getAllNoticeBoard();

    /**
     * getAllNumbers names its source with table_name while getAllPannaNumbers takes no arguments,
     * yet both parse into NumberResponse, so both replies must share that JSON shape.
     */
    @FormUrlEncoded
    @POST("WebServiceModule/getAllNumbers")
    Call<NumberResponse> getAllNumbers(
          @Field("table_name") String table_name
    );

    @POST("WebServiceModule/getAllPannaNumbers")
    Call<NumberResponse> getAllPannaNumbers();

    @POST("StarLine/getAllStarLineMarkets")
    Call<StarLineMarketModelResponse> getAllStarLineMarkets();

    @FormUrlEncoded
    @POST("StarLine/getAllStarLineResultDatas")
    Call<StarLineTimeLineModelResponse> getAllStarLineResultDatas(
          @Field("st_mrk_id") String st_mrk_id
    );

    /**
     * The Java name says Tml where the path says Tmp. This method and getAllTmlPlayData below
     * differ only by module prefix and share ResultCartResponse.
     */
    @FormUrlEncoded
    @POST("StarLine/getAllTmpPlayData")
    Call<ResultCartResponse> getAllStarLineTmlPlayData(
          @Field("uid") String uid,
          @Field("gameName") String gameName
    );

    @FormUrlEncoded
    @POST("WebServiceModule/getAllTmpPlayData")
    Call<ResultCartResponse> getAllTmlPlayData(
          @Field("uid") String uid,
          @Field("gameName") String gameName
    );

    /**
     * The only AdminWebServices route. It parses into the same TransactionResponse as
     * getAllTransiactionHistory, which also sends tr_date.
     */
    @FormUrlEncoded
    @POST("AdminWebServices/getAllTransaction")
    Call<TransactionResponse> getAllTransaction(
          @Field("ur_id") String ur_id,
          @Field("option") String option
    );

    @FormUrlEncoded
    @POST("WebServiceModule/getAllTransiactionHistory")
    Call<TransactionResponse> getAllTransiactionHistory(
            @Field("ur_id") String ur_id,
            @Field("tr_date") String tr_date,
            @Field("option") String option
    );

    /**
     * One of three lookups that parse into User, keyed here by userid; getAllUserDeviceId keys by
     * deviceId and getUserByMobile by mobile.
     */
    @FormUrlEncoded
    @POST("Users/getAllUser")
    Call<User> getAllUser(
          @Field("userid") String userid
    );

    @FormUrlEncoded
    @POST("Users/getAllUserDeviceId")
    Call<User> getAllUserDeviceId(
          @Field("deviceId") String deviceId
    );

    @FormUrlEncoded
    @POST("Users/getDataByID")
    Call<ResultResponse> getDataByID(
            @Field("ur_id") String ur_id
    );

    @FormUrlEncoded
    @POST("WebServiceModule/getFamilyData")
    Call<familyNumberResponseModel> getFamilyData(
          @Field("digit") String digit,
          @Field("table_name") String table_name
    );

    /**
     * The two getGameRate overloads reach different routes. This one, with no arguments, hits
     * WebServiceModule and parses GameRateResponse; the one taking gameName hits Jackpot and
     * returns ResultResponse. Java picks between them by argument count.
     */
    @POST("WebServiceModule/getGameRate")
    Call<GameRateResponse> getGameRate();

    @FormUrlEncoded
    @POST("Jackpot/getGameRate")
    Call<ResultResponse> getGameRate(
          @Field("gameName") String gameName
    );

    /**
     * StarLine's rate lookup has its own method name, so it stays out of the getGameRate overloads
     * even though it takes the same single gameName.
     */
    @FormUrlEncoded
    @POST("StarLine/getGameRateByName")
    Call<ResultResponse> getGameRateByName(
          @Field("gameName") String gameName
    );

    /**
     * Argument order is ur_id, jt_id, option, date. getStarLineHistory adds st_mrk_id and sends
     * st_id in place of jt_id.
     */
    @FormUrlEncoded
    @POST("Jackpot/getJackpotHistory")
    Call<JackpotHistoryModelResponse> getJackpotHistory(
          @Field("ur_id") String ur_id,
          @Field("jt_id") String jt_id,
          @Field("option") String option,
          @Field("date") String date
    );

    @POST("Jackpot/getJackpotTimeHistory")
    Call<JackpotTimeHistoryResponse> getJackpotTimeHistory();

    @POST("Jackpot/getJackpotTimeLines")
    Call<JackpotTimeModelResponse> getJackpotTimeLines();

    /**
     * Named getMarkResult in Java but routed to getMarketResultById; the body carries only mrk_id.
     */
    @FormUrlEncoded
    @POST("WebServiceModule/getMarketResultById")
    Call<MarketResultModel> getMarkResult(
          @Field("mrk_id") String mrk_id
    );

    @POST("WebServiceModule/getMarkets")
    Call<MarketNameResponse> getMarkets();

    @POST("WebServiceModule/getOnlineFacility")
    Call<ResultResponse> getOnlineFacility();

    /**
     * getPlayDate is routed to getTreeDayDate, so search for the path, not the method name, when
     * tracing it on the server.
     */
    @FormUrlEncoded
    @POST("WebServiceModule/getTreeDayDate")
    Call<DateResponse> getPlayDate(
          @Field("mrk_id") String mrk_id
    );

    @FormUrlEncoded
    @POST("StarLine/getStarLineHistory")
    Call<StarLineHistoryModelResponse> getStarLineHistory(
          @Field("ur_id") String ur_id,
          @Field("st_id") String st_id,
          @Field("st_mrk_id") String st_mrk_id,
          @Field("option") String option,
          @Field("date") String date
    );

    /**
     * The day value goes out as a String next to mrk_id. The Java name's Mark matches Market in
     * the path.
     */
    @FormUrlEncoded
    @POST("WebServiceModule/getTodayMarketStatus")
    Call<ResultResponse> getTodayMarkStatus(
          @Field("mrk_id") String mrk_id,
          @Field("day") String day
    );

    @POST("WebServiceModule/getUpdateInfo")
    Call<UpdateInfoModel> getUpdateInfo();

    @POST("WebServiceModule/getUpiData")
    Call<UpiModel> getUpiData();

    @FormUrlEncoded
    @POST("Users/getUserByMobile")
    Call<User> getUserByMobile(
          @Field("mobile") String mobile
    );

    /**
     * uid is an int here, though every other endpoint sends uid as a String. Retrofit writes the
     * field in its string form, so 42 goes out as uid=42.
     */
    @FormUrlEncoded
    @POST("Users/getWalletAmount")
    Call<ResultResponse> getWalletAmount(
          @Field("uid") int uid
    );

    /**
     * amount is an int, so only whole amounts can be sent: 150 goes out as amount=150.
     * updateWalletAmount, by contrast, takes its amount as a String.
     */
    @FormUrlEncoded
    @POST("WebServiceModule/getWalletAmountInWord")
    Call<ResultResponse> getWalletAmountInWord(
          @Field("amount") int amount
    );

    @POST("WebServiceModule/getYouTubeLink")
    Call<ResultResponse> getYouTubeLink();

    @FormUrlEncoded
    @POST("WebServiceModule/insertRegistrationToken")
    Call<ResultResponse> insertRegistrationToken(
          @Field("ur_id") String ur_id,
          @Field("email") String email,
          @Field("token") String token
    );

    /**
     * Argument order is gameName then uid, the reverse of removeAllTmpPlayData and
     * removeStarLineAllTmpPlayData. The server matches by key, so only Java call sites must
     * respect the order.
     */
    @FormUrlEncoded
    @POST("Jackpot/jackpotRemoveAllTmpPlayData")
    Call<ResultResponse> jackpotRemoveAllTmpPlayData(
          @Field("gameName") String gameName,
          @Field("uid") String uid
    );

    /**
     * Each module has its own remove-by-cartId route (this one, removePlayTmpByID and
     * removeStarlinePlayTmpByID), and each sends only cartId, so the module is chosen purely by
     * which method is called.
     */
    @FormUrlEncoded
    @POST("Jackpot/jackpotRemovePlayTmpByID")
    Call<ResultResponse> jackpotRemovePlayTmpByID(
          @Field("cartId") String cartId
    );

    @POST("WebServiceModule/playFinalGamePlay")
    Call<ResultResponse> playFinalGamePlay(
          @Body List<CartModel> obj
    );

    /**
     * Uses the same playFinalGamePlay suffix under Jackpot, with JackpotCartModel elements; each
     * module's final call takes its own cart model type.
     */
    @POST("Jackpot/playFinalGamePlay")
    Call<ResultResponse> playFinalJackpotGamePlay(
          @Body List<JackpotCartModel> obj
    );

    @POST("StarLine/playFinalGamePlay")
    Call<ResultResponse> playFinalStarLineGamePlay(
           @Body List<StarLineCartModel> obj
    );

    /**
     * ur_id comes last here but first in playStarLineGameTmp. Both methods have many adjacent
     * Strings, so check the order at each call site.
     */
    @FormUrlEncoded
    @POST("Jackpot/playJackpotTmp")
    Call<ResultResponse> playJackpotTmp(
          @Field("cartId") String cartId,
          @Field("jt_id") String jt_id,
          @Field("jg_id") String jg_id,
          @Field("digit") String digit,
          @Field("gameName") String gameName,
          @Field("point") String point,
          @Field("p_date") String p_date,
          @Field("p_time") String p_time,
          @Field("ur_id") String ur_id
    );

    /**
     * cartId, digit, gameName, point, p_date and p_time share keys with playJackpotTmp and
     * InsertPointTableData, while the st_-prefixed keys belong only to this route.
     */
    @FormUrlEncoded
    @POST("StarLine/playStarLineGameTmp")
    Call<ResultResponse> playStarLineGameTmp(
          @Field("ur_id") String ur_id,
          @Field("cartId") String cartId,
          @Field("st_mrk_id") String st_mrk_id,
          @Field("st_gm_id") String st_gm_id,
          @Field("st_id") String st_id,
          @Field("digit") String digit,
          @Field("gameName") String gameName,
          @Field("point") String point,
          @Field("p_date") String p_date,
          @Field("p_time") String p_time
    );

    @FormUrlEncoded
    @POST("Users/register")
    Call<ResultResponse> registerUser(
          @Field("fname") String fname,
          @Field("lname") String lname,
          @Field("mobile") String mobile,
          @Field("email") String email,
          @Field("userid") String userid,
          @Field("password") String password,
          @Field("deviceId") String deviceId
    );

    /**
     * Repeats register's seven arguments in the same order and appends refer_code.
     */
    @FormUrlEncoded
    @POST("Users/registerWithReferCode")
    Call<ResultResponse> registerWithReferCode(
            @Field("fname") String fname,
            @Field("lname") String lname,
            @Field("mobile") String mobile,
            @Field("email") String email,
            @Field("userid") String userid,
            @Field("password") String password,
            @Field("deviceId") String deviceId,
            @Field("refer_code") String refer_code
    );

    @FormUrlEncoded
    @POST("WebServiceModule/removeAllTmpPlayData")
    Call<ResultResponse> removeAllTmpPlayData(
          @Field("uid") String uid,
          @Field("gameName") String gameName
    );

    /**
     * The ForPanna variant sends playName where removeAllTmpPlayData sends gameName.
     * updatePointtableFinalForPanna pairs with updatePointtableFinal the same way.
     */
    @FormUrlEncoded
    @POST("WebServiceModule/removeAllTmpPlayDataForPanna")
    Call<ResultResponse> removeAllTmpPlayDataForPanna(
          @Field("uid") String uid,
          @Field("playName") String playName
    );

    @FormUrlEncoded
    @POST("WebServiceModule/removePlayTmpByID")
    Call<ResultResponse> removePlayTmpByID(
          @Field("cartId") String cartId
    );

    @FormUrlEncoded
    @POST("StarLine/removeAllTmpPlayData")
    Call<ResultResponse> removeStarLineAllTmpPlayData(
          @Field("uid") String uid,
          @Field("gameName") String gameName
    );

    @FormUrlEncoded
    @POST("StarLine/removePlayTmpByID")
    Call<ResultResponse> removeStarlinePlayTmpByID(
            @Field("cartId") String cartId
    );

    /**
     * The caller supplies the otp value, which is sent with mobile and name; SmsApi also carries
     * an otp query parameter.
     */
    @FormUrlEncoded
    @POST("Users/sendOTP")
    Call<ResultResponse> sendOTP(
            @Field("otp") String otp,
            @Field("mobile") String mobile,
            @Field("name") String name
    );

    @FormUrlEncoded
    @POST("Users/sendPassword")
    Call<ResultResponse> sendPassword(
          @Field("mobile") String mobile
    );

    @FormUrlEncoded
    @POST("WebServiceModule/updateAddressDetail")
    Call<ResultResponse> updateAddressDetail(
          @Field("ur_id") String ur_id,
          @Field("address") String address,
          @Field("city") String city,
          @Field("pincode") String pincode
    );

    /**
     * Argument order here is bank_name, account_no, ifsc_code, holder_name, which differs from
     * SaveProfile's order.
     */
    @FormUrlEncoded
    @POST("WebServiceModule/updateBankDetail")
    Call<ResultResponse> updateBankDetail(
          @Field("ur_id") String ur_id,
          @Field("bank_name") String bank_name,
          @Field("account_no") String account_no,
          @Field("ifsc_code") String ifsc_code,
          @Field("holder_name") String holder_name
    );

    /**
     * updateGooglePay, updatePaytm and updatePhonePe each send ur_id plus one key, using the same
     * keys SaveProfile sends (google_pay, paytm, phone_pe).
     */
    @FormUrlEncoded
    @POST("WebServiceModule/updateGooglePay")
    Call<ResultResponse> updateGooglePay(
          @Field("ur_id") String ur_id,
          @Field("google_pay") String google_pay
    );

    /**
     * gameName comes before uid here, while updatePointtableFinal and updateStarLineGamePlayFinal
     * take uid first.
     */
    @FormUrlEncoded
    @POST("Jackpot/updateJackpotGamePlayFinal")
    Call<ResultResponse> updateJackpotGamePlayFinal(
          @Field("gameName") String gameName,
          @Field("uid") String uid
    );

    /**
     * Sends the same mpin key that authenticateMpin sends, together with ur_id.
     */
    @FormUrlEncoded
    @POST("WebServiceModule/updateMpin")
    Call<ResultResponse> updateMpin(
          @Field("ur_id") String ur_id,
          @Field("mpin") String mpin
    );

    @FormUrlEncoded
    @POST("WebServiceModule/updatePaytm")
    Call<ResultResponse> updatePaytm(
          @Field("ur_id") String ur_id,
          @Field("paytm") String paytm
    );

    @FormUrlEncoded
    @POST("WebServiceModule/updatePhonePe")
    Call<ResultResponse> updatePhonePe(
          @Field("ur_id") String ur_id,
          @Field("phone_pe") String phone_pe
    );

    @FormUrlEncoded
    @POST("WebServiceModule/updatePointtableFinal")
    Call<ResultResponse> updatePointtableFinal(
          @Field("uid") String uid,
          @Field("gameName") String gameName
    );

    @FormUrlEncoded
    @POST("WebServiceModule/updatePointtableFinalForPanna")
    Call<ResultResponse> updatePointtableFinalForPanna(
          @Field("uid") String uid,
          @Field("playName") String playName
    );

    @FormUrlEncoded
    @POST("StarLine/updateStarLineGamePlayFinal")
    Call<ResultResponse> updateStarLineGamePlayFinal(
          @Field("uid") String uid,
          @Field("gameName") String gameName
    );

    /**
     * amount is a String here, so the caller formats it before the call, e.g. "150".
     */
    @FormUrlEncoded
    @POST("WebServiceModule/updateWalletAmount")
    Call<ResultResponse> updateWalletAmount(
          @Field("ur_id") String ur_id,
          @Field("amount") String amount
    );
}
