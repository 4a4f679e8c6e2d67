/*
 * Lists the business cards stored on the device, narrowed by a toolbar category spinner and by a
 * name search. onCreate loads the company style, company config and user values. reloadData then
 * either shows a network alert or starts a card download, and in both cases builds the spinner.
 * Each spinner selection calls setupView(false), which queries the local card table for that
 * category into cardList and binds a new CardListAdapter. A search filters that same cardList into
 * filterCardList, so results stay within the current category. Tapping a completed card opens its
 * detail screen, while tapping a thumbnail on a type 0 or 4 card shows that image in a dialog.
 */
package com.norvavo.salesking.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvavo.salesking.R;
import com.norvavo.salesking.adapter.CardListAdapter;
import com.norvavo.salesking.api.GetBusinessCardListAPI;
import com.norvavo.salesking.database.table.card;
import com.norvavo.salesking.fragment.Fragment_ImageDialog;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.TextUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.litepal.crud.DataSupport;

public class CheckCardListActivity extends InitActivity implements
        CardListAdapter.OnItemClickListener,
        CardListAdapter.OnItemChildClickListener {

    @BindView(R.id.btnSearch) protected Button btnSearch;
    @BindView(R.id.check_card_llAlert) protected LinearLayout netWorkAlert;
    @BindView(R.id.check_card_btnAlertClose) protected Button btnAlertClose;
    @BindView(R.id.a_card_list_rvCards) protected RecyclerView cardReclcleView;

    // Toolbar 顯示用
    private ArrayAdapter<String> adapterToolbarSpinner;
    /**
     * Called from the spinner's item-selected handler; each showToolbarSpinner call replaces it,
     * so only the latest listener runs.
     */
    private OnToolbarSpinnerItemSelectedListener mToolbarSpinnerListener;

    @BindView(R.id.a_appb_draw_spAppBarSpinner) protected AppCompatSpinner spAppBarSpinner;

    @BindView(R.id.ivMsgIcon) protected ImageView ivTitleIcon;
    @BindView(R.id.ivComLogo) protected ImageView ivComLogo;
    @BindView(R.id.rlHeader) protected RelativeLayout rlHeader;
    @BindView(R.id.tvHeader) protected TextView tvHeader;
    @BindView(R.id.rlSubHeader) protected RelativeLayout rlSubHeader;
    @BindView(R.id.tvMsgText) protected TextView tvMsgText;
    @BindView(R.id.llNewTaskBg) protected LinearLayout llNewTaskBg;
    @BindView(R.id.rlFooter) protected RelativeLayout rlFooter;
    @BindView(R.id.tvBottom) protected TextView tvBottom;
    @BindView(R.id.tvVer) protected TextView tvVer;
    @BindView(R.id.tvRight) protected TextView tvRight;
    @BindView(R.id.tvLeft) protected TextView tvLeft;

    // 載入公司的樣式檔
    private CompanyStyle companyStyle;

    // 載入公司的共用設定檔
    private CompanyConfig companyConfig;

    protected Context mContext;
    private UserInfo userInfo;
    private String UserId;
    private String ComEname;

    /**
     * Rows for the category selected in the spinner, replaced by each getCardData(false) call; it
     * is null until that first runs, and search filtering reads from it.
     */
    private List<card> cardList;
    /**
     * Reused for every search: cleared and refilled by getCardData(true), then handed to the
     * adapter by setupView(true).
     */
    private List<card> filterCardList = new ArrayList<>();
    /**
     * Last text confirmed in the search dialog, matched as a case-sensitive substring of both name
     * fields of each card.
     */
    private String searchString = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 將這個 layout 寫到 content_frame
        getLayoutInflater().inflate(R.layout.activity_check_card_list, content_frame);

        // 呼叫 butterknife 抓取所要控制的元件。
        ButterKnife.bind(this);

        // Must be set before reloadData, because the spinner adapter and the list's layout manager
        // are both built from mContext.
        mContext = this;

        // 載入公司的樣式檔
        companyStyle = new CompanyStyle(this);

        // 載入公司的共用設定檔
        companyConfig = new CompanyConfig(this);

        // 載入使用者資訊
        userInfo = new UserInfo(this);

        // Both values go only to the card download request started in reloadData.
        ComEname = userInfo.getUserInfo("com_ename");
        UserId   = userInfo.getUserInfo("user_id");

        // About Salesking 按鈕的顯示或不顯示設定
        if (companyConfig.getConfigInt("com_about_salesking_switch") == 1) {
            tvHeader.setVisibility(View.VISIBLE);
        } else {
            tvHeader.setVisibility(View.GONE);
        }

        // 設定 Logo
        setCompLogo(this.ivComLogo);

        // 設定 Icon 的圖示
        ivTitleIcon.setImageResource(R.mipmap.btn_checkcard);

        // 設定顯示的文字
        setMsgText(
                companyConfig.getConfig("com_dashBoard"),
                "com_business_card_list_switch",
                tvMsgText,
                getString(R.string.check_card)
        );


        // 套用公司樣式檔
        changeComStyle();

        // 初始化 把網路連線不穩定的跳窗啟動
        reloadData();
    }

    /**
     * With no connection, only the alert panel is shown and no download starts. In both branches
     * the spinner is rebuilt, so the list itself is filled through the spinner's selection
     * callback. The download runs on a newly created cached thread pool.
     */
    private void reloadData() {
        if(!checkNetworkStatus(getApplicationContext())){
            netWorkAlert.setVisibility(View.VISIBLE);
        } else {
            new GetBusinessCardListAPI(this, ComEname, UserId).executeOnExecutor(Executors.newCachedThreadPool());
        }
        setupBarSpinner();
    }


    /**
     * Label order matters: getCardData maps spinner positions 0, 1 and 2 to its type filters by
     * index, not by text.
     */
    public void setupBarSpinner() {
        // 定義即將顯示的方案
        String[] items = {
                getString(R.string.card_type_all),
                getString(R.string.card_type_calibration),
                getString(R.string.card_type_complete)
        };

        showToolbarSpinner(items, new OnToolbarSpinnerItemSelectedListener() {
            @Override
            public void onToolbarSpinnerItemSelected(String item) {
                // Picking a category discards any search result and reloads cardList from the
                // local table.
                setupView(false);
            }
        });
    }

    /**
     * getCardData must run first because it fills the list the adapter wraps; a new layout manager
     * and adapter are created on every call.
     */
    private void setupView(boolean search) {
        getCardData(search);

        cardReclcleView.setLayoutManager(
                new LinearLayoutManager(mContext));

        CardListAdapter cardListAdapter;
        if (search) {
             cardListAdapter = new CardListAdapter(filterCardList);
        } else {
             cardListAdapter = new CardListAdapter(cardList);
        }
        cardListAdapter.setOnItemChildClickListener(this);
        cardListAdapter.setOnItemClickListener(this);
        cardReclcleView.setAdapter(cardListAdapter);
    }

    /**
     * In search mode this only filters the in-memory cardList; otherwise it replaces cardList with
     * a database query for the type values of the selected position.
     */
    private void getCardData(boolean search) {
        if (search) {
            int selectedPos = spAppBarSpinner.getSelectedItemPosition();
            filterCardList.clear();
            for (int i = 0; i < cardList.size(); i++) {
                card singleCardData = cardList.get(i);
                String cardName   = singleCardData.getCustomer_business_card_name();
                String cardChName = singleCardData.getCh_name();
                String cardType   = singleCardData.getCustomer_business_card_type();

                // A card is kept if either name contains the query. Example: query "AB" keeps a
                // card named "AB Trading" even when its other name differs, but "ab" would not
                // match, because contains is case-sensitive.
                if (cardName.contains(searchString) || cardChName.contains(searchString)) {
                    // Every match is kept, since cardList already holds only the current category.
                    filterCardList.add(singleCardData);
                }
            }

            // On no match the toast explains it and the spinner is rebuilt; the caller still binds
            // the empty filterCardList afterwards.
            if (filterCardList.size() == 0) {
                AppUtils.Toast(this,
                        getString(R.string.checkcardList_al_not_find_customer_or_chname));
                setupBarSpinner();
            }
        } else {
            int selectedPos = spAppBarSpinner.getSelectedItemPosition();
            // 依照選擇的種類顯示
            switch (selectedPos) {
                case 0:
                    // 全部
                    cardList = DataSupport.where("customer_business_card_type IN (0, 1, 4)").find(card.class);
                    break;

                case 1:
                    // 名片未校正
                    cardList = DataSupport.where("customer_business_card_type IN (0, 4)").find(card.class);
                    break;

                case 2:
                    // 已完成
                    cardList = DataSupport.where("customer_business_card_type = 1").find(card.class);
                    break;
            }
        }
    }

    @Override
    public void onCardItemChildClick(CardListAdapter adapter, View view, int position,
            card cardItem) {
        // Only cards of type "0" or "4" respond to thumbnail taps; taps on cards of every other
        // type are ignored.
        if (cardItem != null) {

            String imageString = "";

            // 另外檢查是否有 add image 並且 image 不為空
            switch (cardItem.getCustomer_business_card_type()) {
                case "0":
                case "4":
                    // The tapped view's id picks the front or back image. Any other child view
                    // leaves imageString empty, so the method returns without showing a dialog.
                    if (view.getId() == R.id.i_card_inva_ivThumbnailFront) {
                        imageString = cardItem.getImage_front();
                    } else if (view.getId() == R.id.i_card_inva_ivThumbnailBack) {
                        imageString = cardItem.getImage_back();
                    }
                    if (TextUtils.isEmpty(imageString)) return;
                    // The stored image string goes unchanged to the dialog fragment, which is
                    // shown under the tag "ImageDialog".
                    Fragment_ImageDialog.newInstance(imageString).show(getSupportFragmentManager(), "ImageDialog");
                    break;

            }
        }
    }


    @Override
    public void onCardItemClick(CardListAdapter adapter, View view, int position,
            card cardItem) {

        // Only type "1", the completed cards, opens a screen; taps on cards of other types do
        // nothing.
        switch (cardItem.getCustomer_business_card_type()) {
            case "1": // 此名片驗證完成
                Intent mIntent = new Intent();
                mIntent.setClass(mContext, CheckCardDetailActivity.class);
                // The detail screen receives only the card's id, under the key EXT_CARD_ID.
                mIntent.putExtra("EXT_CARD_ID", cardItem.getCustomer_business_card_id());
                startActivity(mIntent);
                break;
        }
    }



    @OnClick(R.id.check_card_btnAlertClose)
    public void onCloseBtnPressed() {
        // Only hides the panel; it does not retry the download.
        netWorkAlert.setVisibility(View.GONE);
    }

    /**
     * Called from reloadData, search and getCardData; each call installs a fresh adapter and a
     * fresh selection listener on the same spinner.
     */
    protected void showToolbarSpinner(String[] items, OnToolbarSpinnerItemSelectedListener listener) {
        mToolbarSpinnerListener = listener;
        adapterToolbarSpinner = new ArrayAdapter<String>(mContext, R.layout.item_simple_dropdown_text, items);
        spAppBarSpinner.setVisibility(View.VISIBLE);
        spAppBarSpinner.setAdapter(adapterToolbarSpinner);
        spAppBarSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Clears the private position that AdapterView compares a new selection
                    // against, so choosing the same category again is still reported and reloads
                    // the list. If the reflection fails, the error is printed and the listener
                    // still runs.
                    Field popup = AdapterView.class.getDeclaredField("mOldSelectedPosition");
                    popup.setAccessible(true);
                    popup.setInt(spAppBarSpinner, AdapterView.INVALID_POSITION);
                } catch (Exception e) { e.printStackTrace(); }
                mToolbarSpinnerListener.onToolbarSpinnerItemSelected(adapterToolbarSpinner.getItem(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Falls back to the first entry, which lists all three type groups.
                adapterView.setSelection(0);
            }
        });
    }

    public interface OnToolbarSpinnerItemSelectedListener {
        void onToolbarSpinnerItemSelected(String string);
    }

    /**
     * Builds a one-field input dialog; only the confirm button reads the text, and cancel just
     * closes the dialog.
     */
    @OnClick(R.id.btnSearch)
    public void onbtnSearchPressed() {
        LayoutInflater inflater = LayoutInflater.from(this);
        final View view = inflater.inflate(R.layout.alart_edittext, null);

        final EditText et = (EditText) view.findViewById(R.id.etInput);
        et.setHint(getString(R.string.checkcardList_search_placeholder));

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.checkcardList_search_customer_or_chname))
                .setView(view)
                .setPositiveButton(R.string.public_confirm,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Stored in the field before search() runs, since search and
                                // getCardData read searchString rather than taking a parameter.
                                searchString = et.getText().toString();
                                search();
                            }
                        }).setNegativeButton(R.string.public_cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });

        builder.show();
    }

    /**
     * An empty query is refused up front, because String.contains("") is true for every name and
     * would return the whole list; the spinner is rebuilt instead. A query of only spaces still
     * passes this check.
     */
    private void search() {
        if ("".equals(searchString)) {
            AppUtils.Toast(mContext, getString(R.string.notify_msg_input_text));
            setupBarSpinner();
            return;
        }

        setupView(true);
    }

    /**
     * for convenient way of change company style
     */
    private void changeComStyle() {
        // Each style value must be a colour string that Color.parseColor accepts, such as
        // "#RRGGBB". A malformed value throws IllegalArgumentException and stops the remaining
        // colours from being applied. The four footer texts share one colour key.
        if (companyStyle != null) {
            rlHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_header")));
            tvHeader.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_header")));
            rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
            tvMsgText.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
            llNewTaskBg.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background")));
            rlFooter.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_footer")));
            tvBottom.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvVer.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvRight.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvLeft.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
        }
    }

}
