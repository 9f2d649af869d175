package com.fenvito.kmatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvito.kmatka.stubs.StandIns;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The stand-ins with the shipped data and its user signed in, as the start has them. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    @Before
    public void signIn() throws IOException {
        Start.signIn();
    }

    /** Runs the main looper, where the backend's answers arrive, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds of 20 ms, about 5 s. The condition is checked before each round, so
        // one that already holds returns at once. Idling runs what the main looper has queued, and
        // the sleep gives the HTTP calls time to finish.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("waited 5 s in vain", condition.getAsBoolean());
    }

    protected static void offline() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network info, a connectivity check through ConnectivityManager sees no
        // network.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Points the app's HTTP traffic at a server that answers each request with this status and
     * body, or, for status 0, at a port where no server listens. The next signIn() undoes it.
     */
    protected static void backendAnswers(int status, String body) throws IOException {
        int port;
        if (status == 0) {
            // The ephemeral port is freed when the socket closes, so connections to it are
            // refused.
            try (ServerSocket closed = new ServerSocket(0)) {
                port = closed.getLocalPort();
            }
        } else {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            // Every path gets the same status and body.
            server.createContext("/", exchange -> StandIns.answer(exchange, status, body));
            server.start();
            port = server.getAddress().getPort();
        }
        // Only the proxy port changes, so the app's requests keep their URLs but reach this port.
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** Waits for the dialog with this message, checks that no loader still shows, and forgets the dialogs. */
    protected static void waitForMessageWithNoLoader(String message) throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && message.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        // Any ProgressDialog that was shown must have been dismissed by now.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertTrue(!(dialog instanceof ProgressDialog) || !dialog.isShowing());
        }
        // Forgetting the dialogs keeps the next wait from matching this one.
        ShadowDialog.reset();
    }

    /** Taps the row and gives what it started, after checking that it is that screen. */
    protected static Intent assertOpens(Activity activity, int rowId, Class<? extends Activity> screen) {
        activity.findViewById(rowId).performClick();
        // getNextStartedActivity takes the intent off the queue, so each call checks the next
        // start; if nothing was started, getComponent fails on null.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    /** The texts of each row that the list shows, joined by spaces. */
    protected static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // getChildCount covers only the rows that are laid out, not the whole adapter.
            rows.add(texts(list.getChildAt(i)).trim());
        }
        return rows;
    }

    private static String texts(View view) {
        // Depth first, each TextView adds its text plus a space. A row holding TextViews "Deposit"
        // and "200" gives "Deposit 200 ", which rows trims. A view that is neither a TextView nor
        // a ViewGroup adds nothing.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}
