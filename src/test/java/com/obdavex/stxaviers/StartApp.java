package com.obdavex.stxaviers;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdavex.stxaviers.frontpage.HomePage;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: runs the app in Robolectric, its host here, against the school server's stand-in
 * (and the FTP stand-in for the doubt uploads),
 * launches the launcher screen (HomePage) and prints what it shows. Not part of the test run:
 * `mvn -B test -Dtest=StartApp`.
 */
public class StartApp extends ScreenTestBase {

    @Test
    public void start() {
        System.out.println("School server stand-in on 127.0.0.1:" + server.port());
        FtpStandIn.start();
        System.out.println("FTP stand-in on 127.0.0.1:21, home " + FtpStandIn.files());
        try {
            HomePage home = start(HomePage.class, new Intent());
            await("the school links", () -> !ShadowDialog.getLatestDialog().isShowing());
            System.out.println("HomePage shows:");
            print(home.getWindow().getDecorView());
        } finally {
            FtpStandIn.stop();
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
            System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
