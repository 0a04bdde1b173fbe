/*
 * Tests for the exam schedule and results screens, opened from dashboard tiles 12 and 13. On the
 * schedule, a spinner fills with exam names from the server, and choosing one loads that exam's
 * papers into a list. The pick helper waits for the exact paper count, so the list left by an
 * earlier choice is not read by mistake. The results table is a RecyclerView, whose rows are built
 * and bound by hand so that every row can be read.
 */
package com.obdavex.stxaviers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.Spinner;

import com.obdavex.stxaviers.studentactivitypages.ExaminationSchedule;
import com.obdavex.stxaviers.studentactivitypages.ResultActivity;

import org.junit.Test;

/** Jobs 18 and 19: the exam schedule and the results. */
public class ExamScreensTest extends ScreenTestBase {

    /**
     * The exam names arrive asynchronously, and selecting an entry before the adapter exists would
     * select nothing.
     */
    private ExaminationSchedule examSchedule() {
        ExaminationSchedule screen = tile(dashboard(), 12, ExaminationSchedule.class);
        Spinner exams = screen.findViewById(R.id.exmtype);
        await("exam names", () -> exams.getAdapter() != null);
        return screen;
    }

    private static String pick(ExaminationSchedule screen, int exam, int papers) {
        ((Spinner) screen.findViewById(R.id.exmtype)).setSelection(exam);
        ListView list = screen.findViewById(R.id.exmschedule);
        // Waiting for a non-null adapter alone is not enough. Going from Annual (3 papers) to Half
        // Yearly (2), the old adapter is still in place and would return Annual's rows.
        await(papers + " papers", () -> list.getAdapter() != null && list.getAdapter().getCount() == papers);
        return rows(list);
    }

    @Test
    public void examSchedulePicksAnExamAndListsItsPapers() {
        ExaminationSchedule screen = examSchedule();
        // Entry 0 is the prompt, so Half Yearly is index 1 and Annual is index 2.
        assertEquals("Select Class | \nHalf Yearly | \nAnnual | \n", rows(screen.findViewById(R.id.exmtype)));
        // No papers are listed until a real exam is chosen.
        assertNull(((ListView) screen.findViewById(R.id.exmschedule)).getAdapter());
        assertEquals("Date: 02-03-2027 09:00 AM To: 11:30 AM | Mathematics | \n"
                + "Date: 04-03-2027 09:00 AM To: 11:30 AM | Science | \n"
                + "Date: 06-03-2027 09:00 AM To: 11:30 AM | English | \n", pick(screen, 2, 3));
    }

    @Test
    public void pickingAnotherExamReplacesThePapers() {
        ExaminationSchedule screen = examSchedule();
        pick(screen, 2, 3);
        assertEquals("Date: 21-09-2026 09:00 AM To: 11:30 AM | Mathematics | \n"
                + "Date: 23-09-2026 09:00 AM To: 11:30 AM | English | \n", pick(screen, 1, 2));
    }

    @Test
    public void resultsTileShowsTheResultsTable() {
        ResultActivity screen = tile(dashboard(), 13, ResultActivity.class);
        RecyclerView table = screen.findViewById(R.id.recyclerViewDeliveryProductList);
        RecyclerView.Adapter<?> adapter = table.getAdapter();
        StringBuilder rows = new StringBuilder();
        // Each row is made and bound directly, so every row is read, not only the children laid
        // out on screen.
        for (int i = 0; i < adapter.getItemCount(); i++) rows.append(texts(bound(adapter, table, i))).append("\n");
        // The Total row sums each column, for example 30+31+32+33 = 126, out of 4 × 100 = 400.
        assertEquals("Hindi |  | 30/100 | 41/100 | 35/100 |  |  | \n"
                + "English |  | 31/100 | 42/100 | 36/100 |  |  | \n"
                + "Math |  | 32/100 | 43/100 | 37/100 |  |  | \n"
                + "Science |  | 33/100 | 44/100 | 38/100 |  |  | \n"
                + "Total |  | 126/400 | 170/400 | 146/400 |  |  | \n"
                + "Rank |  | I | II | II |  |  | \n", rows.toString());
    }

    /** Row i of a RecyclerView adapter, made and bound as the view would. */
    @SuppressWarnings("unchecked")
    private static android.view.View bound(RecyclerView.Adapter<?> adapter, RecyclerView parent, int i) {
        // The cast is needed because Adapter<?> cannot take a holder in bindViewHolder.
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = (RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter;
        // The holder is created for row i's own view type, as RecyclerView would create it.
        RecyclerView.ViewHolder holder = a.createViewHolder(parent, a.getItemViewType(i));
        a.bindViewHolder(holder, i);
        return holder.itemView;
    }
}
