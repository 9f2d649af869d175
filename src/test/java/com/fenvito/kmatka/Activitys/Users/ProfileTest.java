/*
 * Tests the profile screen, where each detail row opens an edit dialog filled from the saved User.
 * Saving sends the values, shows a success dialog and stores the user fetched again. update runs
 * that full round trip for one row. The other tests cover the three payment rows, failed or
 * refused answers and the offline case, checking the StandIns backend record and SharedPrefrense
 * for what changed or did not.
 */
package com.fenvito.kmatka.Activitys.Users;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvito.kmatka.AppTestCase;
import com.fenvito.kmatka.Model.User;
import com.fenvito.kmatka.R;
import com.fenvito.kmatka.Storage.SharedPrefrense;
import com.fenvito.kmatka.stubs.StandIns;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Function;

public class ProfileTest extends AppTestCase {

    /**
     * A fresh screen on each call, so the dialog is filled from whichever user is saved at that
     * moment; the latest dialog is the one the tap opened.
     */
    private static Dialog openForm(int row) {
        PofileDetailsActivity screen = Robolectric.buildActivity(PofileDetailsActivity.class).setup().get();
        screen.findViewById(row).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static User savedUser() {
        return SharedPrefrense.getmInstance(RuntimeEnvironment.getApplication()).getUser();
    }

    /**
     * Opens the row's dialog, checks it shows the user's values, types new ones, saves, and checks
     * the success dialog, the user saved again from the backend and the dialog opened anew.
     */
    private static void update(int row, String success, int[] fields, String[] shown, String[] typed,
                               Function<User, String> lastFieldOfSavedUser) throws InterruptedException {
        Dialog form = openForm(row);
        // Each field's current text is asserted before it is overwritten, so fields, shown and
        // typed must line up index by index.
        for (int i = 0; i < fields.length; i++) {
            assertEquals(shown[i], text(form, fields[i]));
            ((TextView) form.findViewById(fields[i])).setText(typed[i]);
        }
        form.findViewById(R.id.save_btn).performClick();
        // The success dialog replaces the form as the latest dialog; AlertDialog puts its message
        // in android.R.id.message.
        waitFor(() -> ShadowDialog.getLatestDialog() != form
                && success.equals(text(ShadowDialog.getLatestDialog(), android.R.id.message)));
        // Only the last typed value is awaited in the saved user, since the user is saved again
        // after the success dialog; for the address update this waits until the pincode reads the
        // new value.
        String last = typed[typed.length - 1];
        waitFor(() -> last.equals(lastFieldOfSavedUser.apply(savedUser())));
        // Reopening from a new screen proves the dialog reads the saved user rather than what was
        // typed into the old dialog.
        Dialog again = openForm(row);
        for (int i = 0; i < fields.length; i++) {
            assertEquals(typed[i], text(again, fields[i]));
        }
    }

    @Test
    public void showsTheUserAndUpdatesTheAddress() throws Exception {
        PofileDetailsActivity screen = Robolectric.buildActivity(PofileDetailsActivity.class).setup().get();
        // The screen prefixes the saved values with "Userid : " and "Mobile No : ".
        assertEquals("Userid : rahul01", ((TextView) screen.findViewById(R.id.userids)).getText().toString());
        assertEquals("Mobile No : 9876543210", ((TextView) screen.findViewById(R.id.passwords)).getText().toString());
        update(R.id.add_address_details, "Address Details Successful Update...",
                new int[]{R.id.address, R.id.city, R.id.pincode},
                new String[]{"12 Station Road", "Pune", "411001"},
                new String[]{"7 Lake View", "Nashik", "422001"}, User::getPincode);
        // Checks that the record the StandIns backend keeps under 1 now holds the new address, so
        // the change reached the backend as well as local storage.
        assertEquals("7 Lake View", StandIns.backend.user(1).get("address").getAsString());
    }

    @Test
    public void updatesTheBankDetailsWithTheAccountNumberInBankAc() throws Exception {
        // The account number is typed into account_no but stored as bank_ac, so getBank_ac is the
        // getter awaited.
        update(R.id.add_bank_details, "Bank Details Successful Update...",
                new int[]{R.id.bank_name, R.id.ifsc_code, R.id.holer_name, R.id.account_no},
                new String[]{"State Bank", "SBIN0000123", "Rahul Patil", "30012345678"},
                new String[]{"Union Bank", "UBIN0531111", "R. Patil", "52011122233"}, User::getBank_ac);
        assertEquals("Union Bank", savedUser().getBank_name());
    }

    @Test
    public void eachPaymentNumberHasItsOwnDialogAndIsSaved() throws Exception {
        // For each row: the row id, the icon drawable, the save button text, the success message,
        // the number shown first, and the User getter that must end up with the typed number.
        Object[][] options = {
                {R.id.add_paytm_details, R.drawable.paytm, "Add Paytm", "Paytm  No. Successful Update...",
                        "9876543210", (Function<User, String>) User::getPaytm},
                {R.id.add_phone_pe_details, R.drawable.phonpe, "Add Phone pe", "Phone Pe  No. Successful Update...",
                        "9876543211", (Function<User, String>) User::getPhon_pe},
                {R.id.add_google_pay_details, R.drawable.googlepay, "Add Google pay", "Google Pay  No. Successful Update..",
                        "9876543212", (Function<User, String>) User::getGoogle_pay}};
        for (Object[] option : options) {
            Dialog form = openForm((Integer) option[0]);
            // getCreatedFromResId gives the resource the icon was loaded from, which proves each
            // dialog shows its own icon.
            assertEquals(option[1], shadowOf(((ImageView) form.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
            assertEquals(option[2], text(form, R.id.save_btn));
            @SuppressWarnings("unchecked")
            Function<User, String> field = (Function<User, String>) option[5];
            // Every option types the same number, so only its own getter tells the three stored
            // fields apart.
            update((Integer) option[0], (String) option[3], new int[]{R.id.et},
                    new String[]{(String) option[4]}, new String[]{"7000000001"}, field);
        }
    }

    @Test
    public void aFailedOrRefusedUpdateClosesTheLoaderAndSaysSo() throws Exception {
        // Each pair is a status and a body; the last is a 200 whose response reads "error", and it
        // must fail in the same way as the others.
        String[][] answers = {{"0", ""}, {"500", ""}, {"200", "{\"response\":\"error\"}"}};
        int[] rows = {R.id.add_address_details, R.id.add_bank_details, R.id.add_paytm_details,
                R.id.add_phone_pe_details, R.id.add_google_pay_details};
        for (String[] answer : answers) {
            backendAnswers(Integer.parseInt(answer[0]), answer[1]);
            for (int row : rows) {
                // Saves the values unchanged, so only the backend's answer decides the outcome.
                openForm(row).findViewById(R.id.save_btn).performClick();
                waitForMessageWithNoLoader("Something Went Wrong ! try after some time.");
            }
        }
    }

    @Test
    public void withNoNetworkSaveSaysSoAndChangesNothing() throws Exception {
        // The form is opened while online so it fills from the saved user; going offline only
        // before the save isolates the save path.
        Dialog form = openForm(R.id.add_address_details);
        ((TextView) form.findViewById(R.id.city)).setText("Nagpur");
        offline();
        form.findViewById(R.id.save_btn).performClick();
        // Sleeping and then idling lets any posted work run, so a request sent anyway would have
        // time to change either store.
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("No Internet Connection ! Please check and try again", ShadowToast.getTextOfLatestToast());
        // Both the backend record and the saved user must still hold the old city.
        assertEquals("Pune", StandIns.backend.user(1).get("city").getAsString());
        assertEquals("Pune", savedUser().getCity());
    }
}
