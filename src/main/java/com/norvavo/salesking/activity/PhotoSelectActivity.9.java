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

public class PhotoSelectActivity extends InitActivity implements ImageDataSource.OnImagesLoadedListener, ImageGridAdapter.OnImageItemClickListener, ImagePicker.OnImageSelectedListener {

    private DeviceInfo deviceInfo;
    private UserInfo userInfo;
    private String componentViewIndex = "";
    private String encryptImageMessage;
    private ImagePicker imagePicker;
    private String albumPath;
    private String imgSource = "1";

    /**
     * Background task that stores the photos picked in the image picker on the current dispatch.
     */
    public class SavaPhoto extends AsyncTask<Object, Object, Boolean> {

        // Saves each selected photo with its location, date and EXIF details and records it as an old-image entry on the dispatch
        private void dispatch_component_use_old_img(String dispatchId, String tagId) {
            // The task form is reset to "take_photo" once before the selected photos are
            // processed.
            FormUtil.setTaskForm("take_photo", "");
            List<ImageItem> list = imagePicker.getSelectedImages();
            Dispatch dispatch = new Dispatch(PhotoSelectActivity.this);
            for (int i = 0; i < list.size(); i++) {
                ImageItem imageItem = list.get(i);
                String path = imageItem.path;
                // The album directory is created before the compressed copy is written there by
                // savePhotoToPhone.
                FileUtils.makeRootDirectory(albumPath);
                File file = new File(path);
                // Items with no name are skipped entirely, and files that do not exist are skipped
                // without logging.
                if (imageItem.name != null) {
                    // Math.random() * 1000000 + 1 lies in [1, 1000001), so the cast gives
                    // 1..1000000 and the name suffix is always negative, for example 0.42 gives
                    // -420001.
                    int random = (int) (Math.random() * (1000000) + 1) * (-1);
                    String photoName = "IMG-" + "dispatch_component_use_old_img_" + random + ".jpg";
                    //save photo
                    DebugUtil.d("file source = " + file.toString());
                    if (file.exists()) {
                        String photoDate = null;
                        Float Lat = 0f;
                        Float Lng = 0f;
                        JSONObject json = new JSONObject();
                        try {
                            ExifInterface ei = new ExifInterface(path);
                            float[] latLng = new float[2];
                            ei.getLatLong(latLng);
                            //get photo GPS Latitude
                            String photo_latitude = ei.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
                            String photo_latitude_ref = ei.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
                            //get photo GPS Longitude
                            String photo_longitude = ei.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
                            String photo_longitude_ref = ei.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);
                            //use the photo file's last modified date as the photo date
                            Date date = new Date(file.lastModified());
                            SimpleDateFormat formats = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            try {
                                photoDate = formats.format(date);
                            } catch (Exception e) {
                                DebugUtil.d("photoDate format error reason is = " + e);

                            }
                            //get photo GPS Latitude and Longitude from EXIF
                            if (photo_latitude_ref != null) {
                                if (photo_latitude_ref.equals("N")) {
                                    Lat = convertToDegree(photo_latitude);
                                } else {
                                    // Any latitude ref other than "N" is treated as south and
                                    // negated; a ref with no latitude value still reaches
                                    // convertToDegree with null.
                                    Lat = 0 - convertToDegree(photo_latitude);
                                }
                            } else {
                                Lat = 0f;
                            }

                            // Same rule as latitude: "E" keeps the converted value, any other ref
                            // negates it, and a missing ref gives 0 instead of a location.
                            Lng = photo_longitude_ref != null ? (photo_longitude_ref.equals("E") ? convertToDegree(photo_longitude) : Float.valueOf(0 - convertToDegree(photo_longitude))) : Float.valueOf(0f);

                            //get source
                            String userComment = ei.getAttribute(ExifInterface.TAG_USER_COMMENT);
                            if (userComment != null) {
                                // Only comments longer than 50 characters are read as URL-safe
                                // Base64 JSON; shorter ones leave imgSource at its previous value,
                                // which persists across photos in this loop.
                                if (userComment.length() > 50) {
                                    byte[] base64Decodeder = Base64.decode(userComment, Base64.URL_SAFE);
                                    String encode = new String(base64Decodeder, StandardCharsets.UTF_8);
                                    try {
                                        JSONObject source = new JSONObject(encode);
                                        // getString throws JSONException when the decoded JSON has
                                        // no "source" key, and that case is only logged.
                                        imgSource = source.getString("source");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                            //if photo GPS could not be converted then we use location
                            if (Lat != null && Lng != null) {
                                encryptImageMessage = getEncryptImageMessage(String.valueOf(Lat), String.valueOf(Lng));
                            } else {
                                GPSTracker gps = new GPSTracker(PhotoSelectActivity.this);
                                Lat = Float.valueOf(gps.getLatitude());
                                Lng = Float.valueOf(gps.getLongitude());

                                // These EXIF attributes are set only in memory; no saveAttributes
                                // call follows, so the original file is unchanged.
                                ei.setAttribute(android.media.ExifInterface.TAG_GPS_LATITUDE, GPSUtils.convert(Lat));
                                ei.setAttribute(android.media.ExifInterface.TAG_GPS_LATITUDE_REF, GPSUtils.latitudeRef(Lat));
                                ei.setAttribute(android.media.ExifInterface.TAG_GPS_LONGITUDE, GPSUtils.convert(Lng));
                                ei.setAttribute(android.media.ExifInterface.TAG_GPS_LONGITUDE_REF, GPSUtils.longitudeRef(Lng));
                                encryptImageMessage = getEncryptImageMessage(String.valueOf(Lat), String.valueOf(Lng));
                            }
                            json.put("userComment", encryptImageMessage);
                            json.put("lng", String.valueOf(Lng));
                            json.put("lat", String.valueOf(Lat));
                            json.put("createDate", photoDate);
                            json.put("system", "android");
                            //device
                            json.put("device", deviceInfo.getDeviceInfo("user_mob_model"));
                            json.put("version", Build.VERSION.RELEASE);

                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Bitmap mBitmap = getimage(path);
                        //save compress photo
                        savePhotoToPhone(mBitmap, albumPath, photoName);
                        String rootDirectory = albumPath;
                        File photoFile = new File(rootDirectory, photoName);
                        String uriPath = "file://" + photoFile.getPath();
                        DebugUtil.d("uriPath = " + uriPath);
                        Map<String, String> data = new HashMap<>();
                        data.put("dispatch_id", dispatchId);
                        data.put("component_use_old_img_uri", uriPath);
                        data.put("component_use_old_img_explan", "");
                        data.put("component_use_old_img_tag_id", tagId);
                        data.put("component_view_index", componentViewIndex);
                        // photoName always has exactly one dot, so index 0 is the base name and
                        // index 1 is "jpg".
                        data.put("component_use_old_img_name", photoName.split("\\.")[0]);
                        data.put("component_use_old_img_id", "");
                        data.put("component_use_old_img_year", DateUtils.getYear());
                        data.put("component_use_old_img_month", DateUtils.getMonth());
                        data.put("component_use_old_img_exif", json.toString());
                        data.put("component_use_old_img_ext", photoName.split("\\.")[1]);
                        data.put("component_use_old_img_created_user", userInfo.getUserInfo("user_id"));
                        data.put("component_use_old_img_edited_user", userInfo.getUserInfo("user_id"));
                        // When the photo date could not be formatted, the current time stands in
                        // for the created and edited dates.
                        if (photoDate != null) {
                            data.put("component_use_old_img_created_date", photoDate);
                            data.put("component_use_old_img_edited_date", photoDate);
                        } else {
                            data.put("component_use_old_img_created_date", DateUtils.getDateTime());
                            data.put("component_use_old_img_edited_date", DateUtils.getDateTime());

                        }
                        // The selection time is always the current time, independent of the photo
                        // date.
                        data.put("component_use_old_img_selected_date", DateUtils.getDateTime());
                        //save dispatch_img data
                        try {
                            JSONObject newImageDate = new JSONObject(data);
                            // Existing entries are parsed and the new one appended; a stored value
                            // that is not a JSON array throws, is caught below, and this photo's
                            // entry is lost.
                            if (dispatch.getDispatchComponentUseOldImg() != null) {
                                JSONArray imageArray = new JSONArray(dispatch.getDispatchComponentUseOldImg());
                                imageArray.put(newImageDate);
                                dispatch.setDispatchComponentUseOldImg(imageArray.toString());
                            } else {
                                JSONArray imageArray = new JSONArray();
                                imageArray.put(newImageDate);
                                dispatch.setDispatchComponentUseOldImg(imageArray.toString());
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
