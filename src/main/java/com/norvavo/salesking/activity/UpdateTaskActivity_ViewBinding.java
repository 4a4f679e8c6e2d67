/*
 * Connects UpdateTaskActivity's view fields and handler methods to the views of its layout using
 * Butter Knife's helpers. The constructor looks up each view by resource id, casts it to the
 * field's type and stores it on the activity. For views that react to input, it also installs a
 * listener that forwards to an activity method. Views that carry listeners are kept in this object
 * as well, so unbind can detach those listeners later. Construction must run once the layout is in
 * place, and unbind at most once, after which the activity's view fields are null.
 */
package com.norvavo.salesking.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavanix.multispinnerfilter.MultiAVMCauseSearch;
import com.quavanix.multispinnerfilter.MultiSpinnerSearch;
import com.google.android.material.textfield.TextInputLayout;
import com.norvavo.salesking.R;
import com.norvavo.salesking.widegts.CustomButton;
import com.norvavo.salesking.widegts.NonScrollListView;

/**
 * Implements Unbinder; its single unbind method reverses everything the constructor sets up on the
 * target and on the listening views.
 */
public class UpdateTaskActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind, and that non-null value is what marks the
     * binding as still live.
     */
    private UpdateTaskActivity target;

    /**
     * Each view that gets a listener is also kept here because unbind nulls the activity's fields
     * first and still needs these references to detach the listeners afterwards.
     */
    private View viewEtMission;
    private View viewEtContact;
    private View viewBtnCancel;
    private View viewIvBack;
    private View viewLvTaskContent;
    private View viewEtVisitTime;
    /**
     * The visit time watcher instance is kept so that exactly this object can be passed to
     * removeTextChangedListener; removing any other instance would leave this one attached.
     */
    private TextWatcher viewEtVisitTimeTextWatcher;
    private View viewEtProjectName;
    private View viewEtVendor;
    private View viewEtChannel;
    private View viewEtStore;
    private View viewEtStartCalender;
    private View viewEtBusinessTrip;
    private View viewEtTaskTitle;
    private View viewBtnOk;

    public UpdateTaskActivity_ViewBinding(UpdateTaskActivity target) {
        // Searches from the window's decor view, so every id must exist somewhere in the
        // activity's content; if setContentView has not run yet, the first required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Target is final so the anonymous listeners below can capture it; each listener therefore
     * keeps the activity reachable from its view until unbind removes it.
     */
    public UpdateTaskActivity_ViewBinding(final UpdateTaskActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, quoting this description, if the id is
        // absent from source, so a layout lacking any one of these ids aborts the whole binding.
        view = Utils.findRequiredView(source, R.id.i_titl_msg_bar_ivBack, "field 'ivBack' and method 'onBackClick'");
        // castView reports a wrong view class as IllegalStateException naming the field, rather
        // than letting a bare ClassCastException escape.
        target.ivBack = Utils.castView(view, R.id.i_titl_msg_bar_ivBack, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // DebouncingOnClickListener ignores a click that arrives before its queued re-enable has
        // run on the main thread, and that gate is shared by every debounced listener, so
        // near-simultaneous taps on two bound views reach only one handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
        // Views without a listener are looked up and cast in one call and are not kept in this
        // object, because unbind only has to null the activity's field for them.
        target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.ivMsgIcon, "field 'ivTitleIcon'", ImageView.class);
        target.ivComLogo = Utils.findRequiredViewAsType(source, R.id.ivComLogo, "field 'ivComLogo'", ImageView.class);
        target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
        target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
        target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
        target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
        target.llNewTaskBg = Utils.findRequiredViewAsType(source, R.id.llNewTaskBg, "field 'llNewTaskBg'", LinearLayout.class);
        target.rlFooter = Utils.findRequiredViewAsType(source, R.id.rlFooter, "field 'rlFooter'", RelativeLayout.class);
        target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
        target.ivSyncData = Utils.findRequiredViewAsType(source, R.id.ivSyncData, "field 'ivSyncData'", ImageView.class);
        target.tvVer = Utils.findRequiredViewAsType(source, R.id.tvVer, "field 'tvVer'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
        target.llChannel = Utils.findRequiredViewAsType(source, R.id.llChannel, "field 'llChannel'", LinearLayout.class);
        // Channel, store and contact all forward to the same onViewClicked with the clicked view,
        // so that method has to tell them apart, for example by v.getId().
        view = Utils.findRequiredView(source, R.id.etChannel, "field 'etChannel' and method 'onViewClicked'");
        target.etChannel = Utils.castView(view, R.id.etChannel, "field 'etChannel'", EditText.class);
        viewEtChannel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.etStore, "field 'etStore' and method 'onViewClicked'");
        target.etStore = Utils.castView(view, R.id.etStore, "field 'etStore'", EditText.class);
        viewEtStore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.etContact, "field 'etContact' and method 'onViewClicked'");
        target.etContact = Utils.castView(view, R.id.etContact, "field 'etContact'", EditText.class);
        viewEtContact = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llAddress = Utils.findRequiredViewAsType(source, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
        // The start date field gets its own handler, ClickStartCalender, while the two calendar
        // spinners bound nearby receive no listener here.
        view = Utils.findRequiredView(source, R.id.etStartCalender, "field 'etStartCalender' and method 'ClickStartCalender'");
        target.etStartCalender = Utils.castView(view, R.id.etStartCalender, "field 'etStartCalender'", EditText.class);
        viewEtStartCalender = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ClickStartCalender(v);
            }
        });
        target.spStartCalender = Utils.findRequiredViewAsType(source, R.id.spStartCalender, "field 'spStartCalender'", Spinner.class);
        target.llEndTime = Utils.findRequiredViewAsType(source, R.id.llEndTime, "field 'llEndTime'", LinearLayout.class);
        target.spEndCalender = Utils.findRequiredViewAsType(source, R.id.spEndCalender, "field 'spEndCalender'", Spinner.class);
        // Task title taps go to onTaskTitleClick, which receives the title field itself as its
        // argument.
        view = Utils.findRequiredView(source, R.id.etTaskTitle, "field 'etTaskTitle' and method 'onTaskTitleClick'");
        target.etTaskTitle = Utils.castView(view, R.id.etTaskTitle, "field 'etTaskTitle'", EditText.class);
        viewEtTaskTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTaskTitleClick(v);
            }
        });
        target.llAvmStatus = Utils.findRequiredViewAsType(source, R.id.llAvmStatus, "field 'llAvmStatus'", LinearLayout.class);
        // The status, product, value subject, process data, tag and category pickers are bound as
        // MultiSpinnerSearch and the cause picker as MultiAVMCauseSearch; the activity's field
        // types must accept these classes, and none of them gets a listener here.
        target.etAvmStatus = Utils.findRequiredViewAsType(source, R.id.etAvmStatus, "field 'etAvmStatus'", MultiSpinnerSearch.class);
        target.llAvmAmount = Utils.findRequiredViewAsType(source, R.id.llAvmAmount, "field 'llAvmAmount'", LinearLayout.class);
        target.etAvmAmount = Utils.findRequiredViewAsType(source, R.id.etAvmAmount, "field 'etAvmAmount'", EditText.class);
        target.llProduct = Utils.findRequiredViewAsType(source, R.id.llProduct, "field 'llProduct'", LinearLayout.class);
        target.spProduct = Utils.findRequiredViewAsType(source, R.id.spProduct, "field 'spProduct'", MultiSpinnerSearch.class);
        target.llBusinessTrip = Utils.findRequiredViewAsType(source, R.id.llBusinessTrip, "field 'llBusinessTrip'", LinearLayout.class);
        // Business trip, project name, mission and vendor share the single onClick handler, the
        // same arrangement as onViewClicked above but through a separate method.
        view = Utils.findRequiredView(source, R.id.etBusinessTrip, "field 'etBusinessTrip' and method 'onClick'");
        target.etBusinessTrip = Utils.castView(view, R.id.etBusinessTrip, "field 'etBusinessTrip'", EditText.class);
        viewEtBusinessTrip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llProject = Utils.findRequiredViewAsType(source, R.id.llProject, "field 'llProject'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.etProjectName, "field 'etProjectName' and method 'onClick'");
        target.etProjectName = Utils.castView(view, R.id.etProjectName, "field 'etProjectName'", EditText.class);
        viewEtProjectName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llMission = Utils.findRequiredViewAsType(source, R.id.llMission, "field 'llMission'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.etMission, "field 'etMission' and method 'onClick'");
        target.etMission = Utils.castView(view, R.id.etMission, "field 'etMission'", EditText.class);
        viewEtMission = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llVisitTime = Utils.findRequiredViewAsType(source, R.id.llVisitTime, "field 'llVisitTime'", LinearLayout.class);
        target.llAvmCause = Utils.findRequiredViewAsType(source, R.id.llAvmCause, "field 'llAvmCause'", LinearLayout.class);
        target.etAvmCause = Utils.findRequiredViewAsType(source, R.id.etAvmCause, "field 'etAvmCause'", MultiAVMCauseSearch.class);
        target.llResponsibilityUnit = Utils.findRequiredViewAsType(source, R.id.llResponsibilityUnit, "field 'llResponsibilityUnit'", LinearLayout.class);
        target.etResponsibilityUnit = Utils.findRequiredViewAsType(source, R.id.etResponsibilityUnit, "field 'etResponsibilityUnit'", EditText.class);
        target.tvVisitTime = Utils.findRequiredViewAsType(source, R.id.tvVisitTime, "field 'tvVisitTime'", TextView.class);
        target.tilVisitTime = Utils.findRequiredViewAsType(source, R.id.tilVisitTime, "field 'tilVisitTime'", TextInputLayout.class);
        // Visit time is the only field bound to a text watcher instead of a click listener.
        view = Utils.findRequiredView(source, R.id.etVisitTime, "field 'etVisitTime' and method 'visitTimeOnTextChanged'");
        target.etVisitTime = Utils.castView(view, R.id.etVisitTime, "field 'etVisitTime'", EditText.class);
        viewEtVisitTime = view;
        // Only onTextChanged forwards; the other two callbacks are empty. The watcher is not
        // debounced, so visitTimeOnTextChanged runs on every change, including text set from code:
        // typing 1 then 2 calls it twice, first with "1" and then with "12".
        viewEtVisitTimeTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.visitTimeOnTextChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(viewEtVisitTimeTextWatcher);
        // The process data picker keeps the field name openProcDatasDialog but is a
        // MultiSpinnerSearch view found in the layout, not a dialog created here.
        target.openProcDatasDialog = Utils.findRequiredViewAsType(source, R.id.openProcDatasDialog, "field 'openProcDatasDialog'", MultiSpinnerSearch.class);
        target.llAvmValSubj = Utils.findRequiredViewAsType(source, R.id.llAvmValSubj, "field 'llAvmValSubj'", LinearLayout.class);
        target.spAvmValSubj = Utils.findRequiredViewAsType(source, R.id.spAvmValSubj, "field 'spAvmValSubj'", MultiSpinnerSearch.class);
        target.etNote = Utils.findRequiredViewAsType(source, R.id.etNote, "field 'etNote'", EditText.class);
        target.llVendor = Utils.findRequiredViewAsType(source, R.id.llVendor, "field 'llVendor'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.etVendor, "field 'etVendor' and method 'onClick'");
        target.etVendor = Utils.castView(view, R.id.etVendor, "field 'etVendor'", EditText.class);
        viewEtVendor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llTag = Utils.findRequiredViewAsType(source, R.id.llTag, "field 'llTag'", LinearLayout.class);
        target.TaskTagDialog = Utils.findRequiredViewAsType(source, R.id.TaskTagDialog, "field 'TaskTagDialog'", MultiSpinnerSearch.class);
        // The task content list takes an item click listener rather than a click listener, so
        // OnItemClick receives parent, item view, position and row id, and since it is not
        // debounced, each tap on a row reaches it.
        view = Utils.findRequiredView(source, R.id.lvTaskContent, "field 'lvTaskContent' and method 'OnItemClick'");
        target.lvTaskContent = Utils.castView(view, R.id.lvTaskContent, "field 'lvTaskContent'", NonScrollListView.class);
        viewLvTaskContent = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                target.OnItemClick(parent, itemView, position, id);
            }
        });
        // The field llTaskTitle is filled from the id update_task_llTaskTitle, so a rename of that
        // id in the layout must be matched here.
        target.llTaskTitle = Utils.findRequiredViewAsType(source, R.id.update_task_llTaskTitle, "field 'llTaskTitle'", LinearLayout.class);
        // Cancel and OK are CustomButton views whose handlers each receive the pressed button as
        // v, and both pass through the shared debounce gate described above.
        view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'Cancel'");
        target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", CustomButton.class);
        viewBtnCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Cancel(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'TaskOk'");
        target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", CustomButton.class);
        viewBtnOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.TaskOk(v);
            }
        });
        // The final lookups fill the category picker and two labels; like the other plain lookups
        // they need no cleanup beyond nulling the field.
        target.llCategory = Utils.findRequiredViewAsType(source, R.id.llCategory, "field 'llCategory'", LinearLayout.class);
        target.etCategory = Utils.findRequiredViewAsType(source, R.id.etCategory, "field 'etCategory'", MultiSpinnerSearch.class);
        target.txProduct = Utils.findRequiredViewAsType(source, R.id.txProduct, "field 'txProduct'", TextView.class);
        target.txProject = Utils.findRequiredViewAsType(source, R.id.txProject, "field 'txProject'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reading target into a local first lets the method clear this.target before the long
        // nulling sequence, so any later call fails at the null check.
        UpdateTaskActivity target = this.target;
        // A second unbind on the same binding throws IllegalStateException, so callers must invoke
        // it exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every activity field set by the constructor is nulled, including those with listeners,
        // so the activity must not touch these views after unbind.
        target.ivBack = null;
        target.ivTitleIcon = null;
        target.ivComLogo = null;
        target.rlHeader = null;
        target.tvHeader = null;
        target.rlSubHeader = null;
        target.tvMsgText = null;
        target.llNewTaskBg = null;
        target.rlFooter = null;
        target.tvBottom = null;
        target.ivSyncData = null;
        target.tvVer = null;
        target.tvRight = null;
        target.tvLeft = null;
        target.llChannel = null;
        target.etChannel = null;
        target.etStore = null;
        target.etContact = null;
        target.llAddress = null;
        target.etAddress = null;
        target.etStartCalender = null;
        target.spStartCalender = null;
        target.llEndTime = null;
        target.spEndCalender = null;
        target.etTaskTitle = null;
        target.llAvmStatus = null;
        target.etAvmStatus = null;
        target.llAvmAmount = null;
        target.etAvmAmount = null;
        target.llProduct = null;
        target.spProduct = null;
        target.llBusinessTrip = null;
        target.etBusinessTrip = null;
        target.llProject = null;
        target.etProjectName = null;
        target.llMission = null;
        target.etMission = null;
        target.llVisitTime = null;
        target.llAvmCause = null;
        target.etAvmCause = null;
        target.llResponsibilityUnit = null;
        target.etResponsibilityUnit = null;
        target.tvVisitTime = null;
        target.tilVisitTime = null;
        target.etVisitTime = null;
        target.openProcDatasDialog = null;
        target.llAvmValSubj = null;
        target.spAvmValSubj = null;
        target.etNote = null;
        target.llVendor = null;
        target.etVendor = null;
        target.llTag = null;
        target.TaskTagDialog = null;
        target.lvTaskContent = null;
        target.llTaskTitle = null;
        target.btnCancel = null;
        target.btnOk = null;
        target.llCategory = null;
        target.etCategory = null;
        target.txProduct = null;
        target.txProject = null;

        // Listeners are removed through the saved references because the activity fields are
        // already null here; each removal drops an anonymous listener and with it the captured
        // activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewEtChannel.setOnClickListener(null);
        viewEtChannel = null;
        viewEtStore.setOnClickListener(null);
        viewEtStore = null;
        viewEtContact.setOnClickListener(null);
        viewEtContact = null;
        viewEtStartCalender.setOnClickListener(null);
        viewEtStartCalender = null;
        viewEtTaskTitle.setOnClickListener(null);
        viewEtTaskTitle = null;
        viewEtBusinessTrip.setOnClickListener(null);
        viewEtBusinessTrip = null;
        viewEtProjectName.setOnClickListener(null);
        viewEtProjectName = null;
        viewEtMission.setOnClickListener(null);
        viewEtMission = null;
        ((TextView) viewEtVisitTime).removeTextChangedListener(viewEtVisitTimeTextWatcher);
        // The watcher was removed from the field just above before this reference is dropped;
        // clearing the reference alone would leave it attached and still forwarding to the
        // activity.
        viewEtVisitTimeTextWatcher = null;
        viewEtVisitTime = null;
        viewEtVendor.setOnClickListener(null);
        viewEtVendor = null;
        ((AdapterView<?>) viewLvTaskContent).setOnItemClickListener(null);
        // After setOnItemClickListener receives null, taps on list rows reach no handler from this
        // class.
        viewLvTaskContent = null;
        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
        // After this last removal, no view bound here keeps the activity reachable through a
        // listener set by this class.
        viewBtnOk.setOnClickListener(null);
        viewBtnOk = null;
    }
}
