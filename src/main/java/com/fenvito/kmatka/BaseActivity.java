package com.fenvito.kmatka;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvito.kmatka.SpecialClesses.DialogBox;

/**
 * Every screen of the app: the network check and message, and the dialogs of a screen.
 */
public class BaseActivity extends AppCompatActivity {
    protected DialogBox dialogBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogBox = new DialogBox(this);
    }

    public boolean isInternetConnction() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public void showNoNetworkConnection() {
        Toast.makeText(this, "No Internet Connection ! Please check and try again", Toast.LENGTH_LONG).show();
    }
}
