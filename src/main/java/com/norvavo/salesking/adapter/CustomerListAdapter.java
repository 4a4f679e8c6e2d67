/*
 * Renders a customer's task items as list rows: customer name, task title, a completion icon, a
 * background color and, when a company setting is on, a status button. Callers fill the adapter's
 * own list with add and removeAll, which getCount and getItem read in place of ArrayAdapter's
 * storage. getView applies its rules in a fixed order, so a later step can overwrite a color set
 * by an earlier one: completion coloring first, then the stop-switch block that can recolor
 * completed or cancelled tasks.
 */
package com.norvavo.salesking.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvavo.salesking.R;
import com.norvavo.salesking.pojo.TodayTaskItem;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerListAdapter extends ArrayAdapter {
    private Context mContext;
    private List list = new ArrayList();
    /**
     * Reassigned on every getView call and read only within that call.
     */
    private CompanyConfig config;
    private boolean isDone;

    public CustomerListAdapter(Context context, int resource) {
        super(context, resource);
        mContext = context;

        isDone = false;
    }

    /**
     * Overload of ArrayAdapter.add that stores into this adapter's list without calling
     * notifyDataSetChanged.
     */
    public void add(TodayTaskItem object) {
        list.add(object);
    }

    public void removeAll() {
        // Removing the list's own elements from itself empties it.
        list.removeAll(list);
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int index) {
        return this.list.get(index);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_customer, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else
            holder = (ViewHolder) view.getTag();

        final TodayTaskItem data = (TodayTaskItem) this.getItem(position);

        /*------ Check available rule ------*/
        boolean isPriorityMode = data.isPriorityRule();
        // Customer name
        if (data.getVendorName() == null) {
            holder.tvCustomer.setText(mContext.getString(R.string.public_no_data));
        } else {
            holder.tvCustomer.setText(data.getVendorName());
        }

        // The hide overlay is hidden for the first priority item and shown for the other priority
        // items, so a recycled row always matches its current item.
        if (isPriorityMode) {
            if (data.getTaskProcIsPriority() == 1) {
                // 顯示第一個
                holder.llHideView.setVisibility(View.GONE);
            } else {
                holder.llHideView.setVisibility(View.VISIBLE);
            }
        } else {
            holder.llHideView.setVisibility(View.GONE);
        }


        // Background by completion: a count of 0 gives #FCFCFC; a positive count gives #FFDEAD
        // unless the success flag is "1". Example: count 2 with flag "0" gives #FFDEAD, count 2
        // with flag "1" gives #FCFCFC. A negative count matches neither branch, so the color of a
        // recycled row stays.
        int taskCompleteCount = data.getTaskCompleteCount();

        if (taskCompleteCount == 0) {
            holder.llCustomerMainBg.setBackgroundColor(Color.parseColor("#FCFCFC"));
        }

        if (taskCompleteCount > 0) {

            if (!data.getTask_is_success().equals("1")) {
                // 黃色
                holder.llCustomerMainBg.setBackgroundColor(Color.parseColor("#FFDEAD"));
            }
            else {
                holder.llCustomerMainBg.setBackgroundColor(Color.parseColor("#FCFCFC"));
            }
        }


        // Replaces, on each bind, the listener the binding class attached to this view, so
        // clicking the visible overlay shows a notice dialog with a confirm button instead of
        // calling the holder's onClick.
        holder.llHideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.SystemDialog(mContext,
                        mContext.getResources().getString(R.string.notify),
                        mContext.getResources().getString(R.string.notify_msg_first_task),
                        "",
                        null,
                        mContext.getResources().getString(R.string.public_confirm),
                        null);

            }
        });

        /*------------Set check icon----------*/
        if (data.getTask_is_success() != null) {
            // Only "1" shows the checked icon and any other non-null value shows unchecked; a null
            // flag leaves the icon the recycled row already had.
            if (data.getTask_is_success().equals("1")) {
                holder.image.setImageResource(R.mipmap.icn_checked);
            } else {
                holder.image.setImageResource(R.mipmap.icn_uncheck);
            }
        }

        holder.tvProc.setText(data.getTaskTitle());

        // A switch value of 1 turns the row into status-button mode; any other value hides the
        // button.
        config = new CompanyConfig(mContext);
        if (config.getConfigInt("com_task_stop_switch") == 1) {

            // Runs after the completion coloring above, so a completed task ends up #FFDEAD here
            // even where that step chose #FCFCFC.
            if(data.getTask_is_success().equals("1")) {
                // 已完成變成顏色
                holder.llCustomerMainBg.setBackgroundColor(Color.parseColor("#FFDEAD"));
            }
            holder.image.setVisibility(View.GONE);
            holder.btnStatus.setVisibility(View.VISIBLE);
            // 客戶待辦事項任務狀態
            if ("0".equals(data.getStatus())) {
                // Status codes 0 to 5 each pick a label, border drawable and text color; any other
                // code keeps the button text and style from a recycled row.
                holder.btnStatus.setText("預約");
                holder.btnStatus.setBackground(mContext.getResources().getDrawable(R.drawable.style_board));
                holder.btnStatus.setTextColor(Color.parseColor("#000000"));
            }
            else if ("1".equals(data.getStatus())) {
                holder.btnStatus.setText("完成");
                holder.btnStatus.setBackground(mContext.getResources().getDrawable(R.drawable.style_board_orange));
                holder.btnStatus.setTextColor(Color.parseColor("#FFFFFF"));
            }
            else if ("2".equals(data.getStatus())) {
                holder.btnStatus.setText("中止");
                holder.btnStatus.setBackground(mContext.getResources().getDrawable(R.drawable.style_board_orange));
                holder.btnStatus.setTextColor(Color.parseColor("#000000"));
            }
            else if ("3".equals(data.getStatus())) {
                holder.btnStatus.setText("空趟");
                holder.btnStatus.setBackground(mContext.getResources().getDrawable(R.drawable.style_board_orange));
                holder.btnStatus.setTextColor(Color.parseColor("#000000"));
            }
            else if ("4".equals(data.getStatus())) {
                holder.btnStatus.setText("取消");
                holder.btnStatus.setBackground(mContext.getResources().getDrawable(R.drawable.style_board_gray));
                holder.btnStatus.setTextColor(Color.parseColor("#000000"));
                // Status "4" is the only code that also recolors the row, overriding both earlier
                // background steps. Example: count 1, flag "0", status "4" ends gray instead of
                // #FFDEAD.
                holder.llCustomerMainBg.setBackgroundColor(Color.GRAY);
            }
            else if ("5".equals(data.getStatus())) {
                holder.btnStatus.setText("臨時");
                holder.btnStatus.setBackground(mContext.getResources().getDrawable(R.drawable.style_board_yellow));
                holder.btnStatus.setTextColor(Color.parseColor("#0072E3"));
            }
        } else {
            holder.btnStatus.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Holds the row's views, bound by ButterKnife when the row is first inflated and reused
     * through the view tag.
     */
    public class ViewHolder {
        @BindView(R.id.tvCustomer)
        TextView tvCustomer;

        @BindView(R.id.tvProc)
        TextView tvProc;

        @BindView(R.id.ivCheckde)
        ImageView image;

        @BindView(R.id.hideView)
        View llHideView;

        @BindView(R.id.llCustomerMainBg)
        LinearLayout llCustomerMainBg;



        @BindView(R.id.btnStatus)
        Button btnStatus;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.hideView)
        public void onClick(View view) {

        }
    }
}
