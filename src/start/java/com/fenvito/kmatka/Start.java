/*
 * Runs as a Robolectric test with native graphics. signIn prepares StandIns and the saved user.
 * start then builds MainActivity through its full lifecycle, walks its view tree printing every
 * visible non-empty text, and renders the decor view into a PNG. signIn is public and static so
 * other code can reuse the same sign-in.
 */
package com.fenvito.kmatka;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvito.kmatka.Api.NetworkClient;
import com.fenvito.kmatka.Model.User;
import com.fenvito.kmatka.Storage.SharedPrefrense;
import com.fenvito.kmatka.stubs.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Paths;

/**
 * The start: `mvn -B -q test -Dtest=Start`. Android is the host that starts the app; here
 * Robolectric is. It starts the stand-ins with the shipped data, signs in that data's user as the
 * sign-in screens would, opens the launcher, prints the texts it shows and saves a picture of it
 * as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /**
     * The userid that getAllUser is asked for; SaveUser stores whatever body comes back for it.
     */
    public static final String SIGNED_IN_USERID = "rahul01";

    /** Starts the stand-ins with the shipped data and saves its user as the signed-in one. */
    public static void signIn() throws IOException {
        // Order matters: start StandIns, load the data file, then call the API, since the call
        // reads what load put in.
        StandIns.start();
        StandIns.backend.load(Paths.get("stubs/backend-data.json"));
        // execute runs the call synchronously on this thread; Retrofit gives a null body for a
        // non-2xx answer.
        User user = NetworkClient.getmInstance().getApi().getAllUser(SIGNED_IN_USERID).execute().body();
        Context context = RuntimeEnvironment.getApplication();
        // Saved through the application context, the same one SharedPrefrense switches to when
        // called from any Activity, so the launched screens read this user.
        SharedPrefrense.getmInstance(context).SaveUser(user);
    }

    @Test
    public void start() throws IOException {
        signIn();
        // setup drives create, start, resume and visible, so the view tree is laid out and has a
        // size before it is drawn.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getTitle());
        printTexts(screen);
        // The size comes from the laid-out decor view; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // A relative path, so the target directory has to exist under the working directory the
        // build runs in.
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(picture: target/start.png)");
    }

    private static void printTexts(View view) {
        // A view that is not visible is skipped together with its whole subtree, so hidden
        // children never print.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Button and EditText extend TextView, so their texts print as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
