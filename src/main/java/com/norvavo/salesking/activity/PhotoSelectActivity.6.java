package com.norvavo.salesking.activity;

import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Base64;
import com.lzy.imagepicker.ImageDataSource;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.adapter.ImageGridAdapter;
import com.lzy.imagepicker.bean.ImageItem;
import com.norvavo.salesking.database.dao.DAOFactory;
import com.norvavo.salesking.database.table.product_order_img;
import com.norvavo.salesking.database.table.survey_answer_image_CP;
import com.norvavo.salesking.sharedpreferences.DeviceInfo;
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
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class PhotoSelectActivity extends InitActivity implements ImageDataSource.OnImagesLoadedListener, ImageGridAdapter.OnImageItemClickListener, ImagePicker.OnImageSelectedListener {
    private DeviceInfo deviceInfo;
    private ImagePicker imagePicker;
    private FormUtil TaskForm;
    private UserInfo userInfo;
    private String albumPath;
    private String encryptImageMessage;
    private String imgSource = "1";

    /**
     * Background task that copies the images chosen in the picker into albumPath and records one
     * database row per image. The fields it writes, imgSource and encryptImageMessage, belong to
     * the activity, so a value set for one image stays for the next image unless it is
     * overwritten.
     */
    public class SavaPhoto extends AsyncTask<Object, Object, Boolean> {

        /**
         * Replaces every image stored for one order detail with the current picker selection. Old
         * files and rows are removed first, so an empty selection leaves the detail with no
         * images.
         */
        private void save_product_order_img(String product_order_id, String product_order_detail_id) {
            FormUtil.setTaskForm("take_photo", "");

            //刪除原先的資料


            //刪除圖檔
            List<product_order_img> product_order_img = DataSupport.select("product_order_img_uri").where("product_order_detail_id = ?", product_order_detail_id).find(product_order_img.class);
            if (product_order_img != null) {
                for (int i = 0; i < product_order_img.size(); i++) {
                    String image_path = product_order_img.get(i).getProduct_order_img_uri();
                    if (image_path != null) {
                        File aboutImagePathFile = new File(image_path);
                        if (aboutImagePathFile.exists()) {
                            aboutImagePathFile.delete();
                        }
                    }
                }
            }
            //刪除資料庫資料 DELETE
            DataSupport.deleteAll(com.norvavo.salesking.database.table.product_order_img.class, "product_order_detail_id = ?", product_order_detail_id);


            List<ImageItem> selectedImages = imagePicker.getSelectedImages();


            for (int i = 0; i < selectedImages.size(); i++) {
                ImageItem imageItem = selectedImages.get(i);
                String path = imageItem.path;
                // Called for every image so the album directory exists before savePhotoToPhone
                // writes into it.
                FileUtils.makeRootDirectory(albumPath);
                File fromFile = new File(path);
                String fileName = imageItem.name;
                if (fileName != null) {
                    // Takes the part of the picked file name before the first dot, e.g. "a.b.jpg"
                    // gives "a".
                    String imageName = fileName.split("\\.")[0];
                    // The file name uses the same id that is later stored as the row id. The two
                    // stay equal only if no row is saved between this call and the one below.
                    String saveName = "IMG-save_product_order_img_" + String.valueOf(DAOFactory.getProductOrderImgModel().getMinProductOrderImgId()) + ".jpg";

                    DebugUtil.d("fileName = " +fileName);
                    DebugUtil.d("imageName = " +imageName);
                    DebugUtil.d("saveName = " +saveName);
                    DebugUtil.d("file source = " +fromFile.toString());

                    JSONObject json = null;
                    String createdDateTime = null;

                    if (fromFile.exists()) {

                        try {
                            json = new JSONObject();

                            ExifInterface ei = new ExifInterface(path);
                            float[] arrGPS = new float[2];
                            ei.getLatLong(arrGPS);
                            createdDateTime = ei.getAttribute(ExifInterface.TAG_DATETIME);

                            Float lat = null;
                            Float lng = null;
                            String latitude = ei.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
                            String latitudeRef = ei.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
                            String longitude = ei.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
                            String longitudeRef = ei.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);

                            if ((latitudeRef != null)) {
                                // EXIF stores an unsigned value plus a hemisphere reference. Any
                                // reference other than "N" or "E" negates the value, e.g. 25.0
                                // with "S" becomes -25.0. A missing reference gives 0.
                                lat = latitudeRef.equals("N") ? convertToDegree(latitude)
                                        : Float.valueOf(0 - convertToDegree(latitude));
                            } else {
                                lat = 0F;
                            }
                            if ((longitudeRef != null)) {
                                lng = longitudeRef.equals("E") ? convertToDegree(longitude)
                                        : Float.valueOf(0 - convertToDegree(longitude));
                            } else {
                                lng = 0F;
                            }

                            //get userComment Object
                            String userComment = ei.getAttribute(ExifInterface.TAG_USER_COMMENT);
                            // Only comments longer than 50 characters are treated as URL-safe
                            // Base64 of a UTF-8 JSON object with a "source" key. Shorter comments
                            // leave imgSource unchanged, and so does a comment that does not
                            // parse.
                            if (userComment != null && userComment.length() > 50){
                                byte[] userCommentByteArray = Base64.decode(userComment, Base64.URL_SAFE);
                                String string = new String(userCommentByteArray, StandardCharsets.UTF_8);//指定编码格式
                                try {
                                    JSONObject userCommentObj = new JSONObject(string);
                                    imgSource =  userCommentObj.getString("source");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }


                            if ((lat != null) && (lng != null)) {
                                encryptImageMessage = getEncryptImageMessage(String.valueOf(lat), String.valueOf(lng));
                            } else {
                                GPSTracker gpsTracker = new GPSTracker(PhotoSelectActivity.this);
                                lat = (float) gpsTracker.getLatitude();
                                lng = (float) gpsTracker.getLongitude();
                                ei.setAttribute(ExifInterface.TAG_GPS_LATITUDE, GPSUtils.convert(lat));
                                ei.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, GPSUtils.latitudeRef(lat));
                                ei.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, GPSUtils.convert(lng));
                                ei.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, GPSUtils.longitudeRef(lng));
                                encryptImageMessage = getEncryptImageMessage(String.valueOf(lat), String.valueOf(lng));
                            }

                            // The JSON holds the encrypted location together with the plain lat
                            // and lng, the EXIF date and the device details. It is stored as the
                            // row's exif text.
                            json.put("userComment", encryptImageMessage);
                            json.put("lng", String.valueOf(lng));
                            json.put("lat", String.valueOf(lat));
                            json.put("createDate", createdDateTime);
                            json.put("system", "android");
                            json.put("device", deviceInfo.getDeviceInfo("user_mob_model"));
                            json.put("version", Build.VERSION.RELEASE);

                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs even when reading EXIF failed, so the copy is written whenever the
                        // source file exists.
                        savePhotoToPhone(getimage(path), albumPath, saveName);

                    }
                    String imageName_save = saveName.split("\\.")[0];
                    String saveName_save = imageName + ".jpg";

                    DebugUtil.d("newFileName = " +saveName);
                    DebugUtil.d("newImageName = " +imageName_save);
                    DebugUtil.d("newSaveName = " +saveName_save);

                    File toFile = new File(albumPath, saveName);
                    // The stored URI points to the copy in albumPath, not to the picked original,
                    // which is only logged.
                    String filecopy = "file://" + toFile.getPath();

                    DebugUtil.d("uriPath = " +filecopy);


                    com.norvavo.salesking.database.table.product_order_img PIMG = new com.norvavo.salesking.database.table.product_order_img();
                    PIMG.setProduct_order_img_id(DAOFactory.getProductOrderImgModel().getMinProductOrderImgId());
                    PIMG.setProduct_order_img_created_user(Integer.parseInt(userInfo.getUserInfo("user_id")));
                    PIMG.setProduct_order_img_edited_user(Integer.parseInt(userInfo.getUserInfo("user_id")));

                    String imgname = saveName.split("\\.")[0];
                    // saveName always ends in ".jpg" and the id part is an int with no dot, so
                    // index 1 is "jpg".
                    String imgext = saveName.split("\\.")[1];
                    PIMG.setProduct_order_img_name(imgname);
                    PIMG.setProduct_order_img_ext(imgext);
                    PIMG.setProduct_order_id(Integer.parseInt(product_order_id));
                    PIMG.setProduct_order_detail_id(Integer.parseInt(product_order_detail_id));
                    PIMG.setProduct_order_img_exif(json.toString());
                    String uri = Uri.parse(imageItem.path).toString();

                    DebugUtil.d("setProduct_order_img_uri = " + uri);
                    DebugUtil.d("setProduct_order_img_uri 2  = " + filecopy);


                    PIMG.setProduct_order_img_uri(filecopy);
                    if (createdDateTime != null) {
                        PIMG.setProduct_order_img_created_date(createdDateTime);
                        PIMG.setProduct_order_img_edited_date(createdDateTime);
                    } else {
                        // When the image has no EXIF date, a fixed placeholder date is stored in
                        // both created and edited.
                        PIMG.setProduct_order_img_created_date("2000-01-01 00:00:00");
                        PIMG.setProduct_order_img_edited_date("2000-01-01 00:00:00");
                    }
                    // Year, month and selected date come from the current clock, not from the
                    // image.
                    PIMG.setProduct_order_img_year(DateUtils.getYear());
                    PIMG.setProduct_order_img_month(DateUtils.getMonth());
                    PIMG.setProduct_order_img_selected_date(DateUtils.getDateTime());
                    PIMG.setReturnfrom(0);
                    PIMG.save();

                }
            }
        }

        /**
         * Replaces the images of one survey answer option within a task. Unlike the order path,
         * only the rows are deleted here. Files from earlier saves are left in albumPath.
         */
        private void save_survey_img(int surv_ans_id, int surv_q_opts_id, String task_id) {
            FormUtil.setTaskForm("take_photo", "");
            //刪除原先的資料
            TaskForm.getTaskForm();
            // All three keys must match, so the same option answered in another task is not
            // affected.
            String order = " surv_ans_id = ? AND surv_q_opts_id = ? AND task_id = ? ";
            DataSupport.deleteAll(com.norvavo.salesking.database.table.survey_answer_image_CP.class, order,
                    String.valueOf(surv_ans_id), String.valueOf(surv_q_opts_id), task_id);

            List<ImageItem> selectedImages = imagePicker.getSelectedImages();
            for (int i = 0; i < selectedImages.size(); i++) {
                ImageItem imageItem = selectedImages.get(i);
                String path = imageItem.path;
                FileUtils.makeRootDirectory(albumPath);
                File fromFile = new File(path);
                String fileName = imageItem.name;
                if (fileName != null) {
                    String imageName = fileName.split("\\.")[0];
                    // As with order images, the id in the file name is meant to equal the id
                    // stored below at 290.
                    String saveName = "IMG-save_survey_img_" + String.valueOf(DAOFactory.getSurveyAnswerImageCPModel().getMinSurveyAnswerImageCPId()) + ".jpg";

                    DebugUtil.d("fileName = "+fileName);
                    DebugUtil.d("imageName = "+imageName);
                    DebugUtil.d("saveName = "+saveName);

                    String newFileName = imageItem.name;
                    String newImageName = fileName.split("\\.")[0];

                    DebugUtil.d("newFileName = "+newFileName);
                    DebugUtil.d("newImageName = "+newImageName);
                    DebugUtil.d("newSaveName = "+saveName);

                    File toFile = new File(albumPath, saveName);
                    String filecopy = "file://" + toFile.getPath();

                    DebugUtil.d("uriPath = "+filecopy);

                    String createdDateTime = null;

                    try {
                        ExifInterface ei = new ExifInterface(path);
                        float[] arrGPS = new float[2];
                        ei.getLatLong(arrGPS);
                        createdDateTime = ei.getAttribute(ExifInterface.TAG_DATETIME);

                        ei.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
                        ei.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);

                        //get userComment Object
                        String userComment = ei.getAttribute(ExifInterface.TAG_USER_COMMENT);
                        // Same rule as for order images: only comments longer than 50 characters
                        // are decoded for "source".
                        if (userComment != null && userComment.length() > 50){
                            byte[] userCommentByteArray = Base64.decode(userComment, Base64.URL_SAFE);
                            String string = new String(userCommentByteArray, StandardCharsets.UTF_8);//指定编码格式
                            try {
                                JSONObject userCommentObj = new JSONObject(string);
                                imgSource =  userCommentObj.getString("source");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // For survey images the location always comes from the device tracker at
                        // save time, whatever the image's EXIF holds.
                        GPSTracker gpsTracker = new GPSTracker(PhotoSelectActivity.this);
                        Float lat = (float) gpsTracker.getLatitude();
                        Float lng = (float) gpsTracker.getLongitude();
                        ei.setAttribute(ExifInterface.TAG_GPS_LATITUDE, GPSUtils.convert(lat));
                        ei.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, GPSUtils.latitudeRef(lat));
                        ei.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, GPSUtils.convert(lng));
                        ei.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, GPSUtils.longitudeRef(lng));
                        encryptImageMessage = getEncryptImageMessage(String.valueOf(lat), String.valueOf(lng));

                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                    DebugUtil.d("file source = " +fromFile.toString());

                    // The copy is written only if the source file exists, but the row below is
                    // saved either way. Its URI can then point to a file that was never written.
                    if (fromFile.exists()) {
                        savePhotoToPhone(getimage(path), albumPath, saveName);
                    }

                    com.norvavo.salesking.database.table.survey_answer_image_CP SIMG = new com.norvavo.salesking.database.table.survey_answer_image_CP();
                    // If the EXIF read threw an exception, this is the value left from an earlier
                    // image or an earlier save.
                    SIMG.setSurvey_answer_image_exif(encryptImageMessage);
                    SIMG.setSurvey_answer_image_id(DAOFactory.getSurveyAnswerImageCPModel().getMinSurveyAnswerImageCPId());
                    SIMG.setTask_id(Integer.parseInt(task_id));
                    SIMG.setSurvey_answer_image_created_user(Integer.parseInt(userInfo.getUserInfo("user_id")));
                    SIMG.setSurvey_answer_image_edited_user(Integer.parseInt(userInfo.getUserInfo("user_id")));
                    String imgname = saveName.split("\\.")[0];
                    String imgext = saveName.split("\\.")[1];
                    SIMG.setSurvey_answer_image_name(imgname);
                    SIMG.setSurvey_answer_image_ext(imgext);
                    SIMG.setSurv_ans_id(surv_ans_id);
                    SIMG.setSurv_q_opts_id(surv_q_opts_id);
                    String uri = Uri.parse(imageItem.path).toString();

                    DebugUtil.d( "setProduct_order_img_uri = " + uri);
                    DebugUtil.d( "setProduct_order_img_uri 2  = " + filecopy);

                    SIMG.setSurvey_answer_image_uri(filecopy);
                    // Same fallback as for order images: a fixed date when EXIF has none.
                    if (createdDateTime != null) {
                        SIMG.setSurvey_answer_image_created_date(createdDateTime);
                        SIMG.setSurvey_answer_image_edited_date(createdDateTime);
                    } else {
                        SIMG.setSurvey_answer_image_created_date("2000-01-01 00:00:00");
                        SIMG.setSurvey_answer_image_edited_date("2000-01-01 00:00:00");
                    }
                    SIMG.setSurvey_answer_image_year(DateUtils.getYear());
                    SIMG.setSurvey_answer_image_month(DateUtils.getMonth());
                    SIMG.setSurvey_answer_image_selected_date(DateUtils.getDateTime());
                    SIMG.setUpload(0);
                    SIMG.save();

                }
            }

        }

    }
}
