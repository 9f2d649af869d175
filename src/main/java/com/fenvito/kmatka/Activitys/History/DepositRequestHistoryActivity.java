/*
 * Lists the user's deposit transactions through getAllTransaction, with the type fixed to
 * "Deposit" and no date filter. onCreate wires up pull-to-refresh, then loads once if
 * isInternetConnction reports a connection. Both paths call getAllTransationPending, which opens
 * the loader, fetches the list and, on success, replaces the list and adapter. The refresh spinner
 * stops at once and the loader dialog shows progress instead.
 */
package com.fenvito.kmatka.Activitys.History;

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

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DepositRequestHistoryActivity extends BaseActivity {
    RecyclerView recyclerView;
    List<TransactionModel> transiactionModelList;
    DialogBox dialogBox;
    User user;
    SwipeRefreshLayout swipeRefreshLayout;
    TransactionsAdapter transactionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_request_history);
        getSupportActionBar().setTitle("Deposit Request History");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = findViewById(R.id.transaction_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        transiactionModelList = new ArrayList<>();
        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        dialogBox = new DialogBox(this);
        // The signed-in user comes from SharedPrefrense; its int id is turned into a string for
        // each request.
        user = SharedPrefrense.getmInstance(this).getUser();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(false);
                if (isInternetConnction()){
                    getAllTransationPending(String.valueOf(user.getUr_id()));
                } else {
                    showNoNetworkConnection();
                }
            }
        });

        if (isInternetConnction()){
            getAllTransationPending(String.valueOf(user.getUr_id()));
        } else {
            showNoNetworkConnection();
        }
    }

    private void getAllTransationPending(String user_id) {
        // The loader is closed in onResponse, or in onFailure with a message.
        dialogBox.ShowLoader(true, true);
        // The type is always "Deposit" here and no date is sent, unlike DepositHistoryActivity,
        // which passes both.
        Call<TransactionResponse> call = NetworkClient.getmInstance().getApi().getAllTransaction(user_id, "Deposit");
        call.enqueue(new Callback<TransactionResponse>() {
            @Override
            public void onResponse(Call<TransactionResponse> call, Response<TransactionResponse> response) {
                transiactionModelList.clear();
                // A null body is sent to onFailure, so the loader closes and the error dialog
                // appears.
                if (response.body()==null){
                    onFailure(call,null);
                    return;
                }
                // The server's list replaces the field, and a new TransactionsAdapter is attached
                // for every reply.
                transiactionModelList = response.body().getTransactionModelList();
                transactionAdapter = new TransactionsAdapter(DepositRequestHistoryActivity.this, transiactionModelList);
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
