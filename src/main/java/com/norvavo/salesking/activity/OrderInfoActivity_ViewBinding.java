/*
 * Connects OrderInfoActivity's fields to the views of its layout and routes that screen's taps and
 * selections to the activity's handler methods, using ButterKnife helpers. The two-argument
 * constructor does every lookup against one root view and stores each found view in the matching
 * activity field. For each interactive view it also keeps its own reference, so unbind can detach
 * the listener later. Every listener holds the activity, so unbind should run once when the screen
 * goes away; a second call throws.
 */
package com.norvavo.salesking.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;
import com.norvavo.salesking.widegts.CustomButton;

public class OrderInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. unbind sets this to null and uses that null to detect a
     * repeated call.
     */
    private OrderInfoActivity target;

    /**
     * Views are kept here apart from the activity's fields so unbind can still reach them to clear
     * their listeners after those fields are nulled.
     */
    private View viewBtnSerch;

    private View viewEtChannel;

    private View viewEtStore;

    private View viewEtStatus;

    private View viewBtnOrderAdd;

    private View viewListvOrderInfoList;

    /**
     * ivSyncData has no activity field, so this reference is the only handle unbind has on it.
     */
    private View viewIvSyncData;

    /**
     * Uses the window's decor view as the lookup root, so ids are searched across the whole
     * window; the content view must already be set or the lookups below fail.
     */
    public OrderInfoActivity_ViewBinding(OrderInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call throws IllegalStateException naming the field when the id is absent
     * from source. The cast variants also throw if the view has another class, so a layout change
     * that drops or retypes one of these views fails here at bind time instead of later.
     */
    public OrderInfoActivity_ViewBinding(final OrderInfoActivity target, View source) {
        this.target = target;

        View view;
        target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
        target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
        target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
        target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
        target.llOrderBg = Utils.findRequiredViewAsType(source, R.id.llOrderBg, "field 'llOrderBg'", LinearLayout.class);
        target.rlFooter = Utils.findRequiredViewAsType(source, R.id.rlFooter, "field 'rlFooter'", RelativeLayout.class);
        target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
        target.tvVer = Utils.findRequiredViewAsType(source, R.id.tvVer, "field 'tvVer'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
        // The field ivTitleIcon is filled from the view with id ivMsgIcon; renaming either side
        // must keep this pairing.
        target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.ivMsgIcon, "field 'ivTitleIcon'", ImageView.class);
        target.ivComLogo = Utils.findRequiredViewAsType(source, R.id.ivComLogo, "field 'ivComLogo'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btnSerch, "field 'btnSerch' and method 'onClicks'");
        target.btnSerch = Utils.castView(view, R.id.btnSerch, "field 'btnSerch'", CustomButton.class);
        viewBtnSerch = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until the main
        // thread has handled the first one, so a fast double tap calls onClicks once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        // The channel and store fields both send clicks to the same onClick handler, which
        // receives the tapped view so it can tell the two apart.
        view = Utils.findRequiredView(source, R.id.etChannel, "field 'etChannel' and method 'onClick'");
        target.etChannel = Utils.castView(view, R.id.etChannel, "field 'etChannel'", EditText.class);
        viewEtChannel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.etStore, "field 'etStore' and method 'onClick'");
        target.etStore = Utils.castView(view, R.id.etStore, "field 'etStore'", EditText.class);
        viewEtStore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Selections on the status Spinner reach onItemSelected with only the position; the item
        // view and row id are dropped, and losing the selection calls nothing.
        view = Utils.findRequiredView(source, R.id.etStatus, "field 'etStatus' and method 'onItemSelected'");
        target.etStatus = Utils.castView(view, R.id.etStatus, "field 'etStatus'", Spinner.class);
        viewEtStatus = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                target.onItemSelected(position);
            }
        });
        // The add button calls OrderAdd and passes the tapped view.
        view = Utils.findRequiredView(source, R.id.btnOrderAdd, "field 'btnOrderAdd' and method 'OrderAdd'");
        target.btnOrderAdd = Utils.castView(view, R.id.btnOrderAdd, "field 'btnOrderAdd'", CustomButton.class);
        viewBtnOrderAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OrderAdd(v);
            }
        });
        target.tvNoSearch = Utils.findRequiredViewAsType(source, R.id.tvNoSearch, "field 'tvNoSearch'", TextView.class);
        // Row taps on the order list pass only the row position to OnItemClick. This listener is a
        // plain item listener, so it gets no debouncing.
        view = Utils.findRequiredView(source, R.id.listvOrderInfoList, "field 'listvOrderInfoList' and method 'OnItemClick'");
        target.listvOrderInfoList = Utils.castView(view, R.id.listvOrderInfoList, "field 'listvOrderInfoList'", ListView.class);
        viewListvOrderInfoList = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                target.OnItemClick(position);
            }
        });
        // The sync icon is looked up only for its click; no activity field receives it.
        view = Utils.findRequiredView(source, R.id.ivSyncData, "method 'onSyncClicked'");
        viewIvSyncData = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSyncClicked();
            }
        });
    }

    /**
     * Clears target first so a second call fails with IllegalStateException. It then nulls every
     * bound field and removes the listeners that capture the activity, so these views no longer
     * keep it reachable.
     */
    @Override
    public void unbind() {
        OrderInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlHeader = null;
        target.tvHeader = null;
        target.rlSubHeader = null;
        target.tvMsgText = null;
        target.llOrderBg = null;
        target.rlFooter = null;
        target.tvBottom = null;
        target.tvVer = null;
        target.tvRight = null;
        target.tvLeft = null;
        target.ivTitleIcon = null;
        target.ivComLogo = null;
        target.btnSerch = null;
        target.etChannel = null;
        target.etStore = null;
        target.etStatus = null;
        target.btnOrderAdd = null;
        target.tvNoSearch = null;
        target.listvOrderInfoList = null;

        // Listeners are removed through the references kept in this class, because the activity
        // fields were already nulled above.
        viewBtnSerch.setOnClickListener(null);
        viewBtnSerch = null;
        viewEtChannel.setOnClickListener(null);
        viewEtChannel = null;
        viewEtStore.setOnClickListener(null);
        viewEtStore = null;
        ((AdapterView<?>) viewEtStatus).setOnItemSelectedListener(null);
        viewEtStatus = null;
        viewBtnOrderAdd.setOnClickListener(null);
        viewBtnOrderAdd = null;
        ((AdapterView<?>) viewListvOrderInfoList).setOnItemClickListener(null);
        viewListvOrderInfoList = null;
        viewIvSyncData.setOnClickListener(null);
        viewIvSyncData = null;
    }
}
