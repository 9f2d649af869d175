/*
 * Drives the history screens through Robolectric against the backend that AppTestCase provides.
 * Each test opens a screen with its intent extras, waits for the asynchronous answer to fill the
 * RecyclerView, and compares the rows as strings. Pull-to-refresh is triggered by calling
 * SwipeRefreshLayout's listener directly, and dates are chosen through the screen's own picker
 * dialog. The failure and offline cases use AppTestCase's backendAnswers and offline helpers, then
 * check the message or toast and that no adapter was set.
 */
package com.fenvito.kmatka.Activitys.History;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvito.kmatka.AppTestCase;
import com.fenvito.kmatka.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class HistoryScreensTest extends AppTestCase {

    /**
     * extras are key and value pairs in turn, so an odd count makes extras[i + 1] throw
     * ArrayIndexOutOfBoundsException; setup runs the whole lifecycle before the screen is
     * returned.
     */
    private static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for the list the backend answers and gives its rows. */
    private static List<String> loaded(Activity screen, int listId) throws InterruptedException {
        RecyclerView list = screen.findViewById(listId);
        // Ready once an adapter exists and every item has a laid-out child. This assumes the whole
        // list fits on screen, because RecyclerView lays out only the rows that are visible.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount());
        return rows(list);
    }

    @Test
    public void bidHistoryListsMarketsReloadsOnPullAndOpensAMarket() throws Exception {
        // "Game Play" is the option the market rows later forward to the bids screen.
        BidHistoryActivity screen = open(BidHistoryActivity.class, "title", "Bid History", "option", "Game Play");
        assertEquals("Bid History", screen.getSupportActionBar().getTitle());
        // Each market row gives only its name, so the list reads as the two market names in the
        // order the answer lists them.
        assertEquals(Arrays.asList("Morning Market", "Night Market"), loaded(screen, R.id.bidding_history_recycler_view));

        RecyclerView list = screen.findViewById(R.id.bidding_history_recycler_view);
        // The first adapter is kept so the reload can be detected by identity, because a refresh
        // sets a new adapter instead of changing the old one.
        RecyclerView.Adapter<?> first = list.getAdapter();
        pull(screen);
        waitFor(() -> list.getAdapter() != first);
        assertEquals(Arrays.asList("Morning Market", "Night Market"), loaded(screen, R.id.bidding_history_recycler_view));

        // Index 1 is the second market, so the extras must carry its id "2" and its name.
        list.getChildAt(1).performClick();
        // Robolectric records started intents instead of launching them, and
        // getNextStartedActivity takes the one the click produced.
        Intent bids = shadowOf(screen).getNextStartedActivity();
        assertEquals(BiddingHistoryActivity.class.getName(), bids.getComponent().getClassName());
        assertEquals("2", bids.getStringExtra("mrk_id"));
        assertEquals("Night Market", bids.getStringExtra("market_name"));
        assertEquals("Game Play", bids.getStringExtra("option"));
    }

    private static void pull(Activity screen) throws ReflectiveOperationException {
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipe_refresh);
        // mListener is a private field of SwipeRefreshLayout. Calling it skips the gesture and
        // runs exactly what a pull would. If the library renames the field, getDeclaredField
        // throws NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** Picks the date in the screen's date picker; the screen then shows it as given. */
    private static void pick(BiddingHistoryActivity screen, LocalDate date, String shown) throws InterruptedException {
        // Tapping select_date shows the picker, and getLatestDialog returns that dialog.
        screen.findViewById(R.id.select_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 3 is passed as 2.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView select_date = screen.findViewById(R.id.select_date);
        // Waits for the screen's dd-MM-yyyy text; for example, day 5 of month 3 shows as "05-03-"
        // followed by the year.
        waitFor(() -> select_date.getText().toString().equals(shown));
    }

    @Test
    public void biddingHistoryShowsTodaysBidsThenThePickedDay() throws Exception {
        BiddingHistoryActivity screen = open(BiddingHistoryActivity.class,
                "mrk_id", "1", "market_name", "Morning Market", "option", "Game Play");
        // The screens format dates as dd-MM-yyyy, so today's date is built in that form to compare
        // rows against.
        DateTimeFormatter day = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        String today = LocalDate.now().format(day);
        assertEquals("Morning Market Bid History", screen.getSupportActionBar().getTitle());
        // With no date picked, the screen lists today's bids; the loaded data holds two of them
        // for market 1.
        assertEquals(Arrays.asList("Single Digit 7 100 " + today, "Jodi Digit 45 50 " + today),
                loaded(screen, R.id.gameplay_recycler_view));

        // Picking twice checks that the text follows each pick; only the second pick, yesterday,
        // is searched.
        pick(screen, LocalDate.of(2026, 3, 5), "05-03-2026");
        LocalDate yesterday = LocalDate.now().minusDays(1);
        pick(screen, yesterday, yesterday.format(day));
        // Picking only changes the shown date, and the search button is what reloads the list.
        screen.findViewById(R.id.btn_search).performClick();
        RecyclerView list = screen.findViewById(R.id.gameplay_recycler_view);
        // Waits on the item count first, because loaded alone could pass on today's two laid-out
        // rows before the new answer arrives.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Collections.singletonList("Single Panna 123 20 " + yesterday.format(day)),
                loaded(screen, R.id.gameplay_recycler_view));

        // After a search, a pull must reload the picked day instead of falling back to today, so
        // the same single row from yesterday is expected again.
        RecyclerView.Adapter<?> searched = list.getAdapter();
        pull(screen);
        waitFor(() -> list.getAdapter() != searched);
        assertEquals(Collections.singletonList("Single Panna 123 20 " + yesterday.format(day)),
                loaded(screen, R.id.gameplay_recycler_view));
    }

    @Test
    public void anotherOptionIsTitledAndListedAsWinnings() throws Exception {
        // With option "Winning" the title joins the market name with the winnings label, and one
        // row comes back for market 1.
        BiddingHistoryActivity screen = open(BiddingHistoryActivity.class,
                "mrk_id", "1", "market_name", "Morning Market", "option", "Winning");
        assertEquals("Morning Market Wining History", screen.getSupportActionBar().getTitle());
        assertEquals(1, loaded(screen, R.id.gameplay_recycler_view).size());
    }

    @Test
    public void depositAndWithdrawHistoryShowTodaysTransactionsOfTheirKind() throws Exception {
        // Each screen lists only today's transactions of its own kind: two deposits and one
        // withdrawal, each shown as date, particulars, points, then credit or debit.
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        DepositHistoryActivity deposits = open(DepositHistoryActivity.class);
        assertEquals("Deposit History", deposits.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList(today + " Deposit 500 Credit", today + " Deposit 1000 Credit"),
                loaded(deposits, R.id.transaction_recycler_view));

        // Uses the same list id as the deposit screen, since WithdrawHistoryActivity changes only
        // the option.
        WithdrawHistoryActivity withdrawals = open(WithdrawHistoryActivity.class);
        assertEquals("Withdraw History", withdrawals.getSupportActionBar().getTitle());
        assertEquals(Collections.singletonList(today + " Withdraw 300 Debit"),
                loaded(withdrawals, R.id.transaction_recycler_view));
    }

    @Test
    public void depositRequestHistoryShowsAllTheUsersDepositRequests() throws Exception {
        DepositRequestHistoryActivity screen = open(DepositRequestHistoryActivity.class);
        List<String> rows = loaded(screen, R.id.transaction_recycler_view);
        assertEquals(2, rows.size());
        // substring(10) drops the ten-character dd-MM-yyyy date so the check does not depend on
        // the day each request carries; what remains starts with the separating space.
        assertEquals(" Deposit 500 Credit", rows.get(0).substring(10));
        assertEquals(" Deposit 700 Credit", rows.get(1).substring(10));
    }

    @Test
    public void aBackendThatFailsOrAnswersAnErrorClosesTheLoaderAndSaysSo() throws Exception {
        // Each of the two statuses must end with the same generic message and the loader closed,
        // on every screen.
        for (int status : new int[]{0, 500}) {
            backendAnswers(status, "");
            for (Class<? extends Activity> screen : Arrays.asList(BidHistoryActivity.class,
                    BiddingHistoryActivity.class, DepositHistoryActivity.class, DepositRequestHistoryActivity.class)) {
                // All four screens get the same extras, which lets one call open each of them.
                open(screen, "mrk_id", "1", "market_name", "Morning Market", "option", "Game Play");
                // waitForMessageWithNoLoader comes from AppTestCase; here it expects the screens'
                // shared failure text.
                waitForMessageWithNoLoader("Something Went Wrong ! try after some time.");
            }
        }
    }

    @Test
    public void fundRequestHistoryOpens() {
        // Checks only that the screen survives onCreate; isFinishing being false means it did not
        // close itself.
        assertFalse(open(FundRequestHistoryActivity.class).isFinishing());
    }

    @Test
    public void withNoNetworkEachListScreenSaysSoAndLoadsNothing() throws Exception {
        // offline comes from AppTestCase, and every screen opened after it sees no connection.
        offline();
        Object[][] screens = {
                {BidHistoryActivity.class, R.id.bidding_history_recycler_view},
                {BiddingHistoryActivity.class, R.id.gameplay_recycler_view},
                {DepositHistoryActivity.class, R.id.transaction_recycler_view},
                {WithdrawHistoryActivity.class, R.id.transaction_recycler_view},
                {DepositRequestHistoryActivity.class, R.id.transaction_recycler_view}};
        for (Object[] screen : screens) {
            // Reset for each screen so that a toast left by the previous screen cannot satisfy the
            // check.
            ShadowToast.reset();
            @SuppressWarnings("unchecked")
            Activity activity = open((Class<? extends Activity>) screen[0],
                    "mrk_id", "1", "market_name", "Morning Market", "option", "Game Play");
            // Sleeps briefly and then drains the main looper, so any queued work runs before the
            // checks that nothing was bound.
            Thread.sleep(100);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals("No Internet Connection ! Please check and try again", ShadowToast.getTextOfLatestToast());
            // A null adapter means nothing was bound, not even an empty list.
            assertNull(((RecyclerView) activity.findViewById((Integer) screen[1])).getAdapter());
        }
    }
}
