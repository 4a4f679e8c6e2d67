/*
 * Shows opportunity rows from OpportunityItem objects kept in the adapter's own typed list. add,
 * removeAll, get, getCount and getItem all work on that list, and the caller must refresh the list
 * view after changing it. getView reuses a cached ViewHolder and decides for each item whether the
 * status or the record name is visible.
 */
package com.norvavo.salesking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvavo.salesking.R;
import com.norvavo.salesking.pojo.OpportunityItem;

import java.util.ArrayList;
import java.util.List;

public class OpportunityListAdapter extends ArrayAdapter {

    /**
     * Separate from ArrayAdapter's storage; getCount reads only this list.
     */
    private List<OpportunityItem> list = new ArrayList();

    public OpportunityListAdapter(Context context, int resource) {
        super(context, resource);
    }

    public void add(OpportunityItem object) {
        list.add(object);
    }

    public void removeAll() {
        list.clear();
    }

    /**
     * Typed access to an item from the same list as getItem, without the cast.
     */
    public OpportunityItem get(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder finalHolder;
        // The row is inflated and tagged only once; recycled rows reuse the holder from the tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_opportunitymsg, parent, false);
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            finalHolder = viewHolder;
        } else {
            finalHolder = (ViewHolder) convertView.getTag();
        }

        OpportunityItem dataProvider = (OpportunityItem) this.getItem(position);

        //看list是否为1
        if (dataProvider.getList() == 1) { //为1的时候显示客户状态

            // Both visibilities are set in each branch because a recycled row keeps the state of
            // its previous item. For example, getList() of 1 hides the record name and shows the
            // status, and any other value does the reverse.
            finalHolder.tvRecodeName.setVisibility(View.GONE);
            finalHolder.tvCusStatus.setVisibility(View.VISIBLE);
        } else {   // 否则显示机会名称
            finalHolder.tvRecodeName.setVisibility(View.VISIBLE);
            finalHolder.tvCusStatus.setVisibility(View.GONE);
        }


        // All four texts are set whichever view is hidden, and no null fallback is applied here.
        finalHolder.tvStartDate.setText(dataProvider.getOpportunity_record_created_date()); //开始日期
        finalHolder.tvCusName.setText(dataProvider.getStore_name());  //客户名称
        finalHolder.tvCusStatus.setText(dataProvider.getOpportunity_status_name());//客户状态
        finalHolder.tvRecodeName.setText(dataProvider.getOpportunity_record_name()); //机会名称

        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.tvStartDate)
        TextView tvStartDate;
        @BindView(R.id.tvCusName)
        TextView tvCusName;
        @BindView(R.id.tvCusStatus)
        TextView tvCusStatus;
        @BindView(R.id.tvRecodeName)
        TextView tvRecodeName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
