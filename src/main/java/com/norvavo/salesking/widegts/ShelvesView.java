/*
 * A form row that ShelvesActivity uses to enter or show one shelf record: product name, barcode,
 * count, remark and a multi-select list of tags. Both constructors inflate item_shelves_view, bind
 * the views and load all non-deleted tags into spShelvesTag. The second constructor also pre-fills
 * the row from the product and product_shelves tables, filtered by the activity's taskId and
 * taskProcDetId, and locks the fields unless the status is 0. A product is chosen either through a
 * search dialog or a barcode scan, and the scan carries ProductViewId as an extra. Chosen tags
 * live in selectedShelvesTagsList and shelvesTagsIds, which getSelectedTags rebuilds and loadTags
 * reads to pre-check spinner items, so restoring a record must call getSelectedTags before
 * loadTags.
 */
package com.norvavo.salesking.widegts;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavanix.multispinnerfilter.KeyPairBoolData;
import com.quavanix.multispinnerfilter.MultiSpinnerSearch;
import com.quavanix.multispinnerfilter.SpinnerListener;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.zxing.integration.android.IntentIntegrator;
import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.ProductTraceabilityActivity;
import com.norvavo.salesking.activity.ShelvesActivity;
import com.norvavo.salesking.application.SysApplication;
import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.database.table.product;
import com.norvavo.salesking.database.table.product_shelves;
import com.norvavo.salesking.database.table.product_shelves_tag;
import com.norvavo.salesking.dialog.DialogCallBack;
import com.norvavo.salesking.dialog.SearchListDialog;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ShelvesView extends LinearLayout {

    /**
     * llShelvesContent holds the full editable form and llShelvesZoom the collapsed summary;
     * onShelvesZoomClick shows one and hides the other.
     */
    @BindView(R.id.shelvesContent)
    LinearLayout llShelvesContent;
    @BindView(R.id.shelvesZoom)
    LinearLayout llShelvesZoom;
    @BindView(R.id.etShelvesName)
    public EditText etShelvesName;
    @BindView(R.id.etShelvesCode)
    public EditText etShelvesCode;
    @BindView(R.id.etShelvesCount)
    public EditText etShelvesCount;
    @BindView(R.id.etShelvesRemark)
    public EditText etShelvesRemark;
    @BindView(R.id.btnShelvesAdd)
    public CustomButton btnShelvesAdd;
    @BindView(R.id.btnShelvesDel)
    public CustomButton btnShelvesDel;
    @BindView(R.id.etShelvesZoomSort)
    public TextView etShelvesZoomSort;
    @BindView(R.id.etShelvesZoomName)
    public TextView etShelvesZoomName;
    @BindView(R.id.etShelvesZoomCount)
    public TextView etShelvesZoomCount;
    @BindView(R.id.ivShelvesQRcode)
    public ImageView ivShelvesQRcode;
    @BindView(R.id.zoomButton)
    public ImageButton zoomButton;
    @BindView(R.id.product_shelves_tag)
    public TextView product_shelves_tag;
    @BindView(R.id.spShelvesTag)
    public MultiSpinnerSearch spShelvesTag;
    @BindView(R.id.notify_msg_required)
    public TextView notify_msg_required;

    /**
     * initLayout replaces this 0 with a value from -100000 to -1: (random*100000+1)*-1 truncated
     * toward zero, e.g. random 0.5 gives 50001 and then -50001.
     */
    public int ProductViewId = 0;
    /**
     * getSelectedTags builds this as comma-wrapped ids, e.g. ",3,7,", or just "," when nothing is
     * selected.
     */
    public String shelvesTagsIds;
    public String shelvesTagsString;
    private SearchListDialog productDialog;
    /**
     * Set from the constructor's index, from the search dialog's tag value, or from a barcode
     * lookup in SetProductCode.
     */
    public int ProductId;
    public String ShelvesName;
    public String ShelvesCode;
    /**
     * Only read and written through getSave and setSave.
     */
    private boolean isSave = false;
    private CompanyConfig companyConfig;

    private CompanyStyle companyStyle;
    /**
     * productShelvesTagsList holds the non-deleted tag rows from the last loadTags call;
     * selectedShelvesTagsList holds the subset matched by the last getSelectedTags call.
     */
    private List<product_shelves_tag> productShelvesTagsList = new ArrayList<>();
    private List<product_shelves_tag> selectedShelvesTagsList = new ArrayList<>();
    /**
     * loadTags fills listTag and closeTag in parallel, with a separate KeyPairBoolData carrying
     * the same values in each, and passes both to the spinner.
     */
    final List<KeyPairBoolData> listTag = new ArrayList<>();
    final List<KeyPairBoolData> closeTag = new ArrayList<>();

    private ShelvesView mShelvesView;
    public ShelvesActivity mContext;
    private Tracker mTracker;

    /**
     * Builds an empty row; when the company config switch com_product_shelves_tag_switch equals 1,
     * the required marker is shown next to the tag field.
     */
    public ShelvesView(final ShelvesActivity context) {
        super(context);
        mContext = context;
        mShelvesView = this;
        initLayout(context);

        companyConfig = new CompanyConfig(context);
        if (companyConfig.getConfigInt("com_product_shelves_tag_switch") == 1) {
            notify_msg_required.setText("(必填)");
        }

    }


    /**
     * Rebuilds a row for an existing record: index is a product id, and isSuccess picks the
     * product_shelves rows (0 not successful, 1 successful, 2 online). Any other isSuccess leaves
     * listPs null, so only ShelvesName and ShelvesCode are set and nothing is written into the
     * fields.
     */
    public ShelvesView(ShelvesActivity mContext, int index, int isSuccess) {
        super(mContext);
        this.mContext = mContext;
        mShelvesView = this;
        initLayout(mContext);


        ProductId = index;
        List<product> list = DataSupport.where("product_id = " + index + " AND product_is_del = 0 ").find(product.class);
        int i;
        if (list != null) {
            // When several product rows match, the last one's name and barcode are kept.
            for (i = 0; i < list.size(); i++) {
                ShelvesName = list.get(i).getProduct_name();
                ShelvesCode = list.get(i).getProduct_barcode();
            }
            List<product_shelves> listPs = null;


            // The three queries share the task, process-detail, product and not-deleted filters
            // and differ only in the final status condition.
            if (isSuccess == 0) {
                listPs = DataSupport.where("task_id = '" + mContext.taskId + "' AND task_proc_det_id='" + mContext.taskProcDetId + "'  AND  Product_id = " + index + " AND product_shelves_is_del = 0   AND product_shelves_is_success = 0 ").find(product_shelves.class);
            } else if (isSuccess == 1) {
                listPs = DataSupport.where("task_id = '" + mContext.taskId + "' AND task_proc_det_id='" + mContext.taskProcDetId + "'  AND  Product_id = " + index + " AND product_shelves_is_del = 0   AND product_shelves_is_success = 1 ").find(product_shelves.class);
            } else if (isSuccess == 2) {
                listPs = DataSupport.where("task_id = '" + mContext.taskId + "' AND task_proc_det_id='" + mContext.taskProcDetId + "'  AND  Product_id = " + index + " AND product_shelves_is_del = 0   AND product_shelves_is_online = 1 ").find(product_shelves.class);
            }

            if (listPs != null) {
                // Each matching shelf row writes to the same views, so with several rows the last
                // row's count, remark and tags stay shown.
                for (i = 0; i < listPs.size(); i++) {

                    // Status 0 rows stay editable and show the scan, delete and add controls; rows
                    // of any other status are read-only with those controls hidden.
                    if (isSuccess == 0) {
                        ivShelvesQRcode.setVisibility(View.VISIBLE);
                        btnShelvesDel.setVisibility(View.VISIBLE);
                        etShelvesName.setEnabled(true);
                        etShelvesCode.setEnabled(true);
                        etShelvesCount.setEnabled(true);
                        spShelvesTag.setEnabled(true);
                        etShelvesRemark.setEnabled(true);
                        btnShelvesAdd.setVisibility(View.VISIBLE);
                    } else {
                        ivShelvesQRcode.setVisibility(View.GONE);
                        btnShelvesDel.setVisibility(View.GONE);
                        etShelvesName.setEnabled(false);
                        etShelvesCode.setEnabled(false);
                        etShelvesCount.setEnabled(false);
                        spShelvesTag.setEnabled(false);
                        etShelvesRemark.setEnabled(false);
                        btnShelvesAdd.setVisibility(View.GONE);
                    }

                    companyConfig = new CompanyConfig(mContext);
                    if (companyConfig.getConfigInt("com_product_shelves_tag_switch") == 1) {
                        notify_msg_required.setText("(必填)");
                    }

                    etShelvesName.setText(ShelvesName);
                    etShelvesCode.setText(ShelvesCode);
                    etShelvesCount.setText(String.valueOf(listPs.get(i).getProduct_shelves_count()));
                    if (listPs.get(i).getProduct_shelves_remark() != null) {
                        etShelvesRemark.setText(String.valueOf(listPs.get(i).getProduct_shelves_remark()));
                    }

                    //加载标签
                    if (listPs.get(i).getProduct_shelves_tags() != null && !"".equals(listPs.get(i).getProduct_shelves_tags())) {
                        String tag = listPs.get(i).getProduct_shelves_tags();
                        String[] list1 = tag.split(",");
                        List<String> selectedTags = new ArrayList<String>(Arrays.asList(list1));
                        getSelectedTags(selectedTags);
                    }
                    loadTags();

                    spShelvesTag.onCancel();

                }


            }
        }


    }

    /**
     * mContext must be assigned before this runs, because the tracker lookup reads
     * mContext.getApplication(); both constructors set it first. ButterKnife.bind must come before
     * any bound field is used, and companyStyle must be set before the two button-styling calls.
     */
    private void initLayout(final Context context) {

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.item_shelves_view, this);
        ButterKnife.bind(view);

        LogUtils.SYNCLog(DateUtils.getDateTime(), "ShelvesView");

        SysApplication application = (SysApplication) mContext.getApplication();
        mTracker = application.getDefaultTracker();

        companyStyle = new CompanyStyle(context);
        setDelBtn(btnShelvesDel);
        setCusBtn(btnShelvesAdd);

        //加载标签
        loadTags();


        // random negative id that identifies this view in scan results
        ProductViewId = (int) (((Math.random() * 100000 + 1)) * (-1));

    }

    /**
     * Opens the product search dialog. Its callback reads the chosen product id, stored as a
     * String tag under R.id.tag_id on etShelvesName, and parses it into ProductId. It then reads
     * that product's barcodes from DBActions.getProductCodeList; each row overwrites ShelvesCode,
     * so the last barcode is the one left shown.
     */
    @OnClick(R.id.etShelvesName)
    public void onClick() {
        productDialog = new SearchListDialog(mContext, etShelvesName, false, new DialogCallBack() {
            @Override
            public void getId() {
                int inputCode = Integer.parseInt((String) etShelvesName.getTag(R.id.tag_id));
                ProductId = inputCode;
                DebugUtil.d("ProductlId = " + ProductId);

                Cursor testdata = DBActions.getProductCodeList(inputCode);
                if (testdata != null && testdata.getCount() > 0) {
                    if (testdata.moveToFirst()) {
                        do {
                            try {

                                ShelvesCode = testdata.getString(testdata.getColumnIndex("product_barcode"));
                                etShelvesCode.setText(ShelvesCode);

                            } catch (Exception e) {
                                DebugUtil.c(e);
                            }
                        } while (testdata.moveToNext());
                    }
                    testdata.close();
                }
            }
        });
        productDialog.showDialog(SearchListDialog.PRODUCT, "");

    }

    /**
     * Records an analytics click event, then asks the activity to append a new form.
     */
    @OnClick(R.id.btnShelvesAdd)
    public void onShelvesAddClick(View v) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("排面管理")
                .setAction("click")
                .setLabel("新增一筆")
                .setValue(1)
                .build());
        mContext.newForm();
    }

    @OnClick(R.id.btnShelvesDel)
    public void onShelvesDelClick(View v) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("排面管理")
                .setAction("click")
                .setLabel("刪除一筆")
                .setValue(1)
                .build());
        // When the activity holds one row or none, deletion is refused with a notice. Otherwise,
        // including when ShelvesList is null, a confirm dialog calls delForm with this view.
        if (mContext.ShelvesList != null && mContext.ShelvesList.size() <= 1) {
            AppUtils.ConfirmDialog(mContext,
                    mContext.getResources().getString(R.string.notify),
                    mContext.getResources().getString(R.string.notify_msg_taskContent_null),
                    mContext.getResources().getString(R.string.public_confirm));
        } else {
            AppUtils.SystemDialog(mContext, mContext.getResources().getString(R.string.notify),
                    mContext.getResources().getString(R.string.notify_msg_shelves_delete),
                    mContext.getString(R.string.public_confirm),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mContext.delForm(mShelvesView);
                        }
                    },
                    mContext.getString(R.string.public_cancel), null);
        }

    }


    @OnClick(R.id.shelvesZoom)
    public void onShelvesZoomClick(View v) {

        // The button is rotated 180 when the full form is expanded and 0 when collapsed, matching
        // the rule in SetZoomData.
        if (llShelvesZoom.getVisibility() == View.VISIBLE) {
            llShelvesZoom.setVisibility(GONE);
            llShelvesContent.setVisibility(VISIBLE);
            zoomButton.setRotation(180);
        } else {
            llShelvesZoom.setVisibility(View.VISIBLE);
            llShelvesContent.setVisibility(GONE);
            zoomButton.setRotation(0);
        }

        // The summary copies name and count only when they are non-empty, so clearing a field
        // keeps the previous summary text.
        if (!etShelvesName.getText().toString().equals("")) {
            etShelvesZoomName.setText(etShelvesName.getText().toString());
        }
        if (!etShelvesCount.getText().toString().equals("")) {
            etShelvesZoomCount.setText(etShelvesCount.getText().toString());
        }

    }


    /**
     * Rebuilds the spinner items from the non-deleted tag rows, marking an item selected when its
     * id is in selectedShelvesTagsList. A SQLiteException is caught, and setItems still runs with
     * whatever the lists hold. The listener turns the checked items into id strings and passes
     * them to getSelectedTags.
     */
    private void loadTags() {

        if ((productShelvesTagsList = DataSupport.where(" product_shelves_tag_is_del = 0 ").find(product_shelves_tag.class)) != null) {
            try {
                listTag.clear();
                closeTag.clear();
                for (int x = 0; x < productShelvesTagsList.size(); x++) {
                    product_shelves_tag prodTag = productShelvesTagsList.get(x);
                    int tagId = prodTag.getProduct_shelves_tag_id();
                    String tagName = prodTag.getProduct_shelves_tag_name();
                    boolean isSelected = false;
                    // Compares each tag against every selected tag, so the cost grows as tags ×
                    // selected.
                    for (int y = 0; y < selectedShelvesTagsList.size(); y++) {
                        product_shelves_tag selectedProdTag = selectedShelvesTagsList.get(y);
                        if (selectedProdTag.getProduct_shelves_tag_id() == prodTag.getProduct_shelves_tag_id()) {
                            isSelected = true;
                        }
                    }
                    product_shelves_tag.setVisibility(View.VISIBLE);
                    KeyPairBoolData keyPairBoolData = new KeyPairBoolData(tagName, 0, 0, isSelected, false, "");
                    keyPairBoolData.setTagId(tagId);

                    listTag.add(keyPairBoolData);

                    KeyPairBoolData keyPairBoolData2 = new KeyPairBoolData(tagName, 0, 0, isSelected, false, "");
                    keyPairBoolData2.setTagId(tagId);

                    closeTag.add(keyPairBoolData2);
                }
            } catch (SQLiteException e) {
                DebugUtil.c(e);
            }
        }

        spShelvesTag.setItems(listTag, closeTag, -1, new SpinnerListener() {

            @Override
            public void onItemsSelected(List<KeyPairBoolData> selectedItems) {
                List<String> selectedTags = new ArrayList<>();
                for (int i = 0; i < selectedItems.size(); i++) {
                    if (selectedItems.get(i).isSelected()) {
                        selectedTags.add(String.valueOf(selectedItems.get(i).getTagId()));

                    }
                }

                getSelectedTags(selectedTags);

            }
        });


    }

    /**
     * Resets the selection, then matches tag rows to the given ids by their string form. For
     * example, tag ids 3, 5 and 7 with input ["7","3"] give [3,7] in table order and
     * shelvesTagsIds ",3,7,". A repeated id in the input adds that tag twice.
     * spShelvesTag.selected is set to the input size only when there is at least one tag row and
     * one input id.
     */
    private List<product_shelves_tag> getSelectedTags(List<String> selectedTags) {
        selectedShelvesTagsList.clear();
        shelvesTagsIds = ",";
        product_shelves_tag.setVisibility(View.VISIBLE);
        if (productShelvesTagsList != null) {
            for (int i = 0; i < productShelvesTagsList.size(); i++) {
                product_shelves_tag list2 = productShelvesTagsList.get(i);
                for (int j = 0; j < selectedTags.size(); j++) {
                    spShelvesTag.selected = selectedTags.size();
                    String tagCo = String.valueOf(selectedTags.get(j));
                    if (String.valueOf(list2.getProduct_shelves_tag_id()).equals(tagCo)) {
                        selectedShelvesTagsList.add(list2);
                        shelvesTagsIds += productShelvesTagsList.get(i).getProduct_shelves_tag_id() + ",";
                    }

                }
            }
        }
        return selectedShelvesTagsList;
    }

    /**
     * Fills the collapsed summary with Zoomindex as the sort number, plus the current name and
     * count. The add button is shown only when isRequired is true and isSuccess is 0.
     */
    public void SetZoomData(int Zoomindex,  boolean isRequired,  int isSuccess) {


        etShelvesZoomSort.setText(String.valueOf(Zoomindex));

        if (!etShelvesName.getText().toString().equals("")) {
            etShelvesZoomName.setText(etShelvesName.getText().toString());
        }
        if (!etShelvesCount.getText().toString().equals("")) {
            etShelvesZoomCount.setText(etShelvesCount.getText().toString());
        }


        if (isRequired && isSuccess == 0) {
            btnShelvesAdd.setVisibility(View.VISIBLE);
        } else {
            btnShelvesAdd.setVisibility(View.GONE);
        }


        if (llShelvesContent.getVisibility() == View.VISIBLE) {
            zoomButton.setRotation(180);
        } else {

            zoomButton.setRotation(0);
        }

    }

    /**
     * Starts a barcode scan with ProductTraceabilityActivity as the capture screen and orientation
     * unlocked, passing ProductViewId as the extra "ProductViewId".
     */
    @OnClick(R.id.ivShelvesQRcode)
    public void onQRcodeClick() {
        IntentIntegrator integrator = new IntentIntegrator(mContext);
        integrator.setOrientationLocked(false);
        integrator.setCaptureActivity(ProductTraceabilityActivity.class);
        integrator.addExtra("ProductViewId", ProductViewId);
        integrator.initiateScan();
    }

    /**
     * Only the emptiness check uses the trimmed value; the query and the displayed code use
     * productCode as given. A blank or unmatched code shows a not-found dialog. With several
     * matches, the last product's name and id are kept.
     */
    public void SetProductCode(String productCode) {

        String trimmedCode = productCode.trim();

        String shelvesName = "";
        if (!trimmedCode.equals("")) {

            List<product> list = DataSupport.where("product_barcode= ? AND product_is_del = 0 ", productCode).find(product.class);
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    shelvesName = list.get(i).getProduct_name();
                    ProductId = list.get(i).getProduct_id();

                }

                if (list.size() != 0) {
                    etShelvesName.setText(shelvesName);
                    etShelvesCode.setText(productCode);

                } else {

                    AppUtils.SystemDialog(mContext, mContext.getResources().getString(R.string.product_shelves), productCode + mContext.getResources().getString(R.string.No_product_code), mContext.getResources().getString(R.string.public_confirm), null, "", null);
                }
            }
        } else {
            AppUtils.SystemDialog(mContext, mContext.getResources().getString(R.string.product_shelves), productCode + mContext.getResources().getString(R.string.No_product_code), mContext.getResources().getString(R.string.public_confirm), null, "", null);
        }
    }

    /**
     * Returns the flag stored by setSave; false until it is set.
     */
    public boolean getSave() {
        return isSave;
    }

    public void setSave(boolean save) {
        isSave = save;
    }

    /**
     * Styles the delete button with rounded corners of radius 8 and a red background. The font
     * colour comes from the company style and must be a string that Color.parseColor accepts, e.g.
     * "#FFFFFF".
     */
    protected void setDelBtn(CustomButton v) {
        v.setFillet(true);
        v.setRadius(8.0f);
        v.setBackColor(Color.RED);
        v.setTextColori(Color.parseColor(companyStyle.getStyle("button_font_color")));
    }

    /**
     * Uses button_background_1 and button_font_color for both the normal and selected states, so
     * pressing the button does not change its look.
     */
    protected void setCusBtn(CustomButton v) {
        v.setFillet(true);
        v.setRadius(8.0f);

        v.setBackColor(Color.parseColor(companyStyle.getStyle("button_background_1")));
        v.setBackColorSelected(Color.parseColor(companyStyle.getStyle("button_background_1")));
        v.setTextColori(Color.parseColor(companyStyle.getStyle("button_font_color")));
        v.setTextColorSelected(Color.parseColor(companyStyle.getStyle("button_font_color")));
    }


}
