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

public class PhotoSelectActivity extends InitActivity implements ImageDataSource.OnImagesLoadedListener,
        ImageGridAdapter.OnImageItemClickListener, ImagePicker.OnImageSelectedListener {

    public static final int REQUEST_PERMISSION_STORAGE = 0x01;
    public static final int REQUEST_PERMISSION_CAMERA = 0x02;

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

    private ImagePicker imagePicker;
    private FolderPopUpWindow mFolderPopupWindow;  //ImageSet 的PopupWindow
    private List<ImageFolder> mImageFolders;   //所有的圖片文件夾
    private ImageGridAdapter mImageGridAdapter;  //圖片九宮格展示
    private ImageFolderAdapter mImageFolderAdapter;  //圖片文件夾的適配器

    private boolean isOrigin = false;  //是否選中原圖
    private String albumPath;   //application 的路徑
    private String salesKingPath;

    private DeviceInfo deviceInfo;
    private TimeWork timeWork;
    private UserInfo userInfo;
    private int surv_ans_id = 0;
    private int surv_q_opts_id = 0;
    private String task_id = "0";
    private String dispatch_id = "0";
    private String task_process_detail_id = "0";

    private String photo_type;
    private String imgSource = "1";
    private boolean isPhotoQualityCompressionSwitch = true;
    private boolean isPhotoLimitSwitch = false;
    private FormUtil TaskForm;
    private String geofenceType = "leave";
    private String encryptImageMessage;

    public static final String ProductInfoCollectId = "product_info_collect_id";    // 產品收集表

    public static final String DISPATCH_ID = "dispatch_id";
    public static final String TakePhoto = "take_photo";
    private UploadInfo uploadInfo;
    private CompanyConfig companyConfig;
    // 選取照片數量
    public static final String Limit = "limit";

    public static final String DISTAPCH_IMG_TYPE = "DISTAPCH_IMG_TYPE";
    public static final String COMPONENT_USE_OLD_IMG = "component_use_old_img";
    public static final String COMPONENT_USE_NEW_IMG = "component_use_new_img";
    public static final String COMPONENT_VIEW_INDEX = "component_view_index";
    public static final String MACHINE_OLD_IMG = "machine_old_img";
    public static final String MACHINE_NEW_IMG = "machine_new_img";
    public static final String ENVIRONMENT_IMG = "environment_img";

    protected SystemBarTintManager tintManager;
    private boolean isFirstLoad = true;

    private String distapchImgType = "";
    private String componentViewIndex = "";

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

        Intent intent = this.getIntent();
        // 選取最大張數
        int limit = intent.getIntExtra(Limit, 1);
        surv_ans_id = intent.getIntExtra("surv_ans_id", 0);
        surv_q_opts_id = intent.getIntExtra("surv_q_opts_id", 0);

        // getStringExtra returns null when the extra is absent, which replaces the "0" defaults.
        // task_id, dispatch_id and task_process_detail_id can therefore be null, and then "null"
        // becomes part of the folder path.
        task_id = intent.getStringExtra("task_id");
        task_process_detail_id = intent.getStringExtra("task_process_detail_id");
        if (task_id != null) {
            FormUtil.setTaskForm("task_id", task_id);
        }
        dispatch_id = intent.getStringExtra("dispatch_id");
        photo_type = intent.getStringExtra("PHOTO_TYPE");

        //初始化控件
        setImagePicker(limit);

        mImageGridAdapter = new ImageGridAdapter(PhotoSelectActivity.this, null);
        mImageFolderAdapter = new ImageFolderAdapter(this, null);

        albumPath = getFilesDir().getAbsolutePath() + File.separator + "album";

        isPhotoLimitSwitch = companyConfig.getConfigInt("com_photo_limited_switch") == 1 ? true : false;
        distapchImgType = intent.getStringExtra(PhotoSelectActivity.DISTAPCH_IMG_TYPE);
        componentViewIndex = intent.getStringExtra(PhotoSelectActivity.COMPONENT_VIEW_INDEX);

        if (photo_type != null) {
            switch (photo_type) {
                case "PHOTO_TYPE_TASK":
                    // Every case builds a path under DCIM/Salesking/<photo_type>/. The folders
                    // below that depend on the type. For example, a survey with task 12, answer 3
                    // and option 7 gives .../Salesking/PHOTO_TYPE_SURVEY/12/3/7/. The camera
                    // activity is given the same ids, so both sides have to agree on this layout.
                    salesKingPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + File.separator + "Salesking" + File.separator + photo_type + File.separator + task_id + File.separator + task_process_detail_id + File.separator;
                    break;

                case "PHOTO_TYPE_DISPATCH":
                    // distapchImgType comes straight from the intent and is dereferenced here. A
                    // dispatch caller must always pass DISTAPCH_IMG_TYPE, or this throws. A value
                    // matching none of the branches leaves salesKingPath null.
                    if (distapchImgType.equals(ENVIRONMENT_IMG)) {
                        salesKingPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + File.separator + "Salesking" + File.separator + photo_type + File.separator + dispatch_id + File.separator + distapchImgType + File.separator;
                    } else if (distapchImgType.equals(COMPONENT_USE_OLD_IMG) || distapchImgType.equals(COMPONENT_USE_NEW_IMG)) {
                        salesKingPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + File.separator + "Salesking" + File.separator + photo_type + File.separator + dispatch_id + File.separator + componentViewIndex + File.separator + distapchImgType + File.separator;
                    } else if (distapchImgType.equals(MACHINE_OLD_IMG) || distapchImgType.equals(MACHINE_NEW_IMG)) {
                        salesKingPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + File.separator + "Salesking" + File.separator + photo_type + File.separator + dispatch_id + File.separator + distapchImgType + File.separator;
                    }
                    break;

                case "PHOTO_TYPE_SURVEY":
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


        isPhotoQualityCompressionSwitch = companyConfig.getConfigInt("com_photo_quality_compression_switch") == 1 ? true : false;
        // 打開圖庫
        new ImageDataSource(this, isPhotoLimitSwitch ? salesKingPath : null, this);

        if (mImageGridAdapter != null) {
            DebugUtil.d(PhotoSelectActivity.class.getName(), "onCreate == " + mImageGridAdapter.getCount());
            // The grid adapter is created empty just above, so its count is always zero here. Any
            // saved "images" list is posted to the UI thread and restored after the image scan has
            // started.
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

        btnSelectPhoto.setFillet(true);
        btnSelectPhoto.setRadius(20);
        btnSelectPhoto.setBackColor(getResources().getColor(ColorCfg.BUTTON_BACKGROUND1));
        btnSelectPhoto.setBackColorSelected(getResources().getColor(ColorCfg.BUTTON_BACKGROUND1));

        // Called once with no item to set the count label from the picker's current selection.
        // Because the picker was just cleared, the label starts at zero and disabled.
        onImageSelected(0, null, false);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        TaskForm = new FormUtil(PhotoSelectActivity.this);
        changeComStyle();
    }

    /**
     * 初始化ImagePicker
     */
    private void setImagePicker(int limit) {
        // ImagePicker is a process-wide singleton, so it is cleared first to drop the selection
        // and folders left by an earlier screen. Its state lives outside this activity.
        imagePicker = ImagePicker.getInstance();
        imagePicker.clear();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        // The listener is added to the singleton and never removed in this class.
        imagePicker.addOnImageSelectedListener(this);
        imagePicker.setShowCamera(false);   //是否显示拍照按钮
        imagePicker.setCrop(false);        //允许裁剪（单选才有效）
        imagePicker.setSelectLimit(limit);    //选中数量限制
    }

    /**
     * 相機兼容模式
     */
    @OnClick({R.id.btnPreviewPhoto2, R.id.tvPhotoPreview2})
    public void previewPhotoCompatible(View v) {
        imgSource = "0";

        Intent intent = new Intent(PhotoSelectActivity.this, PhotoCameraXActivity.class);
        // Both camera entry points pass the same ids the folder path was built from, but only when
        // the limit switch is on. With the switch off, the camera receives no ids. In this switch
        // a null photo_type would throw.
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
                    // The survey ids are ints here but are sent as Strings, so the receiver has to
                    // read them with getStringExtra.
                    intent.putExtra("surv_ans_id", String.valueOf(surv_ans_id));
                    intent.putExtra("surv_q_opts_id", String.valueOf(surv_q_opts_id));
                    break;

                case "PHOTO_TYPE_APPOINTMENT_SURVEY":
                    intent.putExtra("PHOTO_TYPE", photo_type);
                    // This case uses the key "dispatch" while the dispatch case uses
                    // "dispatch_id". The receiving activity has to read the matching key.
                    intent.putExtra("dispatch", dispatch_id);
                    intent.putExtra("surv_ans_id", String.valueOf(surv_ans_id));
                    intent.putExtra("surv_q_opts_id", String.valueOf(surv_q_opts_id));
                    break;

                default:
                    intent.putExtra("PHOTO_TYPE", photo_type);
                    intent.putExtra("task_id", task_id);
                    break;
            }
        }

        this.startActivityForResult(intent, ImagePicker.REQUEST_CODE_TAKE);
    }

    /**
     * 相機原廠模式
     */
    @OnClick({R.id.tvPhotoPreview, R.id.btnPreviewPhoto})
    public void previewPhotoOriginal(View v) {
        imgSource = "0";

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
                    intent.putExtra("dispatch", dispatch_id);
                    intent.putExtra("surv_ans_id", String.valueOf(surv_ans_id));
                    intent.putExtra("surv_q_opts_id", String.valueOf(surv_q_opts_id));
                    break;

                default:
                    intent.putExtra("PHOTO_TYPE", photo_type);
                    intent.putExtra("task_id", task_id);
                    break;
            }
        }

        // Same extras as the compatible mode, but the camera is opened through CAMERA.open rather
        // than a direct startActivityForResult. Both use REQUEST_CODE_TAKE, so results from either
        // path arrive under the same code.
        CAMERA.open(PhotoSelectActivity.this, intent, ImagePicker.REQUEST_CODE_TAKE);
    }

    /**
     * 預覽圖片
     */
    @OnClick({R.id.llSelectCount, R.id.btnDir})
    public void previewPhoto(View v) {
        switch (v.getId()) {
            case R.id.btnDir:   //底部撑开文件夹
                //点击文件夹按钮
                if (mImageFolders == null) {
                    return;
                } else {
                    //刷新文件夹
                    createPopupFolderList();
                    mImageFolderAdapter.refreshData(mImageFolders);
                    if (mFolderPopupWindow.isShowing()) {
                        mFolderPopupWindow.dismiss();
                    } else {
                        mFolderPopupWindow.showAtLocation(llTopLayout, Gravity.NO_GRAVITY, 0, 0);
                        //默認選擇當前選中的
                        int index = mImageFolderAdapter.getSelectIndex();
                        // The adapter's select index counts one more than the popup's list
                        // position, so index 0 stays 0 and any other index is moved back by one
                        // before the popup scrolls to it.
                        index = index == 0 ? index : index - 1;
                        mFolderPopupWindow.setSelection(index);
                    }
                }
                break;

            case R.id.llSelectCount:
                // With nothing selected there is nothing to save, so no background task is
                // started.
                if (imagePicker.getSelectImageCount() == 0) { // 無圖片選取
                    return;
                }
                SavaPhoto saveUploadPhotoFormList = new SavaPhoto();
                // Every save runs on a newly created cached thread pool that is never shut down
                // here.
                saveUploadPhotoFormList.executeOnExecutor(Executors.newCachedThreadPool());
                break;
        }
    }

    /**
     * 創建穩當的popupwindow
     */
    private void createPopupFolderList() {
        mFolderPopupWindow = new FolderPopUpWindow(this, mImageFolderAdapter);
        mFolderPopupWindow.setOnItemClickListener(new FolderPopUpWindow.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                mImageFolderAdapter.setSelectIndex(position);
                // The picker's current folder has to be updated along with the grid, because
                // onImageItemClick reads the items from the picker's current folder rather than
                // from the grid adapter.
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
        // The popup margin comes from the top bar's measured height, so the window is built on
        // click, after layout has run.
        mFolderPopupWindow.setMargin(llTopLayout.getHeight());
    }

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

        mImageGridAdapter.notifyDataSetChanged();
    }

    @Override
    public void onImageItemClick(View view, ImageItem imageItem, int position) {
        //根據是否有相機按鈕確兩位置
        position = imagePicker.isShowCamera() ? position - 1 : position;
        if (imagePicker.isMultiMode()) {
            Intent intent = new Intent(this, ImagePreviewActivity.class);
            intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, imagePicker.getCurrentImageFolderItems());
            intent.putExtra("isOrigin", isOrigin);
            startActivityForResult(intent, ImagePicker.REQUEST_CODE_PREVIEW);  //如果是多选，点击图片进入预览界面
        } else {
            // Single-select mode replaces any earlier pick with the tapped image and returns it at
            // once unless cropping is on.
            imagePicker.clearSelectedImages();
            imagePicker.addSelectedImageItem(position, imagePicker.getCurrentImageFolderItems().get(position), true);
            if (imagePicker.isCrop()) {
                startActivityForResult(new Intent(this, ImageCropActivity.class), ImagePicker.REQUEST_CODE_CROP);  //裁剪
            } else {
                Intent intent = new Intent();
                intent.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, imagePicker.getSelectedImages());
                setResult(ImagePicker.RESULT_CODE_ITEMS, intent);   //單選不需要裁剪返回數據
                finish();
            }
        }

    }

    @Override
    public void onImagesLoaded(List<ImageFolder> imageFolders) {
        this.mImageFolders = imageFolders;
        // When the directory filter is on, the loaded folders are kept for the folder popup but
        // not handed to the picker singleton. With the filter off, only the first load is handed
        // over, so a later reload never swaps the folders the picker is indexing into.
        if (!isPhotoLimitSwitch && isFirstLoad) {
            imagePicker.setImageFolders(imageFolders);
        }

        // Only the first callback fills the grid. Later callbacks only replace mImageFolders, so
        // the grid and the folder adapter keep showing what was first loaded until the user picks
        // a folder from the popup.
        if (imageFolders.size() == 0) {
            if (isFirstLoad) {
                mImageGridAdapter.refreshData(null);
            }
        } else if (imageFolders.size() != 0) {
            if (isFirstLoad) {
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

        if (companyStyle != null) {
            // parseColor throws on a style value it cannot parse, which would override the default
            // button colour set in onCreate with a crash.
            btnSelectPhoto.setBackColor(Color.parseColor(companyStyle.getStyle("button_background_1")));
            btnSelectPhoto.setBackColorSelected(Color.parseColor(companyStyle.getStyle("button_background_1")));
        }
    }

}
