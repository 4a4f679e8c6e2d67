/*
 * Lists customer check tasks in a ListView, using its own list instead of ArrayAdapter's built-in
 * storage. getView reuses rows through a ViewHolder and first resets the hidden view and the row
 * background. It then fills vendor name and task title. When the company config value
 * "com_task_stop_switch" is 1, it hides the check icon and shows a status button whose text and
 * colours follow the task status "0" to "5". Otherwise it hides the button and relies on the
 * checked/unchecked icon.
 */
package com.norvavo.salesking.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvavo.salesking.R;
import com.norvavo.salesking.pojo.CheckTaskItem;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;

import java.util.ArrayList;
import java.util.List;

public class CheckCustomerListAdapter extends ArrayAdapter {

  private Context mContext;
  /**
   * This raw list is the adapter's only data. getCount and getItem are overridden to read it, so
   * ArrayAdapter's own storage stays unused.
   */
  private List list = new ArrayList();
  private CompanyConfig config;

  public CheckCustomerListAdapter(Context context, int resource) {
    super(context, resource);
    mContext = context;
  }

  /**
   * This overload is chosen only when the argument's static type is CheckTaskItem. A call typed as
   * Object goes to ArrayAdapter.add instead and is not counted by getCount.
   */
  public void add(CheckTaskItem checktaskItem) {
    list.add(checktaskItem);
  }


  /**
   * Removing the list from itself empties it. As with add, no notifyDataSetChanged is called.
   */
  public void removeAll() {
    list.removeAll(list);
  }

  @Override
  public int getCount() {
    return list.size();
  }

  @Override
  public Object getItem(int index) {
    return list.get(index);
  }

  @Override
  public View getView(int position, View view, ViewGroup parent) {
    View row = view;
    ViewHolder holder = null;
    if (row == null) {

      LayoutInflater inflater = (LayoutInflater) this.getContext()
          .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      row = inflater.inflate(R.layout.item_customer, parent, false);
      holder = new ViewHolder(row);
      row.setTag(holder);
    } else {
      holder = (ViewHolder) row.getTag();
    }

    // Reset on every bind, because a recycled row may carry the highlight from another task.
    // defaultBg is the background the row layout had when first inflated.
    holder.llHideView.setVisibility(View.GONE);
    holder.llCustomerMainBg.setBackground(holder.defaultBg);
    CheckTaskItem checktaskItem = (CheckTaskItem) getItem(position);
    //checkde
    if (checktaskItem.getTask_is_success() != null) {
      if (checktaskItem.getTask_is_success().equals("1")) {
        holder.image.setImageResource(R.mipmap.icn_checked);
      } else {
        holder.image.setImageResource(R.mipmap.icn_uncheck);
      }
    }
    // A null vendor name is shown as the public_no_data string.
    if (checktaskItem.getVendorName() == null) {
      holder.tvCustomer
          .setText(getContext().getString(R.string.public_no_data));
    } else {
      holder.tvCustomer.setText(checktaskItem.getVendorName());
    }
    holder.tvProc.setText(checktaskItem.getTaskTitle());

    // A CompanyConfig is created on every bind, and the switch is read again each time.
    config = new CompanyConfig(mContext);
    if (config.getConfigInt("com_task_stop_switch") == 1) {
      if ("1".equals(checktaskItem.getTask_is_success())) {
        // The highlight is reset to the layout background on every bind before this point.
        holder.llCustomerMainBg.setBackground(new ColorDrawable(Color.parseColor("#FFDEAD")));
      }
      // In this mode the status button takes the place of the check icon.
      holder.image.setVisibility(View.GONE);
      holder.btnStatus.setVisibility(View.VISIBLE);
      // A status outside "0" to "5", or null, leaves the button with the text and colours of its
      // previous bind.
      if ("0".equals(checktaskItem.getStatus())) {
        holder.btnStatus.setText("預約");
        holder.btnStatus.setBackground(
            mContext.getResources().getDrawable(R.drawable.style_board));
        holder.btnStatus.setTextColor(Color.parseColor("#000000"));
      } else if ("1".equals(checktaskItem.getStatus())) {
        holder.btnStatus.setText("完成");
        holder.btnStatus.setBackground(
            mContext.getResources().getDrawable(R.drawable.style_board_orange));
        holder.btnStatus.setTextColor(Color.parseColor("#FFFFFF"));
      } else if ("2".equals(checktaskItem.getStatus())) {
        holder.btnStatus.setText("中止");
        holder.btnStatus.setBackground(
            mContext.getResources().getDrawable(R.drawable.style_board_orange));
        holder.btnStatus.setTextColor(Color.parseColor("#000000"));
      } else if ("3".equals(checktaskItem.getStatus())) {
        holder.btnStatus.setText("空趟");
        holder.btnStatus.setBackground(
            mContext.getResources().getDrawable(R.drawable.style_board_orange));
        holder.btnStatus.setTextColor(Color.parseColor("#000000"));
      } else if ("4".equals(checktaskItem.getStatus())) {
        holder.btnStatus.setText("取消");
        holder.btnStatus.setBackground(
            mContext.getResources().getDrawable(R.drawable.style_board_gray));
        holder.btnStatus.setTextColor(Color.parseColor("#000000"));
      } else if ("5".equals(checktaskItem.getStatus())) {
        holder.btnStatus.setText("臨時");
        holder.btnStatus.setBackground(
            mContext.getResources().getDrawable(R.drawable.style_board_yellow));
        holder.btnStatus.setTextColor(Color.parseColor("#0072E3"));
      }
    } else {
      // With the switch off only the button is hidden. The icon's visibility is not set here.
      holder.btnStatus.setVisibility(View.GONE);
    }

    return row;
  }

  public class ViewHolder {

    @BindView(R.id.tvCustomer)
    TextView tvCustomer;
    @BindView(R.id.tvProc)
    TextView tvProc;
    @BindView(R.id.ivCheckde)
    ImageView image;
    @BindView(R.id.hideView)
    View llHideView;
    @BindView(R.id.llCustomerMainBg)
    LinearLayout llCustomerMainBg;
    @BindView(R.id.btnStatus)
    Button btnStatus;
    /**
     * This is the layout's original row background, saved once so each bind can undo the success
     * highlight.
     */
    Drawable defaultBg;


    public ViewHolder(View view) {
      ButterKnife.bind(this, view);
      defaultBg = llCustomerMainBg.getBackground();
    }
  }
}
