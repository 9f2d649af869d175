/*
 * Sets the inherited option in the constructor, so it already holds "Withdraw" before any
 * lifecycle method of the parent runs.
 */
package com.fenvito.kmatka.Activitys.History;

/**
 * What DepositHistoryActivity shows, for the user's "Withdraw" transactions of the day.
 */
public class WithdrawHistoryActivity extends DepositHistoryActivity {

    public WithdrawHistoryActivity() {
        option = "Withdraw";
    }
}
