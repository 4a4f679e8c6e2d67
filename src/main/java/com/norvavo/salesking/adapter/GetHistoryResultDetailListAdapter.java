/*
 * Shows a list of GetHistoryResultDetailItem records as rows in a ListView. It extends
 * ArrayAdapter but keeps the items in its own list, and overrides getCount and getItem so the base
 * class's storage is never consulted. getView reuses a recycled row and the ViewHolder stored in
 * its tag, then rewrites every field, replacing missing values with a "no data" string. add and
 * removeAll change only the private list and do not notify observers, so callers need to call
 * notifyDataSetChanged before the ListView shows the change.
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
import com.norvavo.salesking.pojo.GetHistoryResultDetailItem;
import com.norvavo.salesking.utils.DebugUtil;

import java.util.ArrayList;
import java.util.List;

public class GetHistoryResultDetailListAdapter extends ArrayAdapter {
    /**
     * The only store of rows; getCount and getItem read it, and items are cast to
     * GetHistoryResultDetailItem when shown.
     */
    private List list = new ArrayList();
    private Context mContext;
    private boolean isDone;

    public GetHistoryResultDetailListAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        mContext = context;
        isDone = false;
    }

    /**
     * Overloads, rather than overrides, ArrayAdapter's add, so only this private list changes.
     */
    public void add(GetHistoryResultDetailItem object) {
        list.add(object);
    }

    public void removeAll() {
        // Removing the list from itself empties it.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder;

        // A fresh row is inflated only when there is none to reuse, and its holder is stored as
        // the tag so later calls skip the lookups.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.item_get_history_result_detail_list, parent, false);
            holder = new GetHistoryResultDetailListAdapter.ViewHolder(row);
            row.setTag(holder);
        } else {
            holder = (GetHistoryResultDetailListAdapter.ViewHolder) row.getTag();
        }

        // Reset on every bind so each row, new or recycled, starts with the same light background.
        holder.llGetHistoryResultMainBg.setBackgroundColor(Color.parseColor("#FCFCFC"));

        final GetHistoryResultDetailItem item = (GetHistoryResultDetailItem) this.getItem(position);

        // Every text field follows the same rule: a null or empty value shows the public_no_data
        // string instead.
        if (item.getDispatch_is_success_date() != null && !"".equals(item.getDispatch_is_success_date())) {
            holder.tvTime.setText(item.getDispatch_is_success_date());
        } else {
            holder.tvTime.setText(mContext.getString(R.string.public_no_data));
        }

        if (item.getMalfunction_type_name() != null && !"".equals(item.getMalfunction_type_name())) {
            holder.tvMalfunctionReason.setText(item.getMalfunction_type_name());
        } else {
            holder.tvMalfunctionReason.setText(mContext.getString(R.string.public_no_data));
        }

        if (item.getDispatch_malfunction_content() != null && !"".equals(item.getDispatch_malfunction_content())) {
            holder.tvMalfunctionReasonSupplement.setText(item.getDispatch_malfunction_content());
        } else {
            holder.tvMalfunctionReasonSupplement.setText(mContext.getString(R.string.public_no_data));
        }

        if (item.getService_type_name() != null && !"".equals(item.getService_type_name())) {
            holder.tvServiceTypeName.setText(item.getService_type_name());
        } else {
            holder.tvServiceTypeName.setText(mContext.getString(R.string.public_no_data));
        }

        if (item.getDispatch_service_content() != null && !"".equals(item.getDispatch_service_content())) {
            holder.tvServiceContent.setText(item.getDispatch_service_content());
        } else {
            holder.tvServiceContent.setText(mContext.getString(R.string.public_no_data));
        }

        // A non-null array with no entries passes this check and leaves the field blank.
        if (item.getComponent_use() != null && !"".equals(item.getComponent_use())) {
            String component_use = "";
            for (int i = 0; i < item.getComponent_use().length(); i++) {
                try {
                    // Each entry is followed by a newline, a dash separator and another newline.
                    // For example, entries A and B give "A\n----------\nB\n----------\n". An entry
                    // that cannot be read is logged and skipped.
                    component_use = component_use + item.getComponent_use().getString(i) + ((char) 0x0A) +
                            "----------" + ((char) 0x0A);
                } catch (Exception e) {
                    DebugUtil.d(e.toString());
                }
            }
            holder.tvComponentUse.setText(component_use);
        } else {
            holder.tvComponentUse.setText(mContext.getString(R.string.public_no_data));
        }

        if (item.getDispatch_this_time_amount() != null && !"".equals(item.getDispatch_this_time_amount())) {
            holder.tvDispatchThisTimeAmount.setText(item.getDispatch_this_time_amount());
        } else {
            holder.tvDispatchThisTimeAmount.setText(mContext.getString(R.string.public_no_data));
        }

        return row;
    }

    /**
     * Binds its fields through ButterKnife in the constructor, so it must be built from a row
     * inflated from the history-detail layout.
     */
    public class ViewHolder {
        @BindView(R.id.llGetHistoryResultMainBg)
        LinearLayout llGetHistoryResultMainBg;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvMalfunctionReason)
        TextView tvMalfunctionReason;
        @BindView(R.id.tvMalfunctionReasonSupplement)
        TextView tvMalfunctionReasonSupplement;
        @BindView(R.id.tvServiceTypeName)
        TextView tvServiceTypeName;
        @BindView(R.id.tvServiceContent)
        TextView tvServiceContent;
        @BindView(R.id.tvComponentUse)
        TextView tvComponentUse;
        @BindView(R.id.tvDispatchThisTimeAmount)
        TextView tvDispatchThisTimeAmount;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
