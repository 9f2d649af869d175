package com.fenvito.kmatka.Activitys.Wallets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import com.fenvito.kmatka.Api.Api;
import com.fenvito.kmatka.Api.NetworkClient;
import com.fenvito.kmatka.AppTestCase;
import com.fenvito.kmatka.R;
import com.fenvito.kmatka.stubs.StandIns;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class AddFundsTest extends AppTestCase {

    /** The screen, once the balance, the admin mobile and the UPI data have come. */
    private static AddFoundsActivity open() throws InterruptedException {
        AddFoundsActivity screen = Robolectric.buildActivity(AddFoundsActivity.class).setup().get();
        // setup() only sends the requests; the balance, admin mobile and UPI id are filled in
        // later on the main looper, so a tap before all three are set would act on an unloaded
        // screen.
        waitFor(() -> !screen.upi_id.isEmpty() && screen.mobile_no.length() > 0 && screen.wallet_amounts.length() > 0);
        return screen;
    }

    private static void tap(AddFoundsActivity screen, String points, int button) {
        screen.point.setText(points);
        screen.findViewById(button).performClick();
    }

    private static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the recorded toast means a later wait can only match a toast shown after this
        // one.
        ShadowToast.reset();
    }

    private static int balanceOnBackend() {
        return StandIns.backend.user(1).get("wallet").getAsInt();
    }

    @Test
    public void showsBalanceAndAdminMobileAndRequestsAnOfflineDepositOnce() throws Exception {
        AddFoundsActivity screen = open();
        assertEquals("2500", screen.wallet_amounts.getText().toString());
        assertEquals("9123456780", screen.mobile_no.getText().toString());
        tap(screen, "", R.id.btn_add_fund);
        assertEquals("Point Required !", screen.point.getError().toString());
        tap(screen, "50", R.id.btn_add_fund);
        assertEquals("Minimum 100 point Accepted !", screen.point.getError().toString());

        tap(screen, "200", R.id.btn_add_fund);
        waitForToast("Congratulation ! Deposit Successful");
        tap(screen, "200", R.id.btn_add_fund);
        waitForToast("Already Requested Please Clear This..");
        Api backend = NetworkClient.getmInstance().getApi();
        assertEquals(3, backend.getAllTransaction("1", "Deposit").execute().body().getTransactionModelList().size());
        // A pending request credits nothing, so the balance is unchanged.
        assertEquals(2500, balanceOnBackend());
    }

    @Test
    public void upiPaymentIsSavedAndCreditedOnlyWhenThePaymentAppSaysSuccess() throws Exception {
        AddFoundsActivity screen = open();
        tap(screen, "900", R.id.online_payment);
        assertEquals("Minimum 1000 point Accepted !", screen.point.getError().toString());
        tap(screen, "1500", R.id.online_payment);
        // No activity resolves the chooser yet, so the screen reports that there is no UPI app.
        waitForToast("No UPI app found, please install one to continue");

        ResolveInfo chooser = new ResolveInfo();
        chooser.activityInfo = new ActivityInfo();
        chooser.activityInfo.packageName = "android";
        chooser.activityInfo.name = "com.android.internal.app.ChooserActivity";
        // Registering the system chooser for ACTION_CHOOSER lets the next taps start it for
        // result.
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), chooser);
        // Each row gives the response extra that the payment app returns (null stands for no data
        // and RESULT_CANCELED), then the toast the screen must show for it.
        String[][] answers = {
                {null, "Payment cancelled by user."},
                {"Status=FAILURE&txnRef=771230", "Transaction failed.Please try again"},
                {"Status=SUCCESS&ApprovalRefNo=771234", "Transaction successful."}};
        for (String[] answer : answers) {
            tap(screen, "1500", R.id.online_payment);
            Intent pay = shadowOf(screen).getNextStartedActivityForResult().intent;
            Uri upi = ((Intent) pay.getParcelableExtra(Intent.EXTRA_INTENT)).getData();
            assertEquals("upi://pay", upi.getScheme() + "://" + upi.getHost());
            assertEquals("kmatka.wallet@upi", upi.getQueryParameter("pa"));
            assertEquals("KMatka Wallet", upi.getQueryParameter("pn"));
            assertEquals("1500", upi.getQueryParameter("am"));
            Intent result = answer[0] == null ? null : new Intent().putExtra("response", answer[0]);
            shadowOf(screen).receiveResult(pay, answer[0] == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
            waitForToast(answer[1]);
        }
        waitFor(() -> ShadowDialog.getLatestDialog() != null && "Congratulation ! Deposit Successful".equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        // Only the SUCCESS answer was credited: 2500 + 1500 = 4000, while the cancelled and failed
        // answers added nothing.
        assertEquals(4000, balanceOnBackend());
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        assertEquals(3, NetworkClient.getmInstance().getApi().getAllTransiactionHistory("1", today, "Deposit")
                .execute().body().getTransactionModelList().size());

        // Status 0 points the app at a port where nothing listens, so saving the next successful
        // payment fails.
        backendAnswers(0, "");
        tap(screen, "1500", R.id.online_payment);
        Intent pay = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("response", "Status=SUCCESS&ApprovalRefNo=771235"));
        waitForMessageWithNoLoader("Error Online Deposit Point ! try after some time.");
    }

    @Test
    public void aBackendThatFailsOrAnswersAnErrorLeavesNoLoaderAndSaysSo() throws Exception {
        AddFoundsActivity screen = open();
        for (int status : new int[]{0, 500}) {
            backendAnswers(status, "");
            Robolectric.buildActivity(AddFoundsActivity.class).setup();
            tap(screen, "200", R.id.btn_add_fund);
            waitForToast("Something Went Wrong ! try after some time.");
            // The loader shown for the request must be gone once the failure is reported.
            assertFalse(screen.progressDialog.isShowing());
        }
    }
}
