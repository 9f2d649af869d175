/*
 * Inflates a two-row menu in which each row starts one history screen with a plain Intent. Nothing
 * is fetched or kept here, so the screen holds no state beyond its two views. The action bar's up
 * arrow is routed to the same path as the back button.
 */
package com.fenvito.kmatka.Activitys.Wallets;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.fenvito.kmatka.Activitys.History.DepositRequestHistoryActivity;
import com.fenvito.kmatka.Activitys.History.FundRequestHistoryActivity;
import com.fenvito.kmatka.BaseActivity;
import com.fenvito.kmatka.R;

/**
 * Menu screen that opens the deposit request or the fund request history screen.
 */
public class FundRequestActivity extends BaseActivity {
    RelativeLayout deposit_request_history, fund_request_history;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_request);
        // getSupportActionBar returns null when the theme provides no action bar, so these two
        // calls rely on this screen's theme having one.
        getSupportActionBar().setTitle("Fund Request");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        deposit_request_history = findViewById(R.id.deposit_request_history);
        fund_request_history = findViewById(R.id.fund_request_history);

        deposit_request_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FundRequestActivity.this, DepositRequestHistoryActivity.class));
            }
        });

        fund_request_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FundRequestActivity.this, FundRequestHistoryActivity.class));
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // onBackPressed finishes this screen and returns to the one that started it; the result of
        // the super call is then returned as the navigation result.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
