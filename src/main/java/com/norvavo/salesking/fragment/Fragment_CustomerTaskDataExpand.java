/*
 * Fills a read-only customer task panel from the fragment's argument Bundle and keeps the editable
 * vehicle number saved. onCreateView binds the views through ButterKnife, passes each Bundle
 * string through checkString into its TextView, and only then attaches the keyboard and text
 * listeners. Edits to the vehicle number are written to dispatch_order rows matched by task_id,
 * and focusing that field scrolls the ScrollView to the bottom. Tapping an address opens Google
 * Maps directions. The collapse row forwards its tap to the parent Fragment_CustomerTaskContent,
 * but it is made unclickable while the soft keyboard appears to be open.
 */
package com.norvavo.salesking.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvavo.salesking.R;
import com.norvavo.salesking.database.table.dispatch_order;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.utils.AppUtils;

public class Fragment_CustomerTaskDataExpand extends BaseFragment {

    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.llTaskContentUp)                             // 結案-收合
    LinearLayout llTaskContentUp;
    @BindView(R.id.tvTaskVendorEx)
    TextView tvTaskVendorEx;                                    // 任務單位
    @BindView(R.id.tvTaskPersonEx)
    TextView tvTaskPersonEx;                                    // 任務人員
    @BindView(R.id.tvTaskPhoneEx)
    TextView tvTaskPhoneEx;                                   // 電話
    @BindView(R.id.tvTaskReminder)
    TextView tvTaskReminder;                                    // 注意事項
    @BindView(R.id.tvTaskTag)
    TextView tvTaskTag;                                         // 任務標籤
    @BindView(R.id.tvMemberLevelName)
    TextView tvMemberLevelName;                                 // 身障會員等級
    @BindView(R.id.tvCmsLevelName)
    TextView tvCmsLevelName;                                    // 長照等級
    @BindView(R.id.tvdisabilityLevelName)
    TextView tvdisabilityLevelName;                             // 身障等級
    @BindView(R.id.tvServeAmount)
    TextView tvServeAmount;                                     // 特殊補助
    @BindView(R.id.tvAddress)
    TextView tvAddress;                                         // 住家地址
    @BindView(R.id.tvVehicleNumber)
    TextView tvVehicleNumber;                                   // 車行號碼
    @BindView(R.id.svCustomerEx)
    ScrollView svCustomerEx;
    @BindView(R.id.tvStoreAddress)
    TextView tvStoreAddress;                                   // 商家地址
    @BindView(R.id.tvBoardingAddress)
    TextView tvBoardingAddress;                                   // 上車地址

    // param
    private String task_id;

    /**
     * Built in onCreateView from the host activity and read there to decide whether the store
     * address is shown.
     */
    public CompanyConfig companyConfig;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_task_data_expand, container, false);
        // Binding has to come before any view field is used below, because every @BindView field
        // is null until then.
        ButterKnife.bind(this, view);
        companyConfig = new CompanyConfig(getActivity());

        Bundle bundle = getArguments();
        // Without arguments, task_id stays null and the views keep their layout text, so the
        // vehicle number watcher never writes to the database.
        if (bundle != null) {
            // param
            task_id = bundle.getString("task_id");

            // ui
            tvTaskVendorEx.setText(checkString(bundle.getString("task_title")));
            tvTaskPersonEx.setText(checkString(bundle.getString("cust_name")));

            // The underline marks this address as tappable for directions through
            // onAddressClicked.
            tvStoreAddress.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            // Only a value of exactly 1 replaces the store address with checkString(""), whatever
            // ch_store_address holds; any other value shows the Bundle value.
            if (companyConfig.getConfigInt("com_task_stop_switch") == 1) {
                // 暫停任務時，不管分配為怎麼樣，都不顯示連接
                tvStoreAddress.setText(checkString(""));

            } else {
                tvStoreAddress.setText(checkString(bundle.getString("ch_store_address")));
            }

            tvTaskPhoneEx.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvTaskPhoneEx.setText(checkString(bundle.getString("cust_phone")));

            tvTaskReminder.setText(checkString(bundle.getString("task_note")));
            tvTaskTag.setText(checkString(bundle.getString("task_tag")));

            tvMemberLevelName.setText(checkString(bundle.getString("member_level_name")));
            tvCmsLevelName.setText(checkString(bundle.getString("cms_level_name")));
            tvdisabilityLevelName.setText(checkString(bundle.getString("disability_level_name")));

            tvServeAmount.setText(checkString(bundle.getString("serve_amount")));

            tvAddress.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvAddress.setText(checkString(bundle.getString("address")));

            tvBoardingAddress.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvBoardingAddress.setText(checkString(bundle.getString("boarding_address")));

            tvVehicleNumber.setText(checkString(bundle.getString("vehicle_number")));
        }

        // Listeners are attached only after all texts are set, so filling tvVehicleNumber from the
        // Bundle does not trigger a database write.
        setSofrKeyboardListener();
        setTextChangeListener();

        return view;
    }

    @OnClick(R.id.llTaskContentUp)
    public void onllTaskContentUpClicked() {
        if (getParentFragment() instanceof Fragment_CustomerTaskContent) {
            ((Fragment_CustomerTaskContent) getParentFragment()).onTaskContentDownClicked();
        }
    }

    /**
     * Registers two listeners on tvVehicleNumber: one saves each non-empty edit, and the other
     * scrolls to the bottom when the field gains focus.
     */
    public void setTextChangeListener() {
        tvVehicleNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field writes nothing, so the last non-empty number stays stored.
                if (s.length() != 0 && task_id != null) {
                    String vehicle_number = tvVehicleNumber.getText().toString();
                    // The new dispatch_order object carries only the vehicle number, and updateAll
                    // applies it to rows whose task_id equals this fragment's task_id. For
                    // example, typing "12" and then "123" writes twice and leaves "123".
                    dispatch_order tmp = new dispatch_order();
                    tmp.setVehicle_number(vehicle_number);
                    tmp.updateAll("task_id = ?", task_id);
                }
            }
        });

        // 車行編號點選時自動捲動到底部
        tvVehicleNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // The 300 ms sleep runs on a separate thread so the UI thread is not blocked,
                    // and the scroll is then posted back to the UI thread because views may only
                    // be touched there.
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(300);
                                // getActivity() returns null if the fragment is detached during
                                // the sleep, in which case nothing is scrolled.
                                Activity act = getActivity();
                                if (act == null) {
                                    return;
                                }
                                act.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        svCustomerEx.fullScroll(View.FOCUS_DOWN);
                                    }
                                });

                            } catch (InterruptedException e) {
                                // An interrupt during the sleep only logs the stack trace and
                                // skips the scroll.
                                e.printStackTrace();
                            }
                        }
                    };
                    thread.start();
                }
            }
        });
    }

    /**
     * The three address views share this handler, and the clicked view's id picks which text
     * becomes the destination.
     */
    @OnClick({R.id.tvAddress, R.id.tvStoreAddress, R.id.tvBoardingAddress})
    public void onAddressClicked(View view) {
        String query = "";
        switch (view.getId()) {
            case R.id.tvAddress:
                query = tvAddress.getText().toString();
                break;
            case R.id.tvStoreAddress:
                query = tvStoreAddress.getText().toString();
                break;
            case R.id.tvBoardingAddress:
                query = tvBoardingAddress.getText().toString();
                break;
        }
        // The text is appended as-is, so "Main St 5" gives "...maps?saddr=&daddr=Main St
        // 5&directionsmode=driving"; if no case matched, query stays empty.
        String mapurl = "https://www.google.co.in/maps?saddr=&daddr=" + query + "&directionsmode=driving";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mapurl));
        // Setting the package limits the intent to the Google Maps app, so startActivity throws
        // ActivityNotFoundException when that app is absent.
        intent.setPackage("com.google.android.apps.maps");
        try {
            // Nothing starts when the text is empty or equals the public_no_data string, so
            // placeholder text never becomes a map query.
            if (!"".equals(query) && !activity.getString(R.string.public_no_data).equals(query)) {
                startActivity(intent);
            }
        } catch (ActivityNotFoundException ex) {
            // The fallback tries the Play Store market link first and then the web store page if
            // nothing handles market links; the toast is shown after either one.
            try {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.apps.maps"));
                startActivity(i);
            } catch (ActivityNotFoundException ignored) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.maps")));
            }
            AppUtils.Toast(getActivity(), "請下載Google Maps");
        }

    }

    /**
     * Runs on every global layout of root and judges whether the soft keyboard is up from how much
     * of the window lies below the visible frame.
     */
    private void setSofrKeyboardListener() {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                int screenHeight = root.getRootView().getHeight();
                // The gap between the root view's height and the bottom of the visible frame is
                // taken as the keyboard height.
                int keypadHeight = screenHeight - r.bottom;

                // The threshold is 15% of the height. With a 2000 px root view and a visible
                // bottom of 1200, the gap is 800 > 300, so the collapse row is disabled; a bottom
                // of 1900 gives 100, so it is enabled again.
                if (keypadHeight > screenHeight * 0.15) {

                    // 打开键盘
                    llTaskContentUp.setClickable(false);

                } else {

                    // 关闭键盘
                    llTaskContentUp.setClickable(true);
                }
            }
        });
    }
}
