/*
 * Manages where camera photos are saved and post-processes them once they are taken. Each
 * newTakePhoto method calls setDirPath with PATH_EXTERNAL, stores the directory and a generated
 * name in the static FILEPATH and FILENAME, and returns a file Uri. getTakePhotoUri and
 * getTakePhotoPath read those same statics, so they return the path from the most recent
 * newTakePhoto call. handleCameraCallbackPicture then decodes the picture, turns it upright using
 * its EXIF orientation, scales it so its longer side is PRESS_WIDTH, and writes it back over the
 * same file. The other helpers decode bitmaps with a fallback icon, empty app folders and resolve
 * Uris to files.
 */
package com.norvavo.salesking.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore.Images.Media;

import com.norvavo.salesking.application.SysApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class FileUtils {
    /**
     * Selectors accepted by setDirPath; a value matching none of them leaves FILEPATH as it was
     * before the call.
     */
    public static final int PATH_ANDROID = 100;
    public static final int PATH_DOWNLOAD = 200;
    public static final int PATH_EXTERNAL = 300;
    public static final int PATH_ROOT = 400;
    private static final String TAG = "FileUtils";
    /**
     * Shared state for the photo flow: FILEPATH is the base directory, and FILENAME is relative to
     * it and may contain sub-folders.
     */
    private static String FILENAME = null;
    private static String FILEPATH = null;
    // File Constants
    private static String DIRNAME = File.separator + "Salesking" + File.separator;
    /**
     * JPEG quality passed to Bitmap.compress on its 0–100 scale; 100 is the highest quality.
     */
    private static int PRESS_DEFAULT = 100; // 100 原圖
    /**
     * Target size in pixels for the longer side of a saved photo, passed to scaleDown.
     */
    private static int PRESS_WIDTH = 1280;
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());

    /**
     * 設定檔案儲存路徑
     *
     * @param context
     * @param intType
     */
    public static void setDirPath(Context context, int intType) {
        // Picks the base directory, then creates it below so that callers can write into it
        // straight away.
        switch (intType) {
            // 檔案儲存在資料區
            case PATH_ANDROID:
                FILEPATH = Environment.getDataDirectory().getPath() + DIRNAME;
                break;
            case PATH_DOWNLOAD:
                FILEPATH = Environment.getDownloadCacheDirectory().getPath() + DIRNAME;
                break;
            case PATH_EXTERNAL:
                // 相片儲存路徑(DCIM)
                FILEPATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + DIRNAME;
                break;
            case PATH_ROOT:
                FILEPATH = Environment.getRootDirectory().getPath() + DIRNAME;
                break;
        }
        // 確認主資料夾是否建立
        makeRootDirectory(FILEPATH);
    }

    /**
     * 將取出的檔案名稱與路徑組成完整檔名
     *
     * @param filepath
     * @param file
     * @return
     */
    public static String getFilePathToString(String filepath, String file) {
        // The directory is created before the path is built, and file is appended directly, so
        // filepath must end with a separator: "/a/b/" + "x.jpg" gives "/a/b/x.jpg".
        String temp = null;
        makeRootDirectory(filepath);

        try {
            String dirfilepath = filepath + file;
            return temp = dirfilepath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * 建立目錄
     *
     * @param dirPath
     */
    public static void makeRootDirectory(String dirPath) {
        // mkdirs also creates missing parent folders; a false result is ignored, and exceptions
        // are only logged.
        try {
            File file = new File(dirPath);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            DebugUtil.c(e);
        }
    }

    /**
     * 取出圖片
     *
     * @param mContext
     * @param imagePath
     * @return
     */
    public static Bitmap getBitmapFormPath(Context mContext, String imagePath) {
        // A null path or a missing file both give the system ic_delete icon as a placeholder
        // instead of returning null.
        DebugUtil.d(TAG, "讀取圖片：" + imagePath);
        Bitmap mBitmap = null;
        if (imagePath == null) {
            Resources res = mContext.getResources();
            mBitmap = BitmapFactory.decodeResource(res, android.R.drawable.ic_delete);
            return mBitmap;
        } else {
            File file = new File(imagePath);
            if (file.exists()) {
                mBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                return mBitmap;
            } else {
                Resources res = mContext.getResources();
                mBitmap = BitmapFactory.decodeResource(res, android.R.drawable.ic_delete);
                return mBitmap;
            }
        }

    }

    /**
     * 重新拍照限制路徑及檔名
     *
     * @param context
     * @param fileName
     * @return
     */
    public static Uri newTakePhotoLimitForUri(Context context, String fileName, String fileName2) {
        setDirPath(context, PATH_EXTERNAL);
        // FILENAME keeps the sub-folders, e.g. "A", "B" gives "A/B/IMG_<date>.jpg", and the folder
        // is created before the Uri is returned so that the camera can write into it.
        FILENAME = fileName + File.separator + fileName2 + File.separator + getFileName();
        makeRootDirectory(FILEPATH + fileName + File.separator + fileName2);

        DebugUtil.d(TAG, "檔案儲存路徑URI:" + FILEPATH + FILENAME);
        // The saved path includes the sub-folders, and FILENAME holds them too, so getTakePhotoUri
        // and getTakePhotoPath return FILEPATH+FILENAME with fileName/fileName2.
        return Uri.fromFile(new File(FILEPATH, FILENAME));
    }

    /**
     * 重新拍照限制路徑及檔名
     *
     * @param context
     * @param fileName
     * @return
     */
    public static Uri newTakePhotoLimitForUri(Context context, String fileName, String fileName2, String fileName3) {
        // Same as the two-level version, with three sub-folder levels under FILEPATH.
        setDirPath(context, PATH_EXTERNAL);
        FILENAME = fileName + File.separator + fileName2 + File.separator + fileName3 + File.separator + getFileName();
        makeRootDirectory(FILEPATH + fileName + File.separator + fileName2 + File.separator + fileName3);

        DebugUtil.d(TAG, "檔案儲存路徑URI:" + FILEPATH + FILENAME);
        return Uri.fromFile(new File(FILEPATH, FILENAME));
    }

    /**
     * 重新拍照限制路徑及檔名
     *
     * @param context
     * @param fileName
     * @return
     */
    public static Uri newTakePhotoLimitForUri(Context context, String fileName, String fileName2, String fileName3, String fileName4) {
        // Same pattern with four sub-folder levels.
        setDirPath(context, PATH_EXTERNAL);
        FILENAME = fileName + File.separator + fileName2 + File.separator + fileName3 + File.separator + fileName4 + File.separator + getFileName();
        makeRootDirectory(FILEPATH + fileName + File.separator + fileName2 + File.separator + fileName3 + File.separator + fileName4);

        DebugUtil.d(TAG, "檔案儲存路徑URI:" + FILEPATH + FILENAME);
        return Uri.fromFile(new File(FILEPATH, FILENAME));
    }

    /**
     * 建立拍照路徑及檔名
     *
     * @param context
     * @return
     */
    public static Uri newTakePhotoUri(Context context) {
        // The photo goes directly into FILEPATH with no sub-folder.
        setDirPath(context, PATH_EXTERNAL);
        FILENAME = getFileName();
        DebugUtil.d(TAG, "檔案儲存路徑URI:" + FILEPATH + FILENAME);
        return Uri.fromFile(new File(FILEPATH, FILENAME));
    }

    /**
     * 獲取相機拍照結果
     *
     * @return
     */
    public static Uri getTakePhotoUri() {
        // Rebuilds the Uri from the statics, so it reflects the most recent newTakePhoto call.
        DebugUtil.d(TAG, "檔案儲存路徑URI:" + FILEPATH + FILENAME);
        return Uri.fromFile(new File(FILEPATH, FILENAME));
    }

    /**
     * 獲取相機拍照路徑
     *
     * @return
     */
    public static String getTakePhotoPath() {
        // Plain concatenation gives the correct path because FILEPATH always ends with a
        // separator.
        return FILEPATH + FILENAME;
    }

    /**
     * 取得儲存檔名
     *
     * @return
     */
    public static String getFileName() {
        StringBuilder sb = new StringBuilder();
        sb.append("IMG").append("_").append(DateUtils.getFileDate()).append(".jpg");
        return sb.toString();
    }

    /**
     * 處理相機拍照回傳結果
     */
    public static String handleCameraCallbackPicture(Context mContext, Uri uri) {
        String filepath = uri == null ? null : uri.getPath(); // Get the path of temp Image file
        try {
            ContentResolver cr = mContext.getContentResolver();
            if (uri == null) {
                return null;
            }
            // Decodes the whole image at full size through the ContentResolver; a null result
            // means the data could not be decoded, and no file is written.
            Bitmap mBitmap = BitmapFactory.decodeStream(cr.openInputStream(uri));
            if (mBitmap == null) {
                return null;
            }
            // Bitmap 轉旋轉角度
            Matrix matrix = new Matrix();
            float rotation = 0;
            // EXIF is read from the file before it is overwritten. Bitmap.compress writes no EXIF
            // data, so the pixels themselves must be rotated to keep the saved image upright.
            rotation = getImageRotation(filepath);
            DebugUtil.d("rotate = " + rotation);
            // With rotation 0 the original bitmap is used as it is, with no copy made.
            if (rotation > 0) {
                matrix.setRotate(rotation);
                mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, false);
            }
            // 印出相片資訊
            printBitmapInfo(mBitmap);

            // 壓縮圖片儲存
            Bitmap newBitmap = scaleDown(mBitmap, PRESS_WIDTH, true);
            // Write the loaded image into the temp image file
            DebugUtil.d(TAG, "檔案儲存路徑:" + filepath);
            printBitmapInfo(newBitmap);
            // Overwrites the original file in place with the scaled JPEG.
            File file = new File(filepath);
            FileOutputStream fos = new FileOutputStream(file);
            newBitmap.compress(Bitmap.CompressFormat.JPEG, PRESS_DEFAULT, fos);
            fos.flush();
            fos.close();
            // newBitmap is recycled once it is written and must not be used after this point.
            newBitmap.recycle();
            System.gc();
        } catch (FileNotFoundException e) {
            DebugUtil.c(e);
        } catch (IOException e) {
            DebugUtil.c(e);
        }
        System.gc();
        // Returns null only for a null Uri or an undecodable image; after a caught IOException it
        // still returns the path.
        return filepath;
    }

    /**
     * 取得ExifInterface 旋轉角度
     *
     * @param imagePath
     * @return 迴轉角度
     * @throws IOException
     */
    private static float getImageRotation(String imagePath) throws IOException {
        DebugUtil.d("照片路徑 = " + imagePath);
        ExifInterface exifInterface = null;
        float rotation = 0;
        int orientation = 1;
        // An IOException here propagates to handleCameraCallbackPicture, whose catch block skips
        // the rotation and the write.
        exifInterface = new ExifInterface(imagePath);
        orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
        exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 1);
        exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 1);
        DebugUtil.d("orientation = " + orientation);

        // Only the three pure rotations are mapped; normal, mirrored and transposed orientations
        // all give 0.
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
            rotation = 90;
        else if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
            rotation = 180;
        else if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
            rotation = 270;
        return rotation;
    }

    /**
     * 印出相片長/寬
     *
     * @param bitmap
     */
    private static void printBitmapInfo(Bitmap bitmap) {
        DebugUtil.d(TAG, "相片資訊：" + bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    /**
     * 壓縮圖片大小
     *
     * @param realImage   原圖
     * @param maxImageWdith 壓縮後最大寬度
     * @return 重新計算圖片寬/高
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageWdith, boolean filter) {
        // 依原寬高計算縮放比例
        float ratio = Math.min(
                (float) maxImageWdith / realImage.getWidth(),
                (float) maxImageWdith / realImage.getHeight());
        // The ratio fits the longer side to the maximum: 4000x3000 with 1280 gives min(0.32,
        // 0.427) = 0.32, so 1280x960. An 800x600 image gives ratio 1.6, also 1280x960, so small
        // images are enlarged.
        int w = Math.round(ratio * realImage.getWidth());
        int h = Math.round(ratio * realImage.getHeight());
        Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, w, h, filter);

        return newBitmap;

    }

    /**
     * 清除app內部檔案(除採集的資料庫)
     */
    public static void delAppFile(Context mContext) {
        // deletePicItem removes only direct children, and File.delete fails on a folder that is
        // not empty. Sub-folders are therefore emptied first: signImage before album, and cover
        // before book.
        deletePicItem(mContext.getFilesDir().getAbsolutePath() + File.separator + "logo");
        deletePicItem(mContext.getFilesDir().getAbsolutePath() + File.separator + "album/signImage");// 移除相片錄簽名
        deletePicItem(mContext.getFilesDir().getAbsolutePath() + File.separator + "album");// 移除相片錄題庫跟相片
        deletePicItem(SysApplication.getAppContext().getExternalFilesDir(null) + "/Salesking/book/cover");// 移除課程預覽封面
        deletePicItem(SysApplication.getAppContext().getExternalFilesDir(null) + "/Salesking/book");// 移除批次下載、課程封面
        deletePicItem(SysApplication.getAppContext().getExternalFilesDir(null) + "/Salesking/file");// 移除上傳檔案
        deletePicItem(mContext.getFilesDir().getAbsolutePath() + File.separator + "SaleskingRec");// 移除錄音
    }

    /**
     * 清除內部檔
     *
     * @param path
     */
    private static void deletePicItem(String path) {
        File f = new File(path);
        // listFiles returns null when the path does not exist or is not a directory, so that path
        // is skipped.
        File[] files = f.listFiles();
        if (files == null) {
            return;
        }
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            if (file.exists() && file != null) {
                file.delete();
            }
        }
    }

    /**
     * 取得 Uri為 file:// 形式時,從Mediastore內尋找uri 轉換成file
     *
     * @param uri
     * @param ctx
     * @return
     */
    @SuppressWarnings("deprecation")
    public static File getFileByUri(Uri uri, Context ctx) {
        if ("file".equals(uri.getScheme())) {
            // 如果是file类型的Uri，直接解析文件路径
            String path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = ctx.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(Media.DATA)  //DATA是MediaStore的常量，值为 _data
                        .append("=")
                        .append("?")
                        .append(")");
                //这里query的第二个参数，是一个string array，表示
                // 我们想要返回的是哪几个字段
                Cursor cur = cr.query(Media.EXTERNAL_CONTENT_URI,
                        new String[]{Media._ID, Media.DATA},
                        buff.toString(), new String[]{path}, null);
                int index = 0;
                int dataIdx = 0;
                // Every matching row overwrites index and path, so the last row wins.
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    // 从对应的字段中读出想要的数据
                    index = cur.getInt(cur.getColumnIndex(Media._ID));
                    dataIdx = cur.getColumnIndex(Media.DATA);
                    path = cur.getString(dataIdx);
                }
                cur.close();
                // index stays 0 when no row matched; the built content Uri is only logged.
                if (index != 0) {
                    //path for temp photo file.
                    Uri u = Uri.parse("content://media/external/images/media/" + index);
                    DebugUtil.d("temp uri is :" + u);
                }
            }
            if (path != null) {
                return new File(path);
            }
            // 如果是content类型的Uri，使用ContentResolver解析
        } else if ("content".equals(uri.getScheme())) {
            // 指定要返回的字段
            String[] proj = {Media.DATA};
            // 使用ContentResolver
            Cursor cursor = ctx.getContentResolver().query(uri, proj, null, null, null);
            // Uses the first row's DATA column; getColumnIndexOrThrow throws
            // IllegalArgumentException if that column is absent.
            if (cursor.moveToFirst()) {
                // 从指定的字段中读取数据
                String path = cursor.getString(cursor.getColumnIndexOrThrow(Media.DATA));
                cursor.close();
                return new File(path);
            }
            cursor.close();
        }

        // Reached for any other scheme, for a content Uri with no rows, or for a null path.
        return null;
    }

}
