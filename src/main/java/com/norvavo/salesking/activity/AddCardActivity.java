/*
 * Keeps two pieces of state. Empty frontPath or backPath means that side has no photo yet, and a
 * null cardId means a new card rather than a re-upload. onCreate reads cardId and styles the
 * screen. A tap on either card image opens the camera with that side's request code.
 * onActivityResult stores the path of the file CameraUtils reports and shows it with Glide.
 * onUpload checks the front photo and the network, then starts one of the two API tasks on a fresh
 * executor; the tasks get both paths as they stand at that moment.
 */
package com.norvavo.salesking.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.analytics.HitBuilders;
import com.norvavo.salesking.R;
import com.norvavo.salesking.api.AddCardAPI;
import com.norvavo.salesking.api.UpdCardAPI;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.CameraUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.widegts.CustomButton;

import java.io.File;
import java.util.concurrent.Executors;

/**
 * Uploads a business card: a photo of the front (required) and of the back, taken with the camera,
 * and whether a customer is created from it (AddCardAPI). Opened with EXT_CARD_ID, it uploads new
 * photos for that card instead (UpdCardAPI).
 */
public class AddCardActivity extends InitActivity {

    /**
     * The request code tells onActivityResult which side a camera result belongs to; results with
     * any other code change nothing.
     */
    private static final int REQUEST_FRONT = 1, REQUEST_BACK = 2;

    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.tvHeader)
    TextView tvHeader;
    @BindView(R.id.ivComLogo)
    ImageView ivComLogo;
    @BindView(R.id.rlSubHeader)
    RelativeLayout rlSubHeader;
    @BindView(R.id.ivMsgIcon)
    ImageView ivTitleIcon;
    @BindView(R.id.tvMsgText)
    TextView tvMsgText;
    @BindView(R.id.ivCardFront)
    ImageView ivCardFront;
    @BindView(R.id.ivCardBack)
    ImageView ivCardBack;
    @BindView(R.id.cbCreateCustomer)
    CheckBox cbCreateCustomer;
    @BindView(R.id.btnCardUpload)
    CustomButton btnCardUpload;

    /**
     * Empty means not taken yet. Only frontPath is checked before upload, so an empty backPath can
     * reach either API.
     */
    private String frontPath = "", backPath = "";
    /**
     * Null when the intent has no EXT_CARD_ID extra, since getStringExtra returns null for a
     * missing key; that null selects AddCardAPI in onUpload.
     */
    private String cardId;
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_add_card, content_frame);
        ButterKnife.bind(this);
        mTracker.setScreenName(getString(R.string.add_card));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        LogUtils.SYNCLog(DateUtils.getDateTime(), AddCardActivity.class.getName());

        userInfo = new UserInfo(this);
        CompanyConfig config = new CompanyConfig(this);
        cardId = getIntent().getStringExtra("EXT_CARD_ID");
        setCompLogo(ivComLogo);
        ivTitleIcon.setImageResource(R.mipmap.btn_addcard);
        setMsgText(config.getConfig("com_dashBoard"), "com_business_card_upload_switch", tvMsgText, getString(R.string.add_card));
        // The header text is shown only when the setting is exactly 1; any other value, including
        // a missing one read as another number, hides it.
        tvHeader.setVisibility(config.getConfigInt("com_about_salesking_switch") == 1 ? View.VISIBLE : View.GONE);
        // A re-upload changes only the photos of the card.
        cbCreateCustomer.setVisibility(cardId == null ? View.VISIBLE : View.GONE);
        changeComStyle();
    }

    @OnClick({R.id.ivCardFront, R.id.ivCardBack})
    void onTakePhoto(View view) {
        // The request code comes from the id of the tapped image, so both images share this
        // handler; the Intent passed is new and empty.
        CAMERA.open(this, new Intent(), view.getId() == R.id.ivCardFront ? REQUEST_FRONT : REQUEST_BACK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo is taken from CameraUtils, not from the returned data Intent, so a result with
        // null data still works as long as the file exists.
        File photo = CameraUtils.getTakeImageFile();
        // A cancelled capture or a missing file returns early, leaving the earlier path and
        // preview of that side unchanged.
        if (resultCode != RESULT_OK || photo == null || !photo.exists()) return;
        if (requestCode == REQUEST_FRONT) {
            // Retaking a side overwrites its path, so only the latest photo of each side is
            // uploaded.
            frontPath = photo.getAbsolutePath();
            Glide.with(this).load(photo).into(ivCardFront);
        } else if (requestCode == REQUEST_BACK) {
            backPath = photo.getAbsolutePath();
            Glide.with(this).load(photo).into(ivCardBack);
        }
    }

    @OnClick(R.id.btnCardUpload)
    void onUpload() {
        // Only the front is required; with just a front photo, backPath goes to the API as an
        // empty string.
        if (frontPath.isEmpty()) {
            AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.add_card_front_required),
                    getString(R.string.public_confirm), null, "", null);
            return;
        }
        // The network is checked before any task is built, so nothing is sent while offline.
        if (!checkNetworkStatus(this)) {
            AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_front_no_network),
                    getString(R.string.public_confirm), null, "", null);
            return;
        }
        String comEname = userInfo.getUserInfo("com_ename");
        String userId = userInfo.getUserInfo("user_id");
        // The update branch passes cardId and no create-customer flag, which matches the checkbox
        // being hidden in this mode.
        if (cardId != null) {
            new UpdCardAPI(this, comEname, userId, frontPath, backPath, cardId).executeOnExecutor(Executors.newCachedThreadPool());
        } else {
            // 1 creates a customer from the card, 2 does not.
            new AddCardAPI(this, comEname, userId, frontPath, backPath, cbCreateCustomer.isChecked() ? "1" : "2")
                    .executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

    private void changeComStyle() {
        CompanyStyle companyStyle = new CompanyStyle(this);
        // Color.parseColor throws IllegalArgumentException when a stored style value is not a
        // colour string such as #RRGGBB or a colour name.
        rlHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_header")));
        tvHeader.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_header")));
        rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
        tvMsgText.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
        setCusBtn(btnCardUpload);
    }
}
