package com.norvavo.salesking.activity;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Base64;
import com.lzy.imagepicker.ImageDataSource;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.adapter.ImageGridAdapter;
import com.lzy.imagepicker.bean.ImageItem;
import com.norvavo.salesking.sharedpreferences.DeviceInfo;
import com.norvavo.salesking.sharedpreferences.Dispatch;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.FileUtils;
import com.norvavo.salesking.utils.FormUtil;
import com.norvavo.salesking.utils.GPSTracker;
import com.norvavo.salesking.utils.GPSUtils;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 需要实现图片选择器的activity
 *
 */
public class PhotoSelectActivity extends InitActivity implements ImageDataSource.OnImagesLoadedListener, ImageGridAdapter.OnImageItemClickListener, ImagePicker.OnImageSelectedListener {

    private String albumPath;
    private DeviceInfo deviceInfo;
    private String encryptImageMessage;
    private ImagePicker imagePicker;
    private UserInfo userInfo;
    private String imgSource = "1";
    private String componentViewIndex = "";

    /**
     * 保存照片数据至手机
     */
    public class SavaPhoto extends AsyncTask<Object, Object, Boolean> {

        /**
         * 表单「组件」功能使用新图片
         */
        private void dispatch_component_use_new_img(String dispatchId, String componentTagId) {
            String newFileNamePrefix = "IMG";

            String newFileNameEdition = "dispatch_component_use_new_img";

            FormUtil.setTaskForm("take_photo", "");

            List<ImageItem> selImageList = imagePicker.getSelectedImages();

            Dispatch dispatch = new Dispatch(PhotoSelectActivity.this);

            // Handles each picked image separately; a failure in the EXIF or JSON step for one
            // image still lets the copy and record for that image go ahead.
            for (int i = 0; i < selImageList.size(); i++) {
                ImageItem item = selImageList.get(i);
                String srcPath = item.path;
                FileUtils.makeRootDirectory(albumPath);
                File f = new File(srcPath);
                // Picker items with no name are skipped entirely: no copy is saved and no record
                // is added.
                if (item.name == null) {

                } else {
                    // Math.random() is in [0,1), so this gives a value from -1 to -1000000; the
                    // name carries the minus sign, e.g.
                    // IMG-dispatch_component_use_new_img_-48213.jpg.
                    int newFileRandom = (int) ((Math.random() * 1000000 + 1) * (-1));
                    String newFileName =  newFileNamePrefix + "-" + newFileNameEdition + "_" + newFileRandom + ".jpg";
                    DebugUtil.d("file source = " + f.toString());

                    // Only existing source files are copied; a missing file leaves nothing saved
                    // for that item.
                    if (f.exists()) {
                        JSONObject exifJson = new JSONObject();
                        String photoDate = null;
                        try {
                            ExifInterface exifInterface = new ExifInterface(srcPath);
                            float[] latLong = new float[2];
                            exifInterface.getLatLong(latLong);
                            String lat = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
                            String lat_ref = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
                            String lng = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
                            String lng_ref = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);
                            // The date comes from the file's last-modified time, not from any EXIF
                            // date tag.
                            Date date = new Date(f.lastModified());
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            try {
                                photoDate = sdf.format(date);
                            } catch (Exception e) {
                                DebugUtil.d("photoDate format error reason is = " + e);
                            }

                            Float finalLat;
                            Float finalLng;
                            // A missing hemisphere reference gives 0.0 for that axis instead of
                            // reading the raw value; any reference other than "N" or "E" is
                            // treated as south or west and negated.
                            if (lat_ref != null) {
                                if (lat_ref.equals("N")) {
                                    finalLat = convertToDegree(lat);
                                } else {
                                    finalLat = 0 - convertToDegree(lat);
                                }
                            } else {
                                finalLat = 0.0f;
                            }

                            if (lng_ref != null) {
                                if (lng_ref.equals("E")) {
                                    finalLng = convertToDegree(lng);
                                } else {
                                    finalLng = 0 - convertToDegree(lng);
                                }
                            } else {
                                finalLng = 0.0f;
                            }

                            String userComment = exifInterface.getAttribute(ExifInterface.TAG_USER_COMMENT);
                            // Only comments longer than 50 characters are read as URL-safe Base64
                            // JSON carrying a "source" field; shorter ones leave imgSource
                            // unchanged. Because imgSource is a field, a value found here stays
                            // for later images in the same batch.
                            if (userComment != null && userComment.length() > 50) {
                                byte[] data = Base64.decode(userComment, Base64.URL_SAFE);
                                userComment = new String(data, StandardCharsets.UTF_8);
                                try {
                                    JSONObject userCommentJson = new JSONObject(userComment);
                                    imgSource = userCommentJson.getString("source");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // finalLat and finalLng are always set to non-null values above, so
                            // this branch is always the one taken and the device GPS fallback
                            // below is never reached.
                            if (finalLat != null && finalLng != null) {
                                encryptImageMessage = getEncryptImageMessage(String.valueOf(finalLat), String.valueOf(finalLng));
                            } else {
                                GPSTracker gpsTracker = new GPSTracker(PhotoSelectActivity.this);
                                finalLat = (float)gpsTracker.getLatitude();
                                finalLng = (float)gpsTracker.getLongitude();

                                // These EXIF changes are only made in memory; saveAttributes() is
                                // never called, so the source file is not changed.
                                exifInterface.setAttribute(ExifInterface.TAG_GPS_LATITUDE, GPSUtils.convert((float) finalLat));
                                exifInterface.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, GPSUtils.latitudeRef((float) finalLat));
                                exifInterface.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, GPSUtils.convert((float) finalLng));
                                exifInterface.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, GPSUtils.longitudeRef((float) finalLng));

                                encryptImageMessage = getEncryptImageMessage(String.valueOf(finalLat), String.valueOf(finalLng));
                            }

                            /********************Setting image exif data**************************/
                            exifJson.put("userComment", encryptImageMessage);
                            exifJson.put("lng", String.valueOf(finalLng));
                            exifJson.put("lat", String.valueOf(finalLat));
                            exifJson.put("createDate", photoDate);
                            exifJson.put("system", "android");
                            exifJson.put("device", deviceInfo.getDeviceInfo("user_mob_model"));
                            exifJson.put("version", Build.VERSION.RELEASE);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The copy is written even when reading the EXIF data failed; in that case
                        // exifJson may be empty or only partly filled.
                        Bitmap bitmap = getimage(srcPath);
                        savePhotoToPhone(bitmap, albumPath, newFileName);
                        File bm = new File(albumPath, newFileName);
                        String uriPath = "file://" + bm.getPath();
                        DebugUtil.d("uriPath = " + uriPath);
                        Map<String,Object> map  = new HashMap<>();
                        map.put("dispatch_id", dispatchId);
                        map.put("component_use_new_img_uri", uriPath);
                        map.put("component_use_new_img_explan", "");
                        map.put("component_use_new_img_tag_id", componentTagId);
                        map.put("component_view_index", componentViewIndex);
                        // The name has exactly one dot, so the split gives the base name here and
                        // "jpg" as the extension below.
                        map.put("component_use_new_img_name", newFileName.split("\\.")[0]);
                        map.put("component_use_new_img_id", "");
                        map.put("component_use_new_img_year", DateUtils.getYear());
                        map.put("component_use_new_img_month", DateUtils.getMonth());
                        map.put("component_use_new_img_exif", exifJson.toString());
                        map.put("component_use_new_img_ext", newFileName.split("\\.")[1]);
                        map.put("component_use_new_img_created_user", userInfo.getUserInfo("user_id"));
                        map.put("component_use_new_img_edited_user", userInfo.getUserInfo("user_id"));

                        // The photo's file time is used for both the created and edited dates when
                        // it could be formatted; otherwise the current time is used. The selected
                        // date is always the current time.
                        if (photoDate != null) {
                            map.put("component_use_new_img_created_date", photoDate);
                            map.put("component_use_new_img_edited_date", photoDate);
                        } else {
                            map.put("component_use_new_img_created_date", DateUtils.getDateTime());
                            map.put("component_use_new_img_edited_date", DateUtils.getDateTime());
                        }

                        map.put("component_use_new_img_selected_date", DateUtils.getDateTime());

                        try {
                            JSONObject jsonObject = new JSONObject(map);
                            // New records are appended to the JSON array already stored on the
                            // dispatch, so repeated selections build up and are never replaced. If
                            // the stored value is not valid JSON, this image is logged and
                            // dropped.
                            if (dispatch.getDispatchComponentUseNewImg() != null) {
                                String oldImgString = dispatch.getDispatchComponentUseNewImg();
                                JSONArray jsonArray = new JSONArray(oldImgString);
                                jsonArray.put(jsonObject);
                                dispatch.setDispatchComponentUseNewImg(jsonArray.toString());
                            } else {
                                JSONArray jsonArray = new JSONArray();
                                jsonArray.put(jsonObject);
                                dispatch.setDispatchComponentUseNewImg(jsonArray.toString());
                            }
                        } catch (Exception e) {
                            DebugUtil.d("save photo dispatch_img error ", e.toString());
                        }
                    }
                }
            }
        }
    }
}
