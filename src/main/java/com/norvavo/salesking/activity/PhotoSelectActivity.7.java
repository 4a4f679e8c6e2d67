package com.norvavo.salesking.activity;
import android.graphics.Bitmap;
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
import com.norvavo.salesking.database.table.product_info_collect_img;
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
    private FormUtil TaskForm; //taskform
    private ImagePicker imagePicker;
    private String albumPath;
    private String imgSource = "1";
    private String encryptImageMessage;
    private UserInfo userInfo;
    private DeviceInfo deviceInfo;

    /**
     * Background task that copies the photos chosen in the picker into albumPath and records one
     * database row per photo, with metadata taken from the photo's EXIF.
     */
    public class SavaPhoto extends AsyncTask<Object, Object, Boolean> {


        /**
         * apply img
         */
        private void apply_img() {
            FormUtil.setTaskForm("take_photo", "");

            TaskForm.getTaskForm();

            //刪除舊檢圖
            List<survey_answer_image_CP> survey_apply_img_cp_list = DataSupport
                    .select("survey_answer_image_uri")
                    .find(survey_answer_image_CP.class);
            if (survey_apply_img_cp_list != null) {
                for (int i = 0; i < survey_apply_img_cp_list.size(); i++) {
                    if (survey_apply_img_cp_list.get(i).getSurvey_answer_image_uri() != null) {
                        String uri = survey_apply_img_cp_list.get(i).getSurvey_answer_image_uri().split("//")[1];
                        if (uri != null) {
                            File survey_apply_img_cp_file = new File(uri);
                            if (survey_apply_img_cp_file.exists()) {
                                survey_apply_img_cp_file.delete();
                            }
                        }
                    }
                }
            }
            // The rows are removed only after their files have been deleted, because the loop
            // above needs the stored uris to find those files.
            DataSupport.deleteAll(survey_answer_image_CP.class);

            List<ImageItem> images = imagePicker.getSelectedImages();
            for (int i = 0; i < images.size(); i++) {
                ImageItem item = images.get(i);

                String path = item.path;
                //創建檔案
                FileUtils.makeRootDirectory(albumPath);
                File file = new File(path);

                //檔案名稱
                String fileName = item.name;

                if (fileName != null) {

                    String imageName = fileName.split("\\.")[0];
                    // The file name and the row id at the later setSurvey_answer_image_id call
                    // both come from getMinSurveyAnswerImageCPId; they match only if it returns
                    // the same value at both calls.
                    String savaName = "IMG" + "-" + "apply_img" + "_" + String.valueOf(DAOFactory.getSurveyAnswerImageCPModel().getMinSurveyAnswerImageCPId()) + ".jpg";

                    DebugUtil.d("fileName = " + fileName);
                    DebugUtil.d("imageName = " + imageName);
                    DebugUtil.d("saveName = " + savaName);


                    String newFileName = item.name;
                    String newImageName = fileName.split("\\.")[0];
                    String newSaveName = savaName;

                    DebugUtil.d("newFileName = " + newFileName);
                    DebugUtil.d("newImageName = " + newImageName);
                    DebugUtil.d("newSaveName = " + newSaveName);
                    // Built with the same name as the saved copy, so the row points at the file in
                    // albumPath, not at the picker's source path.
                    String uriPath = "file://" + new File(albumPath, newSaveName).getPath();
                    DebugUtil.d("uriPath = " + uriPath);

                    String setDatetimeOriginal = null;
                    JSONObject jsonObject = null;
                    //            以检查GPS 纬度
                    try {
                        jsonObject = new JSONObject();
                        ExifInterface exifInterface = null;
                        exifInterface = new ExifInterface(path);
                        float lat[] = new float[2];
                        exifInterface.getLatLong(lat);
                        setDatetimeOriginal = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
                        String gpsLatitude = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
                        String gpsLatitudeRef = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
                        String gpsLongitude = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
                        String gpsLongitudeRef = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);
                        Float latitude;
                        Float longitude;
                        if (gpsLatitudeRef != null) {
                            // EXIF stores latitude as an unsigned value plus a reference letter;
                            // anything other than "N" is treated as south and negated. A missing
                            // reference gives 0 rather than null.
                            latitude = gpsLatitudeRef.equals("N") ? convertToDegree(gpsLatitude)
                                    : Float.valueOf(0 - convertToDegree(gpsLatitude));
                        } else
                            latitude = 0F;

                        // Same rule for longitude: only "E" keeps the sign, every other reference
                        // is negated, and a missing reference gives 0.
                        if (gpsLongitudeRef != null) {
                            longitude = gpsLongitudeRef.equals("E") ? convertToDegree(gpsLongitude)
                                    : Float.valueOf(0 - convertToDegree(gpsLongitude));
                        } else
                            longitude = 0F;
                        String userComment = exifInterface.getAttribute(ExifInterface.TAG_USER_COMMENT);
                        // Only comments longer than 50 characters are decoded, as URL-safe Base64
                        // holding JSON. A value that fails to parse is only logged, and imgSource
                        // keeps its earlier value.
                        if (userComment != null && userComment.length() > 50) {
                            //base64解码
                            byte[] encodeByte = Base64.decode(userComment, Base64.URL_SAFE);
                            String s = new String(encodeByte, StandardCharsets.UTF_8);
                            try {
                                JSONObject jsonObject1 = new JSONObject(s);
                                String source = jsonObject1.getString("source");
                                // imgSource is an activity field, so a source read from one photo
                                // carries over to later photos that have no such comment.
                                imgSource = source;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        // Latitude and longitude are assigned on every path above, so this branch
                        // runs only if convertToDegree returns null.
                        if (latitude == null || longitude == null) {
                            GPSTracker gpsTracker = new GPSTracker(PhotoSelectActivity.this);
                            latitude = (float) gpsTracker.getLatitude();
                            longitude = (float) gpsTracker.getLongitude();
                            exifInterface.setAttribute(ExifInterface.TAG_GPS_LATITUDE, GPSUtils.convert(latitude));
                            exifInterface.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, GPSUtils.latitudeRef(latitude));
                            // 以更新经度
                            exifInterface.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, GPSUtils.convert(longitude));
                            exifInterface.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, GPSUtils.longitudeRef(longitude));
                            encryptImageMessage = getEncryptImageMessage(String.valueOf(latitude), String.valueOf(longitude));
                        } else {
                            encryptImageMessage = getEncryptImageMessage(String.valueOf(latitude), String.valueOf(longitude));
                        }
                        // The encrypted message is built from the coordinates after any GPS
                        // fallback, so it matches the "lat" and "lng" written beside it.
                        jsonObject.put("userComment", encryptImageMessage);
                        jsonObject.put("lng", String.valueOf(longitude));
                        jsonObject.put("lat", String.valueOf(latitude));
                        // put with a null value removes the key, so "createDate" is left out when
                        // the photo has no EXIF datetime.
                        jsonObject.put("createDate", setDatetimeOriginal);
                        jsonObject.put("system", "android");
                        jsonObject.put("device", deviceInfo.getDeviceInfo("user_mob_model"));
                        jsonObject.put("version", Build.VERSION.RELEASE);


                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    DebugUtil.d("file source = " + file.toString());
                    // The scaled copy is written only when the source file exists. The row below
                    // is saved either way.
                    if (file.exists()) {
                        //儲存位置
                        Bitmap bitmap = getimage(path);
                        savePhotoToPhone(bitmap, albumPath, savaName);

                    }
                    //            不管影像有無 都將資訊記錄到table
                    survey_answer_image_CP survey_answer_image_cp = new survey_answer_image_CP();
                    survey_answer_image_cp.setSurvey_answer_image_id(DAOFactory.getSurveyAnswerImageCPModel().getMinSurveyAnswerImageCPId());
                    String path_imgName = savaName.split("\\.")[0];
                    // savaName always ends in ".jpg" and its prefix holds no dot, so index 1 is
                    // "jpg" and index 0 is the name without the extension.
                    String path_imgExt = savaName.split("\\.")[1];
                    survey_answer_image_cp.setSurvey_answer_image_name(path_imgName);
                    survey_answer_image_cp.setSurvey_answer_image_ext(path_imgExt);

                    survey_answer_image_cp.setSurvey_answer_image_exif(jsonObject.toString());
                    if (setDatetimeOriginal != null) {
                        survey_answer_image_cp.setSurvey_answer_image_created_date(setDatetimeOriginal);
                        survey_answer_image_cp.setSurvey_answer_image_edited_date(setDatetimeOriginal);
                    } else {
                        // Fallback used when the photo has no EXIF datetime. EXIF itself writes
                        // dates with colons in the date part, so values from the photo and this
                        // default differ in format.
                        String exif_default = "2000-01-01 00:00:00";
                        survey_answer_image_cp.setSurvey_answer_image_created_date(exif_default);
                        survey_answer_image_cp.setSurvey_answer_image_edited_date(exif_default);
                    }
                    survey_answer_image_cp.setSurvey_answer_image_uri(uriPath);
                    survey_answer_image_cp.setSurvey_answer_image_selected_date(DateUtils.getDateTime());
                    // Rows from this flow start with upload 0; product photos start with 2.
                    survey_answer_image_cp.setUpload(0);
                    survey_answer_image_cp.save();


                }
            }
        }

        /**
         * 產品照片
         */
        private void product_img(String product_info_id) {
            // Unlike apply_img, this flow works on one product: only that product's rows are
            // removed, and the others stay.
            FormUtil.setTaskForm("take_photo", "");

            //刪除舊檢圖
            List<product_info_collect_img> product_info_collect_img_list = DataSupport
                    .select("product_info_collect_img_uri")
                    .where(" upload != '0' ")
                    .find(product_info_collect_img.class);
            if (product_info_collect_img_list != null) {
                for (int i = 0; i < product_info_collect_img_list.size(); i++) {
                    String uri = product_info_collect_img_list.get(i).getProduct_info_collect_img_uri();
                    if (uri != null) {
                        //creating new file instance
                        File product_info_collect_img_file = new File(uri);
                        if (product_info_collect_img_file.exists()) {
                            //deleting the file
                            product_info_collect_img_file.delete();
                        }
                    }
                }
            }
            // product_info_id is passed as a string here and parsed as an int when each new row is
            // built.
            DataSupport.deleteAll(product_info_collect_img.class, "product_info_collect_id = ?", product_info_id);

            List<ImageItem> images = imagePicker.getSelectedImages();
            for (int i = 0; i < images.size(); i++) {
                ImageItem item = images.get(i);

                String path = item.path;
                //創建檔案
                FileUtils.makeRootDirectory(albumPath);
                File file = new File(path);

                //檔案名稱
                String fileName = item.name;

                if (fileName != null) {

                    String imageName = fileName.split("\\.")[0];
                    String savaName = "IMG" + "-" + "product_img" + "_" + String.valueOf(DAOFactory.getProductInfoCollectImgModel().getMinProductInfoCollectImgId()) + ".jpg";

                    DebugUtil.d("fileName = " + fileName);
                    DebugUtil.d("imageName = " + imageName);
                    DebugUtil.d("saveName = " + savaName);

                    DebugUtil.d("file source = " + file.toString());
                    // Here the metadata, the saved copy and the row all depend on the source file
                    // existing; a missing source adds no row, unlike apply_img.
                    if (file.exists()) {
                        //儲存位置

                        String setDatetimeOriginal = null;
                        JSONObject jsonObject = null;
                        //            以检查GPS 纬度
                        try {
                            jsonObject = new JSONObject();
                            ExifInterface exifInterface = null;
                            // If ExifInterface fails, jsonObject stays empty and the row stores
                            // "{}" as its exif.
                            exifInterface = new ExifInterface(path);
                            float lat[] = new float[2];
                            exifInterface.getLatLong(lat);
                            setDatetimeOriginal = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
                            String gpsLatitude = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
                            String gpsLatitudeRef = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
                            String gpsLongitude = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
                            String gpsLongitudeRef = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);
                            Float latitude;
                            Float longitude;
                            if (gpsLatitudeRef != null) {
                                // Anything other than "N" is treated as south and negated; a
                                // missing reference gives 0.
                                latitude = gpsLatitudeRef.equals("N") ? convertToDegree(gpsLatitude)
                                        : Float.valueOf(0 - convertToDegree(gpsLatitude));
                            } else
                                latitude = 0F;

                            if (gpsLongitudeRef != null) {
                                // Anything other than "E" is treated as west and negated; a
                                // missing reference gives 0.
                                longitude = gpsLongitudeRef.equals("E") ? convertToDegree(gpsLongitude)
                                        : Float.valueOf(0 - convertToDegree(gpsLongitude));
                            } else
                                longitude = 0F;
                            String userComment = exifInterface.getAttribute(ExifInterface.TAG_USER_COMMENT);
                            // Decoded only when longer than 50 characters, as URL-safe Base64
                            // JSON. A parse failure is only logged and leaves imgSource unchanged.
                            if (userComment != null && userComment.length() > 50) {
                                //base64解码
                                byte[] encodeByte = Base64.decode(userComment, Base64.URL_SAFE);
                                String s = new String(encodeByte, StandardCharsets.UTF_8);
                                try {
                                    JSONObject jsonObject1 = new JSONObject(s);
                                    String source = jsonObject1.getString("source");
                                    imgSource = source;
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                            if (latitude == null || longitude == null) {
                                GPSTracker gpsTracker = new GPSTracker(PhotoSelectActivity.this);
                                latitude = (float) gpsTracker.getLatitude();
                                longitude = (float) gpsTracker.getLongitude();
                                exifInterface.setAttribute(ExifInterface.TAG_GPS_LATITUDE, GPSUtils.convert(latitude));
                                exifInterface.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, GPSUtils.latitudeRef(latitude));
                                // 以更新经度
                                exifInterface.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, GPSUtils.convert(longitude));
                                exifInterface.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, GPSUtils.longitudeRef(longitude));
                                encryptImageMessage = getEncryptImageMessage(String.valueOf(latitude), String.valueOf(longitude));
                            } else {
                                encryptImageMessage = getEncryptImageMessage(String.valueOf(latitude), String.valueOf(longitude));
                            }
                            jsonObject.put("userComment", encryptImageMessage);
                            jsonObject.put("lng", String.valueOf(longitude));
                            jsonObject.put("lat", String.valueOf(latitude));
                            jsonObject.put("createDate", setDatetimeOriginal);
                            jsonObject.put("system", "android");
                            jsonObject.put("device", deviceInfo.getDeviceInfo("user_mob_model"));
                            jsonObject.put("version", Build.VERSION.RELEASE);






                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Bitmap bitmap = getimage(path);
                        savePhotoToPhone(bitmap, albumPath, savaName);


                        // newFileName is the saved name, so uriPath below points at the copy just
                        // written to albumPath.
                        String newFileName = savaName;
                        String newImageName = savaName.split("\\.")[0];
                        String newSaveName = imageName + ".jpg";
                        DebugUtil.d("newFileName = " + newFileName);
                        DebugUtil.d("newImageName = " + newImageName);
                        DebugUtil.d("newSaveName = " + newSaveName);
                        String uriPath = "file://" + new File(albumPath, newFileName).getPath();
                        DebugUtil.d("uriPath = " + uriPath);

                        product_info_collect_img product_info_collect_img = new product_info_collect_img();
                        // The row id and the file name both call getMinProductInfoCollectImgId;
                        // they match only if it returns the same value at both calls.
                        product_info_collect_img.setProduct_info_collect_img_id(DAOFactory.getProductInfoCollectImgModel().getMinProductInfoCollectImgId());
                        // Integer.parseInt throws NumberFormatException when the product id or the
                        // stored user_id is not a plain integer, and that ends the task.
                        product_info_collect_img.setProduct_info_collect_id(Integer.parseInt(product_info_id));
                        product_info_collect_img.setProduct_info_collect_img_created_user(Integer.parseInt(userInfo.getUserInfo("user_id")));
                        product_info_collect_img.setProduct_info_collect_img_edited_user(Integer.parseInt(userInfo.getUserInfo("user_id")));

                        String path_imgName = savaName.split("\\.")[0];
                        String path_imgExt = savaName.split("\\.")[1];
                        product_info_collect_img.setProduct_info_collect_img_name(path_imgName);
                        product_info_collect_img.setProduct_info_collect_img_ext(path_imgExt);
                        // The exif stores "{}" when EXIF reading failed, and leaves out createDate
                        // when the photo has no datetime.
                        product_info_collect_img.setProduct_info_collect_img_exif(jsonObject.toString());
                        DebugUtil.d("setProduct_order_img_uri = " + Uri.parse(item.path).toString());
                        DebugUtil.d("setProduct_order_img_uri 2  = " + uriPath);
                        product_info_collect_img.setProduct_info_collect_img_uri(uriPath);
                        if (setDatetimeOriginal != null) {
                            product_info_collect_img.setProduct_info_collect_img_created_date(setDatetimeOriginal);
                            product_info_collect_img.setProduct_info_collect_img_edited_date(setDatetimeOriginal);
                        } else {
                            String exif_default = "2000-01-01 00:00:00";
                            product_info_collect_img.setProduct_info_collect_img_created_date(exif_default);
                            product_info_collect_img.setProduct_info_collect_img_edited_date(exif_default);
                        }
                        // Year and month come from the time of selection, not from the photo's
                        // EXIF date.
                        product_info_collect_img.setProduct_info_collect_img_year(DateUtils.getYear());
                        product_info_collect_img.setProduct_info_collect_img_month(DateUtils.getMonth());
                        product_info_collect_img.setProduct_info_collect_img_selected_date(DateUtils.getDateTime());
                        // Product photos start with upload 2. Only rows whose upload is not '0'
                        // have their files removed the next time this runs.
                        product_info_collect_img.setUpload(2);
                        product_info_collect_img.save();

                    }
                }
            }
        }


    }

}
