/*
 * Gives every subclass a DialogBox built in onCreate, a connectivity check and the matching toast.
 * Subclasses must call super.onCreate before they use dialogBox.
 */
package com.fenvito.kmatka;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvito.kmatka.Activitys.Wallets.AddFoundsActivity;
import com.fenvito.kmatka.SpecialClesses.DialogBox;

/**
 * Every screen of the app: the network check and message, and the dialogs of a screen.
 */
public class BaseActivity extends AppCompatActivity {
    protected DialogBox dialogBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built after super.onCreate so the ProgressDialog receives a live Activity context;
        // dialogBox is null until this line runs.
        dialogBox = new DialogBox(this);
    }

    public boolean isInternetConnction() {
        // Delegates to a static helper on AddFoundsActivity and passes this screen as the context.
        return AddFoundsActivity.isConnectionAvailable(this);
    }

    public void showNoNetworkConnection() {
        Toast.makeText(this, "No Internet Connection ! Please check and try again", Toast.LENGTH_LONG).show();
    }
}
