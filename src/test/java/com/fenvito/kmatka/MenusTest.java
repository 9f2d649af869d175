/*
 * Checks the navigation menus. Each test builds one screen with setup(), then uses assertOpens to
 * click its rows in turn and check the class of the screen each row starts. Started intents are
 * taken off the queue one at a time, so each click is matched to its own start. The bid-history
 * row is also checked for the title and option extras it passes.
 */
package com.fenvito.kmatka;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.fenvito.kmatka.Activitys.History.BidHistoryActivity;
import com.fenvito.kmatka.Activitys.History.DepositHistoryActivity;
import com.fenvito.kmatka.Activitys.History.DepositRequestHistoryActivity;
import com.fenvito.kmatka.Activitys.History.FundRequestHistoryActivity;
import com.fenvito.kmatka.Activitys.History.HistoryActivity;
import com.fenvito.kmatka.Activitys.History.TransactionHistoryActivity;
import com.fenvito.kmatka.Activitys.History.WithdrawHistoryActivity;
import com.fenvito.kmatka.Activitys.Users.PofileDetailsActivity;
import com.fenvito.kmatka.Activitys.Wallets.AddFoundsActivity;
import com.fenvito.kmatka.Activitys.Wallets.FundRequestActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MenusTest extends AppTestCase {

    @Test
    public void launcherRowsOpenHistoryProfileAndAddFunds() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertOpens(home, R.id.history, HistoryActivity.class);
        assertOpens(home, R.id.profile_details, PofileDetailsActivity.class);
        assertOpens(home, R.id.add_funds, AddFoundsActivity.class);
    }

    @Test
    public void historyMenuOpensBidTransactionAndFundRequestScreens() {
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // assertOpens returns the started intent, so its extras can be read here.
        Intent bids = assertOpens(history, R.id.bid_history, BidHistoryActivity.class);
        assertEquals("Bid History", bids.getStringExtra("title"));
        assertEquals("Game Play", bids.getStringExtra("option"));
        assertOpens(history, R.id.transaction_history, TransactionHistoryActivity.class);
        assertOpens(history, R.id.fund_request, FundRequestActivity.class);
    }

    @Test
    public void transactionHistoryMenuOpensWithdrawAndDepositHistory() {
        TransactionHistoryActivity menu = Robolectric.buildActivity(TransactionHistoryActivity.class).setup().get();
        assertOpens(menu, R.id.withdraw_funds_history, WithdrawHistoryActivity.class);
        assertOpens(menu, R.id.add_funds_history, DepositHistoryActivity.class);
    }

    @Test
    public void fundRequestMenuOpensDepositRequestAndFundRequestHistory() {
        FundRequestActivity menu = Robolectric.buildActivity(FundRequestActivity.class).setup().get();
        assertOpens(menu, R.id.deposit_request_history, DepositRequestHistoryActivity.class);
        assertOpens(menu, R.id.fund_request_history, FundRequestHistoryActivity.class);
    }
}
