/*
 * One row of a return form: a LinearLayout holding product, return quantity, reason and expiration
 * fields plus photo and delete controls, owned by a ReturnFromActivity. The constructor records
 * the order and detail ids, then initLayout inflates the row, binds its views and applies company
 * config and style. Click handlers open search dialogs for product and reason, a date dialog for
 * expiration, the photo manager or a preview fragment, and the delete button removes this detail's
 * images before asking the activity to drop the row. Photo queries, task-form entries and the
 * delete all key on Product_order_id and Product_order_detail_id, so changing those public fields
 * re-targets every later action.
 */
package com.norvavo.salesking.widegts;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.PhotoManagerActivity;
import com.norvavo.salesking.activity.ReturnFromActivity;
import com.norvavo.salesking.application.SysApplication;
import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.database.table.product_order_img;
import com.norvavo.salesking.dialog.DialogCallBack;
import com.norvavo.salesking.dialog.SearchListDialog;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.DialogUtil;
import com.norvavo.salesking.utils.FormUtil;
import com.norvavo.salesking.utils.FragmentUtils;
import com.norvavo.salesking.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ReturnView extends LinearLayout {

    public ReturnFromActivity mContext;
    public UserInfo userInfo;
    @BindView(R.id.btnReturnDel)
    CustomButton btnReturnDel;
    @BindView(R.id.etProduct_name)
    public EditText etProductName;
    @BindView(R.id.etProduct_return_num)
    public EditText etProductReturnNum;
    @BindView(R.id.etProduct_return_reason)
    public EditText etProductReturnReason;
    @BindView(R.id.etProduct_expiration)
    public EditText etProductExpiration;
    @BindView(R.id.llProduct_expiration)
    public LinearLayout llProduct_expiration;

    @BindView(R.id.ivReturnMultShoot)
    public ImageView ivReturnMultShoot;
    @BindView(R.id.ivReturnMultPhotoPreview)
    public ImageView ivReturnMultPhotoPreview;

    private SearchListDialog productDialog, reasonDialog;
    private FragmentManager fm;
    private final String PHOTO_TYPE = "PHOTO_TYPE_ORDER";
    /**
     * Photo uris and their notes for the preview, filled in parallel so index i of each list
     * refers to the same image row; both are cleared before each refill.
     */
    private ArrayList<String> MultPhotoItems;
    private ArrayList<String> MultNoteItems;
    /**
     * Only read and written through getSave and setSave; nothing in this class changes it
     * otherwise.
     */
    private boolean isSave = false;
    private FormUtil formUtil;
    public CompanyStyle companyStyle;
    private CompanyConfig companyConfig;
    public int Type;
    /**
     * This id and the detail id below scope every product_order_img query, delete and task-form
     * entry this row makes.
     */
    public int Product_order_id = 0;
    public int Product_order_detail_id = 0;
    /**
     * Price of the picked product, updated when the product dialog reports a choice; stays 0 until
     * then.
     */
    public int ProductPrice = 0;
    private Tracker mTracker;
    private String ComEname;

    /**
     * Type 0 hides the delete button; any other value shows it.
     */
    public ReturnView(ReturnFromActivity context, final int ty, int product_order_id, int product_order_detail_id) {
        super(context);
        MultPhotoItems = new ArrayList<>();
        MultNoteItems = new ArrayList<>();
        mContext = context;
        Type = ty;
        Product_order_id = product_order_id;
        Product_order_detail_id = product_order_detail_id;
        // ComEname, fm and mContext are all read inside initLayout, so they have to be assigned
        // before that call.
        userInfo = new UserInfo(mContext);
        ComEname = userInfo.getUserInfo("com_ename");
        fm = mContext.getSupportFragmentManager();
        initLayout(mContext);
    }

    private void initLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout to this view and returns it, so the
        // bindings resolve against the row itself.
        ButterKnife.bind(inflater.inflate(R.layout.item_return_view, this));
        LogUtils.SYNCLog(DateUtils.getDateTime(), "ReturnView");
        mTracker = ((SysApplication) mContext.getApplication()).getDefaultTracker();
        companyStyle = new CompanyStyle(context);
        companyConfig = new CompanyConfig(context);
        formUtil = new FormUtil(mContext);

        // For this company code the expiration field takes typed input, and onViewClicked skips
        // the date dialog for it.
        if (ComEname.trim().equals("tico")) {
            etProductExpiration.setFocusableInTouchMode(true);
            etProductExpiration.setHint("20170101");
        }
        // Only a config value of 1 shows the expiration row; any other value hides it.
        if (companyConfig.getConfigInt("com_order_validity_period_show") == 1) {
            llProduct_expiration.setVisibility(VISIBLE);
        } else {
            llProduct_expiration.setVisibility(GONE);
        }
        if (Type == 0) {
            btnReturnDel.setVisibility(GONE);
        } else {
            btnReturnDel.setVisibility(VISIBLE);
        }

        setCusBtn(btnReturnDel);
    }

    public boolean getSave() {
        return isSave;
    }

    public void setSave(boolean isSave) {
        this.isSave = isSave;
    }

    /**
     * Deletes this row: looks up the image paths stored for this detail id, removes each file that
     * exists, then deletes the rows and finally hands the view to the activity's delForm. Files go
     * first because the paths live only in those rows.
     */
    @OnClick(R.id.btnReturnDel)
    public void ClickReturnDel(View view) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("退貨單")
                .setAction("click")
                .setLabel("刪除一筆")
                .setValue(1)
                .build());


        //刪除檔案
        List<product_order_img> product_order_imgs = DataSupport
                .select("product_order_img_uri")
                .where("product_order_detail_id = ?", String.valueOf(Product_order_detail_id))
                .find(product_order_img.class);
        if (product_order_imgs != null) {
            for (int i = 0; i < product_order_imgs.size(); i++) {
                String img_uri = product_order_imgs.get(i).getProduct_order_img_uri();
                if (img_uri != null) {
                    File file = new File(img_uri);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
        }
        // Matches on detail id alone, the same key as the select above, so the files removed and
        // the rows removed cover the same images.
        DataSupport.deleteAll(product_order_img.class, "product_order_detail_id=" + Product_order_detail_id);
        mContext.delForm(this);
    }

    /**
     * Opens the product search dialog bound to etProductName; when it reports a pick, the id is
     * read back from the field's tag and that product's price rows are scanned.
     */
    @OnClick(R.id.etProduct_name)
    public void ClickProduct_name() {
        productDialog = new SearchListDialog(mContext, etProductName, false, new DialogCallBack() {
            @Override
            public void getId() {
                // parseInt throws NumberFormatException if the tag is missing or not numeric.
                int DetailId = Integer.parseInt((String) etProductName.getTag(R.id.tag_id));
                DebugUtil.d("ProductlId = " + DetailId);
                Cursor cursor = DBActions.getProductPriceList(DetailId);
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        // Every row overwrites ProductPrice, so the last row wins: rows of 100
                        // then 120 leave 120. A row that fails to read keeps the prior value, and
                        // an empty cursor leaves ProductPrice unchanged.
                        do {
                            try {
                                ProductPrice = cursor.getInt(cursor.getColumnIndex("product_price"));
                            } catch (Exception ex) {
                                DebugUtil.c(ex);
                            }
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
            }
        });
        // PRODUCT and REASON select which list the shared SearchListDialog shows, product or return reason.
        productDialog.showDialog(SearchListDialog.PRODUCT, "");
    }

    @OnClick(R.id.etProduct_return_reason)
    public void ClickProduct_return_reason() {
        reasonDialog = new SearchListDialog(mContext, etProductReturnReason, false, new DialogCallBack() {
            @Override
            public void getId() {
                // The reason id is only parsed and logged; the chosen text stays in
                // etProductReturnReason.
                int ReturnId = Integer.parseInt((String) etProductReturnReason.getTag(R.id.tag_id));
                DebugUtil.d("product_order_status_id = " + ReturnId);
            }
        });
        reasonDialog.showDialog(SearchListDialog.REASON, "");
    }

    /**
     * Both photo icons share this handler: the shoot branch launches PhotoManagerActivity with
     * request code 1, the preview branch loads the preview fragment. A preview click sends two
     * tracker events, the shared one above and its own.
     */
    @OnClick({R.id.ivReturnMultShoot, R.id.ivReturnMultPhotoPreview})
    public void onClick(View view) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("退貨單")
                .setAction("click")
                .setLabel("拍照")
                .setValue(1)
                .build());
        switch (view.getId()) {
            case R.id.ivReturnMultShoot://多筆拍照
                Intent intent = new Intent();
                intent.setClass(mContext, PhotoManagerActivity.class);
                // These task-form entries carry the order and detail ids and are written before
                // the launch, so they are in place when the photo screen starts.
                formUtil.setTaskForm("multshoot", "true");
                formUtil.setTaskForm("take_photo", "order");
                formUtil.setTaskForm("product_order_id", String.valueOf(Product_order_id));
                formUtil.setTaskForm("product_order_detail_id", String.valueOf(Product_order_detail_id));
                // Extras cap the photo count at 30 and pass PHOTO_TYPE_ORDER as the photo type.
                intent.putExtra("limit", 30);
                intent.putExtra("PHOTO_TYPE", PHOTO_TYPE);
                mContext.startActivityForResult(intent, 1);
                break;

            case R.id.ivReturnMultPhotoPreview://多筆顯示
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("退貨單")
                        .setAction("click")
                        .setLabel("預覽照片")
                        .setValue(1)
                        .build());
                // Cleared first so repeated previews don't append duplicates.
                MultPhotoItems.clear();
                MultNoteItems.clear();
                // Same filter as CheckPhotoPreview: this order and detail, excluding rows whose
                // returnfrom is 1.
                Cursor cursor = DataSupport.findBySQL("SELECT * FROM product_order_img" +
                        " WHERE product_order_id=" + String.valueOf(Product_order_id) +
                        " AND product_order_detail_id=" + String.valueOf(Product_order_detail_id) +
                        " AND returnfrom != 1");
                // The fragment is loaded only when at least one matching row exists; otherwise the
                // click does nothing further.
                if (cursor.getCount() > 0 && cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            MultPhotoItems.add(cursor.getString(cursor.getColumnIndex("product_order_img_uri")));
                            MultNoteItems.add(cursor.getString(cursor.getColumnIndex("product_order_img_explan")));
                        } while (cursor.moveToNext());
                    }
                    Bundle bd2 = new Bundle();
                    formUtil.setTaskForm("product_order_detail_id", String.valueOf(Product_order_detail_id));
                    bd2.putStringArrayList("uri", MultPhotoItems);
                    bd2.putStringArrayList("note", MultNoteItems);
                    // PHOTO_ORDER_PREVIEW selects the photo preview fragment in FragmentUtils; photo uris and
                    // notes go in the bundle.
                    FragmentUtils.loadFragment(fm, bd2, FragmentUtils.PHOTO_ORDER_PREVIEW);
                }
                break;
        }
    }

    /**
     * Rounds the button and colors it from company style; Color.parseColor throws
     * IllegalArgumentException here if a style value isn't a valid color string.
     */
    protected void setCusBtn(CustomButton SB) {
        SB.setFillet(true);
        SB.setRadius(8.0f);
        SB.setBackColor(Color.parseColor(companyStyle.getStyle("button_background_1")));
        SB.setBackColorSelected(Color.parseColor(companyStyle.getStyle("button_background_1")));
        SB.setTextColori(Color.parseColor(companyStyle.getStyle("button_font_color")));
        SB.setTextColorSelected(Color.parseColor(companyStyle.getStyle("button_font_color")));
    }

    /**
     * Counts photo rows for this order and detail whose returnfrom is not 1; any exception is
     * logged and yields 0.
     */
    public int CheckPhotoPreview() {
        Cursor cursor = null;
        try {
            cursor = DataSupport.findBySQL("SELECT * FROM product_order_img" +
                    " WHERE product_order_id=" + String.valueOf(Product_order_id) +
                    " AND product_order_detail_id=" + String.valueOf(Product_order_detail_id) +
                    " AND returnfrom != 1");
            if (cursor.getCount() > 0 && cursor != null) {
                return cursor.getCount();
            } else {
                return 0;
            }
        } catch (Exception ex) {
            DebugUtil.c(ex);
            return 0;
        }
    }

    @OnClick(R.id.etProduct_expiration)
    public void onViewClicked() {
        // The date picker is used for every company except this one, whose field takes typed input
        // instead.
        if (!ComEname.trim().equals("tico")) {
            DialogUtil.showDateDialog(mContext, etProductExpiration, null);
        }
    }
}
