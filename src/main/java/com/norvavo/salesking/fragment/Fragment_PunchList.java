/*
 * Shows a list of stores near the device's position that the user can pick from to open the punch
 * content screen. On each resume it checks location permission and GPS, then takes one fix from
 * the platform LocationManager. That fix chooses between AMap's converted coordinates and Google
 * fused updates, and triggers loadList. loadList fills the adapter from up to two local database
 * queries, using the current coordinates, the task store id, the user id and the configured search
 * distance. A tap copies the chosen store and the current coordinates into the fragment's bundle
 * and navigates onward.
 */
package com.norvavo.salesking.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.CoordinateConverter;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.norvavo.salesking.R;
import com.norvavo.salesking.adapter.PunchListAdapter;
import com.norvavo.salesking.api.Interface.MapInterface;
import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.pojo.PunchItem;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.Customer;
import com.norvavo.salesking.sharedpreferences.UploadInfo;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.FormUtil;
import com.norvavo.salesking.utils.FragmentUtils;
import com.norvavo.salesking.utils.GPSUtils;
import com.norvavo.salesking.utils.LogUtils;

import java.util.List;

/**
 * Registered as a LocationListener with the LocationManager in locating(); free() and onPause
 * unregister it.
 */
public class Fragment_PunchList extends BaseFragment implements LocationListener {

    final String TAG = Fragment_PunchList.class.getName();

    @BindView(R.id.rlSubHeader)
    RelativeLayout rlSubHeader;
    @BindView(R.id.tvMsgText)
    TextView tvMsgText;
    @BindView(R.id.ivSyncData)
    ImageView ivSyncData;
    @BindView(R.id.llPunchListBg)
    LinearLayout llPunchListBg;
    @BindView(R.id.lvPunchList)
    ListView lvPunchList;
    @BindView(R.id.tvNoPunch)
    TextView tvNoPunch;
    @BindView(R.id.llLoadingPunch)
    LinearLayout llLoadingPunch;

    /**
     * Bundle keys for the task ids. They are read from the arguments in onCreateView and written
     * back into the bundle passed on when an item is tapped.
     */
    public static final String mTaskId = "task_id";
    public static final String mTaskProcDetId = "task_proc_det_id";
    /**
     * Static, so it is shared by every instance. It is reset to false on each resume.
     */
    public static boolean isPopBackStack = false;
    /**
     * Replaced by getArguments() in onCreateView, so item taps write into the fragment's own
     * arguments bundle rather than this empty one.
     */
    private Bundle bundle = new Bundle();

    private UserInfo userInfo;
    private CompanyStyle companyStyle;
    private CompanyConfig companyConfig;
    private PunchListAdapter adapter;
    private UploadInfo uploadInfo;
    private Customer customer;
    private FormUtil TaskForm;


    /**
     * These defaults stay in place when the lookups in onCreateView throw before reaching them.
     */
    private String UserId = "0";
    private String ComEname = "";
    private String ChStoreId = "0";
    private String taskId = "0";
    private String taskProcDetId = "0";

    private String ConfigKm = "0";
    /**
     * Static, so the last result is shared by all instances. It records whether the last fix fell
     * inside AMap's data area, and is passed on as "NowCountry".
     */
    public static boolean isAMapDataAvailable = false;
    private LocationManager mManager;
    private Location location;
    private int GPSTIME = 10000;
    /**
     * Held as strings because loadList trims them and passes them straight to the database
     * queries.
     */
    private String NowLat = "0.0";
    private String NowLng = "0.0";

    private FusedLocationProviderClient mFusedLocationProviderClient;
    private LocationCallback mLocationCallback;
    private AlertDialog alertDialog;

    public Fragment_PunchList() {
        // Required empty public constructor
    }


    /**
     * ButterKnife.bind must run before any bound view is touched. changeComStyle and the adapter
     * setup rely on the views being bound.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_punchlist, container, false);
        ButterKnife.bind(this, view);
        tvMsgText.setText(R.string.nearby);
        ivSyncData.setVisibility(View.GONE);
        LogUtils.SYNCLog(DateUtils.getDateTime(), TAG);
        customer = new Customer(getActivity());
        userInfo = new UserInfo(getActivity());
        uploadInfo = new UploadInfo(getActivity());
        companyConfig = new CompanyConfig(getActivity());
        companyStyle = new CompanyStyle(getActivity());
        TaskForm = new FormUtil(getActivity());
        // getArguments() may return null. In that case taskId and taskProcDetId keep their "0"
        // defaults.
        bundle = getArguments();
        if (bundle != null) {
            taskId = bundle.getString(mTaskId);
            taskProcDetId = bundle.getString(mTaskProcDetId);
        }
        // One try covers all four lookups, so the first exception skips the rest. For example, if
        // the config read throws, UserId stays "0" and ChStoreId stays "0".
        try {
            ConfigKm = companyConfig.getConfig("com_search_km");
            UserId = userInfo.getUserInfo("user_id");
            ComEname = userInfo.getUserInfo("com_ename");
            ChStoreId = TaskForm.getTaskForm().StoreId;
        } catch (Exception e) {
            DebugUtil.d(TAG, e.toString());
        }
        changeComStyle();
        adapter = new PunchListAdapter(activity, R.layout.item_punchlist);
        lvPunchList.setAdapter(adapter);
        return view;
    }

    /**
     * Locating starts only when permission is granted and GPS is on. If GPS is off, only openGPS
     * is called, so the list loads on a later resume after GPS is enabled.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppUtils.chkPermission(getActivity())) {
            if (!AppUtils.isGpsOPen(getContext())) {
                AppUtils.openGPS(getContext());
            } else {
                locating();
            }
        } else {
            showSettingPage(getString(R.string.please_allow_location_permission));
        }
        isPopBackStack = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The LocationManager listener is removed here too, if onLocationChanged has not done so;
        // onResume registers it again.
        stopGoogleLocation();
        if (mManager != null) {
            free();
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    /**
     * Registers for updates every 3 s or every 1 m, then feeds the last known fix in right away.
     * That fix goes through onLocationChanged, which calls free() once it has a fix, so in
     * practice only a single fix is used per resume.
     */
    private boolean locating() {
        DebugUtil.d("開啟GPS!");
        mManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // With enabledOnly set to true, this returns null when no provider is enabled, which leads
        // to the GPS notice instead of registration.
        String provider = mManager.getBestProvider(new Criteria(), true);

        if (provider == null) {
            showNotifyGPSDialog();
            return false;
        } else {
            try {

                // The listener is registered before the cached fix is fed in. This way, if the
                // cached fix is null, the next live update can still reach onLocationChanged.
                mManager.requestLocationUpdates(provider,
                        3 * 1000,    // 定位資訊更新時間間隔（單位：毫秒）
                        1,    // 位置間隔（單位：公尺）
                        this);

                //先取得上次定位資訊
                location = mManager.getLastKnownLocation(provider);

                if (location != null)
                    onLocationChanged(location);
                else {
                    // Falls back to the most accurate fix across all enabled providers. This may
                    // still be null; onLocationChanged then keeps the listener for the first fix.
                    location = getLastKnownLocation();
                    onLocationChanged(location);
                }
            } catch (SecurityException e) {
                DebugUtil.c(e);
            }
        }
        return true;
    }

    /**
     * removeUpdates is wrapped in a SecurityException catch, matching how requestLocationUpdates
     * is called in locating().
     */
    public void free() {
        try {
            mManager.removeUpdates(this);
        } catch (SecurityException e) {
            DebugUtil.c(e);
        }
    }

    /**
     * Picks the cached fix with the smallest accuracy radius across enabled providers. For
     * example, a network fix at 30 m and a GPS fix at 8 m yield the GPS fix. The result is null if
     * no provider has a cached fix.
     */
    private Location getLastKnownLocation() {
        mManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = mManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            Location l = mManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            // A smaller getAccuracy() means a tighter radius, so lower wins.
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        return bestLocation;
    }

    /**
     * Each non-null fix overwrites NowLat and NowLng, chooses a coordinate source by AMap
     * coverage, reloads the list and unregisters the listener.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            NowLat = String.valueOf(location.getLatitude()); // 緯度
            NowLng = String.valueOf(location.getLongitude()); // 經度
            // The constructed instance is not kept; only the static coverage check below is used.
            new CoordinateConverter(getContext());
            // Asks AMap whether the raw latitude/longitude falls inside its data coverage. The
            // result picks the branch below and is later sent on with the tapped item.
            isAMapDataAvailable = CoordinateConverter.isAMapDataAvailable(Double.parseDouble(NowLat), Double.parseDouble(NowLng));
            if (isAMapDataAvailable) {
                GPSUtils gps = new GPSUtils(getActivity());
                // The callback overwrites the coordinates only when it gets at least two values,
                // latitude first. loadList on the next line reads NowLat and NowLng as they stand
                // at that moment.
                gps.AutoNaviLocation(new MapInterface.getGPS() {
                    @Override
                    public void get(String... msg) {
                        if (msg.length > 1) {
                            NowLat = msg[0];
                            NowLng = msg[1];
                        }
                    }
                });
                loadList();
            } else {
                // Fused updates started here only refresh NowLat and NowLng. They do not reload
                // the list, and onPause stops them.
                initGoogleLocation();
                loadList();
            }
            DebugUtil.d("GPS: 緯度=" + NowLat + ", 經度=" + NowLng);
        } else {
            DebugUtil.d("GPS = 定位失敗 null");
            return;
        }
        // Runs only after a fix, so the LocationManager listener is one-shot each time locating()
        // runs, and a null first attempt leaves it waiting for one.
        free();
    }

    private void initGoogleLocation() {
        // High-accuracy request that expires after 10 s, with results batched for at most 30 s.
        LocationRequest locationRequest = new LocationRequest()
                .setExpirationDuration(10000) //等待的过期时间
                .setMaxWaitTime(30000)//取得完整位置资讯并回传最大允许的时间（以毫秒为单位）
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);//Google演算法优先级
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // getLastLocation is the newest fix in the batch.
                Location location = locationResult.getLastLocation();
                NowLat = String.valueOf(location.getLatitude()); // 緯度
                NowLng = String.valueOf(location.getLongitude()); // 經度
            }

            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                super.onLocationAvailability(locationAvailability);

                // A fresh dialog is built on each unavailable report, unlike showNotifyGPSDialog,
                // which reuses one.
                if (!locationAvailability.isLocationAvailable()) {
                    new AlertDialog.Builder(getContext())
                            .setTitle(R.string.notify)
                            .setMessage(R.string.notify_msg_gps).
                            setPositiveButton(R.string.public_confirm, null).show();
                }
            }
        };
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(getContext());
        // Updates are requested only with fine-location permission. Without it, mLocationCallback
        // is still set, so stopGoogleLocation will still call removeLocationUpdates on the client.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            mFusedLocationProviderClient.requestLocationUpdates(locationRequest, mLocationCallback, null);
    }

    /**
     * mLocationCallback is non-null only after initGoogleLocation, which also sets the client, so
     * removal runs only for a client that exists.
     */
    private void stopGoogleLocation() {
        if (mLocationCallback != null)
            mFusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
    }

    /**
     * The dialog is built once and then reshown on later missing-provider cases.
     */
    private void showNotifyGPSDialog() {
        if (alertDialog == null)
            alertDialog = new AlertDialog.Builder(getContext())
                    .setTitle(R.string.notify)
                    .setMessage(R.string.notify_msg_gps).
                            setPositiveButton(R.string.public_confirm, null).show();
        else alertDialog.show();
    }


    /**
     * Rebuilds the list from scratch. It adds rows from one query, optionally appends rows from a
     * second, then sets the empty-state views and a fresh click listener. Nothing beyond clearing
     * the adapter happens if either coordinate string is empty.
     */
    public void loadList() {
        {
            Double ChStoreLat = 0.0;
            Double ChStoreLng = 0.0;
            // Cleared first, so repeated fixes or resumes do not stack duplicate rows.
            adapter.removeAll();
            if (!TextUtils.isEmpty(NowLat) && !TextUtils.isEmpty(NowLng)) {
                final String x = NowLat.trim();
                final String y = NowLng.trim();
                Cursor StoreAroundResult;
                DebugUtil.d(TAG, "GPSDer:" + x + " , " + y);

                // Both queries receive the trimmed coordinate strings plus ChStoreId, UserId and
                // the ConfigKm distance read from company config.
                StoreAroundResult = DBActions.getOTHERStoreAroundList(ChStoreId, x, y, UserId, ConfigKm);
                if (null != StoreAroundResult && 0 < StoreAroundResult.getCount()) {
                    if (StoreAroundResult.moveToFirst()) {
                        do {
                            // A failure on one row is logged and skipped, so the remaining rows
                            // still load.
                            try {
                                int ch_store_id = StoreAroundResult.getInt(StoreAroundResult.getColumnIndex("ch_store_id"));
                                String ch_store_address = StoreAroundResult.getString(StoreAroundResult.getColumnIndex("ch_store_address"));
                                String ch_store_name = StoreAroundResult.getString(StoreAroundResult.getColumnIndex("ch_store_name"));
                                String ch_name = StoreAroundResult.getString(StoreAroundResult.getColumnIndex("ch_name"));
                                String ch_store_phone = StoreAroundResult.getString(StoreAroundResult.getColumnIndex("ch_store_phone"));
                                ChStoreLat = StoreAroundResult.getDouble(StoreAroundResult.getColumnIndex("ch_store_lat"));
                                ChStoreLng = StoreAroundResult.getDouble(StoreAroundResult.getColumnIndex("ch_store_lng"));
                                PunchItem item = new PunchItem(ch_store_id, ch_store_address, ch_store_name, ch_name, ch_store_phone, ChStoreLat, ChStoreLng);
                                adapter.add(item);
                            } catch (Exception e) {
                                DebugUtil.d(TAG, e.toString());
                            }
                        } while (StoreAroundResult.moveToNext());
                        // The cursor is closed only on the path where moveToFirst succeeded.
                        if (null != StoreAroundResult)
                            StoreAroundResult.close();
                        adapter.notifyDataSetChanged();
                    }
                }

                //如果啟動強制上班打卡 不開啟搜寻在立點偵測
                if (companyConfig.getConfigInt("com_force_checkin_in_area_switch") != 1) {
                    if (companyConfig.getConfigInt("com_search_around_store_switch") == 1) {
                        StoreAroundResult = DBActions.getNOWStoreAroundList(ChStoreId, x, y, UserId, ConfigKm);
                        if (null != StoreAroundResult && 0 < StoreAroundResult.getCount()) {
                            if (StoreAroundResult.moveToFirst()) {
                                do {
                                    try {
                                        int ch_store_id = StoreAroundResult.getInt(StoreAroundResult.getColumnIndex("ch_store_id"));
                                        String ch_store_address = StoreAroundResult.getString(StoreAroundResult.getColumnIndex("ch_store_address"));
                                        String ch_store_name = StoreAroundResult.getString(StoreAroundResult.getColumnIndex("ch_store_name"));
                                        String ch_name = StoreAroundResult.getString(StoreAroundResult.getColumnIndex("ch_name"));
                                        String ch_store_phone = StoreAroundResult.getString(StoreAroundResult.getColumnIndex("ch_store_phone"));
                                        ChStoreLat = StoreAroundResult.getDouble(StoreAroundResult.getColumnIndex("ch_store_lat"));
                                        ChStoreLng = StoreAroundResult.getDouble(StoreAroundResult.getColumnIndex("ch_store_lng"));
                                        PunchItem item = new PunchItem(ch_store_id, ch_store_address, ch_store_name, ch_name, ch_store_phone, ChStoreLat, ChStoreLng);
                                        adapter.add(item);
                                    } catch (Exception e) {
                                        DebugUtil.d(TAG, e.toString());
                                    }
                                } while (StoreAroundResult.moveToNext());
                                if (StoreAroundResult != null)
                                    StoreAroundResult.close();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }

                // With no rows from either query, both the "no punch" text and the loading view
                // are shown. Otherwise both are hidden.
                if (adapter.getCount() == 0) {
                    tvNoPunch.setVisibility(View.VISIBLE);
                    llLoadingPunch.setVisibility(View.VISIBLE);
                } else {
                    tvNoPunch.setVisibility(View.GONE);
                    llLoadingPunch.setVisibility(View.GONE);
                }


                // A new listener is set on every load. It captures this load's x and y, so a tap
                // sends the coordinates the list was built from, not later fused updates.
                lvPunchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The list is disabled for 2000 ms after a tap, so repeated taps within
                        // that window are ignored.
                        lvPunchList.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                lvPunchList.setEnabled(true);
                            }
                        }, 2000);

                        bundle.putString("lat", x);
                        bundle.putString("lng", y);
                        bundle.putString(mTaskId, taskId);
                        bundle.putString(mTaskProcDetId, taskProcDetId);
                        // Each field is read from the adapter at the tapped position, which
                        // matches the row order added above.
                        bundle.putString("ch_store_id", String.valueOf(adapter.get(position).getPunchId()));
                        bundle.putString("ch_store_address", adapter.get(position).getPunchAddress());
                        bundle.putString("ch_store_name", adapter.get(position).getPunchName());
                        bundle.putString("ch_name", adapter.get(position).getChannel());
                        bundle.putDouble("ch_store_lat", adapter.get(position).getCh_store_lat());
                        bundle.putDouble("ch_store_lng", adapter.get(position).getCh_store_lng());
                        bundle.putBoolean("NowCountry", isAMapDataAvailable);
                        // TODAYTASK_CONTENTPUNCHCONTENT picks the destination fragment inside FragmentUtils.
                        FragmentUtils.loadFragment(fm, bundle, FragmentUtils.TODAYTASK_CONTENTPUNCHCONTENT);
                    }
                });
            }
        }
    }

    /**
     * Each style string must parse as a color. Color.parseColor throws IllegalArgumentException on
     * an unknown value, which would escape onCreateView.
     */
    private void changeComStyle() {
        if (companyStyle != null) {
            rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
            tvMsgText.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
            llPunchListBg.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background")));
        }
    }
}
