/*
 * Feeds an expandable list in which each GroupDateItem is a header showing its date and each entry
 * of its item list, cast to TodayTaskItem, is a task row. The adapter works on the caller's list
 * directly, so add, remove and removeAll change that list, and none of them notifies the list
 * view. Group and child rows reuse recycled views through holders kept in the view tag. Each child
 * bind reads the company setting "com_task_stop_switch". With a value of 1 the row shows a
 * boarding address and a status button; otherwise it shows the store address.
 */
package com.norvavo.salesking.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvavo.salesking.R;
import com.norvavo.salesking.pojo.GroupDateItem;
import com.norvavo.salesking.pojo.TodayTaskItem;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;

import java.util.List;

public class ExpCustomerListAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * This is the same list object passed to the constructor, not a copy, so the caller and the
     * adapter see the same changes.
     */
    private List<GroupDateItem> groupDateItemList = null;

    /**
     * Replaced with a new CompanyConfig on every child bind, so a changed setting shows on the
     * next rebind.
     */
    private CompanyConfig config;

    public ExpCustomerListAdapter(List<GroupDateItem> groupDateItems, Context context) {
        mContext = context;
        groupDateItemList = groupDateItems;
    }


    public void add(GroupDateItem groupDateItem) {
        groupDateItemList.add(groupDateItem);
    }

    public void remove(int position) {
        groupDateItemList.remove(position);
    }

    /**
     * Passing the list to its own removeAll empties it, because every element is contained in the
     * argument.
     */
    public void removeAll() { groupDateItemList.removeAll(groupDateItemList); }

    @Override
    public int getGroupCount() {
        return groupDateItemList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // getItemList must be non-null for each group; an out-of-range position throws from
        // List.get.
        return groupDateItemList.get(groupPosition).getItemList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupDateItemList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupDateItemList.get(groupPosition).getItemList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids come from hashCode and are declared unstable below, so the list view does not rely
        // on them across data changes.
        return groupDateItemList.get(groupPosition).hashCode();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every item-list entry must be a TodayTaskItem, or this cast throws ClassCastException.
        return ((TodayTaskItem) groupDateItemList.get(groupPosition).getItemList().get(childPosition)).hashCode();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupViewHolder groupViewHolder = null;

        // A fresh view is inflated only when none is recycled; a recycled view already holds its
        // GroupViewHolder in the tag set here.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_group_list, parent, false);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        GroupDateItem groupDateItem = groupDateItemList.get(groupPosition);
        groupViewHolder.tvGroupDate.setText(groupDateItem.getGroupDate());

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildViewHolder childViewHolder = null;

        // A recycled child view holds the ChildViewHolder that was stored when the view was first
        // inflated, so no lookups are repeated.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_task, parent, false);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        TodayTaskItem todayTaskItem = (TodayTaskItem) groupDateItemList.get(groupPosition).getItemList().get(childPosition);

        // A null name falls back to the no-data string. For example, store "A" with a null channel
        // shows "A", two spaces, then that string.
        String taskStoreName = mContext.getString(R.string.public_no_data);
        String taskChannelName = mContext.getString(R.string.public_no_data);

        if (todayTaskItem.getStoreName() != null)
            taskStoreName = todayTaskItem.getStoreName();

        if (todayTaskItem.getChannelName() != null)
            taskChannelName = todayTaskItem.getChannelName();

        childViewHolder.customer.setText(taskStoreName + "  " + taskChannelName);

        String taskEndDate = todayTaskItem.getEndDate();

        // The background is chosen in sequence, and later settings override earlier ones. A count
        // of 0 gives #FCFCFC. A positive count on a task not marked "1" gives #FFDEAD. Other cases
        // set no colour at this point.
        int stepCount = todayTaskItem.getTaskCompleteCount();
        if (stepCount == 0) {
            childViewHolder.llTaskItemMainBg.setBackgroundColor(Color.parseColor("#FCFCFC"));
        }

        if (stepCount > 0 && !"1".equals(todayTaskItem.getTask_is_success())) {
            childViewHolder.llTaskItemMainBg.setBackgroundColor(Color.parseColor("#FFDEAD"));
        }

        // An end date that is null, empty or the literal text "null" counts as missing. With start
        // "S" and end "E" the row shows "S~E". Without an end date it shows the start date, two
        // spaces, and the start time.
        if (taskEndDate != null && !taskEndDate.equals("") && !taskEndDate.equals("null")) {
            childViewHolder.date.setText(todayTaskItem.getStartDate() + "~" + taskEndDate);
        }
        else
                childViewHolder.date.setText(todayTaskItem.getStartDate() + "  " + todayTaskItem.getStartTime());

        childViewHolder.address.setText(todayTaskItem.getStoreAddress());

        // A null success flag leaves the check icon as it was; "1" shows the checked icon and any
        // other value shows the unchecked one.
        if(todayTaskItem.getTask_is_success() != null) {
            if (todayTaskItem.getTask_is_success().equals("1")) {
                childViewHolder.image.setImageResource(R.mipmap.icn_checked);
            } else {
                childViewHolder.image.setImageResource(R.mipmap.icn_uncheck);
            }
        }

        config = new CompanyConfig(mContext);
        int stop = config.getConfigInt("com_task_stop_switch");
        // The setting is compared with exactly 1; any other value takes the else branch, which
        // shows the static address instead.
        if(stop == 1){//停班機制開啟：顯示上車地點與狀態按鈕
            //關閉隱藏靜態拜訪地點
            //已經完成的拜訪變更為淺橘色

            childViewHolder.lladdress.setVisibility(View.GONE);
            // In this mode completed tasks also take #FFDEAD, overriding the colour chosen above.
            if("1".equals(todayTaskItem.getTask_is_success())) {
                childViewHolder.llTaskItemMainBg.setBackgroundColor(Color.parseColor("#FFDEAD"));
            }

            childViewHolder.llBoardingAddress.setVisibility(View.VISIBLE);
            // A null boarding address leaves the text view's current content unchanged.
            if(todayTaskItem.getBoardingAddress() != null) {
                childViewHolder.tvBoardingAddress.setText(todayTaskItem.getBoardingAddress());
            }
            // The check icon is hidden and the status button takes its place in this mode.
            childViewHolder.image.setVisibility(View.GONE);
            childViewHolder.btnStatus.setVisibility(View.VISIBLE);
            //0:預約
            //1:完成
            //2:中止(停班)
            //3:空趟
            //4:取消
            //5:臨時


            if("0".equals(todayTaskItem.getStatus())){
                // Each status code sets the button's label, background drawable and text colour
                // together. A status outside these six codes, or null, sets none of them here.
                childViewHolder.btnStatus.setText("預約");
                childViewHolder.btnStatus.setBackground(mContext.getResources().getDrawable(R.drawable.style_board));
                childViewHolder.btnStatus.setTextColor(Color.parseColor("#000000"));
            }else if("1".equals(todayTaskItem.getStatus())){
                childViewHolder.btnStatus.setText("完成");
                childViewHolder.btnStatus.setBackground(mContext.getResources().getDrawable(R.drawable.style_board_orange));
                childViewHolder.btnStatus.setTextColor(Color.parseColor("#FFFFFF"));
            }else if("2".equals(todayTaskItem.getStatus())){
                childViewHolder.btnStatus.setText("中止");
                childViewHolder.btnStatus.setBackground(mContext.getResources().getDrawable(R.drawable.style_board_orange));
                childViewHolder.btnStatus.setTextColor(Color.parseColor("#000000"));
            }else if("3".equals(todayTaskItem.getStatus())){
                childViewHolder.btnStatus.setText("空趟");
                childViewHolder.btnStatus.setBackground(mContext.getResources().getDrawable(R.drawable.style_board_orange));
                childViewHolder.btnStatus.setTextColor(Color.parseColor("#000000"));
            }else if("4".equals(todayTaskItem.getStatus())){
                childViewHolder.btnStatus.setText("取消");
                childViewHolder.btnStatus.setBackground(mContext.getResources().getDrawable(R.drawable.style_board_gray));
                childViewHolder.btnStatus.setTextColor(Color.parseColor("#000000"));
                // Cancelled rows also grey the whole row background, overriding every colour set
                // earlier in this method.
                childViewHolder.llTaskItemMainBg.setBackgroundColor(Color.GRAY);
            }else if("5".equals(todayTaskItem.getStatus())){
                childViewHolder.btnStatus.setText("臨時");
                childViewHolder.btnStatus.setBackground(mContext.getResources().getDrawable(R.drawable.style_board_yellow));
                childViewHolder.btnStatus.setTextColor(Color.parseColor("#0072E3"));
            }

        }else{
            // With the setting off, the static address shows and the boarding address and status
            // button are hidden.
            childViewHolder.lladdress.setVisibility(View.VISIBLE);
            childViewHolder.llBoardingAddress.setVisibility(View.GONE);
            childViewHolder.btnStatus.setVisibility(View.GONE);
        }



        return convertView;



    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every task row can be selected, so child clicks reach the list's listener.
        return true;
    }

    /**
     * Inner holder for a group header; ButterKnife.bind fills tvGroupDate from the header view
     * once, when the view is inflated.
     */
    public class GroupViewHolder {

        @BindView(R.id.tvGroupDate)
        TextView tvGroupDate;

        public GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Inner holder caching the nine views of a task row, filled once by ButterKnife.bind when the
     * row is inflated and then reused through the view tag.
     */
    public class ChildViewHolder {

        @BindView(R.id.tvTodayTaskCustomer)
        TextView customer;

        @BindView(R.id.tvDate)
        TextView date;

        @BindView(R.id.tvAddress)
        TextView address;

        @BindView(R.id.ivTodayTaskCheckde)
        ImageView image;

        @BindView(R.id.llTaskItemMainBg)
        LinearLayout llTaskItemMainBg;

        @BindView(R.id.lladdress)
        RelativeLayout lladdress;

        @BindView(R.id.llBoardingAddress)
        RelativeLayout llBoardingAddress;

        @BindView(R.id.tvBoardingAddress)
        TextView tvBoardingAddress;

        @BindView(R.id.btnStatus)
        Button btnStatus;

        public ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
