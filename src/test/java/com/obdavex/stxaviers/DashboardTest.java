/*
 * Robolectric tests for the student dashboard: its grid of tiles follows the school's config
 * reply, a failed or refused config closes the dashboard with a toast, and a birthday on today's
 * date shows a greeting dialog. Server replies and rows are set on the test server before the
 * screen that asks for them opens. One test starts from the child list returned by login so the
 * same child can be tapped twice.
 */
package com.obdavex.stxaviers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.AdapterView;
import android.widget.GridView;

import com.obdavex.stxaviers.studentactivitypages.ClassWork;
import com.obdavex.stxaviers.studentactivitypages.StudentDashBoardActivity;
import com.obdavex.stxaviers.studentpage.Totalchile;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

/** Job 4: the dashboard's tiles follow the school's config, and a birthday today is greeted. */
public class DashboardTest extends ScreenTestBase {

    @Test
    public void enabledTileOpensItsScreenAndADisabledOneAsksForTheAdmin() {
        StudentDashBoardActivity dash = dashboard();
        GridView grid = dash.findViewById(R.id.dash);
        // The grid always shows all 27 tiles; the config decides which ones open a screen.
        assertEquals(27, grid.getAdapter().getCount());

        // Tile 26 is disabled in the test config, so it shows a toast and starts no activity.
        tap(grid, 26);
        assertEquals("Contact Admin", toast());
        assertNull(shadowOf(dash).getNextStartedActivity());

        ClassWork work = tile(dash, 0, ClassWork.class);
        // An enabled tile opens its screen with the child's name carried into it.
        assertEquals(CHILD_NAME, text(work, R.id.stdname));
    }

    @Test
    public void aFailedConfigIsToldAndTheChildCanBePickedAgain() {
        // A null reply makes the request fail; the expected toast is the Volley error's class
        // name.
        server.setReply("/api/Appinfo/stuapp", null);
        Totalchile children = login();
        AdapterView<?> list = children.findViewById(R.id.childlist);
        tap(list, 0);
        StudentDashBoardActivity dash = next(children, StudentDashBoardActivity.class);
        await("config error", () -> dash.isFinishing());
        // The dashboard's "progress" dialog is private, so it is read with field and must be
        // dismissed once the failure is handled.
        assertFalse(((Dialog) field(dash, "progress")).isShowing());
        assertEquals("com.android.volley.ServerError", toast());

        // A reply whose status is "Failed" is treated as no data, and the dashboard closes again.
        server.setReply("/api/Appinfo/stuapp", "{\"OK\":\"404\",\"status\":\"Failed\",\"stuconfig\":[]}");
        tap(list, 0);
        StudentDashBoardActivity refused = next(children, StudentDashBoardActivity.class);
        await("config refusal", () -> refused.isFinishing());
        assertEquals("No Data Found", toast());
    }

    @Test
    public void birthdayTodayShowsTheGreeting() {
        Map<String, String> row = new HashMap<>();
        row.put("comp_id", CHILD);
        row.put("sname", CHILD_NAME);
        // LocalDate.toString gives yyyy-MM-dd, so substring(5) keeps "MM-dd", and the row's birth
        // date falls in 2015 on today's month and day.
        row.put("dob", "2015-" + LocalDate.now().toString().substring(5) + "T00:00:00");
        server.addRow("students", row);
        dashboard();
        // The dashboard's "Fetching....." spinner is an AlertDialog too: wait past it.
        await("greeting", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        Dialog greeting = ShadowDialog.getLatestDialog();
        assertTrue(greeting.isShowing());
        assertTrue(texts(greeting.getWindow().getDecorView()).contains("Happy Birth Day " + CHILD_NAME));
    }
}
