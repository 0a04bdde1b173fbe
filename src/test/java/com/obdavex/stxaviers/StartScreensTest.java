/*
 * Checks the launcher's school links, the login and the child picker. It steers the app's traffic
 * by pointing one of ScreenTestBase's proxy port properties at port 1, where no server answers.
 * This lets one test watch the links before any data arrives and another show that logging in
 * works with only the HTTPS proxy reachable. The remaining tests use login() from ScreenTestBase
 * and check the stored number, the picker's rows and the dashboard header.
 */
package com.obdavex.stxaviers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;
import android.widget.EditText;

import com.obdavex.stxaviers.frontpage.HomePage;
import com.obdavex.stxaviers.studentactivitypages.StudentDashBoardActivity;
import com.obdavex.stxaviers.studentpage.Totalchile;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 1 to 3: the school links, logging in and picking a child. */
public class StartScreensTest extends ScreenTestBase {

    @Test
    public void schoolLinksOpenTheServersAddressesOnceTheyArrive() {
        System.setProperty("https.proxyPort", "1"); // no server: the links never arrive
        HomePage offline = start(HomePage.class, new Intent());
        RecyclerView offlineSlider = offline.findViewById(R.id.slider);
        // Before any reply, the slider shows its built-in labels, and tapping the first toasts
        // "Under construction" instead of opening a link.
        assertTrue(texts(offlineSlider).contains("About Us | Gallery | Contact Us | Website"));
        touch(offlineSlider, 0);
        assertEquals("Under construction", toast());
        assertNull(started(offline));

        // With the TLS port restored, a new HomePage fetches the links; the dialog closing marks
        // the reply as handled.
        System.setProperty("https.proxyPort", String.valueOf(server.tlsPort()));
        HomePage home = start(HomePage.class, new Intent());
        RecyclerView slider = home.findViewById(R.id.slider);
        await("app data", () -> !ShadowDialog.getLatestDialog().isShowing());
        // Item 3, the fourth label "Website", opens the seeded site address.
        touch(slider, 3);
        Intent link = started(home);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://www.school-portal.example/", link.getDataString());
    }

    @Test
    public void loginOpensTheChildPickerOnlyForARegisteredNumber() {
        System.setProperty("http.proxyPort", "1"); // nothing answers plain http: the login goes over https
        HomePage home = start(HomePage.class, new Intent());
        EditText username = home.findViewById(R.id.username);
        type(home, R.id.username, "98765");
        type(home, R.id.password, PASSWORD);
        home.findViewById(R.id.login).performClick();
        // The short number is refused at once: the field error is asserted without waiting.
        assertEquals("Please Enter Correct Username", username.getError().toString());

        type(home, R.id.username, MOBILE);
        // A registered number with the wrong password is refused by the server, which gives this
        // toast and starts no screen.
        type(home, R.id.password, "wrong");
        home.findViewById(R.id.login).performClick();
        await("refusal", () -> "Mobile number is not register".equals(toast()));
        assertNull(shadowOf(home).getNextStartedActivity());

        Totalchile children = login();
        // A successful login stores the mobile number in shared preferences under
        // HomePage.user_names.
        assertEquals(MOBILE, children.getSharedPreferences(HomePage.MYPREFRENCES, 0).getString(HomePage.user_names, null));
    }

    @Test
    public void pickingAChildOpensItsDashboard() {
        Totalchile children = login();
        AdapterView<?> list = children.findViewById(R.id.childlist);
        // The picker lists Kabir Sharma besides the first child.
        assertTrue(rows(list).contains("Kabir Sharma"));
        tap(list, 0);
        StudentDashBoardActivity dash = next(children, StudentDashBoardActivity.class);
        // Row 0 is the first child, whose name and class the dashboard header shows.
        assertEquals(CHILD_NAME, text(dash, R.id.stdname));
        assertEquals("V-A", text(dash, R.id.pcls));
    }
}
