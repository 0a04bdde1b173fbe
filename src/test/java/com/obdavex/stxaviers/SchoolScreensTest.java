/*
 * Checks the transport, student of the week, assembly, birthday and contacts screens, which
 * dashboard tiles 14 and 16 to 20 open, and the toast and link tiles 15 and 21 to 25. Each test
 * either uses the server's seed as it is or first changes it through setField, addRow, setReply or
 * setToday. It then opens the screen and waits for an adapter, a text or a picture before
 * asserting. Picture checks wait both for the server to have served the expected path and for the
 * image view to hold a drawable. Link tests wait for the dashboard's private appLinks list, read
 * by reflection, before tapping.
 */
package com.obdavex.stxaviers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.obdavex.stxaviers.studentactivitypages.AssemblyActivity;
import com.obdavex.stxaviers.studentactivitypages.CdetailFromApi;
import com.obdavex.stxaviers.studentactivitypages.ClassBirthdayList;
import com.obdavex.stxaviers.studentactivitypages.StudentDashBoardActivity;
import com.obdavex.stxaviers.studentactivitypages.StudentOfTheWeek;
import com.obdavex.stxaviers.studentactivitypages.TransportStation;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Jobs 20 to 23 and 25, and the dashboard's GPS and link tiles (job 4): transport, student of the week, assembly, birthdays, contacts. */
public class SchoolScreensTest extends ScreenTestBase {

    /**
     * The five crew view ids, in the same order as the fields of the expected crew strings.
     */
    private static final int[] CREW = {R.id.busno, R.id.dname, R.id.dcon, R.id.cname, R.id.inname};

    /**
     * Unlike the inherited texts(View), this joins views chosen by id, each followed by " | ", so
     * an empty text still leaves its own field.
     */
    private static String texts(Activity screen, int... ids) {
        StringBuilder out = new StringBuilder();
        for (int id : ids) out.append(text(screen, id)).append(" | ");
        return out.toString();
    }

    /** Waits until the stand-in has served the file and the image view shows a picture. */
    private void awaitPicture(String path, ImageView view) {
        // served() is searched for the exact path, so a picture from any other path does not
        // satisfy the wait.
        await(path, () -> server.served().contains(path) && view.getDrawable() != null);
    }

    /** The dashboard with the school's app data too (it is asked for once the config has come). */
    private StudentDashBoardActivity dashboardWithLinks() {
        StudentDashBoardActivity dash = dashboard();
        // The link tiles are tapped only after this list is non-empty; dashboard() alone waits
        // just for the config list.
        await("app data", () -> !((List<?>) field(dash, "appLinks")).isEmpty());
        return dash;
    }

    @Test
    public void transportShowsTheBusCrewAndStations() {
        TransportStation bus = tile(dashboard(), 14, TransportStation.class);
        ListView stations = bus.findViewById(R.id.lv);
        await("stations", () -> stations.getAdapter() != null);
        // The crew header is filled from the child's transport reply: bus number, driver, contact,
        // conductor and in-charge.
        assertEquals("XX-01-AB-1234 | Ramesh Kumar | 9000000011 | Suresh Yadav | Mr. Arjun Mehta | ", texts(bus, CREW));
        // Three stations, each row repeating the child's name, route and vehicle.
        assertEquals("Lake View Road | Riya Sharma | Route: R4 | Vehicle: XX-01-AB-1234 | \n"
                + "Market Square | Riya Sharma | Route: R4 | Vehicle: XX-01-AB-1234 | \n"
                + "Clock Tower | Riya Sharma | Route: R4 | Vehicle: XX-01-AB-1234 | \n", rows(stations));
    }

    @Test
    public void transportShowsNAForAnEmptyValueAndNoDataForAChildWithoutARoute() {
        // Every crew and route field except the driver is blank, to check that each blank shows as
        // N/A.
        Map<String, String> row = new HashMap<>();
        for (String f : new String[] {"CONDUCTOR_NAME", "VEHICLE_NO", "INCHARGE_NAME", "D_CONTACT", "ROUTE_NO", "SNAME", "STATION_NAME"}) row.put(f, "");
        // This row belongs to a child added only for this test, and its screen is opened directly
        // with the compid extra rather than from a dashboard.
        row.put("COMP_ID", "STX1099");
        row.put("DRIVER_NAME", "Kiran Lal");
        server.addRow("transportdetail", row);
        TransportStation bus = start(TransportStation.class, new Intent().putExtra("compid", "STX1099"));
        // The driver is the only non-blank field, so its text appearing marks the reply as
        // handled.
        await("crew", () -> !text(bus, R.id.dname).isEmpty());
        // Bus number, contact, conductor and in-charge were blank and show N/A, while the driver
        // keeps its name.
        assertEquals("N/A | Kiran Lal | N/A | N/A | N/A | ", texts(bus, CREW));

        // For STX1098 the screen is expected to find no transport row and toast "No Data Found"
        // instead of filling the crew.
        start(TransportStation.class, new Intent().putExtra("compid", "STX1098"));
        await("refusal", () -> "No Data Found".equals(toast()));
    }

    @Test
    public void studentOfTheWeekShowsTheClassChoiceWithPhotoAndPicture() {
        StudentOfTheWeek sow = tile(dashboard(), 16, StudentOfTheWeek.class);
        // Waiting for the class's picture also covers the text reply, since the picture is
        // requested after that reply.
        awaitPicture("/sow/sow_V_A.png", sow.findViewById(R.id.dimg));
        assertEquals("Name : Ananya Verma | Comp Id : STX1015 | Helped classmates with reading and topped the weekly spelling quiz. | ",
                texts(sow, R.id.namest, R.id.clsec, R.id.detail));
        // The profile view also holds a picture alongside the class picture.
        assertNotNull(((ImageView) sow.findViewById(R.id.profilepic)).getDrawable());
    }

    @Test
    public void studentOfTheWeekWithoutPhotoOrPictureShowsTheChildsPhotoAndNoPicture() {
        // With photo and actimg nulled in the first row, profile pic must still get a drawable.
        // dimg must stay empty, and no served path may contain /sow/.
        server.setField("stuofweek", 0, "photo", null);
        server.setField("stuofweek", 0, "actimg", null);
        StudentOfTheWeek sow = tile(dashboard(), 16, StudentOfTheWeek.class);
        // There is no picture to wait for here, so the name text appearing marks the reply as
        // handled.
        await("choice", () -> !text(sow, R.id.namest).isEmpty());
        assertNotNull(((ImageView) sow.findViewById(R.id.profilepic)).getDrawable());
        assertNull(((ImageView) sow.findViewById(R.id.dimg)).getDrawable());
        assertFalse(server.served().toString().contains("/sow/"));
    }

    @Test
    public void assemblyShowsThePhotoAndTheTalksLatestFirst() {
        AssemblyActivity assembly = tile(dashboard(), 17, AssemblyActivity.class);
        // The list view is fetched afresh on each poll and null-checked before its adapter is
        // read.
        await("talks", () -> assembly.findViewById(R.id.lvs) != null && ((ListView) assembly.findViewById(R.id.lvs)).getAdapter() != null);
        ImageView photo = assembly.findViewById(R.id.assimg);
        awaitPicture("/apics/assembly_1214.png", photo);
        // The zoom attacher fits the loaded photo to the view (here its height).
        RectF shown = new RectF(photo.getDrawable().getBounds());
        // mapRect turns the drawable's bounds into view coordinates; the 1-pixel tolerance absorbs
        // rounding in the scale.
        photo.getImageMatrix().mapRect(shown);
        assertEquals(photo.getHeight(), shown.height(), 1f);
        // Talks run latest first, each as topic, "By-" with the speaker and class, and the talk's
        // text.
        assertEquals("Save water | By-Aditi Rao (VII-C) | Turn off the tap while brushing your teeth. | \n"
                + "News headlines | By-Kabir Sharma (VIII-B) | The city marathon will be held on Sunday. | \n"
                + "Thought for the day | By-Riya Sharma (V-A) | Kindness is a language everyone understands. | \n",
                rows(assembly.findViewById(R.id.lvs)));
    }

    @Test
    public void birthdaysListTheClassmatesAndStaffBornToday() {
        // Fixes the server's date, so the rows are the seeded people whose birthday is 14 March.
        server.setToday(LocalDate.of(2026, 3, 14));
        ClassBirthdayList birthdays = tile(dashboard(), 18, ClassBirthdayList.class);
        ListView students = birthdays.findViewById(R.id.sbirthday), staff = birthdays.findViewById(R.id.tbirthday);
        await("lists", () -> students.getAdapter() != null && staff.getAdapter() != null);
        assertEquals("Riya Sharma | \nAnanya Verma | \n", rows(students));
        assertEquals("Mrs. Kavita Rao | \nMr. Arjun Mehta | \n", rows(staff));
    }

    @Test
    public void eachBirthdayListShowsOnlyWhenItsConfigEntryIsTrue() {
        server.setToday(LocalDate.of(2026, 3, 14));
        StudentDashBoardActivity dash = dashboard();
        // Config entry 24 controls the classmates list. Turning it off after the dashboard has
        // loaded still takes effect on the next tap: stb is hidden and sbirthday gets no adapter,
        // while the staff list fills.
        server.setField("stuconfig", 24, "STATUS_A", "false");
        ClassBirthdayList birthdays = tile(dash, 18, ClassBirthdayList.class);
        await("staff", () -> ((ListView) birthdays.findViewById(R.id.tbirthday)).getAdapter() != null);
        assertEquals(View.GONE, birthdays.findViewById(R.id.stb).getVisibility());
        assertNull(((ListView) birthdays.findViewById(R.id.sbirthday)).getAdapter());

        // Restoring 24 and turning off 25 swaps the lists: the classmates fill and the staff
        // section tbd is hidden.
        server.setField("stuconfig", 24, "STATUS_A", "true");
        server.setField("stuconfig", 25, "STATUS_A", "false");
        ClassBirthdayList again = tile(dash, 18, ClassBirthdayList.class);
        await("classmates", () -> ((ListView) again.findViewById(R.id.sbirthday)).getAdapter() != null);
        assertEquals(View.VISIBLE, again.findViewById(R.id.stb).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.tbd).getVisibility());
        assertNull(((ListView) again.findViewById(R.id.tbirthday)).getAdapter());
        // The loading dialog must not stay open when only one of the two lists is filled.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFailedBirthdayRequestSaysSoAndLeavesNoSpinner() {
        StudentDashBoardActivity dash = dashboard();
        server.setField("stuconfig", 25, "STATUS_A", "false");
        // With the staff list off, a null reply for the classmates request must close the spinner
        // and toast Volley's ServerError class name.
        server.setReply("/api/Birthday/Stucldob", null);
        tile(dash, 18, ClassBirthdayList.class);
        await("spinner gone", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("com.android.volley.ServerError", toast());

        // Clears the recorded toasts, so the second check cannot pass on the first failure's
        // toast.
        ShadowToast.reset();
        // A failure of the app info reply also reaches this screen, with the same toast and the
        // spinner closed.
        server.setReply("/api/Appinfo/stuapp", null);
        tile(dash, 18, ClassBirthdayList.class);
        await("spinner gone", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("com.android.volley.ServerError", toast());
    }

    @Test
    public void schoolContactsShowEachHeadingWithItsValueFromTheTileAndTheDrawer() {
        StudentDashBoardActivity dash = dashboard();
        CdetailFromApi contacts = tile(dash, 20, CdetailFromApi.class);
        ListView list = contacts.findViewById(R.id.assn);
        await("contacts", () -> list.getAdapter() != null);
        // Each contact row is a heading followed by its value.
        assertEquals("Principal's Office | 0100-2345671 | \nReception | 0100-2345672 | \n"
                + "Accounts Office | 0100-2345673 | \nTransport Desk | 9000000020 | \n", rows(list));

        // The drawer's sos item must open the same contacts screen; next checks the started class.
        drawer(dash, R.id.sos, CdetailFromApi.class);
    }

    @Test
    public void gpsToastsAndLinkTilesOpenTheirAddresses() {
        StudentDashBoardActivity dash = dashboardWithLinks();
        GridView grid = dash.findViewById(R.id.dash);
        tap(grid, 15);
        // Tile 15 answers with this toast.
        assertEquals("GPPRS Not Working Now", toast());
        StringBuilder links = new StringBuilder();
        // started() takes the next started intent off Robolectric's queue, so each pass reads the
        // intent from its own tap.
        for (int i = 21; i <= 25; i++) {
            tap(grid, i);
            Intent link = started(dash);
            links.append(link.getAction()).append(' ').append(link.getData()).append('\n');
        }
        assertEquals("android.intent.action.VIEW http://www.school-portal.example/\n"
                + "android.intent.action.VIEW http://cbse.nic.in/\n"
                + "android.intent.action.VIEW http://www.ncert.nic.in/\n"
                + "android.intent.action.VIEW https://mhrd.gov.in/\n"
                + "android.intent.action.VIEW fb://page/100000000000001\n", links.toString());
    }

    @Test
    public void anEmptyLinkAsksForTheAdmin() {
        server.setField("appdata", 0, "WEBSITE", "");
        server.setField("appdata", 0, "FB", "");
        StudentDashBoardActivity dash = dashboardWithLinks();
        GridView grid = dash.findViewById(R.id.dash);
        for (int i : new int[] {21, 25}) {
            tap(grid, i);
            assertEquals("Contact Admin", toast());
            // started returns null here, showing that the tap started no activity.
            assertNull(started(dash));
        }
    }
}
