/*
 * Lists the user's transactions of one type, held in option, for the day the screen opened.
 * onCreate loads them once, and pull-to-refresh repeats the same request with the date computed in
 * onCreate. If the screen stays open past midnight, refresh still asks for the earlier day.
 * getAllTransactionHistory sends the user id, date and type, then attaches a new
 * TransactionsAdapter built from the reply. The shared DialogBox loader stays open while each
 * request runs.
 */
package com.fenvito.kmatka.Activitys.History;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvito.kmatka.Adapter.TransactionsAdapter;
import com.fenvito.kmatka.Api.NetworkClient;
import com.fenvito.kmatka.BaseActivity;
import com.fenvito.kmatka.Model.TransactionModel;
import com.fenvito.kmatka.Model.TransactionResponse;
import com.fenvito.kmatka.Model.User;
import com.fenvito.kmatka.R;
import com.fenvito.kmatka.SpecialClesses.DialogBox;
import com.fenvito.kmatka.Storage.SharedPrefrense;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DepositHistoryActivity extends BaseActivity {
    RecyclerView recyclerView;
    List<TransactionModel> transactionModelList;
    DialogBox dialogBox;
    User user;
    ProgressDialog progressDialog;
    SwipeRefreshLayout swipeRefreshLayout;
    TransactionsAdapter transactionAdapter;
    // The transaction type listed; WithdrawHistoryActivity sets "Withdraw".
    String option = "Deposit";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_history);
        // The title is built from option, so "Deposit" gives "Deposit History".
        getSupportActionBar().setTitle(option + " History");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = findViewById(R.id.transaction_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        transactionModelList = new ArrayList<>();
        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        dialogBox = new DialogBox(this);
        user = SharedPrefrense.getmInstance(this).getUser();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        // dd-MM-yyyy with zero-padded day and month; the refresh listener below captures this one
        // value.
        String dateNow = sdf.format(new Date());
        if (isInternetConnction()){
            getAllTransactionHistory(user.getUr_id(), dateNow, option);
        } else {
            showNoNetworkConnection();
        }
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stops at once; the loader dialog shows the request instead.
                swipeRefreshLayout.setRefreshing(false);
                if (isInternetConnction()){
                    // Uses the dateNow captured when onCreate ran, not the current day.
                    getAllTransactionHistory(user.getUr_id(), dateNow, option);
                } else {
                    showNoNetworkConnection();
                }
            }
        });
    }

    private void getAllTransactionHistory(int user_id, String date, String option) {
        // The loader is closed in onResponse, or in onFailure with a message.
        dialogBox.ShowLoader(true, true);
        // The int user id is sent as a string along with the dd-MM-yyyy date and the type.
        Call<TransactionResponse> call = NetworkClient.getmInstance().getApi().getAllTransiactionHistory(String.valueOf(user_id), date, option);
        call.enqueue(new Callback<TransactionResponse>() {
            @Override
            public void onResponse(Call<TransactionResponse> call, Response<TransactionResponse> response) {
                transactionModelList.clear();
                // A null body goes through onFailure with a null Throwable, which onFailure does
                // not read.
                if (response.body()==null){
                    onFailure(call,null);
                    return;
                }
                // The field is switched to the server's list, and a fresh adapter replaces the old
                // one.
                transactionModelList = response.body().getTransactionModelList();
                transactionAdapter = new TransactionsAdapter(DepositHistoryActivity.this, transactionModelList);
                recyclerView.setAdapter(transactionAdapter);
                dialogBox.CloseLoader();
            }

            @Override
            public void onFailure(Call<TransactionResponse> call, Throwable t) {
                dialogBox.CloseLoader();
                dialogBox.ShowDialogBox("Something Went Wrong ! try after some time.","error");
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
