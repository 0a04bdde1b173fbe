/*
 * Robolectric tests for the complaint screens reached from the dashboard's drawer, one for the
 * class teacher and one for the principal. Each screen has a form tab and a list tab, found with
 * tab. complain fills the reason and comments, submits, waits for the "Application submitted"
 * toast and expects the screen to finish. listed reopens the screen and reads the list tab once
 * its adapter arrives. Other tests cover a reply that arrives after the screen was destroyed, and
 * the form's checks.
 */
package com.obdavex.stxaviers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.obdavex.stxaviers.fragments.ClassTeacherComplainForm;
import com.obdavex.stxaviers.fragments.ClassTeacherMessegeList;
import com.obdavex.stxaviers.fragments.PrincipalComplainForm;
import com.obdavex.stxaviers.fragments.PrincipalMessegeList;
import com.obdavex.stxaviers.studentactivitypages.ClassTeacherChat;
import com.obdavex.stxaviers.studentactivitypages.PrincipalChat;
import com.obdavex.stxaviers.studentactivitypages.StudentDashBoardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** Jobs 30 and 31: complaints to the class teacher and to the principal, from the drawer. */
public class ComplaintScreensTest extends ScreenTestBase {

    /**
     * A new complaint is listed with the day it was sent, so the expected first row uses today's
     * date in the list's dd-MM-yyyy form.
     */
    private static final String TODAY = LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));

    /** Fills the form tab, submits it and checks that the screen closes on the server's answer. */
    private static void complain(AppCompatActivity screen, Class<? extends Fragment> formType, String reason, String comments) {
        Fragment form = tab(screen, formType);
        fill(form, R.id.reason, reason);
        fill(form, R.id.impcom, comments);
        form.getView().findViewById(R.id.submit).performClick();
        // The submission goes to the server asynchronously, so the test waits for the toast before
        // checking that the screen closed.
        await("submission", () -> "Application submitted".equals(toast()));
        assertTrue(screen.isFinishing());
    }

    private static String listed(AppCompatActivity screen, Class<? extends Fragment> listType) {
        // The list tab fills asynchronously, so the wait for its adapter comes before its rows are
        // read.
        ListView list = tab(screen, listType).getView().findViewById(R.id.lv);
        await("complaints", () -> list.getAdapter() != null);
        return rows(list);
    }

    @Test
    public void aComplaintToTheClassTeacherIsListedWithHerOthersOnly() {
        StudentDashBoardActivity dash = dashboard();
        // The form and the list are reached through two separate drawer openings, so the new
        // complaint must come back from the server rather than from the form's screen.
        complain(drawer(dash, R.id.classteacher, ClassTeacherChat.class), ClassTeacherComplainForm.class, "Lost water bottle", "A blue bottle, name on the lid.");
        // The new complaint heads the list, above the seeded ones in newest-first order, and
        // complaints to the principal are not listed here.
        assertEquals("Lost water bottle | A blue bottle, name on the lid. | " + TODAY + " | \n"
                        + "Seating | Riya cannot see the board well from the last bench. | 07-12-2026 | \n"
                        + "Homework diary | Riya's homework diary went missing in class; please help find it. | 25-11-2026 | \n",
                listed(drawer(dash, R.id.classteacher, ClassTeacherChat.class), ClassTeacherMessegeList.class));
    }

    @Test
    public void aComplaintToThePrincipalIsListedWithTheirOthersOnly() {
        // The principal screen is opened from the class-teacher screen's own drawer, so that
        // drawer's principal item is exercised too.
        ClassTeacherChat teacher = drawer(dashboard(), R.id.classteacher, ClassTeacherChat.class);
        complain(drawer(teacher, R.id.principal, PrincipalChat.class), PrincipalComplainForm.class, "Bus stop", "Please add a stop at Clock Tower.");
        assertEquals("Bus stop | Please add a stop at Clock Tower. | " + TODAY + " | \n"
                        + "Drinking water | The water cooler on the second floor is not working. | 11-12-2026 | \n"
                        + "School bus timing | Bus R4 reached the Lake View Road stop 15 minutes late all this week. | 30-11-2026 | \n",
                listed(drawer(teacher, R.id.principal, PrincipalChat.class), PrincipalMessegeList.class));
    }

    @Test
    public void aComplaintAnsweredAfterTheUserLeftTheScreenIsStillSubmitted() {
        StudentDashBoardActivity dash = dashboard();
        select(dash, R.id.classteacher);
        // The screen is built by hand from the intent the dashboard started, so the test holds the
        // controller that destroys it.
        ActivityController<ClassTeacherChat> screen = Robolectric.buildActivity(ClassTeacherChat.class, started(dash)).setup();
        Fragment form = tab(screen.get(), ClassTeacherComplainForm.class);
        fill(form, R.id.reason, "Lost water bottle");
        fill(form, R.id.impcom, "A blue bottle, name on the lid.");
        form.getView().findViewById(R.id.submit).performClick();
        // The screen is destroyed before the server's reply is handled; the toast still appearing
        // shows the reply is handled without the screen.
        screen.pause().stop().destroy();
        await("submission", () -> "Application submitted".equals(toast()));
    }

    @Test
    public void bothComplaintFormsAskForAReasonThenForComments() {
        StudentDashBoardActivity dash = dashboard();
        AppCompatActivity[] screens = {drawer(dash, R.id.classteacher, ClassTeacherChat.class), drawer(dash, R.id.principal, PrincipalChat.class)};
        Class<?>[] forms = {ClassTeacherComplainForm.class, PrincipalComplainForm.class};
        // The same checks run on both forms: the reason is checked first, then the comments, and
        // neither failure closes the screen.
        for (int i = 0; i < 2; i++) {
            Fragment form = tab(screens[i], forms[i].asSubclass(Fragment.class));
            fill(form, R.id.impcom, "Some comments");
            form.getView().findViewById(R.id.submit).performClick();
            assertEquals("Please Enter Reason", toast());
            fill(form, R.id.reason, "A reason");
            fill(form, R.id.impcom, "");
            form.getView().findViewById(R.id.submit).performClick();
            assertEquals("Please give comments", toast());
            assertFalse(screens[i].isFinishing());
        }
    }
}
