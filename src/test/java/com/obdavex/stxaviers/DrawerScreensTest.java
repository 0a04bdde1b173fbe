/*
 * Robolectric tests for the student screens reached from the dashboard's navigation drawer, and
 * for logging out from them or from the dashboard menu. Each test opens a screen through its
 * drawer item and waits for the server's reply to fill the views. It then compares the view texts,
 * joined with " | ", against one expected string. Tests that change the server's rows or replies
 * do so before starting the screen, because the screen requests its data as it starts.
 */
package com.obdavex.stxaviers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.obdavex.stxaviers.fragments.ApprovalList;
import com.obdavex.stxaviers.fragments.LeaveApplication;
import com.obdavex.stxaviers.frontpage.HomePage;
import com.obdavex.stxaviers.studentactivitypages.ClassTeacherChat;
import com.obdavex.stxaviers.studentactivitypages.HouseDetails;
import com.obdavex.stxaviers.studentactivitypages.LeavApplicationActivity;
import com.obdavex.stxaviers.studentactivitypages.PrincipalChat;
import com.obdavex.stxaviers.studentactivitypages.StudentDashBoardActivity;
import com.obdavex.stxaviers.studentactivitypages.StudentProfile;
import com.obdavex.stxaviers.studentactivitypages.StudentRemarks;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** Jobs 26 to 29 and 5: profile, remarks, houses and leave, opened from a student screen's drawer; logging out. */
public class DrawerScreensTest extends ScreenTestBase {

    /**
     * Casts to BitmapDrawable, so a view holding another kind of drawable throws
     * ClassCastException, and a view with no drawable throws NullPointerException.
     */
    static int photoWidth(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void profileShowsTheChildsDetailsFromTheDashboardsDrawer() {
        StudentProfile profile = drawer(dashboard(), R.id.profile, StudentProfile.class);
        // The name is filled only once the reply arrives, so every assertion below waits on it
        // first.
        await("profile", () -> !text(profile, R.id.tvProName).isEmpty());
        // Joining the seven fields into one string puts the whole row in the failure message when
        // any one field is wrong.
        assertEquals(CHILD + " | " + CHILD_NAME + " | V-A | 12 | A-2019-0456 | 14-03-2015 | Ruby",
                String.join(" | ", text(profile, R.id.compidst), text(profile, R.id.tvProName), text(profile, R.id.tvProClass),
                        text(profile, R.id.tvProRollNo), text(profile, R.id.tvProAdmn), text(profile, R.id.tvDob), text(profile, R.id.tvhouse)));
        assertEquals("Rajesh Sharma | Sunita Sharma | 9876543210", text(profile, R.id.tvProFather) + " | "
                + text(profile, R.id.tvProMother) + " | " + text(profile, R.id.tvFatherMobile));
        // A width of 16 shows the photo was decoded into a real bitmap, not just given a
        // placeholder drawable.
        assertEquals(16, photoWidth(profile.findViewById(R.id.profilepic)));
    }

    @Test
    public void profileBlanksMissingDetailsAndSaysNoDataForAnUnknownChild() {
        // This row has only an id, a name and a photo, so the profile must show the absent fields
        // as blank.
        Map<String, String> row = new HashMap<>();
        row.put("comp_id", "STX1003");
        row.put("sname", "Tara Sharma");
        row.put("photo", "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mP4v5mBJMQwqmFUw/DVAAC5B7IQHt8+6gAAAABJRU5ErkJggg==");
        server.addRow("stuprofile", row);
        StudentProfile profile = start(StudentProfile.class, new Intent().putExtra("compid", "STX1003"));
        await("profile", () -> !text(profile, R.id.tvProName).isEmpty());
        // The concatenation is empty only when both date of birth and house are empty.
        assertEquals("", text(profile, R.id.tvDob) + text(profile, R.id.tvhouse));

        // No row has the id STX9999, so this profile must refuse with a toast.
        start(StudentProfile.class, new Intent().putExtra("compid", "STX9999"));
        await("refusal", () -> "No Data Found".equals(toast()));
    }

    @Test
    public void profileSaysNoDataForASuccessfulReplyWithoutAProfile() {
        // A success status with an empty profile array must still count as no data.
        server.setReply("/api/Studentdetail/Studentprofile", "{\"OK\":\"200\",\"status\":\"Success\",\"stuprofile\":[]}");
        start(StudentProfile.class, new Intent().putExtra("compid", CHILD));
        await("refusal", () -> "No Data Found".equals(toast()));
        // No dialog is left showing after the empty reply.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void remarksListNewestFirstAndATapShowsTheRemark() {
        StudentRemarks remarks = drawer(dashboard(), R.id.remarks, StudentRemarks.class);
        ListView list = remarks.findViewById(R.id.remarks);
        await("remarks", () -> list.getAdapter() != null);
        // English, dated 09-12-2026, comes before Mathematics, dated 18-11-2026, so the list is
        // newest first.
        assertEquals("English | 09-12-2026 | \nMathematics | 18-11-2026 | \n", rows(list));
        // Index 1 is the Mathematics row, whose subject and full text the popup must show.
        tap(list, 1);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("Mathematics | Good progress in fractions; keep practising word problems. | ",
                texts(popup.findViewById(R.id.sub)) + texts(popup.findViewById(R.id.content)));
    }

    @Test
    public void housesShowTheirCaptainsAndSeniorAndJuniorInCharges() {
        HouseDetails houses = drawer(dashboard(), R.id.housedetail, HouseDetails.class);
        AdapterView<?> list = houses.findViewById(R.id.lvs);
        await("houses", () -> list.getAdapter() != null);
        assertEquals(4, list.getAdapter().getCount());
        // Only the first house is checked in full; passing rows(list) as the message prints every
        // row when the check fails.
        assertTrue(rows(list), rows(list).startsWith("Ruby | Mr. Arjun Mehta | Mrs. Kavita Rao | Rohan Kapoor | XII | Tanvi Bose | XI"
                + " | Ms. Pooja Nair | Mr. Sanjay Das | Aryan Malhotra | VIII | Diya Sen | VII | \n"));
    }

    @Test
    public void aLeaveSentFromTheFormIsListedWithTheEarlierOnes() {
        LeavApplicationActivity leave = drawer(dashboard(), R.id.leaves, LeavApplicationActivity.class);
        LeaveApplication form = tab(leave, LeaveApplication.class);
        fill(form, R.id.reason, "Dental appointment");
        fill(form, R.id.fromdate, "21-12-2026");
        fill(form, R.id.todate, "22-12-2026");
        form.getView().findViewById(R.id.submit).performClick();
        await("submission", () -> "Application submitted".equals(toast()));

        // Opening the leave screen again through its own drawer makes the list tab load afresh
        // from the server, so the new application can appear.
        ListView list = tab(drawer(leave, R.id.leaves, LeavApplicationActivity.class), ApprovalList.class).getView().findViewById(R.id.leavelist);
        await("leave list", () -> list.getAdapter() != null);
        String rows = rows(list);
        // The new application must head the list, and earlier ones must follow it, while the
        // excluded one must not appear.
        assertTrue(rows, rows.startsWith("Date: 21-12-2026 To 22-12-2026 | Dental appointment | "));
        assertTrue(rows, rows.contains("Date: 10-12-2026 To 10-12-2026 | Family function | Date: 08-12-2026")
                && rows.contains("Fever") && !rows.contains("Cousin's wedding"));
    }

    @Test
    public void theLeaveFormRefusesAMissingReasonOrDateAndABadDate() {
        LeavApplicationActivity leave = drawer(dashboard(), R.id.leaves, LeavApplicationActivity.class);
        LeaveApplication form = tab(leave, LeaveApplication.class);
        // Each case has exactly one fault. 31-02-2026 has the right DD-MM-YYYY shape but names a
        // day that does not exist, so the form must check the calendar and not only the pattern.
        String[][] cases = {
                {"", "21-12-2026", "22-12-2026", "Please Enter Reason"},
                {"Fever", "", "22-12-2026", "Please Enter From Date"},
                {"Fever", "21-12-2026", "", "Please Enter To Date"},
                {"Fever", "31-02-2026", "22-12-2026", "Please Enter Date as DD-MM-YYYY"}};
        // The same form is reused, and every field is filled each time, so no value carries over
        // from the previous case. The toast is read without waiting, so the refusal must appear
        // during the click itself.
        for (String[] c : cases) {
            fill(form, R.id.reason, c[0]);
            fill(form, R.id.fromdate, c[1]);
            fill(form, R.id.todate, c[2]);
            form.getView().findViewById(R.id.submit).performClick();
            assertEquals(c[3], toast());
        }
    }

    @Test
    public void loggingOutFromADrawerScreenOrTheDashboardMenuClearsTheLoginAndShowsHomePage() {
        StudentDashBoardActivity dash = dashboard();
        Object[][] screens = {{R.id.profile, StudentProfile.class}, {R.id.remarks, StudentRemarks.class},
                {R.id.housedetail, HouseDetails.class}, {R.id.leaves, LeavApplicationActivity.class},
                {R.id.classteacher, ClassTeacherChat.class}, {R.id.principal, PrincipalChat.class}};
        for (Object[] s : screens) {
            Activity screen = drawer(dash, (Integer) s[0], (Class<? extends Activity>) s[1]);
            // The previous logout emptied the preferences, so the login is saved again. Without
            // it, the emptiness check below would pass without a logout doing anything.
            dash.getSharedPreferences(HomePage.MYPREFRENCES, 0).edit().putString(HomePage.user_names, MOBILE).commit();
            // Each drawer screen's logout item must finish that screen and open the home page.
            drawer(screen, R.id.logout, HomePage.class);
            assertTrue(screen.isFinishing());
            assertTrue(dash.getSharedPreferences(HomePage.MYPREFRENCES, 0).getAll().isEmpty());
        }
        // The login is stored again so that the menu logout has something to clear.
        dash.getSharedPreferences(HomePage.MYPREFRENCES, 0).edit().putString(HomePage.user_names, MOBILE).commit();
        // The drawer logouts finished only their own screens, so the dashboard is still running
        // for the menu test.
        assertFalse(dash.isFinishing());
        shadowOf(dash).clickMenuItem(R.id.action_settings);
        next(dash, HomePage.class);
        assertTrue(dash.isFinishing() && dash.getSharedPreferences(HomePage.MYPREFRENCES, 0).getAll().isEmpty());
    }
}
