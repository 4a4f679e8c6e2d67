package com.norvavo.salesking.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.util.Base64;

import com.google.android.gms.common.ConnectionResult;
import com.lzy.imagepicker.ImageDataSource;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.adapter.ImageGridAdapter;
import com.norvavo.salesking.adapter.TaskTagDialogAdapter;
import com.norvavo.salesking.dialog.DialogProgress;
import com.norvavo.salesking.sendmail.SendMail;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.FormUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoSelectActivity extends InitActivity implements ImageDataSource.OnImagesLoadedListener, ImageGridAdapter.OnImageItemClickListener , ImagePicker.OnImageSelectedListener {
    private String imgSource = "1",encryptImageMessage;
    private UserInfo userInfo;
    private CompanyConfig companyConfig;
    private FormUtil TaskForm;
    private boolean isPhotoQualityCompressionSwitch = true;

    // missing minutes or seconds count as zero
    private Float convertToDegree(String stringDMS) {
        Float result = null;
        String[] DMS = stringDMS.split(",", 3);

        Double FloatD = 0.0;
        if (DMS.length >= 1) {
            String[] stringD = DMS[0].split("/", 2);
            Double D0 = new Double(stringD[0]);
            Double D1 = new Double(stringD[1]);
            FloatD = D0 / D1;
        }

        Double FloatM = 0.0;
        if (DMS.length >= 2) {
            String[] stringM = DMS[1].split("/", 2);
            Double M0 = new Double(stringM[0]);
            Double M1 = new Double(stringM[1]);
            FloatM = M0 / M1;
        }

        Double FloatS = 0.0;
        if (DMS.length >= 3) {
            String[] stringS = DMS[2].split("/", 2);
            Double S0 = new Double(stringS[0]);
            Double S1 = new Double(stringS[1]);
            FloatS = S0 / S1;
        }

        result = new Float(FloatD + (FloatM / 60) + (FloatS / 3600));

        return result;
    };
    //get the compress image
    private Bitmap getimage(String srcPath) {
        // Order matters: the embedded message is drawn after JPEG compression, so lossy encoding
        // here does not alter its pixels.
        Bitmap bitmap = resizeImage(srcPath);
        bitmap = compressImage(bitmap);
        bitmap = encryptImage(bitmap);
        return bitmap;
    }

    private Bitmap resizeImage(String srcPath){
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath,newOpts);//此时返回bm为空

        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        int pixelW =960;
        int pixelH = 1280;
        if(!isPhotoQualityCompressionSwitch) {
            // With compression off the targets equal the source size, so be stays 1 and the full
            // resolution is decoded.
            pixelW = newOpts.outWidth;
            pixelH = newOpts.outHeight;
        }else{
            // A config value of 0 leaves the 960 x 1280 default in place.
            if(companyConfig.getConfigInt("com_upload_photo_pixel_height") != 0) pixelH = companyConfig.getConfigInt("com_upload_photo_pixel_height");
            if(companyConfig.getConfigInt("com_upload_photo_pixel_width") != 0) pixelW = companyConfig.getConfigInt("com_upload_photo_pixel_width");
        }
        int be = 1;//be=1表示不缩放
        if (w > h && w > pixelW) {//如果宽度大的话根据宽度固定大小缩放
            // inSampleSize is the integer quotient of the long side over the target, e.g. 4000 px
            // wide against 960 gives 4; a square image, or a quotient below 1, falls back to 1.
            be = (int) (newOpts.outWidth / (float) pixelW);
        } else if (w < h && h > pixelH) {//如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / (float) pixelH);
        }
        if (be <= 0)
            be = 1;
        newOpts.inSampleSize = be;//设置缩放比例
        bitmap = BitmapFactory.decodeFile(srcPath,newOpts);
        newOpts.inBitmap = bitmap;

        Matrix matrix = new Matrix();
        float rotate = 0;
        try{
             rotate = getImageRotation(srcPath);
        }catch (IOException e) {
            e.printStackTrace();
        }

        // Only the 90/180/270 EXIF orientations rotate; other values, and a failed EXIF read,
        // leave the decoded pixels unrotated.
        if (rotate > 0) {
            matrix.setRotate(rotate);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        }

        return bitmap;
    }

    private Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 75, baos);

        byte[] byteArray;
        // 512 * 1024 = 524288 bytes; a quality-75 encode at or under this size is kept without
        // searching.
        if (baos.size() <= 512 * 1024) {
            byteArray = baos.toByteArray();
        } else {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, 0, baos);
            if (baos.size() < 512 * 1024) {
                int max = 100;
                int min = 0;
                int jump = 0;
                // Binary search over JPEG quality 0..100 for the largest output not above 512 KB;
                // it only runs when quality 0 already fits, otherwise the quality-0 bytes are kept
                // as they are.
                while (min < max) {
                    jump = (max + min)/2;
                    baos.reset();
                    image.compress(Bitmap.CompressFormat.JPEG, jump, baos);
                    if (baos.size() == 512*1024) {
                        break;
                    } else if (baos.size() > 512*1024) {
                        max = jump - 1;
                    } else {
                        min = jump + 1;
                    }
                }
                // When the search ends on max == jump - 1 the last trial overshot 512 KB, so the
                // image is re-encoded at min, the highest quality that was seen to fit; the
                // pre-decrement also changes jump, so jump is not reliable after this line.
                if (max == --jump) {
                    baos.reset();
                    image.compress(Bitmap.CompressFormat.JPEG, min, baos);
                }
                byteArray = baos.toByteArray();
            } else {
                byteArray = baos.toByteArray();
            }
        }
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
    }

    private float getImageRotation(String imagePath) throws IOException{

        ExifInterface exifInterface = new ExifInterface(imagePath);

        int value = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);

        switch (value) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    private void savePhotoToPhone(Bitmap photoBitmap, String path, String name) {
        File photoFile = new File(path, name);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(photoFile);
            // The EXIF user comment is written even when compress fails or the bitmap is null.
            if (photoBitmap != null && photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                fileOutputStream.flush();
            }
            ExifInterface exifInterface = new ExifInterface(photoFile.getAbsolutePath());
            exifInterface.setAttribute(ExifInterface.TAG_USER_COMMENT, encryptImageMessage);
            exifInterface.saveAttributes();
        } catch (FileNotFoundException e) {
            // A file that could not be written or tagged is deleted so no partial photo is left
            // behind.
            photoFile.delete();
            e.printStackTrace();
        } catch (IOException e) {
            photoFile.delete();
            e.printStackTrace();
        } finally {
            try {
                if (fileOutputStream != null) fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    //encrypt the image file
    private Bitmap encryptImage(Bitmap bitmap){
        int colorPixel = companyConfig.getConfigInt("com_compression_color_pixel");
        // A colorPixel of 0 turns the embedding off and returns the bitmap unchanged.
        if(colorPixel == 0) return bitmap;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Every 3 characters become one RGB colour; leftover 1 or 2 characters are dropped. Each
        // colour fills a colorPixel x colorPixel square along the top edge, left to right, so the
        // width needed is len * colorPixel; e.g. a 90-character message with colorPixel 4 needs 30
        // * 4 = 120 px.
        int len = encryptImageMessage.length() / 3;
        int[] encryptColors = new int[len];
        for (int i = 0; i < encryptImageMessage.length() / 3; i++) {
            encryptColors[i] = Color.rgb(encryptImageMessage.charAt(i*3), encryptImageMessage.charAt(i*3+1),encryptImageMessage.charAt(i*3+2));
        }

        // The mutable RGB_565 copy keeps only 5/6/5 bits per channel, so each drawn colour is
        // stored at reduced precision.
        Bitmap b = bitmap.copy(Bitmap.Config.RGB_565, true);

        int pixelStartSite = 0;
        for (int i = 0; i < len; i++) {
            for (int x = 0; x < colorPixel; x++) {
                for (int y = 0;y < colorPixel; y++) {
                    b.setPixel(pixelStartSite+x,y,encryptColors[i]);
                }
            }
            pixelStartSite += colorPixel;
        }
        return b;
    }

    private String getEncryptImageMessage(String lat, String lng) {
        JSONObject encryptMessage = new JSONObject();
        FormUtil.TaskForm taskForm = TaskForm.getTaskForm();
        try{
            encryptMessage.put("company", userInfo.getUserInfo("com_ename"));
            encryptMessage.put("taskId", taskForm.TaskId);
            encryptMessage.put("userId", userInfo.getUserInfo("user_id"));
            encryptMessage.put("lat", lat);
            encryptMessage.put("lng", lng);
            encryptMessage.put("timestamp", DateUtils.getTimestamp());
            encryptMessage.put("source", this.imgSource);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // NO_WRAP + URL_SAFE gives a single-line string whose characters are all ASCII, each below
        // 128, so every one fits a colour channel in encryptImage.
        return Base64.encodeToString(encryptMessage.toString().getBytes(),Base64.NO_WRAP + Base64.URL_SAFE);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    public class SavaPhoto extends AsyncTask<Object, Object, Boolean> {
        private SendMail mail;
        private DialogProgress dialogProgress;
        final List<CharSequence> openTaskTagList = new ArrayList<>();
        final StringBuffer sb = new StringBuffer("");
        private TaskTagDialogAdapter taskTagDialogAdapter;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog and mail sender are created on the UI thread before the background work
            // starts.
            dialogProgress = new DialogProgress(PhotoSelectActivity.this, 2);
            dialogProgress.setProgressMsg(getString(com.norvavo.salesking.R.string.Alert_Message_Loading));
            dialogProgress.setProgressShowing(true);

            mail = new SendMail(PhotoSelectActivity.this);
        }

    }

}
