/*
 * Keeps PunchItem rows in its own list and shows each one in the given row layout, which must
 * contain the text views tvCustomer and tvAddress. add and removeAll change only that list and do
 * not notify the view, so callers call notifyDataSetChanged afterwards.
 */
package com.norvavo.salesking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvavo.salesking.R;
import com.norvavo.salesking.pojo.PunchItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores near the user for check-in: each row shows the store name and address.
 */
public class PunchListAdapter extends BaseAdapter {

    private final Context context;
    private final int layout;
    private final List<PunchItem> list = new ArrayList<>();

    public PunchListAdapter(Context context, int layout) {
        this.context = context;
        this.layout = layout;
    }

    public void add(PunchItem item) {
        list.add(item);
    }

    public void removeAll() {
        list.clear();
    }

    /**
     * Returns the same element as getItem, typed as PunchItem.
     */
    public PunchItem get(int position) {
        return list.get(position);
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
    public long getItemId(int position) {
        // Row ids are positions, so they change when items are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and only its two texts are replaced.
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        PunchItem item = list.get(position);
        ((TextView) row.findViewById(R.id.tvCustomer)).setText(item.getPunchName());
        ((TextView) row.findViewById(R.id.tvAddress)).setText(item.getPunchAddress());
        return row;
    }
}
