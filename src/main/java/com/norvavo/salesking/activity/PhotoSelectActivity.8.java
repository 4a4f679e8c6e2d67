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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoSelectActivity extends InitActivity implements ImageDataSource.OnImagesLoadedListener, ImageGridAdapter.OnImageItemClickListener, ImagePicker.OnImageSelectedListener {

    private DeviceInfo deviceInfo;
    private UserInfo userInfo;

    private String imgSource = "1";
    private boolean isPhotoQualityCompressionSwitch = true; // 是否照片壓縮、照片保留
    private String encryptImageMessage;
    private String albumPath;
    private ImagePicker imagePicker;


    /**
     * Runs the photo saving off the UI thread; selected images come from the shared ImagePicker.
     */
    public class SavaPhoto extends AsyncTask<Object, Object, Boolean> {

        /* save namecard photo */
        private void businesscard_img() {
            // Resets the "take_photo" task entry before the selected images are processed.
            FormUtil.setTaskForm("take_photo", "");
            List<ImageItem> items = imagePicker.getSelectedImages(); //選中的圖片
            for (int i = 0; i < items.size(); i++) {
                ImageItem imageItem = items.get(i);
                String imagePaths = imageItem.path;
                File getFile = new File(imagePaths);
                FileUtils.makeRootDirectory(albumPath);
                // Only runs when compression is off; with the default of true this loop only
                // creates the album directory.
                if (imageItem.name != null && !isPhotoQualityCompressionSwitch) {
                    // The random part runs from -1 down to -100000, so names look like
                    // "IMG-3057.jpg" and can repeat.
                    int img = -1 * (int) (Math.random() * 100000 + 1);

                    String fileName = "IMG" + img + ".jpg";
                    // The full-size image is loaded and passed through encryptImage before it is
                    // written to albumPath.
                    Bitmap bitmap = getOriginimage(imagePaths);
                    bitmap = encryptImage(bitmap);
                    savePhotoToPhone(bitmap, albumPath, fileName);
                }
            }
        }


        // ************************************************************** Dispath environment image **********************************************************************************
        /* dispatch environment image */
        private void dispatch_environment_img(String dispatch_id, String tag_id) {
            FormUtil.setTaskForm("take_photo", "");
            List<ImageItem> items = imagePicker.getSelectedImages(); //選中的圖片
            Dispatch dispatch = new Dispatch(PhotoSelectActivity.this);
            for (int i = 0; i < items.size(); i++) {
                ImageItem imageItem = items.get(i);
                String imagePaths = imageItem.path;
                FileUtils.makeRootDirectory(albumPath);
                File getFile = new File(imagePaths);
                if (imageItem.name != null) {
                    // The random part is from -1 down to -1000000, so names look like
                    // "IMG-dispatch_environment_img_-4821.jpg"; collisions are possible and would
                    // overwrite an earlier file in albumPath.
                    int img = -1 * (int) (Math.random() * 1000000 + 1);
                    String fileName = "IMG-dispatch_environment_img_" + img + ".jpg";
                    DebugUtil.d("file source = " + getFile.toString());
                    String photoDate = null;
                    if (getFile.exists()) {
                        JSONObject dispatchEnvironmentImgExif = null;
                        try {
                            dispatchEnvironmentImgExif = new JSONObject();
                            ExifInterface exifInterface = new ExifInterface(imagePaths);
                            float[] latlong = new float[2];
                            exifInterface.getLatLong(latlong);
                            String attr_lat = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
                            String attr_lat_ref = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
                            String attr_lng = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
                            String attr_lng_ref = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);

                            //  photo date
                            Date date = new Date(getFile.lastModified());
                            // The pattern uses the device default locale and time zone.
                            SimpleDateFormat formatter_ = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            try {
                                photoDate = formatter_.format(date);
                            } catch (Exception e) {
                                DebugUtil.d("photoDate format error reason is = " + e);
                            }
                            Float lat;
                            Float lng;
                            // With no latitude ref the latitude is stored as 0, and with any ref
                            // other than "N" the degrees are negated, so a southern position
                            // becomes negative.
                            if (attr_lat_ref != null) {
                                if (attr_lat_ref.equals("N")) {
                                    lat = convertToDegree(attr_lat);
                                } else {
                                    lat = 0 - convertToDegree(attr_lat);
                                }
                            } else {
                                lat = 0f;
                            }

                            if (attr_lng_ref != null) {
                                // Same rule as latitude: only "E" keeps the value positive and a
                                // missing ref gives 0.
                                lng = attr_lng_ref.equals("E") ? convertToDegree(attr_lng) : Float.valueOf(0 - convertToDegree(attr_lng));
                            } else {
                                lng = 0f;
                            }

                            String user_comment = exifInterface.getAttribute("UserComment");
                            // Only comments longer than 50 characters are treated as URL-safe
                            // Base64 JSON; shorter or absent comments leave imgSource at its
                            // previous value, which starts as "1" and carries over between images
                            // and runs.
                            if (user_comment != null && user_comment.length() > 50) {
                                // Process user_comment messages
                                byte[] decodedBytes = Base64.decode(user_comment, Base64.URL_SAFE);
                                user_comment = new String(decodedBytes, StandardCharsets.UTF_8);
                                try {
                                    JSONObject jsonUserComment = new JSONObject(user_comment);
                                    // A comment that decodes but is not JSON or lacks "source" is
                                    // logged and leaves imgSource unchanged.
                                    imgSource = jsonUserComment.getString("source");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // lat and lng are never null here, since every branch above assigns a
                            // Float, so this branch always runs and the device-location fallback
                            // below is not reached by the shown code.
                            if (lat != null && lng != null) {
                                encryptImageMessage = getEncryptImageMessage(String.valueOf(lat), String.valueOf(lng));
                            } else {
                                // no usable EXIF position: fall back to the device location
                                GPSTracker gps = new GPSTracker(PhotoSelectActivity.this);
                                lat = (float) gps.getLatitude();
                                lng = (float) gps.getLongitude();
                                // These EXIF changes are made in memory only; nothing here calls
                                // saveAttributes, so the source file is not rewritten.
                                exifInterface.setAttribute("GPSLatitude", GPSUtils.convert(lat));
                                exifInterface.setAttribute("GPSLatitudeRef", GPSUtils.latitudeRef(lat));
                                exifInterface.setAttribute("GPSLongitude", GPSUtils.convert(lng));
                                exifInterface.setAttribute("GPSLongitudeRef", GPSUtils.longitudeRef(lng));
                                encryptImageMessage = getEncryptImageMessage(String.valueOf(lat), String.valueOf(lng));
                            }
                            dispatchEnvironmentImgExif.put("userComment", encryptImageMessage);
                            dispatchEnvironmentImgExif.put("lng", String.valueOf(lng));
                            dispatchEnvironmentImgExif.put("lat", String.valueOf(lat));
                            dispatchEnvironmentImgExif.put("createDate", photoDate);
                            dispatchEnvironmentImgExif.put("system", "android");
                            dispatchEnvironmentImgExif.put("device", deviceInfo.getDeviceInfo("user_mob_model"));
                            dispatchEnvironmentImgExif.put("version", Build.VERSION.RELEASE);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // The saved copy is built from getimage, not from the original file, so
                        // the EXIF read above is carried only in the JSON record, not in the new
                        // image.
                        Bitmap bitmap = getimage(imagePaths);
                        savePhotoToPhone(bitmap, albumPath, fileName);


                        //  set upload dispatch_environment_img_uri format
                        File file = new File(albumPath, fileName);
                        // The stored URI points to the copy in albumPath, not to the picked source
                        // image.
                        String uriPath = "file://" + file.getPath();
                        DebugUtil.d("uriPath = " + uriPath);

                        //  build the environment image record
                        HashMap<String, String> dispatchEnvironmentImgHashMap = new HashMap<>();
                        dispatchEnvironmentImgHashMap.put("dispatch_id", dispatch_id);
                        dispatchEnvironmentImgHashMap.put("environment_img_uri", uriPath);
                        dispatchEnvironmentImgHashMap.put("environment_img_explan", "");
                        dispatchEnvironmentImgHashMap.put("environment_img_tag_id", tag_id);
                        // The name holds exactly one dot, so split gives the base name here and
                        // "jpg" as the extension.
                        dispatchEnvironmentImgHashMap.put("environment_img_name", fileName.split("\\.")[0]);
                        dispatchEnvironmentImgHashMap.put("environment_img_id", "");
                        dispatchEnvironmentImgHashMap.put("environment_img_year", DateUtils.getYear());
                        dispatchEnvironmentImgHashMap.put("environment_img_month", DateUtils.getMonth());
                        // If the ExifInterface or JSON step threw, the exception was caught above
                        // and this still records whatever fields were added before the failure.
                        dispatchEnvironmentImgHashMap.put("environment_img_exif", dispatchEnvironmentImgExif.toString());
                        dispatchEnvironmentImgHashMap.put("environment_img_ext", fileName.split("\\.")[1]);
                        dispatchEnvironmentImgHashMap.put("environment_img_created_user", userInfo.getUserInfo("user_id"));
                        dispatchEnvironmentImgHashMap.put("environment_img_edited_user", userInfo.getUserInfo("user_id"));
                        // The file's last-modified time is preferred over the current time, so
                        // created and edited dates reflect when the photo file was last written.
                        if (photoDate != null) {
                            // Both dates come from the same photoDate value, so created and edited
                            // dates are always equal for a new record.
                            dispatchEnvironmentImgHashMap.put("environment_img_created_date", photoDate);
                            dispatchEnvironmentImgHashMap.put("environment_img_edited_date", photoDate);
                        } else {
                            dispatchEnvironmentImgHashMap.put("environment_img_created_date", DateUtils.getDateTime());
                            dispatchEnvironmentImgHashMap.put("environment_img_edited_date", DateUtils.getDateTime());
                        }
                        dispatchEnvironmentImgHashMap.put("environment_img_selected_date", DateUtils.getDateTime());

                        // Try to save image
                        try {
                            JSONObject getDispatchEnvironmentImgJson = new JSONObject(dispatchEnvironmentImgHashMap);
                            // A stored value of null or "[]" starts a fresh array; otherwise the
                            // new record is appended, so records accumulate across calls for every
                            // dispatch in one list.
                            if (dispatch.getDispatchEnvironmentImg() != null && !"[]".equals(dispatch.getDispatchEnvironmentImg())) {
                                JSONArray tempData = new JSONArray(dispatch.getDispatchEnvironmentImg());
                                tempData.put(getDispatchEnvironmentImgJson);
                                dispatch.setDispatchEnvironmentImg(tempData.toString());
                            } else {
                                JSONArray setData = new JSONArray();
                                setData.put(getDispatchEnvironmentImgJson);
                                dispatch.setDispatchEnvironmentImg(setData.toString());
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
