/*
 * Shows the customers linked to one store for the logged-in user and reports the user's choice to
 * the host activity. newInstance packs the store id and its PunchItem into the arguments. onCreate
 * reads them back, along with the user id from UserInfo. onCreateView loads the customer rows
 * through the customer DAO, fills the header views and fills the adapter. The host must implement
 * OnFragmentInteractionListener: it receives ACTION_ON_RESUME on attach and on every resume, and
 * ACTION_CANCEL or ACTION_CHECK from the two buttons. The search views are hidden, though the text
 * handler that filters the adapter stays attached.
 */
package com.norvavo.salesking.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.norvavo.salesking.R;
import com.norvavo.salesking.adapter.FStoreCustomersAdapter;
import com.norvavo.salesking.database.dao.DAOFactory;
import com.norvavo.salesking.database.table.customer;
import com.norvavo.salesking.fragment.base.SaleskingFragment;
import com.norvavo.salesking.pojo.PunchItem;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.DebugUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 商店客戶列表
 */
public class StoreCustomersFragment extends SaleskingFragment {

    /**
     * With SOURCE retention the annotation is dropped after compiling, so the int values it marks
     * are not checked at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Action {}

    /**
     * Action codes passed to the listener: -1 from the cancel button, 1 from the check button, and
     * 1002 on attach and on resume.
     */
    public static final int ACTION_CANCEL = -1;
    public static final int ACTION_CHECK = 1;
    public static final int ACTION_DETACHED = 1001;
    public static final int ACTION_ON_RESUME = 1002;

    public static final String TRANS_TAG = "StoreCustomers";

    /**
     * Bundle keys shared by newInstance and onCreate; renaming one side alone leaves the matching
     * field at its default.
     */
    private static final String ARG_STORE_ID = "ARG_STORE_ID";
    private static final String ARG_STORE_PUNCH_ITEM = "ARG_STORE_PUNCH_ITEM";

    // 按鈕事件回呼
    private OnFragmentInteractionListener mListener;

    // 通路商店客戶列表
    private FStoreCustomersAdapter adapterStoreCustomers;

    // 鍵盤輸入搜尋
    @BindView(R.id.f_cust_list_etSearch) protected EditText etSearch;           // 搜尋輸入框
    @BindView(R.id.f_cust_list_ivSearch) protected ImageView ivSearch;           // 搜尋輸入框提示圖示
    @BindView(R.id.f_customer_list_rvCustomers) protected RecyclerView rvCustomers;   // 客戶清單

    // 客戶資料
    @BindView(R.id.f_cust_list_channel) protected TextView tvChannel;    // 通路
    @BindView(R.id.f_cust_list_store) protected TextView tvStore;      // 店家名稱
    @BindView(R.id.f_cust_list_address) protected TextView tvAddress;
    @BindView(R.id.f_cust_list_tel) protected TextView tvTel;

    /**
     * Both are set only from the arguments in onCreate; without arguments mStoreId stays 0 and
     * mStoreData stays null.
     */
    private PunchItem mStoreData;   // 店家資料
    private int mStoreId;  // 店家id

    /**
     * Read from shared preferences under the "user_id" key and passed with the store id to the
     * customer query.
     */
    private String UserId;   // 當前登入id

    private UserInfo userInfo;

    public StoreCustomersFragment() {
        // Required empty public constructor
    }

    /**
     * 通路商店客戶列表 Fragment
     */
    public static Fragment newInstance(int storeId, PunchItem item) {
        // Values go through a Bundle because the system recreates fragments through the empty
        // constructor and then restores their arguments.
        StoreCustomersFragment fragment = new StoreCustomersFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_STORE_ID, storeId);
        args.putParcelable(ARG_STORE_PUNCH_ITEM, item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mStoreId = getArguments().getInt(ARG_STORE_ID);
            mStoreData = getArguments().getParcelable(ARG_STORE_PUNCH_ITEM);
        }
        // getContext() is available here because onCreate runs after onAttach.
        userInfo = new UserInfo(getContext());
        UserId = userInfo.getUserInfo("user_id");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_list, container, false);
        Context context = view.getContext();

        // Binding must come before any use of the @BindView fields below; it fills them through
        // StoreCustomersFragment_ViewBinding.
        ButterKnife.bind(this, view);

        // 初始化 RecyclerView Adapter
        adapterStoreCustomers = new FStoreCustomersAdapter(R.layout.listitem_fragment_customer);
        // The adapter shows this view whenever it holds no rows.
        adapterStoreCustomers.setEmptyView(getListEmptyView(context));

        // 將 RecyclerView Adapter 綁定上去
        rvCustomers.setLayoutManager(new LinearLayoutManager(context));
        rvCustomers.setAdapter(adapterStoreCustomers);

        // 取得客戶list
        List<customer> customers = DAOFactory.getCustomerModel().getCustomerByStoreId(mStoreId, UserId);
        // A null or empty result opens a dialog whose confirm button calls onBackPressed on the
        // activity, so the user leaves this screen; meanwhile the list shows its empty view.
        if (customers == null || customers.isEmpty()) {
            // 提示沒有資料
            new AlertDialog.Builder(context)
                    .setTitle(R.string.f_stor_list_msg_customer_not_found)
                    .setPositiveButton(R.string.public_confirm, (dialog, which) -> getActivity().onBackPressed())
                    .show();
        } else {
            // setNewData replaces the adapter's whole list with the loaded customers.
            adapterStoreCustomers.setNewData(customers);
        }

        // Search is hidden on this screen, but the text watcher bound to etSearch stays attached.
        ivSearch.setVisibility(View.GONE);
        etSearch.setVisibility(View.GONE);

        // Each value is appended to the text already in the view, so the layout text acts as a
        // prefix: a label "X: " with value "Y" shows "X: Y". Views are freshly inflated on each
        // call, so values do not pile up.
        tvChannel.setText(tvChannel.getText() + mStoreData.getChannel());
        tvStore.setText(tvStore.getText() + mStoreData.getPunchName());
        tvAddress.setText(tvAddress.getText() + mStoreData.getPunchAddress());
        tvTel.setText(tvTel.getText() + mStoreData.getChStorePhone());

        return view;
    }

    /**
     * 按鈕被點選
     */
    @OnClick({R.id.f_cust_list_sbCancel, R.id.f_cust_list_sbCheck })
    public void buttonOnClick(View v) {
        // With no listener the click is dropped. Cancel sends no customer, while Check sends
        // whatever the adapter reports as selected.
        if (mListener == null) { return; }
        switch (v.getId()) {
            case R.id.f_cust_list_sbCancel:
                mListener.onStoreCustomersInteraction(ACTION_CANCEL, null);
                break;
            case R.id.f_cust_list_sbCheck:
                mListener.onStoreCustomersInteraction(ACTION_CHECK, adapterStoreCustomers.getSelectedCustomer());
                break;
        }
    }

    /**
     * 輸入字串修改
     */
    @OnTextChanged(R.id.f_cust_list_etSearch)
    public void onEtSearchTextChanged(Editable s) {
        DebugUtil.d(TAG, "onEtSearchTextChanged() called with: s = [" + s + "]");

        // Trimming makes input of only spaces count as empty, so it clears the filter instead of
        // searching for blanks.
        String keyword = s.toString().trim();

        if (keyword.isEmpty()) {
            // 清除搜尋
            adapterStoreCustomers.clearFilter();
        } else {
            // 搜尋客戶資料
            adapterStoreCustomers.filterWith(keyword);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host context does not implement the listener, attaching fails with a
        // RuntimeException. Otherwise the host gets ACTION_ON_RESUME at once, and onResume sends
        // it again, so it arrives twice when the fragment first shows.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
            mListener.onStoreCustomersInteraction(ACTION_ON_RESUME, null);  // 進入 view 首次執行
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mListener != null) {
            mListener.onStoreCustomersInteraction(ACTION_ON_RESUME, null);  // 返回 view 時執行
        }
    }

    /**
     * Built in code rather than inflated: a full-size, centered text view with the same not-found
     * message the empty-result dialog uses.
     */
    private View getListEmptyView(Context context) {
        AppCompatTextView tvEmpty = new AppCompatTextView(context);
        tvEmpty.setText(R.string.f_stor_list_msg_customer_not_found);
        tvEmpty.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        tvEmpty.setGravity(Gravity.CENTER);
        return tvEmpty;
    }

    /**
     * Implemented by the host activity. action is one of the ACTION_ constants, and selected is
     * null except for ACTION_CHECK.
     */
    public interface OnFragmentInteractionListener {
        void onStoreCustomersInteraction(@Action int action, customer selected);
    }
}
