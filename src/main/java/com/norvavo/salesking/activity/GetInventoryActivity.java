/*
 * onCreate loads the non-deleted parts from the local database into the static componentList and
 * offers their names as suggestions in the text field. The search button needs a non-blank name
 * and a network connection, then starts GetInventoryAPI. The update button starts
 * GetDispatchComponentZipAPI. Both static fields are shared by every instance, and the public
 * loadComponentName and loadInventoryList methods only read them. Data therefore reaches the
 * screen by a task setting a field and then calling the matching load method.
 */
package com.norvavo.salesking.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.norvavo.salesking.R;
import com.norvavo.salesking.adapter.ComponentSerchListAdapter;
import com.norvavo.salesking.api.GetDispatchComponentZipAPI;
import com.norvavo.salesking.api.GetInventoryAPI;
import com.norvavo.salesking.database.table.component;
import com.norvavo.salesking.pojo.ComponentSearchItem;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.widegts.CustomButton;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * Stock search for a part: the part name (suggested from the local component list, which the
 * update button downloads again) is sent to getInventory, and each warehouse's stock of the
 * matching parts is listed.
 */
public class GetInventoryActivity extends InitActivity {

    /** The stock rows of the last search, set by GetInventoryAPI before loadInventoryList. */
    public static JSONArray componentSearchJSONArray = new JSONArray();
    /** The parts offered as names, set by GetDispatchComponentZipAPI before loadComponentName. */
    public static List<component> componentList = new ArrayList<>();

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
    @BindView(R.id.actvComponentName)
    AutoCompleteTextView actvComponentName;
    @BindView(R.id.btnInventorySearch)
    CustomButton btnInventorySearch;
    @BindView(R.id.btnComponentUpdate)
    CustomButton btnComponentUpdate;
    @BindView(R.id.lvInventory)
    ListView lvInventory;

    /**
     * Created once and reused; each listing empties it before adding rows.
     */
    private ComponentSerchListAdapter adapter;
    /**
     * Read once in onCreate and passed to both API tasks.
     */
    private String comEname, userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_get_inventory, content_frame);
        ButterKnife.bind(this);
        mTracker.setScreenName(getString(R.string.get_inventory));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        LogUtils.SYNCLog(DateUtils.getDateTime(), GetInventoryActivity.class.getName());

        UserInfo userInfo = new UserInfo(this);
        CompanyConfig config = new CompanyConfig(this);
        comEname = userInfo.getUserInfo("com_ename");
        userId = userInfo.getUserInfo("user_id");
        setCompLogo(ivComLogo);
        ivTitleIcon.setImageResource(R.mipmap.icn_productinfo);
        setMsgText(config.getConfig("com_dashBoard"), "com_get_inventory_switch", tvMsgText, getString(R.string.get_inventory));
        tvHeader.setVisibility(config.getConfigInt("com_about_salesking_switch") == 1 ? View.VISIBLE : View.GONE);
        changeComStyle();

        adapter = new ComponentSerchListAdapter(this, R.layout.item_componentserch);
        lvInventory.setAdapter(adapter);
        // Each opening replaces the shared list with the local rows, so a list left by an earlier
        // update is dropped.
        componentList = DataSupport.where(" component_is_del = 0 ").find(component.class);
        loadComponentName();
    }

    public void loadComponentName() {
        // Names keep the order of componentList; duplicate names stay as separate suggestions.
        List<String> names = new ArrayList<>();
        for (component part : componentList) {
            names.add(part.getComponent_name());
        }
        // A new adapter is set on each call, so the suggestions follow the current componentList.
        actvComponentName.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, names));
    }

    /**
     * Lists componentSearchJSONArray: part name, quantity, warehouse and part code of each row.
     */
    public void loadInventoryList() {
        // Cleared first so rows of the previous search do not remain when the new result is
        // shorter.
        adapter.removeAll();
        for (int i = 0; i < componentSearchJSONArray.length(); i++) {
            JSONObject row = componentSearchJSONArray.optJSONObject(i);
            // optString returns an empty string for a missing key, so a row without a field shows
            // it blank.
            adapter.add(new ComponentSearchItem(row.optString("component_name"), row.optString("component_num"),
                    row.optString("ware_name"), row.optString("component_code")));
        }
        adapter.notifyDataSetChanged();
        // Counted after filling, so an empty result array shows the no-data toast and an empty
        // list.
        if (adapter.getCount() == 0) {
            AppUtils.Toast(this, getString(R.string.public_no_data));
        }
    }

    @OnClick(R.id.btnInventorySearch)
    void onSearch() {
        // Trimmed, so a name of only spaces counts as empty. Any typed text is accepted; it does
        // not have to be one of the suggestions.
        String name = actvComponentName.getText().toString().trim();
        if (name.isEmpty()) {
            AppUtils.SystemDialog(this, getString(R.string.notify), getString(R.string.notify_msg_select_component_name),
                    getString(R.string.public_confirm), null, "", null);
        } else if (!checkNetworkStatus(this)) {
            showDialog(this);
        } else {
            new GetInventoryAPI(this, comEname, userId, name).executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

    @OnClick(R.id.btnComponentUpdate)
    void onUpdateComponents() {
        if (!checkNetworkStatus(this)) {
            showDialog(this);
        } else {
            new GetDispatchComponentZipAPI(this, comEname, userId).executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

    private void changeComStyle() {
        // Color.parseColor throws IllegalArgumentException if a stored style value is not a colour
        // string.
        CompanyStyle companyStyle = new CompanyStyle(this);
        rlHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_header")));
        tvHeader.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_header")));
        rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
        tvMsgText.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
        setCusBtn(btnInventorySearch);
        setCusBtn(btnComponentUpdate);
    }
}
