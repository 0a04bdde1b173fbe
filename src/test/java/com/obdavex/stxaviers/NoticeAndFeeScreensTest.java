/*
 * Checks the class notice, class activity, activity calendar, fee receipt and fee dues screens,
 * which dashboard tiles 7 to 11 open, against the server's seeded replies or against replies a
 * test sets before it taps the tile. Each test logs in and picks the first child through
 * dashboard(), then taps a tile. It waits until the new screen's adapter is set, since the adapter
 * only appears once the reply has been handled. It then compares the rows, flattened by texts and
 * rows into " | "-joined lines, with the expected strings.
 */
package com.obdavex.stxaviers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.obdavex.stxaviers.studentactivitypages.Activitis;
import com.obdavex.stxaviers.studentactivitypages.ClassActivity;
import com.obdavex.stxaviers.studentactivitypages.ClassNotification;
import com.obdavex.stxaviers.studentactivitypages.FeeDues;
import com.obdavex.stxaviers.studentactivitypages.FeeStructure;
import com.obdavex.stxaviers.studentactivitypages.StudentDashBoardActivity;

import org.junit.Test;

import java.util.Calendar;

/** Jobs 13 to 17: class notices, class activities, the activity calendar, fee receipts and fee dues. */
public class NoticeAndFeeScreensTest extends ScreenTestBase {

    /** Each month group's texts and, after it, its notices' texts, one group a line. */
    private static String months(ExpandableListView list) {
        // Builds every group and child view straight from the adapter rather than from laid-out
        // rows, so collapsed months still show their notices. A month with no children gives just
        // its own text, as in "April | \n".
        ExpandableListAdapter a = list.getExpandableListAdapter();
        StringBuilder out = new StringBuilder();
        for (int g = 0; g < a.getGroupCount(); g++) {
            out.append(texts(a.getGroupView(g, false, null, list)));
            for (int c = 0; c < a.getChildrenCount(g); c++) out.append(texts(a.getChildView(g, c, false, null, list)));
            // One line per month group, so the expected string reads month by month.
            out.append("\n");
        }
        return out.toString();
    }

    private static ExpandableListView classNotices(ClassNotification screen) {
        ExpandableListView list = screen.findViewById(R.id.elvMyListView);
        // The adapter is set only after the notices reply is handled, so waiting on it also waits
        // for the network. When the reply carries no notes it stays null, as the refusal test
        // checks.
        await("class notices", () -> list.getExpandableListAdapter() != null);
        return list;
    }

    @Test
    public void classNoticesShowUnderTheirMonths() {
        // Twelve groups run from April through March, and only November and December hold notices.
        // December's two notices share its line.
        String months = months(classNotices(tile(dashboard(), 7, ClassNotification.class)));
        assertEquals("April | \nMay | \nJune | \nJuly | \nAugust | \nSeptember | \nOctober | \n"
                + "November |  20-11-2026 | Science project groups | Project groups are pinned on the class board. | Download | \n"
                + "December |  02-12-2026 | Half-yearly report cards | Report cards will be given at the meeting on 12 December. | Download | "
                + " 14-12-2026 | Winter break homework | The holiday homework booklet will be sent home on 24 December. | Download | \n"
                + "January | \nFeburary | \nMarch | \n", months);
    }

    @Test
    public void classNoticesOpenTheCurrentMonthAndOneMonthAtATime() {
        ExpandableListView list = classNotices(tile(dashboard(), 7, ClassNotification.class));
        // Calendar.MONTH counts January as 0, and the groups start at April, so adding 1 and 8 and
        // taking the remainder by 12 gives the current month's group. November (10) gives 19 % 12
        // = 7, the eighth group, and January (0) gives 9. The value other is the next group,
        // wrapping from March (11) to April (0).
        int current = (Calendar.getInstance().get(Calendar.MONTH) + 1 + 8) % 12, other = (current + 1) % 12;
        assertTrue(list.isGroupExpanded(current));
        // performItemClick takes a flat position, which grows by the children of any expanded
        // group above. The packed group position is therefore converted first, rather than passing
        // the group index.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(other));
        list.performItemClick(list.getExpandableListAdapter().getGroupView(other, false, null, list), flat, other);
        // Opening another month collapses the current one, so only one group is expanded at a
        // time.
        assertTrue(list.isGroupExpanded(other));
        assertFalse(list.isGroupExpanded(current));
    }

    @Test
    public void classNoticesSayNoDataForAReplyWithoutNotes() {
        // A reply with status Failed and no notes list must give the "No Data Found" toast and
        // leave the list without an adapter.
        server.setReply("/api/Classnotification/stucn", "{\"OK\":\"200\",\"status\":\"Failed\"}");
        ClassNotification screen = tile(dashboard(), 7, ClassNotification.class);
        await("refusal", () -> "No Data Found".equals(toast()));
        assertNull(((ExpandableListView) screen.findViewById(R.id.elvMyListView)).getExpandableListAdapter());
    }

    @Test
    public void classActivitiesListNewestFirstWithTheirPictures() {
        ClassActivity screen = tile(dashboard(), 8, ClassActivity.class);
        ListView list = screen.findViewById(R.id.lvs);
        await("activities", () -> list.getAdapter() != null);
        // Two activities, with the later date first: 05-12-2026 above 14-11-2026.
        assertEquals(2, list.getAdapter().getCount());
        View newest = list.getAdapter().getView(0, null, list), older = list.getAdapter().getView(1, null, list);
        assertEquals("Tree Plantation | 05-12-2026 |  | ", texts(newest));
        // texts reads invisible views too, which is why the newest row still shows an empty field
        // where its hidden detail is.
        assertEquals(View.INVISIBLE, newest.findViewById(R.id.detail).getVisibility());
        assertEquals("Science Fair | 14-11-2026 | Class V-A presented models on renewable energy. | ", texts(older));
        // The pictures arrive after the rows, so both image views are polled until each has a
        // drawable.
        await("pictures from act/", () -> ((ImageView) newest.findViewById(R.id.actp)).getDrawable() != null
                && ((ImageView) older.findViewById(R.id.actp)).getDrawable() != null);
    }

    @Test
    public void activityCalendarListsTheClassActivitiesNewestFirst() {
        Activitis screen = tile(dashboard(), 9, Activitis.class);
        ListView list = screen.findViewById(R.id.eventss);
        await("activity calendar", () -> list.getAdapter() != null);
        // Three entries, latest date first, from 12-01-2027 back to 18-12-2026, each as date,
        // activity and remark.
        assertEquals("12-01-2027 | Story-telling | Pick a folk tale, 3 minutes each. | \n"
                + "24-12-2026 | Christmas celebration | Wear red or white. | \n"
                + "18-12-2026 | Drawing competition | Bring crayons and an A3 sheet. | \n", rows(list));
    }

    @Test
    public void feeReceiptsListThisSessionsReceipts() {
        FeeStructure screen = tile(dashboard(), 10, FeeStructure.class);
        ListView list = screen.findViewById(R.id.lists);
        await("receipts", () -> list.getAdapter() != null);
        // The receipts run in date order from April to October, each as receipt number, date, what
        // was paid for and amount.
        assertEquals("R-2026-0412 | 10-04-2026 | April-June tuition and admission kit | 18500 | \n"
                + "R-2026-0789 | 08-07-2026 | July-September tuition | 15000 | \n"
                + "R-2026-1102 | 06-10-2026 | October-December tuition | 15000 | \n", rows(list));
    }

    @Test
    public void activityCalendarAndFeeReceiptsTakeAReplyWithOnlyAStatus() {
        // The reply holds only status and the list, with no OK field like the notices reply. Its
        // timestamp 2027-01-20T00:00:00 must show as 20-01-2027.
        server.setReply("/api/Activity/clact", "{\"status\":\"Success\",\"classact\":[{\"activity\":\"Sports day\","
                + "\"remark\":\"Wear whites.\",\"act_date\":\"2027-01-20T00:00:00\"}]}");
        server.setReply("/api/Fee/Stureciept", "{\"status\":\"Success\",\"streciept\":[{\"rec_no\":\"R-2026-1201\","
                + "\"rec_date\":\"2026-12-01T00:00:00\",\"pamt\":\"500\",\"paid_for\":\"Bus pass\"}]}");
        // One dashboard serves both taps; each tile's started intent is taken in turn by next.
        StudentDashBoardActivity dash = dashboard();
        ListView events = tile(dash, 9, Activitis.class).findViewById(R.id.eventss);
        await("activity calendar", () -> events.getAdapter() != null);
        assertEquals("20-01-2027 | Sports day | Wear whites. | \n", rows(events));
        ListView receipts = tile(dash, 10, FeeStructure.class).findViewById(R.id.lists);
        await("receipts", () -> receipts.getAdapter() != null);
        assertEquals("R-2026-1201 | 01-12-2026 | Bus pass | 500 | \n", rows(receipts));
    }

    @Test
    public void feeDuesListTheMonthsAndTheirTotals() {
        FeeDues screen = tile(dashboard(), 11, FeeDues.class);
        ListView list = screen.findViewById(R.id.lists);
        await("dues", () -> list.getAdapter() != null);
        // Each due row is a month, three amounts and their sum: January 5000 + 0 + 1200 = 6200,
        // and February 5000 + 100 + 1200 = 6300.
        assertEquals("January | 5000 | 0 | 1200 | 6200 | \nFebruary | 5000 | 100 | 1200 | 6300 | \n", rows(list));
        // The four totals are the column sums: 5000 + 5000 = 10000, 0 + 100 = 100, 1200 + 1200 =
        // 2400 and 6200 + 6300 = 12500.
        assertEquals("10000 100 2400 12500", text(screen, R.id.fd) + " " + text(screen, R.id.tf) + " "
                + text(screen, R.id.tc) + " " + text(screen, R.id.tds));
    }
}
