package com.fenvito.kmatka.Activitys.Wallets;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.fenvito.kmatka.Api.NetworkClient;
import com.fenvito.kmatka.BaseActivity;
import com.fenvito.kmatka.Model.ResultResponse;
import com.fenvito.kmatka.Model.UpiModel;
import com.fenvito.kmatka.Model.User;
import com.fenvito.kmatka.R;
import com.fenvito.kmatka.Storage.SharedPrefrense;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddFoundsActivity extends BaseActivity {

    EditText point;
    MaterialButton btn_add_fund;
    TextView mobile_no,wallet_amounts,online_facility;
    MaterialButton online_payment;
    /**
     * Last balance the server reported. It stays 0 until `getWalletAmount` answers, and both
     * deposit methods add the entered points to it to compute the total they send.
     */
    int wallet_amount;
    User user;
    ProgressDialog progressDialog;
    /**
     * Payee address and name used in the UPI link. Both stay empty until a `getUpiData` response
     * with a body arrives.
     */
    String upi_id = "",display_name="";
    /**
     * Request code given to `startActivityForResult`; `onActivityResult` handles only results with
     * this code.
     */
    final int UPI_PAYMENT = 0;
    /**
     * Outcome code that `upiPaymentDataOperation` sets: "200" success, "300" cancelled, "500"
     * failed, "400" no connection.
     */
    String pay_code = "00";
    /**
     * `range` and `length` control `generateRandomNumber`: 8 digits, each from 0 to 8. `ordId`
     * keeps the last number it returned.
     */
    int range = 9,length = 8,ordId,refId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_founds);
        getSupportActionBar().setTitle("Add Funds");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        point=findViewById(R.id.point);
        btn_add_fund=findViewById(R.id.btn_add_fund);
        mobile_no=findViewById(R.id.mobile_no);
        wallet_amounts=findViewById(R.id.wallet_amount);
        online_facility=findViewById(R.id.online_facility);
        online_payment=findViewById(R.id.online_payment);
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Please Wait..");

        user= SharedPrefrense.getmInstance(this).getUser();
        // All three startup fetches are asynchronous and update fields or views when they return.
        // Without a connection none of them starts, and `wallet_amount` and the UPI fields keep
        // their initial values.
        if (isInternetConnction()){
            getWalletAmount(user.getUr_id());
            getAdminMobile(mobile_no);
            getUpiData();
         } else {
            showNoNetworkConnection();
        }
        btn_add_fund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pnt=point.getText().toString();
                // Checked before `parseInt`, because an empty string would throw
                // `NumberFormatException`.
                if (!pnt.equals("")){
                    // The offline path accepts 100 points or more; the online path below requires
                    // 1000 or more.
                    if (Integer.parseInt(pnt)>=100){
                        if (isInternetConnction()){
                            // `GotoForDepostPoint` dismisses this dialog in both its success and
                            // failure callbacks.
                            progressDialog.show();
                            GotoForDepostPoint(pnt);
                        }else {
                            showNoNetworkConnection();
                        }

                    }else {
                        point.setError("Minimum 100 point Accepted !");
                        point.requestFocus();
                        point.setFocusable(true);
                    }

                }else {
                    point.setError("Point Required !");
                     point.requestFocus();
                     point.setFocusable(true);
                }
             }
        });
        online_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pnt=point.getText().toString();
                if (!pnt.equals("")){
                    if (Integer.parseInt(pnt)>=1000){
                        if (isInternetConnction()){
                            ShowBottomSheet(pnt);
                        }else {
                            showNoNetworkConnection();
                        }

                    }else {
                        point.setError("Minimum 1000 point Accepted !");
                        point.requestFocus();
                         point.setFocusable(true);
                    }
                }else {
                    point.setError("Point Required !");
                    point.requestFocus();
                     point.setFocusable(true);
                }
            }
        });
    }
    /**
     * Updates `upi_id` and `display_name` only when a body arrives. A failed call or empty body
     * leaves the previous values in place.
     */
    private void getUpiData() {
        NetworkClient.getmInstance().getApi().getUpiData().enqueue(new Callback<UpiModel>() {
            @Override
            public void onResponse(Call<UpiModel> call, Response<UpiModel> response) {
               UpiModel model=response.body();
                if (model==null){
                    return;
                }
                upi_id=model.getUpi_id();
                display_name=model.getDisplay_name();
             }
            @Override
            public void onFailure(Call<UpiModel> call, Throwable t) {

            }
        });


    }

    /**
     * Builds and starts the UPI payment intent for amount `pnt`. The URI takes whatever `upi_id`
     * and `display_name` hold at this moment; the `getUpiData` call on the next line finishes
     * later and only affects later payments.
     */
    private void ShowBottomSheet(String pnt) {
        getUpiData();
        // The same random number serves as both the `tid` and `tr` parameters of the link.
        String tid = String.valueOf(generateRandomNumber());

        /*
         * this will open a dialog asking to choose between all the upi payment apps available
         * in the device */
        Uri uri = Uri.parse("upi://pay").buildUpon()
                .appendQueryParameter("pa", upi_id)       // beneficiary VPA(Virtual Payment Address)
                .appendQueryParameter("pn", display_name)                // beneficiary name
                .appendQueryParameter("tid", tid)            // generated txn ID
                .appendQueryParameter("tr", tid)                // transaction reference
                .appendQueryParameter("tn", "Add Point") // transaction note
                .appendQueryParameter("am", pnt) // payment amount
                .appendQueryParameter("cu", "INR")          // currency code
                .build();
        Intent upiPayIntent = new Intent(Intent.ACTION_VIEW);
        upiPayIntent.setData(uri);
        /*
         * will always show a dialog to user to choose an app */
        Intent chooser = Intent.createChooser(upiPayIntent, "Pay with");
        /*
         *check if intent resolves */
        if (null != chooser.resolveActivity(getPackageManager())) {
            startActivityForResult(chooser, UPI_PAYMENT);
        } else {
            Toast.makeText(AddFoundsActivity.this, "No UPI app found, please install one to continue",Toast.LENGTH_SHORT).show();
         }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case UPI_PAYMENT:
                // Result code 11 is accepted the same way as `RESULT_OK`. Every other result, such
                // as the user backing out, goes to the parser as "nothing", which it reads as a
                // cancellation.
                if ((RESULT_OK == resultCode) || (resultCode == 11)) {
                    if (data != null) {
                        // The paying app's reply comes in the "response" extra. It can be null,
                        // and `upiPaymentDataOperation` turns a null into "discard".
                        String trxt = data.getStringExtra("response");
                        ArrayList<String> dataList = new ArrayList<>();
                        dataList.add(trxt);
                        upiPaymentDataOperation(dataList);
                    } else {
                        ArrayList<String> dataList = new ArrayList<>();
                        dataList.add("nothing");
                        upiPaymentDataOperation(dataList);
                    }
                } else {
                    //when user simply back without payment
                    ArrayList<String> dataList = new ArrayList<>();
                    dataList.add("nothing");
                    upiPaymentDataOperation(dataList);
                }
                break;
        }
    }
    /**
     * Parses the UPI reply and sets `pay_code`. Only a "success" status records the deposit on the
     * server. The connection is checked first, so without a network the reply is not even parsed.
     */
    private void upiPaymentDataOperation(ArrayList<String> data) {
        if (isConnectionAvailable(AddFoundsActivity.this)) {
            String str = data.get(0);
            if (str == null) {
                str = "discard";
            }
            String paymentCancel = "";
            String status = "";
            String approvalRefNo = "";
            // The reply is split into `&`-separated `key=value` pairs, with keys matched
            // case-insensitively. For example, "txnId=1&Status=SUCCESS&ApprovalRefNo=42" gives
            // `status` "success" and `approvalRefNo` "42".
            String response[] = str.split("&");
            for (int i = 0; i < response.length; i++) {
                String equalStr[] = response[i].split("=");
                // A piece without '=' marks the payment as cancelled. "nothing" and "discard" each
                // form one such piece, so they always end up as a cancellation.
                if (equalStr.length >= 2) {
                    if (equalStr[0].toLowerCase().equals("Status".toLowerCase())) {
                        status = equalStr[1].toLowerCase();
                    } else if (equalStr[0].toLowerCase().equals("ApprovalRefNo".toLowerCase()) || equalStr[0].toLowerCase().equals("txnRef".toLowerCase())) {
                        approvalRefNo = equalStr[1];
                    }
                } else {
                    paymentCancel = "Payment cancelled by user.";
                }
            }
            // A success status wins even when some other piece lacked '=', because the success
            // branch is tested before the cancellation check.
            if (status.equals("success")) {
                Toast.makeText(AddFoundsActivity.this, "Transaction successful.", Toast.LENGTH_SHORT).show();
                pay_code = "200";
                // The amount is read again from the `point` field here, not taken from the value
                // that was passed to `ShowBottomSheet`.
                InsertDepositHistory(point.getText().toString());

            } else if ("Payment cancelled by user.".equals(paymentCancel)) {
                pay_code = "300";
                Toast.makeText(AddFoundsActivity.this, "Payment cancelled by user.", Toast.LENGTH_SHORT).show();
            } else {
                pay_code = "500";
                Toast.makeText(AddFoundsActivity.this, "Transaction failed.Please try again", Toast.LENGTH_SHORT).show();
            }
        } else {
            pay_code = "400";
            Toast.makeText(AddFoundsActivity.this, "Internet connection is not available. Please check and try again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true only when an active network exists and reports connected,
     * connected-or-connecting and available. A missing manager or missing network gives false.
     */
    public static boolean isConnectionAvailable(Context context) {
        boolean flag = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                if (networkInfo.isConnected() && networkInfo.isConnectedOrConnecting() && networkInfo.isAvailable()) {
                    flag = true;
                }

            }
        }
        return flag;
    }

    /**
     * Builds the number as a string of `length` digits, each from `nextInt(range)`, then parses
     * it. With range 9 and length 8 the result lies between 10000000 and 88888888, which fits in
     * an int.
     */
    public int generateRandomNumber() {
        SecureRandom secureRandom = new SecureRandom();
        String s = "";
        for (int i = 0; i < length; i++) {
            int number = secureRandom.nextInt(range);
            // a leading zero restarts the sequence
            if (number == 0 && i == 0) {
                // Setting i to -1 lets the loop's increment bring it back to 0, so only the first
                // digit is drawn again and the number always has all eight digits.
                i = -1;
            } else {
                s = s + number;
            }
        }
        ordId = Integer.parseInt(s);
        return ordId;
    }
    /**
     * Records a completed online payment. The new total is sent together with the amount, a fixed
     * type and mode, and the current time.
     */
    private void InsertDepositHistory(String pnt) {
         // Example: a balance of 500 and an entry of "1000" send a total of "1500". If the balance
         // fetch never returned, the total equals the entry.
         int total_amount=wallet_amount + Integer.parseInt(pnt);
        // Only the time of day (HH:mm:ss) in the device's locale is sent; no date is included.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        String currentTime = sdf.format(new Date());
        NetworkClient.getmInstance().getApi().SaveTransactionsOnline(String.valueOf(user.getUr_id()),pnt,
                "Deposit","Credit","","Online",String.valueOf(total_amount),currentTime)
                .enqueue(new Callback<ResultResponse>() {
                    @Override
                    public void onResponse(Call<ResultResponse> call, Response<ResultResponse> response) {
                       String res=response.body()==null ? "" : response.body().getResponse();
                       if (res.equals("success")){
                            progressDialog.dismiss();
                            dialogBox.ShowDialogBox("Congratulation ! Deposit Successful","success");
                        }else if (res.equals("error")){
                          progressDialog.dismiss();
                          dialogBox.ShowDialogBox("Error Online Deposit Point ! try after some time.","success");
                      }else {
                          onFailure(call,null);
                      }

                    }

                    @Override
                    public void onFailure(Call<ResultResponse> call, Throwable t) {
                        progressDialog.dismiss();
                        dialogBox.ShowDialogBox("Error Online Deposit Point ! try after some time.","error");
                    }
                });

    }

    /**
     * Files an offline deposit request of `pnt` points with mode "Offline", sending
     * `wallet_amount` plus the points as the total. The server's reply decides which toast the
     * user sees.
     */
    private void GotoForDepostPoint(String pnt) {
     int total_amount=wallet_amount + Integer.parseInt(pnt);
     NetworkClient.getmInstance().getApi()
     .SaveTransactions(String.valueOf(user.getUr_id()),pnt,"Deposit","Credit",
      "","Offline",String.valueOf(total_amount)).enqueue(new Callback<ResultResponse>() {
           @Override
           public void onResponse(Call<ResultResponse> call, Response<ResultResponse> response) {
            String res=response.body()==null ? "" : response.body().getResponse();
            if (res.equals("success")){
                   progressDialog.dismiss();
                   Toast.makeText(AddFoundsActivity.this,"Congratulation ! Deposit Successful", Toast.LENGTH_LONG).show();
                  }else {
                  // A reply of "exist" reports that a request is already pending. Every other
                  // reply that is not "success" goes to `onFailure`.
                  if (res.equals("exist")){
                      progressDialog.dismiss();
                      Toast.makeText(AddFoundsActivity.this,"Already Requested Please Clear This..", Toast.LENGTH_LONG).show();
                   }else {
                      onFailure(call,null);
                   }
                  }
           }
           @Override
           public void onFailure(Call<ResultResponse> call, Throwable t) {
               progressDialog.dismiss();
               Toast.makeText(AddFoundsActivity.this,"Something Went Wrong ! try after some time.", Toast.LENGTH_LONG).show();
           }
       });
    }

    /**
     * Reads the balance as an integer string from the response and stores it in both the field and
     * the label. A null body or failed call leaves both unchanged.
     */
    private void getWalletAmount(int ur_id) {
        NetworkClient.getmInstance().getApi().getWalletAmount(ur_id).enqueue(new Callback<ResultResponse>() {
            @Override
            public void onResponse(Call<ResultResponse> call, Response<ResultResponse> response) {
                if (response.body()==null){
                    return;
                }
                int balance=Integer.parseInt(response.body().getResponse());
                wallet_amount=balance;
                wallet_amounts.setText(balance+"");
             }
            @Override
            public void onFailure(Call<ResultResponse> call, Throwable t) {

            }
        });

    }

    /**
     * Puts the server's admin info string into the given label. With a null body or failed call
     * the label keeps its layout text.
     */
    private void getAdminMobile(TextView mobile_no) {
        NetworkClient.getmInstance().getApi().getAdminInfo().enqueue(new Callback<ResultResponse>() {
            @Override
            public void onResponse(Call<ResultResponse> call, Response<ResultResponse> response) {
                if (response.body()==null){
                    return;
                }
                String mob=response.body().getResponse();
                mobile_no.setText(mob+"");
            }

            @Override
            public void onFailure(Call<ResultResponse> call, Throwable t) {

            }
        });

    }

    /**
     * The up arrow acts like the back button, so this screen closes instead of going to a declared
     * parent.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
