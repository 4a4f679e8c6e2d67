/*
 * Looks up the device position through LocationManager, preferring the network provider when a
 * data connection is up and using GPS otherwise, and keeps the latest fix in the location field.
 * The constructor runs getLocation once; listener callbacks delivered on the main looper later
 * replace the fix, and getLatitude and getLongitude read from it. If the GPS provider is off, a
 * dialog pointing to location settings is shown and no updates are requested. stopUsingGPS
 * unregisters the listener, and isChina reverse-geocodes the current fix.
 */
package com.norvavo.salesking.utils;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;

import com.norvavo.salesking.R;
import com.norvavo.salesking.application.SysApplication;

import java.util.List;

public class GPSTracker extends Service implements LocationListener {
     
    /**
     * Used for system services, the settings dialog, the Geocoder and starting the settings
     * screen; showing the AlertDialog needs an Activity context.
     */
    private final Context mContext;
 
    // 目前GPS是否可用
    boolean isGPSEnabled = false;
 
    // 目前網路狀態, 是否可用
    boolean isNetworkEnabled = false;
 
    // 目前定位狀態
    boolean canGetLocation = false;
     
    /**
     * Null until a fix arrives from getLastKnownLocation or onLocationChanged.
     */
    Location location; 							// 定位資料
    /**
     * Stays 0.0 until a fix is read, so the getters return "0.0" when there has never been a fix.
     */
    double latitude; 							// 緯度
    double longitude; 							// 經度
     
    // 最短定位更新距離
     private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 2; //必須移動至少兩公尺才會再產生gps快照
     // 最短定位更新時間
     private static final long MIN_TIME_BW_UPDATES = 1000; //至少時間間隔就是1000 毫秒
     
     /**
      * Set by getLocation and cleared by stopUsingGPS.
      */
     protected LocationManager locationManager; 
  
     /**
      * Construction starts location lookup at once and may pop up the settings dialog.
      */
     public GPSTracker(Context context) {
        this.mContext = context;
        getLocation();
     }

    // 取得地理資訊
    public Location getLocation() {
        // Any exception is printed and the current location is returned, which may be null or an
        // older fix.
        try {
            locationManager = (LocationManager) mContext.getSystemService(LOCATION_SERVICE);
 
            // GPS使用狀態
            isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            // 如果GPS沒有開啟，則顯示通知：是否前往設定GPS？
            if (!isGPSEnabled) {
                // Returns null early whenever GPS is off, even if a network is available, so the
                // network provider is never used in that case.
                showSettingsAlert(true);
                return null;
            }

            //網路使用狀態
            isNetworkEnabled = checkNetworkStatus(mContext);
            if (!isGPSEnabled && !isNetworkEnabled) {
                 // 沒有可用的定位服務
                 DebugUtil.d("請開啟GPS");
            } else {
                 // Reached only with GPS on, so a fix is requested from one of the providers
                 // below.
                 canGetLocation = true;

                 Criteria criteria = new Criteria();
                 criteria.setAccuracy(Criteria.ACCURACY_FINE);
                 criteria.setAltitudeRequired(false);
                 criteria.setBearingRequired(false);
                 criteria.setCostAllowed(false);
                 criteria.setPowerRequirement(Criteria.POWER_HIGH);

                 // 判斷網路是否可以使用
                 if (isNetworkEnabled) { //有開啟網路資料用網路定位
                     // 更新定位資訊 ------------------------------
                     locationManager.requestLocationUpdates(
                             LocationManager.NETWORK_PROVIDER,
                             MIN_TIME_BW_UPDATES,
                             MIN_DISTANCE_CHANGE_FOR_UPDATES, this, Looper.getMainLooper());
                     
                     DebugUtil.d("當前GPS使用網路定位");
                     if (locationManager != null) {
                        // The last known network fix may be null or old; if it is null, the
                        // coordinates keep their previous values until onLocationChanged supplies
                        // one. Updates were requested at 1000 ms and 2 m minimums, delivered on
                        // the main looper.
                        location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (location != null) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                        }
                     } else {
                         if (location != null) {
                             latitude = location.getLatitude();
                             longitude = location.getLongitude();
                         }
                     }
                 }
                 else if (isGPSEnabled) { // 沒有網路時使用GPS定位

                     // 更新定位資訊
                     locationManager.requestLocationUpdates(
                             LocationManager.GPS_PROVIDER,
                             MIN_TIME_BW_UPDATES,
                             MIN_DISTANCE_CHANGE_FOR_UPDATES, this, Looper.getMainLooper());

                     DebugUtil.d("當前使用GPS定位");
                     if (locationManager != null) {
                        try {
                        	// A failure here is logged and location keeps its earlier value.
                        	location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        }
                        catch (Exception pEx) {
                        	DebugUtil.c(pEx);
                        }
                        
                        if (location != null) {
                            // Only the GPS path publishes the fix to SysApplication.location.
                            SysApplication.location = location; 
                            
                            latitude = location.getLatitude(); //緯度
                            longitude = location.getLongitude(); //經度
                        }
                     } else {
                         if (location != null) {
                             SysApplication.location = location;

                             latitude = location.getLatitude(); //緯度
                             longitude = location.getLongitude(); //經度
                         }
                     }
                 }             
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
 
        return location;
    }
     
     /**
     * 停止使用GPS定位
      * */
    public void stopUsingGPS(){
        if(locationManager != null){
            // Unregisters this listener; nulling locationManager makes a second call do nothing,
            // while the last location and coordinates are kept.
            locationManager.removeUpdates(GPSTracker.this);
            
            isGPSEnabled = false;
        	isNetworkEnabled = false;
            locationManager = null;
        }       
    }
     
    /**
    * @return 取得地理的緯度
     * */
    public String getLatitude(){ 
    	   // Refreshes the cached value from the latest fix, so updates from onLocationChanged
    	   // show up here.
    	   if (location != null) {
             latitude = location.getLatitude();
       }
       
       // For example, a latitude of 25.033 comes back as "25.033".
       return Double.toString(latitude);
    }
     
    /**
    * @return 取得地理的經度
     * */
    public String getLongitude(){
    	if (location != null){
    		longitude = location.getLongitude();
    	}
    	
    	return Double.toString(longitude);
    }

    public boolean isChina(){

        Geocoder gc = new Geocoder(mContext);
        List<Address> address;
        try {

            // Asks for up to five addresses and uses the first. The call is synchronous. With no
            // fix, location is null, the call throws, and the catch returns false.
            address = gc.getFromLocation(location.getLatitude(), location.getLongitude(), 5);

            if (address != null && address.size() > 0) {
                // Compares the first address's ISO country code with "CN"; a null code throws and
                // also ends in false.
                return address.get(0).getCountryCode().trim().equals("CN");
            }
            else{
                return false;
            }
        } catch (Exception e) {
            DebugUtil.d(e.toString());
        }

        return false;
    }
     
    /**
    * 設定開啟GPS的對話啟
     * */
    public void showSettingsAlert(boolean isShowAlertDialog) {
        // The dialog has a single confirm button, which opens the system location settings and
        // closes the dialog.
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
         
        // 設定Dialog標題
        alertDialog.setTitle(mContext.getString(R.string.notify));
 
        // 設定Dialog內容
        alertDialog.setMessage(mContext.getString(R.string.notify_msg_open_gps));

        // 確認按鈕
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, mContext.getString(R.string.public_confirm), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // 取消UI，前往設定畫面開啟GPS
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                mContext.startActivity(intent);

                alertDialog.dismiss();
            }
        });

        // Not cancelable, so Back or an outside touch cannot close it; only the confirm button
        // does.
        alertDialog.setCancelable(false);
        
        if (!alertDialog.isShowing()) {
            // Showing Alert Message
        	alertDialog.show();
        }
        // With false, the dialog is shown and then dismissed straight away.
        if (!isShowAlertDialog) {
        	alertDialog.dismiss(); 
        }
    	
    }

	@Override
	public void onLocationChanged(Location location) {
		// Only the location field changes; latitude and longitude are refreshed later by the
		// getters.
		this.location = location;
	}

	@Override
	public void onProviderDisabled(String provider) {
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		// Runs the full lookup again, which requests updates again and may show the dialog.
		getLocation();
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}

	@Override
	public IBinder onBind(Intent arg0) {
		// Binding is not supported; the class is built directly with a Context.
		return null;
	}
	
	/**
     * 檢查網路連線狀態
     */
	protected boolean checkNetworkStatus(Context context) {
		ConnectivityManager connectivityMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connectivityMgr.getActiveNetworkInfo();
		boolean state = false;

		// True only when an active network exists and reports connected; with no active network it
		// returns false.
		return activeNetwork != null ? activeNetwork.isConnected() : state;
	}

}
