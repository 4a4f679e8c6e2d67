/*
 * Shows history result rows, each filled from a GetHistoryResultItem held in the adapter's own
 * list instead of ArrayAdapter's storage. add, removeAll, getCount and getItem all read and write
 * that list, and none of them calls notifyDataSetChanged, so the caller must do that after
 * changing items. getView inflates a row once, caches a ViewHolder in its tag, and on every call
 * resets the background and rewrites each text, putting the public_no_data string in place of null
 * or empty values. Three of the text fields scroll inside their own box and keep the parent from
 * taking the touch gesture.
 */
package com.norvavo.salesking.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvavo.salesking.R;
import com.norvavo.salesking.pojo.GetHistoryResultItem;

import java.util.ArrayList;
import java.util.List;

public class GetHistoryResultListAdapter extends ArrayAdapter {
    /**
     * Raw list holding GetHistoryResultItem objects, cast back in getView.
     */
    private List list = new ArrayList();
    /**
     * Context used to read the public_no_data string shown for missing values.
     */
    private Context mContext;
    private boolean isDone;

    /**
     * resource is passed to ArrayAdapter only; rows are always inflated from
     * item_get_history_result_list.
     */
    public GetHistoryResultListAdapter(Context context, int resource) {
        super(context, resource);

        this.mContext = context;
        this.isDone = false;
    }


    public void add(GetHistoryResultItem object) {
        list.add(object);
    }


    public void removeAll() {
        // Removing the list from itself empties it, the same as clearing it.
        list.removeAll(list);

    }


    @Override
    public int getCount() {
        // Counts only the adapter's own list, so items held by ArrayAdapter itself are never
        // shown.
        return this.list.size();
    }


    @Override
    public Object getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0..getCount()-1.
        return this.list.get(position);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder finalHolder;
        // A null convertView means no recycled row is available, so a row is inflated and its
        // holder is stored in the tag. Otherwise the tag from the earlier inflation is reused,
        // which avoids repeating the view lookups.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.item_get_history_result_list, parent, false);

            ViewHolder viewHolder = new ViewHolder(convertView);

            convertView.setTag(viewHolder);

            finalHolder = viewHolder;
        } else {
            finalHolder = (ViewHolder) convertView.getTag();
        }

        //定義背景顏色
        String COLOR_pressed = "#FCFCFC";
        // Set on every bind because a recycled row keeps whatever background it had last.
        finalHolder.llGetHistoryResultMainBg.setBackgroundColor(Color.parseColor(COLOR_pressed));


        // The cast fails if anything other than a GetHistoryResultItem was added.
        final GetHistoryResultItem dataProvider = (GetHistoryResultItem) this.getItem(position);


        // The sort text is set as it is, without the no-data fallback used by the other fields.
        finalHolder.tvGetHistoryResultSort.setText(dataProvider.getTvGetHistoryResultSort());


        // Lets long text scroll within the TextView; a new movement method and touch listener are
        // attached on every bind.
        finalHolder.tvDispatchStoreName.setMovementMethod(new ScrollingMovementMethod());
        finalHolder.tvDispatchStoreName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Asking the parent not to intercept keeps the list from taking the drag, so the
                // drag scrolls this text. Returning false leaves the event to the TextView's own
                // handling.
                finalHolder.tvDispatchStoreName.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        // Both null and "" fall back to public_no_data; for example, a store name of "" shows the
        // no-data text rather than a blank cell.
        if(dataProvider.getDispatch_store_name()!=null&&!"".equals(dataProvider.getDispatch_store_name())){
            finalHolder.tvDispatchStoreName.setText(dataProvider.getDispatch_store_name());
        }else{
            finalHolder.tvDispatchStoreName.setText(this.mContext.getString(R.string.public_no_data));
        }

        finalHolder.tvMachineStkName.setMovementMethod(new ScrollingMovementMethod());
        finalHolder.tvMachineStkName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                finalHolder.tvMachineStkName.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        if(dataProvider.getMachine_stkName()!=null&&!"".equals(dataProvider.getMachine_stkName())) {
            finalHolder.tvMachineStkName.setText(dataProvider.getMachine_stkName());
        }else{
            finalHolder.tvMachineStkName.setText(this.mContext.getString(R.string.public_no_data));
        }


        finalHolder.tvMachineStkID.setMovementMethod(new ScrollingMovementMethod());
        finalHolder.tvMachineStkID.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                finalHolder.tvMachineStkID.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        if(dataProvider.getMachine_stkID()!=null&&!"".equals(dataProvider.getMachine_stkID())) {
            finalHolder.tvMachineStkID.setText(dataProvider.getMachine_stkID());
        }else{
            finalHolder.tvMachineStkID.setText(this.mContext.getString(R.string.public_no_data));
        }


        // The serial number and the two dates use the same null-or-empty fallback but get no
        // scrolling.
        if(dataProvider.getMachine_stkSN()!=null&&!"".equals(dataProvider.getMachine_stkSN())) {
            finalHolder.tvMachineStkSN.setText(dataProvider.getMachine_stkSN());
        }else{
            finalHolder.tvMachineStkSN.setText(this.mContext.getString(R.string.public_no_data));
        }

        if(dataProvider.getMachine_coutDate()!=null&&!"".equals(dataProvider.getMachine_coutDate())) {
            finalHolder.tvMachineCoutDate.setText(dataProvider.getMachine_coutDate());
        }else{
            finalHolder.tvMachineCoutDate.setText(this.mContext.getString(R.string.public_no_data));
        }

        if(dataProvider.getMachine_warranty_date()!=null&&!"".equals(dataProvider.getMachine_warranty_date())) {
            finalHolder.tvMachineWarrantyDate.setText(dataProvider.getMachine_warranty_date());
        }else{
            finalHolder.tvMachineWarrantyDate.setText(this.mContext.getString(R.string.public_no_data));
        }

        return convertView;
    }


    /**
     * Holds the row's views, filled by ButterKnife.bind through the matching ViewBinding class.
     */
    public class ViewHolder {

        @BindView(R.id.tvGetHistoryResultSort)
        TextView tvGetHistoryResultSort;

        @BindView(R.id.tvDispatchStoreName)
        TextView tvDispatchStoreName;

        @BindView(R.id.tvMachineStkName)
        TextView tvMachineStkName;

        @BindView(R.id.tvMachineStkID)
        TextView tvMachineStkID;

        @BindView(R.id.tvMachineStkSN)
        TextView tvMachineStkSN;

        @BindView(R.id.tvMachineCoutDate)
        TextView tvMachineCoutDate;

        @BindView(R.id.tvMachineWarrantyDate)
        TextView tvMachineWarrantyDate;

        @BindView(R.id.llGetHistoryResultMainBg)
        LinearLayout llGetHistoryResultMainBg;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
