/*
 * Shows a store check-in ("punch") screen with a map, checks how far the device is from the store,
 * and saves the check-in to the local database. Outside the home region (NowCountry false) it uses
 * Google Maps and the fused location client when Play services are present; otherwise it uses the
 * AMap view and client. Both location paths write the current position into NowLat, NowLng and
 * taskChkAltitude, which punckOk and savePunch then read. savePunch records or updates the
 * task_checkin row, bumps the task counter, stores a fake-GPS flag, may register geofences, then
 * pops two screens off the back stack.
 */
package com.norvavo.salesking.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.Marker;
import com.google.android.gms.common.util.Base64Utils;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.norvavo.salesking.R;
import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.database.SQLActions;
import com.norvavo.salesking.database.dao.DAOFactory;
import com.norvavo.salesking.database.table.channel_store;
import com.norvavo.salesking.database.table.geofence_manager;
import com.norvavo.salesking.database.table.task;
import com.norvavo.salesking.database.table.task_checkin;
import com.norvavo.salesking.database.table.task_process_detail;
import com.norvavo.salesking.service.GeofenceSetupJobIntentService;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.TimeWork;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.CheatUtil;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.FormUtil;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.utils.WorkUtils;
import com.norvavo.salesking.widegts.CustomButton;

import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.util.List;

import org.litepal.crud.DataSupport;

public class Fragment_PunchContent extends BaseFragment implements LocationSource, AMapLocationListener, AMap.OnMapTouchListener, OnMapReadyCallback {
    @BindView(R.id.ivSyncData)
    ImageView ivSyncData;
    @BindView(R.id.tvText1)
    TextView tvMsg1;
    @BindView(R.id.tvText2)
    TextView tvMsg2;
    @BindView(R.id.llPunchContentBg)
    LinearLayout llPunchContentBg;
    @BindView(R.id.btnPunchOk)
    CustomButton btnPunchOk;
    @BindView(R.id.btnPunchCancel)
    CustomButton btnPunchCancel;
    @BindView(R.id.AutoNavimap)
    com.amap.api.maps.MapView mapView;
    @BindView(R.id.rlSubHeader)
    RelativeLayout rlSubHeader;
    @BindView(R.id.Googlemap)
    com.google.android.gms.maps.MapView Googlemap;

    private CompanyConfig companyConfig;
    private CompanyStyle companyStyle;
    private TimeWork TimeWorkConfig;
    private TimeWork timeWork;
    private FormUtil.TaskForm TaskForm;
    private final static double EARTH_RADIUS = 6378137.0;
    /**
     * Set by checkFakeGPS from the current location; holds only the latest check's result.
     */
    private boolean isMockLocation; //檢查是否模擬位置來源
    private boolean isMockSettingsON; //檢查模擬位置來源資料庫是否為打開，為1打開，為0為關閉

    /**
     * Chooses the map stack for every lifecycle method: false means Google Maps when Play services
     * are available, true always means AMap.
     */
    boolean NowCountry = false; //是否是國內
    //高德地圖
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private AMap aMap;
    private Marker locationMarker;
    private Projection projection;
    private double taskChkAltitude;
    //google地圖
    private GoogleMap mMap;

    private String TAG = Fragment_PunchContent.class.getName();
    private int Type;
    /**
     * One-shot flag: whichever of onMapReady or the Google location callback first sees it true
     * draws the store marker and centres the camera, then clears it.
     */
    private boolean Camera = true;
    private Double ch_store_lat = 0.0, ch_store_lng = 0.0;
    /**
     * Current position kept as strings; "0.0"/"0.0" is the unset value that savePunch checks
     * before touching geofences.
     */
    private String NowLng = "0.0";
    private String NowLat = "0.0";
    private String checkinLng = "0.0";
    private String checkinLat = "0.0";
    private String ch_name = "";
    private String Ch_store_id = "0";
    private String ch_store_name = "";
    private String ch_store_address = "";
    private String taskId = "0", taskProcDetId = "0";
    /**
     * 1 when a mock location setting or a mock fix was found at save time, else 0; copied into the
     * task row.
     */
    private int checkFakeGPS = 0;

    /**
     * Used both as the geofence_type column value and as the suffix of the geofence request id.
     */
    private String taskCheckinGeofenceType = "checkin";
    private String geofenceType = "leave";

    //google地圖
    private LocationRequest mLocationRequest;
    /**
     * Non-null only after initGoogleMap, so onResume and onPause use it to tell whether the Google
     * path is active.
     */
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Handles fused location fixes; after the first fix it unregisters itself, so each
     * requestLocationUpdates call yields one fix.
     */
    LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            Location location = locationResult.getLastLocation();

            // Update location, isMockLocationEnabled
            DebugUtil.d(TAG, "onLocationResult: " + location.toString());
            // mData keeps this fix so savePunch can run checkFakeGPS on it in the Google path.
            mData.setLocation(location);
            mData.setMockLocationEnabled(CheatUtil.isMockLocationEnabled(getActivity().getApplicationContext()));


            LatLng TW = new LatLng(location.getLatitude(), location.getLongitude());
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(TW, 15));
            DebugUtil.d(TAG, "onLocationChanged [" + mData.getLocation() + "]");

            // Overwrites any position from the arguments or from getData, so a later punch uses
            // the live fix.
            NowLat = "" + mData.getLocation().getLatitude();
            NowLng = "" + mData.getLocation().getLongitude();
            taskChkAltitude = mData.getLocation().getAltitude();  //海拔高度

            if (Camera) {
                LatLng store = new LatLng(ch_store_lat, ch_store_lng);
                mMap.addMarker(new MarkerOptions().position(store).title(ch_store_name).snippet(ch_store_address));

                LatLng now = null;
                // Both branches build the same point here, because NowLat and NowLng were just set
                // from this fix.
                if (TaskForm.task_is_success.equals("1") || Type == 1)
                    now = new LatLng(Double.parseDouble(NowLat), Double.parseDouble(NowLng));
                else
                    now = new LatLng(mData.getLocation().getLatitude(), mData.getLocation().getLongitude());

                CameraUpdate update;
                if (TaskForm.task_is_success.equals("1") || Type == 1) {
                    mMap.addMarker(new MarkerOptions().position(now).title(getString(R.string.punch_title)));
                    update = CameraUpdateFactory.newLatLngZoom(now, 17);
                } else {
                    update = CameraUpdateFactory.newLatLngZoom(now, 17);
                }
                mMap.animateCamera(update);

                // Cleared so later fixes only recentre the camera at zoom 15 and add no duplicate
                // markers.
                Camera = false;
            }

            // Remove location update
            mFusedLocationClient.removeLocationUpdates(this);

        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Builds the screen, reads the arguments and starts whichever map the region and Play
        // services allow; without location permission it shows the settings prompt and starts no
        // map.
        view = inflater.inflate(R.layout.fragment_punchcontent, container, false);
        ButterKnife.bind(this, view);
        view.getContext();
        LogUtils.SYNCLog(DateUtils.getDateTime(), TAG);
        ivSyncData.setVisibility(View.GONE);
        companyStyle = new CompanyStyle(getActivity());
        companyConfig = new CompanyConfig(getActivity());
        TimeWorkConfig = new TimeWork(getActivity());
        FormUtil formUtil = new FormUtil(getActivity());
        TaskForm = formUtil.getTaskForm();
        bundle = getArguments();

        if (bundle != null) {
            // Missing arguments keep the field defaults; ch_name falls back to "0" and the
            // coordinates to "0.0".
            NowCountry = bundle.getBoolean("NowCountry", false);
            Type = bundle.getInt("type");
            ch_store_lat = bundle.getDouble("ch_store_lat", 0);
            ch_store_lng = bundle.getDouble("ch_store_lng", 0);
            taskId = bundle.getString("task_id", "0");
            taskProcDetId = bundle.getString("task_proc_det_id", "0");
            Ch_store_id = bundle.getString("ch_store_id", "0");
            ch_name = bundle.getString("ch_name", "0");
            NowLat = bundle.getString("lat", "0.0");
            NowLng = bundle.getString("lng", "0.0");
            ch_store_address = bundle.getString("ch_store_address", "");
            ch_store_name = bundle.getString("ch_store_name", "");

        }
        // Normalised so the later equals("1") calls never run on null.
        if (TaskForm.task_is_success == null)
            TaskForm.task_is_success = "";


        if (AppUtils.chkPermission(getActivity())) {
            if (NowCountry == false) {//非國內，使用google地圖
                if (AppUtils.checkPlayServices(getContext())) {
                    Googlemap.onCreate(savedInstanceState);
                    initGoogleMap();
                } else {
                    mapView.onCreate(savedInstanceState);
                    initAutoNavi();
                }

            } else {//國內，使用高德地圖
                mapView.onCreate(savedInstanceState);
                initAutoNavi();
            }
            changeComStyle();
        } else {
            showSettingPage(getString(R.string.please_allow_location_permission));
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Type 1 is a read-only view: both buttons are hidden and the stored check-in position
        // replaces the one passed in.
        if (Type == 1) {
            tvMsg1.setText(TaskForm.TaskStartDate + " " + TaskForm.TaskStartTime);
            tvMsg2.setText(ch_name + " " + ch_store_name);
            btnPunchCancel.setVisibility(View.GONE);
            btnPunchOk.setVisibility(View.GONE);
            getData();
        } else {
            tvMsg1.setText(TaskForm.TaskStartDate + " " + TaskForm.TaskStartTime);
            tvMsg2.setText(ch_name + " " + ch_store_name);
            // Other types load stored data and hide the buttons only when the task is already
            // marked successful.
            showData();
        }
    }

    @Override
    public void onResume() {
        // With GPS off it only opens the location settings and resumes no map; a missing network
        // shows a notice but the map still resumes.
        if (AppUtils.isGpsOPen(getContext())) {
            if(!checkNetworkStatus(getContext())) {
                AppUtils.ConfirmDialog(getContext(), res.getString(R.string.notify),
                        res.getString(R.string.notify_msg_map), res.getString(R.string.public_confirm));
            }
            if (NowCountry == false) {
                if (AppUtils.checkPlayServices(getContext())) {
                    Googlemap.onResume();
                    // Restarts the one-shot fused request on every resume, because the callback
                    // removed itself after its last fix.
                    if (mFusedLocationClient != null) {
                        requestLocationUpdates();
                    }
                } else {
                    mapView.onResume();
                    // The AMap branch calls setUpMap again on each resume, which adds another
                    // store marker each time.
                    aMap = mapView.getMap();
                    setUpMap();
                }
            } else {
                mapView.onResume();
                aMap = mapView.getMap();
                setUpMap();
            }
        } else {
            //打開手機定位
            AppUtils.openGPS(getContext());
        }
        super.onResume();
    }


    @Override
    public void onPause() {
        // Stops location work so no fixes arrive while the screen is hidden; the AMap client is
        // destroyed and recreated on the next activate.
        super.onPause();
        if (NowCountry == false) {
            if (AppUtils.checkPlayServices(getContext())) {
                Googlemap.onPause();
            } else {
                mapView.onPause();
                deactivate();
            }
        } else {
            mapView.onPause();
            deactivate();
        }
        if (mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The foreign branch forwards to the Google view even when AMap was started because Play
        // services were missing.
        if (NowCountry == false) {
            Googlemap.onSaveInstanceState(outState);
        } else {
            mapView.onSaveInstanceState(outState);
            aMap = mapView.getMap();
            setUpMap();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (NowCountry == false) {
            if (AppUtils.checkPlayServices(getContext())) {
                Googlemap.onDestroy();
            } else {
                deactivate();
                mapView.onDestroy();
            }
        } else {
            deactivate();
            mapView.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Only the Google view is told in the foreign case, and only when Play services are
        // present.
        if (NowCountry == false) {
            if (AppUtils.checkPlayServices(getContext())) {
                Googlemap.onLowMemory();
            }
        } else {
            mapView.onLowMemory();
        }
    }

    private void showData() {
        // A completed task (task_is_success "1") shows its saved check-in instead of allowing a
        // new punch.
        if (TaskForm.task_is_success.equals("1")) {
            getData();
            btnPunchCancel.setVisibility(View.GONE);
            btnPunchOk.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the first stored check-in for taskId and takes its coordinates as the position to
     * show; with no row the argument values stay.
     */
    private void getData() {
        List<task_checkin> taskCheckin = SQLActions.selectCheckin("task_id" + "=" + taskId);
        if (taskCheckin.size() <= 0) {
            return;
        }
        // The coordinate is stored as "lat,lng" by savePunch, so index 0 is latitude and 1 is
        // longitude; a value with no comma would throw.
        String coord = taskCheckin.get(0).getTask_chk_current_coord();
        int ch_storeID = taskCheckin.get(0).getCh_store_id();
        String[] coordArr = coord.split(",");
        NowLat = coordArr[0];
        NowLng = coordArr[1];
        // Store coordinates come from the channel_store row linked to the check-in, not from the
        // arguments.
        List<channel_store> channelStore = SQLActions.selectChannelStore("ch_store_id" + "=" + ch_storeID);
        if (channelStore.size() > 0) {
            ch_store_lat = channelStore.get(0).getCh_store_lat();
            ch_store_lng = channelStore.get(0).getCh_store_lng();
        }
    }

    @OnClick(R.id.btnPunchOk)
    void punckOk(View convertView) {
        // Disabled at once so repeated taps cannot start a second save; every branch that leaves
        // the screen open enables it again.
        btnPunchOk.setEnabled(false);
        Double original_Lat = 0.0;
        Double original_Lng = 0.0;
        // 取得原始位置<<<

        Bundle bundle =  getArguments();
        String ch_store_id = bundle.getString("ch_store_id");
        Cursor cursor = DBActions.getNOWStoreGPS(ch_store_id);
        // Reads the store position from the database; when several rows come back the last one
        // wins, and with no rows the store is taken as 0.0, 0.0.
        if (cursor != null && (cursor.getCount() > 0) && cursor.moveToFirst()) {
            do {
                try {
                    original_Lat = cursor.getDouble(cursor.getColumnIndex("ch_store_lat"));
                    original_Lng = cursor.getDouble(cursor.getColumnIndex("ch_store_lng"));

                } catch (Exception e) {
                    DebugUtil.c(e);
                }
            } while (cursor.moveToNext());
            cursor.close();
        }
        // 取得原始位置 >>>

        // 計算現在位置與原始位置的距離

        double distance = getDistance(Double.parseDouble(NowLng), Double.parseDouble(NowLat), original_Lng, original_Lat);
        // 取得距離規定需要多少公尺 (com_checkin_distance), 如果沒有後台沒有設定, 則系統預設2公里
        int comCheckinDistance = (companyConfig.getConfigInt("com_checkin_distance") == 0) ? 2000 : companyConfig.getConfigInt("com_checkin_distance");
        // 如果不在範圍內顯示不能打卡
        if (distance > comCheckinDistance) {
            // Only reached when getDistance from the current position to that database store
            // position exceeds com_checkin_distance, which is 2000 m when the config value is 0;
            // with switch 1 the punch is refused outright.
            if (companyConfig.getConfigInt("com_force_checkin_in_area_switch") == 1) {
                AppUtils.SystemDialog(activity,
                        activity.getResources().getString(R.string.notify),
                        activity.getString(R.string.notify_out_area_punch_error),
                        "", null,
                        activity.getResources().getString(R.string.public_confirm), null);
                btnPunchOk.setEnabled(true);
            } else {
                // Shows the distance in km with one decimal, e.g. 3456 m gives "3.5".
                DecimalFormat df = new DecimalFormat("##0.0");
                String content = String.format(getString(R.string.punch_error_msg), df.format((distance) / 1000));
                AppUtils.SystemDialog(activity,
                        getString(R.string.notify_punch_error),
                        content,
                        res.getString(R.string.public_confirm),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // com_default_checkin_type picks the saved point: 0 saves the
                                // store coordinates (position type 0), 1 the device coordinates
                                // (type 1), 2 lets the user pick.
                                if (companyConfig.getConfigInt("com_default_checkin_type") == 0) {
                                    checkinLat = String.valueOf(ch_store_lat);
                                    checkinLng = String.valueOf(ch_store_lng);
                                    savePunch(distance, checkinLat, checkinLng, 0);
                                } else if (companyConfig.getConfigInt("com_default_checkin_type") == 1) {
                                    checkinLat = NowLat;
                                    checkinLng = NowLng;
                                    savePunch(distance, checkinLat, checkinLng, 1);
                                } else if (companyConfig.getConfigInt("com_default_checkin_type") == 2) {
                                    String[] chkPositionTypeMsg = new String[]{res.getString(R.string.check_in_current_Location),
                                            res.getString(R.string.check_in_store_Location),
                                            res.getString(R.string.public_cancel)};
                                    AppUtils.SystemMutiDialog(activity, chkPositionTypeMsg, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Matches on the label text rather than the index, so
                                            // cancel, or any other label, saves nothing.
                                            if (chkPositionTypeMsg[which].equals(res.getString(R.string.check_in_current_Location))) {
                                                checkinLat = NowLat;
                                                checkinLng = NowLng;
                                                savePunch(distance, checkinLat, checkinLng, 1);
                                            } else if (chkPositionTypeMsg[which].equals(res.getString(R.string.check_in_store_Location))) {
                                                checkinLat = String.valueOf(ch_store_lat);
                                                checkinLng = String.valueOf(ch_store_lng);
                                                savePunch(distance, checkinLat, checkinLng, 0);
                                            } else if (chkPositionTypeMsg[which].equals(res.getString(R.string.public_cancel))) {

                                            }
                                        }
                                    });
                                    // Enabled as soon as the chooser opens, not after a choice is
                                    // made.
                                    btnPunchOk.setEnabled(true);
                                }
                            }
                        },
                        res.getString(R.string.public_cancel),
                        null);
                // Enabled right after the warning dialog is shown; a confirmed save then leaves
                // the screen through savePunch.
                btnPunchOk.setEnabled(true);
            }
        }
        // 如果在範圍內顯示:
        else {
            // Within range the same type rules apply without a warning; any type other than 0, 1
            // or 2 saves nothing and leaves the button disabled.
            if (companyConfig.getConfigInt("com_default_checkin_type") == 0) {
                checkinLat = String.valueOf(ch_store_lat);
                checkinLng = String.valueOf(ch_store_lng);
                savePunch(distance, checkinLat, checkinLng, 0);
            } else if (companyConfig.getConfigInt("com_default_checkin_type") == 1) {
                checkinLat = NowLat;
                checkinLng = NowLng;
                savePunch(distance, checkinLat, checkinLng, 1);
            } else if (companyConfig.getConfigInt("com_default_checkin_type") == 2) {
                String[] chkPositionTypeMsg = new String[]{res.getString(R.string.check_in_current_Location),
                        res.getString(R.string.check_in_store_Location),
                        res.getString(R.string.public_cancel)};
                AppUtils.SystemMutiDialog(activity, chkPositionTypeMsg, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (chkPositionTypeMsg[which].equals(res.getString(R.string.check_in_current_Location))) {
                            checkinLat = NowLat;
                            checkinLng = NowLng;
                            savePunch(distance, checkinLat, checkinLng, 1);
                        } else if (chkPositionTypeMsg[which].equals(res.getString(R.string.check_in_store_Location))) {
                            checkinLat = String.valueOf(ch_store_lat);
                            checkinLng = String.valueOf(ch_store_lng);
                            savePunch(distance, checkinLat, checkinLng, 0);
                        } else if (chkPositionTypeMsg[which].equals(res.getString(R.string.public_cancel))) {

                        }
                    }
                });
                btnPunchOk.setEnabled(true);
            }
        }
    }

    @OnClick(R.id.btnPunchCancel)
    void punchCancel(View convertView) {
        // Leaves the screen without writing anything.
        fm.popBackStack();
    }


    /**
     * Persists the punch: lat and lng are the chosen coordinates, distance is the measured metres
     * and comDefaultCheckinType records which point was chosen (0 store, 1 device).
     */
    private void savePunch(double distance, String lat, String lng, int comDefaultCheckinType) {

        // A work record with the current device position is added when either the work switch or
        // the AVM status switch is 1.
        if (companyConfig.getConfigInt("com_work_switch") == 1 ||
                companyConfig.getConfigInt("com_avm_status_switch") == 1) {
            WorkUtils.InsertWork(0, "1002", 1, Integer.parseInt(getUserInfo("user_id")), "task_id", Integer.parseInt(taskId), NowLat + "," + NowLng);
        }

        // Geofence setup only happens outside the home region and only once a real position has
        // replaced the "0.0" default.
        if (! (NowLat.trim().equals("0.0") && NowLng.trim().equals("0.0")) && NowCountry == false) {
            // Stores the punched task id and the store coordinates, which the geofence records
            // below read back.
            TimeWorkConfig.setTimeWork("punch", Integer.parseInt(taskId));
            TimeWorkConfig.setTimeWork("lat", "" + ch_store_lat);
            TimeWorkConfig.setTimeWork("lng", "" + ch_store_lng);

            // 有 Google Play 服務時才設定地理圍欄
            if (AppUtils.checkPlayServices(getContext())) {
                // The geofence lat and lng are read back through this second TimeWork instance
                // after TimeWorkConfig wrote them above.
                timeWork = new TimeWork(getContext());
                int leaveGeofence = 0;
                int checkinGeofence = 0;
                // Looks for live (geofence_is_del = 0) records of each type for this task, so a
                // repeat punch does not add duplicates.
                List<geofence_manager> geofenceList = DataSupport.where("geofence_is_del = 0 and task_id = ? and geofence_type = ?",
                        TaskForm.TaskId, geofenceType).find(geofence_manager.class);
                if(geofenceList != null && geofenceList.size() > 0) {
                    leaveGeofence = 1;
                }
                List<geofence_manager> geofenceListCheckin = DataSupport.where("geofence_is_del = 0 and task_id = ? and geofence_type = ?",
                        TaskForm.TaskId, taskCheckinGeofenceType).find(geofence_manager.class);
                if(geofenceListCheckin != null && geofenceListCheckin.size() > 0) {
                    checkinGeofence = 1;
                }
                if(leaveGeofence == 0) {
                    geofence_manager manager = new geofence_manager();
                    // The request id is URL-safe Base64 without padding of "<taskId>_leave", so it
                    // is stable for a given task and type.
                    String requestId = Base64Utils.encodeUrlSafeNoPadding(String.valueOf(TaskForm.TaskId + "_" + geofenceType).getBytes(Charset.defaultCharset()));
                    manager.setGeofence_id(requestId);
                    manager.setGeofence_type(geofenceType);
                    manager.setTask_id(Integer.parseInt(TaskForm.TaskId));
                    // Both the leave and the check-in geofence take their radius from
                    // com_task_leave_distance.
                    manager.setRadiusInKm(companyConfig.getConfigInt("com_task_leave_distance"));
                    manager.setLng(Double.parseDouble(timeWork.getTimeWork("lng")));
                    manager.setLat(Double.parseDouble(timeWork.getTimeWork("lat")));
                    manager.setGeofence_str_date(DateUtils.getDateTime());
                    manager.setGeofence_is_del(0);
                    manager.save();
                }
                if(checkinGeofence == 0) {
                    geofence_manager manager = new geofence_manager();
                    String requestId = Base64Utils.encodeUrlSafeNoPadding(String.valueOf(TaskForm.TaskId + "_" + taskCheckinGeofenceType).getBytes(Charset.defaultCharset()));
                    manager.setGeofence_id(requestId);
                    manager.setGeofence_type(taskCheckinGeofenceType);
                    manager.setTask_id(Integer.parseInt(TaskForm.TaskId));
                    manager.setRadiusInKm(companyConfig.getConfigInt("com_task_leave_distance"));
                    manager.setLng(Double.parseDouble(timeWork.getTimeWork("lng")));
                    manager.setLat(Double.parseDouble(timeWork.getTimeWork("lat")));
                    manager.setGeofence_str_date(DateUtils.getDateTime());
                    manager.setGeofence_is_del(0);
                    manager.save();
                }
                // Queued after both records exist so the service can register them with the
                // platform.
                Intent geofenceIntent = new Intent(getContext(), GeofenceSetupJobIntentService.class);
                GeofenceSetupJobIntentService.enqueueWork(getContext(), geofenceIntent);
            }

        }


        // An existing check-in for this process detail and task means the punch is a re-punch and
        // updates that row instead.
        List<task_checkin> taskCheckin = SQLActions.selectCheckin("task_proc_det_id= '" + taskProcDetId + "'  AND task_id = '"
                + taskId + " ' ");

        // Each region uses the location source it actually started: AMap's own last fix or the
        // last fused fix kept in mData.
        if (NowCountry) {
            checkFakeGPS = checkFakeGPS(aMap.getMyLocation());
        } else {
            checkFakeGPS = checkFakeGPS(mData.getLocation());
        }

        // Shared by both branches: the new-check-in branch adds the incremented counter and the
        // end of the method adds the fake-GPS flag before updating the task rows.
        task newtask = new task();
        if (taskCheckin.size() > 0 && taskCheckin != null) {
            task_checkin update = new task_checkin();
            update.setTask_id(Integer.parseInt(taskId));
            update.setCh_store_id(Integer.parseInt(Ch_store_id));
            update.setTask_proc_det_id(Integer.parseInt(taskProcDetId));
            update.setTask_chk_edited_date(DateUtils.getDateTime());
            update.setTask_chk_edited_user(Integer.parseInt(getUserInfo("user_id")));
            update.setTask_chk_current_coord(lat + "," + lng);
            update.setTask_chk_distance((int) distance);
            // The update is keyed by the existing task_chk_id, so only that row changes; the
            // created date and user stay as first saved.
            int TaskChkId = taskCheckin.get(0).getTask_chk_id();

            update.setTask_chk_altitude(taskChkAltitude);
            update.setTask_chk_position_type(comDefaultCheckinType);

            update.updateAll("task_chk_id = " + TaskChkId);
        } else {
            //update counter(need control by config).
            List<task> task = SQLActions.selectTask("task_id = " + taskId);
            // Takes the count of the last matching task row (0 when none) and adds one, e.g. 4
            // becomes 5.
            int task_complete_count = 0;
            for (int i = 0; i < task.size(); i++) {
                task_complete_count = task.get(i).getTask_complete_count();
            }
            newtask.setTask_complete_count(task_complete_count + 1);
            //update task_process_detail.
            task_process_detail newtask_process_detail = new task_process_detail();
            // Marks the task step done only on the first check-in, not on a re-punch.
            newtask_process_detail.setTask_isdone(1);
            newtask_process_detail.updateAll("task_proc_det_id = " + taskProcDetId);
            //insert task_checkin.
            task_checkin save = new task_checkin();
            save.setTask_id(Integer.parseInt(taskId));
            save.setCh_store_id(Integer.parseInt(Ch_store_id));
            save.setTask_proc_det_id(Integer.parseInt(taskProcDetId));
            // A new row gets a temporary id from the DAO rather than one from the server.
            save.setTask_chk_id(DAOFactory.getTaskCheckinModel().newTempId());
            save.setTask_chk_created_date(DateUtils.getDateTime());
            save.setTask_chk_edited_date(DateUtils.getDateTime());
            save.setTask_chk_created_user(Integer.parseInt(getUserInfo("user_id")));
            save.setTask_chk_edited_user(Integer.parseInt(getUserInfo("user_id")));
            save.setTask_chk_current_coord(lat + "," + lng);
            save.setTask_chk_distance((int) distance);
            save.setTask_chk_altitude(taskChkAltitude);
            save.setTask_chk_position_type(comDefaultCheckinType);
            save.save();
        }

        // The flag is written to the task row, to the in-memory form and to the stored form so
        // later screens see the same value.
        newtask.setTask_is_mobile_fake_gps(checkFakeGPS);
        TaskForm.task_is_mobile_fake_gps = String.valueOf(checkFakeGPS);
        FormUtil.setTaskForm("task_is_mobile_fake_gps", String.valueOf(checkFakeGPS));
        newtask.updateAll("task_id = " + taskId);

        // Pops two entries, leaving both this screen and the one that opened it, and sets the list
        // screen's flag first.
        Fragment_PunchList.isPopBackStack = true;
        fm.popBackStack();
        fm.popBackStack();

    }

    /**
     * Returns the great-circle (haversine) distance in metres between two points given in degrees,
     * on a sphere with the 6378137 m equatorial radius; note the longitude-first parameter order.
     */
    public double getDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        // 維度
        double lat1 = (Math.PI / 180) * latitude1;
        double lat2 = (Math.PI / 180) * latitude2;

        // 經度
        double lon1 = (Math.PI / 180) * longitude1;
        double lon2 = (Math.PI / 180) * longitude2;

        // Haversine: 2R·asin(sqrt(sin²(Δlat/2) + cos lat1·cos lat2·sin²(Δlon/2))); e.g. a 0.01°
        // latitude difference on the same meridian gives about 1113.19 m.
        double v = Math.asin(
                Math.sqrt(Math.pow(Math.sin((lat1 - lat2) / 2), 2)
                        + Math.cos(lat1) * Math.cos(lat2)
                        * Math.pow(Math.sin((lon1 - lon2 )/ 2), 2))) * 2 * EARTH_RADIUS;
        // round is a long, so round / 10000 is integer division and the result is whole metres:
        // 1113.19 becomes 11131949, then 1113, returned as 1113.0.
        long round = Math.round(v * 10000);
        v = round / 10000;
        return v;
    }


    /**
     * Returns 1 when the device's mock-location setting is on or the given fix is flagged as mock,
     * else 0; the setting is checked first and ends the check early.
     */
    private int checkFakeGPS(Location location) {

        //檢查模擬位置來源資料庫是否為打開，是的話就要回傳1，代表有嘗試使用模擬GPS
        isMockSettingsON = CheatUtil.isMockLocationEnabled(getContext());
        if (isMockSettingsON) {
            return 1;
        }
        //從目前位置來源檢查是否有模擬GPS的痕跡，有的話也是回傳1
        isMockLocation = CheatUtil.isMockLocation(location);
        if (isMockLocation) {
            return 1;
        }
        return 0;
    }


    private void changeComStyle() {
        if (companyStyle != null) {
            // Colours come from the company style store as strings; Color.parseColor throws
            // IllegalArgumentException on any value it cannot parse.
            rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
            tvMsg1.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
            tvMsg2.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
            llPunchContentBg.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background")));

            setCusBtn(btnPunchOk);
            setCusBtn(btnPunchCancel);
        }
    }

    /**
     * Camera-animation callback for AMap: when the animation ends or is cancelled it moves the
     * marker to the target, so the marker reaches the new fix either way.
     */
    class MyCancelCallback implements com.amap.api.maps.AMap.CancelableCallback {
        com.amap.api.maps.model.LatLng targetLatlng;

        public void setTargetLatlng(com.amap.api.maps.model.LatLng target) {
            targetLatlng = target;
        }

        @Override
        public void onFinish() {
            if (locationMarker != null && targetLatlng != null) {
                locationMarker.setPosition(targetLatlng);
            }
        }

        @Override
        public void onCancel() {
            if (locationMarker != null && targetLatlng != null) {
                locationMarker.setPosition(targetLatlng);
            }
        }
    }

    MyCancelCallback myCancelCallback = new MyCancelCallback();

    /*****google地圖start*****/
    private void initGoogleMap() {
        // Also creates the fused client that onResume needs before it will request fixes; the map
        // itself arrives later in onMapReady.
        Googlemap.setVisibility(View.VISIBLE);
        Googlemap.getMapAsync(this);
        try {
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getContext());
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        // Runs once the Google map is ready; the first-run block draws the store marker and
        // centres on NowLat/NowLng, which at this point still hold the argument or stored check-in
        // position.
        mMap = googleMap;
        mMap.setMyLocationEnabled(true);

        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (mMap != null) {
                mMap.setMyLocationEnabled(true);
            }
        }

        if (Camera) {
            LatLng TW = new LatLng(ch_store_lat, ch_store_lng);
            mMap.addMarker(new MarkerOptions().position(TW).title(ch_store_name).snippet(ch_store_address));

            CameraUpdate update;
            // A completed task or the read-only type also gets a marker at the punched position;
            // otherwise the camera just centres there.
            if (TaskForm.task_is_success.equals("1") || Type == 1) {
                LatLng now = new LatLng(Double.parseDouble(NowLat), Double.parseDouble(NowLng));
                mMap.addMarker(new MarkerOptions().position(now).title(getString(R.string.punch_title)));
                update = CameraUpdateFactory.newLatLngZoom(now, 17);
            } else {
                LatLng now = new LatLng(Double.parseDouble(NowLat), Double.parseDouble(NowLng));
                update = CameraUpdateFactory.newLatLngZoom(now, 17);
            }
            mMap.animateCamera(update);

            Camera = false;
        }

    }

    public void requestLocationUpdates() {
        // Requests fixes every 3 s at balanced power, but the callback removes itself after the
        // first result.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(3000);
        mLocationRequest.setFastestInterval(3000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        // Without fine-location permission no request is made and NowLat/NowLng keep their
        // previous values.
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
        }
    }

    /*****google地圖end*****/


    /*****高德地圖start*****/
    private void initAutoNavi() {
        mapView.setVisibility(View.VISIBLE);
        // Runs setup only when aMap is still unset.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
    }

    private void setUpMap() {
        // Registering this fragment as the location source makes AMap call activate and deactivate
        // to start and stop the location client.
        aMap.setLocationSource(this);// 设置定位監听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 显示默认定位按钮
        aMap.setMyLocationEnabled(true);// 显示定位层并可触发定位
        aMap.setOnMapTouchListener(this);

        // Adds a store marker on every call; repeated calls stack markers at the same point.
        com.amap.api.maps.model.LatLng TW = new com.amap.api.maps.model.LatLng(ch_store_lat, ch_store_lng);
        aMap.addMarker(new com.amap.api.maps.model.MarkerOptions().position(TW).title(ch_store_name).snippet(ch_store_address));

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Ignores fixes after deactivate has cleared mListener; error code 0 means a usable fix.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                com.amap.api.maps.model.LatLng location = new com.amap.api.maps.model.LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                // Updates the shared position read by punckOk and savePunch.
                NowLat = "" + amapLocation.getLatitude();
                NowLng = "" + amapLocation.getLongitude();
                taskChkAltitude = amapLocation.getAltitude();  //海拔高度

                // The first fix creates the position marker and jumps the camera to zoom 15; later
                // fixes animate to the new point.
                if (locationMarker == null) {// 首次定位
                    locationMarker = aMap.addMarker(new com.amap.api.maps.model.MarkerOptions().position(location)
                            .anchor(0.5f, 0.5f)
                    );
                    aMap.moveCamera(com.amap.api.maps.CameraUpdateFactory.newLatLngZoom(location, 15));
                } else {
                    startMoveLocationAndMap(location);//开始移动
                }

            } else {
                // Failed fixes are only logged with their error code and info; the previous
                // position stays.
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                DebugUtil.d("AmapErr", errText);
            }
        }
    }

    // 開始移動位置
    private void startMoveLocationAndMap(com.amap.api.maps.model.LatLng latLng) {
        // Pins the marker to its current screen pixel so it stays put while the camera pans for
        // 1000 ms; myCancelCallback then moves it to the new point.
        if (projection == null) {
            projection = aMap.getProjection();
        }
        if (locationMarker != null && projection != null) {
            com.amap.api.maps.model.LatLng currentLatLng = locationMarker.getPosition();
            Point startPoint = aMap.getProjection().toScreenLocation(currentLatLng);
            locationMarker.setPositionByPixels(startPoint.x, startPoint.y);
        }
        myCancelCallback.setTargetLatlng(latLng);
        aMap.animateCamera(com.amap.api.maps.CameraUpdateFactory.changeLatLng(latLng), 1000, myCancelCallback);
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {

    }

    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // The listener is kept even when client creation fails below, so fixes only start on a
        // later activate after deactivate.
        mListener = listener;
        if (mlocationClient == null) {
            //初始化定位
            try {
                // If the constructor throws, mlocationClient stays null.
                mlocationClient = new AMapLocationClient(getContext());
            }catch (Exception e){
                DebugUtil.c(e);
            }
            // Creation failed; nothing is started, and the next activate tries again.
            if (mlocationClient == null) {
                return;
            }
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(5000);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 开始定位
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Clears the listener first so a late fix is ignored; the client is destroyed and nulled
        // so activate builds a fresh one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }
    /*****高德地圖end*****/

    //定義googlemaps所要使用的變數
    public class Data {
        /**
         * Last fix from the fused client; null until the first callback, so savePunch passes null
         * to checkFakeGPS if no fix has arrived.
         */
        private Location location;
        private boolean isMockLocationEnabled;

        public Location getLocation() {
            return location;
        }

        public void setLocation(Location location) {
            this.location = location;
        }

        public boolean isMockLocationEnabled() {
            return isMockLocationEnabled;
        }

        public void setMockLocationEnabled(boolean mockLocationEnabled) {
            isMockLocationEnabled = mockLocationEnabled;
        }
    }

    /**
     * Created with the fragment, so the Google callback always has a holder to write into.
     */
    private Data mData = new Data();
}
