package com.norvavo.salesking.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Base64;
import com.google.android.gms.common.util.Base64Utils;
import com.lzy.imagepicker.ImageDataSource;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.adapter.ImageGridAdapter;
import com.lzy.imagepicker.bean.ImageItem;
import com.norvavo.salesking.database.SQLActions;
import com.norvavo.salesking.database.dao.DAOFactory;
import com.norvavo.salesking.database.table.geofence_manager;
import com.norvavo.salesking.database.table.task;
import com.norvavo.salesking.database.table.task_img;
import com.norvavo.salesking.database.table.task_process_detail;
import com.norvavo.salesking.service.GeofenceSetupJobIntentService;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.DeviceInfo;
import com.norvavo.salesking.sharedpreferences.TimeWork;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.FileUtils;
import com.norvavo.salesking.utils.FormUtil;
import com.norvavo.salesking.utils.GPSTracker;
import com.norvavo.salesking.utils.GPSUtils;
import com.norvavo.salesking.utils.WorkUtils;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class PhotoSelectActivity extends InitActivity implements ImageDataSource.OnImagesLoadedListener, ImageGridAdapter.OnImageItemClickListener, ImagePicker.OnImageSelectedListener {
    private ImagePicker imagePicker;
    private String albumPath;
    private DeviceInfo deviceInfo;
    private String encryptImageMessage;
    private CompanyConfig companyConfig;
    private UserInfo userInfo;
    private TimeWork timeWork;
    private FormUtil TaskForm;
    private String imgSource = "1";
    private String geofenceType = "leave";
    /**
     * 保存所选照片并更新任务
     */
    public class SavaPhoto extends AsyncTask<Object, Object, Boolean> {
        /**
         * Replaces the stored images for the current task step with the photos now selected. It
         * copies each photo into albumPath with its EXIF location, marks the step done, adds one
         * to the task's completion count and makes sure a "leave" geofence exists for the task.
         */
        private void task_img(String task_tag) {
            FormUtil.TaskForm taskForm = TaskForm.getTaskForm();

            // Writes a work log entry before anything else when the company's work switch is 1; a
            // non-numeric user_id or TaskId throws NumberFormatException here.
            if (companyConfig.getConfigInt("com_work_switch") == 1) {
                WorkUtils.InsertWork(0, "1003", 2, Integer.parseInt(userInfo.getUserInfo("user_id")), "task_id", Integer.parseInt(taskForm.TaskId), "");
            }

            List<task_img> task_img_list = SQLActions.selectTaskImg(taskForm.TaskId, taskForm.task_proc_det_id);
            if (task_img_list != null && task_img_list.size() > 0) {
                for (int i = 0; i < task_img_list.size(); ++i) {
                    String delete_uri = task_img_list.get(i).getTask_img_uri();
                    if (delete_uri != null) {
                        File img_file = new File(delete_uri);
                        if (img_file.exists()) {
                            img_file.delete();
                        }

                    }
                }
            }
            // Rows are removed after their files, so every image for this task step is replaced by
            // the current selection rather than added to it.
            SQLActions.deleteAll(task_img.class, "task_id = " + taskForm.TaskId + " AND task_proc_det_id=" + taskForm.task_proc_det_id);
            List<ImageItem> imageItemList = imagePicker.getSelectedImages();
            for (int i = 0; i < imageItemList.size(); i++) {
                ImageItem imageItem = imageItemList.get(i);
                String path = imageItem.path;

                FileUtils.makeRootDirectory(albumPath);
                String fileName = imageItem.name;
                File imgFile = new File(path);
                if (fileName != null) {
                    // The name comes from getMinTaskImgId at this point, and the same call is made
                    // again below for the row id, so the file name and task_img_id match only
                    // while nothing is saved between the two calls.
                    String newImageName = "IMG-" + "task_img" + "_" + DAOFactory.getTaskImgModel().getMinTaskImgId();
                    String newFileName = newImageName + ".jpg";
                    String imageName = "";
                    DebugUtil.d("fileName = " + fileName);
                    DebugUtil.d("imageName = " + imageName);
                    DebugUtil.d("saveName = " + newFileName);
                    DebugUtil.d("file source = " + imgFile.toString());

                    JSONObject image_exif = null;
                    String createDate = null;
                    if (imgFile.exists()) {
                        try {

                            image_exif = new JSONObject();
                            String LatRef = "";
                            String LongRef = "";
                            Float lat_float = 0.0f;
                            Float lng_float = 0.0f;
                            ExifInterface exifInterface = new ExifInterface(path);
                            float[] latlng = new float[2];
                            exifInterface.getLatLong(latlng);

                            createDate = exifInterface.getAttribute("DateTime");

                            String latitude = exifInterface.getAttribute("GPSLatitude");
                            LatRef = exifInterface.getAttribute("GPSLatitudeRef");
                            String longitude = exifInterface.getAttribute("GPSLongitude");
                            LongRef = exifInterface.getAttribute("GPSLongitudeRef");

                            if (LatRef != null) {
                                if (LatRef.equals("N")) {
                                    lat_float = convertToDegree(latitude);
                                } else {
                                    // Any reference other than "N" is treated as south, so the
                                    // degree value is negated.
                                    lat_float = 0 - convertToDegree(latitude);
                                }
                            }

                            if (LongRef != null) {
                                if (LongRef.equals("E")) {
                                    lng_float = convertToDegree(longitude);
                                } else {
                                    // Any reference other than "E" is treated as west.
                                    lng_float = 0 - convertToDegree(longitude);
                                }
                            }

                            String user_comment_str = exifInterface.getAttribute("UserComment");
                            // UserComment is only read as Base64 JSON when longer than 50
                            // characters; shorter comments leave imgSource at its previous value,
                            // which carries over from earlier photos in the same loop and from
                            // earlier runs.
                            if(user_comment_str != null && user_comment_str.length() > 50){
                                byte[] inputStr = Base64.decode(user_comment_str, Base64.URL_SAFE);
                                String jsonStr = new String(inputStr, StandardCharsets.UTF_8);
                                try {
                                    JSONObject date_obj = new JSONObject(jsonStr);
                                    imgSource = date_obj.getString("source");
                                } catch (JSONException ex) {
                                    ex.printStackTrace();
                                }
                            }

                            // lat_float and lng_float start at 0.0f and are never set to null, so
                            // this branch is always taken: a photo without GPS tags is recorded at
                            // 0,0 and the GPSTracker fallback below is not reached.
                            if (lat_float != null && lng_float != null) {
                                encryptImageMessage = getEncryptImageMessage(String.valueOf(lat_float), String.valueOf(lng_float));
                            } else {
                                GPSTracker mGPS = new GPSTracker(PhotoSelectActivity.this);
                                lat_float = (float) mGPS.getLatitude();
                                lng_float = (float) mGPS.getLongitude();
                                exifInterface.setAttribute("GPSLatitude", GPSUtils.convert(lat_float));
                                exifInterface.setAttribute("GPSLatitudeRef", GPSUtils.latitudeRef(lat_float));
                                exifInterface.setAttribute("GPSLongitude", GPSUtils.convert(lng_float));
                                exifInterface.setAttribute("GPSLongitudeRef", GPSUtils.longitudeRef(lng_float));

                                encryptImageMessage = getEncryptImageMessage(String.valueOf(lat_float), String.valueOf(lng_float));
                            }
                            image_exif.put("userComment", encryptImageMessage);
                            image_exif.put("lng", String.valueOf(lng_float));
                            image_exif.put("lat", String.valueOf(lat_float));
                            image_exif.put("createDate", createDate);
                            image_exif.put("system", "android");
                            image_exif.put("device", deviceInfo.getDeviceInfo("user_mob_model"));
                            image_exif.put("version", deviceInfo.getDeviceInfo(Build.VERSION.RELEASE));

                        } catch (IOException ex) {
                            ex.printStackTrace();
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }

                        Bitmap bitmap = getimage(path);
                        savePhotoToPhone(bitmap, albumPath, newFileName);
                    }
                    // newFileName always has the form IMG-task_img_<id>.jpg, so splitting on the
                    // dot gives the name part at index 0 and "jpg" at index 1.
                    String newImgName = newFileName.split("\\.")[0];
                    DebugUtil.d("newFileName = " + newFileName);
                    DebugUtil.d("newImageName = " + newImgName);
                    // The stored URI points at the re-saved copy in albumPath, not at the picked
                    // file, so deleting old rows above removes only the app's own copies.
                    String uri_path = "file://" + new File(albumPath, newFileName).getPath();
                    DebugUtil.d("uriPath = " + uri_path);
                    task_img task_img = new task_img();
                    task_process_detail task_process_detail = new task_process_detail();


                    task_img.setTask_img_id(DAOFactory.getTaskImgModel().getMinTaskImgId());
                    task_img.setTask_id(Integer.parseInt(taskForm.TaskId));
                    task_img.setTask_img_created_user(Integer.parseInt(userInfo.getUserInfo("user_id")));
                    task_img.setTask_img_edited_user(Integer.parseInt(userInfo.getUserInfo("user_id")));

                    String task_img_name = newFileName.split("\\.")[0];
                    String task_img_ext = newFileName.split("\\.")[1];
                    task_img.setTask_img_name(task_img_name);
                    task_img.setTask_img_ext(task_img_ext);

                    task_img.setTask_proc_det_id(Integer.parseInt(taskForm.task_proc_det_id));
                    // If the EXIF read throws before image_exif is assigned, or the file does not
                    // exist, image_exif is still null here and this line throws.
                    task_img.setTask_img_exif(image_exif.toString());
                    DebugUtil.d("setTask_img_uri = " + Uri.parse(imageItem.path).toString());
                    DebugUtil.d("setTask_img_uri 2  = " + uri_path);
                    task_img.setTask_img_uri(uri_path);

                    // Without an EXIF DateTime, both dates fall back to a fixed placeholder value
                    // instead of the current time.
                    if(createDate != null){
                        task_img.setTask_img_created_date(createDate);
                        task_img.setTask_img_edited_date(createDate);
                    }else{
                        task_img.setTask_img_created_date("2000-01-01 00:00:00");
                        task_img.setTask_img_edited_date("2000-01-01 00:00:00");
                    }

                    task_img.setTask_img_year(DateUtils.getYear());
                    task_img.setTask_img_month(DateUtils.getMonth());
                    task_img.setTask_img_selected_date(DateUtils.getDateTime());


                    task_img.setTask_tag_id(task_tag);

                    task_process_detail.setTask_isdone(1);
                    task_process_detail.updateAll("task_proc_det_id = " + Integer.parseInt(taskForm.task_proc_det_id));
                    // Only the task_img row is inserted per photo; the task_process_detail update
                    // runs once per selected image but writes the same done flag each time.
                    task_img.save();
                }
            }

            // If several rows share this task_id, the count taken is the last row's; with no rows
            // the count starts from 0, so the task ends with a complete count of 1.
            List<task> task_check = DataSupport.where("task_id = " + taskForm.TaskId).find(task.class);
            int count = 0;
            for (int j = 0; j < task_check.size(); j++) {
                count = task_check.get(j).getTask_complete_count();
            }
            task tasks = new task();
            tasks.setTask_complete_count(count + 1);
            // The completion count goes up once per save, whatever the number of photos selected.
            tasks.updateAll("task_id = " + taskForm.TaskId);

            try {
                // Check if Google Play Services can be enabled
                if (AppUtils.checkPlayServices(PhotoSelectActivity.this)) {

                    // Start loading the job to re-/setup the geofences
                    timeWork = new TimeWork(PhotoSelectActivity.this.getBaseContext());
                    // A geofence of this type is created only if no undeleted one exists for the
                    // task, so a second save does not add a duplicate.
                    List<geofence_manager> check_sql = DataSupport.where("geofence_is_del = 0 and task_id = ? and geofence_type = ?", taskForm.TaskId, geofenceType).find(geofence_manager.class);
                    boolean canSave = false;
                    if (check_sql != null && check_sql.size() > 0) {
                        canSave = true;
                    }
                    if (!canSave) {
                        geofence_manager geofence_manager = new geofence_manager();
                        // The id is the URL-safe Base64 of "<TaskId>_<type>" without padding, so
                        // the same task and type always give the same geofence id.
                        geofence_manager.setGeofence_id(Base64Utils.encodeUrlSafeNoPadding(String.valueOf(taskForm.TaskId + "_" + geofenceType).getBytes(Charset.defaultCharset())));
                        geofence_manager.setGeofence_type(geofenceType);
                        geofence_manager.setTask_id(Integer.parseInt(taskForm.TaskId));
                        geofence_manager.setRadiusInKm(companyConfig.getConfigInt("com_task_leave_distance"));
                        // The last lat/lng from TimeWork are used as the centre; a missing or
                        // non-numeric value throws here and is caught below, so the geofence job
                        // is not queued.
                        geofence_manager.setLng(Double.parseDouble(timeWork.getTimeWork("lng")));
                        geofence_manager.setLat(Double.parseDouble(timeWork.getTimeWork("lat")));
                        geofence_manager.setGeofence_str_date(DateUtils.getDateTime());
                        geofence_manager.setGeofence_is_del(0);
                        geofence_manager.save();
                    }

                    final Intent intent = new Intent(PhotoSelectActivity.this.getBaseContext(), GeofenceSetupJobIntentService.class);
                    // The job service is enqueued on every save, even when no new geofence row was
                    // added.
                    GeofenceSetupJobIntentService.enqueueWork(PhotoSelectActivity.this.getBaseContext(), intent);

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
