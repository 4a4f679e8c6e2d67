/*
 * Lists customer records in a RecyclerView through BaseQuickAdapter, with a name filter and a
 * single selected row that expands. The full list lives in mSourceData. filterWith replaces the
 * displayed data with that list or with the subset whose name contains the filter, and setNewData
 * and addData reapply the current filter after changing the source. Tapping a row collapses the
 * previous selection and toggles the tapped customer's expand flag. convert copies that flag onto
 * the row's toggle, and the holder's checked handler shows or hides the extra fields.
 */
package com.norvavo.salesking.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvavo.salesking.R;
import com.norvavo.salesking.database.table.customer;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.StringUtils;

import io.reactivex.Observable;

import java.util.List;

public class FStoreCustomersAdapter extends BaseQuickAdapter<customer, FStoreCustomersAdapter.CustomerViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * -1 means no row is selected; otherwise it is an index into the displayed, possibly filtered,
     * data.
     */
    private int mSelectedPosition = -1;
    private List<customer> mFilteredData, mSourceData;   // 內部提供過濾後的資料結果
    /**
     * Null or empty means no filtering; it is remembered so every data change can reapply it.
     */
    private String mFilter = null;
    private customer mSelectedCustomer;

    public FStoreCustomersAdapter(int layoutResId) {
        super(layoutResId);
        initial(null);
    }

    public FStoreCustomersAdapter(int layoutResId, List<customer> data) {
        super(layoutResId, data);
        initial(data);
    }

    public FStoreCustomersAdapter(List<customer> data) {
        super(data);
        initial(data);
    }

    /**
     * Registers the adapter as its own click listener, so selection works whichever constructor is
     * used.
     */
    private void initial(List<customer> data) {
        setOnItemClickListener(this);
    }
    @Override
    public void setNewData(List<customer> data) {
        // The source reference must be stored before filtering, because filterWith reads
        // mSourceData and replaces the displayed data straight after.
        mSourceData = data;
        super.setNewData(data);

        filterWith(mFilter);
    }

    @Override
    public void addData(customer newData) {
        // The customer goes into the source list rather than the displayed one. The rebuild that
        // follows keeps it hidden if its name does not match the current filter.
        mSourceData.add(newData);

        filterWith(mFilter);
    }

    @Override
    protected void convert(CustomerViewHolder helper, customer item) {
        Context context = helper.tvName.getContext();

        // Each line is a localized label followed by the value; the three optional fields pass
        // through emptyIfNull.
        helper.tvName.setText(context.getString(R.string.customer_name) + item.getCust_name());
        helper.tvPhone.setText(context.getString(R.string.customer_tel) + item.getCust_phone());
        helper.tvNickName.setText(context.getString(R.string.customer_nickname) + StringUtils.emptyIfNull(item.getCust_nickname()));
        helper.tvEmail.setText(context.getString(R.string.customer_email) + item.getCust_email());
        helper.tvBirthDay.setText(context.getString(R.string.customer_birthday) + StringUtils.emptyIfNull(item.getCust_birth()));
        helper.tvHobby.setText(context.getString(R.string.customer_hobby) + StringUtils.emptyIfNull(item.getCust_hobby()));

        // When the state changes, setChecked fires the holder's listener, so a recycled row takes
        // on the expanded group and background that match this item's flag.
        helper.tbExpand.setChecked(item.expand);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (mSelectedCustomer != null) {
            mSelectedCustomer.expand = false;
            mSelectedCustomer = null;
            notifyItemChanged(mSelectedPosition);
        }

        // Example: with nothing selected, tapping row 2 selects it and sets its flag. Tapping row
        // 2 again collapses it above and resets the selection to -1. Tapping row 5 while row 2 is
        // selected collapses row 2 and then selects and expands row 5.
        if (position == mSelectedPosition) {
            mSelectedPosition = -1;

        } else {
            mSelectedPosition = position;

            mSelectedCustomer = getItem(position);
            // The null check guards against a position with no item behind it.
            if (mSelectedCustomer != null) {
                mSelectedCustomer.expand = !mSelectedCustomer.expand;
                notifyItemChanged(position);
            }
        }
    }

    /**
     * Matching is a case-sensitive substring test on the name, so the filter "an" keeps "Jane" but
     * not "JANE". blockingGet runs the whole filter synchronously on the calling thread.
     */
    public void filterWith(String s) {
        DebugUtil.d(TAG, "filterWith() called with: s = [" + s + "]");

        mFilter = s;

        if (s == null || s.isEmpty()) {
            // Calls the superclass directly, because the overridden setNewData would overwrite
            // mSourceData with the displayed list and call back into this method.
            super.setNewData(mSourceData);
        } else {
            super.setNewData(mFilteredData = Observable.fromIterable(mSourceData).filter(item -> item.getCust_name().contains(mFilter)).toList().blockingGet());
        }
    }

    public void clearFilter() {
        DebugUtil.d(TAG, "clearFilter() called");

        mFilter = null;
        filterWith(null);
    }

    public int getSelectedPosition() {
        return this.mSelectedPosition;
    }

    /**
     * Returns null when no row is selected.
     */
    public customer getSelectedCustomer() {
        return this.mSelectedCustomer;
    }

    /**
     * Binds its fields through ButterKnife in the constructor, which also registers the toggle
     * handler.
     */
    public class CustomerViewHolder extends BaseViewHolder {

        @BindView(R.id.i_frag_cust_clContainer)
        protected ConstraintLayout clContainer;
        @BindView(R.id.i_frag_cust_groupExpandable)
        protected Group groupExpandable;
        @BindView(R.id.i_frag_cust_tvName)
        protected TextView tvName;
        @BindView(R.id.i_frag_cust_tvPhone)
        protected TextView tvPhone;
        @BindView(R.id.i_frag_cust_tvNickName)
        protected TextView tvNickName;
        @BindView(R.id.i_frag_cust_tvEmail)
        protected TextView tvEmail;
        @BindView(R.id.i_frag_cust_tvBirthDay)
        protected TextView tvBirthDay;
        @BindView(R.id.i_frag_cust_tvHobby)
        protected TextView tvHobby;
        @BindView(R.id.i_frag_cust_tbExpand)
        protected ToggleButton tbExpand;

        public CustomerViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

        @OnCheckedChanged(R.id.i_frag_cust_tbExpand)
        void onToggleExpandCheckedChanged(boolean isChecked) {
            // Checked shows the expandable group on the dark board background. Unchecked sets the
            // group to GONE so it takes no space and restores the plain board.
            if (isChecked) {
                groupExpandable.setVisibility(View.VISIBLE);
                clContainer.setBackgroundDrawable(clContainer.getContext().getResources().getDrawable(R.drawable.style_board_dark));
            } else {
                groupExpandable.setVisibility(View.GONE);
                clContainer.setBackgroundDrawable(clContainer.getContext().getResources().getDrawable(R.drawable.style_board));
            }
        }
    }
}
