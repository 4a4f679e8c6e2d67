/*
 * Runs the nearby-customer flow: after a location-permission check it shows a positioning
 * fragment, then swaps the one container to a store list and then to a store's customers, with
 * each swap put on the back stack. The three fragment callbacks share mPositioningData and
 * mPunchItem, which are filled as the user moves forward and read whenever UpdateTaskActivity is
 * started. Each callback's resume and detach codes also reset the subheader text, icon and
 * add-customer button. Results from the task and add-customer screens come back through
 * onActivityResult and are routed by request code, and a finished task ends the activity.
 */
package com.norvavo.salesking.activity;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.norvavo.salesking.R;
import com.norvavo.salesking.comment.Comm;
import com.norvavo.salesking.database.table.channel;
import com.norvavo.salesking.database.table.channel_store;
import com.norvavo.salesking.database.table.customer;
import com.norvavo.salesking.fragment.PositioningFragment;
import com.norvavo.salesking.fragment.StoreCustomersFragment;
import com.norvavo.salesking.fragment.StoreListFragment;
import com.norvavo.salesking.pojo.PunchItem;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.widegts.SaleskingButton;

import java.util.Objects;

import org.litepal.crud.DataSupport;

/**
 * Hosts three fragments in one container, in order: positioning, then the store list, then a
 * store's customers. Each fragment reports back through an action code, where ACTION_CANCEL
 * cancels, ACTION_CHECK, ACTION_DO_TASK or ACTION_VIEW_CUSTOMERS picks, and ACTION_DETACHED and
 * ACTION_ON_RESUME come on detach and resume.
 */
public class NearbyCustomerActivity extends BaseActivity implements PositioningFragment.OnFragmentInteractionListener, StoreListFragment.OnFragmentInteractionListener, StoreCustomersFragment.OnFragmentInteractionListener {
    @BindView(R.id.a_near_cust_includedToolbar)
    protected RelativeLayout rlHeader;
    @BindView(R.id.tvHeader)
    protected TextView tvHeader;
    @BindView(R.id.a_near_cust_clSubHeader)
    protected ConstraintLayout rlSubHeader;
    @BindView(R.id.v_subh_ivSubHeaderIcon)
    protected ImageView ivSubHeaderIcon;
    @BindView(R.id.v_subh_tvSubHeader)
    protected TextView tvSubHeader;
    @BindView(R.id.v_subh_sbAddCustomer)
    protected SaleskingButton sbAddCustomer;

    private static final String TAG = "NearbyCustomerActivity";
    /**
     * Request codes that onActivityResult switches on; a result under any other code is ignored.
     */
    private static final int REQUEST_ADD_CUSTOMER = 9997;
    private static final int REQUEST_DO_TASK = 9998;

    private CompanyStyle mCompanyStyle;
    private CompanyConfig mCompanyConfig;
    /**
     * Set only when the positioning fragment reports ACTION_CHECK, so it stays null if a customer
     * is added before positioning completes, and the task screen then gets a null positioning
     * extra.
     */
    private PositioningFragment.Data mPositioningData;
    private Gson mGson;
    /**
     * The store last chosen through ACTION_VIEW_CUSTOMERS, or one built from a newly added
     * customer's store; it is sent along when a customer is checked.
     */
    private PunchItem mPunchItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_customer);
        ButterKnife.bind(this);

        mCompanyConfig = new CompanyConfig(this);
        mCompanyStyle = new CompanyStyle(this);
        mGson = new Gson();


        // set the colour for header and subheader
        rlHeader.setBackgroundColor(Color.parseColor(mCompanyStyle.getStyle("background_header")));
        tvHeader.setTextColor(Color.parseColor(mCompanyStyle.getStyle("font_color_header")));

        rlSubHeader.setBackgroundColor(Color.parseColor(mCompanyStyle.getStyle("background_subheader")));
        tvSubHeader.setTextColor(Color.parseColor(mCompanyStyle.getStyle("font_color_subheader")));

        // Without location permission no fragment is added, so the container stays empty and only
        // the settings prompt is shown.
        if (checkNeededPermissions(Comm.PERMISSION_LOCATION)) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container,
                            PositioningFragment.newInstance(),
                            "Positioning")
                    .commit();
        } else {
            showSettingPage(getString(R.string.please_allow_location_permission));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The add-customer button shows only when the company config switch equals 1; any other
        // value, including an unset one that reads as something else, hides it.
        if (mCompanyConfig.getConfigInt("com_add_customer_switch") == 1) {
            sbAddCustomer.setVisibility(View.VISIBLE);
        } else {
            sbAddCustomer.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPositioningInteraction(int action, PositioningFragment.Data data) {
        switch (action) {
            case PositioningFragment.ACTION_CANCEL:
                DebugUtil.d(TAG, "onPositioningInteraction: ACTION_CANCEL");
                finish();
                break;

            case PositioningFragment.ACTION_CHECK:
                DebugUtil.d(TAG, "onPositioningInteraction: ACTION_CHECK");
                // Kept for later task launches, which pass it on unchanged along with this
                // fragment's location.
                mPositioningData = data;
                Location location = mPositioningData.getLocation();

                // The search distance is passed to the store list as the raw config string; it is
                // not parsed here.
                String store_search_distance = mCompanyConfig.getConfig("com_search_km");
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container,
                                StoreListFragment.newInstance(store_search_distance, location),
                                "StoreList")
                        .addToBackStack("StoreList")
                        .commit();
                break;

            case PositioningFragment.ACTION_ON_RESUME: {
                // While positioning is shown the add button is hidden whatever the config switch
                // says.
                sbAddCustomer.setVisibility(View.GONE);
                if (ivSubHeaderIcon != null) {
                    ivSubHeaderIcon.setVisibility(View.VISIBLE);
                    ivSubHeaderIcon.setImageResource(R.mipmap.icn_visit);
                    tvSubHeader.setText(R.string.nearby_customer);
                }
                break;
            }
            case PositioningFragment.ACTION_DETACHED:
                if (ivSubHeaderIcon != null) {
                    ivSubHeaderIcon.setVisibility(View.GONE);
                }
                break;
        }

    }

    @Override
    public void onStoreInteraction(int action, PunchItem punchItem) {
        switch (action) {
            case StoreListFragment.ACTION_DO_TASK:
                DebugUtil.d(TAG, "onStoreInteraction: ACTION_DO_TASK");
                // A null store pick is logged and dropped, so no task screen opens.
                if (punchItem == null) {
                    DebugUtil.d(TAG, "onStoreInteraction: PunchItem is null.");
                    return;
                }
                // The task screen gets the positioning data as an object extra and the store as a
                // Gson JSON string; its result comes back under REQUEST_DO_TASK.
                startActivityForResult(new Intent()
                                .setClass(this, UpdateTaskActivity.class)
                                .setAction("ACTION_B2C")
                                .putExtra("EXTRA_POSITIONING_DATA", mPositioningData)
                                .putExtra("EXTRA_PUNCH_ITEM", mGson.toJson(punchItem)),
                        REQUEST_DO_TASK);
                break;

            case StoreListFragment.ACTION_VIEW_CUSTOMERS:
                DebugUtil.d(TAG, "onStoreInteraction: ACTION_VIEW_CUSTOMERS");

                if (punchItem == null) {
                    DebugUtil.d(TAG, "onStoreInteraction: PunchItem is null.");
                    return;
                }
                // Saved before the swap because the customers fragment's check callback reports
                // only the customer, and the store must be re-sent with it.
                this.mPunchItem = punchItem;

                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container,
                                StoreCustomersFragment.newInstance(punchItem.getPunchId(), punchItem),
                                "StoreCustomers")
                        .addToBackStack("StoreList")
                        .commit();
                break;
            case StoreListFragment.ACTION_ON_RESUME: {
                DebugUtil.d(TAG, "onStoreInteraction: ACTION_ON_RESUME");
                tvSubHeader.setText(R.string.nearby);
                ivSubHeaderIcon.setVisibility(View.GONE);
                // This VISIBLE is replaced just below by the config switch, so the final state is
                // VISIBLE only when the switch is 1.
                sbAddCustomer.setVisibility(View.VISIBLE);

                if (mCompanyConfig.getConfigInt("com_add_customer_switch") == 1) {
                    sbAddCustomer.setVisibility(View.VISIBLE);
                } else {
                    sbAddCustomer.setVisibility(View.GONE);
                }

                break;
            }
            case StoreListFragment.ACTION_DETACHED:
                DebugUtil.d(TAG, "onStoreInteraction: ACTION_DETACHED");
                // As on resume, the net visibility after detach comes from the config switch
                // alone.
                sbAddCustomer.setVisibility(View.GONE);
                if (mCompanyConfig.getConfigInt("com_add_customer_switch") == 1) {
                    sbAddCustomer.setVisibility(View.VISIBLE);
                } else {
                    sbAddCustomer.setVisibility(View.GONE);
                }

                break;
        }


    }


    @Override
    public void onStoreCustomersInteraction(int action, customer customer) {
        switch (action) {
            case StoreCustomersFragment.ACTION_CHECK:
                DebugUtil.d(TAG, "onStoreCustomersInteraction: ACTION_CHECK");
                // A null customer is only logged; the task screen is still started, with a null
                // customer extra.
                if (customer == null) {
                    DebugUtil.d(TAG, "onStoreInteraction: customer is null.");
                }

                // Built from the shared fields, so the store is whichever one was last opened via
                // ACTION_VIEW_CUSTOMERS.
                startActivityForResult(new Intent()
                                .setClass(this, UpdateTaskActivity.class)
                                .setAction("ACTION_B2C")
                                .putExtra("EXTRA_POSITIONING_DATA", mPositioningData == null ? null : mPositioningData)
                                .putExtra("EXTRA_PUNCH_ITEM", mPunchItem == null ? null : mGson.toJson(mPunchItem))
                                .putExtra("EXTRA_CUSTOMER", customer == null ? null : mGson.toJson(customer)),
                        REQUEST_DO_TASK);

                break;
            case StoreCustomersFragment.ACTION_CANCEL:
                DebugUtil.d(TAG, "onStoreCustomersInteraction: ACTION_CANCEL");
                finish();
                break;
            case StoreCustomersFragment.ACTION_ON_RESUME: {
                DebugUtil.d(TAG, "onStoreCustomersInteraction: ACTION_ON_RESUME");
                tvSubHeader.setText(R.string.check_customer);
                ivSubHeaderIcon.setVisibility(View.GONE);
                sbAddCustomer.setVisibility(View.GONE);


                if (mCompanyConfig.getConfigInt("com_add_customer_switch") == 1) {
                    sbAddCustomer.setVisibility(View.VISIBLE);
                } else {
                    sbAddCustomer.setVisibility(View.GONE);
                }

                break;
            }
            case StoreCustomersFragment.ACTION_DETACHED:
                DebugUtil.d(TAG, "onStoreCustomersInteraction: ACTION_DETACHED");
                sbAddCustomer.setVisibility(View.GONE);
                if (mCompanyConfig.getConfigInt("com_add_customer_switch") == 1) {
                    sbAddCustomer.setVisibility(View.VISIBLE);
                } else {
                    sbAddCustomer.setVisibility(View.GONE);
                }

                break;
        }


    }

    @OnClick(R.id.v_subh_sbAddCustomer)
    public void dispatchIntentAddCustomer() {

        // The custom action string tells the add screen to return the new customer's ids, which
        // onAddCustomerReturnedHandle then reads.
        Intent intent = new Intent();
        intent.setClass(this, AddCustomerActivity.class)
                .setAction("com.norvavo.salesking.AddCustomerActivity.ACTION_DO_TASK_WITH_ADDED_CUSTOMER");
        startActivityForResult(intent, REQUEST_ADD_CUSTOMER);
    }

    /**
     * Also bound to the subheader back icon, so a tap there pops the fragment back stack
     * (customers, then store list, then positioning) before it closes the activity.
     */
    @OnClick(R.id.v_subh_ivBack)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void openMenu(View view) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_ADD_CUSTOMER:
                onAddCustomerReturnedHandle(resultCode, data);
                break;
            case REQUEST_DO_TASK:
                onDoTaskReturnedHandle(resultCode, data);
                break;
        }
    }

    /**
     * Any code other than the two below, such as a cancel, leaves the current fragment showing.
     */
    private void onDoTaskReturnedHandle(int resultCode, Intent data) {

        // Both RESULT_OK (-1) and RESULT_CHECK_CLICK (1) close this screen, so either code from the
        // task screen ends the nearby flow.
        if (resultCode == UpdateTaskActivity.RESULT_OK
                || resultCode == UpdateTaskActivity.RESULT_CHECK_CLICK) {
            finish();
        }
    }

    private void onAddCustomerReturnedHandle(int resultCode, Intent data) {
        // Only RESULT_OK is handled; any other result from the add screen does nothing.
        if (resultCode == RESULT_OK) {
            DebugUtil.d(TAG, "onAddCustomerReturnedHandle() called with: resultCode = [" + resultCode + "], data = [" + data.getStringExtra("data") + "]");
            String dataFromExtra = data.getStringExtra("data");
            try {
                // The "data" extra holds JSON with the channel, store and customer ids;
                // requireNonNull turns a missing extra into an NPE that the catch below logs.
                AddCustomerActivity.AddedCustomerData addData = new Gson().fromJson(Objects.requireNonNull(dataFromExtra), AddCustomerActivity.AddedCustomerData.class);
                // Each lookup returns the first LitePal row whose id column matches, or null when
                // none does.
                channel channel = DataSupport.where("ch_id = ?", addData.getCh_id()).findFirst(channel.class);
                channel_store channel_store = DataSupport.where("ch_store_id = ?", addData.getCh_store_id()).findFirst(channel_store.class);
                customer customer = DataSupport.where("cust_id = ?", addData.getCust_id()).findFirst(customer.class);

                // A missing channel or store row throws an NPE here, which is caught and logged,
                // so the task screen is not opened; a missing customer does not throw and is sent
                // as a null extra.
                mPunchItem = new PunchItem(
                        channel_store.getCh_store_id(),
                        channel_store.getCh_store_address(),
                        channel_store.getCh_store_name(),
                        String.valueOf(channel.getCh_name()),
                        channel_store.getCh_store_phone(),
                        channel_store.getCh_store_lat(),
                        channel_store.getCh_store_lng());

                // Goes straight to the task screen for the added customer, using positioning data
                // that may still be null if no position was confirmed.
                startActivityForResult(new Intent()
                                .setClass(this, UpdateTaskActivity.class)
                                .setAction("ACTION_B2C")
                                .putExtra("EXTRA_POSITIONING_DATA", mPositioningData == null ? null : mPositioningData)
                                .putExtra("EXTRA_PUNCH_ITEM", mPunchItem == null ? null : mGson.toJson(mPunchItem))
                                .putExtra("EXTRA_CUSTOMER", customer == null ? null : mGson.toJson(customer)),
                        REQUEST_DO_TASK);

            } catch (NullPointerException e) {
                DebugUtil.e(TAG, "onAddCustomerReturnedHandle: ", e);
            }
        }
    }

}
