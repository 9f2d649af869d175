/*
 * Lists the markets from the server so the user can pick one and see its history. onCreate reads
 * the "title" and "option" extras, sets up the list and pull-to-refresh, then calls getMarketNames
 * if isInternetConnction reports a connection, or showNoNetworkConnection if not. getMarketNames
 * fetches the market list asynchronously and attaches a new MarketNameAdapter that carries option
 * along. The fetch and its two callbacks share one loader dialog: it opens before the call and
 * each callback closes it.
 */
package com.fenvito.kmatka.Activitys.History;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvito.kmatka.Adapter.Market.MarketNameAdapter;
import com.fenvito.kmatka.Api.NetworkClient;
import com.fenvito.kmatka.BaseActivity;
import com.fenvito.kmatka.Model.Markets.MarketNameResponse;
import com.fenvito.kmatka.Model.Markets.MatketNameModel;
import com.fenvito.kmatka.R;
import com.fenvito.kmatka.SpecialClesses.DialogBox;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BidHistoryActivity extends BaseActivity {
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    /**
     * Replaced by the response's list on each success, so the empty list made in onCreate is only
     * what clear() acts on before the first reply.
     */
    List<MatketNameModel> matketNameModelList;
    DialogBox dialogBox;
    /**
     * Comes from the intent and is passed on to MarketNameAdapter unchanged; HistoryActivity sends
     * "Game Play".
     */
    String option;

    MarketNameAdapter marketNameAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_history);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = findViewById(R.id.bidding_history_recycler_view);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        matketNameModelList = new ArrayList<>();
        option = getIntent().getStringExtra("option");
        dialogBox = new DialogBox(this);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner stops at once, because progress is then shown by the loader
                // dialog that getMarketNames opens.
                swipeRefreshLayout.setRefreshing(false);
                if (isInternetConnction()){
                    getMarketNames();
                } else {
                    showNoNetworkConnection();
                }
            }
        });

        if (isInternetConnction()){
            getMarketNames();
        } else {
            showNoNetworkConnection();
        }
    }

    private void getMarketNames() {
        // The loader opened here is closed in onResponse, or in onFailure with a message.
        dialogBox.ShowLoader(true, true);
        Call<MarketNameResponse> call = NetworkClient.getmInstance().getApi().getMarkets();
        call.enqueue(new Callback<MarketNameResponse>() {
            @Override
            public void onResponse(Call<MarketNameResponse> call, Response<MarketNameResponse> response) {
                matketNameModelList.clear();
                // A null body, as Retrofit gives for a non-success HTTP status, goes through
                // onFailure; passing a null Throwable works because onFailure never reads t.
                if (response.body()==null){
                    onFailure(call,null);
                    return;
                }
                matketNameModelList = response.body().getMarketListResponse();
                // A new adapter is built for every response instead of updating the old one, so
                // the latest list and option always go together.
                marketNameAdapter = new MarketNameAdapter(matketNameModelList, BidHistoryActivity.this, option);
                recyclerView.setAdapter(marketNameAdapter);
                dialogBox.CloseLoader();
            }

            @Override
            public void onFailure(Call<MarketNameResponse> call, Throwable t) {
                dialogBox.CloseLoader();
                dialogBox.ShowDialogBox("Something Went Wrong ! try after some time.","error");
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        // Up acts like Back and returns to the screen that opened this one.
        return super.onSupportNavigateUp();
    }
}
