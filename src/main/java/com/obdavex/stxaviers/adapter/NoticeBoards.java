/*
 * Feeds an ExpandableListView from a private copy of the month list. Group calls index into that
 * copy, and child calls go through each month's own notice list. Group rows inflate continent_row
 * and child rows inflate assignmentitem, and either is reused when the list hands back a
 * convertView. Every child row reparses its date string through showDate.
 */
package com.obdavex.stxaviers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.models.BnoticeMonths;
import com.obdavex.stxaviers.models.Noticeboard;

import java.util.ArrayList;

import org.joda.time.format.DateTimeFormat;

/**
 * Notice board by month: each BnoticeMonths is a group (its name), and the notices of its
 * getNotices() list are its children, shown with their date as dd-MM-yyyy. Twin of
 * ClassNotificationAdapters, on the same row layouts.
 */
public class NoticeBoards extends BaseExpandableListAdapter {
    ArrayList<BnoticeMonths> months;
    Context context;

    public NoticeBoards(Context context, ArrayList<BnoticeMonths> months) {
        this.context = context;
        // The copy is shallow. Adding or removing months in the caller's list later does not
        // change the groups. The months and their notice lists are still the same objects, though,
        // so editing a notice list changes getChildrenCount.
        this.months = new ArrayList<BnoticeMonths>(months);
    }

    @Override
    public int getGroupCount() {
        return months.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Needs getNotices() to return a list. An empty list is allowed and gives a group that
        // shows no children when expanded.
        return months.get(groupPosition).getNotices().size();
    }

    @Override
    public BnoticeMonths getGroup(int groupPosition) {
        return months.get(groupPosition);
    }

    @Override
    public Noticeboard getChild(int groupPosition, int childPosition) {
        return months.get(groupPosition).getNotices().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // A child id is its position within its group alone, so child 0 of group 1 and child 0 of
        // group 3 both have id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.continent_row, parent, false);
        }
        TextView tvContinent = (TextView) convertView.findViewById(R.id.tvContinentName);
        tvContinent.setText(getGroup(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        Noticeboard notice = getChild(groupPosition, childPosition);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.assignmentitem, parent, false);
        }
        TextView content = (TextView) convertView.findViewById(R.id.content1);
        TextView fildownload = (TextView) convertView.findViewById(R.id.hwdownload1);
        TextView subject = (TextView) convertView.findViewById(R.id.subject1);
        TextView dates = (TextView) convertView.findViewById(R.id.dates1);
        // A notice has no title or attachment: its text goes in the subject line.
        subject.setText(notice.getNOTICE());
        dates.setText(showDate(notice.getDATE1()));
        // Set on every call, so whichever row is handed in, new or recycled, ends with the content
        // and download fields hidden.
        content.setVisibility(View.GONE);
        fildownload.setVisibility(View.GONE);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * "2019-03-07T10:30:00" shows as "07-03-2019".
     */
    private String showDate(String date) {
        // Only the date part is kept; the time is parsed and dropped. Text that does not follow
        // this exact pattern makes Joda throw IllegalArgumentException while the row is drawn.
        return DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss").parseLocalDate(date)
                .toString("dd-MM-yyyy");
    }
}
