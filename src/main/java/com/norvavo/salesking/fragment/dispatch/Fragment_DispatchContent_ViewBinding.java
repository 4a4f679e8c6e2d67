/*
 * Connects the dispatch content fragment's layout to its fields and click handlers, and can undo
 * that link. The constructor finds each view in the given root by resource id and stores it in the
 * matching fragment field. For each action view it also attaches a listener that forwards the
 * event to a fragment method, and keeps that view in a private field of this object. unbind first
 * clears the fragment's view fields, then detaches and drops each kept listener view. It can run
 * only once per binding, and only after the constructor has completed.
 */
package com.norvavo.salesking.fragment.dispatch;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavanix.multispinnerfilter.MultiSpinnerSearch;
import com.norvavo.salesking.R;
import com.norvavo.salesking.widegts.CustomButton;
import com.norvavo.salesking.widegts.NonScrollListView;

/**
 * One instance serves one fragment and one inflated root view. Each listener created here captures
 * the fragment, so the fragment stays reachable from its views until unbind detaches them.
 */
public class Fragment_DispatchContent_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the binding as already
     * released.
     */
    private Fragment_DispatchContent target;

    /**
     * Each required lookup throws if the id is missing from source, and each cast throws if the
     * view has another type. A layout missing any of these ids therefore fails here instead of
     * leaving a null field. The message strings only name the field or method for that error.
     */
    public Fragment_DispatchContent_ViewBinding(Fragment_DispatchContent target, View source) {
        this.target = target;

        target.rlSubHeader = Utils.findRequiredViewAsType(source, R.id.rlSubHeader, "field 'rlSubHeader'", RelativeLayout.class);
        // The field names and layout ids differ here (tvMsg1 is bound to tvText1, tvMsg2 to
        // tvText2), so renaming one does not rename the other.
        target.tvMsg1 = Utils.findRequiredViewAsType(source, R.id.tvText1, "field 'tvMsg1'", TextView.class);
        target.tvMsg2 = Utils.findRequiredViewAsType(source, R.id.tvText2, "field 'tvMsg2'", TextView.class);
        target.ivSyncData = Utils.findRequiredViewAsType(source, R.id.ivSyncData, "field 'ivSyncData'", ImageView.class);
        target.llDispatchContentBg = Utils.findRequiredViewAsType(source, R.id.llDispatchContentBg, "field 'llDispatchContentBg'", LinearLayout.class);
        target.tvDeviceCategory = Utils.findRequiredViewAsType(source, R.id.tvDeviceCategory, "field 'tvDeviceCategory'", TextView.class);
        target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tvDeviceName, "field 'tvDeviceName'", TextView.class);
        target.tvDeviceModel = Utils.findRequiredViewAsType(source, R.id.tvDeviceModel, "field 'tvDeviceModel'", TextView.class);
        target.tvMachineNumber = Utils.findRequiredViewAsType(source, R.id.tvMachineNumber, "field 'tvMachineNumber'", TextView.class);
        target.tvPropertyNumber = Utils.findRequiredViewAsType(source, R.id.tvPropertyNumber, "field 'tvPropertyNumber'", TextView.class);
        target.tvSaleDate = Utils.findRequiredViewAsType(source, R.id.tvSaleDate, "field 'tvSaleDate'", TextView.class);
        target.tvWarrantyExpireDate = Utils.findRequiredViewAsType(source, R.id.tvWarrantyExpireDate, "field 'tvWarrantyExpireDate'", TextView.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
        // Reused for each view that needs both a field and a listener. It is fetched as a plain
        // View first, so the same reference can be cast for the field, kept for unbind and given
        // the listener.
        View view;
        // The message names both the field and the handler method, because a missing ivAttachPic
        // breaks both.
        view = Utils.findRequiredView(source, R.id.ivAttachPic, "field 'ivAttachPic' and method 'attachmentPic'");
        target.ivAttachPic = Utils.castView(view, R.id.ivAttachPic, "field 'ivAttachPic'", CustomButton.class);
        // Kept so unbind can remove this listener; the fragment's field is cleared separately.
        ivAttachPicClickView = view;
        // The debouncing listener ignores clicks on any debounced view until the main thread has
        // processed a posted re-enable. A quick double tap therefore calls attachmentPic once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.attachmentPic(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivAttachVideo, "field 'ivAttachVideo' and method 'attachmentVideo'");
        target.ivAttachVideo = Utils.castView(view, R.id.ivAttachVideo, "field 'ivAttachVideo'", CustomButton.class);
        ivAttachVideoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.attachmentVideo(v);
            }
        });
        // The malfunction type picker is stored as a field only; no listener is attached to it
        // here.
        target.openMalfunctionTypeDialog = Utils.findRequiredViewAsType(source, R.id.openMalfunctionTypeDialog, "field 'openMalfunctionTypeDialog'", MultiSpinnerSearch.class);
        target.etMalfunctionReason = Utils.findRequiredViewAsType(source, R.id.etMalfunctionReason, "field 'etMalfunctionReason'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ivEnvPic, "field 'ivEnvPic' and method 'takeEnvPic'");
        target.ivEnvPic = Utils.castView(view, R.id.ivEnvPic, "field 'ivEnvPic'", ImageView.class);
        ivEnvPicClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.takeEnvPic(v);
            }
        });
        // The preview views for the environment, old machine and new machine pictures each get
        // their own handler. These are separate from the capture handlers bound to ivEnvPic,
        // ivMachineOldPic and ivMachineNewPic.
        view = Utils.findRequiredView(source, R.id.ivPreviewEnvPic, "field 'ivPreviewEnvPic' and method 'takePreviewEnvPic'");
        target.ivPreviewEnvPic = Utils.castView(view, R.id.ivPreviewEnvPic, "field 'ivPreviewEnvPic'", ImageView.class);
        ivPreviewEnvPicClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.takePreviewEnvPic(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivPreviewMachineOldPic, "field 'ivPreviewMachineOldPic' and method 'takePreviewMachineOldPic'");
        target.ivPreviewMachineOldPic = Utils.castView(view, R.id.ivPreviewMachineOldPic, "field 'ivPreviewMachineOldPic'", ImageView.class);
        ivPreviewMachineOldPicClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.takePreviewMachineOldPic(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivPreviewMachineNewPic, "field 'ivPreviewMachineNewPic' and method 'takePreviewMachineNewPic'");
        target.ivPreviewMachineNewPic = Utils.castView(view, R.id.ivPreviewMachineNewPic, "field 'ivPreviewMachineNewPic'", ImageView.class);
        ivPreviewMachineNewPicClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.takePreviewMachineNewPic(v);
            }
        });
        target.openServiceTypeDialog = Utils.findRequiredViewAsType(source, R.id.openServiceTypeDialog, "field 'openServiceTypeDialog'", MultiSpinnerSearch.class);
        target.etServiceContent = Utils.findRequiredViewAsType(source, R.id.etServiceContent, "field 'etServiceContent'", EditText.class);
        target.openServiceFormDialog = Utils.findRequiredViewAsType(source, R.id.openServiceFormDialog, "field 'openServiceFormDialog'", MultiSpinnerSearch.class);
        // The task list uses an item-click listener rather than a click listener. The view is cast
        // to AdapterView, and the handler receives the parent, the tapped row view, the position
        // and the row id. Unlike the button handlers, this one is not debounced.
        view = Utils.findRequiredView(source, R.id.lvTaskContent, "field 'lvTaskContent' and method 'OnItemClick'");
        target.lvTaskContent = Utils.castView(view, R.id.lvTaskContent, "field 'lvTaskContent'", NonScrollListView.class);
        lvTaskContentClickView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long rowId) {
                target.OnItemClick(parent, itemView, position, rowId);
            }
        });
        // Both payment buttons call the same payment method, so that method must tell them apart
        // from the view it receives, for example by its id.
        view = Utils.findRequiredView(source, R.id.btnNeedPayment, "field 'btnNeedPayment' and method 'payment'");
        target.btnNeedPayment = Utils.castView(view, R.id.btnNeedPayment, "field 'btnNeedPayment'", CustomButton.class);
        btnNeedPaymentClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.payment(v);
            }
        });
        // Same handler as btnNeedPayment; only the view passed in differs.
        view = Utils.findRequiredView(source, R.id.btnNotPayment, "field 'btnNotPayment' and method 'payment'");
        target.btnNotPayment = Utils.castView(view, R.id.btnNotPayment, "field 'btnNotPayment'", CustomButton.class);
        btnNotPaymentClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.payment(v);
            }
        });
        target.chargeNote = Utils.findRequiredViewAsType(source, R.id.chargeNote, "field 'chargeNote'", EditText.class);
        target.dispatchRemark = Utils.findRequiredViewAsType(source, R.id.dispatchRemark, "field 'dispatchRemark'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ivComponentRecord, "field 'ivComponentRecord' and method 'toComponentRecord'");
        target.ivComponentRecord = Utils.castView(view, R.id.ivComponentRecord, "field 'ivComponentRecord'", ImageView.class);
        ivComponentRecordClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toComponentRecord(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnUseComponent, "field 'btnUseComponent' and method 'getComponent'");
        target.btnUseComponent = Utils.castView(view, R.id.btnUseComponent, "field 'btnUseComponent'", CustomButton.class);
        btnUseComponentClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getComponent(v);
            }
        });
        // The six switch rows map in order to item_switch_1 through item_switch_6; each field
        // number matches its id number.
        target.llItemSwitch1 = Utils.findRequiredViewAsType(source, R.id.item_switch_1, "field 'llItemSwitch1'", LinearLayout.class);
        target.llItemSwitch2 = Utils.findRequiredViewAsType(source, R.id.item_switch_2, "field 'llItemSwitch2'", LinearLayout.class);
        target.llItemSwitch3 = Utils.findRequiredViewAsType(source, R.id.item_switch_3, "field 'llItemSwitch3'", LinearLayout.class);
        target.llItemSwitch4 = Utils.findRequiredViewAsType(source, R.id.item_switch_4, "field 'llItemSwitch4'", LinearLayout.class);
        target.llItemSwitch5 = Utils.findRequiredViewAsType(source, R.id.item_switch_5, "field 'llItemSwitch5'", LinearLayout.class);
        target.llItemSwitch6 = Utils.findRequiredViewAsType(source, R.id.item_switch_6, "field 'llItemSwitch6'", LinearLayout.class);
        // The confirm and cancel buttons go to separate handlers, punckOk and onCancelDone.
        view = Utils.findRequiredView(source, R.id.btnConfirmDone, "field 'btnConfirmDone' and method 'punckOk'");
        target.btnConfirmDone = Utils.castView(view, R.id.btnConfirmDone, "field 'btnConfirmDone'", CustomButton.class);
        btnConfirmDoneClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.punckOk(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCancelDone, "field 'btnCancelDone' and method 'onCancelDone'");
        target.btnCancelDone = Utils.castView(view, R.id.btnCancelDone, "field 'btnCancelDone'", CustomButton.class);
        btnCancelDoneClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelDone(v);
            }
        });
        // These two views get a listener but no fragment field. The reference kept here is the
        // only one unbind can use to detach their listeners.
        view = Utils.findRequiredView(source, R.id.ivMachineOldPic, "method 'takeMachineOldPic'");
        ivMachineOldPicClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.takeMachineOldPic(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivMachineNewPic, "method 'takeMachineNewPic'");
        ivMachineNewPicClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.takeMachineNewPic(v);
            }
        });
    }

    /**
     * Reads the target and nulls it before anything else, so a second call throws instead of
     * touching released views. Every kept listener view is assumed non-null, which holds only if
     * the constructor finished without throwing.
     */
    @Override
    public void unbind() {
        Fragment_DispatchContent target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these lines every bound view field on the fragment is null. Fragment code that
        // runs later and uses them unchecked, such as a delayed callback, would throw a
        // NullPointerException.
        target.rlSubHeader = null;
        target.tvMsg1 = null;
        target.tvMsg2 = null;
        target.ivSyncData = null;
        target.llDispatchContentBg = null;
        target.tvDeviceCategory = null;
        target.tvDeviceName = null;
        target.tvDeviceModel = null;
        target.tvMachineNumber = null;
        target.tvPropertyNumber = null;
        target.tvSaleDate = null;
        target.tvWarrantyExpireDate = null;
        target.tvReason = null;
        target.ivAttachPic = null;
        target.ivAttachVideo = null;
        target.openMalfunctionTypeDialog = null;
        target.etMalfunctionReason = null;
        target.ivEnvPic = null;
        target.ivPreviewEnvPic = null;
        target.ivPreviewMachineOldPic = null;
        target.ivPreviewMachineNewPic = null;
        target.openServiceTypeDialog = null;
        target.etServiceContent = null;
        target.openServiceFormDialog = null;
        target.lvTaskContent = null;
        target.btnNeedPayment = null;
        target.btnNotPayment = null;
        target.chargeNote = null;
        target.dispatchRemark = null;
        target.ivComponentRecord = null;
        target.btnUseComponent = null;
        target.llItemSwitch1 = null;
        target.llItemSwitch2 = null;
        target.llItemSwitch3 = null;
        target.llItemSwitch4 = null;
        target.llItemSwitch5 = null;
        target.llItemSwitch6 = null;
        target.btnConfirmDone = null;
        target.btnCancelDone = null;

        // Removing each listener breaks the reference from the view to its anonymous listener,
        // which holds the fragment.
        ivAttachPicClickView.setOnClickListener(null);
        ivAttachPicClickView = null;
        ivAttachVideoClickView.setOnClickListener(null);
        ivAttachVideoClickView = null;
        ivEnvPicClickView.setOnClickListener(null);
        ivEnvPicClickView = null;
        ivPreviewEnvPicClickView.setOnClickListener(null);
        ivPreviewEnvPicClickView = null;
        ivPreviewMachineOldPicClickView.setOnClickListener(null);
        ivPreviewMachineOldPicClickView = null;
        ivPreviewMachineNewPicClickView.setOnClickListener(null);
        ivPreviewMachineNewPicClickView = null;
        ((AdapterView<?>) lvTaskContentClickView).setOnItemClickListener(null);
        lvTaskContentClickView = null;
        btnNeedPaymentClickView.setOnClickListener(null);
        btnNeedPaymentClickView = null;
        btnNotPaymentClickView.setOnClickListener(null);
        btnNotPaymentClickView = null;
        ivComponentRecordClickView.setOnClickListener(null);
        ivComponentRecordClickView = null;
        btnUseComponentClickView.setOnClickListener(null);
        btnUseComponentClickView = null;
        btnConfirmDoneClickView.setOnClickListener(null);
        btnConfirmDoneClickView = null;
        btnCancelDoneClickView.setOnClickListener(null);
        btnCancelDoneClickView = null;
        // The two listener-only views are released only here, since the fragment has no field for
        // them.
        ivMachineOldPicClickView.setOnClickListener(null);
        ivMachineOldPicClickView = null;
        ivMachineNewPicClickView.setOnClickListener(null);
        ivMachineNewPicClickView = null;
    }

    /**
     * Listener views in the order they were bound. Each is set in the constructor and nulled in
     * unbind, and nothing else reads them.
     */
    private View ivAttachPicClickView;
    private View ivAttachVideoClickView;
    private View ivEnvPicClickView;
    private View ivPreviewEnvPicClickView;
    private View ivPreviewMachineOldPicClickView;
    private View ivPreviewMachineNewPicClickView;
    private View lvTaskContentClickView;
    private View btnNeedPaymentClickView;
    private View btnNotPaymentClickView;
    private View ivComponentRecordClickView;
    private View btnUseComponentClickView;
    private View btnConfirmDoneClickView;
    private View btnCancelDoneClickView;
    private View ivMachineOldPicClickView;
    private View ivMachineNewPicClickView;
}
