/*
 * Keeps TaskTagDialogItem entries in its own list, added through add and cleared through
 * removeAll, with getCount and getItem reading that list. It also stores a selection limit and the
 * MultiSpinnerSearch.LimitExceedListener passed to setLimit.
 */
package com.norvavo.salesking.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.quavanix.multispinnerfilter.MultiSpinnerSearch;
import com.norvavo.salesking.pojo.TaskTagDialogItem;

import java.util.ArrayList;
import java.util.List;

public class TaskTagDialogAdapter extends ArrayAdapter {

    private List list = new ArrayList<>();


    private Context context;
    private int resource;

    /**
     * Stays -1 until setLimit is called; setLimit only stores the value and the listener.
     */
    private int limit = -1;
    private MultiSpinnerSearch.LimitExceedListener limitListener;

    public TaskTagDialogAdapter(Context context, int resource) {
        super(context, resource);
    }

    public void add(TaskTagDialogItem object) {
        list.add(object);
    }

    public void removeAll(){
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


    public void setLimit(int limit, MultiSpinnerSearch.LimitExceedListener limitListener) {
        this.limit = limit;
        this.limitListener = limitListener;
    }
}
