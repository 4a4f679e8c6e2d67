/*
 * Lets the user confirm the current position on a map before a check-in action. On view creation a
 * LocationManager request starts with the best enabled provider and applies a cached fix at once.
 * The first non-null fix stops those updates and picks the AMap view when the converter reports
 * AMap data for that point, or the Google map otherwise. Map callbacks and a one-shot fused update
 * on resume keep writing the latest fix into mData, together with the device's mock-location
 * setting. Confirm hands mData to the host and stores a 0/1 fake-GPS flag in shared preferences;
 * cancel reports ACTION_CANCEL.
 */
package com.norvavo.salesking.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.norvavo.salesking.R;
import com.norvavo.salesking.application.SysApplication;
import com.norvavo.salesking.fragment.base.SaleskingFragment;
import com.norvavo.salesking.utils.CheatUtil;
import com.norvavo.salesking.utils.DebugUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class PositioningFragment extends SaleskingFragment implements OnMapReadyCallback,
        AMap.OnMyLocationChangeListener, LocationListener {

    /**
     * Codes sent to the host through onPositioningInteraction; only CHECK carries data, the others
     * pass null.
     */
    public static final int ACTION_CANCEL = -1;
    public static final int ACTION_CHECK = 1;
    public static final int ACTION_DETACHED = 1001;
    public static final int ACTION_ON_RESUME = 1002;

    @IntDef({ACTION_CANCEL, ACTION_CHECK, ACTION_DETACHED, ACTION_ON_RESUME})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Action {
    }

    public static final String TRANS_TAG = "Positioning";

    /**
     * Both map views are in the layout; onLocationChanged decides which one is visible, and every
     * lifecycle callback is forwarded to both.
     */
    @BindView(R.id.mapView)
    protected com.google.android.gms.maps.MapView mapView;
    @BindView(R.id.AutoNavimap)
    MapView amapView;

    /**
     * Static, so the value from the last fix is shared by all instances and outlives this
     * fragment; onResume reads it to set up the AMap view again.
     */
    protected static boolean isAMapDataAvailable;
    private MyLocationStyle myLocationStyle;
    private AMap aMap;


    private GoogleMap mMap;
    /**
     * Latest coordinates as strings; they stay "0.0" until a fix arrives, so a map made ready
     * earlier centres on 0,0.
     */
    private String NowLng = "0.0";
    private String NowLat = "0.0";
    private Location location;
    private LocationManager mManager;

    private OnFragmentInteractionListener mListener;
    private AlertDialog alertDialog;

    /**
     * Single instance changed in place by every location path and handed to the host on confirm.
     */
    private Data mData = new Data();
    private boolean isMockSettingsON;
    private boolean isMockLocation;

    public PositioningFragment() {
        // Required empty public constructor
    }

    public static PositioningFragment newInstance() {
        return new PositioningFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fragment = inflater.inflate(R.layout.fragment_positioning, container, false);
        ButterKnife.bind(this, fragment);

        Context context = fragment.getContext();

        // The map view needs onCreate before getMapAsync; the onResume, onPause, onDestroy and
        // onLowMemory overrides forward the rest of the lifecycle.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);

        MapsInitializer.initialize(context);

        amapView.onCreate(savedInstanceState);

        // Runs during view creation, so getActivity must be non-null here, and the map views are
        // already bound when the first fix arrives.
        locating();

        return fragment;
    }

    /**
     * Returns false only when no provider is enabled; otherwise it returns true, even when a
     * SecurityException was caught.
     */
    private boolean locating() {
        DebugUtil.d("開啟GPS!");

        mManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // An empty Criteria with enabledOnly true picks any enabled provider; null means none is
        // enabled, for example when location is switched off.
        String bestProvider = mManager.getBestProvider(new Criteria(), true);

        if (bestProvider == null) {
            showNotifyGPSDialog();
            return false;
        } else {
            try {
                // 取得上次已知的位置
                mManager.requestLocationUpdates(bestProvider, 3000, 1, this);
                // Updates are requested first (every 3000 ms or 1 m), and the cached fix is then
                // applied at once so a map can be chosen without waiting for a new reading.
                location = mManager.getLastKnownLocation(bestProvider);
                if (location != null) {
                    onLocationChanged(location);
                } else {
                    // Falls back to the most accurate cached fix from any enabled provider. That
                    // may still be null; onLocationChanged then logs it and keeps the listener
                    // registered for the first real fix.
                    onLocationChanged(location = getLastKnownLocation());
                }

            } catch (SecurityException e) {
                // Thrown when location permission is not granted; the error is only logged, so no
                // map is chosen and the coordinates stay "0.0".
                DebugUtil.c(e);
            }
        }

        return true;
    }

    /**
     * Stops the LocationManager updates. Called after the first fix, so this listener handles a
     * single position, and again in onDestroy in case no fix ever came.
     */
    public void free() {
        try {
            mManager.removeUpdates(this);
        } catch (SecurityException e) {
            DebugUtil.c(e);
        }
    }

    /**
     * Keeps the cached fix with the smallest accuracy radius across all enabled providers; for
     * example, gps at 30 m and network at 500 m gives the gps fix. Returns null when no provider
     * has a cached fix, and reassigns mManager on the way.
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
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        return bestLocation;
    }

    @Override
    public void onLocationChanged(Location loction) {
        if (loction != null) {
            this.NowLat = String.valueOf(loction.getLatitude());
            this.NowLng = String.valueOf(loction.getLongitude());

            mData.setLocation(loction);
            mData.setMockLocationEnabled(CheatUtil.isMockLocationEnabled(SysApplication.getAppContext()));

            CoordinateConverter coordinateConverter = new CoordinateConverter(getContext());
            // The coordinates go through the string fields and back to doubles; the result also
            // goes into the static flag that onResume reads.
            isAMapDataAvailable = coordinateConverter.isAMapDataAvailable(Double.parseDouble(NowLat), Double.parseDouble(NowLng));
            // Only one map is visible at a time; each fix can switch between them and starts up
            // the map it selects.
            if (isAMapDataAvailable) {
                mapView.setVisibility(View.GONE);
                amapView.setVisibility(View.VISIBLE);
                initAutoNavi();
            } else {
                mapView.setVisibility(View.VISIBLE);
                amapView.setVisibility(View.GONE);
                initGoogleMap();
            }

            DebugUtil.d("GPS: 緯度=" + this.NowLat + ", 經度=" + this.NowLng);
        } else {
            DebugUtil.d("GPS = 定位失敗 null");
            return;
        }
        // Runs only after a fix, so a null first attempt leaves this listener waiting for one.
        free();
    }

    /**
     * These three callbacks are required by LocationListener; provider status and enable/disable
     * events are ignored.
     */
    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    /**
     * 提醒 GPS 功能尚未開啟的 dialog
     */
    private void showNotifyGPSDialog() {
        // One dialog is reused, so repeated calls do not stack new dialogs.
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(getContext())
                    .setTitle(R.string.notify)
                    .setMessage(R.string.notify_msg_gps)
                    .setPositiveButton(R.string.public_confirm, null)
                    .show();
        } else {
            alertDialog.show();
        }
    }


    //AutoNavi

    private void initAutoNavi() {
        // The map is fetched and styled only once here, while the listener is set again on every
        // call.
        if (aMap == null) {
            aMap = amapView.getMap();
            setUpMap();
        }

        aMap.setOnMyLocationChangeListener(this);
    }

    /**
     * Applies the app's marker icon, a zoom of 17, the relocate button and the my-location layer;
     * the style is applied again after its location type is set.
     */
    private void setUpMap() {

        // 自定义系统定位小蓝点
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icn_position));// 设置小蓝点的图标
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.animateCamera(CameraUpdateFactory.zoomTo(17));
        UiSettings settings = aMap.getUiSettings();
        settings.setMyLocationButtonEnabled(true);//地圖上出現重新定位鈕
        aMap.setMyLocationEnabled(true);

        // 设置定位的类型
        aMap.setMyLocationStyle(myLocationStyle.myLocationType(6));
    }

    @Override
    public void onMyLocationChange(Location location) {
        // 定位回调监听
        if (location != null) {
            DebugUtil.d(TAG, "onMyLocationChange 定位成功， lat: " + location.getLatitude() + " lon: " + location.getLongitude());
            LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());
            Bundle bundle = location.getExtras();
            if (bundle != null) {
                // Bundle.getInt returns 0 for a missing key, so a bundle without "errorCode"
                // counts as a successful fix.
                int errorCode = bundle.getInt("errorCode");
                String errorInfo = bundle.getString("errorInfo");
                // 定位类型，可能为GPS WIFI等
                int locationType = bundle.getInt("locationType");
                // The map-provided coordinates and camera are updated only when errorCode is 0.
                // mData is updated only for such a fix as well.
                if (errorCode == 0) {
                    mData.setLocation(location);
                    mData.setMockLocationEnabled(CheatUtil.isMockLocationEnabled(SysApplication.getAppContext()));
                    NowLat = location.getLatitude() + "";
                    NowLng = location.getLongitude() + "";
                    // Moves without animation to zoom 15, while setUpMap uses zoom 17.
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 15));
                }
                DebugUtil.d(TAG, "定位信息， code: " + errorCode + " errorInfo: " + errorInfo + " locationType: " + locationType );

            } else {
                DebugUtil.d(TAG, "定位信息， bundle is null ");
            }

        } else {
            DebugUtil.d(TAG, "定位失敗");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() +
                    " must implement OnFragmentInteractionListener");
        }
        // Sends ACTION_ON_RESUME at attach time, before any view exists; the host gets it again
        // from onResume.
        mListener.onPositioningInteraction(ACTION_ON_RESUME, null);
    }

    @Override
    public void onResume() {
        // The map views are resumed before super.onResume, and onPause pauses them after it.
        mapView.onResume();
        amapView.onResume();
        super.onResume();
        if (mListener != null) {
            mListener.onPositioningInteraction(ACTION_ON_RESUME, null);
        }

        // Set only by initGoogleMap, so this runs only after a fix has chosen the Google map.
        if (mFusedLocationClient != null) {
            googleApiUpdateLocation();
        }

        // The static flag makes this run on every resume after AMap was chosen, fetching the map,
        // restyling it and zooming it again each time.
        if (isAMapDataAvailable) {

            aMap = amapView.getMap();
            setUpMap();

            aMap.setOnMyLocationChangeListener(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        amapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mManager is set only by locating; this removes the listener when no fix ever arrived,
        // and free would fail if mManager were null.
        if (mManager != null) {
            free();
        }

        mapView.onDestroy();
        amapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
        amapView.onLowMemory();
    }

    /**
     * Null until initGoogleMap runs; onResume checks it before asking for a fused update.
     */
    private FusedLocationProviderClient mFusedLocationClient;

    /**
     * Called on each fix that picks the Google map; calling getMapAsync again leads to another
     * onMapReady.
     */
    private void initGoogleMap() {
        mapView.setVisibility(View.VISIBLE);
        try {
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mapView.getMapAsync(this);

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getContext());
    }



    @Override
    public void onMapReady(GoogleMap googleMap) {
        DebugUtil.d(TAG, "onMapReady() called.");
        mMap = googleMap;

//     設置地圖中的當前位置
        mMap.setMyLocationEnabled(true);
        // Centres on the current string coordinates at zoom 17; "0.0" parses to 0.0, so before any
        // fix the camera goes to 0,0.
        mMap.getUiSettings().setMyLocationButtonEnabled(true);

        CameraUpdate cameraUpdate = com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(
                new com.google.android.gms.maps.model.LatLng(Double.parseDouble(NowLat), Double.parseDouble(NowLng)), 17);
        mMap.animateCamera(cameraUpdate);
    }

    /**
     * ButterKnife wires both button ids to this method through the generated binding.
     */
    @OnClick({R.id.f_posi_btnCancel, R.id.f_posi_btnCheck})
    protected void onButtonClick(View v) {
        DebugUtil.d(TAG, "onButtonClick() called with: v = [" + getResources().getResourceEntryName(v.getId()) + "]");
        if (mListener == null) {
            DebugUtil.d(TAG, "mListener is null, returned.");
            return;
        }

        switch (v.getId()) {
            case R.id.f_posi_btnCancel:

                // Cancel passes no data.
                mListener.onPositioningInteraction(ACTION_CANCEL, null);
                break;
            case R.id.f_posi_btnCheck:

//      存入 shared preferences "是否為 FakeGPS" 的設定,"0"為否,"1"為是
                mListener.onPositioningInteraction(ACTION_CHECK, mData);
                // The host receives mData before the flag is stored; the flag uses mData's
                // location, which is still null if no fix has arrived.
                int isFakeGPS = checkFakeGPS(mData.getLocation());
                // Stored in the private preferences file "checkFakeGPS" under the key "isFakeGPS":
                // 1 means fake, 0 means not.
                SharedPreferences sp = getActivity().getSharedPreferences("checkFakeGPS", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("isFakeGPS", isFakeGPS).apply();
                break;
        }
    }

    /**
     * Returns 1 when the device mock-location setting is on or the location itself is flagged as
     * mock, and 0 otherwise. The setting is checked first, so the location check is skipped when
     * the setting already gives 1.
     */
    private int checkFakeGPS(Location loc) {

        isMockSettingsON = CheatUtil.isMockLocationEnabled(getContext());
        if(isMockSettingsON) {
            return 1;
        }
        isMockLocation = CheatUtil.isMockLocation(loc);
        if(isMockLocation) {
            return 1;
        }
        return 0;
    }


    /**
     * One-shot fused request: balanced-power updates every 3 s are asked for, and the callback
     * removes itself after the first result. Looper.myLooper delivers that callback on the calling
     * thread, which is the main thread when called from onResume.
     */
    private void googleApiUpdateLocation() {
        LocationRequest locationRequest = new LocationRequest()
                .setInterval(3000)
                .setFastestInterval(3000)
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);


        mFusedLocationClient.requestLocationUpdates(locationRequest, new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                Location skLocation = locationResult.getLastLocation();
                DebugUtil.d(TAG, "onLocationResult: " + skLocation.toString());


                // The fused result replaces whatever fix mData held before, including one from the
                // AMap callback.
                mData.setLocation(skLocation);
                mData.setMockLocationEnabled(CheatUtil.isMockLocationEnabled(SysApplication.getAppContext()));

                com.google.android.gms.maps.model.LatLng latlng = new com.google.android.gms.maps.model.LatLng(skLocation.getLatitude(), skLocation.getLongitude());
                CameraUpdate cameraUpdate = com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latlng, 15);

                // Skipped until onMapReady has set mMap.
                if (mMap != null) {
                    mMap.animateCamera(cameraUpdate);
                }

                // Removing this callback after the first result keeps the request to a single
                // update per resume.
                mFusedLocationClient.removeLocationUpdates(this);

            }
        }, Looper.myLooper());
    }








    /**
     * Implemented by the host activity, which onAttach checks; data is null for every action
     * except ACTION_CHECK.
     */
    public interface OnFragmentInteractionListener {
        void onPositioningInteraction(@Action int action, Data data);
    }

    /**
     * Parcelable carrier for the chosen fix and the mock-location flag. writeToParcel writes the
     * location and then one byte, and the Parcel constructor reads them in the same order, so the
     * two must change together.
     */
    public static class Data implements Parcelable {
        private Location location;
        private boolean isMockLocationEnabled;

        protected Data(Parcel in) {
            location = in.readParcelable(Location.class.getClassLoader());
            // The flag is stored as one byte, where 1 means true and 0 means false.
            isMockLocationEnabled = in.readByte() != 0;
        }

        public Data() {
        }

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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(location, flags);
            dest.writeByte((byte) (isMockLocationEnabled ? 1 : 0));
        }

        @Override
        public int describeContents() {
            // No file descriptors are held, so no content flags are reported.
            return 0;
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }
}
