/*
 * Shows only the fund request history layout; it sets no title, loads no data and wires no
 * listeners.
 */
package com.fenvito.kmatka.Activitys.History;

import android.os.Bundle;

import com.fenvito.kmatka.BaseActivity;
import com.fenvito.kmatka.R;

public class FundRequestHistoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_request_history);
    }
}
