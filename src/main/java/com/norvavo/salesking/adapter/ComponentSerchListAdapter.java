/*
 * Shows component search results in a list, each row giving a component's name, number, warehouse
 * name and tracking code. Callers fill the adapter's own list through add and removeAll, and
 * getCount and getItem read that list instead of ArrayAdapter's internal storage, so getView
 * renders exactly the items added here. Rows are recycled through a ViewHolder kept in the view's
 * tag.
 */
package com.norvavo.salesking.adapter;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvavo.salesking.R;
import com.norvavo.salesking.pojo.ComponentSearchItem;

import java.util.ArrayList;
import java.util.List;

public class ComponentSerchListAdapter extends ArrayAdapter {
    private Context mContext;
    private boolean isDone;
    /**
     * Raw-typed backing list of ComponentSearchItem objects; getView casts each element back.
     */
    private List list = new ArrayList();


    public class ViewHolder {
        @BindView(R.id.tvComponentName)
        TextView tvComponentName;

        @BindView(R.id.tvComponentNum)
        TextView tvComponentNum;

        @BindView(R.id.tvWareName)
        TextView tvWareName;

        @BindView(R.id.tvComponentCode)
        TextView tvComponentCode;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public ComponentSerchListAdapter(Context context, int resource) {
        super(context, resource);
        mContext = context;
    }

    /**
     * Overloads ArrayAdapter.add rather than overriding it and does not call notifyDataSetChanged,
     * so the list view refreshes only when the caller notifies the adapter.
     */
    public void add(ComponentSearchItem object) {
        list.add(object);
    }

    public void removeAll() {
        list.clear();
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
        // A null view means there is no recycled row: inflate a new one and attach its holder as
        // the tag, which the else branch reads back when the row is reused.
        if (view == null) {
            view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_componentserch, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else
            holder = (ViewHolder) view.getTag();

        final ComponentSearchItem data = (ComponentSearchItem) this.getItem(position);

        // Set on every bind, recycled rows included; the scrolling method lets a long name scroll
        // inside its own TextView.
        holder.tvComponentName.setMovementMethod(new ScrollingMovementMethod());
        holder.tvComponentName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                holder.tvComponentName.getParent().requestDisallowInterceptTouchEvent(true);
                // Returning false leaves the event to the TextView, so its scrolling still runs
                // after the parent has been told not to intercept.
                return false;
            }
        });

        // 設定料號
        if (data.getComponentName() == null || "".equals(data.getComponentName())) {
            // A null or an empty name both fall back to the shared no-data string; the three
            // fields below follow the same rule.
            holder.tvComponentName.setText(mContext.getString(R.string.public_no_data));
        } else {
            holder.tvComponentName.setText(data.getComponentName());
        }

        // 設定品號
        if (data.getComponentNum() == null || "".equals(data.getComponentNum())) {
            holder.tvComponentNum.setText(mContext.getString(R.string.public_no_data));
        } else {
            holder.tvComponentNum.setText(data.getComponentNum());
        }

        // 設定庫別
        if (data.getWareName() == null || "".equals(data.getWareName())) {
            holder.tvWareName.setText(mContext.getString(R.string.public_no_data));
        } else {
            holder.tvWareName.setText(data.getWareName());
        }

        // 設定組件追蹤碼
        if (data.getComponentCode() == null || "".equals(data.getComponentCode())) {
            holder.tvComponentCode.setText(mContext.getString(R.string.public_no_data));
        } else {
            holder.tvComponentCode.setText(data.getComponentCode());
        }


        return view;
    }
}
