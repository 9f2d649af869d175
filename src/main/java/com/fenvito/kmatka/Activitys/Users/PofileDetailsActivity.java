/*
 * Shows the signed-in user's id and mobile number, and lets them edit their address, bank details
 * and three wallet handles (Paytm, PhonePe, Google Pay) in pop-up dialogs. Every dialog is
 * prefilled from the cached `user`. Its save button checks connectivity and then calls one of the
 * `update*` methods, which post the values to the server keyed by `user.getUr_id()`. When the
 * server answers "success", `saveInLocalStorage` fetches the whole user record again and writes it
 * to `SharedPrefrense`, so that later dialogs show the stored values. Every other outcome ends in
 * the callback's `onFailure`, which closes the loader and shows one generic error.
 */
package com.fenvito.kmatka.Activitys.Users;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;
import com.fenvito.kmatka.Api.NetworkClient;
import com.fenvito.kmatka.BaseActivity;
import com.fenvito.kmatka.Model.ResultResponse;
import com.fenvito.kmatka.Model.User;
import com.fenvito.kmatka.R;
import com.fenvito.kmatka.SpecialClesses.DialogBox;
import com.fenvito.kmatka.Storage.SharedPrefrense;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every edit goes through a pop-up dialog opened from a row on this screen; nothing is saved until
 * the dialog's save button runs an `update*` call.
 */
public class PofileDetailsActivity extends BaseActivity {

    /**
     * Clickable rows, one per editable group; `onCreate` links each to the dialog that edits it.
     */
    RelativeLayout add_address,add_bank,add_paytm,add_google_pay,add_phone_pe;
    TextView userid,mobile;
    /**
     * Working copy of the signed-in user. It starts as the value in `SharedPrefrense`, and
     * `saveInLocalStorage` replaces it after each successful update. All dialogs prefill from it,
     * and all update calls take `ur_id` from it.
     */
    User user;
    DialogBox dialogBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pofile_details);
        getSupportActionBar().setTitle("Profile Details");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must run before the `setText` calls below, because `Inits` is what binds `userid`,
        // `mobile` and the rows; until then those fields are null.
        Inits();
        dialogBox=new DialogBox(this);
        // `getUserid()` is what the header shows and what `saveInLocalStorage` looks up.
        // `getUr_id()` is the numeric key the update endpoints receive.
        user= SharedPrefrense.getmInstance(this).getUser();
        userid.setText("Userid : "+user.getUserid());
        mobile.setText("Mobile No : "+user.getMobile());
        add_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adressDiloagBox();
            }
        });

        add_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bankDiloagBox();
            }
        });
        add_paytm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The key string passed here picks the icon, button label, prefill and endpoint in
              // `showDilogbox`, so it must match one of the three keys tested there.
              showDilogbox("paytm");
            }
        });
        add_phone_pe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDilogbox("phone_pe");
            }
        });
        add_google_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDilogbox("google_pay");
            }
        });

    }
    /**
     * Builds the bank dialog from its own inflated layout each time it opens, so no field state
     * survives between openings.
     */
    private void bankDiloagBox(){
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        View view=getLayoutInflater().inflate(R.layout.cusotme_insert_box_four,null);
        MaterialButton save_btn=view.findViewById(R.id.save_btn);
        EditText bank_name=view.findViewById(R.id.bank_name);
        EditText ifsce=view.findViewById(R.id.ifsc_code);
        EditText  account_no=view.findViewById(R.id.account_no);
        EditText  holder_name=view.findViewById(R.id.holer_name);
        // Prefills from the cached user so the user edits the current values instead of retyping
        // them.
        if (user!=null){
            bank_name.setText(user.getBank_name());
            ifsce.setText(user.getIfsc_code());
            account_no.setText(user.getBank_ac());
            holder_name.setText(user.getHolder_name());
        }
        builder.setView(view);
        final AlertDialog alertDialog=builder.create();
        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The values are read when save is clicked, so they include whatever the user
                // typed after the prefill.
                String bank_names=bank_name.getText().toString();
                String ifscc=ifsce.getText().toString();
                String holder=holder_name.getText().toString();
                String accounts=account_no.getText().toString();
                // Checked before each request so that no loader is shown for a call that cannot
                // leave the device.
                if (isInternetConnction()){
                    updateBankDetails(bank_names,ifscc,holder,accounts);
                }else {
                    showNoNetworkConnection();
                }
             }
        });
        alertDialog.show();

    }

    /**
     * The parameters arrive as bank, ifsc, holder, account, but the endpoint receives them as
     * bank, account, ifsc, holder. Keep the call's order matched to the API's declaration, not to
     * this signature.
     */
    private void updateBankDetails(String bank_name, String ifsc, String holder_name, String accounts) {
        // The loader shown here is closed on every path by `CloseLoader`, either in the success
        // branch or in `onFailure`.
        dialogBox.ShowLoader(true,true);
        NetworkClient.getmInstance().getApi().updateBankDetail(String.valueOf(user.getUr_id()),bank_name,
                accounts,ifsc,holder_name).enqueue(new Callback<ResultResponse>() {
            @Override
            public void onResponse(Call<ResultResponse> call, Response<ResultResponse> response) {
                // A missing body becomes "" so that `equals` cannot throw; it then counts as a
                // failure like any other reply that is not "success".
                String res=response.body()==null ? "" : response.body().getResponse();
                if (res.equals("success")){
                    dialogBox.CloseLoader();
                    dialogBox.ShowDialogBox("Bank Details Successful Update...","success");
                    // Runs after the success dialog, so the local copy is refreshed in the
                    // background and the dialog does not wait for it.
                    saveInLocalStorage();
                }else {
                    // Sends every reply that is not "success" to the same error handling. The
                    // throwable is null here, so `onFailure` must not use `t`.
                    onFailure(call,null);
                }

            }

            @Override
            public void onFailure(Call<ResultResponse> call, Throwable t) {
                dialogBox.CloseLoader();
                dialogBox.ShowDialogBox("Something Went Wrong ! try after some time.","error");
            }
        });
    }
    /**
     * Fetches the full user record by `getUserid()` and replaces both the field and the stored
     * copy. A failed or empty fetch leaves both unchanged, so the next dialog may show the values
     * from before the edit.
     */
    private void saveInLocalStorage() {
        NetworkClient.getmInstance().getApi().getAllUser(user.getUserid()).enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                User users=response.body();
                if (users!=null){
                    user=users;
                    SharedPrefrense.getmInstance(PofileDetailsActivity.this).SaveUser(users);
                }
            }
            @Override
            public void onFailure(Call<User> call, Throwable t) {
            }
        });
    }

    /**
     * Same pattern as the bank dialog: a fresh layout is inflated, prefilled from `user`, and the
     * values are read when save is clicked.
     */
    private void adressDiloagBox() {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        View view=getLayoutInflater().inflate(R.layout.custome_insert_box_tree,null);
        MaterialButton save_btn=view.findViewById(R.id.save_btn);
        EditText addres=view.findViewById(R.id.address);
        EditText city=view.findViewById(R.id.city);
        EditText pincode=view.findViewById(R.id.pincode);
        if (user!=null){
           addres.setText(user.getAddress());
           city.setText(user.getCity());
           pincode.setText(user.getPincode());
        }
        builder.setView(view);
        final AlertDialog alertDialog=builder.create();
        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String address=addres.getText().toString();
                String citys=city.getText().toString();
                String pincodes=pincode.getText().toString();
                if (isInternetConnction()){
                    updateAddressDetails(address,citys,pincodes);
                }else {
                    showNoNetworkConnection();
                }

            }
        });
        alertDialog.show();

    }

    /**
     * Posts address, city and pincode for `ur_id` in that order. On "success" it refreshes the
     * local user; every other reply falls through to the shared error dialog.
     */
    private void updateAddressDetails(String address, String citys, String pincodes) {
        dialogBox.ShowLoader(true,true);
        NetworkClient.getmInstance().getApi().updateAddressDetail(String.valueOf(user.getUr_id()),address,
                citys,pincodes).enqueue(new Callback<ResultResponse>() {
            @Override
            public void onResponse(Call<ResultResponse> call, Response<ResultResponse> response) {
                String res=response.body()==null ? "" : response.body().getResponse();
                if (res.equals("success")){
                    dialogBox.CloseLoader();
                    dialogBox.ShowDialogBox("Address Details Successful Update...","success");
                    saveInLocalStorage();
             }else {
                    onFailure(call,null);
             }
            }
            @Override
            public void onFailure(Call<ResultResponse> call, Throwable t) {
                dialogBox.CloseLoader();
                dialogBox.ShowDialogBox("Something Went Wrong ! try after some time.","error");
            }
        });
    }



    /**
     * One dialog layout serves all three wallet handles. `option_for` sets the icon, button text
     * and prefill now, and the click handler tests it again to choose the endpoint. A key matching
     * none of the three leaves the layout defaults and sends nothing when save is clicked.
     */
    private void showDilogbox(String option_for) {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        View view=getLayoutInflater().inflate(R.layout.custome_insert_box_one,null);
        MaterialButton save_btn=view.findViewById(R.id.save_btn);
        ImageView icon=view.findViewById(R.id.icon);
        RelativeLayout icons=view.findViewById(R.id.icons);
        EditText et=view.findViewById(R.id.et);
        if (option_for.equals("paytm")){
            icon.setImageResource(R.drawable.paytm);
            save_btn.setText("Add Paytm");
            et.setText(user.getPaytm());
        }else if (option_for.equals("phone_pe")) {
            icon.setImageResource(R.drawable.phonpe);
            save_btn.setText("Add Phone pe");
            et.setText(user.getPhon_pe());
        }else if (option_for.equals("google_pay")){
            icon.setImageResource(R.drawable.googlepay);
            save_btn.setText("Add Google pay");
            et.setText(user.getGoogle_pay());
        }
        builder.setView(view);
        final AlertDialog alertDialog=builder.create();
        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same `option_for` value captured when the dialog opened decides the request,
                // so the endpoint always matches the icon the user saw.
                String value=et.getText().toString();
                 if (isInternetConnction()){
                     if (option_for.equals("paytm")){
                         updatePaytm(value);
                     }else if (option_for.equals("phone_pe")){
                         updatePhonePe(value);
                     }else if (option_for.equals("google_pay")){
                         updateGooglePay(value);
                     }
                 }else {
                     showNoNetworkConnection();
                 }

            }
        });
        alertDialog.show();
    }

    /**
     * Same flow for the Google Pay handle: show the loader, post `ur_id` and the value, refresh
     * the local user on "success", otherwise go to `onFailure`.
     */
    private void updateGooglePay(String value) {
        dialogBox.ShowLoader(true,true);
        NetworkClient.getmInstance().getApi().updateGooglePay(String.valueOf(user.getUr_id()),value)
                .enqueue(new Callback<ResultResponse>() {
            @Override
            public void onResponse(Call<ResultResponse> call, Response<ResultResponse> response) {
                String res=response.body()==null ? "" : response.body().getResponse();
                if (res.equals("success")){
                    dialogBox.CloseLoader();
                    dialogBox.ShowDialogBox("Google Pay  No. Successful Update..","success");
                    saveInLocalStorage();
                 }else {
                    onFailure(call,null);
                 }
            }
            @Override
            public void onFailure(Call<ResultResponse> call, Throwable t) {
                dialogBox.CloseLoader();
                dialogBox.ShowDialogBox("Something Went Wrong ! try after some time.","error");
            }
        });

    }

    /**
     * Same flow as `updateGooglePay`, with the PhonePe endpoint and a different success message.
     */
    private void updatePhonePe(String value) {
        dialogBox.ShowLoader(true,true);
        NetworkClient.getmInstance().getApi().updatePhonePe(String.valueOf(user.getUr_id()),value)
                .enqueue(new Callback<ResultResponse>() {
                    @Override
                    public void onResponse(Call<ResultResponse> call, Response<ResultResponse> response) {
                        String res=response.body()==null ? "" : response.body().getResponse();
                        if (res.equals("success")){
                            dialogBox.CloseLoader();
                            dialogBox.ShowDialogBox("Phone Pe  No. Successful Update...","success");
                            saveInLocalStorage();
                         }else {
                            onFailure(call,null);
                         }
                    }
                    @Override
                    public void onFailure(Call<ResultResponse> call, Throwable t) {
                        dialogBox.CloseLoader();
                        dialogBox.ShowDialogBox("Something Went Wrong ! try after some time.","error");
                    }
                });
    }

    /**
     * Same flow as `updateGooglePay`, with the Paytm endpoint and a different success message.
     */
    private void updatePaytm(String value) {
        dialogBox.ShowLoader(true,true);
        NetworkClient.getmInstance().getApi().updatePaytm(String.valueOf(user.getUr_id()),value)
                .enqueue(new Callback<ResultResponse>() {
                    @Override
                    public void onResponse(Call<ResultResponse> call, Response<ResultResponse> response) {
                        String res=response.body()==null ? "" : response.body().getResponse();
                        if (res.equals("success")){
                            dialogBox.CloseLoader();
                            dialogBox.ShowDialogBox("Paytm  No. Successful Update...","success");
                            saveInLocalStorage();
                        }else {
                            onFailure(call,null);
                        }

                    }
                    @Override
                    public void onFailure(Call<ResultResponse> call, Throwable t) {
                        dialogBox.CloseLoader();
                        dialogBox.ShowDialogBox("Something Went Wrong ! try after some time.","error");
                    }
                });
    }

    /**
     * Binds the header texts and the five clickable rows. `mobile` is bound to the `passwords`
     * view id, so changing that layout id affects the mobile label.
     */
    private void Inits() {
         userid=findViewById(R.id.userids);
         mobile=findViewById(R.id.passwords);
         add_address=findViewById(R.id.add_address_details);
         add_bank=findViewById(R.id.add_bank_details);
         add_paytm=findViewById(R.id.add_paytm_details);
         add_google_pay=findViewById(R.id.add_google_pay_details);
         add_phone_pe=findViewById(R.id.add_phone_pe_details);
    }


    /**
     * Treats the toolbar's up arrow like the back button, so this screen closes instead of going
     * to a declared parent.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
