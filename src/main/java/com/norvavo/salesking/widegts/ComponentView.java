/*
 * Builds one part row of the parts-use screen and keeps the hosting activity's totals current. The
 * constructor fills the picker from the given part list and preselects componentId. After that,
 * each pick, scan match, quantity edit or use-box toggle updates ComponentId, ComponentPrice or
 * the subtotal and calls culComponentAmount on the activity. Scanning, photo taking and photo
 * preview all start screens through the activity, so their results come back to the activity and
 * not to this view. The picker rows are built index for index from the part list, and selections
 * are mapped back by that index.
 */
package com.norvavo.salesking.widegts;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.integration.android.IntentIntegrator;
import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.DispatchAlbumsPreviewActivity;
import com.norvavo.salesking.activity.DispatchComponentActivity;
import com.norvavo.salesking.activity.PhotoManagerActivity;
import com.norvavo.salesking.activity.PhotoSelectActivity;
import com.norvavo.salesking.activity.ProductTraceabilityActivity;
import com.norvavo.salesking.database.table.component;
import com.norvavo.salesking.sharedpreferences.Dispatch;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.FormUtil;
import com.quavanix.multispinnerfilter.KeyPairBoolData;
import com.quavanix.multispinnerfilter.MultiSpinnerSearch;
import com.quavanix.multispinnerfilter.SpinnerListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One row of the parts-use record (DispatchComponentActivity): the part, picked by name or by a
 * scanned barcode, its quantity and subtotal (price times quantity), whether it was used now or is
 * to be confirmed, and the photos of the part before and after the repair. Every change makes the
 * activity recompute its totals.
 */
public class ComponentView extends LinearLayout {

    @BindView(R.id.etComponentCode)
    EditText etComponentCode;
    @BindView(R.id.openComponentNameDialog)
    MultiSpinnerSearch openComponentNameDialog;
    @BindView(R.id.etComponentAmount)
    EditText etComponentAmount;
    @BindView(R.id.ivPreviewComponentUseOldImg)
    ImageView ivPreviewComponentUseOldImg;
    @BindView(R.id.ivPreviewComponentUseNewImg)
    ImageView ivPreviewComponentUseNewImg;
    @BindView(R.id.cbComponentNowUse)
    CheckBox cbComponentNowUse;
    @BindView(R.id.cbToBeDetermined)
    CheckBox cbToBeDetermined;
    @BindView(R.id.tvPriceSubtotal)
    TextView tvPriceSubtotal;
    @BindView(R.id.btnDelComponent)
    CustomButton btnDelComponent;

    /** Row index; photos taken here are stored under it as "component_view_index". */
    public int ComponentViewId;
    /**
     * Id of the picked part. The picker resets it to 0 before it applies a new choice, so it stays
     * 0 when nothing is chosen.
     */
    public int ComponentId;
    /**
     * Unit price of the picked part. The subtotal is this value times the typed quantity.
     */
    public int ComponentPrice;

    private final DispatchComponentActivity mContext;
    private final int dispatchId;
    /**
     * Parts offered in this row. Index i in listComponent and in closeComponent is part i here,
     * and both SetProductCode and the picker listener depend on this.
     */
    private final List<component> components;
    private final List<KeyPairBoolData> listComponent = new ArrayList<>();
    /**
     * Copy that the picker restores on Cancel. It starts with the same selection as listComponent.
     */
    private final List<KeyPairBoolData> closeComponent = new ArrayList<>();

    /**
     * isUse is 1 for used now, 0 for to be confirmed, anything else for neither. fm and bundle are
     * the activity's own.
     */
    public ComponentView(DispatchComponentActivity context, FragmentManager fm, Bundle bundle, int dispatchId, int index,
                         List<component> components, int componentId, int amount, int isUse) {
        super(context);
        mContext = context;
        this.dispatchId = dispatchId;
        this.components = components;
        ComponentViewId = index;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.item_component_view, this);
        ButterKnife.bind(this);

        // A part whose id equals componentId is marked chosen in both lists and picked now. This
        // means its price is known before the first subtotal. When no part has that id, nothing is
        // picked and the subtotal starts at 0.
        for (component part : components) {
            boolean chosen = part.getComponent_id() == componentId;
            KeyPairBoolData item = new KeyPairBoolData(part.getComponent_name(), 0, 0, chosen, false, "");
            item.setComponent_id(part.getComponent_id());
            listComponent.add(item);
            KeyPairBoolData close = new KeyPairBoolData(part.getComponent_name(), 0, 0, chosen, false, "");
            close.setComponent_id(part.getComponent_id());
            closeComponent.add(close);
            if (chosen) pick(part);
        }
        // Limit 1 allows a single part per row. On OK the row is cleared first, and then the
        // selected rows are picked by index into components. With nothing selected, the id and
        // price stay 0 and the barcode field is empty.
        openComponentNameDialog.setItems(listComponent, closeComponent, 1, new SpinnerListener() {
            @Override
            public void onItemsSelected(List<KeyPairBoolData> items) {
                ComponentId = 0;
                ComponentPrice = 0;
                etComponentCode.setText("");
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isSelected()) pick(components.get(i));
                }
                changed();
            }
        });

        // The saved quantity and the box states are set before their listeners are attached, so
        // restoring them does not call the activity.
        etComponentAmount.setText(String.valueOf(amount));
        cbComponentNowUse.setChecked(isUse == 1);
        cbToBeDetermined.setChecked(isUse == 0);
        updateSubtotal();

        etComponentAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit of the quantity recomputes the subtotal and the totals.
                changed();
            }
        });
        // The two boxes exclude each other; both may still be clear.
        CompoundButton.OnCheckedChangeListener useListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Clearing the other box runs this listener again with isChecked false. A tap that
                // switches from one box to the other therefore calls culComponentAmount twice.
                if (isChecked) (button == cbComponentNowUse ? cbToBeDetermined : cbComponentNowUse).setChecked(false);
                mContext.culComponentAmount();
            }
        };
        cbComponentNowUse.setOnCheckedChangeListener(useListener);
        cbToBeDetermined.setOnCheckedChangeListener(useListener);
    }

    /** Picks the part whose barcode is productCode, or says that no part has it. */
    public void SetProductCode(String productCode) {
        // The barcode must match exactly. Only the matching picker row is selected, and autoFill
        // redraws the spinner and copies the choice into the close list, so a later Cancel keeps
        // it.
        for (int i = 0; i < components.size(); i++) {
            if (productCode.equals(components.get(i).getComponent_BarCodeID())) {
                for (int j = 0; j < listComponent.size(); j++) listComponent.get(j).setSelected(j == i);
                openComponentNameDialog.autoFill();
                pick(components.get(i));
                changed();
                return;
            }
        }
        // This is reached only when no part carries productCode, and the row is left as it was.
        AppUtils.SystemDialog(mContext, mContext.getString(R.string.component_use_record),
                productCode + mContext.getString(R.string.No_product_code), mContext.getString(R.string.public_confirm), null, "", null);
    }

    @OnClick(R.id.ivComponentQRcode)
    void onQRcodeClick() {
        // IntentIntegrator is built on the activity, so the scan result is delivered to the
        // activity's result handling.
        IntentIntegrator integrator = new IntentIntegrator(mContext);
        integrator.setOrientationLocked(false);
        integrator.setCaptureActivity(ProductTraceabilityActivity.class);
        // Tells the activity which row the scanned code belongs to.
        integrator.addExtra("ComponentViewId", ComponentViewId);
        integrator.initiateScan();
    }

    @OnClick(R.id.ivComponentUseOldImg)
    void takeComponentUseOldImg(View view) {
        takePhoto(PhotoSelectActivity.COMPONENT_USE_OLD_IMG);
    }

    @OnClick(R.id.ivComponentUseNewImg)
    void takeComponentUseNewImg(View view) {
        takePhoto(PhotoSelectActivity.COMPONENT_USE_NEW_IMG);
    }

    @OnClick(R.id.ivPreviewComponentUseOldImg)
    void takePreviewComponentUseOldImg(View view) {
        // The stored before-repair photo list is read again on each tap, so it includes photos
        // added after the row was built.
        preview(1, PhotoSelectActivity.COMPONENT_USE_OLD_IMG, new Dispatch(mContext).getDispatchComponentUseOldImg());
    }

    @OnClick(R.id.ivPreviewComponentUseNewImg)
    void takePreviewComponentUseNewImg(View view) {
        preview(2, PhotoSelectActivity.COMPONENT_USE_NEW_IMG, new Dispatch(mContext).getDispatchComponentUseNewImg());
    }

    @OnClick(R.id.btnDelComponent)
    void onDelComponent() {
        // The totals are recomputed after the activity has handled the deletion of this row.
        mContext.delForm(this, ComponentViewId);
        mContext.culComponentAmount();
    }

    private void pick(component part) {
        ComponentId = part.getComponent_id();
        ComponentPrice = part.getComponent_price();
        // The barcode field has no listener, so filling it does not cause a recompute.
        etComponentCode.setText(part.getComponent_BarCodeID());
    }

    private void updateSubtotal() {
        String amount = etComponentAmount.getText().toString();
        // Example: a price of 250 and a quantity of "3" show 750. An empty field counts as 0.
        tvPriceSubtotal.setText(String.valueOf(ComponentPrice * ("".equals(amount) ? 0 : Integer.parseInt(amount))));
    }

    private void changed() {
        updateSubtotal();
        mContext.culComponentAmount();
    }

    /** Up to five photos of this row, through the photo screens; the result reaches the activity. */
    private void takePhoto(String imgType) {
        FormUtil.setTaskForm("multshoot", "true");
        FormUtil.setTaskForm("take_photo", "dispatch");
        Intent intent = new Intent(mContext, PhotoManagerActivity.class);
        intent.putExtra(PhotoSelectActivity.Limit, 5);
        intent.putExtra(PhotoSelectActivity.DISPATCH_ID, String.valueOf(dispatchId));
        intent.putExtra(PhotoSelectActivity.DISTAPCH_IMG_TYPE, imgType);
        // The row index is sent as text. preview later compares the stored component_view_index
        // with String.valueOf(ComponentViewId).
        intent.putExtra(PhotoSelectActivity.COMPONENT_VIEW_INDEX, String.valueOf(ComponentViewId));
        intent.putExtra("PHOTO_TYPE", "PHOTO_TYPE_DISPATCH");
        // Request code 1 is used on the activity, so the chosen photos are returned to the
        // activity.
        mContext.startActivityForResult(intent, 1);
    }

    /**
     * Opens the stored photos of this dispatch and row. previewType is 1 for before and 2 for
     * after the repair; key is the prefix of the stored fields.
     */
    private void preview(int previewType, String key, String stored) {
        ArrayList<String> uris = new ArrayList<>();
        ArrayList<String> notes = new ArrayList<>();
        ArrayList<String> tags = new ArrayList<>();
        try {
            // stored has to parse as a JSON array of photo objects. A parse error or a missing
            // field ends the preview at once, and no screen opens.
            JSONArray photos = new JSONArray(stored);
            for (int i = 0; i < photos.length(); i++) {
                JSONObject photo = photos.getJSONObject(i);
                // Only photos of this dispatch and this row are listed. Both ids are compared as
                // strings.
                if (String.valueOf(dispatchId).equals(photo.getString("dispatch_id"))
                        && String.valueOf(ComponentViewId).equals(photo.getString("component_view_index"))) {
                    // The field names are key followed by "_uri", "_explan" or "_tag_id". Adding
                    // all three per photo keeps uris, notes and tags aligned index for index.
                    uris.add(photo.getString(key + "_uri"));
                    notes.add(photo.getString(key + "_explan"));
                    tags.add(photo.getString(key + "_tag_id"));
                }
            }
        } catch (JSONException e) {
            DebugUtil.c(e);
            return;
        }
        Intent intent = new Intent(mContext, DispatchAlbumsPreviewActivity.class);
        intent.putExtra("dispatch_preview_type", previewType);
        intent.putExtra("uri", uris);
        intent.putExtra("note", notes);
        intent.putExtra("tag", tags);
        mContext.startActivityForResult(intent, 1);
    }
}
