/*
 * Shows push messages as list rows, each with content and a send date. A category line is shown
 * only for push type "0". Items go into the adapter's private list through add and are cleared by
 * removeAll, and getCount and getItem read that list. getView recycles rows through the ViewHolder
 * kept in each row's tag, and inflates item_pushmsg only when no row is passed in.
 */
package com.norvavo.salesking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvavo.salesking.R;
import com.norvavo.salesking.pojo.PushmsgItem;

import java.util.ArrayList;
import java.util.List;

public class PushmsgListAdapter extends ArrayAdapter {

    private List list = new ArrayList<>();
    private boolean isDone;
    private Context mContext;


    public PushmsgListAdapter(Context context, int resource) {
        super(context, resource);
        this.mContext = context;
    }

    public void add(PushmsgItem object) {
        list.add(object);
    }

    public void removeAll() {
        list.clear();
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
            row = inflater.inflate(R.layout.item_pushmsg, parent, false);
            holder = new ViewHolder(row);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        PushmsgItem model = (PushmsgItem) getItem(position);

        // The type is compared as the string "0" and must be non-null, since equals is called on
        // it. Any other string hides the category block.
        if (model.getPush_type().equals("0")){
            // Visibility is set in both branches because a recycled row may come from a message of
            // the other type.
            holder.llpushtype.setVisibility(View.VISIBLE);
            if (model.getPush_cat_name() == null){
                holder.tvpush_cat_name.setText(mContext.getString(R.string.public_no_data));
            }else {
                holder.tvpush_cat_name.setText(model.getPush_cat_name());
            }
        }else {
            holder.llpushtype.setVisibility(View.GONE);
        }

        // Content and date fall back to public_no_data when null. Each branch sets text, so no
        // value from a recycled row survives.
        if (model.getPush_msg_content() == null){
            holder.tvpush_msg_content.setText(mContext.getString(R.string.public_no_data));
        }else {
            holder.tvpush_msg_content.setText(model.getPush_msg_content());
        }
        if (model.getPush_msg_send_date() == null){
            holder.tvpush_msg_send_date.setText(mContext.getString(R.string.public_no_data));
        }else {
            holder.tvpush_msg_send_date.setText(model.getPush_msg_send_date());
        }
        return row;
    }


    public class ViewHolder {
        @BindView(R.id.tvpush_cat_name)
        TextView tvpush_cat_name;

        @BindView(R.id.tvpush_msg_content)
        TextView tvpush_msg_content;

        @BindView(R.id.tvpush_msg_send_date)
        TextView tvpush_msg_send_date;

        @BindView(R.id.llpushtype)
        LinearLayout llpushtype;

        public ViewHolder(View view) { ButterKnife.bind(this, view); }


    }
}
