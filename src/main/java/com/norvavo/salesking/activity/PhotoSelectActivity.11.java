package com.norvavo.salesking.activity;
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

public class PhotoSelectActivity extends InitActivity
        implements  ImageDataSource.OnImagesLoadedListener,
        ImageGridAdapter.OnImageItemClickListener,ImagePicker.OnImageSelectedListener{

    private String albumPath;
    private UserInfo userInfo;
    private DeviceInfo deviceInfo;
    private String encryptImageMessage;
    private String imgSource= "1";
    private ImagePicker imagePicker;

    /**
     * Runs on a background thread. It reads the picker's current selection and always reports
     * true, whatever happened to each image.
     */
    public class SavaPhoto extends AsyncTask<Object, Object, Boolean>{
        /**
         * objects[0] is the dispatch id and objects[1] is the tag id. Both are cast to String, so
         * other types throw ClassCastException.
         */
        @Override
        protected Boolean doInBackground(Object... objects) {
            // expects the dispatch id and the tag id
            dispatch_machine_old_img((String) objects[0], (String) objects[1]);
            return true;
        }
        /**
         * For each selected image this writes a compressed copy into albumPath. It then appends a
         * JSON record with EXIF-derived location, dates and user ids to the dispatch's stored
         * old-image list.
         */
        private void dispatch_machine_old_img(String dispatchId, String tagId){
            // The task form is marked "take_photo" before any image is handled, even when the
            // selection is empty.
            FormUtil.setTaskForm("take_photo", "");
            List<ImageItem> img_list = imagePicker.getSelectedImages();
            Dispatch dispatch = new Dispatch(PhotoSelectActivity.this);
            for (int i=0 ;i < img_list.size();i++){
                String name = null;
                ImageItem item = img_list.get(i);
                String src = item.path;
                // Creating albumPath is repeated for each image. The save below expects the
                // directory to exist.
                FileUtils.makeRootDirectory(albumPath);
                File fileSrc = new File(src);
                // Images without a name, or whose source file is missing, are skipped silently,
                // and no record is written for them.
                if (item.name != null) {
                    // The random part is a whole number from 1 to 1000000, negated, so a name
                    // looks like "IMG-dispatch_machine_old_img_-4821.jpg". The name always has
                    // exactly one dot, which the split calls further down rely on to separate the
                    // base name from "jpg".
                    name = "IMG-" + "dispatch_machine_old_img" + "_" + (int) ((Math.random() * ((1000000 - 1) + 1)) + 1) * -1 + ".jpg";
                    DebugUtil.d("file source = " + fileSrc.toString());
                    if (fileSrc.exists()) {
                        ExifInterface sourceExif = null;
                        Float tempLoc_lat = 0.0f, tempLoc_lon = 0.0f;
                        String photoDate = null;
                        String GPSLatitude = null, GPSLatitudeRef = null, GPSLongitude = null, GPSLongitudeRef = null;

                        JSONObject exif_json = null;
                        try {
                            exif_json = new JSONObject();
                            sourceExif = new ExifInterface(src);
                            float[] latlong = new float[2];
                            sourceExif.getLatLong(latlong);

                            GPSLatitude = sourceExif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
                            GPSLatitudeRef = sourceExif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
                            GPSLongitude = sourceExif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
                            GPSLongitudeRef = sourceExif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);

                            // The capture time is taken from the file's last-modified time, not
                            // from an EXIF date tag, and is formatted as, for example, "2020-01-31
                            // 14:05:09".
                            Date lastModDate = new Date(fileSrc.lastModified());
                            SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            try {
                                photoDate = s.format(lastModDate);
                            } catch (Exception e) {
                                DebugUtil.d("photoDate format error reason is = " + e);
                                photoDate = null;
                            }

                            if (GPSLatitudeRef != null) {
                                if (GPSLatitudeRef.equals("N")) {
                                    tempLoc_lat = convertToDegree(GPSLatitude);
                                } else {
                                    // Any reference other than "N", including an empty value, is
                                    // read as southern, so the degrees are negated.
                                    tempLoc_lat = 0 - convertToDegree(GPSLatitude);
                                }
                            } else {
                                tempLoc_lat = 0.0f;
                            }
                            if (GPSLongitudeRef != null) {
                                if (GPSLongitudeRef.equals("E")) {
                                    tempLoc_lon = convertToDegree(GPSLongitude);
                                } else {
                                    // Any reference other than "E" is read as western, so the
                                    // degrees are negated.
                                    tempLoc_lon = 0 - convertToDegree(GPSLongitude);
                                }
                            } else {
                                tempLoc_lon = 0.0f;
                            }
                            String userComment = sourceExif.getAttribute(ExifInterface.TAG_USER_COMMENT);
                            // Only a comment longer than 50 characters is treated as URL-safe
                            // Base64 JSON carrying a "source" field. Shorter or absent comments
                            // leave imgSource unchanged, and that field is shared by every image
                            // in this loop.
                            if(userComment != null && userComment.length() > 50){
                                byte[] dec_userComment = Base64.decode(userComment,Base64.URL_SAFE);
                                String imageJson = new String(dec_userComment, StandardCharsets.UTF_8);
                                try{
                                    JSONObject userComment_Json = new JSONObject(imageJson);
                                    imgSource = userComment_Json.getString("source");
                                } catch (JSONException e){
                                    e.printStackTrace();
                                }
                            }

                            if ((tempLoc_lat != null) && (tempLoc_lon != null)) {
                                encryptImageMessage = getEncryptImageMessage(String.valueOf(tempLoc_lat), String.valueOf(tempLoc_lon));
                            } else {
                                GPSTracker gpsTracker = new GPSTracker(PhotoSelectActivity.this);
                                tempLoc_lat = gpsTracker.getLatitude();
                                tempLoc_lon = gpsTracker.getLongitude();
                                sourceExif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, GPSUtils.convert(tempLoc_lat));
                                sourceExif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, GPSUtils.latitudeRef(tempLoc_lat));
                                sourceExif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, GPSUtils.convert(tempLoc_lon));
                                sourceExif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, GPSUtils.longitudeRef(tempLoc_lon));
                                encryptImageMessage = getEncryptImageMessage(String.valueOf(tempLoc_lat), String.valueOf(tempLoc_lon));
                            }

                            // The encrypted message, coordinates, date, OS, device model and
                            // Android release are bundled into the record's exif field as a JSON
                            // string.
                            exif_json.put("userComment", encryptImageMessage);
                            exif_json.put("lng", String.valueOf(tempLoc_lon));
                            exif_json.put("lat", String.valueOf(tempLoc_lat));
                            exif_json.put("createDate", photoDate);
                            exif_json.put("system",  "android");
                            exif_json.put("device", deviceInfo.getDeviceInfo("user_mob_model"));
                            exif_json.put("version", Build.VERSION.RELEASE);

                        } catch (IOException e) {
                            photoDate = null;
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        savePhotoToPhone(getimage(src), albumPath, name);
                        String uriPath = "file://" + new File(albumPath, name).getPath();
                        DebugUtil.d("uriPath = " + uriPath);
                        Map<String, Object> dispatchImgMap = new HashMap<>();
                        dispatchImgMap.put("dispatch_id", dispatchId);
                        dispatchImgMap.put("machine_old_img_uri", uriPath);
                        dispatchImgMap.put("machine_old_img_explan", "");
                        dispatchImgMap.put("machine_old_img_tag_id", tagId);//tag id
                        dispatchImgMap.put("machine_old_img_name", name.split("\\.")[0]);
                        dispatchImgMap.put("machine_old_img_id", "");
                        dispatchImgMap.put("machine_old_img_year", DateUtils.getYear());
                        dispatchImgMap.put("machine_old_img_month", DateUtils.getMonth());
                        dispatchImgMap.put("machine_old_img_exif", exif_json.toString());
                        dispatchImgMap.put("machine_old_img_ext", name.split("\\.")[1]);
                        dispatchImgMap.put("machine_old_img_created_user", userInfo.getUserInfo("user_id"));
                        dispatchImgMap.put("machine_old_img_edited_user", userInfo.getUserInfo("user_id"));

                        // With a known photo date, the created and edited dates both use it.
                        // Otherwise the current time is written under the created and
                        // "machine_old_img_date" keys.
                        if (photoDate != null) {
                            dispatchImgMap.put("machine_old_img_created_date", photoDate);
                            dispatchImgMap.put("machine_old_img_edited_date", photoDate);
                        } else {
                            dispatchImgMap.put("machine_old_img_created_date", DateUtils.getDateTime());
                            dispatchImgMap.put("machine_old_img_date", DateUtils.getDateTime());
                        }
                        // The selection time is always "now", whatever date the photo carries.
                        dispatchImgMap.put("machine_old_img_selected_date", DateUtils.getDateTime());
                        try {
                            JSONObject dispatch_img_json = new JSONObject(dispatchImgMap);
                            // Each image is appended to the JSON array already stored for the
                            // dispatch, so repeated runs add records and never replace them. An
                            // absent stored value starts a new array.
                            if (dispatch.getDispatchMachineOldImg() != null) {
                                JSONArray tempArray = new JSONArray(dispatch.getDispatchMachineOldImg());
                                tempArray.put(dispatch_img_json);
                                dispatch.setDispatchMachineOldImg(tempArray.toString());
                            } else {
                                JSONArray tempArray = new JSONArray();
                                tempArray.put(dispatch_img_json);
                                dispatch.setDispatchMachineOldImg(tempArray.toString());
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
