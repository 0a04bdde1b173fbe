package com.obdavex.stxaviers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.obdavex.stxaviers.studentactivitypages.AssignmentActivity;
import com.obdavex.stxaviers.studentactivitypages.ClassWork;
import com.obdavex.stxaviers.studentactivitypages.HomeWork;
import com.obdavex.stxaviers.studentactivitypages.StudentDashBoardActivity;
import com.obdavex.stxaviers.studentactivitypages.TimeTable;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.CacheRequest;
import java.net.CacheResponse;
import java.net.ResponseCache;
import java.net.URI;
import java.net.URLConnection;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

/** Jobs 6 to 8 and 10: class work, home work, assignments and the time table. */
public class ClassWorkScreensTest extends ScreenTestBase {
    /**
     * Base address for class and home work attachments; assignment attachments come from a
     * different host, as the expected assignment address shows.
     */
    private static final String WORK = "https://mobapp.school-portal.example/work/";

    @Test
    public void classWorkMarksItsDaysAndListsTheTappedDaysWork() throws IOException {
        ClassWork screen = tile(dashboard(), 0, ClassWork.class);
        MaterialCalendarView calendar = screen.findViewById(R.id.cw);
        ListView list = screen.findViewById(R.id.cws);
        // The month is moved before the await, so the marks waited for belong to December and not
        // to the month the screen first showed.
        showMonth(calendar, 2026, 12);
        await("class work", () -> !marked(calendar, R.drawable.hw).isEmpty());
        assertEquals(days(14, 15), marked(calendar, R.drawable.hw));

        tapDay(calendar, 14);
        assertEquals("Mathematics | Fractions | Solve exercise 5.2, questions 1 to 10, in the class-work notebook. | Download | \n"
                + "English | The Honest Woodcutter | Read the lesson aloud and list five new words. | Download | \n", rows(list));
        // Each row is built afresh from the adapter, and its download button is clicked on that
        // fresh view; the first row on day 14 carries the mathematics PDF.
        list.getAdapter().getView(0, null, list).findViewById(R.id.hwdownload1).performClick();
        assertEquals(WORK + "cw_maths_fractions.pdf", downloaded(screen));
    }

    @Test
    public void classWorkListsOnlyTheTappedDayAndOffersOnlyAttachedFiles() {
        ClassWork screen = tile(dashboard(), 0, ClassWork.class);
        MaterialCalendarView calendar = screen.findViewById(R.id.cw);
        ListView list = screen.findViewById(R.id.cws);
        showMonth(calendar, 2026, 12);
        await("class work", () -> !marked(calendar, R.drawable.hw).isEmpty());
        tapDay(calendar, 14);
        // The second row on day 14 has no attachment, so its download button is hidden with GONE
        // rather than shown without a file.
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.hwdownload1).getVisibility());
        tapDay(calendar, 15);
        assertEquals("Science | Hindi", column(list, R.id.subject1));
        tapDay(calendar, 16);
        // Day 16 has no class work, so tapping it must empty the list rather than keep day 15's
        // rows.
        assertEquals(0, list.getAdapter().getCount());
        // In September only day 8 is marked, and tapping it lists just that day's single topic.
        showMonth(calendar, 2026, 9);
        assertEquals(days(8), marked(calendar, R.drawable.hw));
        tapDay(calendar, 8);
        assertEquals("Place value", column(list, R.id.content1));
    }

    @Test
    public void homeWorkMarksItsDaysAndListsTheTappedDaysWork() throws IOException {
        HomeWork screen = tile(dashboard(), 1, HomeWork.class);
        MaterialCalendarView calendar = screen.findViewById(R.id.hw);
        ListView list = screen.findViewById(R.id.hws);
        showMonth(calendar, 2026, 12);
        await("home work", () -> !marked(calendar, R.drawable.hw).isEmpty());
        assertEquals(days(14, 15), marked(calendar, R.drawable.hw));

        tapDay(calendar, 14);
        assertEquals("Science | Parts of a plant | Draw a plant and name its parts. | Download | \n"
                + "English | Essay | Write 150 words on My Favourite Festival. | Download | \n", rows(list));
        list.getAdapter().getView(1, null, list).findViewById(R.id.hwdownload1).performClick();
        assertEquals(WORK + "hw_english_essay.txt", downloaded(screen));
        tapDay(calendar, 15);
        assertEquals("Mathematics | EVS", column(list, R.id.subject1));
    }

    @Test
    public void assignmentsListNewestFirstAndOpenTheirDetail() throws IOException {
        AssignmentActivity screen = tile(dashboard(), 2, AssignmentActivity.class);
        ListView list = screen.findViewById(R.id.assn);
        await("assignments", () -> list.getAdapter() != null);
        assertEquals("05-12-2026 | Social Studies | Rivers of India | Download | \n"
                + "01-12-2026 | Science | Water cycle model | Download | \n", rows(list));
        // The newest assignment has no attachment, so its download button is GONE.
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.hwdownload1).getVisibility());

        // Tapping the second row opens a dialog whose texts are read from the parent of its
        // heading, so the subject, body, submission date and issue date come out together.
        tap(list, 1);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("Water cycle model | Science | Make a working model of the water cycle with waste material. | "
                + "Submission Date: 20-12-2026 | 01-12-2026 |  | ", texts((View) popup.findViewById(R.id.heading).getParent()));
        list.getAdapter().getView(1, null, list).findViewById(R.id.hwdownload1).performClick();
        assertEquals("http://api.campus.example/assignment/assign_science_model.pdf", downloaded(screen));
    }

    /** Class work, home work and assignments read an attachment's copy on a thread of their own, not on the tap's. */
    @Test
    public void downloadsReadTheirCopyOffTheMainThread() throws IOException {
        Map<String, Thread> readers = new ConcurrentHashMap<>();
        // URL connections that use caching ask the default ResponseCache first, so get records
        // which thread opened each attachment's path. Returning null from get means no cached
        // copy, so the real fetch still happens; returning null from put stores nothing.
        ResponseCache.setDefault(new ResponseCache() {
            @Override
            public CacheResponse get(URI uri, String method, Map<String, List<String>> headers) {
                readers.put(uri.getPath(), Thread.currentThread());
                return null;
            }

            @Override
            public CacheRequest put(URI uri, URLConnection connection) {
                return null;
            }
        });
        try {
            StudentDashBoardActivity dash = dashboard();
            ClassWork classWork = tile(dash, 0, ClassWork.class);
            MaterialCalendarView calendar = classWork.findViewById(R.id.cw);
            showMonth(calendar, 2026, 12);
            await("class work", () -> !marked(calendar, R.drawable.hw).isEmpty());
            tapDay(calendar, 14);
            ListView works = classWork.findViewById(R.id.cws);
            works.getAdapter().getView(0, null, works).findViewById(R.id.hwdownload1).performClick();
            // downloaded waits for each copy to finish before the next screen opens, so every path
            // is recorded by the time the cache is removed.
            downloaded(classWork);

            HomeWork homeWork = tile(dash, 1, HomeWork.class);
            MaterialCalendarView days = homeWork.findViewById(R.id.hw);
            showMonth(days, 2026, 12);
            await("home work", () -> !marked(days, R.drawable.hw).isEmpty());
            tapDay(days, 14);
            ListView homeWorks = homeWork.findViewById(R.id.hws);
            homeWorks.getAdapter().getView(1, null, homeWorks).findViewById(R.id.hwdownload1).performClick();
            downloaded(homeWork);

            AssignmentActivity assignments = tile(dash, 2, AssignmentActivity.class);
            ListView list = assignments.findViewById(R.id.assn);
            await("assignments", () -> list.getAdapter() != null);
            list.getAdapter().getView(1, null, list).findViewById(R.id.hwdownload1).performClick();
            downloaded(assignments);
        } finally {
            // The default cache is global to the JVM, so it is removed in finally, even when a
            // step fails.
            ResponseCache.setDefault(null);
        }
        // Each attachment must have been fetched (an entry exists) and on a thread other than the
        // main looper's.
        for (String path : Arrays.asList("/work/cw_maths_fractions.pdf", "/work/hw_english_essay.txt", "/assignment/assign_science_model.pdf")) {
            assertNotNull(path + " not read", readers.get(path));
            assertNotSame(path + " read on the main thread", Looper.getMainLooper().getThread(), readers.get(path));
        }
    }

    @Test
    public void timeTableShowsTheClassTimeTablePicture() {
        TimeTable screen = tile(dashboard(), 4, TimeTable.class);
        ImageView picture = screen.findViewById(R.id.timess);
        // Picasso hands its results over in batches after a delay on the clock, so let it run.
        await("time table", () -> {
            // Each check moves the emulated clock on 25 ms before looking at the picture.
            ShadowSystemClock.advanceBy(Duration.ofMillis(25));
            return picture.getDrawable() != null;
        });
        // The picture must come from the time-table folder for the child's class, shown by the
        // path the server served.
        assertTrue(server.served().contains("/timet/tt_V_A.png"));
    }

    // ---- helpers for the calendar screens (also used by AttendanceScreensTest) ----

    /** Moves the calendar to a month (1 = January) as its arrows do, telling its month listener. */
    static void showMonth(MaterialCalendarView calendar, int year, int month) {
        // CalendarDay months count from 0 here, so showMonth(calendar, 2026, 12) asks for
        // CalendarDay.from(2026, 11, 1); false turns off smooth scrolling, so the page changes at
        // once.
        calendar.setCurrentDate(CalendarDay.from(year, month - 1, 1), false);
    }

    /** Taps the cell of a day of the month the calendar shows. */
    static void tapDay(MaterialCalendarView calendar, int day) {
        // Cells are keyed by day of the shown month; a day that month lacks has no cell, so get
        // returns null and the click throws.
        cells(calendar).get(day).performClick();
    }

    /** The days of the shown month that a decorator marked with the picture of that drawable. */
    static TreeSet<Integer> marked(MaterialCalendarView calendar, int drawable) {
        // The reference bitmap is taken from the drawable itself; the cast assumes the drawable is
        // a bitmap, as the mark drawables are.
        Bitmap mark = ((BitmapDrawable) ContextCompat.getDrawable(calendar.getContext(), drawable)).getBitmap();
        TreeSet<Integer> marked = new TreeSet<>();
        for (Map.Entry<Integer, View> cell : cells(calendar).entrySet()) {
            // customBackground is a private field of the day cell, read by name through field; a
            // cell with no mark, or another picture, is skipped.
            Object background = field(cell.getValue(), "customBackground");
            if (background instanceof BitmapDrawable && ((BitmapDrawable) background).getBitmap().sameAs(mark)) marked.add(cell.getKey());
        }
        return marked;
    }

    /**
     * Builds a sorted set of day numbers, for comparing with the TreeSet that marked returns.
     */
    static TreeSet<Integer> days(Integer... days) {
        return new TreeSet<>(Arrays.asList(days));
    }

    /** The visible day cells (the library's DayView) of the shown month, by day. */
    private static Map<Integer, View> cells(MaterialCalendarView calendar) {
        // A TreeMap keeps the cells in day order, so iteration and printed failures run from day 1
        // upwards.
        Map<Integer, View> cells = new TreeMap<>();
        collect(calendar, calendar.getCurrentDate(), cells);
        return cells;
    }

    private static void collect(View view, CalendarDay month, Map<Integer, View> cells) {
        // Matches the day cell by simple class name and requires it to be shown, which leaves out
        // cells on pages the pager keeps hidden. The year and month check drops leading and
        // trailing days of neighbouring months that share the grid.
        if (view.getClass().getSimpleName().equals("DayView") && view.isShown()) {
            CalendarDay day = (CalendarDay) call(view, "getDate");
            if (day.getYear() == month.getYear() && day.getMonth() == month.getMonth()) cells.put(day.getDay(), view);
        }
        // Walks every child of every ViewGroup depth-first; a plain view stops the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), month, cells);
        }
    }

    /** The text of one view of every row, joined with " | ". */
    static String column(ListView list, int id) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Removes the " | " that texts appends, so each row gives its bare text before the
            // rows are joined: rows "Science" and "Hindi" give "Science | Hindi".
            out.append(i == 0 ? "" : " | ").append(texts(list.getAdapter().getView(i, null, list).findViewById(id)).replace(" | ", ""));
        }
        return out.toString();
    }

    /** The address of the screen's last DownloadManager request, once the screen's own read of it has left the served bytes in "School App". */
    String downloaded(Activity screen) throws IOException {
        // A query with no filter returns every request; the loop keeps the last row's URI, which
        // is the most recent download.
        Cursor requests = ((DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE)).query(new DownloadManager.Query());
        String uri = null;
        while (requests.moveToNext()) uri = requests.getString(requests.getColumnIndex(DownloadManager.COLUMN_URI));
        assertNotNull("no download requested", uri);
        String path = Uri.parse(uri).getPath();
        byte[] served = Files.readAllBytes(new File(FtpStandIn.files(), path).toPath());
        File copy = new File(Environment.getExternalStorageDirectory(), "School App/" + Uri.parse(uri).getLastPathSegment());
        // The copy is written asynchronously, so the test waits until its length matches before
        // comparing the full contents.
        await("the copy of " + uri, () -> copy.length() == served.length);
        assertTrue(uri + " not fetched", server.served().contains(path));
        assertArrayEquals(served, Files.readAllBytes(copy.toPath()));
        return uri;
    }

    /**
     * getDeclaredMethod searches only the object's own class, not its superclasses; any reflection
     * failure becomes an AssertionError so the test fails with its cause.
     */
    private static Object call(Object target, String name) {
        try {
            Method m = target.getClass().getDeclaredMethod(name);
            m.setAccessible(true);
            return m.invoke(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
