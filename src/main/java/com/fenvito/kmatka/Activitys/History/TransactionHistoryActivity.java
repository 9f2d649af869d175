/*
 * Menu that sends the user to withdrawal or deposit history. Inits binds the two rows. onCreate
 * then gives each row a click listener that starts WithdrawHistoryActivity or
 * DepositHistoryActivity. No data is loaded on this screen.
 */
package com.fenvito.kmatka.Activitys.History;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.fenvito.kmatka.BaseActivity;
import com.fenvito.kmatka.Model.User;
import com.fenvito.kmatka.R;
import com.fenvito.kmatka.SpecialClesses.DialogBox;

public class TransactionHistoryActivity extends BaseActivity {
    RelativeLayout withdraw_funds_history, add_funds_history;
    DialogBox dialogBox;
    User user;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_history);
        getSupportActionBar().setTitle("Transaction History");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Must run before the listeners below, because it assigns the two fields they are set on;
        // without it, setOnClickListener would be called on null.
        Inits();
        withdraw_funds_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TransactionHistoryActivity.this, WithdrawHistoryActivity.class));
            }
        });

        add_funds_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TransactionHistoryActivity.this, DepositHistoryActivity.class));
            }
        });
    }

    /**
     * Both ids must exist in activity_transaction_history, or findViewById returns null and
     * onCreate fails when it sets the listeners.
     */
    private void Inits() {
        withdraw_funds_history = findViewById(R.id.withdraw_funds_history);
        add_funds_history = findViewById(R.id.add_funds_history);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
