package com.norvavo.salesking.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.OrderInfoDetActivity;
import com.norvavo.salesking.api.SyncData.SyncDataAPI;
import com.norvavo.salesking.config.SyncDataCfg;
import com.norvavo.salesking.database.SQLActions;
import com.norvavo.salesking.database.table.product_order;
import com.norvavo.salesking.database.table.product_order_signature_image;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.FileUtils;
import com.norvavo.salesking.utils.ImageUtils;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.widegts.DoodleView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 簽名Fragment
 */
public class Fragment_DoodleView extends BaseFragment {
    @BindView(R.id.rlEraser)
    RelativeLayout rlEraser;
    @BindView(R.id.rlRemove)
    RelativeLayout rlRemove;
    @BindView(R.id.rlSave)
    RelativeLayout rlSave;
    @BindView(R.id.ivDrawing)
    ImageView ivDrawing;
    private DoodleView doodleView;
    /**
     * Held in a static field, so the decoded signature outlives this fragment instance; SaveImage
     * sets it back to null once the JPEG has been written.
     */
    private static Bitmap bitmap;
    boolean isEraser = false;
    boolean OrderSignature = false;
    /**
     * These static user fields are refilled from getUserInfo on every onCreateView, so they only
     * hold the most recently created fragment's values.
     */
    private static String UserId = "";
    private static String UserName = "";
    private static String Com_ename = "";
    private static String WaterMark = "";

    public static final String mOrderSignature = "OrderSignature";
    public static final String mProductOrderId = "product_order_id";
    public static final String mProductOrderSignatureImageType = "product_order_signature_image_type";

    //local storage , signature image file name
    private static String signFileName = "";
    //store signature image uri
    private Uri signUri;
    //id of the saved signature image record
    private int mfileId;
    //number of signature image records not yet online
    private int count;
    private int ProductOorderId;
    private int Product_Order_Type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_doodle, container, false);
        ButterKnife.bind(this, view);

        doodleView = (DoodleView) view.findViewById(R.id.doodleView);
        LogUtils.SYNCLog(DateUtils.getDateTime(), Fragment_DoodleView.class.getName());
        bundle = getArguments();
        if (bundle != null) {
            // Without arguments the flag stays false, and saving hands the intent to
            // Fragment_Signature instead of writing an order record.
            OrderSignature = bundle.getBoolean(mOrderSignature, false);
            ProductOorderId = bundle.getInt(mProductOrderId, 0);
            // Passed as the signature type and also used to derive the order status, which
            // saveImgContent sets to this value plus one.
            Product_Order_Type = bundle.getInt(mProductOrderSignatureImageType, 0);
        }

        UserId = getUserInfo("user_id");
        UserName = getUserInfo("user_name");
        Com_ename = getUserInfo("com_ename");
        return view;
    }

    /**
     * A single handler serves all three pad buttons and dispatches on the clicked view id.
     */
    @OnClick({R.id.rlEraser, R.id.rlRemove, R.id.rlSave})
    public void signPadFunction(View v) {
        switch (v.getId()) {
            case R.id.rlEraser:
                // Erasing is done by drawing wide white strokes, so the eraser only works on a
                // white pad; the icon shows the tool the next tap will switch to.
                if (!isEraser) {
                    doodleView.setLineWidth(60);
                    doodleView.setDrawingColor(Color.WHITE);
                    ivDrawing.setImageResource(R.mipmap.drawing);
                    isEraser = true;
                } else {
                    // Restores the normal pen width of 5 and black ink.
                    doodleView.setLineWidth(5);
                    doodleView.setDrawingColor(Color.BLACK);
                    ivDrawing.setImageResource(R.mipmap.eraser);
                    isEraser = false;
                }
                break;
            case R.id.rlRemove:
                doodleView.clear();
                break;
            case R.id.rlSave:
                Intent intent = doodleView.saveImage();//save image

                if (intent != null) {
                    if (OrderSignature) {
                        byte[] bis = intent.getByteArrayExtra("image");
                        // An empty array means nothing usable was drawn: no file or record is
                        // written and OrderInfoDetActivity is not notified, but the back stack is
                        // still popped.
                        if (bis.length == 0) {
                            bitmap = null;
                        } else {
                            bitmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);//turn byte[] to bitmap
                            // The watermark is the user id, user name and current date-time joined
                            // by underscores, drawn in white at size 50 before the image is
                            // stored.
                            WaterMark = UserId + "_" + UserName + "_" + DateUtils.getDateTime();
                            bitmap = ImageUtils.markDate(bitmap, WaterMark, Color.WHITE, 50, false);
                            // The record must be saved locally before the sync starts, so the
                            // upload can see the new unsynced signature.
                            saveImgContent();
                            if (checkNetworkStatus(activity)) {
                                SyncDataAPI syncDataAPI = new SyncDataAPI(activity, Com_ename, UserId, SyncDataCfg.SYNC_DATA_UPLOAD);
                                // Each save creates a new single-thread executor to run the sync
                                // task; without a network the record stays local with is_online 0.
                                syncDataAPI.executeOnExecutor(Executors.newSingleThreadExecutor());
                            }
                            OrderInfoDetActivity.onActivityResult(0, intent);
                        }
                    }else {
                        Fragment_Signature.onActivityResult(0, intent);//onActivityResult
                    }
                }
                // Runs whether or not an image was produced, so Save always closes the pad.
                fm.popBackStack();
                break;
            default:
                break;
        }
    }

    /**
     * Writes the signature JPEG, then inserts a signature record or updates the existing one, and
     * marks the order for upload.
     */
    public void saveImgContent() {
        if (bitmap != null) {
            SaveImage(bitmap);
            if (signFileName != null) {
                // Counts this order's signature records of the current type that have not yet
                // reached the server; the count chooses insert or update.
                List<product_order_signature_image> mSig =
                        SQLActions.selectOrderSignature(
                                mProductOrderId + " = ? AND " + mProductOrderSignatureImageType + " = ? AND product_order_signature_image_is_online = 0 ",
                                String.valueOf(ProductOorderId),
                                String.valueOf(Product_Order_Type)
                        );

                count = mSig.size();

                product_order_signature_image productOrderSignatureImage = new product_order_signature_image();
                product_order productOrder = new product_order();

                if (count == 0) {
                    // A new local record gets a random negative id from -1 to -10000, so it cannot
                    // clash with positive ids from the server. For example, 0.4 gives (4000.0 + 1)
                    // * -1, which is cast to -4001.
                    mfileId = (int) ((Math.random() * (10000) + 1) * (-1));
                    // The dot is escaped because split takes a regex; "20240101120000.jpg" becomes
                    // the name "20240101120000".
                    String temp_image_name[] = signFileName.split("\\.");
                    String mImageName = temp_image_name[0];

                    productOrderSignatureImage.setProduct_order_signature_image_id(mfileId);
                    productOrderSignatureImage.setProduct_order_signature_image_name(mImageName);
                    productOrderSignatureImage.setProduct_order_signature_image_uri(signUri.toString());
                    productOrderSignatureImage.setProduct_order_signature_image_ext("jpg");
                    productOrderSignatureImage.setProduct_order_signature_image_type(Product_Order_Type);
                    productOrderSignatureImage.setProduct_order_signature_image_year(DateUtils.getYear());
                    productOrderSignatureImage.setProduct_order_signature_image_month(DateUtils.getMonth());
                    productOrderSignatureImage.setProduct_order_id(ProductOorderId);
                    productOrderSignatureImage.setProduct_order_signature_image_created_date(DateUtils.getDateTime());
                    productOrderSignatureImage.setProduct_order_signature_image_created_user(Integer.parseInt(getUserInfo("user_id")));
                    productOrderSignatureImage.setProduct_order_signature_image_edited_date(DateUtils.getDateTime());
                    productOrderSignatureImage.setProduct_order_signature_image_edited_user(Integer.parseInt(getUserInfo("user_id")));
                    productOrderSignatureImage.save();

                    // The order status moves to the signature type plus one, and an upload value
                    // of 2 flags the order for the next sync.
                    productOrder.setProduct_order_status(Product_Order_Type + 1);
                    productOrder.setProduct_order_return_date(DateUtils.getDateTime());
                    productOrder.setProduct_order_receipt_date(DateUtils.getDateTime());
                    productOrder.setUpload(2);
                    productOrder.updateAll(mProductOrderId + " = '" + ProductOorderId + "'");

                } else {
                    mfileId = mSig.get(0).getProduct_order_signature_image_id();
                    String temp_image_name[] = signFileName.split("\\.");
                    String mImageName = temp_image_name[0];
                    productOrderSignatureImage.setProduct_order_signature_image_name(mImageName);
                    productOrderSignatureImage.setProduct_order_signature_image_uri(signUri.toString());
                    productOrderSignatureImage.setProduct_order_signature_image_year(DateUtils.getYear());
                    productOrderSignatureImage.setProduct_order_signature_image_month(DateUtils.getMonth());
                    // The update matches the stored signature row found above.
                    productOrderSignatureImage.updateAll("product_order_signature_image_id = '" + mfileId + "'");
                    productOrder.setProduct_order_status(Product_Order_Type + 1);
                    productOrder.setProduct_order_return_date(DateUtils.getDateTime());
                    productOrder.setProduct_order_receipt_date(DateUtils.getDateTime());
                    productOrder.setUpload(2);
                    productOrder.updateAll(mProductOrderId + " = '" + ProductOorderId + "'");

                }
            }
        }

    }

    /**
     * store signature image as picture to local storage
     */
    private void SaveImage(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        String uriPath = "";
        // Files go to app-private internal storage, and the directory is created if it is missing.
        String path = activity.getFilesDir().getPath() + "/album/signImage";
        FileUtils.makeRootDirectory(path);
        // The file name comes from the current date, so two saves with the same timestamp write to
        // the same file; any existing file is deleted first.
        signFileName = DateUtils.getFileDate() + ".jpg";
        File file = new File(path, signFileName);
        uriPath = "file://" + file.getPath();
        DebugUtil.d("uriPath = " + uriPath);
        signUri = Uri.parse(uriPath);
        if (file.exists())
            file.delete();
        FileOutputStream outputStream;
        try {
            outputStream = new FileOutputStream(file);
            // JPEG at quality 100; the stored extension "jpg" has to match this format.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                signFileName = null;
            }
            // Clears the static field rather than the parameter, releasing the shared bitmap once
            // it has been written.
            Fragment_DoodleView.bitmap = null;
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            signFileName = null;
            file.delete();
        }
        System.gc();
    }

}
