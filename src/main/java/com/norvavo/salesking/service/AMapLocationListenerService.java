/*
 * Bound service that sets up one AMap circular geofence and can run a single high-accuracy
 * location fix. onCreate creates the GeoFenceClient, registers mGeoFenceReceiver for the fence
 * action, tells the client to broadcast fence events with that same action and adds the fence;
 * onGeoFenceCreateFinished keeps the created fences on success. activate and deactivate, the
 * LocationSource pair, start and tear down the AMapLocationClient, and onDestroy releases the
 * receiver, the fences and the client. Callers reach the instance through ServiceBinder.
 */
package com.norvavo.salesking.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.fence.GeoFenceListener;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.DPoint;
import com.amap.api.maps.LocationSource;
import com.norvavo.salesking.utils.DebugUtil;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationListenerService extends Service implements GeoFenceListener,
        AMapLocationListener, LocationSource {

    /**
     * Empty until onGeoFenceCreateFinished reports a successful creation, then replaced by the
     * list it receives.
     */
    List<GeoFence> fenceList = new ArrayList<GeoFence>();

    /**
     * Used both as the receiver's filter action and as the PendingIntent action, so the two must
     * stay equal for fence events to reach mGeoFenceReceiver.
     */
    private static final String GEOFENCE_BROADCAST_ACTION = "com.norvavo.salesking";

    /**
     * One binder object is returned for every onBind call.
     */
    private ServiceBinder binder = new ServiceBinder();

    private GeoFenceClient fenceClient = null;
    private AMapLocationClientOption mLocationOption;
    /**
     * Created lazily in activate and set back to null in deactivate, so an activate after a
     * deactivate builds a new client.
     */
    private AMapLocationClient mlocationClient;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent,START_NOT_STICKY,startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        fenceClient = new GeoFenceClient(getApplicationContext());

            /**
             * 注册地理围栏广播处理器
             */
        IntentFilter filter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION);
        // The filter also matches CONNECTIVITY_ACTION, but the receiver acts only on the fence
        // action, so connectivity broadcasts fall through without effect.
        filter.addAction(GEOFENCE_BROADCAST_ACTION);
        // Registering before any fence is added means a fence broadcast cannot arrive while no
        // receiver is registered.
        registerReceiver(mGeoFenceReceiver, filter);

                        /**
                         * 设置Pending意图;
                         */
        fenceClient.createPendingIntent(GEOFENCE_BROADCAST_ACTION);
        // Creation results come back to onGeoFenceCreateFinished on this service.
        fenceClient.setGeoFenceListener(this);

                   /*
                    *  设置希望侦测的围栏触发行为：进入与离开
                    */
        fenceClient.setActivateAction(GeoFenceClient.GEOFENCE_IN
                |GeoFenceClient.GEOFENCE_OUT);


        // DPoint takes latitude first, then longitude.
        DPoint centerPoint = new DPoint(25.005947132,121.484384);


                        /*
                         * 创建圆形地理围栏，坐标点、半径、自定义的围栏标识;
                         */
        fenceClient.addGeoFence(centerPoint, 500f, "");

        DebugUtil.d("Service onCreate");

    }

    /*
     *  接收触发的围栏广播
     */
        private BroadcastReceiver mGeoFenceReceiver = new BroadcastReceiver() {
                // Reads the custom id, fence id and status from the extras and builds a readable
                // status text in a StringBuffer.
                @Override
                public void onReceive(Context context, Intent intent) {
                    // 接收广播
                    if (intent.getAction().equals(GEOFENCE_BROADCAST_ACTION)) {
                        Bundle bundle = intent.getExtras();
                        String customId = bundle
                                .getString(GeoFence.BUNDLE_KEY_CUSTOMID);
                        String fenceId = bundle.getString(GeoFence.BUNDLE_KEY_FENCEID);

                        /*
                         *  status 标识的是当前的围栏状态，不是围栏行为
                         */
                        int status = bundle.getInt(GeoFence.BUNDLE_KEY_FENCESTATUS);
                        StringBuffer sb = new StringBuffer();

                        // Maps the status to a label for location failure, entered, left or stayed
                        // inside; any other value leaves the buffer empty.
                        switch (status) {
                            case GeoFence.STATUS_LOCFAIL:
                                sb.append("定位失败");
                                break;
                            case GeoFence.STATUS_IN:
                                sb.append("进入围栏 ");
                                break;
                            case GeoFence.STATUS_OUT:
                                sb.append("离开围栏 ");
                                break;
                            case GeoFence.STATUS_STAYED:
                                sb.append("停留在围栏内 ");
                                break;
                            default:
                                break;
                        }

                        // Ids are appended only when the status is not a location failure;
                        // customId is skipped when null or empty, while fenceId is always
                        // appended.
                        if (status != GeoFence.STATUS_LOCFAIL) {
                            if (!TextUtils.isEmpty(customId))
                                sb.append(" customId: " + customId);

                            sb.append(" fenceId: " + fenceId);
                        }

                    }
                }
            };


    /**
     * 创建围栏回调函数；
     *
     * @param list
     * @param errorCode
     * @param s
     */
    @Override
    public void onGeoFenceCreateFinished(List<GeoFence> list, int errorCode, String s) {
        // On ADDGEOFENCE_SUCCESS the returned list replaces fenceList and the message gets the
        // text in obj with what 0; otherwise arg1 holds the error code with what 1.
        Message msg = Message.obtain();
        if (errorCode == GeoFence.ADDGEOFENCE_SUCCESS) {
            fenceList = list;
            msg.obj = s;
            msg.what = 0;
        } else {
            msg.arg1 = errorCode;
            msg.what = 1;
        }
    }

        /**
         * 移除接收广播
         */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Errors from unregisterReceiver are swallowed so the fence and location cleanup below
        // still runs.
        try {
            unregisterReceiver(mGeoFenceReceiver);
        } catch (Throwable e) {
            //ignore;
        }

                /*
                *  销毁地理围栏
                */
        if (fenceClient != null) {
            // Removes the fences added through this client.
            fenceClient.removeGeoFence();
        }

        if (mlocationClient != null){
            // Releases the location client only if activate created one and deactivate has not
            // already cleared it.
            mlocationClient.onDestroy();
        }

    }

        //激活定位
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Only a call with no existing client creates and starts one; calls while a client exists
        // do nothing.
        if (mlocationClient ==null){
            try {
                mlocationClient = new AMapLocationClient(this);
            }catch (Exception e){
                DebugUtil.d("AMapLocationClient create failed: " + e);
                // Returning here leaves mlocationClient null, so a later activate call tries to
                // create it again.
                return;
            }

            // If the constructor threw, mlocationClient is still null and location is not started.
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Asks for one location fix rather than continuous updates.
            mLocationOption.setOnceLocation(true);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 开启定位
            mlocationClient.startLocation();
        }
    }

        //停止定位
    @Override
    public void deactivate() {
        if (mlocationClient !=null){
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        // Nulling after destroy lets the next activate build a fresh client, and the null check
        // above makes a second deactivate call do nothing.
        mlocationClient=null;
    }

        //定位回调
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

    }

    /**
     * Hands bound callers the running service typed as Service, so they cast it to reach this
     * class's methods.
     */
    public class ServiceBinder extends Binder{
        public Service getService(){  //Return this instance of LocalService so clients can call public methods
            return AMapLocationListenerService.this;
        }
    }

}
