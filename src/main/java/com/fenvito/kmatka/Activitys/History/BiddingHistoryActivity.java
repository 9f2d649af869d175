/*
 * Shows one market's bids or wins for one day; the "option" extra picks which. "Game Play" gives a
 * bid-history title and any other value a winning-history title. The market id, name and option
 * come from the intent. The date starts as today in dd-MM-yyyy and then lives in the select_date
 * text: the date picker writes it, and the search button and pull-to-refresh read it.
 * getAllBiddingHistory sends the user id, market id, date and option to the server, then rebuilds
 * the list's adapter from the reply.
 */
package com.fenvito.kmatka.Activitys.History;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.fenvito.kmatka.Adapter.BiddingAdapter;
import com.fenvito.kmatka.Api.NetworkClient;
import com.fenvito.kmatka.BaseActivity;
import com.fenvito.kmatka.Model.Bidding.BiddingModel;
import com.fenvito.kmatka.Model.Bidding.BiddingResultResponse;
import com.fenvito.kmatka.Model.User;
import com.fenvito.kmatka.R;
import com.fenvito.kmatka.SpecialClesses.DialogBox;
import com.fenvito.kmatka.Storage.SharedPrefrense;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BiddingHistoryActivity extends BaseActivity {
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    List<BiddingModel> biddingModelList;
    DialogBox dialogBox;
    User user;
    TextView select_date;
    /**
     * Assigned near the end of onCreate, after the click listener that uses it is set; this works
     * because the field is only read when a click happens.
     */
    DatePickerDialog.OnDateSetListener onDateSetListener;
    MaterialButton btn_search;
    BiddingAdapter biddingAdapter;

    /**
     * Read straight from the field by getAllBiddingHistory instead of being passed in.
     */
    String mrk_id;
    String option;
    String market_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bidding_history);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mrk_id = getIntent().getStringExtra("mrk_id");
        market_name = getIntent().getStringExtra("market_name");
        option = getIntent().getStringExtra("option");
        if (option.equals("Game Play")){
            getSupportActionBar().setTitle(market_name + " Bid History");
        } else {
            getSupportActionBar().setTitle(market_name + " Wining History");
        }

        recyclerView = findViewById(R.id.gameplay_recycler_view);
        select_date = findViewById(R.id.select_date);
        btn_search = findViewById(R.id.btn_search);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        biddingModelList = new ArrayList<>();
        dialogBox = new DialogBox(this);
        user = SharedPrefrense.getmInstance(BiddingHistoryActivity.this).getUser();

        // The same pattern the date picker builds by hand, so both paths send the server one
        // format: day 5 of month 3 becomes "05-03-" followed by the four-digit year.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        String dateNow = sdf.format(new Date());

        // The first load uses dateNow directly; select_date gets the same text further down, so
        // later refreshes and searches start from this day.
        if (isInternetConnction()){
            getAllBiddingHistory(user.getUr_id(), dateNow, option);
        } else {
            showNoNetworkConnection();
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(false);
                if (isInternetConnction()){
                    // Refresh reloads the date currently shown in select_date.
                    getAllBiddingHistory(user.getUr_id(), select_date.getText().toString(), option);
                } else {
                    showNoNetworkConnection();
                }
            }
        });

        select_date.setText(dateNow);

        select_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker always opens on today's date, not on the date currently in
                // select_date.
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog dialog = new DatePickerDialog(BiddingHistoryActivity.this, onDateSetListener, year, month, day);
                dialog.show();
            }
        });

        onDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months run from 0 to 11, so they are shifted to 1..12 before
                // formatting.
                month = month + 1;
                // Values below 10 are zero-padded: month 3 gives "03", month 11 stays "11", and
                // day 7 gives "07".
                String finalM = month > 9 ? String.valueOf(month) : "0" + month;
                String finalD = dayOfMonth > 9 ? String.valueOf(dayOfMonth) : "0" + dayOfMonth;

                String date = finalD + "-" + finalM + "-" + year;
                // Picking a date only changes the text; nothing is fetched until the search button
                // or a refresh.
                select_date.setText(date);
            }
        };
        
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String date = select_date.getText().toString();
                if (isInternetConnction()){
                    getAllBiddingHistory(user.getUr_id(), date, option);
                } else {
                    showNoNetworkConnection();
                }
            }
        });
    }

    /**
     * The request takes the user id from the user field and the market id from mrk_id; only date
     * and option come from the parameters.
     */
    private void getAllBiddingHistory(int user_id, String date, String option) {
        // Shows the loader with (false, false), where the other history screens pass (true, true);
        // it is closed in onResponse, or in onFailure with a message.
        dialogBox.ShowLoader(false, false);
        Call<BiddingResultResponse> call = NetworkClient.getmInstance().getApi().getAllBidingHistory(String.valueOf(user.getUr_id()), mrk_id, date, option);
        call.enqueue(new Callback<BiddingResultResponse>() {
            @Override
            public void onResponse(Call<BiddingResultResponse> call, Response<BiddingResultResponse> response) {
                biddingModelList.clear();
                // A null body is handled as a failure, so the loader closes and the error dialog
                // appears.
                if (response.body()==null){
                    onFailure(call,null);
                    return;
                }
                // The server's list replaces the field, and a new BiddingAdapter is attached for
                // every reply.
                biddingModelList = response.body().getBiddingList();
                biddingAdapter = new BiddingAdapter(BiddingHistoryActivity.this, biddingModelList);
                recyclerView.setAdapter(biddingAdapter);
                dialogBox.CloseLoader();
            }

            @Override
            public void onFailure(Call<BiddingResultResponse> call, Throwable t) {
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
