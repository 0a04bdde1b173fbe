/*
 * Feeds a two-level expandable list from a list of CNoticeMonths. Each month's name is a group
 * row, and each Studenclassnote from its getNotices() is a child row. The constructor copies the
 * given list into two private lists, and every count, lookup and view method reads the months
 * copy. Group and child rows are inflated only when no recycled view is passed in, then filled
 * from the item at that position. Ids are plain positions, and the combined-id methods pack a
 * group position and a child position into one long.
 */
package com.obdavex.stxaviers.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.models.CNoticeMonths;
import com.obdavex.stxaviers.models.Studenclassnote;

import java.util.ArrayList;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Adapter for a two-level list: each CNoticeMonths row is a group, and the entries of its
 * getNotices() list are its children.
 */
public  class ClassNotificationAdapters implements ExpandableListAdapter {
    ArrayList<CNoticeMonths> originalMonths;
    ArrayList<CNoticeMonths> months;


    Context context = null;

    public ClassNotificationAdapters(Context context,
                                     ArrayList<CNoticeMonths> months) {
        this.context = context;
        // Copying into new lists means later adds or removals on the caller's list do not change
        // what this adapter shows. The CNoticeMonths objects themselves are shared, not copied.
        this.originalMonths = new ArrayList<CNoticeMonths>();
        this.originalMonths.addAll(months);
        this.months = new ArrayList<CNoticeMonths>();
        this.months.addAll(months);
    }
    @Override
    public boolean isEmpty() {
        return months.size() == 0 ;
    }
    @Override
    public int getGroupCount() {
        return months.size();
    }
    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of the group's getNotices() list. An out-of-range group
        // position throws IndexOutOfBoundsException.
        return months.get(groupPosition).getNotices().size();
    }
    @Override
    public CNoticeMonths getGroup(int groupPosition) {
        return months.get(groupPosition);
    }
    @Override
    public Studenclassnote getChild(int groupPosition, int childPosition) {
        return months.get(groupPosition)
                .getNotices().get(childPosition);
    }
    @Override
    public long getGroupId(int groupPosition) {
        // A group id is its position, so an id names whatever group currently sits at that index.
        return groupPosition;
    }
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // A child id is its position within its group, so child ids repeat across groups.
        // getCombinedChildId adds the group to make them unique.
        return childPosition;
    }
    @Override
    public boolean hasStableIds() {
        // The list view uses this to keep expanded and checked state by id. Because the ids are
        // positions, that state follows the index, not the item.
        return true;
    }
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        CNoticeMonths month = getGroup(groupPosition);
        // A recycled row is reused as it is, and only its text is replaced. A new row is inflated
        // against the parent without being attached, so the parent's layout params apply to it.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.continent_row,
                    parent, false);
        }
        TextView tvContinent = (TextView) convertView
                .findViewById(R.id.tvContinentName);
        tvContinent.setText(month.getName());
        return convertView;
    }
    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        Studenclassnote notice=getChild(groupPosition,childPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.assignmentitem,
                    parent, false);
        }
        TextView content=(TextView) convertView.findViewById(R.id.content1);
        TextView fildownload=(TextView) convertView.findViewById(R.id.hwdownload1);
        TextView subject=(TextView) convertView.findViewById(R.id.subject1);
        TextView dates=(TextView) convertView.findViewById(R.id.dates1);
        content.setText(notice.getCONTENT());

        // parseLocalDate throws IllegalArgumentException if DATE1 does not match this exact
        // pattern. Fractional seconds or a zone suffix also fail.
        DateTimeFormatter parser = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");

        LocalDate localDate = parser.parseLocalDate(notice.getDATE1());
        // LocalDate.toString gives yyyy-MM-dd, so splitting on '-' yields year, month and day in
        // that order. They are rejoined so that yyyy-MM-dd becomes " dd-MM-yyyy", with a leading
        // space.
        String dateText=localDate.toString();
        String[] dateParts=dateText.split("\\-");
        String year=dateParts[0];
        String month=dateParts[1];
        String date=" "+dateParts[2];
        date=date+"-"+month+"-"+year;
        dates.setText(date);
        // The download label is hidden on every child row. INVISIBLE keeps its slot in the layout,
        // so the row's spacing does not change.
        fildownload.setVisibility(View.INVISIBLE);
        subject.setText(notice.getH_TITLE());
        return convertView;
    }
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }
    @Override
    public void onGroupExpanded(int groupPosition) {
    }
    @Override
    public void onGroupCollapsed(int groupPosition) {
    }
    @Override
    public long getCombinedChildId(long groupId, long childId) {
        // Sets the top bit to mark a child. It puts the group id's low 31 bits in bits 32 to 62
        // and the child id's low 32 bits below them. Group 2 with child 5 gives
        // 0x8000000200000005.
        return 0x8000000000000000L | ((groupId & 0x7FFFFFFF) << 32) | (childId & 0xFFFFFFFFL);
    }
    @Override
    public long getCombinedGroupId(long groupId) {
        // A group id leaves the top bit clear and the low 32 bits zero, so it never equals a
        // combined child id. Group 2 gives 0x0000000200000000.
        return (groupId & 0x7FFFFFFF) << 32;
    }

    /**
     * The observer is not stored, so nothing registered here is called by this adapter when the
     * data changes.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }
}
