/*
 * Shows a dispatch's appointed store on a map and records a punch of the device's position against
 * it. onCreateView uses Google Maps when Play services are available and AMap otherwise, and each
 * lifecycle method repeats the same check to forward to the map view that was set up. Both
 * location paths write the latest fix into the shared NowLat, NowLng and NowAlt strings, and
 * onStart loads the store's coordinates, name and address from the local dispatch table. Pressing
 * OK calls savePunch, which measures the distance from the fix to the store, saves the punch and
 * opens the next fragment.
 */
package com.norvavo.salesking.fragment.dispatch;

import android.Manifest;
import android.content.pm.PackageManager;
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
import com.norvavo.salesking.activity.BaseActivity;
import com.norvavo.salesking.activity.DispatchActivity;
import com.norvavo.salesking.database.table.dispatch;
import com.norvavo.salesking.fragment.BaseFragment;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.Dispatch;
import com.norvavo.salesking.sharedpreferences.TimeWork;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.CheatUtil;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.FormUtil;
import com.norvavo.salesking.utils.FragmentUtils;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.utils.WorkUtils;
import com.norvavo.salesking.widegts.CustomButton;

import java.util.List;

import org.litepal.crud.DataSupport;

public class Fragment_DispatchPunch extends BaseFragment implements
        LocationSource, AMapLocationListener, AMap.OnMapTouchListener,OnMapReadyCallback {

    /**
     * Tag for debug logs and for the sync log written when the view is created.
     */
    private String TAG = Fragment_DispatchPunch.class.getName();

    @BindView(R.id.rlSubHeader)
    RelativeLayout rlSubHeader;
    @BindView(R.id.tvText1)
    TextView tvMsg1;
    @BindView(R.id.tvText2)
    TextView tvMsg2;
    @BindView(R.id.ivSyncData)
    ImageView ivSyncData;

    // for google map authomatically refresh
    @BindView(R.id.Googlemap)
    MapView Googlemap;

    //for 高德 map autoRefresh
    @BindView(R.id.AutoNavimap)
    com.amap.api.maps.MapView mapView;

    @BindView(R.id.llPunchContentBg)
    LinearLayout llPunchContentBg;

    @BindView(R.id.btnPunchCancel)
    CustomButton btnPunchCancel;
    @BindView(R.id.btnPunchOk)
    CustomButton btnPunchOk;

    /**
     * Stays true until the store marker has been added and the camera zoomed once. onMapReady or
     * the first Google location result does this, whichever runs first, and clears the flag so the
     * marker is added only once.
     */
    private boolean Camera = true;

    //Google map使用的
    private GoogleMap mMap;
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationRequest mLocationRequest;
    /**
     * Store coordinates stay 0.0 until onStart finds the dispatch row, so a marker built before
     * then sits at 0,0.
     */
    private Double ch_store_lng = 0.0, ch_store_lat = ch_store_lng;
    /**
     * Metres from the last fix to the store, set in savePunch and saved as the last part of the
     * punch string.
     */
    private double distance = 0.0;

    private CompanyStyle companyStyle;
    private CompanyConfig companyConfig;
    private TimeWork TimeWorkConfig;
    private FormUtil.TaskForm TaskForm;
    /**
     * Earth's equatorial radius in metres, which sets the unit of getDistance's result.
     */
    private static final double EARTH_RADIUS = 6378137.0; //半徑

    /**
     * While NowLat and NowLng still hold their initial "0.0", no fix has come from either map
     * path, and savePunch refuses to save.
     */
    private String NowLng = "0.0", NowLat = "0.0", NowAlt = "0.0", checkinLng = "0.0", checkinLat = "0.0";
    
    /**
     * Stays 0 when the fragment has no arguments. It selects the dispatch row in onStart and is
     * passed on to the next fragment.
     */
    private int dispatchId = 0;

    //清單內容
    private List<dispatch> dispatchList;
    private String ch_store_name = "", ch_store_address = "";

    /* for 高德Google --- start */
    LocationCallback mLocationCallback = new LocationCallback() {
        // Google path: stores the newest fix in mData and pans to it. It copies the fix into the
        // Now strings and, on the first pass, adds the store marker. It then unregisters itself,
        // so each requestLocationUpdates call yields at most one result.
        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            Location location= locationResult.getLastLocation();
            DebugUtil.d(TAG, "onLocationResult: "+location.toString());
            mData.setLocation(location);
            // Needs the fragment to be attached, because getActivity() supplies the context for
            // the mock-location check.
            mData.setMockLocationEnabled(CheatUtil.isMockLocationEnabled(getActivity().getApplicationContext()));
            //画面移动
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            // Zoom 15 for every result; on the first pass the zoom-17 animation below runs right
            // after and takes over.
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));

            DebugUtil.d(TAG,"onLocationChanged ["+mData.getLocation()+"]");
            // gps座標更新
            NowLat = ""+ mData.getLocation().getLatitude();
            NowLng = ""+ mData.getLocation().getLongitude();
            NowAlt = ""+ mData.getLocation().getAltitude();
            
            if(Camera) {
                //設定zoom
                LatLng Dis_latlang = new LatLng(ch_store_lat, ch_store_lng);
                mMap.addMarker(new MarkerOptions()
                        .position(Dis_latlang)
                        .title(ch_store_name)
                        .snippet(ch_store_address));

                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(mData.getLocation().getLatitude(), mData.getLocation().getLongitude()), 17);
                mMap.animateCamera(cameraUpdate);
                Camera = false;
            }

            // Updates stop after this one result; the next onResume registers the callback again.
            mFusedLocationClient.removeLocationUpdates(this);
        }
    };


    /**
     * AMap marker for the device. It is created on the first successful AMap fix and animated to
     * each later fix.
     */
    private Marker locationMarker;
    /**
     * Set by activate and cleared by deactivate; onLocationChanged drops fixes while it is null.
     */
    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    private AMap aMap;

    //動畫使用
    MyCancelCallback myCancelCallback = new MyCancelCallback();

    //投影轉換座標需要
    private Projection projection;

    /* for 高德Google --- end */

    /* for google --- start */
    public class Data {
        /**
         * Null until the first Google location result arrives.
         */
        private Location location;//当前坐标
        private boolean isMockLocationEnabled;//是否模拟坐标中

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
     * The Google location callback writes this holder and reads it back in the same call.
     */
    private Data mData = new Data();
    /* for google --- end */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // ButterKnife binds the fields below to this view, so no bound view is used before this
        // point.
        view = inflater.inflate(R.layout.fragment_punchcontent, container, false);
        ButterKnife.bind(this, view);
        view.getContext();

        LogUtils.SYNCLog(DateUtils.getDateTime(), TAG);

        ivSyncData.setVisibility(View.GONE);
        companyStyle = new CompanyStyle(getActivity());
        companyConfig = new CompanyConfig(getActivity());
        TimeWorkConfig = new TimeWork(getActivity());
        TaskForm = (new FormUtil(getActivity())).getTaskForm();

        // The arguments bundle is kept in the inherited field because savePunch reuses it for the
        // next fragment.
        bundle = getArguments();
        if (bundle != null) {
            dispatchId = bundle.getInt("dispatch_id");
        }

        // Without the location permission neither map view gets onCreate, and only the settings
        // prompt is shown.
        if(AppUtils.chkPermission(getActivity())) {  //檢查定位權限版號
            // The same Play services check in onResume, onPause, onDestroyView and onLowMemory
            // must give the same answer for those calls to reach the map view created here.
            if(AppUtils.checkPlayServices(getContext())){// new google map
                Googlemap.onCreate(savedInstanceState);
                initGoogleMap();
            } else {
                mapView.onCreate(savedInstanceState);
                initAutoNavi();
            }
            changeComStyle();
        } else {
           showSettingPage(getString(R.string.please_allow_location_permission));   //補定位權限
        }

        return view;
    }


    @Override
    public void onStart() {
        super.onStart();

        // With no network it shows a dialog and skips the query, leaving the store at 0,0 and the
        // header texts unset.
        if (!checkNetworkStatus(this.getActivity())) {
            ((BaseActivity) getActivity()).showDialog(getActivity());
            return;
        }
        // LitePal query for a row with this id that is not marked deleted; only the first match is
        // used.
        dispatchList = DataSupport.where(" dispatch_is_del = 0 and dispatch_id = ?", String.valueOf(dispatchId)).find(dispatch.class);

        if (dispatchList != null && dispatchList.size() > 0) {
            ch_store_lat = dispatchList.get(0).getD_appointment_store_lat();
            ch_store_lng = dispatchList.get(0).getD_appointment_store_lng();
            ch_store_name = dispatchList.get(0).getD_appointment_store_name();
            ch_store_address = dispatchList.get(0).getD_appointment_store_address();
            tvMsg1.setText(dispatchList.get(0).getDispatch_arrival_date());
            tvMsg2.setText(ch_store_name);
        }
    }

    @Override
    public void onResume() {
        // The flag is false while this screen is shown; onDestroyView sets it back to true.
        DispatchActivity.isGetDispatchAppointmentAPI = false;

        //檢查gps是否開啟
        if(!AppUtils.isGpsOPen(getContext())) {
            // When GPS is off, only the GPS prompt runs, and neither map view is resumed here.
            AppUtils.openGPS(getContext());
        } else {
            //提醒沒網路畫面無法顯示
            if(!checkNetworkStatus(getContext())) {
                AppUtils.ConfirmDialog(getContext(), res.getString(R.string.notify), res.getString(R.string.notify_msg_map), res.getString(R.string.public_confirm));
            }


            // mFusedLocationClient is non-null only after initGoogleMap, so the Google path
            // restarts location updates only when it was set up.
            if (AppUtils.checkPlayServices(getContext())) { //new google map
                Googlemap.onResume();
                if (mFusedLocationClient != null) {
                    requestLocationUpdates();
                }
            } else {
                mapView.onResume();
                // The AMap path fetches the map and runs setUpMap on every resume. This re-enables
                // the location layer, which calls activate again, and adds another store marker
                // each time.
                aMap = mapView.getMap();
                setUpMap();
            }
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (AppUtils.checkPlayServices(getContext())) {
            Googlemap.onPause();
        } else {
            mapView.onPause();
            // Stops and destroys the AMap location client; activate creates a new one on the next
            // resume.
            deactivate();
        }
        if (mFusedLocationClient != null) {
            // The Google callback is unregistered on either path, in case a result is still
            // pending.
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (AppUtils.checkPlayServices(getContext())) {
            Googlemap.onDestroy();
        } else {
            deactivate();
            mapView.onDestroy();
        }
        // Sets the flag back to true; onResume had set it to false.
        DispatchActivity.isGetDispatchAppointmentAPI = true;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (AppUtils.checkPlayServices(getContext())) {
            Googlemap.onLowMemory();
        } else {
            mapView.onLowMemory();
        }
    }

    @OnClick({R.id.btnPunchCancel})
    void punchCancel(View v) {
        // Leaves without saving by returning to the previous fragment on the back stack.
        fm.popBackStack();
    }

    @OnClick({R.id.btnPunchOk})
    void punckOk(View v) {
        // savePunch runs synchronously on the UI thread, so the button is enabled again as soon as
        // it returns.
        btnPunchOk.setEnabled(false);
        savePunch(checkinLat, checkinLng);
        btnPunchOk.setEnabled(true);
    }

    /**
     * A work record is inserted when either company switch is on, even without a fix. The punch is
     * stored and the next fragment opened only when a position is present. The stored value is
     * "lng,lat,alt,distance-in-metres", the order UpdateDispatchAPI reads.
     */
    private void savePunch(String lat, String lng) {

        // 新增位置紀錄
        if (companyConfig.getConfigInt("com_work_switch") == 1
                || companyConfig.getConfigInt("com_avm_status_switch") == 1) {
            // The work record stores "lat,lng,alt", which is the reverse of the "lng,lat,..."
            // order used for the punch string below.
            WorkUtils.InsertWork(0, "1002",
                    1, Integer.parseInt(getUserInfo("user_id")),
                    "dispatch_id", dispatchId,
                    NowLat + "," + NowLng + "," + NowAlt);
        }

        // Both strings still equal to their initial "0.0" means no fix has come in, so the failure
        // dialog is shown instead.
        if (NowLat != "0.0" && NowLng != "0.0") {

            // getDistance takes longitude before latitude for each point; here the device is the
            // first point and the store the second.
            distance = getDistance(Double.parseDouble(NowLng), Double.parseDouble(NowLat), ch_store_lng, ch_store_lat);
            Dispatch ch = new Dispatch(getActivity());
            // Example: a fix at lng 121.5, lat 25.0, alt 10.0 that is 153.2 m from the store is
            // saved as "121.5,25.0,10.0,153.2".
            ch.setDispatchPunch(NowLng + "," + NowLat + "," + NowAlt + "," + distance);

            bundle.putInt("dispatch_id", dispatchId);
            // DISPATCH_CONTENT selects the fragment FragmentUtils loads next. It reuses the arguments bundle
            // with dispatch_id put back in.
            FragmentUtils.loadFragment(fm, bundle, FragmentUtils.DISPATCH_CONTENT);
        }else{
            //定位失敗
            AppUtils.ConfirmDialog(getActivity(),getString(R.string.notify),"座標還未定位，請稍後一下後重試。",getString(R.string.public_confirm));
        }
    }

    /**
     * Haversine great-circle distance in metres, rounded to 4 decimals. Example: two points on the
     * same meridian 0.001° of latitude apart give a = 1.7453e-5 rad and b = 0, so s ≈ 1.7453e-5 ×
     * 6378137 ≈ 111.3195 m.
     */
    public double getDistance(double lng1, double lat1, double lng2, double lat2) {

        final double radlat1 = lat1 * Math.PI / 180d;
        final double radlat2 = lat2 * Math.PI / 180d;
        final double a = radlat1 - radlat2;
        final double b = (lng1 - lng2) * Math.PI / 180d;

        // The asin term is half the central angle between the points; doubling it and multiplying
        // by the radius gives the arc length.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radlat1) * Math.cos(radlat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // Keeps four decimal places, that is tenths of a millimetre.
        s = Math.round(s * 10000d) / 10000d;
        return s;
    }

    /**
     * Colours come as strings from the company style store; Color.parseColor throws
     * IllegalArgumentException on a string it cannot parse.
     */
    private void changeComStyle() {
        if (companyStyle != null) {
            rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
            tvMsg1.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
            tvMsg2.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
            llPunchContentBg.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background")));
            setCusBtn(btnPunchOk);
            setCusBtn(btnPunchCancel);
        }
    }

    // autoRefresh
    private void initGoogleMap() {
        Googlemap.setVisibility(View.VISIBLE);
        // onMapReady is called back later, after this method and onCreateView have returned.
        Googlemap.getMapAsync(this);

        try {
            // Any failure here is printed and ignored, and setup goes on.
            MapsInitializer.initialize(getActivity().getApplicationContext());
        }catch (Exception e){
            e.printStackTrace();
        }

        // Creating this client enables the Google branch in onResume, which starts location
        // updates.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getContext());


    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMyLocationEnabled(true);
        //获取权限失败的话先判断有无授权
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (mMap != null) {
                mMap.setMyLocationEnabled(true);
            }
        }

        // If the map is ready before any fix, NowLat and NowLng are still "0.0", so the camera
        // goes to 0,0 at zoom 17. Later fixes then only pan at zoom 15.
        if (Camera) {
            //設定zoom
            LatLng Dis_latlang = new LatLng(ch_store_lat, ch_store_lng);

            mMap.addMarker(new MarkerOptions()
                    .position(Dis_latlang)
                    .title(ch_store_name)
                    .snippet(ch_store_address));

            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(NowLat), Double.parseDouble(NowLng)), 17);
            mMap.animateCamera(cameraUpdate);
            Camera = false;
        }
    }

    public void requestLocationUpdates() {
        // Asks for fixes every 3000 ms at balanced power. The callback unregisters itself after
        // the first result, so the interval matters only until then.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(3000);
        mLocationRequest.setFastestInterval(3000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        // Updates are requested only when fine location is granted; otherwise nothing is
        // requested.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
        }
    }

    /**
     * 高德地图方法 start
     * 地图定位、导航...
     */
    private void initAutoNavi() {
        mapView.setVisibility(View.VISIBLE);
        //初始化地图控制器对象
        if (aMap == null) {
            aMap = mapView.getMap();
            // 设置定位监听
            setUpMap();
        }
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // Registers this fragment as the location source, so AMap calls activate when the location
        // layer is enabled and deactivate when it is turned off.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

        aMap.setOnMapTouchListener(this);//监听屏幕触碰

        //设定店家位置
        com.amap.api.maps.model.LatLng Dis_latlang = new com.amap.api.maps.model.LatLng(ch_store_lat, ch_store_lng);
        // Store marker built from the fields onStart sets; it sits at 0,0 if this runs before they
        // are loaded.
        aMap.addMarker(new com.amap.api.maps.model.MarkerOptions()
                .position(Dis_latlang)
                .title(ch_store_name)
                .snippet(ch_store_address));

    }

    /**
     * 定位结果回调
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        // Fixes that arrive after deactivate has cleared the listener are dropped.
        if (mListener != null && location != null) {
            // AMap reports a successful fix with error code 0; any other code is only logged.
            if (location != null && location.getErrorCode() == 0) {
                com.amap.api.maps.model.LatLng latLng = new com.amap.api.maps.model.LatLng(location.getLatitude(), location.getLongitude());
                NowLat = location.getLatitude() + "";
                NowLng = location.getLongitude() + "";
                NowAlt = location.getAltitude() + "";

                // First fix: adds a centre-anchored device marker and jumps the camera to zoom 15
                // without animation. Later fixes animate instead.
                if (locationMarker == null) {
                    locationMarker = aMap.addMarker(new com.amap.api.maps.model.MarkerOptions()
                            .position(latLng)
                            .anchor(0.5f, 0.5f));
                    aMap.moveCamera(com.amap.api.maps.CameraUpdateFactory.newLatLngZoom(latLng, 15));
                } else {
                    startMoveLocationAndMap(latLng);
                }
            } else {
                String errText = "定位失败," + location.getErrorCode() + ": " + location.getErrorInfo();
                //定位失败
                DebugUtil.d("AmapErr",errText);
            }
        }
    }

    //定位標記移動的動畫
    private void startMoveLocationAndMap(com.amap.api.maps.model.LatLng latLng) {
        // The projection is fetched from the map once and cached.
        if (projection == null) {
            projection = aMap.getProjection();
        }
        if (locationMarker != null && projection != null) {
            com.amap.api.maps.model.LatLng markerLocation = locationMarker.getPosition();
            // Pins the marker to its current screen pixel while the camera pans, so it holds its
            // place on screen; the callback later sets its map position.
            Point screenPosition = aMap.getProjection().toScreenLocation(markerLocation);
            locationMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        }
        myCancelCallback.setTargetLatlng(latLng);
        // One-second pan to the new fix. myCancelCallback moves the marker to the target whether
        // the pan finishes or is cancelled.
        aMap.animateCamera(com.amap.api.maps.CameraUpdateFactory.changeLatLng(latLng),
                1000, myCancelCallback);
    }

    /**
     * Holds the latest target. startMoveLocationAndMap overwrites it before each animation, so a
     * cancelled pan still puts the marker on the newest fix.
     */
    class MyCancelCallback implements AMap.CancelableCallback {
        com.amap.api.maps.model.LatLng targetLatlng;

        public void setTargetLatlng(com.amap.api.maps.model.LatLng latLng) {
            this.targetLatlng = latLng;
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

    /**
     * 启动定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // The client is built once. If a client already exists, activate only swaps the listener
        // and does not restart location.
        if (mlocationClient == null) {
            try {
                // If construction throws, the exception is logged, mlocationClient stays null and activation stops.
                mlocationClient = new AMapLocationClient(getContext());
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Requests high-accuracy fixes every 3000 ms, which arrive in onLocationChanged.
            mLocationOption.setInterval(3000);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);

            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Clearing the listener first makes onLocationChanged drop any fix still in flight.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        // Nulling the client lets the next activate build and start a new one.
        mlocationClient = null;
    }

    /**
     * 高德地图方法 end
     */

    @Override
    public void onTouch(MotionEvent motionEvent) {

    }
}
