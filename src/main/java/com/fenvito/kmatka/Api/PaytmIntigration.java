/*
 * Starts a Paytm payment for a given amount, order and customer in two asynchronous stages. First,
 * a Volley POST sends the getParams fields to a checksum service. When the reply is a JSON object
 * carrying CHECKSUMHASH, the listener builds a PaytmOrder from the same fields plus that hash and
 * starts a production Paytm transaction. The Paytm callbacks then write a short status word into
 * the value field. Failures before the transaction begins are shown only as Toast messages.
 */
package com.fenvito.kmatka.Api;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PaytmIntigration {
    /**
     * Shared by every call on this instance and overwritten by whichever Paytm callback fires:
     * success, faild, network_connection, load_page, authenticate, ui_error or cancel_transaction.
     */
    String value="";
    /**
     * points goes out as TXN_AMOUNT, orderId as ORDER_ID and CUSTID as CUST_ID, in both the
     * checksum request and the order. A new RequestQueue is created on every call.
     */
    public String PayOnlineUsingPaytm(Context context,String points,String orderId,String CUSTID){
        RequestQueue queue = Volley.newRequestQueue(context);
        StringRequest request = new StringRequest(Request.Method.POST, "https://checksum.example/paytm/generateChecksum.php",
              new Response.Listener<String>() {
                  @Override
                  public void onResponse(String response) {
                      try {
                          // A reply that isn't a JSON object throws JSONException here, and the
                          // catch below turns it into a Toast.
                          JSONObject object = new JSONObject(response);

                          // Without a CHECKSUMHASH key the reply is ignored: no transaction starts
                          // and nothing is shown.
                          if (object.has("CHECKSUMHASH")) {
                              //getting the hash value from response
                              String CHECKSUMHASH = object.getString("CHECKSUMHASH");

                              //creating a paytm service
                              PaytmPGService Service = PaytmPGService.getProductionService();
                              //creating a hashmap parameters which are needed to start the transaction

                              HashMap<String, String> paramMap = new HashMap<>();
                              // These eight entries must match the getParams map one for one,
                              // because the checksum service was sent exactly those values; only
                              // CHECKSUMHASH is added here.
                              paramMap.put("MID", "YOUR_PAYTM_MID");
                              paramMap.put("ORDER_ID", orderId);
                              paramMap.put("CUST_ID", CUSTID);
                              paramMap.put("CHANNEL_ID", "WAP");
                              paramMap.put("TXN_AMOUNT", points);
                              paramMap.put("WEBSITE", "WEB");
                              paramMap.put("INDUSTRY_TYPE_ID", "Retail");
                              paramMap.put("CALLBACK_URL", "https://pguat.paytm.com/paytmchecksum/paytmCallback.jsp");
                              paramMap.put("CHECKSUMHASH", CHECKSUMHASH);

                              //creating a paytm order object using the hashmap
                              PaytmOrder order = new PaytmOrder(paramMap);
                              //intializing the paytm service with the paytm order
                              Service.initialize(order, null);
                              //finally starting the payment transaction
                              Service.startPaymentTransaction(context, true, true, new PaytmPaymentTransactionCallback() {

                                  @Override
                                  public void onTransactionResponse(Bundle bundle) {
                                      // Only the exact STATUS string TXN_SUCCESS counts as
                                      // success; any other STATUS yields faild.
                                      if (bundle.getString("STATUS").equals("TXN_SUCCESS")) {
                                          value = "success";
                                      } else {
                                          value = "faild";
                                      }
                                  }

                                  @Override
                                  public void networkNotAvailable() {
                                      value = "network_connection";
                                  }

                                  @Override
                                  public void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage, String inFailingUrl) {
                                      value = "load_page";
                                  }

                                  @Override
                                  public void clientAuthenticationFailed(String inErrorMessage) {
                                      value = "authenticate";
                                  }

                                  @Override
                                  public void someUIErrorOccurred(String inErrorMessage) {
                                      value = "ui_error";
                                  }

                                  @Override
                                  public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {
                                  }

                                  @Override
                                  public void onBackPressedCancelTransaction() {
                                      value = "cancel_transaction";
                                  }
                              });
                          }


                      } catch (JSONException e) {
                          e.printStackTrace();
                          // Shown when the reply isn't valid JSON, with the exception message
                          // appended to the text.
                          Toast.makeText(context, "Something Went Wrong !"+e.getMessage(), Toast.LENGTH_LONG).show();
                      }


                  }
              },
              new Response.ErrorListener() {
                  @Override
                  public void onErrorResponse(VolleyError error) {
                      // Volley calls this on a network failure or a non-2xx HTTP status, and no
                      // transaction is started in that case.
                      Toast.makeText(context, "Something Went Wrong !"+error.getMessage(), Toast.LENGTH_LONG).show();
                  }
              }) {
          @Override
          protected Map<String, String> getParams() throws AuthFailureError {
              // Volley calls getParams when sending the POST and form-encodes this map as the body
              // of the checksum request.
              Map<String, String> paramMap = new HashMap<>();
              paramMap.put("MID", "YOUR_PAYTM_MID");
              paramMap.put("ORDER_ID", orderId);
              paramMap.put("CUST_ID", CUSTID);
              paramMap.put("CHANNEL_ID", "WAP");
              paramMap.put("TXN_AMOUNT", points);
              paramMap.put("WEBSITE", "WEB");
              paramMap.put("INDUSTRY_TYPE_ID", "Retail");
              paramMap.put("CALLBACK_URL", "https://pguat.paytm.com/paytmchecksum/paytmCallback.jsp");
              return paramMap;
          }
      };
        // Queues the request; Volley sends it on a background thread and delivers the reply to the
        // listener above.
        queue.add(request);
      return value;
    }
}
