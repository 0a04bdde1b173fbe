/*
 * Robolectric tests for the attendance, holiday and notice-board screens, each opened from a
 * dashboard tile (3, 5 and 6) against the test server. Each test waits with await until the
 * screen's asynchronous reply has filled a view, then checks the text views and which calendar
 * days carry a given drawable. The month-moving and day-marking helpers are static methods
 * borrowed from ClassWorkScreensTest. Tests that change global state, such as the default locale
 * or the server's rows, change it before the screen opens so the screen's first request already
 * sees it.
 */
package com.obdavex.stxaviers;

import static com.obdavex.stxaviers.ClassWorkScreensTest.days;
import static com.obdavex.stxaviers.ClassWorkScreensTest.marked;
import static com.obdavex.stxaviers.ClassWorkScreensTest.showMonth;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.obdavex.stxaviers.studentactivitypages.ActivityHoliday;
import com.obdavex.stxaviers.studentactivitypages.NoticeBoard;
import com.obdavex.stxaviers.studentactivitypages.ShowAttendence;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** Jobs 9, 11 and 12: attendance, holidays and the notice board. */
public class AttendanceScreensTest extends ScreenTestBase {

    /**
     * December holds 12 working days: 10 present, 1 absent and 1 leave, so the percentages are
     * 10/12 = 83.33%, 1/12 = 8.33% and 1/12 = 8.33%.
     */
    @Test
    public void attendanceMarksAndCountsTheMonthAndShowsTheClassPhoto() {
        ShowAttendence screen = tile(dashboard(), 3, ShowAttendence.class);
        MaterialCalendarView calendar = screen.findViewById(R.id.hw);
        // Waits for the opening month's counts before moving, so the screen's first reply is
        // handled before another month is asked for.
        await("this month", () -> !text(screen, R.id.totalworking).isEmpty());
        showMonth(calendar, 2026, 12);
        await("December", () -> text(screen, R.id.totalworking).equals("12"));
        assertEquals("10  83.33% | 1  8.33% | 1  8.33%", text(screen, R.id.totalpresent) + " | "
                + text(screen, R.id.totalabsent) + " | " + text(screen, R.id.totalleave));
        assertEquals(days(1, 2, 3, 4, 7, 9, 11, 14, 15, 16), marked(calendar, R.drawable.press));
        assertEquals(days(8), marked(calendar, R.drawable.abss));
        assertEquals(days(10), marked(calendar, R.drawable.levs));

        // The class photo opens in a dialog, so the image view is looked up in the latest dialog
        // rather than in the screen.
        screen.findViewById(R.id.classimage).performClick();
        ImageView photo = ShadowDialog.getLatestDialog().findViewById(R.id.singimg);
        await("class photo", () -> photo.getDrawable() != null);
        // served() lists the paths the test server answered, which shows the photo came from the
        // attendance folder for the child's class.
        assertTrue(server.served().contains("/attd/class_V_A.png"));
    }

    /**
     * September has only two working days in the current year, one present and one absent, so each
     * count is 1 of 2 = 50.0% and leave is 0.0%.
     */
    @Test
    public void attendanceCountsOnlyTheShownMonthsDays() {
        ShowAttendence screen = tile(dashboard(), 3, ShowAttendence.class);
        MaterialCalendarView calendar = screen.findViewById(R.id.hw);
        await("this month", () -> !text(screen, R.id.totalworking).isEmpty());
        showMonth(calendar, 2026, 9);
        await("September", () -> text(screen, R.id.totalworking).equals("2"));
        assertEquals("1  50.0% | 1  50.0% | 0  0.0%", text(screen, R.id.totalpresent) + " | "
                + text(screen, R.id.totalabsent) + " | " + text(screen, R.id.totalleave));
        assertEquals(days(29), marked(calendar, R.drawable.press));
        assertEquals(days(30), marked(calendar, R.drawable.abss));
    }

    @Test
    public void attendanceCountsEachDayOnceInItsOwnMonthAndYear() throws InterruptedException {
        // Adds an absence in September of the previous year, so a September count that ignored the
        // year would give 3 days here instead of 2.
        Map<String, String> lastYear = new HashMap<>();
        lastYear.put("comp_id", CHILD);
        lastYear.put("AB_DATE", "2025-09-15T00:00:00");
        lastYear.put("AB_TYPE", "A");
        server.addRow("stattendance", lastYear);
        ShowAttendence screen = tile(dashboard(), 3, ShowAttendence.class);
        MaterialCalendarView calendar = screen.findViewById(R.id.hw);
        await("this month", () -> !text(screen, R.id.totalworking).isEmpty());
        showMonth(calendar, 2026, 10);
        Thread.sleep(1000); // October's reply is back but not yet handled when September is asked for
        showMonth(calendar, 2026, 9);
        await("September", () -> text(screen, R.id.totalworking).equals("2"));
        assertEquals("1  50.0% | 1  50.0% | 0  0.0%", text(screen, R.id.totalpresent) + " | "
                + text(screen, R.id.totalabsent) + " | " + text(screen, R.id.totalleave));
        // Only the added row falls in September 2025, so that month has 1 working day, all of it
        // absent (100.0%).
        showMonth(calendar, 2025, 9);
        await("September 2025", () -> text(screen, R.id.totalworking).equals("1"));
        assertEquals("0  0.0% | 1  100.0% | 0  0.0%", text(screen, R.id.totalpresent) + " | "
                + text(screen, R.id.totalabsent) + " | " + text(screen, R.id.totalleave));
    }

    /**
     * Under the German locale a default decimal format would write 83,33; the expected text keeps
     * the dot, so the screen's formatting must not follow the device locale.
     */
    @Test
    public void attendancePercentagesShowWhereTheDeviceWritesDecimalCommas() {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            ShowAttendence screen = tile(dashboard(), 3, ShowAttendence.class);
            await("this month", () -> !text(screen, R.id.totalworking).isEmpty());
            showMonth(screen.findViewById(R.id.hw), 2026, 12);
            await("December", () -> text(screen, R.id.totalworking).equals("12"));
            assertEquals("10  83.33% | 1  8.33% | 1  8.33%", text(screen, R.id.totalpresent) + " | "
                    + text(screen, R.id.totalabsent) + " | " + text(screen, R.id.totalleave));
        } finally {
            // The default locale is global to the JVM, so it is put back in finally even when an
            // assertion fails.
            Locale.setDefault(before);
        }
    }

    /**
     * The list holds only the shown month's holidays, with the date as dd-MM-yyyy; moving to
     * January replaces both December rows with the single January one.
     */
    @Test
    public void holidaysListAndMarkTheShownMonthsHolidays() {
        ActivityHoliday screen = tile(dashboard(), 5, ActivityHoliday.class);
        MaterialCalendarView calendar = screen.findViewById(R.id.hw);
        ListView list = screen.findViewById(R.id.holidayitems);
        await("holidays", () -> list.getAdapter() != null);
        showMonth(calendar, 2026, 12);
        assertEquals("Christmas | 25-12-2026 | \nWinter Break | 26-12-2026 | \n", rows(list));
        assertEquals(days(25, 26), marked(calendar, R.drawable.hol));
        showMonth(calendar, 2027, 1);
        assertEquals("Republic Day | 26-01-2027 | \n", rows(list));
        assertEquals(days(26), marked(calendar, R.drawable.hol));
    }

    /**
     * Groups run from April (index 0) to March (index 11), so December is group 8 and February is
     * group 10, which has no notices and gives "".
     */
    @Test
    public void noticesStandUnderTheirMonthsFromAprilToMarch() {
        NoticeBoard screen = tile(dashboard(), 6, NoticeBoard.class);
        ExpandableListView list = screen.findViewById(R.id.elvMyListView);
        await("notices", () -> list.getExpandableListAdapter() != null);
        StringBuilder months = new StringBuilder();
        // Builds each group header with no view to reuse and collects its text; the expected
        // string shows every text followed by " | ".
        for (int g = 0; g < 12; g++) months.append(texts(list.getExpandableListAdapter().getGroupView(g, false, null, list)));
        assertEquals("April | May | June | July | August | September | October | November | December | January | Feburary | March | ", months.toString());
        assertEquals("01-04-2026 | The new session begins on 1 April; classes start at 8:00 AM. |  | Download | \n", notices(list, 0));
        assertEquals("01-12-2026 | Annual Day rehearsals begin on 1 December after the fourth period. |  | Download | \n"
                + "15-12-2026 | Winter break from 26 December to 4 January. |  | Download | \n", notices(list, 8));
        assertEquals("", notices(list, 10));
    }

    @Test
    public void noticeBoardOpensThisMonthAndOneMonthAtATime() {
        NoticeBoard screen = tile(dashboard(), 6, NoticeBoard.class);
        ExpandableListView list = screen.findViewById(R.id.elvMyListView);
        await("notices", () -> list.getExpandableListAdapter() != null);
        // Calendar.MONTH counts from 0 for January, and adding 9 modulo 12 shifts it to the
        // April-first groups: April (3) gives 0, January (0) gives 9, March (2) gives 11. other is
        // six groups away, so it never equals now.
        int now = (Calendar.getInstance().get(Calendar.MONTH) + 9) % 12, other = (now + 6) % 12;
        assertTrue(list.isGroupExpanded(now));
        // Tapping another group must expand it and collapse the open one, so only one month is
        // open at a time.
        tap(list, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(other)));
        assertTrue(list.isGroupExpanded(other));
        assertFalse(list.isGroupExpanded(now));
    }

    /** The texts of a month group's notices, one a line. */
    private static String notices(ExpandableListView list, int group) {
        // Joins the texts of each child row of one group, ending every row with a newline; a group
        // with no children gives an empty string.
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        StringBuilder out = new StringBuilder();
        for (int c = 0; c < adapter.getChildrenCount(group); c++) out.append(texts(adapter.getChildView(group, c, false, null, list))).append("\n");
        return out.toString();
    }
}
