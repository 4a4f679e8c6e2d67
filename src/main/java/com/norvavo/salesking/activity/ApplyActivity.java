/*
 * Collects and submits an apply form: the user picks categories (when enabled), a channel, a store
 * and an apply type, adds a note and photos, and presses OK. Selections flow through shared fields
 * (category_ids, ChannelId, StoreId, ApplyTypeId). Each choice narrows or resets the ones after
 * it: categories reset channel and store, and a channel resets the store. On OK the fields are
 * checked in order. Then either the whole form is uploaded, or, once ApplyFormId has been set
 * through UploadApplyFormImage, only its images are. Temporary photo records are wiped at startup,
 * and the photo limit for PHOTO_TYPE is released on cancel, submit and destroy.
 */
package com.norvavo.salesking.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.os.Bundle;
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

import com.quavanix.multispinnerfilter.KeyPairBoolData;
import com.quavanix.multispinnerfilter.MultiSpinnerSearch;
import com.quavanix.multispinnerfilter.SpinnerListener;
import com.google.android.gms.analytics.HitBuilders;
import com.norvavo.salesking.R;
import com.norvavo.salesking.api.SyncData.SyncData;
import com.norvavo.salesking.api.UploadApplyFormAPI;
import com.norvavo.salesking.api.UploadApplyFormImageAPI;
import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.database.SQLActions;
import com.norvavo.salesking.database.table.survey_answer_image_CP;
import com.norvavo.salesking.dialog.DialogCallBack;
import com.norvavo.salesking.dialog.SearchListDialog;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.FormUtil;
import com.norvavo.salesking.utils.FragmentUtils;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.utils.WorkUtils;
import com.norvavo.salesking.widegts.CustomButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Selection ids use 0 to mean "not chosen yet". A dialog callback parses the id string that the
 * dialog stored in the field's tag under R.id.tag_id, so that tag must hold a decimal integer
 * string or Integer.parseInt throws.
 */
public class ApplyActivity extends InitActivity {

    @BindView(R.id.tvMsgText)
    TextView tvMsgText;

    @BindView(R.id.tvHeader)
    TextView tvHeader;

    @BindView(R.id.ivMsgIcon)
    ImageView ivTitleIcon;

    @BindView(R.id.ivComLogo)
    ImageView ivComLogo;

    @BindView(R.id.etApplyType)
    EditText etApplyType;

    @BindView(R.id.etApplyNote)
    EditText etApplyNote;

    @BindView(R.id.IVTakePhoto)
    ImageView IVTakePhoto;

    @BindView(R.id.IVPreviewPhoto)
    ImageView IVPreviewPhoto;

    @BindView(R.id.btnCancel)
    CustomButton btnCancel;

    @BindView(R.id.btnOk)
    CustomButton btnOk;

    @BindView(R.id.tvBottom)
    TextView tvBottom;

    @BindView(R.id.tvLeft)
    TextView tvLeft;

    @BindView(R.id.tvRight)
    TextView tvRight;

    @BindView(R.id.tvVer)
    TextView tvVer;

    @BindView(R.id.rlFooter)
    RelativeLayout rlFooter;

    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;

    @BindView(R.id.rlSubHeader)
    RelativeLayout rlSubHeader;

    @BindView(R.id.etChannel)
    EditText etChannel;

    @BindView(R.id.etStore)
    EditText etStore;

    private UserInfo userInfo;
    private CompanyConfig config;
    private CompanyStyle companyStyle;
    private String ComEname;
    private String UserId;
    /**
     * Passed to PhotoManagerActivity as the PHOTO_TYPE extra and to clearPhotoLimitForTypeImage,
     * so both sides refer to the same photo group for this screen.
     */
    private final String PHOTO_TYPE = "PHOTO_TYPE_APPLY";

    @BindView(R.id.llCategory)
    LinearLayout llCategory;

    //----------------選單的list
    @BindView(R.id.etCategory)
    MultiSpinnerSearch etCategory;

    /**
     * Both lists are filled from the same cursor rows, but each row gets its own KeyPairBoolData
     * instance in each list, so state set on an item in one list does not touch the other.
     */
    final List<KeyPairBoolData> listArrayList = new ArrayList<>();
    final List<KeyPairBoolData> closeArrayList = new ArrayList<>();

    /**
     * Holds the comma-separated pieces of the spinner's selected text, not ids; they are matched
     * against item names to find the ids.
     */
    public List<String> categoryid_list;
    public List<Integer> categoryList;
    private FormUtil formUtil;
    /**
     * ApplyFormId stays 0 until UploadApplyFormImage stores a real form id, and that switches what
     * the OK button uploads.
     */
    private int ApplyTypeId = 0;
    private int ApplyFormId = 0;
    private int ChannelId = 0, StoreId = 0;
    private SearchListDialog channelDialog, SearchDialog;
    /**
     * Starts as "0" and after a selection becomes List.toString of the chosen ids, e.g. "[3, 7]",
     * which is sent to the channel dialog query.
     */
    public String category_ids = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_apply, content_frame);
        // Binding must follow the inflate into content_frame, otherwise the @BindView targets
        // would not be found in the view tree.
        ButterKnife.bind(this);
        mTracker.setScreenName(getString(R.string.ApplyTitle));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        LogUtils.SYNCLog(DateUtils.getDateTime(), ApplyActivity.class.getName());
        companyStyle = new CompanyStyle(this);
        userInfo = new UserInfo(this);
        config = new CompanyConfig(this);
        formUtil = new FormUtil(this);
        this.setMsgText(config.getConfig("com_dashBoard"),
                "com_apply_form_switch", tvMsgText, getString(R.string.ApplyTitle));
        ivTitleIcon.setImageResource(R.mipmap.icn_operate);

        setCusBtn(btnCancel);
        setCusBtn(btnOk);
        changeComStyle();

        // The header text shows only when the config value is exactly 1; any other value,
        // including a missing one returned as another number, hides it.
        if (config.getConfigInt("com_about_salesking_switch") == 1) {
            tvHeader.setVisibility(View.VISIBLE);
        } else {
            tvHeader.setVisibility(View.GONE);
        }

        ComEname = userInfo.getUserInfo("com_ename");
        UserId = userInfo.getUserInfo("user_id");
        // Runs before anything else can add photos, so the preview and upload start with no images
        // left from an earlier visit.
        delPhoto();

        //是否有使用產業別設定
        if (config.getConfigInt("com_use_channel_store_category") == 1) {
            llCategory.setVisibility(View.VISIBLE);
        } else {
            llCategory.setVisibility(View.GONE);
        }

        loadCategoryData();
    }


    //刪除手機資料夾中的暫存圖片記錄
    private void delPhoto() {
        List<survey_answer_image_CP> list = SQLActions.selectSurveyAnswerImageCPUri();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getSurvey_answer_image_uri() != null) {
                    String uri = list.get(i).getSurvey_answer_image_uri().split("//")[1];
                    if (uri != null) {
                        File file = new File(uri);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
            }
        }
        // The table is cleared after the loop whether or not each file existed or could be
        // deleted.
        SQLActions.deleteAll(survey_answer_image_CP.class);
    }

    private void changeComStyle() {
        if (companyStyle != null) {
            // Color.parseColor throws IllegalArgumentException for text it cannot parse, so each
            // style value must be a color string such as "#RRGGBB".
            rlHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_header")));
            tvHeader.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_header")));
            rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
            tvMsgText.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
            rlFooter.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_footer")));
            tvBottom.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvVer.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvRight.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvLeft.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
        }
    }

    //------------------------------------------------產業下的門市選單
    private void loadCategoryData() {

        KeyPairBoolData h;
        KeyPairBoolData h1;
        Cursor cursor;
        cursor = DBActions.selectCategory();
        // A null or empty cursor skips loading, and the spinner then gets two empty lists.
        if (cursor != null && cursor.getCount() > 0) {
            try {
                if (cursor.getCount() != 0 && cursor.moveToFirst()) {
                    do {
                        String category_id, category_name;
                        category_id = cursor.getString(cursor.getColumnIndex("channel_store_category_id"));
                        category_name = cursor.getString(cursor.getColumnIndex("channel_store_category_name"));
                        // The id column is parsed with Integer.valueOf, so a non-numeric id would
                        // throw a NumberFormatException, which the SQLiteException catch does not
                        // handle.
                        h = new KeyPairBoolData(category_name, Integer.valueOf(category_id), 0, false, false, "");
                        listArrayList.add(h);
                        h1 = new KeyPairBoolData(category_name, Integer.valueOf(category_id), 0, false, false, "");
                        closeArrayList.add(h1);
                    } while (cursor.moveToNext());
                    cursor.close();
                }
            } catch (SQLiteException e) {
                DebugUtil.c(e);
                cursor.close();
            } finally {
                // The finally block closes the cursor on every path out of the try block,
                // including when the loop ends normally.
                cursor.close();

            }
        }

        etCategory.setItems(listArrayList, closeArrayList, -1, new SpinnerListener() {
            @Override
            public void onItemsSelected(List<KeyPairBoolData> items) {
                // Ids are found by matching names. If the selected text is "North,South" and those
                // items carry 3 and 7, categoryList becomes [3, 7] and category_ids becomes "[3,
                // 7]". Two items with the same name both match, and a name that contains a comma
                // never matches.
                categoryid_list = Arrays.asList(etCategory.getSelectedItem().toString().split(","));
                categoryList = new ArrayList<>();
                int category_id = 0;
                for (int i = 0; i < items.size(); i++) {
                    for (int j = 0; j < categoryid_list.size(); j++) {
                        if (items.get(i).getName().equals(categoryid_list.get(j))) {
                            category_id = items.get(i).getTask_matter_id();
                            categoryList.add(category_id);
                        }
                    }
                }
                category_ids = categoryList.toString();
                // When channels are hidden (switch 0), ChannelId is forced to 1 so the channel
                // check on OK passes without a pick. Otherwise it returns to 0 so a channel must
                // be chosen again for the new categories.
                if (config.getConfigInt("com_channel_show_switch") == 0) {
                    ChannelId = 1;
                } else {
                    ChannelId = 0;
                }

                // The store is always cleared because its list is queried with the channel that
                // was just reset.
                StoreId = 0;
                etChannel.setText("");
                etStore.setText("");
            }
        });
    }


    @OnClick({R.id.etChannel, R.id.etStore})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.etChannel:
                channelDialog = new SearchListDialog(this, etChannel, false,
                        new DialogCallBack() {
                            @Override
                            public void getId() {
                                ChannelId = Integer.parseInt((String) etChannel.getTag(R.id.tag_id));
                                //清空門店
                                etStore.setText(""); StoreId = 0;
                            }
                        }
                );
                // The query is the user id and the category ids joined by '#', e.g. "15#[3, 7]",
                // or "15#0" before any category is chosen.
                channelDialog.showDialog(SearchListDialog.CHANNEL_NEW, UserId + "#" + category_ids);
                break;
            case R.id.etStore:
                // This reuses the channelDialog field, so only the most recently opened channel or
                // store dialog stays referenced.
                channelDialog = new SearchListDialog(this, etStore, false,
                        new DialogCallBack() {
                            @Override
                            public void getId() {
                                StoreId = Integer.parseInt((String) etStore.getTag(R.id.tag_id));
                            }
                        }
                );
                // The store query is the user id plus the current ChannelId, e.g. "15#4"; with
                // ChannelId still 0 it is "15#0".
                channelDialog.showDialog(SearchListDialog.STORE_NEW, UserId + "#" + String.valueOf(ChannelId));
                break;
        }
    }


    @OnClick({R.id.etApplyType})
    public void onTypeClicked() {
        SearchDialog = new SearchListDialog(this, etApplyType, false,
                new DialogCallBack() {
                    @Override
                    public void getId() {
                        ApplyTypeId = Integer.parseInt((String) etApplyType.getTag(R.id.tag_id));
                    }
                }
        );
        // Apply type list for query APPLY_TYPE; the chosen id is kept in ApplyTypeId, which stays 0 until
        // a type is picked.
        SearchDialog.showDialog(SearchListDialog.APPLY_TYPE, "");

    }

    /**
     * The two lists run in parallel: index i of the notes belongs to the photo URI at index i.
     * Both are cleared and refilled on each preview.
     */
    private ArrayList<String> MultPhotoItems = new ArrayList<>();
    private ArrayList<String> MultNoteItems = new ArrayList<>();

    @OnClick({R.id.IVTakePhoto, R.id.IVPreviewPhoto})
    public void onPhotoClicked(View view) {
        switch (view.getId()) {
            case R.id.IVTakePhoto:
                Intent intent_work = new Intent();
                intent_work.setClass(this, PhotoManagerActivity.class);
                // Task form values are set before launching the photo manager, with a limit of 10
                // passed as an extra and request code 1.
                FormUtil.setTaskForm("multshoot", "true");
                FormUtil.setTaskForm("take_photo", "apply");
                intent_work.putExtra("limit", 10);
                intent_work.putExtra("PHOTO_TYPE", PHOTO_TYPE);
                startActivityForResult(intent_work, 1);
                break;
            case R.id.IVPreviewPhoto:
                List<survey_answer_image_CP> Multlist = SQLActions.selectSurveyAnswerImageCPUri();
                MultPhotoItems.clear();
                MultNoteItems.clear();
                // Only a null result shows the no-data toast; an empty non-null list still opens
                // the preview with empty lists.
                if (Multlist != null) {
                    for (int i = 0; i < Multlist.size(); i++) {
                        MultPhotoItems.add(Multlist.get(i).getSurvey_answer_image_uri());
                        MultNoteItems.add(Multlist.get(i).getSurvey_answer_image_explan());
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putStringArrayList("uri", MultPhotoItems);
                    bundle.putStringArrayList("note", MultNoteItems);
                    FragmentUtils.loadFragment(fm, bundle, FragmentUtils.PHOTO_APPLY_PREVIEW);
                } else {
                    Toast.makeText(this, R.string.public_no_data, Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    @OnClick({R.id.btnCancel, R.id.btnOk})
    public void onBtnClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                mTracker.send(new HitBuilders.EventBuilder().setCategory
                        (getString(R.string.ApplyTitle)).setAction("click")
                        .setLabel(getString(R.string.public_cancel)).setValue(1).build());
                // Cancelling records a work entry with code "2006" and no form id when the work
                // switch is 1; user_id must parse as an integer.
                if (config.getConfigInt("com_work_switch") == 1) {
                    WorkUtils.InsertWork(0,
                            "2006", 0,
                            Integer.parseInt(userInfo.getUserInfo("user_id")),
                            "", 0, "");
                }
                clearPhotoLimitForTypeImage(PHOTO_TYPE);
                ApplyActivity.this.finish();
                break;
            case R.id.btnOk:
                mTracker.send(new HitBuilders.EventBuilder().setCategory
                        (getString(R.string.ApplyTitle)).setAction("click")
                        .setLabel(getString(R.string.public_confirm)).setValue(1).build());
                // The checks run in a fixed order (network, channel, store, apply type), and the
                // first failure shows its dialog and returns. With no channel and no store, only
                // the channel message appears.
                if (!checkNetworkStatus(this)) {
                    showDialog(this);
                    return;
                }

                if (ChannelId == 0) {
                    AppUtils.SystemDialog(activity, res.getString(R.string.notify),
                            getResources().getString(R.string.notify_msg_select_channel), "",
                            null, res.getString(R.string.public_confirm), null);
                    return;
                }

                if (StoreId == 0) {
                    AppUtils.SystemDialog(activity, res.getString(R.string.notify),
                            getResources().getString(R.string.notify_msg_select_store), "",
                            null, res.getString(R.string.public_confirm), null);
                    return;
                }

                if (ApplyTypeId == 0) {
                    AppUtils.SystemDialog(activity, res.getString(R.string.notify),
                            getResources().getString(R.string.NotifyApplyTitle), "",
                            null, res.getString(R.string.public_confirm), null);
                    return;
                }

                // The trimmed note may be empty; it is sent as it is.
                String ApplyNodeliveryMs = etApplyNote.getText().toString().trim();

                // A zero ApplyFormId means no form exists yet, so the full form is uploaded. A
                // non-zero id means the form was already created, and only its images are sent
                // again, so a second press does not create a second form. Each upload runs on a
                // newly created cached thread pool.
                if (ApplyFormId == 0) {
                    clearPhotoLimitForTypeImage(PHOTO_TYPE);
                    new UploadApplyFormAPI(this, ComEname, UserId, ChannelId, StoreId, ApplyTypeId, ApplyNodeliveryMs).executeOnExecutor(Executors.newCachedThreadPool());
                } else {
                    clearPhotoLimitForTypeImage(PHOTO_TYPE);
                    new UploadApplyFormImageAPI(this, ComEname, UserId, ApplyFormId).executeOnExecutor(Executors.newCachedThreadPool());
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // The photo limit is released before super.onDestroy, so it is cleared even when the
        // screen closes without cancel or OK.
        clearPhotoLimitForTypeImage(PHOTO_TYPE);
        super.onDestroy();
    }

    @OnClick({R.id.rlFooter})
    public void onSyncClicked() {
        SyncData.SyncDataPage(this);
    }

    /**
     * Records a work entry with the form id when the work switch is 1, then stores the id. If the
     * network is down, the dialog is shown and nothing is uploaded, but ApplyFormId is already
     * set, so the next OK press takes the image-only path for this form.
     */
    public void UploadApplyFormImage(int apply_id) {

        if (config.getConfigInt("com_work_switch") == 1) {
            WorkUtils.InsertWork(0,
                    "2006", 0,
                    Integer.parseInt(userInfo.getUserInfo("user_id")),
                    "apply_form_id", apply_id, "");
        }

        ApplyFormId = apply_id;
        if (!checkNetworkStatus(this)) {
            showDialog(this);
        } else {
            new UploadApplyFormImageAPI(this, ComEname, UserId, apply_id).executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

}
