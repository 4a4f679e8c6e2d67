/*
 * Lists dispatch records as rows showing stock name, a user-defined field, creation date, executor
 * name and reason. Items reach the adapter's own list through add and removeAll, and getCount and
 * getItem read that list rather than ArrayAdapter's storage. getView recycles rows through a
 * tagged ViewHolder and sets every text field on each bind.
 */
package com.norvavo.salesking.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvavo.salesking.R;
import com.norvavo.salesking.pojo.TodayDispatchItem;

import java.util.ArrayList;
import java.util.List;

public class DispatchListAdapter extends ArrayAdapter {
    private Context mContext;
    private List list = new ArrayList();
    private boolean isDone;

    public DispatchListAdapter(Context context, int resource) {
        super(context, resource);
        mContext = context;

        isDone = false;
    }

    /**
     * Stores into this adapter's list only; with no notifyDataSetChanged call here, the caller has
     * to refresh the list view.
     */
    public void add(TodayDispatchItem object) {
        list.add(object);
    }

    public void removeAll() {
        // Removing all of the list's own elements from itself leaves it empty.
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
            view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_dispatch_list, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else
            holder = (ViewHolder) view.getTag();

        // Set on every bind, before the item is read, so a recycled row always gets this color
        // whatever it showed before.
        holder.llCustomerMainBg.setBackgroundColor(Color.parseColor("#FCFCFC"));

        final TodayDispatchItem data = (TodayDispatchItem) this.getItem(position);

        // Only null falls back to the no-data string; an empty string is shown as blank text,
        // unlike the component adapter, which treats empty the same as null.
        if (data.getD_appointment_MLRGStkName() == null) {
            holder.tvMLRGStkName.setText(mContext.getString(R.string.public_no_data));
        } else {
            holder.tvMLRGStkName.setText(data.getD_appointment_MLRGStkName());
        }

        if (data.getD_appointment_MLRGUdef1()  == null) {
            holder.tvMLRGUdef1.setText(mContext.getString(R.string.public_no_data));
        } else {
            holder.tvMLRGUdef1.setText(data.getD_appointment_MLRGUdef1());
        }

        // 設定 建立日期
        if (data.getDispatch_created_date()  == null) {
            holder.tvCreatedDate.setText(mContext.getString(R.string.public_no_data));
        } else {
            holder.tvCreatedDate.setText(data.getDispatch_created_date());
        }

        // 設定 執行人
        if (data.getUser_name()   == null) {
            holder.tvUserName.setText(mContext.getString(R.string.public_no_data));
        } else {
            holder.tvUserName.setText(data.getUser_name());
        }

        // 設定 原因
        if (data.getD_appointment_reason()   == null) {
            holder.tvReason.setText(mContext.getString(R.string.public_no_data));
        } else {
            holder.tvReason.setText(data.getD_appointment_reason());
        }

        return view;
    }

    /**
     * Row view cache attached to each inflated row as its tag.
     */
    public class ViewHolder {
        @BindView(R.id.tvMLRGStkName)
        TextView tvMLRGStkName;

        @BindView(R.id.tvMLRGUdef1)
        TextView tvMLRGUdef1;

        @BindView(R.id.tvCreatedDate)
        TextView tvCreatedDate;

        @BindView(R.id.tvUserName)
        TextView tvUserName;

        @BindView(R.id.tvReason)
        TextView tvReason;

        @BindView(R.id.llCustomerMainBg)
        LinearLayout llCustomerMainBg;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
