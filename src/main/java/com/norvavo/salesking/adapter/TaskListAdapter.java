/*
 * Shows today's task items as list rows with store and channel, start date and time, address, and
 * a checked or unchecked icon. Items are held in the adapter's own list through add and removeAll,
 * and getCount and getItem read that list. getView reuses a recycled row's tagged ViewHolder, or
 * otherwise inflates item_task and binds a new one.
 */
package com.norvavo.salesking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvavo.salesking.R;
import com.norvavo.salesking.pojo.TodayTaskItem;

import java.util.ArrayList;
import java.util.List;

public class TaskListAdapter extends ArrayAdapter {

    private List list = new ArrayList<>();

    public TaskListAdapter(Context context, int resource) {
        super(context, resource);
    }

    public void add(TodayTaskItem object) {
        list.add(object);
    }

    public void removeAll(){
        // Calling removeAll with the list itself empties it, the same end result as clear.
        list.removeAll(list);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) this.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.item_task, parent, false);
            holder = new ViewHolder(row);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        TodayTaskItem model = (TodayTaskItem) getItem(position);

        // Two spaces separate the parts: store "A" and channel "B" show as "A  B". Because this is
        // string concatenation, a null part shows as "null".
        holder.customer.setText(model.getStoreName() + "  " + model.getChannelName());
        holder.date.setText(model.getStartDate() + "  " + model.getStartTime());
        holder.address.setText(model.getStoreAddress());
        // "1" shows the checked icon and any other value, including a null flag, shows the
        // unchecked one.
        if (model.getTask_is_success() != null){
            if(model.getTask_is_success().equals("1")){
                holder.image.setImageResource(R.mipmap.icn_checked);
            }else {
                holder.image.setImageResource(R.mipmap.icn_uncheck);
            }
        } else {
            holder.image.setImageResource(R.mipmap.icn_uncheck);
        }

        return row;
    }


    /**
     * ButterKnife.bind in the constructor fills these four fields from the row by their annotated
     * ids.
     */
    public class ViewHolder {
        @BindView(R.id.tvCustomer)
        TextView customer;

        @BindView(R.id.tvDate)
        TextView date;

        @BindView(R.id.tvAddress)
        TextView address;

        @BindView(R.id.ivCheckde)
        ImageView image;

        public ViewHolder(View view) { ButterKnife.bind(this, view); }


    }
}
