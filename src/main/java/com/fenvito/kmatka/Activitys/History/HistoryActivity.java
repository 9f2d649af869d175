/*
 * Menu for the history section, where each of three rows opens another screen when tapped. The bid
 * row opens BidHistoryActivity with the title "Bid History" and option "Game Play". The
 * transaction row opens TransactionHistoryActivity. The fund-request row opens FundRequestActivity
 * from the wallets package. No data is loaded here.
 */
package com.fenvito.kmatka.Activitys.History;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.fenvito.kmatka.Activitys.Wallets.FundRequestActivity;
import com.fenvito.kmatka.BaseActivity;
import com.fenvito.kmatka.R;

public class HistoryActivity extends BaseActivity {
    RelativeLayout bid_history, transaction_history, fund_request;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        getSupportActionBar().setTitle("History");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        bid_history = findViewById(R.id.bid_history);
        transaction_history = findViewById(R.id.transaction_history);
        fund_request = findViewById(R.id.fund_request);

        bid_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HistoryActivity.this, BidHistoryActivity.class);
                // BidHistoryActivity uses this extra as its action bar title.
                intent.putExtra("title", "Bid History");
                // BidHistoryActivity passes this value on to MarketNameAdapter;
                // BiddingHistoryActivity gives a bid-history title when its option equals this
                // string.
                intent.putExtra("option", "Game Play");
                startActivity(intent);
            }
        });

        transaction_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HistoryActivity.this, TransactionHistoryActivity.class));
            }
        });

        fund_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the wallets package's FundRequestActivity, not FundRequestHistoryActivity.
                startActivity(new Intent(HistoryActivity.this, FundRequestActivity.class));
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
