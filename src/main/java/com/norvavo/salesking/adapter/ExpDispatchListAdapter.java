/*
 * Feeds an expandable list in which each GroupDispatchDateItem is a header showing its date, and
 * each item-list entry, cast to TodayDispatchItem, is a dispatch row. A row shows the appointment
 * store name, the arrival date and the address. Rows are always drawn with the unchecked icon and
 * a light background. The adapter edits the caller's list directly and never notifies the list
 * view itself. Views are recycled through holders stored in each view's tag.
 */
package com.norvavo.salesking.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvavo.salesking.R;
import com.norvavo.salesking.pojo.GroupDispatchDateItem;
import com.norvavo.salesking.pojo.TodayDispatchItem;

import java.util.List;

public class ExpDispatchListAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * Shared with the caller rather than copied, so add and remove here change the caller's list.
     */
    private List<GroupDispatchDateItem> groupDispatchDateItems = null;

    public ExpDispatchListAdapter(List<GroupDispatchDateItem> groupDispatchDateItems, Context context) {
        mContext = context;
        this.groupDispatchDateItems = groupDispatchDateItems;
    }


    public void add(GroupDispatchDateItem groupDispatchDateItem) {
        groupDispatchDateItems.add(groupDispatchDateItem);
    }

    public void remove(int position) {
        groupDispatchDateItems.remove(position);
    }

    /**
     * Passing the list to its own removeAll empties it, since every element appears in the
     * argument.
     */
    public void removeAll() { groupDispatchDateItems.removeAll(groupDispatchDateItems); }

    @Override
    public int getGroupCount() {
        return groupDispatchDateItems.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's getItemList must be non-null; a bad position throws from List.get.
        return groupDispatchDateItems.get(groupPosition).getItemList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupDispatchDateItems.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupDispatchDateItems.get(groupPosition).getItemList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupDispatchDateItems.get(groupPosition).hashCode();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Item-list entries must be TodayDispatchItem, or the cast throws. The id is a hashCode,
        // which is acceptable because hasStableIds returns false.
        return ((TodayDispatchItem) groupDispatchDateItems.get(groupPosition).getItemList().get(childPosition)).hashCode();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean b, View convertView, ViewGroup viewGroup) {

        GroupViewHolder groupViewHolder = null;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_group_list, viewGroup, false);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        GroupDispatchDateItem groupDispatchDateItem = groupDispatchDateItems.get(groupPosition);
        groupViewHolder.tvGroupDate.setText(groupDispatchDateItem.getGroupDate());

        return convertView;



    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean b, View convertView, ViewGroup viewGroup) {

        ChildViewHolder childViewHolder = null;

        // Inflation happens only without a recycled view; otherwise the holder stored in the tag
        // is reused.
        if(convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_dispatch, viewGroup, false);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        }else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        TodayDispatchItem todayDispatchItem = (TodayDispatchItem) groupDispatchDateItems.get(groupPosition).getItemList().get(childPosition);

        // Icon and background are reset on every bind, so a recycled row never keeps the look of
        // the item it showed before.
        childViewHolder.image.setImageResource(R.mipmap.icn_uncheck);
        childViewHolder.llTaskItemMainBg.setBackgroundColor(Color.parseColor("#FCFCFC"));

        // Each text is set only when its value is non-null; a null keeps whatever a recycled row
        // last displayed.
        if(todayDispatchItem.getD_appointment_store_name() != null)
            childViewHolder.customer.setText(todayDispatchItem.getD_appointment_store_name());

        if(todayDispatchItem.getDispatch_arrival_date() != null)
            childViewHolder.date.setText(todayDispatchItem.getDispatch_arrival_date());

        if(todayDispatchItem.getD_appointment_store_address() != null)
            childViewHolder.address.setText(todayDispatchItem.getD_appointment_store_address());

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // All dispatch rows are selectable, so child clicks are delivered.
        return true;
    }

    public class GroupViewHolder {

        @BindView(R.id.tvGroupDate)
        TextView tvGroupDate;

        public GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Inner holder for a dispatch row, filled once by ButterKnife.bind when the row is inflated
     * and then reused through the view tag.
     */
    public class ChildViewHolder {

        @BindView(R.id.tvTodayDispatchCustomer)
        TextView customer;

        @BindView(R.id.tvDate)
        TextView date;

        @BindView(R.id.tvAddress)
        TextView address;

        @BindView(R.id.ivTodayTaskCheckde)
        ImageView image;

        @BindView(R.id.llTaskItemMainBg)
        LinearLayout llTaskItemMainBg;

        public ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
