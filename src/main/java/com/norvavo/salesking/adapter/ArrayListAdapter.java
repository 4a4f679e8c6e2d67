/*
 * Fills Android's one-line list rows from StringItem objects, showing each item's name.
 */
package com.norvavo.salesking.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvavo.salesking.pojo.StringItem;

import java.util.List;

/**
 * Plain list of StringItem rows showing each name; getItem gives the StringItem back.
 */
public class ArrayListAdapter extends ArrayAdapter<StringItem> {

    public ArrayListAdapter(Context context, List<StringItem> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView inflates or reuses simple_list_item_1, a TextView, and fills it with
        // toString; the name set next replaces that text.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getName());
        return view;
    }
}
