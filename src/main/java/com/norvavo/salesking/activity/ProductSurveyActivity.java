/*
 * Collects one product survey from a form, checks it, saves it to the local database, and then
 * uploads it or tells the user it was saved. onCreate styles the screen, picks a random negative
 * key for this session, and deletes earlier image files and uploaded image rows. The lookup fields
 * get their integer ids through SearchListDialog callbacks. The camera and preview buttons tie
 * photos to the session key through FormUtil and the product_info_collect_img table. Saving checks
 * the fields in a fixed order, writes a product_info_collect row, marks this session's images with
 * upload 0 and starts an upload if the network is up.
 */
package com.norvavo.salesking.activity;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.norvavo.salesking.R;
import com.norvavo.salesking.api.SyncData.SyncData;
import com.norvavo.salesking.api.SyncData.SyncDataAPI;
import com.norvavo.salesking.config.SyncDataCfg;
import com.norvavo.salesking.database.SQLActions;
import com.norvavo.salesking.database.table.product_info_collect;
import com.norvavo.salesking.database.table.product_info_collect_img;
import com.norvavo.salesking.dialog.DialogCallBack;
import com.norvavo.salesking.dialog.SearchListDialog;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DialogUtil;
import com.norvavo.salesking.utils.FormUtil;
import com.norvavo.salesking.utils.FragmentUtils;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.utils.WorkUtils;
import com.norvavo.salesking.widegts.CustomButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Relies on inherited members not declared here, such as content_frame, mTracker, fm, setCompLogo,
 * setMsgText, setCusBtn, checkNetworkStatus and clearPhotoLimitForTypeImage.
 */
public class ProductSurveyActivity extends InitActivity {

    @BindView(R.id.ivComLogo)
    ImageView ivComLogo;
    @BindView(R.id.tvHeader)
    TextView tvHeader;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.ivMsgIcon)
    ImageView ivTitleIcon;
    @BindView(R.id.tvMsgText)
    TextView tvMsgText;
    @BindView(R.id.rlSubHeader)
    RelativeLayout rlSubHeader;
    @BindView(R.id.llOrderBg)
    LinearLayout llOrderBg;
    @BindView(R.id.tvBottom)
    TextView tvBottom;
    @BindView(R.id.tvVer)
    TextView tvVer;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.rlFooter)
    RelativeLayout rlFooter;
    @BindView(R.id.btnOk)
    CustomButton btnOk;
    @BindView(R.id.btnCancel)
    CustomButton btnCancel;
    @BindView(R.id.ivMultPhotoPreview)
    ImageView ivMultPhotoPreview;
    @BindView(R.id.etChannel)
    EditText etChannel;
    @BindView(R.id.etStore)
    EditText etStore;
    @BindView(R.id.product_info_collect_competitor)
    EditText productInfoCollectCompetitor;
    @BindView(R.id.product_info_collect_type)
    EditText productInfoCollectType;
    @BindView(R.id.product_info_collect_name)
    EditText productInfoCollectName;
    @BindView(R.id.product_info_collect_info)
    EditText productInfoCollectInfo;
    @BindView(R.id.product_info_collect_price)
    EditText productInfoCollectPrice;
    @BindView(R.id.product_info_collect_sale_type)
    EditText productInfoCollectSaleType;
    @BindView(R.id.product_info_collect_sale_gifts)
    EditText productInfoCollectSaleGifts;
    @BindView(R.id.product_info_collect_sale_furnishings)
    EditText productInfoCollectSaleFurnishings;
    @BindView(R.id.product_info_collect_sale_spend)
    EditText productInfoCollectSaleSpend;
    @BindView(R.id.product_info_collect_dmorstore)
    EditText productInfoCollectDmorstore;
    @BindView(R.id.product_info_collect_sale_start_date)
    EditText productInfoCollectSaleStartDate;
    @BindView(R.id.product_info_collect_sale_end_date)
    EditText productInfoCollectSaleEndDate;
    @BindView(R.id.product_info_collect_sale_price)
    EditText productInfoCollectSalePrice;
    @BindView(R.id.product_info_collect_sale_quantity)
    EditText productInfoCollectSaleQuantity;

    private CompanyStyle companyStyle;
    private CompanyConfig config;
    private UserInfo userInfo;
    private FormUtil formUtil;
    private SearchListDialog searchDialog;
    /**
     * The photo category key. It is passed to PhotoManagerActivity, and its photo limit is cleared
     * after each save and in onDestroy.
     */
    private final String PHOTO_TYPE = "PHOTO_TYPE_PRODUCT";

    /**
     * Session key stamped on every image taken here and on the saved row. onCreate sets it to
     * (int)((random*10000+1)*-1), so it falls between -1 and -10000. For example, random 0.5 gives
     * 5001, so the key is -5001.
     */
    private int product_info_collect_id;
    /**
     * Each lookup id stays 0 until its dialog callback sets it. The save checks treat 0 as "not
     * chosen", even if the text field holds something.
     */
    private int ChannelId = 0;
    private int StoreId = 0;
    private int CompetitorId = 0;
    private int ProductTypeId = 0;
    private int ProductSaleTypeId = 0;
    private int ProductSaleGiftsId = 0;
    private int ProductSaleFruId = 0;
    private int ProductSaleSpeedId = 0;
    private int ProductDmorstoreId = 0;
    /**
     * Plain values copied from the form during save, after their field passes its check. They keep
     * their defaults until then.
     */
    private String product_info_collect_name = "";
    private String product_info_collect_info = "";
    private int product_info_collect_price = 0;
    private int product_info_collect_sale_price = 0;
    private int product_info_collect_sale_quantity = 0;
    private String product_info_collect_sale_start_date = "";
    private String product_info_collect_sale_end_date = "";

    /**
     * Parallel lists for the preview: index i of MultNoteItems is the note for the photo URI at
     * index i of MultPhotoItems. Both are emptied before each preview.
     */
    private ArrayList<String> MultPhotoItems = new ArrayList<>();
    private ArrayList<String> MultNoteItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated into content_frame before ButterKnife.bind, or the @BindView
        // fields would find no views.
        getLayoutInflater().inflate(R.layout.activity_product_survey, content_frame);
        ButterKnife.bind(this);

        // Reports a screen view with the survey title as the screen name.
        mTracker.setScreenName(getString(R.string.product_servey));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        LogUtils.SYNCLog(DateUtils.getDateTime(), ProductSurveyActivity.class.getName());

        // Preference-backed helpers. changeComStyle, the switch checks and the user id lookups all
        // read through these.
        companyStyle = new CompanyStyle(this);
        config = new CompanyConfig(this);
        userInfo = new UserInfo(this);
        formUtil = new FormUtil(this);

        setCompLogo(ivComLogo);
        ivTitleIcon.setImageResource(R.mipmap.icn_survey);

        // Fills the sub-header message from the dashboard config, using the survey title as a
        // fallback argument.
        setMsgText(config.getConfig("com_dashBoard"), "com_info_collect_switch", tvMsgText, getString(R.string.product_servey));

        // Must run after bind, because it colours the bound header, footer and buttons.
        changeComStyle();

        // The header text is shown only when com_about_salesking_switch is exactly 1. Any other
        // value hides it.
        if (config.getConfigInt("com_about_salesking_switch") == 1)
            tvHeader.setVisibility(View.VISIBLE);
        else
            tvHeader.setVisibility(View.GONE);

        // 產生一組不重覆的拍照列表Key
        product_info_collect_id = (int) ((Math.random() * 10000 + 1) * -1);

        // 自動刪除產品圖
        delPhoto();
    }

    /**
     * Deletes the image file on disk for every row that SQLActions.selectProductInfoCollectImg()
     * returns and that has a non-null URI and an existing file. It then removes every image row
     * whose upload is not '0'. Rows that a save marked with upload 0 survive this clean-up.
     */
    private void delPhoto() {
        List<product_info_collect_img> listImg = SQLActions.selectProductInfoCollectImg();
        if (listImg != null) {
            for (int i = 0; i < listImg.size(); i++) {
                String product_info_collect_img_uri = listImg.get(i).getProduct_info_collect_img_uri();
                if (product_info_collect_img_uri != null) {
                    File image_file = new File(product_info_collect_img_uri);
                    if (image_file.exists()) {
                        image_file.delete();  // 刪除上傳圖
                    }
                }
            }
        }

        // Only rows with upload other than '0' match. Images saved with a survey were set to "0",
        // so their rows are kept.
        String[] where = {"upload != '0' "};
        SQLActions.deleteAll(product_info_collect_img.class, where); // 刪除已上傳圖
    }

    /**
     * Opens a picker for each lookup field and the date pickers for the two sale dates.
     */
    @OnClick({R.id.etChannel, R.id.etStore, R.id.product_info_collect_competitor, R.id.product_info_collect_type,
            R.id.product_info_collect_sale_type, R.id.product_info_collect_sale_gifts, R.id.product_info_collect_sale_furnishings,
            R.id.product_info_collect_sale_spend, R.id.product_info_collect_dmorstore, R.id.product_info_collect_sale_start_date,
            R.id.product_info_collect_sale_end_date, R.id.btnCancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.etChannel:
                // Each picker writes the chosen text into its EditText and the id into tag
                // R.id.tag_id. The callback then copies that tag into the matching int field, so
                // the tag must hold a numeric string for parseInt.
                searchDialog = new SearchListDialog(this, etChannel, false, new DialogCallBack() {
                    @Override
                    public void getId() {
                        ChannelId = Integer.parseInt((String) etChannel.getTag(R.id.tag_id));
                        // Changing channel clears the store text. Even if StoreId keeps an old
                        // value, the save check fails on the empty text until a store is picked
                        // again. Channel id 0 also resets StoreId.
                        etStore.setText("");
                        if (ChannelId == 0) {
                            StoreId = 0;
                        }
                    }
                });
                // The filter is "<user_id>#null" for channels. The store picker below sends
                // "<user_id>#<ChannelId>", for example "12#3", so stores are narrowed to the
                // current channel.
                searchDialog.showDialog(SearchListDialog.CHANNEL_NEW, userInfo.getUserInfo("user_id") + "#null");
                break;
            case R.id.etStore:
                searchDialog = new SearchListDialog(this, etStore, false, new DialogCallBack() {
                    @Override
                    public void getId() {
                        StoreId = Integer.parseInt((String) etStore.getTag(R.id.tag_id));
                    }
                });
                searchDialog.showDialog(SearchListDialog.STORE_NEW, userInfo.getUserInfo("user_id") + "#" + String.valueOf(ChannelId));
                break;
            case R.id.product_info_collect_competitor:
                searchDialog = new SearchListDialog(this, productInfoCollectCompetitor, false, new DialogCallBack() {
                    @Override
                    public void getId() {
                        CompetitorId = Integer.parseInt((String) productInfoCollectCompetitor.getTag(R.id.tag_id));
                    }
                });
                // The competitor and product lookups send an empty filter; only the list type
                // differs.
                searchDialog.showDialog(SearchListDialog.COMPETITOR, "");
                break;
            case R.id.product_info_collect_type:
                searchDialog = new SearchListDialog(this, productInfoCollectType, false, new DialogCallBack() {
                    @Override
                    public void getId() {
                        ProductTypeId = Integer.parseInt((String) productInfoCollectType.getTag(R.id.tag_id));
                    }
                });
                searchDialog.showDialog(SearchListDialog.PRODUCT_TYPE, "");
                break;
            case R.id.product_info_collect_sale_type:
                searchDialog = new SearchListDialog(this, productInfoCollectSaleType, false, new DialogCallBack() {
                    @Override
                    public void getId() {
                        ProductSaleTypeId = Integer.parseInt((String) productInfoCollectSaleType.getTag(R.id.tag_id));
                    }
                });
                searchDialog.showDialog(SearchListDialog.PRODUCT_SALE_TYPE, "");
                break;
            case R.id.product_info_collect_sale_gifts:
                searchDialog = new SearchListDialog(this, productInfoCollectSaleGifts, false, new DialogCallBack() {
                    @Override
                    public void getId() {
                        ProductSaleGiftsId = Integer.parseInt((String) productInfoCollectSaleGifts.getTag(R.id.tag_id));
                    }
                });
                searchDialog.showDialog(SearchListDialog.PRODUCT_SALE_GIFTS, "");
                break;
            case R.id.product_info_collect_sale_furnishings:
                searchDialog = new SearchListDialog(this, productInfoCollectSaleFurnishings, false, new DialogCallBack() {
                    @Override
                    public void getId() {
                        ProductSaleFruId = Integer.parseInt((String) productInfoCollectSaleFurnishings.getTag(R.id.tag_id));
                    }
                });
                searchDialog.showDialog(SearchListDialog.PRODUCT_SALE_FURNISHINGS, "");
                break;
            case R.id.product_info_collect_sale_spend:
                searchDialog = new SearchListDialog(this, productInfoCollectSaleSpend, false, new DialogCallBack() {
                    @Override
                    public void getId() {
                        ProductSaleSpeedId = Integer.parseInt((String) productInfoCollectSaleSpend.getTag(R.id.tag_id));
                    }
                });
                searchDialog.showDialog(SearchListDialog.PRODUCT_SALE_SPEND, "");
                break;
            case R.id.product_info_collect_dmorstore:
                searchDialog = new SearchListDialog(this, productInfoCollectDmorstore, false, new DialogCallBack() {
                    @Override
                    public void getId() {
                        ProductDmorstoreId = Integer.parseInt((String) productInfoCollectDmorstore.getTag(R.id.tag_id));
                    }
                });
                searchDialog.showDialog(SearchListDialog.PRODUCT_DM, "");
                break;
            case R.id.product_info_collect_sale_start_date:
                // The start-date picker gets both the start and end fields.
                DialogUtil.showAllDateDialog(this, productInfoCollectSaleStartDate, productInfoCollectSaleEndDate, null, 1);
                break;
            case R.id.product_info_collect_sale_end_date:
                // The end date can only be picked once a start date exists. The start text is
                // passed to the end-date picker, and a blank start shows a notice and returns.
                product_info_collect_sale_start_date = productInfoCollectSaleStartDate.getText().toString();
                if (product_info_collect_sale_start_date.trim().isEmpty()) {
                    AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_select_sale_start_date), getString(R.string.public_confirm), null, "", null);
                    return;
                } else {
                    DialogUtil.showEndDateDialog(this, productInfoCollectSaleEndDate, null, product_info_collect_sale_start_date);
                }
                break;
        }
    }

    @OnClick({R.id.btnCancel, R.id.btnOk})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btnOk:
                // Disables save for 1000 ms so a quick double tap cannot run the save twice.
                btnOk.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btnOk.setEnabled(true);
                    }
                }, 1000);

                // Sends an analytics click event for save before the checks run, so rejected
                // attempts are counted too.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(getString(R.string.product_servey))
                        .setAction("click")
                        .setLabel(getString(R.string.save))
                        .setValue(1)
                        .build());

                // Each lookup needs both non-blank text and a non-zero id. Checks run in form
                // order, and only the first failure is reported.
                if (etChannel.getText().toString().trim().equals("") || ChannelId == 0) {
                    AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_select_channel), getString(R.string.public_confirm), null, "", null);
                    return;
                } else if (etStore.getText().toString().trim().equals("") || StoreId == 0) {
                    AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_select_store), getString(R.string.public_confirm), null, "", null);
                    return;
                } else if (productInfoCollectCompetitor.getText().toString().trim().equals("") || CompetitorId == 0) {
                    AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_select_competitor), getString(R.string.public_confirm), null, "", null);
                    return;
                } else if (productInfoCollectType.getText().toString().trim().equals("") || ProductTypeId == 0) {
                    AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_select_product_type), getString(R.string.public_confirm), null, "", null);
                    return;
                } else if (productInfoCollectName.getText().toString().trim().equals("") || productInfoCollectName == null) {
                    AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_input_product_name), getString(R.string.public_confirm), null, "", null);
                    return;
                } else {
                    product_info_collect_name = productInfoCollectName.getText().toString().trim();
                }

                if (productInfoCollectInfo.getText().toString().trim().equals("") || productInfoCollectInfo == null) {
                    AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_input_product_info), getString(R.string.public_confirm), null, "", null);
                    return;
                } else {
                    product_info_collect_info = productInfoCollectInfo.getText().toString().trim();
                }

                if (productInfoCollectPrice.getText().toString().trim().equals("") || productInfoCollectPrice == null) {
                    AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_input_product_price), getString(R.string.public_confirm), null, "", null);
                    return;
                } else {
                    // The price text is parsed with Integer.parseInt, so it must be a whole number
                    // in int range, such as "120".
                    product_info_collect_price = Integer.parseInt(productInfoCollectPrice.getText().toString().trim());
                }

                // The five sale lookups are only checked here; their ids are already held in
                // fields and need no copying.
                if (productInfoCollectSaleType.getText().toString().trim().equals("") || ProductSaleTypeId == 0) {
                    AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_select_sale_type), getString(R.string.public_confirm), null, "", null);
                    return;
                } else if (productInfoCollectSaleGifts.getText().toString().trim().equals("") || ProductSaleGiftsId == 0) {
                    AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_select_sale_gifts), getString(R.string.public_confirm), null, "", null);
                    return;
                } else if (productInfoCollectSaleFurnishings.getText().toString().trim().equals("") || ProductSaleFruId == 0) {
                    AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_select_sale_furnishings), getString(R.string.public_confirm), null, "", null);
                    return;
                } else if (productInfoCollectSaleSpend.getText().toString().trim().equals("") || ProductSaleSpeedId == 0) {
                    AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_select_sale_spend), getString(R.string.public_confirm), null, "", null);
                    return;
                } else if (productInfoCollectDmorstore.getText().toString().trim().equals("") || ProductDmorstoreId == 0) {
                    AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_select_product_dmorstore), getString(R.string.public_confirm), null, "", null);
                    return;
                }

                // Dates are stored as the trimmed text the pickers wrote.
                if (productInfoCollectSaleStartDate.getText().toString().trim().equals("") || productInfoCollectSaleStartDate == null) {
                    AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_select_sale_start_date), getString(R.string.public_confirm), null, "", null);
                    return;
                } else {
                    product_info_collect_sale_start_date = productInfoCollectSaleStartDate.getText().toString().trim();
                }
                if (productInfoCollectSaleEndDate.getText().toString().trim().equals("") || productInfoCollectSaleEndDate == null) {
                    AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_select_sale_end_date), getString(R.string.public_confirm), null, "", null);
                    return;
                } else {
                    product_info_collect_sale_end_date = productInfoCollectSaleEndDate.getText().toString().trim();
                }
                if (productInfoCollectSalePrice.getText().toString().trim().equals("") || productInfoCollectSalePrice == null) {
                    AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_input_sale_price), getString(R.string.public_confirm), null, "", null);
                    return;
                } else {
                    product_info_collect_sale_price = Integer.parseInt(productInfoCollectSalePrice.getText().toString().trim());
                }
                if (productInfoCollectSaleQuantity.getText().toString().trim().equals("") || productInfoCollectSaleQuantity == null) {
                    AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_input_sale_quantity), getString(R.string.public_confirm), null, "", null);
                    return;
                } else {
                    product_info_collect_sale_quantity = Integer.parseInt(productInfoCollectSaleQuantity.getText().toString().trim());
                }

                // One timestamp is used for the survey, created and edited dates, so all three
                // match on a new row.
                String sNow = DateUtils.getDateTime();
                // The logged-in user is recorded as both creator and editor. user_id must parse as
                // an int.
                int UserId = Integer.parseInt(userInfo.getUserInfo("user_id"));

                // Builds the row keyed by the negative session id, which links it to the images
                // taken in this session.
                product_info_collect product_info_collect = new product_info_collect();
                product_info_collect.setProduct_info_collect_id(product_info_collect_id);
                product_info_collect.setCh_id(ChannelId);
                product_info_collect.setCh_store_id(StoreId);
                product_info_collect.setProduct_info_collect_competitor_id(CompetitorId);
                product_info_collect.setProduct_info_collect_survey_date(sNow);
                product_info_collect.setProduct_info_collect_type_id(ProductTypeId);
                product_info_collect.setProduct_info_collect_name(product_info_collect_name);
                product_info_collect.setProduct_info_collect_info(product_info_collect_info);
                product_info_collect.setProduct_info_collect_price(product_info_collect_price);
                product_info_collect.setProduct_info_collect_sale_type_id(ProductSaleTypeId);
                product_info_collect.setProduct_info_collect_sale_gifts_id(ProductSaleGiftsId);
                product_info_collect.setProduct_info_collect_sale_furnishings_id(ProductSaleFruId);
                product_info_collect.setProduct_info_collect_sale_spend_id(ProductSaleSpeedId);
                product_info_collect.setProduct_info_collect_dmorstore(ProductDmorstoreId);
                product_info_collect.setProduct_info_collect_sale_start_date(product_info_collect_sale_start_date);
                product_info_collect.setProduct_info_collect_sale_end_date(product_info_collect_sale_end_date);
                product_info_collect.setProduct_info_collect_sale_price(product_info_collect_sale_price);
                product_info_collect.setProduct_info_collect_sale_quantity(product_info_collect_sale_quantity);
                // New rows start not deleted (0) and not uploaded (0).
                product_info_collect.setProduct_info_collect_is_del(0);
                product_info_collect.setProduct_info_collect_created_user(UserId);
                product_info_collect.setProduct_info_collect_created_date(sNow);
                product_info_collect.setProduct_info_collect_edited_user(UserId);
                product_info_collect.setProduct_info_collect_edited_date(sNow);
                product_info_collect.setUpload(0);
                product_info_collect.save();

                // Marks every image row of this session with upload "0". The later delPhoto pass
                // only removes rows whose upload is not '0'.
                ContentValues cv = new ContentValues();
                cv.put("upload", "0");

                SQLActions.updateAll(product_info_collect_img.class, cv, String.format("%s = ?", "product_info_collect_id"), String.valueOf(product_info_collect_id));

                // When com_work_switch is 1, a work entry is inserted for the current user. Cancel
                // does the same below.
                if (config.getConfigInt("com_work_switch") == 1) {
                    WorkUtils.InsertWork(0, "2009",
                            0, Integer.parseInt(userInfo.getUserInfo("user_id")), "", 0, "");
                }

                // Online: the photo limit is cleared and an upload sync runs in the background.
                // The activity stays open in this branch.
                if (checkNetworkStatus(this)) {
                    LogUtils.SYNCLog(DateUtils.getDateTime(), getString(R.string.product_servey) + getString(R.string.done));
                    String cname = userInfo.getUserInfo("com_ename");
                    String uid = userInfo.getUserInfo("user_id");
                    clearPhotoLimitForTypeImage(PHOTO_TYPE);
                    SyncDataAPI syncData = new SyncDataAPI(this, cname, uid, SyncDataCfg.SYNC_DATA_UPLOAD);
                    // Each save creates a new single-thread executor for the SyncDataAPI task.
                    syncData.executeOnExecutor(Executors.newSingleThreadExecutor());
                } else {
                    // Offline: the data stays local with upload 0. The activity closes only when
                    // the user confirms the notice.
                    clearPhotoLimitForTypeImage(PHOTO_TYPE);
                    AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_add_order_ok), getString(R.string.public_confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }, "", null);
                }
                break;

            // Cancel logs the event and the optional work entry, then closes without saving.
            // Images already taken stay in the table until the next delPhoto clean-up.
            case R.id.btnCancel:
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(getString(R.string.product_servey))
                        .setAction("click")
                        .setLabel(getString(R.string.public_cancel))
                        .setValue(1)
                        .build());

                if (config.getConfigInt("com_work_switch") == 1) {
                    WorkUtils.InsertWork(0, "2009",
                            0, Integer.parseInt(userInfo.getUserInfo("user_id")), "", 0, "");
                }

                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so the limit for this photo type does not carry over to
        // the next visit.
        clearPhotoLimitForTypeImage(PHOTO_TYPE);
        super.onDestroy();
    }

    /**
     * Colours come from company style strings parsed by Color.parseColor, which accepts forms like
     * "#RRGGBB" and throws IllegalArgumentException on unknown text. All four footer texts share
     * font_color_footer.
     */
    private void changeComStyle() {
        if (companyStyle != null) {
            rlHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_header")));
            tvHeader.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_header")));
            rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
            tvMsgText.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
            llOrderBg.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background")));
            rlFooter.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_footer")));
            tvBottom.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvVer.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvRight.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvLeft.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            // Both footer buttons get the company button style.
            setCusBtn(btnOk);
            setCusBtn(btnCancel);
        }
    }

    /**
     * Handles the camera and preview icons for this session's photos.
     */
    @OnClick({R.id.ivMultShoot, R.id.ivMultPhotoPreview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivMultShoot:
                Intent intent = new Intent();
                intent.setClass(this, PhotoManagerActivity.class);
                // The task form records that photos are for a product and under which session key.
                // The photo screen gets a limit of 5 and the photo type, under request code 1.
                FormUtil.setTaskForm("take_photo", "product");
                FormUtil.setTaskForm("product_info_collect_id", String.valueOf(product_info_collect_id));
                intent.putExtra("limit", 5);
                intent.putExtra("PHOTO_TYPE", PHOTO_TYPE);
                startActivityForResult(intent, 1);
                break;
            case R.id.ivMultPhotoPreview:
                // Rebuilt from the database on each tap, so photos added or removed since the last
                // preview are reflected.
                MultPhotoItems.clear();
                MultNoteItems.clear();

                // Queries image rows by the session key as a string, for example "-5001".
                Cursor cursor = SQLActions.selectProductInfoCollectImg(product_info_collect_id + "");
                if (cursor.getCount() > 0 && cursor != null) {
                    //遍歷取值
                    if (cursor.moveToFirst()) {
                        do {
                            // Reads the URI and the note from the same row, which keeps the two
                            // lists aligned by index.
                            MultPhotoItems.add(cursor.getString(cursor.getColumnIndex("product_info_collect_img_uri")));
                            MultNoteItems.add(cursor.getString(cursor.getColumnIndex("product_info_collect_img_explan")));
                        } while (cursor.moveToNext());
                    }

                    // The session key is stored again so the preview fragment works on this
                    // session's images.
                    Bundle bundle = new Bundle();
                    FormUtil.setTaskForm("product_info_collect_id", String.valueOf(product_info_collect_id));
                    bundle.putStringArrayList("uri", MultPhotoItems);
                    bundle.putStringArrayList("note", MultNoteItems);
                    // Shows the preview fragment with both lists in the bundle under "uri" and
                    // "note".
                    FragmentUtils.loadFragment(fm, bundle, FragmentUtils.PHOTO_PRODUCT_PREVIEW);
                } else {
                    // If no image row exists for this session, a short "no data" toast is shown
                    // instead.
                    Toast.makeText(this, R.string.public_no_data, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Opens the shared sync data page.
     */
    @OnClick(2131297006)
    public void onSyncClicked() {
        SyncData.SyncDataPage(this);
    }
}
