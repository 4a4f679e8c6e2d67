/*
 * Shows one expiration entry, a count and a date, as a row inside ExpirationActivity. initLayout
 * inflates the row, binds its views and reads the company short name, which decides whether the
 * date is typed or picked in a dialog. The first constructor gives an empty row. The second fills
 * the row from stored product_expiration rows for the activity's current task, and its isSuccess
 * argument chooses both which rows are read and whether the row stays editable.
 */
package com.norvavo.salesking.widegts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.ExpirationActivity;
import com.norvavo.salesking.database.table.product_expiration;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DialogUtil;
import com.norvavo.salesking.utils.LogUtils;

import java.util.List;

import org.litepal.crud.DataSupport;

//失效日期ziew


public class ExpirationDateView extends LinearLayout {
    public ExpirationActivity mContext;
    /**
     * Read by initLayout to choose the icons: 0 shows the location icon and hides delete, and any
     * other value shows delete and hides the location icon.
     */
    public int Type;

    ExpirationView mExpirationView;

    @BindView(R.id.etExpirationCount)
    public EditText etExpirationCount;
    @BindView(R.id.etExpirationDate)
    public EditText etExpirationDate;
    @BindView(R.id.ivExpirationDateDel)
    ImageView ivExpirationDateDel;

    @BindView(R.id.ivLoc)
    ImageView ivLoc;

    /**
     * Only stored and returned through getSave and setSave; nothing else in this class reads it.
     */
    private boolean isSave = false;
    public UserInfo userInfo;

    private String ComEname;

    public ExpirationDateView(ExpirationActivity context, int Type, ExpirationView mExpirationView) {
        super(context);
        mContext = context;
        this.Type = Type;
        this.mExpirationView = mExpirationView;
        initLayout(context);
    }


    public ExpirationDateView(ExpirationActivity context, int Type, ExpirationView mExpirationView, int counter, int isSuccess) {
        super(context);
        mContext = context;
        this.Type = Type;
        this.mExpirationView = mExpirationView;
        // initLayout reads Type, so Type must be assigned before this call.
        initLayout(context);
        //20170101
        if (ComEname.trim().equals("tico")) {
            etExpirationDate.setFocusableInTouchMode(true);
            etExpirationDate.setHint("20170101");
        }

        List<product_expiration> productExpirations = null;
        // isSuccess 0 keeps both fields editable and shows the location icon; 1 and 2 lock both
        // fields and hide both icons. Any other value leaves the list null, so nothing is queried
        // or filled in.
        if (isSuccess == 0) {
            ivLoc.setVisibility(VISIBLE);
            etExpirationDate.setEnabled(true);
            etExpirationCount.setEnabled(true);

            // counter is matched against product_expiration_id, together with the activity's
            // Task_id and Task_proc_det_id, and only rows with product_expiration_is_del = 0 are
            // read.
            productExpirations = DataSupport.where("task_id = ? AND task_proc_det_id= ?  AND  product_expiration_id = ? AND product_expiration_is_del = 0   AND product_expiration_is_success = 0 ", String.valueOf(mContext.Task_id), String.valueOf(mContext.Task_proc_det_id), String.valueOf(counter)).find(product_expiration.class);
        } else if (isSuccess == 1) {
            ivLoc.setVisibility(GONE);
            ivExpirationDateDel.setVisibility(GONE);
            etExpirationDate.setEnabled(false);
            etExpirationCount.setEnabled(false);

            productExpirations = DataSupport.where("task_id = ? AND task_proc_det_id= ?  AND  product_expiration_id = ? AND product_expiration_is_del = 0   AND product_expiration_is_success = 1 ", String.valueOf(mContext.Task_id), String.valueOf(mContext.Task_proc_det_id), String.valueOf(counter)).find(product_expiration.class);
        } else if (isSuccess == 2) {
            ivLoc.setVisibility(GONE);
            ivExpirationDateDel.setVisibility(GONE);
            etExpirationDate.setEnabled(false);
            etExpirationCount.setEnabled(false);
            // Case 2 filters on product_expiration_is_online = 1 instead of the success flag.
            productExpirations = DataSupport.where("task_id = ? AND task_proc_det_id= ?  AND  product_expiration_id = ? AND product_expiration_is_del = 0   AND product_expiration_is_online = 1 ", String.valueOf(mContext.Task_id), String.valueOf(mContext.Task_proc_det_id), String.valueOf(counter)).find(product_expiration.class);
        }

        if (productExpirations != null) {
            // Every matching row overwrites both fields, so when several rows match, the last
            // row's date and count remain.
            for (int j = 0; j < productExpirations.size(); j++) {
                String date = productExpirations.get(j).getProduct_expiration_expiration_date();
                String count = productExpirations.get(j).getProduct_expiration_count() + "";
                if (ComEname.trim().equals("tico")) {
                    // For the special company name, every '-' is removed from the stored date
                    // before it is shown.
                    date = date.replaceAll("-", "");
                    etExpirationDate.setText(date);
                } else {
                    etExpirationDate.setText(date);
                }
                etExpirationCount.setText(count);
            }
        }

    }

    private void initLayout(Context context) {
        final View v = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_expirationdate_view, this);
        // inflate with this as root returns this view, so ButterKnife binds this class's @BindView
        // fields through ExpirationDateView_ViewBinding; those fields are null before this call.
        ButterKnife.bind(v);
        LogUtils.SYNCLog(DateUtils.getDateTime(),"ExpirationDateView");
        userInfo=new UserInfo(context);

        ComEname = userInfo.getUserInfo("com_ename");
        //20170101
        if (ComEname.trim().equals("tico")) {
            etExpirationDate.setFocusableInTouchMode(true);
            etExpirationDate.setHint("20170101");
        }

        if (Type == 0) {
            ivExpirationDateDel.setVisibility(GONE);
            ivLoc.setVisibility(VISIBLE);
        } else {
            ivExpirationDateDel.setVisibility(VISIBLE);
            ivLoc.setVisibility(GONE);
        }
    }

    @OnClick(R.id.etExpirationDate)
    public void onClick(View view) {
        // Other companies pick the date from DialogUtil's dialog, which gets the same EditText
        // twice; for the special company the date is typed straight into the field.
        if (!ComEname.trim().equals("tico")) {
            DialogUtil.showAllDateDialog(mContext, etExpirationDate, etExpirationDate, null, 0);
        }

    }

    @OnClick(R.id.ivExpirationDateDel)
    public void ClickExpirationDel(View view) {
        // Removal is left to the activity, which gets this row and the ExpirationView it was
        // created with.
        mContext.delDateForm(this, mExpirationView);
    }

    public boolean getSave() {
        return isSave;
    }

    public void setSave(boolean isSave) {
        this.isSave = isSave;
    }
}
