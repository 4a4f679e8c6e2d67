/*
 * Lets the user pick gallery images or open the camera, then saves the chosen images in the
 * background and records them against the calling screen's task, order, survey, product or
 * dispatch. Gallery folders arrive in onImagesLoaded, taps update the shared ImagePicker
 * selection, and the select-count bar starts SavaPhoto, which branches on the task form's
 * take_photo value. Each save routine reads the source EXIF, sets the shared encryptImageMessage
 * through getEncryptImageMessage, and only then runs getimage and savePhotoToPhone. Both read that
 * field, so this order must hold. Results are written as JPEGs under the app's album folder, and
 * the routines store either LitePal rows or JSON arrays kept in Dispatch preferences.
 */
package com.norvavo.salesking.activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.lzy.imagepicker.ImageDataSource;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.adapter.ImageFolderAdapter;
import com.lzy.imagepicker.adapter.ImageGridAdapter;
import com.lzy.imagepicker.bean.ImageFolder;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageCropActivity;
import com.lzy.imagepicker.ui.ImagePreviewActivity;
import com.lzy.imagepicker.view.FolderPopUpWindow;
import com.lzy.imagepicker.view.SystemBarTintManager;
import com.norvavo.salesking.R;
import com.norvavo.salesking.config.ColorCfg;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.DeviceInfo;
import com.norvavo.salesking.sharedpreferences.TimeWork;
import com.norvavo.salesking.sharedpreferences.UploadInfo;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.FormUtil;
import com.norvavo.salesking.utils.GlideImageLoader;
import com.norvavo.salesking.widegts.CustomButton;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.KeyEvent;
import android.widget.ListView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.util.Base64Utils;
import com.norvavo.salesking.adapter.TaskTagDialogAdapter;
import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.database.SQLActions;
import com.norvavo.salesking.database.dao.DAOFactory;
import com.norvavo.salesking.database.table.appointment_survey_answer_image_CP;
import com.norvavo.salesking.database.table.geofence_manager;
import com.norvavo.salesking.database.table.product_info_collect_img;
import com.norvavo.salesking.database.table.product_order_img;
import com.norvavo.salesking.database.table.survey_answer_image_CP;
import com.norvavo.salesking.database.table.task;
import com.norvavo.salesking.database.table.task_img;
import com.norvavo.salesking.database.table.task_process_detail;
import com.norvavo.salesking.dialog.DialogProgress;
import com.norvavo.salesking.pojo.TaskTagDialogItem;
import com.norvavo.salesking.sendmail.SendMail;
import com.norvavo.salesking.service.GeofenceSetupJobIntentService;
import com.norvavo.salesking.sharedpreferences.Dispatch;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.CameraUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.FileUtils;
import com.norvavo.salesking.utils.GPSTracker;
import com.norvavo.salesking.utils.GPSUtils;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.utils.PhotoSelectUtils;
import com.norvavo.salesking.utils.WorkUtils;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * Receives three library callbacks: folder lists from ImageDataSource go to onImagesLoaded, grid
 * taps go to onImageItemClick, and selection changes from the ImagePicker singleton go to
 * onImageSelected.
 */
public class PhotoSelectActivity extends InitActivity implements ImageDataSource.OnImagesLoadedListener,
        ImageGridAdapter.OnImageItemClickListener, ImagePicker.OnImageSelectedListener {

    /**
     * Request codes matched in onRequestPermissionsResult. The storage code reloads the gallery
     * and the camera code opens capture, so the two values must stay distinct.
     */
    public static final int REQUEST_PERMISSION_STORAGE = 0x01;
    public static final int REQUEST_PERMISSION_CAMERA = 0x02;

    /**
     * The view fields below are filled by ButterKnife.bind in onCreate and stay null until then.
     */
    @BindView(R.id.llTopLayout)
    LinearLayout llTopLayout;
    @BindView(R.id.btnDir)
    Button btnDir;
    @BindView(R.id.gvPhotoView)
    GridView gvPhotoView;
    @BindView(R.id.tvPhotoCount)
    TextView tvPhotoCount;
    @BindView(R.id.llSelectCount)
    LinearLayout llSelectCount;
    @BindView(R.id.ivCamera)
    ImageView ivCamera;
    @BindView(R.id.btnSelectPhoto)
    CustomButton btnSelectPhoto;
    @BindView(R.id.rlMainPhotoLayout)
    RelativeLayout rlMainPhotoLayout;

    /**
     * The process-wide ImagePicker singleton. Its selected-image list is the only input to every
     * save routine in SavaPhoto and to dispatch_machine_new_img.
     */
    private ImagePicker imagePicker;
    private FolderPopUpWindow mFolderPopupWindow;  //ImageSet 的PopupWindow
    /**
     * Null until the first onImagesLoaded callback. The folder button does nothing while it is
     * null.
     */
    private List<ImageFolder> mImageFolders;   //所有的圖片文件夾
    private ImageGridAdapter mImageGridAdapter;  //圖片九宮格展示
    private ImageFolderAdapter mImageFolderAdapter;  //圖片文件夾的適配器

    private boolean isOrigin = false;  //是否選中原圖
    private String albumPath;   //application 的路徑
    /**
     * Built in onCreate from photo_type and the ids. It is passed to ImageDataSource only when
     * isPhotoLimitSwitch is on. It stays null when photo_type is null or the dispatch image type
     * matches none of the known values.
     */
    private String salesKingPath;

    private DeviceInfo deviceInfo;
    private TimeWork timeWork;
    private UserInfo userInfo;
    /**
     * Survey ids from int extras that default to 0. They are also sent on as strings to the camera
     * activity.
     */
    private int surv_ans_id = 0;
    private int surv_q_opts_id = 0;
    /**
     * Replaced in onCreate by getStringExtra, so each of these ids becomes null when the caller
     * leaves that extra out.
     */
    private String task_id = "0";
    private String dispatch_id = "0";
    private String task_process_detail_id = "0";

    private String photo_type;
    /**
     * Starts as "1", and either camera button sets it to "0". The save routines overwrite it with
     * the "source" value they decode from an image's UserComment, and getEncryptImageMessage
     * embeds it. Because it is a field, a value read from one image carries over to the next image
     * when that image has no such comment.
     */
    private String imgSource = "1";
    /**
     * Set from com_photo_quality_compression_switch. When off, resizeImage keeps the original
     * dimensions, and businesscard_img saves images only in that state.
     */
    private boolean isPhotoQualityCompressionSwitch = true;
    /**
     * Set from com_photo_limited_switch. When on, the gallery is limited to salesKingPath and the
     * camera buttons forward the photo type and ids.
     */
    private boolean isPhotoLimitSwitch = false;
    /**
     * Created at the end of onCreate. SavaPhoto and getEncryptImageMessage read take_photo, TaskId
     * and the other ids through its getTaskForm().
     */
    private FormUtil TaskForm;
    /**
     * task_img uses this geofence type both to look up and to create the geofence row for the
     * task.
     */
    private String geofenceType = "leave";
    /**
     * Base64 text of the JSON built by getEncryptImageMessage. encryptImage and savePhotoToPhone
     * read it, so it must be set before getimage runs whenever com_compression_color_pixel is
     * non-zero, because encryptImage takes its length.
     */
    private String encryptImageMessage;

    public static final String ProductInfoCollectId = "product_info_collect_id";    // 產品收集表

    public static final String DISPATCH_ID = "dispatch_id";
    public static final String TakePhoto = "take_photo";
    private UploadInfo uploadInfo;
    private CompanyConfig companyConfig;
    // 選取照片數量
    public static final String Limit = "limit";

    /**
     * Intent key for the dispatch image kind. The five value constants below are matched against
     * it in onCreate and the camera buttons, and SavaPhoto compares against the same text as
     * literals.
     */
    public static final String DISTAPCH_IMG_TYPE = "DISTAPCH_IMG_TYPE";
    public static final String COMPONENT_USE_OLD_IMG = "component_use_old_img";
    public static final String COMPONENT_USE_NEW_IMG = "component_use_new_img";
    public static final String COMPONENT_VIEW_INDEX = "component_view_index";
    public static final String MACHINE_OLD_IMG = "machine_old_img";
    public static final String MACHINE_NEW_IMG = "machine_new_img";
    public static final String ENVIRONMENT_IMG = "environment_img";

    protected SystemBarTintManager tintManager;
    /**
     * Lets onImagesLoaded fill the grid and folder adapter only once. It clears only after a
     * non-empty folder list arrives.
     */
    private boolean isFirstLoad = true;

    /**
     * Overwritten in onCreate by getStringExtra, so it is null rather than "" when the extra is
     * missing. The dispatch branches call equals on it.
     */
    private String distapchImgType = "";
    private String componentViewIndex = "";

    /**
     * Sets or clears only the translucent-status bit in the window flags with a mask, so every
     * other flag is left unchanged.
     */
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Order matters here: views are bound first, extras are read, the picker is reset, the
     * adapters exist before the gallery load calls back, and the count label is initialised
     * through onImageSelected. TaskForm is created last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoselect);
        ButterKnife.bind(this);

        // 透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        tintManager = new SystemBarTintManager(PhotoSelectActivity.this);
        tintManager.setStatusBarTintEnabled(false);
        tintManager.setStatusBarTintResource(R.color.status_bar);

        deviceInfo = new DeviceInfo(PhotoSelectActivity.this);
        userInfo = new UserInfo(PhotoSelectActivity.this);
        companyStyle = new CompanyStyle(PhotoSelectActivity.this);
        companyConfig = new CompanyConfig(PhotoSelectActivity.this);
        uploadInfo = new UploadInfo(PhotoSelectActivity.this);

        // The select limit defaults to 1 when the caller gives no Limit extra, which makes the
        // picker single-select.
        Intent intent = this.getIntent();
        // 選取最大張數
        int limit = intent.getIntExtra(Limit, 1);
        surv_ans_id = intent.getIntExtra("surv_ans_id", 0);
        surv_q_opts_id = intent.getIntExtra("surv_q_opts_id", 0);

        // These string ids are concatenated into salesKingPath and passed on unchanged, so a
        // missing extra turns into the text "null" in the path.
        task_id = intent.getStringExtra("task_id");
        task_process_detail_id = intent.getStringExtra("task_process_detail_id");
        // The task id goes into the shared task form only when the caller supplied it, and
        // getEncryptImageMessage later reads it from there as TaskId.
        if (task_id != null) {
            FormUtil.setTaskForm("task_id", task_id);
        }
        dispatch_id = intent.getStringExtra("dispatch_id");
        photo_type = intent.getStringExtra("PHOTO_TYPE");

        //初始化控件
        setImagePicker(limit);

        // Both adapters start with no data and are filled in onImagesLoaded.
        mImageGridAdapter = new ImageGridAdapter(PhotoSelectActivity.this, null);
        mImageFolderAdapter = new ImageFolderAdapter(this, null);

        // The album directory itself is created lazily by FileUtils.makeRootDirectory inside each
        // save loop.
        albumPath = getFilesDir().getAbsolutePath() + File.separator + "album";

        isPhotoLimitSwitch = companyConfig.getConfigInt("com_photo_limited_switch") == 1 ? true : false;
        distapchImgType = intent.getStringExtra(PhotoSelectActivity.DISTAPCH_IMG_TYPE);
        componentViewIndex = intent.getStringExtra(PhotoSelectActivity.COMPONENT_VIEW_INDEX);

        // Chooses the DCIM folder for this photo type. For example, PHOTO_TYPE_TASK with task_id
        // "12" and task_process_detail_id "34" gives DCIM/Salesking/PHOTO_TYPE_TASK/12/34/.
        if (photo_type != null) {
            switch (photo_type) {
                case "PHOTO_TYPE_TASK":
                    salesKingPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + File.separator + "Salesking" + File.separator + photo_type + File.separator + task_id + File.separator + task_process_detail_id + File.separator;
                    break;

                case "PHOTO_TYPE_DISPATCH":
                    // Dispatch callers must supply DISTAPCH_IMG_TYPE, because equals is called on
                    // it directly. Environment and machine images share the layout
                    // dispatch_id/type/.
                    if (distapchImgType.equals(ENVIRONMENT_IMG)) {
                        salesKingPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + File.separator + "Salesking" + File.separator + photo_type + File.separator + dispatch_id + File.separator + distapchImgType + File.separator;
                    } else if (distapchImgType.equals(COMPONENT_USE_OLD_IMG) || distapchImgType.equals(COMPONENT_USE_NEW_IMG)) {
                        // Component images add componentViewIndex as a folder level, so old and
                        // new component photos are kept apart for each component view.
                        salesKingPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + File.separator + "Salesking" + File.separator + photo_type + File.separator + dispatch_id + File.separator + componentViewIndex + File.separator + distapchImgType + File.separator;
                    } else if (distapchImgType.equals(MACHINE_OLD_IMG) || distapchImgType.equals(MACHINE_NEW_IMG)) {
                        salesKingPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + File.separator + "Salesking" + File.separator + photo_type + File.separator + dispatch_id + File.separator + distapchImgType + File.separator;
                    }
                    break;

                case "PHOTO_TYPE_SURVEY":
                    // Survey photos are grouped by task, answer and option id. For example, task
                    // "7" with answer 3 and option 9 gives .../PHOTO_TYPE_SURVEY/7/3/9/.
                    salesKingPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + File.separator + "Salesking" + File.separator + photo_type + File.separator + task_id + File.separator + surv_ans_id + File.separator + surv_q_opts_id + File.separator;
                    break;

                case "PHOTO_TYPE_APPOINTMENT_SURVEY":
                    salesKingPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + File.separator + "Salesking" + File.separator + photo_type + File.separator + dispatch_id + File.separator + surv_ans_id + File.separator + surv_q_opts_id + File.separator;
                    break;

                default:
                    salesKingPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + File.separator + "Salesking" + File.separator + photo_type + File.separator + task_id + File.separator;
                    break;
            }
        }


        // The compression switch must be read before any save runs, because resizeImage and
        // businesscard_img depend on it. The gallery load that follows is limited to salesKingPath
        // only when the limit switch is on, and its folders come back through onImagesLoaded.
        isPhotoQualityCompressionSwitch = companyConfig.getConfigInt("com_photo_quality_compression_switch") == 1 ? true : false;
        // 打開圖庫
        new ImageDataSource(this, isPhotoLimitSwitch ? salesKingPath : null, this);

        // When the activity is recreated and the grid is still empty, it is refilled from the
        // "images" list in the saved state.
        if (mImageGridAdapter != null) {
            DebugUtil.d(PhotoSelectActivity.class.getName(), "onCreate == " + mImageGridAdapter.getCount());
            if (mImageGridAdapter.getCount() == 0) {
                if (savedInstanceState != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ArrayList<ImageItem> list = (ArrayList<ImageItem>) savedInstanceState.getSerializable("images");
                            mImageGridAdapter.refreshData(list);
                            mImageGridAdapter.setOnImageItemClickListener(PhotoSelectActivity.this);
                            gvPhotoView.setAdapter(mImageGridAdapter);
                        }
                    });
                }
            }
        }

        // Default button styling. changeComStyle at the end of onCreate replaces the colours with
        // the company style.
        btnSelectPhoto.setFillet(true);
        btnSelectPhoto.setRadius(20);
        btnSelectPhoto.setBackColor(getResources().getColor(ColorCfg.BUTTON_BACKGROUND1));
        btnSelectPhoto.setBackColorSelected(getResources().getColor(ColorCfg.BUTTON_BACKGROUND1));

        // Called with no item only to set the count label to the current selection size and to
        // enable or disable it.
        onImageSelected(0, null, false);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // SavaPhoto and getEncryptImageMessage call TaskForm.getTaskForm(), so this must exist
        // before the user can start a save.
        TaskForm = new FormUtil(PhotoSelectActivity.this);
        changeComStyle();
    }

    /**
     * 初始化ImagePicker
     */
    private void setImagePicker(int limit) {
        // The singleton keeps state between screens. clear() drops the previous screen's selection
        // before this one's listener and limit are set.
        imagePicker = ImagePicker.getInstance();
        // Registering this activity routes every add or remove in the picker to onImageSelected,
        // which keeps the count label in sync.
        imagePicker.clear();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.addOnImageSelectedListener(this);
        // With no camera tile, grid positions equal folder indices, so onImageItemClick subtracts
        // nothing.
        imagePicker.setShowCamera(false);   //是否显示拍照按钮
        imagePicker.setCrop(false);        //允许裁剪（单选才有效）
        imagePicker.setSelectLimit(limit);    //选中数量限制
    }

    /**
     * 相機兼容模式
     */
    @OnClick({R.id.btnPreviewPhoto2, R.id.tvPhotoPreview2})
    public void previewPhotoCompatible(View v) {
        // Marks the coming capture as camera-sourced. onActivityResult embeds this value in the
        // UserComment it writes.
        imgSource = "0";

        // Opens the in-app camera with the same request code as the other camera path, so one
        // branch of onActivityResult handles both.
        Intent intent = new Intent(PhotoSelectActivity.this, PhotoCameraXActivity.class);
        if (isPhotoLimitSwitch) {
            // Extras are added only under the limit switch, and they mirror the folder layout
            // chosen in onCreate. photo_type must be non-null here, since a switch on a null
            // String throws.
            switch (photo_type) {
                case "PHOTO_TYPE_TASK":
                    intent.putExtra("PHOTO_TYPE", photo_type);
                    intent.putExtra("task_id", task_id);
                    intent.putExtra("task_process_detail_id", task_process_detail_id);
                    break;

                case "PHOTO_TYPE_DISPATCH":
                    intent.putExtra("PHOTO_TYPE", photo_type);
                    intent.putExtra("dispatch_id", dispatch_id);
                    intent.putExtra("DISTAPCH_IMG_TYPE", distapchImgType);
                    if (distapchImgType.equals(COMPONENT_USE_OLD_IMG) || distapchImgType.equals(COMPONENT_USE_NEW_IMG)) {
                        intent.putExtra("component_view_index", componentViewIndex);
                    }
                    break;

                case "PHOTO_TYPE_SURVEY":
                    intent.putExtra("PHOTO_TYPE", photo_type);
                    intent.putExtra("task_id", task_id);
                    intent.putExtra("surv_ans_id", String.valueOf(surv_ans_id));
                    intent.putExtra("surv_q_opts_id", String.valueOf(surv_q_opts_id));
                    break;

                case "PHOTO_TYPE_APPOINTMENT_SURVEY":
                    intent.putExtra("PHOTO_TYPE", photo_type);
                    intent.putExtra("dispatch_id", dispatch_id);
                    intent.putExtra("surv_ans_id", String.valueOf(surv_ans_id));
                    intent.putExtra("surv_q_opts_id", String.valueOf(surv_q_opts_id));
                    break;

                default:
                    intent.putExtra("PHOTO_TYPE", photo_type);
                    intent.putExtra("task_id", task_id);
                    break;
            }
        }

        // The result arrives in onActivityResult, which tags the captured file and closes this
        // screen.
        this.startActivityForResult(intent, ImagePicker.REQUEST_CODE_TAKE);
    }

    /**
     * 相機原廠模式
     */
    @OnClick({R.id.tvPhotoPreview, R.id.btnPreviewPhoto})
    public void previewPhotoOriginal(View v) {
        // Same source marker as the compatible camera path, so both capture routes are recorded as
        // camera photos.
        imgSource = "0";

        // A bare Intent carrying only the extras, which CAMERA.open receives along with the shared
        // request code.
        Intent intent = new Intent();
        if (isPhotoLimitSwitch) {
            switch (photo_type) {
                case "PHOTO_TYPE_TASK":
                    intent.putExtra("PHOTO_TYPE", photo_type);
                    intent.putExtra("task_id", task_id);
                    intent.putExtra("task_process_detail_id", task_process_detail_id);
                    break;

                case "PHOTO_TYPE_DISPATCH":
                    intent.putExtra("PHOTO_TYPE", photo_type);
                    intent.putExtra("dispatch_id", dispatch_id);
                    intent.putExtra("DISTAPCH_IMG_TYPE", distapchImgType);
                    if (distapchImgType.equals(COMPONENT_USE_OLD_IMG) || distapchImgType.equals(COMPONENT_USE_NEW_IMG)) {
                        intent.putExtra("component_view_index", componentViewIndex);
                    }
                    break;

                case "PHOTO_TYPE_SURVEY":
                    intent.putExtra("PHOTO_TYPE", photo_type);
                    intent.putExtra("task_id", task_id);
                    intent.putExtra("surv_ans_id", String.valueOf(surv_ans_id));
                    intent.putExtra("surv_q_opts_id", String.valueOf(surv_q_opts_id));
                    break;

                case "PHOTO_TYPE_APPOINTMENT_SURVEY":
                    intent.putExtra("PHOTO_TYPE", photo_type);
                    intent.putExtra("dispatch_id", dispatch_id);
                    intent.putExtra("surv_ans_id", String.valueOf(surv_ans_id));
                    intent.putExtra("surv_q_opts_id", String.valueOf(surv_q_opts_id));
                    break;

                default:
                    intent.putExtra("PHOTO_TYPE", photo_type);
                    intent.putExtra("task_id", task_id);
                    break;
            }
        }

        CAMERA.open(PhotoSelectActivity.this, intent, ImagePicker.REQUEST_CODE_TAKE);
    }

    /**
     * 預覽圖片
     */
    @OnClick({R.id.llSelectCount, R.id.btnDir})
    public void previewPhoto(View v) {
        // One handler for the folder button and the selected-count bar, told apart by view id.
        switch (v.getId()) {
            case R.id.btnDir:   //底部撑开文件夹
                //点击文件夹按钮
                if (mImageFolders == null) {
                    // Folders are not loaded yet, so there is nothing to list.
                    return;
                } else {
                    //刷新文件夹
                    createPopupFolderList();
                    // A new popup is built on every click and then given the current folder list,
                    // so the toggle below acts on a fresh window each time.
                    mImageFolderAdapter.refreshData(mImageFolders);
                    if (mFolderPopupWindow.isShowing()) {
                        mFolderPopupWindow.dismiss();
                    } else {
                        mFolderPopupWindow.showAtLocation(llTopLayout, Gravity.NO_GRAVITY, 0, 0);
                        //默認選擇當前選中的
                        int index = mImageFolderAdapter.getSelectIndex();
                        // Moves the scroll target one row above the selected folder, and index 0
                        // stays 0. For example, selected index 3 scrolls to row 2.
                        index = index == 0 ? index : index - 1;
                        mFolderPopupWindow.setSelection(index);
                    }
                }
                break;

            case R.id.llSelectCount:
                // Saving starts only when at least one image is selected.
                if (imagePicker.getSelectImageCount() == 0) { // 無圖片選取
                    return;
                }
                SavaPhoto saveUploadPhotoFormList = new SavaPhoto();
                // Each click builds a new cached thread pool, so doInBackground runs on a fresh
                // thread with no Looper. SavaPhoto relies on this when it calls Looper.prepare.
                saveUploadPhotoFormList.executeOnExecutor(Executors.newCachedThreadPool());
                break;
        }
    }

    /**
     * 創建穩當的popupwindow
     */
    private void createPopupFolderList() {
        // The popup is bound to the shared folder adapter, so a selection made in it stays for the
        // next click.
        mFolderPopupWindow = new FolderPopUpWindow(this, mImageFolderAdapter);
        mFolderPopupWindow.setOnItemClickListener(new FolderPopUpWindow.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The adapter's and the picker's folder positions are kept equal. The grid is then
                // reloaded with that folder's images and the button shows its name.
                mImageFolderAdapter.setSelectIndex(position);
                imagePicker.setCurrentImageFolderPosition(position);
                mFolderPopupWindow.dismiss();
                ImageFolder imageFolder = (ImageFolder) adapterView.getAdapter().getItem(position);
                if (null != imageFolder) {
                    mImageGridAdapter.refreshData(imageFolder.images);
                    btnDir.setText(imageFolder.name);
                }
                gvPhotoView.smoothScrollToPosition(0);//滑动到顶部
            }
        });
        // Uses the top layout's measured height, which is zero until that view has been laid out.
        mFolderPopupWindow.setMargin(llTopLayout.getHeight());
    }

    /**
     * Shows the selection size and enables the label only when it is above zero. For example,
     * removing the last image gives "0" and a disabled label.
     */
    @Override
    public void onImageSelected(int position, ImageItem item, boolean isAdd) {
        if (imagePicker.getSelectImageCount() > 0) {
            tvPhotoCount.setText(String.valueOf(imagePicker.getSelectImageCount()));
            tvPhotoCount.setEnabled(true);
        }

        if (imagePicker.getSelectImageCount() == 0) {
            tvPhotoCount.setText(String.valueOf(imagePicker.getSelectImageCount()));
            tvPhotoCount.setEnabled(false);
        }

        // Redraws the grid so that check marks follow the picker's selection.
        mImageGridAdapter.notifyDataSetChanged();
    }

    /**
     * Grid taps either open the library preview (multi-select) or finish at once with one image
     * (single-select).
     */
    @Override
    public void onImageItemClick(View view, ImageItem imageItem, int position) {
        //根據是否有相機按鈕確兩位置
        position = imagePicker.isShowCamera() ? position - 1 : position;
        // The multi-select preview returns with REQUEST_CODE_PREVIEW, which falls to the default
        // branch of onActivityResult.
        if (imagePicker.isMultiMode()) {
            Intent intent = new Intent(this, ImagePreviewActivity.class);
            intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, imagePicker.getCurrentImageFolderItems());
            intent.putExtra("isOrigin", isOrigin);
            startActivityForResult(intent, ImagePicker.REQUEST_CODE_PREVIEW);  //如果是多选，点击图片进入预览界面
        } else {
            // Single-select replaces the selection with the tapped image. Cropping is off, so the
            // else branch runs.
            imagePicker.clearSelectedImages();
            imagePicker.addSelectedImageItem(position, imagePicker.getCurrentImageFolderItems().get(position), true);
            if (imagePicker.isCrop()) {
                startActivityForResult(new Intent(this, ImageCropActivity.class), ImagePicker.REQUEST_CODE_CROP);  //裁剪
            } else {
                // Returns the picked item directly with RESULT_CODE_ITEMS, without going through
                // SavaPhoto, so nothing is copied to the album or recorded.
                Intent intent = new Intent();
                intent.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, imagePicker.getSelectedImages());
                setResult(ImagePicker.RESULT_CODE_ITEMS, intent);   //單選不需要裁剪返回數據
                finish();
            }
        }

    }

    /**
     * May run more than once, because a storage-permission grant starts a new load. Only the first
     * non-empty delivery fills the grid.
     */
    @Override
    public void onImagesLoaded(List<ImageFolder> imageFolders) {
        // Always stored, so the folder popup reflects the latest delivery even after the grid is
        // set.
        this.mImageFolders = imageFolders;
        // Folders go to the picker only on the first load and only when the gallery is not limited
        // to salesKingPath.
        if (!isPhotoLimitSwitch && isFirstLoad) {
            imagePicker.setImageFolders(imageFolders);
        }

        // An empty list clears the grid but leaves isFirstLoad true, so a later non-empty load can
        // still fill it.
        if (imageFolders.size() == 0) {
            if (isFirstLoad) {
                mImageGridAdapter.refreshData(null);
            }
        } else if (imageFolders.size() != 0) {
            if (isFirstLoad) {
                // Shows the first folder, sets the click listener and adapter, and then closes the
                // first-load window.
                mImageGridAdapter.refreshData(imageFolders.get(0).images);
                mImageGridAdapter.setOnImageItemClickListener(this);
                gvPhotoView.setAdapter(mImageGridAdapter);
                mImageFolderAdapter.refreshData(imageFolders);

                isFirstLoad = false;
            }
        }
    }

    private CompanyStyle companyStyle;

    // 修改樣式
    private void changeComStyle() {

        // The style value must be a colour string that Color.parseColor accepts, such as #RRGGBB.
        // Otherwise parsing throws during onCreate.
        if (companyStyle != null) {
            btnSelectPhoto.setBackColor(Color.parseColor(companyStyle.getStyle("button_background_1")));
            btnSelectPhoto.setBackColorSelected(Color.parseColor(companyStyle.getStyle("button_background_1")));
        }
    }

    /**
     * Handles the return from the camera launched with REQUEST_CODE_TAKE (see takePicture in
     * onRequestPermissionsResult). Any other request code, or a cancelled capture, leaves the
     * activity open.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ImagePicker.REQUEST_CODE_TAKE:
                if (resultCode == Activity.RESULT_OK && requestCode == ImagePicker.REQUEST_CODE_TAKE) {
                    // When Build.BRAND is exactly "htc" (case-sensitive), the newest MediaStore
                    // image is deleted before the captured file is tagged.
                    if( Build.BRAND.equals("htc")){
                        deleteStorageLastPhoto();
                    }
                    try {
                        // Runs only when the capture file exists. The media scanner is told about
                        // it first, and then its EXIF is updated in place.
                        if (CameraUtils.getTakeImageFile() != null && CameraUtils.getTakeImageFile().exists()) {
                            PhotoSelectUtils.refreshPhoto(PhotoSelectActivity.this, new File(CameraUtils.getTakeImageFile().getAbsolutePath()));

                            // Writes the tracker position into the GPS tags as converted by
                            // GPSUtils, with an N/S or E/W reference from the sign.
                            String cameraFilePath =  CameraUtils.getTakeImageFile().getAbsolutePath();
                            ExifInterface exifInterface = new ExifInterface(cameraFilePath);
                            GPSTracker gpsTracker = new GPSTracker(this);
                            Float lat =  Float.parseFloat(gpsTracker.getLatitude());
                            Float lng =  Float.parseFloat(gpsTracker.getLongitude());

                            exifInterface.setAttribute(ExifInterface.TAG_GPS_LATITUDE, GPSUtils.convert(lat));
                            exifInterface.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, GPSUtils.latitudeRef(lat));
                            exifInterface.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, GPSUtils.convert(lng));
                            exifInterface.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, GPSUtils.longitudeRef(lng));
                            // The message embeds imgSource, which the camera buttons set to "0",
                            // so later saves of this file read the source back as camera.
                            encryptImageMessage = getEncryptImageMessage(String.valueOf(lat), String.valueOf(lng));
                            exifInterface.setAttribute(ExifInterface.TAG_USER_COMMENT, encryptImageMessage);

                            exifInterface.saveAttributes();
                        }
                    } catch (IOException e) {
                        DebugUtil.c(e);
                    }

                    // Waits 300 ms and then finishes with result code 2. This differs from the
                    // RESULT_OK (-1) that back navigation returns, so callers can tell a capture
                    // from a plain close.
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
     * Sorting by DATE_TAKEN descending makes the first row the newest image. Only that row's file
     * is deleted, and the media store is then refreshed for its path.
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
            // The DATA column holds a file-system path, which is turned into a File for the
            // delete.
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

        // REQUEST_PERMISSION_STORAGE is the storage permission that loads the image list.
        // REQUEST_PERMISSION_CAMERA is the camera permission that opens the capture with
        // REQUEST_CODE_TAKE. A denial does nothing, with no message.
        if (requestCode == REQUEST_PERMISSION_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Reloads with no folder filter, whichever way the limit switch is set. The
                // callback still goes through onImagesLoaded's first-load check.
                new ImageDataSource(this, null, this);
            }
        } else if (requestCode == REQUEST_PERMISSION_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Opens the library camera with REQUEST_CODE_TAKE, which the same onActivityResult
                // branch handles.
                imagePicker.takePicture(this, ImagePicker.REQUEST_CODE_TAKE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The caller receives RESULT_OK with an empty intent on back, the same as after a
        // successful save.
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        finish();
        super.onBackPressed();
    }

    /**
     * For the back key, sets RESULT_OK and finishes. Every key, back included, returns false.
     */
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
     * Saves each selected image as a "machine new" dispatch photo. For each image it reads the
     * EXIF position, builds the message, re-encodes the image into the album, and appends a JSON
     * entry to the Dispatch machine-new-image array.
     */
    private void dispatch_machine_new_img(String dispatch_id, String dispatch_machine_new_img_tag_id) {

        // Clears take_photo in the shared form so that a later save starts from the default
        // branch.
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

                // A selected path with no file behind it is skipped completely, so it gets neither
                // a saved copy nor a JSON entry.
                if (file.exists()) {

                    try {
                        // read GPS attributes from EXIF
                        ExifInterface exifInterface = new ExifInterface(path);

                        float[] latLng = new float[2];
                        exifInterface.getLatLong(latLng);

                        String latDegree = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
                        String latDirection = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
                                String lonDegree = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
                                String lonDirection = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);

                                Float gpsLat = null;
                                Float gpsLon = null;

                                // photo file date
                                Date dateObj = new Date(file.lastModified());
                                // The photo date is the source file's last-modified time in the
                                // device's default time zone, not the EXIF date.
                                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                try {
                                    photoDate = df.format(dateObj);
                                } catch (Exception e) {
                                    photoDate = null;
                                    DebugUtil.d("photoDate format error reason is = " + e);
                                }

                                // "N" keeps the value positive, any other reference negates it,
                                // and a missing reference gives 0. For example, "25/1,2/1,30/1"
                                // with "S" gives -(25 + 2/60 + 30/3600) ≈ -25.0417.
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

                                // A UserComment longer than 50 characters is treated as an earlier
                                // message from getEncryptImageMessage, and its "source" becomes
                                // imgSource for the new message.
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

                                // The message uses the coordinates worked out above, so a photo
                                // without GPS references is recorded at 0,0.
                                if (gpsLat != null && gpsLon != null) {
                                    encryptImageMessage = getEncryptImageMessage(String.valueOf(gpsLat), String.valueOf(gpsLon));
                                } else {
                                    GPSTracker gpsTracker = new GPSTracker(this);
                                    gpsLat = Float.parseFloat(gpsTracker.getLatitude());
                                    gpsLon = Float.parseFloat(gpsTracker.getLongitude());

                                    exifInterface.setAttribute(ExifInterface.TAG_GPS_LATITUDE, GPSUtils.convert(gpsLat));
                                    exifInterface.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, GPSUtils.latitudeRef(gpsLat));
                                    exifInterface.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, GPSUtils.convert(gpsLon));
                                    exifInterface.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, GPSUtils.longitudeRef(gpsLon));

                                    encryptImageMessage = getEncryptImageMessage(String.valueOf(gpsLat), String.valueOf(gpsLon));
                                }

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

                    // getimage may stamp encryptImageMessage into the pixels, and savePhotoToPhone
                    // writes it into the copy's UserComment, so both rely on the value set just
                    // above.
                    Bitmap originimage = getimage(path);
                    savePhotoToPhone(originimage, albumPath, fileName);
                    String uriPath = "file://" + new File(albumPath, fileName).getPath();
                    DebugUtil.d("uriPath = " + uriPath);
                    Map<String, Object> paramsObj = new HashMap<String, Object>();
                    paramsObj.put("dispatch_id", dispatch_id);
                    paramsObj.put("machine_new_img_uri", uriPath);
                    paramsObj.put("machine_new_img_explan", "");
                    paramsObj.put("machine_new_img_tag_id", dispatch_machine_new_img_tag_id);
                    // Splitting on the dot gives the name and the extension. For example,
                    // IMG-dispatch_machine_new_img_-250001.jpg gives
                    // "IMG-dispatch_machine_new_img_-250001" and "jpg".
                    paramsObj.put("machine_new_img_name", fileName.split("\\.")[0]);
                    paramsObj.put("machine_new_img_id", "");
                    paramsObj.put("machine_new_img_year", DateUtils.getYear());
                    paramsObj.put("machine_new_img_month", DateUtils.getMonth());
                    paramsObj.put("machine_new_img_exif", exifJSON.toString());
                    paramsObj.put("machine_new_img_ext", fileName.split("\\.")[1]);
                    paramsObj.put("machine_new_img_created_user", userInfo.getUserInfo("user_id"));
                    paramsObj.put("machine_new_img_edited_user", userInfo.getUserInfo("user_id"));
                    // With no photo date, the current time is stored under
                    // machine_new_img_created_date and machine_new_img_date.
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

                        // Appends to the stored JSON array text, or starts a new array when none
                        // is stored. If the stored text does not parse, the error is logged and
                        // this entry is not recorded, although the file was already written.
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
     * Replaces every appointment survey image for this answer, option and dispatch. Rows are
     * deleted first, and each selected image is then re-encoded and saved as a new row.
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

                // The file name uses the DAO's minimum id. For example, if that call returns 7,
                // the file is IMG-save_survey_img_7.jpg.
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

                    // This routine always takes the tracker position and ignores the photo's own
                    // coordinates. The GPS tags are set only on the in-memory EXIF object.
                    GPSTracker gpsTracker = new GPSTracker(this);
                    gpsLat = Float.parseFloat(gpsTracker.getLatitude());
                    gpsLon = Float.parseFloat(gpsTracker.getLongitude());

                    exifInterface.setAttribute(ExifInterface.TAG_GPS_LATITUDE, GPSUtils.convert(gpsLat));
                    exifInterface.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, GPSUtils.latitudeRef(gpsLat));
                    exifInterface.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, GPSUtils.convert(gpsLon));
                    exifInterface.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, GPSUtils.longitudeRef(gpsLon));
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
                // Only the image file depends on the source still existing. The row below is saved
                // either way.
                if (file.exists()) {
                    Bitmap originimage = getimage(path);

                    savePhotoToPhone(originimage, albumPath, saveName);
                }

                // The exif column holds the Base64 message itself rather than a JSON object. If
                // the EXIF read threw, it keeps the previous image's message.
                appointment_survey_answer_image_CP appointmentSurveyAnswerImageCP = new appointment_survey_answer_image_CP();
                appointmentSurveyAnswerImageCP.setSurvey_answer_image_exif(encryptImageMessage);
                appointmentSurveyAnswerImageCP.setSurvey_answer_image_id(DAOFactory.getAppointmentSurveyAnswerImageCPModel().getMinAppointmentSurveyAnswerImageCPId());
                // appt_id and the stored user_id must be numeric strings, because Integer.parseInt
                // is applied to both.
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
                appointmentSurveyAnswerImageCP.setUpload(0);
                appointmentSurveyAnswerImageCP.save();
            }
        }

    }

    /**
     * Decodes at full size in ARGB_8888 with no sampling. Only businesscard_img uses this, when
     * quality compression is off.
     */
    private Bitmap getOriginimage(String srcPath) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
        return bitmap;
    }

    // missing minutes or seconds count as zero
    private Float convertToDegree(String stringDMS) {
        // Parses the EXIF rational form "num/den,num/den,num/den". Every part given must contain a
        // slash, and stringDMS must be non-null; callers call this only when the matching
        // reference tag exists.
        Float result = null;
        // A limit of 3 keeps any extra commas inside the seconds part, where they make that part
        // fail to parse.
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

        // Degrees plus minutes/60 plus seconds/3600. For example, "121/1,30/1,1800/100" gives 121
        // + 0.5 + 18/3600 = 121.505.
        result = new Float(FloatD + (FloatM / 60) + (FloatS / 3600));

        return result;
    };
    //get the compress image
    private Bitmap getimage(String srcPath) {
        // Downscale and rotate first, then apply the JPEG quality pass, and stamp the message
        // pixels last so they are not passed through the quality search.
        Bitmap bitmap = resizeImage(srcPath);
        bitmap = compressImage(bitmap);
        bitmap = encryptImage(bitmap);
        return bitmap;
    }

    /**
     * Picks an inSampleSize from the image bounds and the configured target size, decodes once at
     * that scale, and rotates by the EXIF orientation.
     */
    private Bitmap resizeImage(String srcPath){
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        newOpts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath,newOpts);//此时返回bm为空

        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        int pixelW =960;
        int pixelH = 1280;
        // With compression off the target equals the image, so the scale stays 1. With it on, the
        // 960×1280 defaults give way to any non-zero configured height or width.
        if(!isPhotoQualityCompressionSwitch) {
            pixelW = newOpts.outWidth;
            pixelH = newOpts.outHeight;
        }else{
            if(companyConfig.getConfigInt("com_upload_photo_pixel_height") != 0) pixelH = companyConfig.getConfigInt("com_upload_photo_pixel_height");
            if(companyConfig.getConfigInt("com_upload_photo_pixel_width") != 0) pixelW = companyConfig.getConfigInt("com_upload_photo_pixel_width");
        }
        int be = 1;//be=1表示不缩放
        // Only the longer side is compared with its own target, and a square image scales by 1.
        // For example, 4000×3000 with a width target of 960 gives (int)(4000/960) = 4.
        if (w > h && w > pixelW) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / (float) pixelW);
        } else if (w < h && h > pixelH) {//如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / (float) pixelH);
        }
        // An image already smaller than the target gives 0, which is raised to 1 to mean no
        // scaling.
        if (be <= 0)
            be = 1;
        // BitmapFactory rounds the sample size down to a power of two, so 4 stays 4 and 3 acts as
        // 2.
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

        // Only the 90, 180 and 270 orientations rotate the image; every other orientation value
        // returns it unrotated.
        if (rotate > 0) {
            matrix.setRotate(rotate);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        }

        return bitmap;
    }

    /**
     * Aims for JPEG bytes of about 512 KiB (524288 bytes) and returns them decoded back into a
     * Bitmap. The later save at quality 100 therefore keeps the quality loss but not this byte
     * size.
     */
    private Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 75, baos);

        byte[] byteArray;
        // Quality 75 is kept whenever its output is at most 512 KiB.
        if (baos.size() <= 512 * 1024) {
            byteArray = baos.toByteArray();
        } else {
            baos.reset();
            // If even quality 0 is not under the limit, those quality-0 bytes are used as they
            // are.
            image.compress(Bitmap.CompressFormat.JPEG, 0, baos);
            if (baos.size() < 512 * 1024) {
                int max = 100;
                int min = 0;
                int jump = 0;
                // Binary search on quality 0–100. A result that is too large lowers max to jump−1,
                // and one under the limit raises min to jump+1. For example, if 60 fits and 61
                // does not, the probes run 50, 75, 62, 56, 59, 60 and end at min = max = 61.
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
                // --jump equals max exactly when the last probe was too large, because max had
                // just become jump−1. Only then is the image re-encoded at min. Otherwise the last
                // probe's bytes stay in baos.
                if (max == --jump) {
                    baos.reset();
                    image.compress(Bitmap.CompressFormat.JPEG, min, baos);
                }
                byteArray = baos.toByteArray();
            } else {
                byteArray = baos.toByteArray();
            }
        }
        // Decoding back means the caller receives pixels, not the compressed bytes.
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees. A missing tag counts as normal and gives
     * 0.
     */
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

    /**
     * Writes the bitmap as a quality-100 JPEG and then stores encryptImageMessage in the saved
     * file's UserComment. On an I/O failure the partial file is deleted.
     */
    private void savePhotoToPhone(Bitmap photoBitmap, String path, String name) {
        File photoFile = new File(path, name);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(photoFile);
            // A null bitmap skips compress, yet the file has already been created by the stream.
            if (photoBitmap != null && photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                fileOutputStream.flush();
            }
            // EXIF is written after flush, so it is applied to the JPEG bytes already on disk.
            ExifInterface exifInterface = new ExifInterface(photoFile.getAbsolutePath());
            exifInterface.setAttribute(ExifInterface.TAG_USER_COMMENT, encryptImageMessage);
            exifInterface.saveAttributes();
        } catch (FileNotFoundException e) {
            // Either failure deletes the file, so no half-written copy is left in the album.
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
        // The configured block size in pixels. 0 disables stamping and returns the input bitmap as
        // it is.
        int colorPixel = companyConfig.getConfigInt("com_compression_color_pixel");
        if(colorPixel == 0) return bitmap;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Every three characters of the message become one colour, and one or two leftover
        // characters are dropped. For example, 120 characters give 40 colours.
        int len = encryptImageMessage.length() / 3;
        int[] encryptColors = new int[len];
        for (int i = 0; i < encryptImageMessage.length() / 3; i++) {
            // Character codes become the red, green and blue values. For example, "abc" gives
            // Color.rgb(97, 98, 99).
            encryptColors[i] = Color.rgb(encryptImageMessage.charAt(i*3), encryptImageMessage.charAt(i*3+1),encryptImageMessage.charAt(i*3+2));
        }

        // Drawing needs a mutable copy, made here in RGB_565.
        Bitmap b = bitmap.copy(Bitmap.Config.RGB_565, true);

        int pixelStartSite = 0;
        // Paints square blocks of colorPixel pixels from left to right along the top edge. For
        // example, 40 colours with colorPixel 4 fill a 160×4 strip, so the image must be at least
        // that wide and tall.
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

    /**
     * Builds a JSON object from the company name, task id, user id, the given coordinates, a
     * timestamp and imgSource, then Base64-encodes it as one URL-safe line.
     */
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
            // The current imgSource is read at call time, so it must be updated from the source
            // image before this call.
            encryptMessage.put("source", this.imgSource);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Adding the two flags equals OR-ing them, because they are different bits. The save
        // routines decode any UserComment longer than 50 characters back into this JSON.
        return Base64.encodeToString(encryptMessage.toString().getBytes(),Base64.NO_WRAP + Base64.URL_SAFE);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Runs one save job off the UI thread. The progress spinner is shown before the job, and the
     * result finishes the activity. The dispatch and default branches may block in a tag dialog
     * running on this worker thread's own Looper.
     */
    public class SavaPhoto extends AsyncTask<Object, Object, Boolean> {
        /**
         * Created in onPreExecute.
         */
        private SendMail mail;
        private DialogProgress dialogProgress;
        private TaskTagDialogAdapter taskTagDialogAdapter;

        /**
         * Tag names in cursor order. Their positions match the dialog's list rows and the adapter
         * items.
         */
        final List<CharSequence> openTaskTagList = new ArrayList<>();
        /**
         * Collects the chosen tag ids and is shared across confirm clicks, so a confirm rejected
         * by validation leaves what it appended in place.
         */
        final StringBuffer sb = new StringBuffer("");

        /**
         * Any exception is logged and still returns true, so a failed save finishes the activity
         * with RESULT_OK just as a successful one does.
         */
        @Override
        protected Boolean doInBackground(Object[] params) {
            try{


            // take_photo must be non-null, because it is trimmed directly. A null value throws
            // into the catch below.
            FormUtil.TaskForm task = TaskForm.getTaskForm();
            int takePhotoType = -1;


            // Maps the form's take_photo text to a branch. Unknown text stays at -1 and goes to
            // the default task-image branch.
            switch (task.take_photo.toString().trim()){
                case "order":
                    takePhotoType=0;
                    break;
                case "survey":
                    takePhotoType=1;
                    break;
                case "apply":
                    takePhotoType=2;
                    break;
                case "product":
                    takePhotoType=3;
                    break;
                case "businesscard":
                    takePhotoType=4;
                    break;
                case "dispatch":
                    takePhotoType=5;
                    break;
            }


            // Each branch writes a sync log entry before calling its save routine.
            switch (takePhotoType){
                case 0:  //訂單照片
                    LogUtils.SYNCLog(DateUtils.getDateTime(),"PhotoSelect_order");
                    save_product_order_img(task.product_order_id,task.product_order_detail_id);
                    break;
                case 1:  //問卷照片
                    LogUtils.SYNCLog(DateUtils.getDateTime(),"PhotoSelect_survey");
                    save_survey_img(surv_ans_id,surv_q_opts_id,task_id);
                    break;
                case 2: //申請單照片
                    LogUtils.SYNCLog(DateUtils.getDateTime(),"PhotoSelect_apply");
                    apply_img();
                    break;
                case 3: //產品明細照片
                    LogUtils.SYNCLog(DateUtils.getDateTime(),"PhotoSelect_product");
                    product_img(task.product_info_collect_id);
                    break;
                case 4: //名片照片
                    LogUtils.SYNCLog(DateUtils.getDateTime(),"PhotoSelect_businesscard");
                    businesscard_img();
                    break;
                case 5: //行程表照片
                    LogUtils.SYNCLog(DateUtils.getDateTime(),"PhotoSelect_dispatch");
                    // The dispatch branch first replaces the appointment survey rows and then also
                    // stores the image under the dispatch image type.
                    appointment_save_survey_img(surv_ans_id,surv_q_opts_id,dispatch_id);
                    // The tag dialog appears only when both tag switches equal 1. Otherwise the
                    // image is saved with an empty tag.
                    if(companyConfig.getConfigInt("com_tag_switch") == 1 &&
                            companyConfig.getConfigInt("com_photo_tag_switch") == 1) { //com_photo_tag_switch控制是否有標籤功能
                        taskTagDialogAdapter = new TaskTagDialogAdapter(PhotoSelectActivity.this, android.R.layout.simple_dropdown_item_1line);

                        // Loads the tag list, whose rows supply the names and ids read below.
                        Cursor qualityCursor = DBActions.selectTaskTag(1);
                        if (qualityCursor != null && qualityCursor.getCount() > 0) {
                            taskTagDialogAdapter.removeAll();
                            openTaskTagList.clear();

                            try {
                                if (qualityCursor.moveToFirst()) {
                                    do {
                                        int task_tag_id = qualityCursor.getInt(qualityCursor.getColumnIndex("task_tag_id"));
                                        String task_tag_name = qualityCursor.getString(qualityCursor.getColumnIndex("task_tag_name"));

                                        /**ArrayList表新增對應索引值標籤內容**/
                                        openTaskTagList.add(task_tag_name);

                                        TaskTagDialogItem taskTagDialogItem = new TaskTagDialogItem(task_tag_name, task_tag_id);
                                        taskTagDialogAdapter.add(taskTagDialogItem);

                                    } while (qualityCursor.moveToNext());
                                    //強制關閉
                                    qualityCursor.close();
                                }
                            } catch (SQLiteException e) {
                                DebugUtil.d(PhotoSelectActivity.class.getName(), e.toString());
                            }
                        }

                        // With no tags loaded, the image is saved untagged here and the task
                        // ends without showing the tag dialog.
                        if (openTaskTagList.size() <= 0) {
                            //classify dispatch photo type
                            if (distapchImgType.equals("environment_img")) {
                                dispatch_environment_img(dispatch_id,"");
                            } else if(distapchImgType.equals("component_use_old_img")) {
                                dispatch_component_use_old_img(dispatch_id,"");
                            } else if(distapchImgType.equals("component_use_new_img")) {
                                dispatch_component_use_new_img(dispatch_id,"");
                            } else if(distapchImgType.equals("machine_old_img")) {
                                dispatch_machine_old_img(dispatch_id,"");
                            } else if(distapchImgType.equals("machine_new_img")) {
                                dispatch_machine_new_img(dispatch_id,"");
                            }
                            return true;
                        }

                        // The dialog's list takes the names in the same order as the adapter, so a
                        // checked row i maps to adapter item i.
                        final CharSequence[] cs = openTaskTagList.toArray(new CharSequence[openTaskTagList.size()]);

                        // The worker thread needs a Looper to build and show the dialog.
                        // Looper.loop below blocks doInBackground until onDismiss quits it.
                        Looper.prepare();
                        final AlertDialog dialog = new AlertDialog.Builder(PhotoSelectActivity.this)
                                .setTitle(getString(R.string.public_tag))
                                .setMultiChoiceItems(cs, null,
                                        new DialogInterface.OnMultiChoiceClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int whichButton, boolean isChecked) {
                                                // With com_task_imgs_switch at 1, the first check
                                                // switches the list to single choice.
                                                if (companyConfig.getConfigInt("com_task_imgs_switch") == 1) {
                                                    ((AlertDialog) dialog).getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                                                }
                                            }
                                        })
                                .setNegativeButton(getString(R.string.public_cancel), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Cancel closes the dialog and calls onPostExecute(false),
                                        // which only hides the spinner, so the screen stays open
                                        // with nothing saved for dispatch.
                                        dialog.dismiss();
                                        onPostExecute(false);
                                    }
                                })
                                .setPositiveButton(getString(R.string.public_confirm), new DialogInterface.OnClickListener() {
                                    // This empty listener is replaced in onShow. The positive
                                    // button then no longer closes the dialog by itself, so
                                    // validation can keep it open.
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .create();

                        // getButton returns the positive button only once the dialog is shown,
                        // which is why the listener is set here.
                        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(final DialogInterface dialogInterface) {
                                Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

                                b.setOnClickListener(new View.OnClickListener() {
                                    //要選Tag
                                    @Override
                                    public void onClick(View view) {
                                        ListView lw = dialog.getListView();
                                        String tagNames = "";
                                        StringBuilder builder = null;
                                        builder = new StringBuilder();

                                        // For example, with ids 5, 7 and 9 and the first two
                                        // checked, sb becomes ",5," and then ",5,7,". With only
                                        // the first and last checked, it becomes ",5,9".
                                        for (int i = 0; i < (lw.getCount()); i++) {
                                            if (lw.isItemChecked(i) == true) {
                                                final TaskTagDialogItem tagItem = (TaskTagDialogItem) taskTagDialogAdapter.getItem(i);
                                                builder.append(tagItem.getTask_tag_nameItem().toString());

                                                if (sb.length() == 0)
                                                    sb.append(",");
                                                sb.append(tagItem.getTask_tag_idItem());

                                                if (i < lw.getCount() - 1)
                                                    sb.append(",");
                                            }
                                        }
                                        // Checked names joined with no separator, used only to
                                        // test whether any tag was chosen.
                                        tagNames = builder.toString();

                                        /**沒有選擇標籤**/
                                        if (tagNames.trim().equals("") && companyConfig.getConfigInt("com_task_imgs_switch") == 1) {
                                            AppUtils.Toast(PhotoSelectActivity.this, getString(R.string.select_at_least_one_tag));
                                        } else {
                                            // The dialog is closed before saving. The save then
                                            // runs on this thread, and onPostExecute(true)
                                            // finishes the activity.
                                            dialog.dismiss();

                                            if (distapchImgType.equals("environment_img")) {
                                                dispatch_environment_img(dispatch_id,sb.toString());
                                            } else if(distapchImgType.equals("component_use_old_img")) {
                                                dispatch_component_use_old_img(dispatch_id,sb.toString());
                                            } else if(distapchImgType.equals("component_use_new_img")) {
                                                dispatch_component_use_new_img(dispatch_id,sb.toString());
                                            } else if(distapchImgType.equals("machine_old_img")) {
                                                dispatch_machine_old_img(dispatch_id,sb.toString());
                                            } else if(distapchImgType.equals("machine_new_img")) {
                                                dispatch_machine_new_img(dispatch_id,sb.toString());
                                            }
                                            onPostExecute(true);
                                        }
                                    }
                                });
                            }
                        });
                        // cancel(false) marks the task cancelled, so when doInBackground returns,
                        // AsyncTask calls onCancelled instead of onPostExecute. Quitting the
                        // Looper releases the blocked loop.
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                SavaPhoto.this.cancel(false);
                                Looper.myLooper().quit();
                            }
                        });
                        dialog.show();
                        Looper.loop();
                    } else {
                        //classify dispatch photo type
                        if (distapchImgType.equals("environment_img")) {
                            // Tags are off, so the image is stored under its dispatch type with an
                            // empty tag. A type matching none of the five values stores nothing
                            // here.
                            dispatch_environment_img(dispatch_id,"");
                        } else if (distapchImgType.equals("component_use_old_img")) {
                            dispatch_component_use_old_img(dispatch_id,"");
                        } else if (distapchImgType.equals("component_use_new_img")) {
                            dispatch_component_use_new_img(dispatch_id,"");
                        } else if (distapchImgType.equals("machine_old_img")) {
                            dispatch_machine_old_img(dispatch_id,"");
                        }
                        else if (distapchImgType.equals("machine_new_img")) {
                            dispatch_machine_new_img(dispatch_id,"");
                        }
                    }
                    break;
                default:
                    // Used for "dispatch"-free task photos and for any unknown take_photo value.
                    LogUtils.SYNCLog(DateUtils.getDateTime(),"PhotoSelect_task");
                    if(companyConfig.getConfigInt("com_tag_switch") == 1 &&
                            companyConfig.getConfigInt("com_photo_tag_switch") == 1) { //com_photo_tag_switch控制是否有標籤功能
                        taskTagDialogAdapter = new TaskTagDialogAdapter(PhotoSelectActivity.this, android.R.layout.simple_dropdown_item_1line);

                        Cursor qualityCursor = DBActions.selectTaskTag(1);
                        if (qualityCursor != null && qualityCursor.getCount() > 0) {
                            taskTagDialogAdapter.removeAll();
                            openTaskTagList.clear();

                            try {
                                if (qualityCursor.moveToFirst()) {
                                    do {
                                        int task_tag_id = qualityCursor.getInt(qualityCursor.getColumnIndex("task_tag_id"));
                                        String task_tag_name = qualityCursor.getString(qualityCursor.getColumnIndex("task_tag_name"));

                                        /**ArrayList表新增對應索引值標籤內容**/
                                        openTaskTagList.add(task_tag_name);

                                        TaskTagDialogItem taskTagDialogItem = new TaskTagDialogItem(task_tag_name, task_tag_id);
                                        taskTagDialogAdapter.add(taskTagDialogItem);

                                    } while (qualityCursor.moveToNext());
                                    //強制關閉
                                    qualityCursor.close();
                                }
                            } catch (SQLiteException e) {
                                DebugUtil.d(PhotoSelectActivity.class.getName(), e.toString());
                            }
                        }

                        // With no tags loaded, the image is saved untagged here and the task
                        // ends without showing the tag dialog.
                        if (openTaskTagList.size() <= 0) {
                            // No tags are available, so the image is saved untagged and the task
                            // returns before the dialog is built.
                            task_img("");
                            return true;
                        }

                        final CharSequence[] cs = openTaskTagList.toArray(new CharSequence[openTaskTagList.size()]);

                        // Same worker-thread Looper pattern as the dispatch branch. The call
                        // blocks until the dialog is dismissed.
                        Looper.prepare();
                        final AlertDialog dialog = new AlertDialog.Builder(PhotoSelectActivity.this)
                                .setTitle(getString(R.string.public_tag))
                                .setMultiChoiceItems(cs, null,
                                        new DialogInterface.OnMultiChoiceClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int whichButton, boolean isChecked) {
                                                if (companyConfig.getConfigInt("com_task_imgs_switch") == 1) {
                                                    ((AlertDialog) dialog).getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                                                }
                                            }
                                        })
                                .setNegativeButton(getString(R.string.public_cancel), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        onPostExecute(false);
                                    }
                                })
                                .setPositiveButton(getString(R.string.public_confirm), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .create();

                        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(final DialogInterface dialogInterface) {
                                Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

                                b.setOnClickListener(new View.OnClickListener() {
                                    //要選Tag
                                    @Override
                                    public void onClick(View view) {
                                        ListView lw = dialog.getListView();
                                        String tagNames = "";
                                        StringBuilder builder = null;
                                        builder = new StringBuilder();

                                        for (int i = 0; i < (lw.getCount()); i++) {
                                            if (lw.isItemChecked(i) == true) {
                                                final TaskTagDialogItem tagItem = (TaskTagDialogItem) taskTagDialogAdapter.getItem(i);
                                                builder.append(tagItem.getTask_tag_nameItem().toString());

                                                if (sb.length() == 0)
                                                    sb.append(",");
                                                sb.append(tagItem.getTask_tag_idItem());

                                                if (i < lw.getCount() - 1)
                                                    sb.append(",");
                                            }
                                        }
                                        tagNames = builder.toString();

                                        /**沒有選擇標籤**/
                                        if (tagNames.trim().equals("") && companyConfig.getConfigInt("com_task_imgs_switch") == 1) {
                                            AppUtils.Toast(PhotoSelectActivity.this, getString(R.string.select_at_least_one_tag));
                                        } else {
                                            dialog.dismiss();

                                            // Saves with the gathered tag id string and then
                                            // finishes through onPostExecute(true) on this thread.
                                            task_img(sb.toString());
                                            onPostExecute(true);
                                        }
                                    }
                                });
                            }
                        });
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                SavaPhoto.this.cancel(false);
                                Looper.myLooper().quit();
                            }
                        });
                        dialog.show();
                        Looper.loop();
                    } else {
                        // Tagging is off, so the image is saved with an empty tag.
                        task_img("");
                    }

                    break;
            }

                // Reached after a direct save or after the dialog's Looper quits. In the dialog
                // case the task is already cancelled, so onCancelled runs.
                return true;
            }catch(Exception err){
                // Errors are logged both to debug output and to the app's OTHER log.
                DebugUtil.d(PhotoSelectActivity.class.getName(), err.toString());
                LogUtils.OTHERLog(DateUtils.getDateTime()," - 存圖失敗 = "+err.toString());
                return true;
            }
        }

        /**
         * Also called directly from the dialog buttons on the worker thread. There, true finishes
         * the activity, and false only hides the spinner.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            try {

                // true sets RESULT_OK and finishes, and false keeps the activity open.
                if (result) {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);

                    PhotoSelectActivity.this.finish();
                }

                // The spinner from onPreExecute is closed whichever result arrives.
                if (dialogProgress != null && dialogProgress.isShowing())
                    dialogProgress.dismiss();
            } catch (Exception e){
                e.printStackTrace();
                LogUtils.OTHERLog(DateUtils.getDateTime()," - 存圖結束失敗 = "+e.toString());
            }

            dialogProgress = null;
        }

        /**
         * Runs instead of onPostExecute after the dialog's dismiss cancels the task. It only drops
         * the spinner reference.
         */
        @Override
        protected void onCancelled() {
            dialogProgress = null;
        }
    

        /**
         * Runs on the UI thread before doInBackground, so the spinner is visible during the save.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            dialogProgress = new DialogProgress(PhotoSelectActivity.this, DialogProgress.SPINNER);
            dialogProgress.setProgressMsg(getString(com.norvavo.salesking.R.string.Alert_Message_Loading));
            dialogProgress.setProgressShowing(true);

            mail = new SendMail(PhotoSelectActivity.this);
        }

        /**
         * Replaces the task's images for the current process detail. It deletes old files and
         * rows, saves each selected image with the tag string, marks the detail done, increments
         * the task's completion count, and sets up a leave geofence.
         */
        private void task_img(String task_tag) {
            FormUtil.TaskForm taskForm = TaskForm.getTaskForm();

            // With the work switch on, a work entry is inserted for this user and task. TaskId and
            // user_id must be numeric strings.
            if (companyConfig.getConfigInt("com_work_switch") == 1) {
                WorkUtils.InsertWork(0, "1003", 2, Integer.parseInt(userInfo.getUserInfo("user_id")), "task_id", Integer.parseInt(taskForm.TaskId), "");
            }

            // Deletes the files named by the stored URIs of old rows before those rows are
            // removed, so the replaced images do not stay on disk.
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
            // The ids are placed unquoted in the where clause and parsed with Integer.parseInt
            // below, so TaskId and task_proc_det_id must be numeric strings.
            SQLActions.deleteAll(task_img.class, "task_id = " + taskForm.TaskId + " AND task_proc_det_id=" + taskForm.task_proc_det_id);
            List<ImageItem> imageItemList = imagePicker.getSelectedImages();
            for (int i = 0; i < imageItemList.size(); i++) {
                ImageItem imageItem = imageItemList.get(i);
                String path = imageItem.path;

                FileUtils.makeRootDirectory(albumPath);
                String fileName = imageItem.name;
                File imgFile = new File(path);
                if (fileName != null) {
                    // Names come from the task image DAO's minimum id. For example, if it returns
                    // 7, the file is IMG-task_img_7.jpg.
                    String newImageName = "IMG-" + "task_img" + "_" + DAOFactory.getTaskImgModel().getMinTaskImgId();
                    String newFileName = newImageName + ".jpg";
                    String imageName = "";
                    DebugUtil.d("fileName = " + fileName);
                    DebugUtil.d("imageName = " + imageName);
                    DebugUtil.d("saveName = " + newFileName);
                    DebugUtil.d("file source = " + imgFile.toString());

                    JSONObject image_exif = null;
                    String createDate = null;
                    // image_exif and createDate stay null when the source file is missing. Only
                    // existing files are read and re-encoded.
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

                            // Takes EXIF DateTime as it is stored, in EXIF's own date format,
                            // rather than the file's last-modified time used by the dispatch
                            // routines.
                            createDate = exifInterface.getAttribute("DateTime");

                            String latitude = exifInterface.getAttribute("GPSLatitude");
                            LatRef = exifInterface.getAttribute("GPSLatitudeRef");
                            String longitude = exifInterface.getAttribute("GPSLongitude");
                            LongRef = exifInterface.getAttribute("GPSLongitudeRef");

                            // No reference tag leaves the value at 0. "N" and "E" keep the value
                            // positive, and any other reference negates it.
                            if (LatRef != null) {
                                if (LatRef.equals("N")) {
                                    lat_float = convertToDegree(latitude);
                                } else {
                                    lat_float = 0 - convertToDegree(latitude);
                                }
                            }

                            if (LongRef != null) {
                                if (LongRef.equals("E")) {
                                    lng_float = convertToDegree(longitude);
                                } else {
                                    lng_float = 0 - convertToDegree(longitude);
                                }
                            }

                            String user_comment_str = exifInterface.getAttribute("UserComment");
                            // A comment longer than 50 characters is decoded as an earlier
                            // message, and its "source" replaces imgSource before the new message
                            // is built.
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

                            if (lat_float != null && lng_float != null) {
                                encryptImageMessage = getEncryptImageMessage(String.valueOf(lat_float), String.valueOf(lng_float));
                            } else {
                                GPSTracker mGPS = new GPSTracker(PhotoSelectActivity.this);
                                lat_float = Float.parseFloat(mGPS.getLatitude());
                                lng_float = Float.parseFloat(mGPS.getLongitude());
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
                            image_exif.put("version", Build.VERSION.RELEASE);

                        } catch (IOException ex) {
                            ex.printStackTrace();
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }

                        // Called after encryptImageMessage has been set for this image, so the
                        // stamp and the saved UserComment both describe it.
                        Bitmap bitmap = getimage(path);
                        savePhotoToPhone(bitmap, albumPath, newFileName);
                    }
                    String newImgName = newFileName.split("\\.")[0];
                    DebugUtil.d("newFileName = " + newFileName);
                    DebugUtil.d("newImageName = " + newImgName);
                    String uri_path = "file://" + new File(albumPath, newFileName).getPath();
                    DebugUtil.d("uriPath = " + uri_path);
                    task_img task_img = new task_img();
                    task_process_detail task_process_detail = new task_process_detail();


                    // The row id is read from the DAO again rather than taken from the file name
                    // above.
                    task_img.setTask_img_id(DAOFactory.getTaskImgModel().getMinTaskImgId());
                    task_img.setTask_id(Integer.parseInt(taskForm.TaskId));
                    task_img.setTask_img_created_user(Integer.parseInt(userInfo.getUserInfo("user_id")));
                    task_img.setTask_img_edited_user(Integer.parseInt(userInfo.getUserInfo("user_id")));

                    String task_img_name = newFileName.split("\\.")[0];
                    String task_img_ext = newFileName.split("\\.")[1];
                    task_img.setTask_img_name(task_img_name);
                    task_img.setTask_img_ext(task_img_ext);

                    task_img.setTask_proc_det_id(Integer.parseInt(taskForm.task_proc_det_id));
                    task_img.setTask_img_exif(image_exif.toString());
                    DebugUtil.d("setTask_img_uri = " + Uri.parse(imageItem.path).toString());
                    DebugUtil.d("setTask_img_uri 2  = " + uri_path);
                    task_img.setTask_img_uri(uri_path);

                    // Without an EXIF date, both dates fall back to a fixed default.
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

                    // Every saved image marks the current process detail as done.
                    task_process_detail.setTask_isdone(1);
                    task_process_detail.updateAll("task_proc_det_id = " + Integer.parseInt(taskForm.task_proc_det_id));
                    task_img.save();
                }
            }

            // The last matching task's count is used. For example, a stored count of 2 becomes 3
            // for every row with that task_id. When no row matches, nothing is updated.
            List<task> task_check = DataSupport.where("task_id = " + taskForm.TaskId).find(task.class);
            int count = 0;
            for (int j = 0; j < task_check.size(); j++) {
                count = task_check.get(j).getTask_complete_count();
            }
            task tasks = new task();
            // A fresh object holding only the new count is applied through updateAll to the
            // task_id rows.
            tasks.setTask_complete_count(count + 1);
            tasks.updateAll("task_id = " + taskForm.TaskId);

            try {
                // Check if Google Play Services can be enabled
                if (AppUtils.checkPlayServices(PhotoSelectActivity.this)) {

                    // Start loading the job to re-/setup the geofences
                    timeWork = new TimeWork(PhotoSelectActivity.this.getBaseContext());
                    // Looks for a live geofence of this task and type, and a new row is saved only
                    // when none exists.
                    List<geofence_manager> check_sql = DataSupport.where("geofence_is_del = 0 and task_id = ? and geofence_type = ?", taskForm.TaskId, geofenceType).find(geofence_manager.class);
                    boolean canSave = false;
                    if (check_sql != null && check_sql.size() > 0) {
                        canSave = true;
                    }
                    if (!canSave) {
                        geofence_manager geofence_manager = new geofence_manager();
                        // The id is the URL-safe, unpadded Base64 of the text "<TaskId>_leave", so
                        // each task has one leave geofence id.
                        geofence_manager.setGeofence_id(Base64Utils.encodeUrlSafeNoPadding(String.valueOf(taskForm.TaskId + "_" + geofenceType).getBytes(Charset.defaultCharset())));
                        geofence_manager.setGeofence_type(geofenceType);
                        geofence_manager.setTask_id(Integer.parseInt(taskForm.TaskId));
                        // The radius is the integer value of com_task_leave_distance, passed in as
                        // kilometres.
                        geofence_manager.setRadiusInKm(companyConfig.getConfigInt("com_task_leave_distance"));
                        // The centre comes from TimeWork's stored lat and lng. Non-numeric values
                        // throw into the catch below, which skips the service start.
                        geofence_manager.setLng(Double.parseDouble(timeWork.getTimeWork("lng")));
                        geofence_manager.setLat(Double.parseDouble(timeWork.getTimeWork("lat")));
                        geofence_manager.setGeofence_str_date(DateUtils.getDateTime());
                        geofence_manager.setGeofence_is_del(0);
                        geofence_manager.save();
                    }

                    // Whether or not a row was added, the setup job is enqueued so geofences are
                    // registered again from the stored rows.
                    final Intent intent = new Intent(PhotoSelectActivity.this.getBaseContext(), GeofenceSetupJobIntentService.class);
                    GeofenceSetupJobIntentService.enqueueWork(PhotoSelectActivity.this.getBaseContext(), intent);

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    

        /**
         * Replaces the images of one order detail. It deletes the files and rows for that detail,
         * then saves each selected image as a new row linked to the order and the detail.
         */
        private void save_product_order_img(String product_order_id, String product_order_detail_id) {
            FormUtil.setTaskForm("take_photo", "");

            //刪除原先的資料


            //刪除圖檔
            List<product_order_img> product_order_img = DataSupport.select("product_order_img_uri").where("product_order_detail_id = ?", product_order_detail_id).find(product_order_img.class);
            // Files named by old URIs are removed before the rows are deleted, so the replaced
            // images are not left on disk.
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
                FileUtils.makeRootDirectory(albumPath);
                File fromFile = new File(path);
                String fileName = imageItem.name;
                if (fileName != null) {
                    String imageName = fileName.split("\\.")[0];
                    // Names come from the order image DAO's minimum id. For example, if it returns
                    // 4, the file is IMG-save_product_order_img_4.jpg.
                    String saveName = "IMG-save_product_order_img_" + String.valueOf(DAOFactory.getProductOrderImgModel().getMinProductOrderImgId()) + ".jpg";

                    DebugUtil.d("fileName = " +fileName);
                    DebugUtil.d("imageName = " +imageName);
                    DebugUtil.d("saveName = " +saveName);
                    DebugUtil.d("file source = " +fromFile.toString());

                    JSONObject json = null;
                    String createdDateTime = null;

                    // json stays null when the source file is gone. The coordinates and the
                    // message are built only for files that exist.
                    if (fromFile.exists()) {

                        try {
                            json = new JSONObject();

                            ExifInterface ei = new ExifInterface(path);
                            float[] arrGPS = new float[2];
                            ei.getLatLong(arrGPS);
                            // The EXIF DateTime tag, when present, becomes the row's created and
                            // edited date.
                            createdDateTime = ei.getAttribute(ExifInterface.TAG_DATETIME);

                            Float lat = null;
                            Float lng = null;
                            String latitude = ei.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
                            String latitudeRef = ei.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
                            String longitude = ei.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
                            String longitudeRef = ei.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);

                            // "N" and "E" give positive values, other references negate the value,
                            // and a missing reference gives 0.
                            if ((latitudeRef != null)) {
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
                                lat = Float.parseFloat(gpsTracker.getLatitude());
                                lng = Float.parseFloat(gpsTracker.getLongitude());
                                ei.setAttribute(ExifInterface.TAG_GPS_LATITUDE, GPSUtils.convert(lat));
                                ei.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, GPSUtils.latitudeRef(lat));
                                ei.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, GPSUtils.convert(lng));
                                ei.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, GPSUtils.longitudeRef(lng));
                                encryptImageMessage = getEncryptImageMessage(String.valueOf(lat), String.valueOf(lng));
                            }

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
                        // Re-encodes and saves only after encryptImageMessage has been set for
                        // this image.
                        savePhotoToPhone(getimage(path), albumPath, saveName);

                    }
                    String imageName_save = saveName.split("\\.")[0];
                    String saveName_save = imageName + ".jpg";

                    DebugUtil.d("newFileName = " +saveName);
                    DebugUtil.d("newImageName = " +imageName_save);
                    DebugUtil.d("newSaveName = " +saveName_save);

                    File toFile = new File(albumPath, saveName);
                    String filecopy = "file://" + toFile.getPath();

                    DebugUtil.d("uriPath = " +filecopy);


                    com.norvavo.salesking.database.table.product_order_img PIMG = new com.norvavo.salesking.database.table.product_order_img();
                    PIMG.setProduct_order_img_id(DAOFactory.getProductOrderImgModel().getMinProductOrderImgId());
                    PIMG.setProduct_order_img_created_user(Integer.parseInt(userInfo.getUserInfo("user_id")));
                    PIMG.setProduct_order_img_edited_user(Integer.parseInt(userInfo.getUserInfo("user_id")));

                    String imgname = saveName.split("\\.")[0];
                    String imgext = saveName.split("\\.")[1];
                    PIMG.setProduct_order_img_name(imgname);
                    PIMG.setProduct_order_img_ext(imgext);
                    // product_order_id and product_order_detail_id must be numeric strings,
                    // because both are parsed here.
                    PIMG.setProduct_order_id(Integer.parseInt(product_order_id));
                    PIMG.setProduct_order_detail_id(Integer.parseInt(product_order_detail_id));
                    PIMG.setProduct_order_img_exif(json.toString());
                    String uri = Uri.parse(imageItem.path).toString();

                    DebugUtil.d("setProduct_order_img_uri = " + uri);
                    DebugUtil.d("setProduct_order_img_uri 2  = " + filecopy);


                    PIMG.setProduct_order_img_uri(filecopy);
                    // Without an EXIF date, both dates use the fixed default.
                    if (createdDateTime != null) {
                        PIMG.setProduct_order_img_created_date(createdDateTime);
                        PIMG.setProduct_order_img_edited_date(createdDateTime);
                    } else {
                        PIMG.setProduct_order_img_created_date("2000-01-01 00:00:00");
                        PIMG.setProduct_order_img_edited_date("2000-01-01 00:00:00");
                    }
                    PIMG.setProduct_order_img_year(DateUtils.getYear());
                    PIMG.setProduct_order_img_month(DateUtils.getMonth());
                    PIMG.setProduct_order_img_selected_date(DateUtils.getDateTime());
                    PIMG.setReturnfrom(0);
                    PIMG.save();

                }
            }
        }

        /**
         * Replaces survey answer images for one answer, option and task, and saves each selected
         * image as a row whose exif column holds the Base64 message.
         */
        private void save_survey_img(int surv_ans_id, int surv_q_opts_id, String task_id) {
            FormUtil.setTaskForm("take_photo", "");
            //刪除原先的資料
            TaskForm.getTaskForm();
            // Parameterised delete of the rows matching all three ids.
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
                    // Names come from the survey image DAO's minimum id. For example, if it
                    // returns 3, the file is IMG-save_survey_img_3.jpg.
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

                        // Always uses the tracker position, whatever coordinates the photo
                        // carries.
                        GPSTracker gpsTracker = new GPSTracker(PhotoSelectActivity.this);
                        Float lat = Float.parseFloat(gpsTracker.getLatitude());
                        Float lng = Float.parseFloat(gpsTracker.getLongitude());
                        ei.setAttribute(ExifInterface.TAG_GPS_LATITUDE, GPSUtils.convert(lat));
                        ei.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, GPSUtils.latitudeRef(lat));
                        ei.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, GPSUtils.convert(lng));
                        ei.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, GPSUtils.longitudeRef(lng));
                        encryptImageMessage = getEncryptImageMessage(String.valueOf(lat), String.valueOf(lng));

                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                    DebugUtil.d("file source = " +fromFile.toString());

                    // Only the image copy needs the source file. The row is saved even if the file
                    // is gone.
                    if (fromFile.exists()) {
                        savePhotoToPhone(getimage(path), albumPath, saveName);
                    }

                    com.norvavo.salesking.database.table.survey_answer_image_CP SIMG = new com.norvavo.salesking.database.table.survey_answer_image_CP();
                    // If the EXIF read threw, this holds the previous image's message.
                    SIMG.setSurvey_answer_image_exif(encryptImageMessage);
                    SIMG.setSurvey_answer_image_id(DAOFactory.getSurveyAnswerImageCPModel().getMinSurveyAnswerImageCPId());
                    // task_id must be a numeric string, because it is parsed.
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
                    // Uses the EXIF DateTime when present and the fixed default otherwise.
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

    

        /**
         * apply img
         */
        private void apply_img() {
            // Clears take_photo in the shared form, then removes every survey answer image file
            // and row before saving the selection as apply images.
            FormUtil.setTaskForm("take_photo", "");

            TaskForm.getTaskForm();

            //刪除舊檢圖
            List<survey_answer_image_CP> survey_apply_img_cp_list = DataSupport
                    .select("survey_answer_image_uri")
                    .find(survey_answer_image_CP.class);
            // Covers all rows, with no filter by survey or task.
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
            // Deletes every row of the table, matching the unfiltered file cleanup above.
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
                    // Names come from the survey image DAO's minimum id. For example, if it
                    // returns 5, the file is IMG-apply_img_5.jpg.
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
                    String uriPath = "file://" + new File(albumPath, newSaveName).getPath();
                    DebugUtil.d("uriPath = " + uriPath);

                    String setDatetimeOriginal = null;
                    JSONObject jsonObject = null;
                    //            以检查GPS 纬度
                    try {
                        // Created before the EXIF read, so if that read fails the row stores "{}"
                        // rather than failing.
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
                            latitude = gpsLatitudeRef.equals("N") ? convertToDegree(gpsLatitude)
                                    : Float.valueOf(0 - convertToDegree(gpsLatitude));
                        } else
                            latitude = 0F;

                        if (gpsLongitudeRef != null) {
                            longitude = gpsLongitudeRef.equals("E") ? convertToDegree(gpsLongitude)
                                    : Float.valueOf(0 - convertToDegree(gpsLongitude));
                        } else
                            longitude = 0F;
                        String userComment = exifInterface.getAttribute(ExifInterface.TAG_USER_COMMENT);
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
                            latitude = Float.parseFloat(gpsTracker.getLatitude());
                            longitude = Float.parseFloat(gpsTracker.getLongitude());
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

                    DebugUtil.d("file source = " + file.toString());
                    // The image copy needs the source file. The row below is written whether or
                    // not the source still exists.
                    if (file.exists()) {
                        //儲存位置
                        Bitmap bitmap = getimage(path);
                        savePhotoToPhone(bitmap, albumPath, savaName);

                    }
                    //            不管影像有無 都將資訊記錄到table
                    survey_answer_image_CP survey_answer_image_cp = new survey_answer_image_CP();
                    // Apply rows carry no survey, option or task ids, only file details, dates and
                    // the exif JSON.
                    survey_answer_image_cp.setSurvey_answer_image_id(DAOFactory.getSurveyAnswerImageCPModel().getMinSurveyAnswerImageCPId());
                    String path_imgName = savaName.split("\\.")[0];
                    String path_imgExt = savaName.split("\\.")[1];
                    survey_answer_image_cp.setSurvey_answer_image_name(path_imgName);
                    survey_answer_image_cp.setSurvey_answer_image_ext(path_imgExt);

                    survey_answer_image_cp.setSurvey_answer_image_exif(jsonObject.toString());
                    if (setDatetimeOriginal != null) {
                        survey_answer_image_cp.setSurvey_answer_image_created_date(setDatetimeOriginal);
                        survey_answer_image_cp.setSurvey_answer_image_edited_date(setDatetimeOriginal);
                    } else {
                        String exif_default = "2000-01-01 00:00:00";
                        survey_answer_image_cp.setSurvey_answer_image_created_date(exif_default);
                        survey_answer_image_cp.setSurvey_answer_image_edited_date(exif_default);
                    }
                    survey_answer_image_cp.setSurvey_answer_image_uri(uriPath);
                    survey_answer_image_cp.setSurvey_answer_image_selected_date(DateUtils.getDateTime());
                    // Upload flag 0 matches the survey rows written elsewhere in this class.
                    survey_answer_image_cp.setUpload(0);
                    survey_answer_image_cp.save();


                }
            }
        }

        /**
         * 產品照片
         */
        private void product_img(String product_info_id) {
            // Clears take_photo in the shared form. Old files are deleted across all rows whose
            // upload flag is not '0', but rows are deleted only for this product collection.
            FormUtil.setTaskForm("take_photo", "");

            //刪除舊檢圖
            List<product_info_collect_img> product_info_collect_img_list = DataSupport
                    .select("product_info_collect_img_uri")
                    .where(" upload != '0' ")
                    .find(product_info_collect_img.class);
            // The file cleanup is not limited to product_info_id, so images of other collections
            // with a non-'0' upload flag are removed from disk too.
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
            // Only this collection's rows are deleted.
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
                    // A row is saved only when the source file exists.
                    if (file.exists()) {
                        //儲存位置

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
                                latitude = gpsLatitudeRef.equals("N") ? convertToDegree(gpsLatitude)
                                        : Float.valueOf(0 - convertToDegree(gpsLatitude));
                            } else
                                latitude = 0F;

                            if (gpsLongitudeRef != null) {
                                longitude = gpsLongitudeRef.equals("E") ? convertToDegree(gpsLongitude)
                                        : Float.valueOf(0 - convertToDegree(gpsLongitude));
                            } else
                                longitude = 0F;
                            String userComment = exifInterface.getAttribute(ExifInterface.TAG_USER_COMMENT);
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
                                latitude = Float.parseFloat(gpsTracker.getLatitude());
                                longitude = Float.parseFloat(gpsTracker.getLongitude());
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


                        String newFileName = savaName;
                        String newImageName = savaName.split("\\.")[0];
                        String newSaveName = imageName + ".jpg";
                        DebugUtil.d("newFileName = " + newFileName);
                        DebugUtil.d("newImageName = " + newImageName);
                        DebugUtil.d("newSaveName = " + newSaveName);
                        String uriPath = "file://" + new File(albumPath, newFileName).getPath();
                        DebugUtil.d("uriPath = " + uriPath);

                        product_info_collect_img product_info_collect_img = new product_info_collect_img();
                        product_info_collect_img.setProduct_info_collect_img_id(DAOFactory.getProductInfoCollectImgModel().getMinProductInfoCollectImgId());
                        product_info_collect_img.setProduct_info_collect_id(Integer.parseInt(product_info_id));
                        product_info_collect_img.setProduct_info_collect_img_created_user(Integer.parseInt(userInfo.getUserInfo("user_id")));
                        product_info_collect_img.setProduct_info_collect_img_edited_user(Integer.parseInt(userInfo.getUserInfo("user_id")));

                        String path_imgName = savaName.split("\\.")[0];
                        String path_imgExt = savaName.split("\\.")[1];
                        product_info_collect_img.setProduct_info_collect_img_name(path_imgName);
                        product_info_collect_img.setProduct_info_collect_img_ext(path_imgExt);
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
                        product_info_collect_img.setProduct_info_collect_img_year(DateUtils.getYear());
                        product_info_collect_img.setProduct_info_collect_img_month(DateUtils.getMonth());
                        product_info_collect_img.setProduct_info_collect_img_selected_date(DateUtils.getDateTime());
                        // Product images are stored with upload flag 2, unlike the 0 used for
                        // survey rows.
                        product_info_collect_img.setUpload(2);
                        product_info_collect_img.save();

                    }
                }
            }
        }


    

        /* save namecard photo */
        private void businesscard_img() {
            // Clears take_photo in the shared form. Name-card images are only re-stamped and
            // saved, and no row or dispatch entry is recorded.
            FormUtil.setTaskForm("take_photo", "");
            List<ImageItem> items = imagePicker.getSelectedImages(); //選中的圖片
            for (int i = 0; i < items.size(); i++) {
                ImageItem imageItem = items.get(i);
                String imagePaths = imageItem.path;
                File getFile = new File(imagePaths);
                FileUtils.makeRootDirectory(albumPath);
                // Saves only when quality compression is off. With it on, this loop writes
                // nothing.
                if (imageItem.name != null && !isPhotoQualityCompressionSwitch) {
                    // For example, Math.random() = 0.5 gives -(50000 + 1) = -50001, so the file is
                    // "IMG-50001.jpg".
                    int img = -1 * (int) (Math.random() * 100000 + 1);

                    String fileName = "IMG" + img + ".jpg";
                    Bitmap bitmap = getOriginimage(imagePaths);
                    GPSTracker gpsTracker = new GPSTracker(PhotoSelectActivity.this);
                    // Uses the tracker strings directly as coordinates, without reading any EXIF
                    // from the image.
                    encryptImageMessage = getEncryptImageMessage(gpsTracker.getLatitude(), gpsTracker.getLongitude());
                    // Full-size decode followed by the stamp, without the resize and quality steps
                    // of getimage.
                    bitmap = encryptImage(bitmap);
                    savePhotoToPhone(bitmap, albumPath, fileName);
                }
            }
        }


        // ************************************************************** Dispath environment image **********************************************************************************
        /* dispatch environment image */
        private void dispatch_environment_img(String dispatch_id, String tag_id) {
            // Clears take_photo in the shared form, then appends one JSON entry per selected image
            // to the Dispatch environment-image array, using the tag id it is given.
            FormUtil.setTaskForm("take_photo", "");
            List<ImageItem> items = imagePicker.getSelectedImages(); //選中的圖片
            Dispatch dispatch = new Dispatch(PhotoSelectActivity.this);
            for (int i = 0; i < items.size(); i++) {
                ImageItem imageItem = items.get(i);
                String imagePaths = imageItem.path;
                FileUtils.makeRootDirectory(albumPath);
                File getFile = new File(imagePaths);
                if (imageItem.name != null) {
                    // Random negative suffix from -1 to -1000000, as in the other dispatch
                    // routines.
                    int img = -1 * (int) (Math.random() * 1000000 + 1);
                    String fileName = "IMG-dispatch_environment_img_" + img + ".jpg";
                    DebugUtil.d("file source = " + getFile.toString());
                    String photoDate = null;
                    // Missing source files are skipped without any entry.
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
                            // Dates come from the file's last-modified time. A format failure
                            // leaves photoDate null, and the current time is then used below.
                            SimpleDateFormat formatter_ = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            try {
                                photoDate = formatter_.format(date);
                            } catch (Exception e) {
                                DebugUtil.d("photoDate format error reason is = " + e);
                            }
                            Float lat;
                            Float lng;
                            // "N" and "E" keep the value positive, other references negate it, and
                            // a missing reference gives 0.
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
                                lng = attr_lng_ref.equals("E") ? convertToDegree(attr_lng) : Float.valueOf(0 - convertToDegree(attr_lng));
                            } else {
                                lng = 0f;
                            }

                            // A comment longer than 50 characters is decoded as an earlier
                            // message, and its "source" becomes imgSource.
                            String user_comment = exifInterface.getAttribute("UserComment");
                            if (user_comment != null && user_comment.length() > 50) {
                                // Process user_comment messages
                                byte[] decodedBytes = Base64.decode(user_comment, Base64.URL_SAFE);
                                user_comment = new String(decodedBytes, StandardCharsets.UTF_8);
                                try {
                                    JSONObject jsonUserComment = new JSONObject(user_comment);
                                    imgSource = jsonUserComment.getString("source");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (lat != null && lng != null) {
                                encryptImageMessage = getEncryptImageMessage(String.valueOf(lat), String.valueOf(lng));
                            } else {
                                // no usable EXIF position: fall back to the device location
                                GPSTracker gps = new GPSTracker(PhotoSelectActivity.this);
                                lat = Float.parseFloat(gps.getLatitude());
                                lng = Float.parseFloat(gps.getLongitude());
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

                        // Runs after encryptImageMessage is set for this image, so the stamp and
                        // the UserComment match the entry.
                        Bitmap bitmap = getimage(imagePaths);
                        savePhotoToPhone(bitmap, albumPath, fileName);


                        //  set upload dispatch_environment_img_uri format
                        File file = new File(albumPath, fileName);
                        String uriPath = "file://" + file.getPath();
                        DebugUtil.d("uriPath = " + uriPath);

                        //  build the environment image record
                        HashMap<String, String> dispatchEnvironmentImgHashMap = new HashMap<>();
                        dispatchEnvironmentImgHashMap.put("dispatch_id", dispatch_id);
                        dispatchEnvironmentImgHashMap.put("environment_img_uri", uriPath);
                        dispatchEnvironmentImgHashMap.put("environment_img_explan", "");
                        dispatchEnvironmentImgHashMap.put("environment_img_tag_id", tag_id);
                        dispatchEnvironmentImgHashMap.put("environment_img_name", fileName.split("\\.")[0]);
                        dispatchEnvironmentImgHashMap.put("environment_img_id", "");
                        dispatchEnvironmentImgHashMap.put("environment_img_year", DateUtils.getYear());
                        dispatchEnvironmentImgHashMap.put("environment_img_month", DateUtils.getMonth());
                        dispatchEnvironmentImgHashMap.put("environment_img_exif", dispatchEnvironmentImgExif.toString());
                        dispatchEnvironmentImgHashMap.put("environment_img_ext", fileName.split("\\.")[1]);
                        dispatchEnvironmentImgHashMap.put("environment_img_created_user", userInfo.getUserInfo("user_id"));
                        dispatchEnvironmentImgHashMap.put("environment_img_edited_user", userInfo.getUserInfo("user_id"));
                        // Without a photo date, both dates fall back to the current time.
                        if (photoDate != null) {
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
                            // A stored "[]" is treated like a missing value, and either way the
                            // result is a one-entry array.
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
    

        // Saves each selected photo with its location, date and EXIF details and records it as an old-image entry on the dispatch
        private void dispatch_component_use_old_img(String dispatchId, String tagId) {
            // Clears take_photo in the shared form before appending to the Dispatch
            // component-old-image array.
            FormUtil.setTaskForm("take_photo", "");
            List<ImageItem> list = imagePicker.getSelectedImages();
            Dispatch dispatch = new Dispatch(PhotoSelectActivity.this);
            for (int i = 0; i < list.size(); i++) {
                ImageItem imageItem = list.get(i);
                String path = imageItem.path;
                FileUtils.makeRootDirectory(albumPath);
                File file = new File(path);
                if (imageItem.name != null) {
                    // Random negative suffix from -1 to -1000000.
                    int random = (int) (Math.random() * (1000000) + 1) * (-1);
                    String photoName = "IMG-" + "dispatch_component_use_old_img_" + random + ".jpg";
                    //save photo
                    DebugUtil.d("file source = " + file.toString());
                    if (file.exists()) {
                        String photoDate = null;
                        // Coordinates default to 0 when the EXIF read fails or no references are
                        // present.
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
                            // The photo date comes from the last-modified time, and the current
                            // time is used if formatting fails.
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
                                    Lat = 0 - convertToDegree(photo_latitude);
                                }
                            } else {
                                Lat = 0f;
                            }

                            // "E" gives a positive value, any other reference negates it, and a
                            // missing reference gives 0.
                            Lng = photo_longitude_ref != null ? (photo_longitude_ref.equals("E") ? convertToDegree(photo_longitude) : Float.valueOf(0 - convertToDegree(photo_longitude))) : Float.valueOf(0f);

                            //get source
                            String userComment = ei.getAttribute(ExifInterface.TAG_USER_COMMENT);
                            if (userComment != null) {
                                if (userComment.length() > 50) {
                                    byte[] base64Decodeder = Base64.decode(userComment, Base64.URL_SAFE);
                                    String encode = new String(base64Decodeder, StandardCharsets.UTF_8);
                                    try {
                                        JSONObject source = new JSONObject(encode);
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

                        // Saved after encryptImageMessage is set for this image.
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
                        // The component index from the intent ties the entry to one component
                        // view. Old and new component images both carry it.
                        data.put("component_view_index", componentViewIndex);
                        data.put("component_use_old_img_name", photoName.split("\\.")[0]);
                        data.put("component_use_old_img_id", "");
                        data.put("component_use_old_img_year", DateUtils.getYear());
                        data.put("component_use_old_img_month", DateUtils.getMonth());
                        data.put("component_use_old_img_exif", json.toString());
                        data.put("component_use_old_img_ext", photoName.split("\\.")[1]);
                        data.put("component_use_old_img_created_user", userInfo.getUserInfo("user_id"));
                        data.put("component_use_old_img_edited_user", userInfo.getUserInfo("user_id"));
                        if (photoDate != null) {
                            data.put("component_use_old_img_created_date", photoDate);
                            data.put("component_use_old_img_edited_date", photoDate);
                        } else {
                            data.put("component_use_old_img_created_date", DateUtils.getDateTime());
                            data.put("component_use_old_img_edited_date", DateUtils.getDateTime());

                        }
                        data.put("component_use_old_img_selected_date", DateUtils.getDateTime());
                        //save dispatch_img data
                        try {
                            JSONObject newImageDate = new JSONObject(data);
                            // Appends to the stored array, or starts one. A parse failure is
                            // logged and this entry is not recorded.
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
    

        /**
         * 表单「组件」功能使用新图片
         */
        private void dispatch_component_use_new_img(String dispatchId, String componentTagId) {
            // Fixed parts of the generated name, joined with a random negative number and ".jpg".
            String newFileNamePrefix = "IMG";

            String newFileNameEdition = "dispatch_component_use_new_img";

            // Clears take_photo in the shared form before appending to the Dispatch
            // component-new-image array.
            FormUtil.setTaskForm("take_photo", "");

            List<ImageItem> selImageList = imagePicker.getSelectedImages();

            Dispatch dispatch = new Dispatch(PhotoSelectActivity.this);

            for (int i = 0; i < selImageList.size(); i++) {
                ImageItem item = selImageList.get(i);
                String srcPath = item.path;
                FileUtils.makeRootDirectory(albumPath);
                File f = new File(srcPath);
                // Images without a name are skipped.
                if (item.name == null) {

                } else {
                    // For example, Math.random() = 0.1 gives -(100000 + 1) = -100001, so the file
                    // is IMG-dispatch_component_use_new_img_-100001.jpg.
                    int newFileRandom = (int) ((Math.random() * 1000000 + 1) * (-1));
                    String newFileName =  newFileNamePrefix + "-" + newFileNameEdition + "_" + newFileRandom + ".jpg";
                    DebugUtil.d("file source = " + f.toString());

                    // Missing source files produce neither a copy nor an entry.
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
                            Date date = new Date(f.lastModified());
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            try {
                                photoDate = sdf.format(date);
                            } catch (Exception e) {
                                DebugUtil.d("photoDate format error reason is = " + e);
                            }

                            Float finalLat;
                            Float finalLng;
                            // "N" and "E" give positive values, other references negate the value,
                            // and a missing reference gives 0.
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

                            if (finalLat != null && finalLng != null) {
                                encryptImageMessage = getEncryptImageMessage(String.valueOf(finalLat), String.valueOf(finalLng));
                            } else {
                                GPSTracker gpsTracker = new GPSTracker(PhotoSelectActivity.this);
                                finalLat = Float.parseFloat(gpsTracker.getLatitude());
                                finalLng = Float.parseFloat(gpsTracker.getLongitude());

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
                        // Runs after encryptImageMessage is set for this image.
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
                        // The component index from the intent identifies which component the new
                        // image belongs to.
                        map.put("component_view_index", componentViewIndex);
                        map.put("component_use_new_img_name", newFileName.split("\\.")[0]);
                        map.put("component_use_new_img_id", "");
                        map.put("component_use_new_img_year", DateUtils.getYear());
                        map.put("component_use_new_img_month", DateUtils.getMonth());
                        map.put("component_use_new_img_exif", exifJson.toString());
                        map.put("component_use_new_img_ext", newFileName.split("\\.")[1]);
                        map.put("component_use_new_img_created_user", userInfo.getUserInfo("user_id"));
                        map.put("component_use_new_img_edited_user", userInfo.getUserInfo("user_id"));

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
                            // Appends to the stored array, or starts one. A parse failure is
                            // logged and this entry is not recorded.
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
    
        /**
         * Clears take_photo in the shared form, then appends one JSON entry per selected image to
         * the Dispatch machine-old-image array, using the given tag id.
         */
        private void dispatch_machine_old_img(String dispatchId, String tagId){
            FormUtil.setTaskForm("take_photo", "");
            List<ImageItem> img_list = imagePicker.getSelectedImages();
            Dispatch dispatch = new Dispatch(PhotoSelectActivity.this);
            for (int i=0 ;i < img_list.size();i++){
                String name = null;
                ImageItem item = img_list.get(i);
                String src = item.path;
                FileUtils.makeRootDirectory(albumPath);
                File fileSrc = new File(src);
                if (item.name != null) {
                    // (1000000 − 1) + 1 is 1000000, so the suffix runs from -1 to -1000000 as in
                    // the other dispatch routines.
                    name = "IMG-" + "dispatch_machine_old_img" + "_" + (int) ((Math.random() * ((1000000 - 1) + 1)) + 1) * -1 + ".jpg";
                    DebugUtil.d("file source = " + fileSrc.toString());
                    if (fileSrc.exists()) {
                        ExifInterface sourceExif = null;
                        // Coordinates start at 0 and keep that value when the EXIF read fails.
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
                                    tempLoc_lat = 0 - convertToDegree(GPSLatitude);
                                }
                            } else {
                                tempLoc_lat = 0.0f;
                            }
                            if (GPSLongitudeRef != null) {
                                if (GPSLongitudeRef.equals("E")) {
                                    tempLoc_lon = convertToDegree(GPSLongitude);
                                } else {
                                    tempLoc_lon = 0 - convertToDegree(GPSLongitude);
                                }
                            } else {
                                tempLoc_lon = 0.0f;
                            }
                            String userComment = sourceExif.getAttribute(ExifInterface.TAG_USER_COMMENT);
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
                                tempLoc_lat = Float.valueOf(gpsTracker.getLatitude());
                                tempLoc_lon = Float.valueOf(gpsTracker.getLongitude());
                                sourceExif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, GPSUtils.convert(tempLoc_lat));
                                sourceExif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, GPSUtils.latitudeRef(tempLoc_lat));
                                sourceExif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, GPSUtils.convert(tempLoc_lon));
                                sourceExif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, GPSUtils.longitudeRef(tempLoc_lon));
                                encryptImageMessage = getEncryptImageMessage(String.valueOf(tempLoc_lat), String.valueOf(tempLoc_lon));
                            }

                            exif_json.put("userComment", encryptImageMessage);
                            exif_json.put("lng", String.valueOf(tempLoc_lon));
                            exif_json.put("lat", String.valueOf(tempLoc_lat));
                            exif_json.put("createDate", photoDate);
                            exif_json.put("system",  "android");
                            exif_json.put("device", deviceInfo.getDeviceInfo("user_mob_model"));
                            exif_json.put("version", Build.VERSION.RELEASE);

                        } catch (IOException e) {
                            // An EXIF read failure also clears the photo date, so the current time
                            // is stored instead.
                            photoDate = null;
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Re-encodes and saves after the message for this image has been set.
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

                        if (photoDate != null) {
                            dispatchImgMap.put("machine_old_img_created_date", photoDate);
                            dispatchImgMap.put("machine_old_img_edited_date", photoDate);
                        } else {
                            // Without a photo date, the current time is stored under
                            // machine_old_img_created_date and machine_old_img_date.
                            dispatchImgMap.put("machine_old_img_created_date", DateUtils.getDateTime());
                            dispatchImgMap.put("machine_old_img_date", DateUtils.getDateTime());
                        }
                        dispatchImgMap.put("machine_old_img_selected_date", DateUtils.getDateTime());
                        try {
                            JSONObject dispatch_img_json = new JSONObject(dispatchImgMap);
                            // Appends to the stored array, or starts one. A parse failure is
                            // logged and this entry is not recorded.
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
