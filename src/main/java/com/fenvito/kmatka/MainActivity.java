/*
 * Inflates activity_main and wires three rows to start the history, profile-details and add-funds
 * screens; each tap pushes a new screen, and nothing is loaded here. Start opens this screen only
 * after it has saved a signed-in user, so the screens reached from here can read one.
 */
package com.fenvito.kmatka;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.fenvito.kmatka.Activitys.History.HistoryActivity;
import com.fenvito.kmatka.Activitys.Users.PofileDetailsActivity;
import com.fenvito.kmatka.Activitys.Wallets.AddFoundsActivity;

/**
 * The launcher: opens the history, profile details and add funds screens.
 */
public class MainActivity extends BaseActivity {
    RelativeLayout history, profile_details, add_funds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // findViewById depends on setContentView having run first; before that these calls return
        // null and setOnClickListener throws.
        history = findViewById(R.id.history);
        profile_details = findViewById(R.id.profile_details);
        add_funds = findViewById(R.id.add_funds);

        // No launch flags are set, so every tap starts a new instance even if one is already open.
        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, HistoryActivity.class));
            }
        });

        profile_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, PofileDetailsActivity.class));
            }
        });

        add_funds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, AddFoundsActivity.class));
            }
        });
    }
}
