package com.norvavo.salesking.activity;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.KeyEvent;
import com.lzy.imagepicker.ImageDataSource;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.adapter.ImageGridAdapter;
import com.lzy.imagepicker.bean.ImageItem;
import com.norvavo.salesking.database.dao.DAOFactory;
import com.norvavo.salesking.database.table.appointment_survey_answer_image_CP;
import com.norvavo.salesking.sharedpreferences.DeviceInfo;
import com.norvavo.salesking.sharedpreferences.Dispatch;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.CameraUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.FileUtils;
import com.norvavo.salesking.utils.FormUtil;
import com.norvavo.salesking.utils.GPSTracker;
import com.norvavo.salesking.utils.GPSUtils;
import com.norvavo.salesking.utils.PhotoSelectUtils;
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
import org.litepal.crud.DataSupport;

public class PhotoSelectActivity extends InitActivity implements ImageDataSource.OnImagesLoadedListener, ImageGridAdapter.OnImageItemClickListener, ImagePicker.OnImageSelectedListener {

    private UserInfo userInfo;
    private DeviceInfo deviceInfo;

    private ImagePicker imagePicker;
    private String albumPath;
    private String imgSource = "1";

    private String encryptImageMessage;

    /**
     * Handles the return from the camera launched with request code 1001 (see takePicture in
     * onRequestPermissionsResult). Any other request code, or a cancelled capture, leaves the
     * activity open.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001:
                if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
                    // On HTC devices the camera also writes its own copy to the media store, so
                    // the newest media store image is removed before the app's own file is
                    // processed. This runs before the existence check, so it deletes whatever
                    // image has the latest DATE_TAKEN.
                    if( Build.BRAND.equals("htc")){
                        deleteStorageLastPhoto();
                    }
                    try {
                        if (CameraUtils.getTakeImageFile() != null && CameraUtils.getTakeImageFile().exists()) {
                            // Refreshing the media scanner first makes the new photo visible to
                            // gallery queries.
                            PhotoSelectUtils.refreshPhoto(PhotoSelectActivity.this, new File(CameraUtils.getTakeImageFile().getAbsolutePath()));

                            String cameraFilePath =  CameraUtils.getTakeImageFile().getAbsolutePath();
                            ExifInterface exifInterface = new ExifInterface(cameraFilePath);
                            GPSTracker gpsTracker = new GPSTracker(this);
                            // The current GPS fix, not the photo's own position, is stamped into
                            // the EXIF of a freshly taken picture. If the tracker has no fix these
                            // are whatever it returns, and they are still written.
                            Float lat =  (float) gpsTracker.getLatitude();
                            Float lng =  (float) gpsTracker.getLongitude();

                            exifInterface.setAttribute(ExifInterface.TAG_GPS_LATITUDE, GPSUtils.convert(lat));
                            exifInterface.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, GPSUtils.latitudeRef(lat));
                            exifInterface.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, GPSUtils.convert(lng));
                            exifInterface.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, GPSUtils.longitudeRef(lng));
                            // The same lat/lng strings that go into the GPS tags are packed into
                            // the user comment, so both stay consistent for this file.
                            encryptImageMessage = getEncryptImageMessage(String.valueOf(lat), String.valueOf(lng));
                            exifInterface.setAttribute(ExifInterface.TAG_USER_COMMENT, encryptImageMessage);

                            // Nothing is persisted until saveAttributes rewrites the file; an
                            // IOException here leaves the image untouched and is only logged.
                            exifInterface.saveAttributes();
                        }
                    } catch (IOException e) {
                        DebugUtil.c(e);
                    }

                    // The 300 ms delay gives the EXIF rewrite and media scan time to settle before
                    // the caller receives result code 2 and reloads. It runs even when the capture
                    // file was missing or the EXIF write failed.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            setResult(2, intent);
                            finish();
                        }
                    }, 300);
                }
                break;
            default:
                //do nothing
                break;
        }
    }

    /**
     * Assumes the first row, ordered by DATE_TAKEN descending, is the photo just taken. An empty
     * result leaves moveToFirst false and getString then throws. The cursor is never closed.
     */
    private void deleteStorageLastPhoto() {
        // remove the most recently taken image file from storage
        String[] projection = new String[]{
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATE_TAKEN,
                MediaStore.Images.Media.MIME_TYPE
        };
        Cursor cursor = PhotoSelectActivity.this.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        if (cursor != null) {
            cursor.moveToFirst();
            // DATA holds an absolute file path. A null value makes new File throw.
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            File file = new File(path);
            if (file.exists()) {
                boolean isDeleted = file.delete();
                // notify the system that the file has been deleted
                if (isDeleted) {
                    PhotoSelectUtils.refreshPhoto(PhotoSelectActivity.this, file);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request code 1 is the storage permission that loads the image list. Code 2 is the camera
        // permission that opens the capture with code 1001. A denial does nothing, with no
        // message.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                new ImageDataSource(this, null, this);
            }
        } else if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                imagePicker.takePicture(this, 1001);
            }
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        finish();
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Appends one JSON entry per selected image to the dispatch's stored machine_new_img array and
     * copies each image into albumPath. Images whose name is null are skipped entirely.
     */
    private void dispatch_machine_new_img(String dispatch_id, String dispatch_machine_new_img_tag_id) {

        // Resets the take_photo task form value before the selection is recorded.
        FormUtil.setTaskForm("take_photo", "");

        List<ImageItem> imgFiles = imagePicker.getSelectedImages();

        Dispatch dispatchForPhotoSelect = new Dispatch(PhotoSelectActivity.this);
        for (int dispatch_machine_new_img_i = 0; dispatch_machine_new_img_i < imgFiles.size(); dispatch_machine_new_img_i++) {

            ImageItem imageObj = imgFiles.get(dispatch_machine_new_img_i);

            String path = imageObj.path;
            FileUtils.makeRootDirectory(albumPath);

            File file = new File(path);
            String name = imageObj.name;

            if (name != null) {
                // "xxx.jpg"
                String fileName = "IMG-dispatch_machine_new_img_" + (int) ((Math.random() * 1E06 + 1.0) * -1.0) + ".jpg";
                DebugUtil.d("file source = " + file.toString());

                JSONObject exifJSON = new JSONObject();
                String photoDate = null;

                // When the source file is gone, nothing is saved or appended for this image.
                if (file.exists()) {

                    try {
                        // read GPS attributes from EXIF
                        ExifInterface exifInterface = new ExifInterface(path);

                        float[] latLng = new float[2];
                        // The result is unused; the position is rebuilt from the raw tags below.
                        exifInterface.getLatLong(latLng);

                        String latDegree = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
                        String latDirection = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
                                String lonDegree = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
                                String lonDirection = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);

                                Float gpsLat = null;
                                Float gpsLon = null;

                                // photo file date
                                Date dateObj = new Date(file.lastModified());
                                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                try {
                                    // Uses the file's last modified time as the photo date,
                                    // formatted in the device's default time zone.
                                    photoDate = df.format(dateObj);
                                } catch (Exception e) {
                                    photoDate = null;
                                    DebugUtil.d("photoDate format error reason is = " + e);
                                }

                                // A missing ref tag means no GPS, which becomes 0. Any ref other
                                // than N or E is treated as south or west and negated.
                                if (latDirection != null) {
                                    gpsLat = latDirection.equals("N") ? convertToDegree(latDegree) : Float.valueOf(0 - convertToDegree(latDegree));
                                } else {
                                    gpsLat = 0f;
                                }

                                if (lonDirection != null) {
                                    gpsLon = lonDirection.equals("E") ? convertToDegree(lonDegree) : Float.valueOf(0 - convertToDegree(lonDegree));
                                } else {
                                    gpsLon = 0f;
                                }

                                // A user comment longer than 50 characters is taken as the app's
                                // own URL-safe Base64 JSON. Its "source" overwrites the shared
                                // imgSource field, which then carries over to later images in the
                                // same loop.
                                String oldEncryptImageMessage = exifInterface.getAttribute(ExifInterface.TAG_USER_COMMENT);

                                // check old encrypt comment message
                                if(null != oldEncryptImageMessage){
                                    if(oldEncryptImageMessage.length() > 50){
                                        byte[] convertBytes = Base64.decode(oldEncryptImageMessage, Base64.URL_SAFE);

                                        String convertString = new String(convertBytes, StandardCharsets.UTF_8);

                                        try {

                                            JSONObject exifUserCommentJSONObj = new JSONObject(convertString);
                                            imgSource = exifUserCommentJSONObj.getString("source");

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                }

                                // gpsLat and gpsLon are always non-null by this point (0 when
                                // absent), so the tracker branch below is never reached here.
                                // Images without GPS are recorded as 0,0.
                                if (gpsLat != null && gpsLon != null) {
                                    encryptImageMessage = getEncryptImageMessage(String.valueOf(gpsLat), String.valueOf(gpsLon));
                                } else {
                                    GPSTracker gpsTracker = new GPSTracker(this);
                                    gpsLat = (float) gpsTracker.getLatitude();
                                    gpsLon = (float) gpsTracker.getLongitude();

                                    // These EXIF changes are never saved to the source file,
                                    // because saveAttributes is not called.
                                    exifInterface.setAttribute(ExifInterface.TAG_GPS_LATITUDE, GPSUtils.convert(gpsLat));
                                    exifInterface.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, GPSUtils.latitudeRef(gpsLat));
                                    exifInterface.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, GPSUtils.convert(gpsLon));
                                    exifInterface.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, GPSUtils.longitudeRef(gpsLon));

                                    encryptImageMessage = getEncryptImageMessage(String.valueOf(gpsLat), String.valueOf(gpsLon));
                                }

                                // If an IOException happens before this point, exifJSON stays
                                // empty and encryptImageMessage keeps its value from the previous
                                // image or capture.
                                exifJSON.put("userComment", encryptImageMessage);

                                exifJSON.put("lng", String.valueOf(gpsLon));
                                exifJSON.put("lat", String.valueOf(gpsLat));

                                // photo file date
                                exifJSON.put("createDate", photoDate);

                                exifJSON.put("system", "android");

                                // get mob model name
                                exifJSON.put("device", deviceInfo.getDeviceInfo("user_mob_model"));
                                exifJSON.put("version", Build.VERSION.RELEASE);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Bitmap originimage = getimage(path);
                    savePhotoToPhone(originimage, albumPath, fileName);
                    String uriPath = "file://" + new File(albumPath, fileName).getPath();
                    DebugUtil.d("uriPath = " + uriPath);
                    Map<String, Object> paramsObj = new HashMap<String, Object>();
                    paramsObj.put("dispatch_id", dispatch_id);
                    paramsObj.put("machine_new_img_uri", uriPath);
                    paramsObj.put("machine_new_img_explan", "");
                    paramsObj.put("machine_new_img_tag_id", dispatch_machine_new_img_tag_id);
                    // fileName contains exactly one dot, so index 0 is the stem and index 1 is
                    // "jpg".
                    paramsObj.put("machine_new_img_name", fileName.split("\\.")[0]);
                    paramsObj.put("machine_new_img_id", "");
                    paramsObj.put("machine_new_img_year", DateUtils.getYear());
                    paramsObj.put("machine_new_img_month", DateUtils.getMonth());
                    paramsObj.put("machine_new_img_exif", exifJSON.toString());
                    paramsObj.put("machine_new_img_ext", fileName.split("\\.")[1]);
                    paramsObj.put("machine_new_img_created_user", userInfo.getUserInfo("user_id"));
                    paramsObj.put("machine_new_img_edited_user", userInfo.getUserInfo("user_id"));
                    // With a photo date, the created and edited dates both use it. Without one,
                    // the keys differ: machine_new_img_date is set and edited_date is not.
                    if(null != photoDate){
                        paramsObj.put("machine_new_img_created_date",photoDate);
                        paramsObj.put("machine_new_img_edited_date",photoDate);
                    } else {
                        paramsObj.put("machine_new_img_created_date", DateUtils.getDateTime());
                        paramsObj.put("machine_new_img_date", DateUtils.getDateTime());
                    }
                    paramsObj.put("machine_new_img_selected_date", DateUtils.getDateTime());

                    // take photo result
                    String machinePhotoListJSONString = null;

                    try {
                        JSONObject machinePhotoListJSONObj = new JSONObject(paramsObj);

                        // The stored value is read twice. A non-array value makes JSONArray throw,
                        // and the entry is then only logged, not saved.
                        if (dispatchForPhotoSelect.getDispatchMachineNewImg() != null) {
                            machinePhotoListJSONString = dispatchForPhotoSelect.getDispatchMachineNewImg();
                            JSONArray machinePhotoListJSONArray = new JSONArray(machinePhotoListJSONString);
                            machinePhotoListJSONArray.put(machinePhotoListJSONObj);
                            machinePhotoListJSONString = machinePhotoListJSONArray.toString();
                            dispatchForPhotoSelect.setDispatchMachineNewImg(machinePhotoListJSONString);
                        } else {
                            JSONArray machinePhotoListJSONArray = new JSONArray();
                            machinePhotoListJSONArray.put(machinePhotoListJSONObj);
                            machinePhotoListJSONString = machinePhotoListJSONArray.toString();
                            dispatchForPhotoSelect.setDispatchMachineNewImg(machinePhotoListJSONString);
                        }
                    } catch(Exception e){
                        DebugUtil.d("save photo dispatch_img error ", e.toString());
                    }
                }
            }
        }
    }

    /**
     * Replaces all stored survey images for this answer, option and appointment (stored as
     * dispatch_id) with the current selection. The deleteAll runs first, so an empty selection
     * clears the records.
     */
    private void appointment_save_survey_img(int surv_ans_id, int surv_q_opts_id ,String appt_id) {

        // clear old record
        DataSupport.deleteAll(appointment_survey_answer_image_CP.class, "surv_ans_id = ? AND surv_q_opts_id = ? AND dispatch_id = ?",
                String.valueOf(surv_ans_id), String.valueOf(surv_q_opts_id), String.valueOf(appt_id));

        // fix save images
        List<ImageItem> Imgfiles = imagePicker.getSelectedImages();

        for (int save_survey_img_i = 0; save_survey_img_i < Imgfiles.size(); save_survey_img_i++) {

            ImageItem imageObj = Imgfiles.get(save_survey_img_i);
            String path = imageObj.path;
            FileUtils.makeRootDirectory(albumPath);

            File file = new File(path);
            String name = imageObj.name;
            if (name != null) {

                String nameVal = name.split("\\.")[0];

                // The file name uses the current minimum record id from the DAO. Line 444 reads it
                // again after the file is written, so the name and the id only match if nothing
                // changes in between; each save presumably lowers the minimum, giving unique
                // names.
                String saveName = "IMG-save_survey_img_" + DAOFactory.getAppointmentSurveyAnswerImageCPModel().getMinAppointmentSurveyAnswerImageCPId()+".jpg";
                DebugUtil.d("fileName = " + name);
                DebugUtil.d("imageName = " + nameVal);
                DebugUtil.d("saveName = " + saveName);

                String newFileName = imageObj.name;
                String newImageName = name.split("\\.")[0];
                DebugUtil.d("newFileName = " + newFileName);
                DebugUtil.d("newImageName = " + newImageName);
                DebugUtil.d("newSaveName = " + saveName);

                String uriPath = "file://" + new File(albumPath, saveName).getPath();
                DebugUtil.d("uriPath = " + uriPath);

                String photoDate = null;

                // read GPS attributes from EXIF
                ExifInterface exifInterface = null;

                try {
                    exifInterface = new ExifInterface(path);

                    float[] latLng = new float[2];
                    // getLatLong's result and the ref strings are unused; the survey image always
                    // gets the device's current position instead.
                    exifInterface.getLatLong(latLng);

                    String latDirection = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
                    String lonDirection = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);

                    Float gpsLat = null;
                    Float gpsLon = null;

                    String oldEncryptImageMessage = exifInterface.getAttribute(ExifInterface.TAG_USER_COMMENT);

                    // check old encrypt comment message
                    if(null != oldEncryptImageMessage){
                        if(oldEncryptImageMessage.length() > 50){
                            byte[] convertBytes = Base64.decode(oldEncryptImageMessage, Base64.URL_SAFE);
                            String convertString = new String(convertBytes, StandardCharsets.UTF_8);

                            try {
                                JSONObject exifUserCommentJSONObj = new JSONObject(convertString);
                                imgSource = exifUserCommentJSONObj.getString("source");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    GPSTracker gpsTracker = new GPSTracker(this);
                    gpsLat = (float) gpsTracker.getLatitude();
                    gpsLon = (float) gpsTracker.getLongitude();

                    // These GPS tags are set in memory only and never saved, so the copied file
                    // keeps the original EXIF.
                    exifInterface.setAttribute(ExifInterface.TAG_GPS_LATITUDE, GPSUtils.convert(gpsLat));
                    exifInterface.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, GPSUtils.latitudeRef(gpsLat));
                    exifInterface.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, GPSUtils.convert(gpsLon));
                    exifInterface.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, GPSUtils.longitudeRef(gpsLon));
                    // Only this encoded message is stored as the record's exif. If the
                    // ExifInterface open fails, it stays as the value from a previous image.
                    encryptImageMessage = getEncryptImageMessage(String.valueOf(gpsLat), String.valueOf(gpsLon));

                    // photo file date
                    Date dateObj = new Date(file.lastModified());
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                    try {
                        photoDate = df.format(dateObj);
                    } catch (Exception e) {
                        photoDate = null;
                        DebugUtil.d("photoDate format error reason is = " + e);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }

                DebugUtil.d("file source = " + file.toString());
                // The record below is saved even when the source file is missing, so its uri can
                // point to a file that was never written.
                if (file.exists()) {
                    Bitmap originimage = getimage(path);

                    savePhotoToPhone(originimage, albumPath, saveName);
                }

                appointment_survey_answer_image_CP appointmentSurveyAnswerImageCP = new appointment_survey_answer_image_CP();
                appointmentSurveyAnswerImageCP.setSurvey_answer_image_exif(encryptImageMessage);
                appointmentSurveyAnswerImageCP.setSurvey_answer_image_id(DAOFactory.getAppointmentSurveyAnswerImageCPModel().getMinAppointmentSurveyAnswerImageCPId());
                // appt_id and user_id must be numeric strings, or parseInt throws and stops the
                // loop, leaving the records already deleted.
                appointmentSurveyAnswerImageCP.setDispatch_id(Integer.parseInt(appt_id));
                appointmentSurveyAnswerImageCP.setSurvey_answer_image_created_user(Integer.parseInt(userInfo.getUserInfo("user_id")));
                appointmentSurveyAnswerImageCP.setSurvey_answer_image_edited_user(Integer.parseInt(userInfo.getUserInfo("user_id")));
                appointmentSurveyAnswerImageCP.setSurvey_answer_image_name(saveName.split("\\.")[0]);
                appointmentSurveyAnswerImageCP.setSurvey_answer_image_ext(saveName.split("\\.")[1]);
                appointmentSurveyAnswerImageCP.setSurv_ans_id(surv_ans_id);
                appointmentSurveyAnswerImageCP.setSurv_q_opts_id(surv_q_opts_id);
                DebugUtil.d("setProduct_order_img_uri = " + Uri.parse(imageObj.path).toString());
                DebugUtil.d("setProduct_order_img_uri 2  = " + uriPath);
                appointmentSurveyAnswerImageCP.setSurvey_answer_image_uri(uriPath);
                if(null != photoDate){
                    appointmentSurveyAnswerImageCP.setSurvey_answer_image_created_date(photoDate);
                    appointmentSurveyAnswerImageCP.setSurvey_answer_image_edited_date(photoDate);
                } else {
                    appointmentSurveyAnswerImageCP.setSurvey_answer_image_created_date(DateUtils.getDateTime());
                    appointmentSurveyAnswerImageCP.setSurvey_answer_image_edited_date(DateUtils.getDateTime());
                }
                appointmentSurveyAnswerImageCP.setSurvey_answer_image_year(DateUtils.getYear());
                appointmentSurveyAnswerImageCP.setSurvey_answer_image_month(DateUtils.getMonth());
                appointmentSurveyAnswerImageCP.setSurvey_answer_image_selected_date(DateUtils.getDateTime());
                // 0 marks the record as not yet uploaded.
                appointmentSurveyAnswerImageCP.setUpload(0);
                appointmentSurveyAnswerImageCP.save();
            }
        }

    }

    /**
     * Decodes at full size with no sampling, so large photos can use a lot of memory. Returns null
     * if the file cannot be decoded.
     */
    private Bitmap getOriginimage(String srcPath) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
        return bitmap;
    }

}
