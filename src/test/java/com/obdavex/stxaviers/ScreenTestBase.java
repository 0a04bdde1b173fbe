package com.obdavex.stxaviers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obdavex.stxaviers.frontpage.HomePage;
import com.obdavex.stxaviers.studentactivitypages.StudentDashBoardActivity;
import com.obdavex.stxaviers.studentpage.Totalchile;
import com.obdavex.stxaviers.stubserver.SchoolServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Drives the app's screens as a user does, against the school server's stand-in, which Volley,
 * Glide and Picasso reach through Java's proxy properties, trusting its certificate.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    /** The seed's parent and first child (stubs/server/seed.json). */
    protected static final String MOBILE = "9876543210", PASSWORD = "sx2468";
    protected static final String CHILD = "STX1001", CHILD_NAME = "Riya Sharma";

    protected SchoolServer server;

    @Before
    public void startServer() throws Exception {
        server = SchoolServer.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.tlsPort()));
        trustStandIns();
    }

    /** Makes the stand-ins' certificate (stubs/server/standin.p12) the one that HTTPS and FTPS trust. */
    private static void trustStandIns() throws Exception {
        KeyStore standIn = KeyStore.getInstance("PKCS12"), trusted = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(System.getProperty("schoolserver.dir", "stubs/server"), "standin.p12"))) {
            standIn.load(in, "standin".toCharArray());
        }
        trusted.load(null, null);
        trusted.setCertificateEntry("stand-in", standIn.getCertificate("stand-in"));
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trusted);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, trust.getTrustManagers(), null);
        SSLContext.setDefault(tls);
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
    }

    /**
     * Glide outlives each test; a load still running when a test ends would be lost with that
     * test's looper, and the next test's request for the same picture would wait on it for ever.
     */
    @After
    public void stopServerAndGlide() throws ReflectiveOperationException {
        java.lang.reflect.Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        server.stop();
    }

    /** Idles the main looper until the condition holds, for at most about 20 seconds. */
    protected static void await(String what, BooleanSupplier condition) {
        boolean held = condition.getAsBoolean();
        for (int i = 0; i < 800 && !held; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            held = condition.getAsBoolean();
        }
        assertTrue("timed out waiting for " + what, held);
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the screen that `from` asked for, checking that it is `screen`. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    /** The intent a screen started last (a link, a file download), without starting it. */
    protected static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static void type(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    /** The texts of a view and all its descendants, joined with " | ". */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append(" | ");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** The texts of every row an adapter view's adapter makes. */
    protected static String rows(AdapterView<?> list) {
        Adapter adapter = list.getAdapter();
        StringBuilder out = new StringBuilder();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) out.append(texts(adapter.getView(i, null, list))).append("\n");
        return out.toString();
    }

    /** Taps the row at position of a list or grid. */
    protected static void tap(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** A finger's tap on the item at position of a laid-out RecyclerView, down then up. */
    protected static void touch(RecyclerView list, int position) {
        View item = list.getLayoutManager().findViewByPosition(position);
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Selects a drawer item of a student screen and returns the screen it opens. */
    protected static <T extends Activity> T drawer(Activity from, int item, Class<T> screen) {
        select(from, item);
        return next(from, screen);
    }

    /** Selects a drawer item of a student screen, leaving the screen it asks for unstarted. */
    protected static void select(Activity from, int item) {
        NavigationView nav = from.findViewById(R.id.nav_view);
        ((NavigationView.OnNavigationItemSelectedListener) from).onNavigationItemSelected(nav.getMenu().findItem(item));
    }

    /** The tab fragment of that class, once the pager has made it. */
    protected static <T extends Fragment> T tab(AppCompatActivity screen, Class<T> type) {
        await("tab " + type.getSimpleName(), () -> screen.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(screen.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    protected static void fill(Fragment form, int id, String value) {
        ((EditText) form.getView().findViewById(id)).setText(value);
    }

    /** Logs in with the seed's parent on HomePage and returns the child picker once it lists both children. */
    protected Totalchile login() {
        HomePage home = start(HomePage.class, new Intent());
        type(home, R.id.username, MOBILE);
        type(home, R.id.password, PASSWORD);
        home.findViewById(R.id.login).performClick();
        await("login", () -> shadowOf(home).peekNextStartedActivity() != null);
        Totalchile children = next(home, Totalchile.class);
        AdapterView<?> list = children.findViewById(R.id.childlist);
        await("children", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        return children;
    }

    /** Logs in, picks the first child and waits for the dashboard's config. */
    protected StudentDashBoardActivity dashboard() {
        Totalchile children = login();
        AdapterView<?> list = children.findViewById(R.id.childlist);
        tap(list, 0);
        StudentDashBoardActivity dash = next(children, StudentDashBoardActivity.class);
        await("config", () -> shadowOf(Looper.getMainLooper()).isIdle() && configLoaded(dash));
        return dash;
    }

    private static boolean configLoaded(StudentDashBoardActivity dash) {
        return !((java.util.List<?>) field(dash, "configs")).isEmpty();
    }

    /** A field of a screen or library object that no view shows. */
    protected static Object field(Object of, String name) {
        try {
            java.lang.reflect.Field f = of.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(of);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps dashboard tile i and returns the screen it opens. */
    protected static <T extends Activity> T tile(StudentDashBoardActivity dash, int i, Class<T> screen) {
        GridView grid = dash.findViewById(R.id.dash);
        tap(grid, i);
        return next(dash, screen);
    }
}
