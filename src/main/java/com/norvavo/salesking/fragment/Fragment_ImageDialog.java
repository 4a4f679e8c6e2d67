/*
 * Shows one image from a URL, loaded by Glide into a zoomable PhotoView inside a themed dialog.
 * newInstance stores the URL in the arguments bundle, and onCreate copies it into imgUrl.
 * onCreateDialog inflates the layout and binds pvImage, and onActivityCreated then loads the image
 * into it, so the binding must come before the load. onSaveInstanceState copies the arguments into
 * the saved state under the same key, so initArgs can read the URL back on restore.
 */
package com.norvavo.salesking.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.norvavo.salesking.R;
import com.norvavo.salesking.utils.GlideUtils;
import com.norvavo.salesking.utils.TextUtils;

/************************
 * 顯示單一圖片
 * 大圖瀏覽
 * 此fragment只準備給dialog。
 */

public class Fragment_ImageDialog extends DialogFragment {

    public static final String TAG = "ImageDialog";
    private static final String ARG_IMG_URL = "arg_image_url";

    private String imgUrl;

    @BindView(R.id.d_imag_pvImage)
    protected PhotoView pvImage;

    /**
     * Public no-arg constructor is needed by the framework to re-create the fragment; create it
     * through newInstance so the URL always arrives in the arguments bundle.
     */
    public Fragment_ImageDialog(){}

    public static Fragment_ImageDialog newInstance(String imgUrl) {
        Bundle args = new Bundle();
        args.putString(ARG_IMG_URL, TextUtils.emptyIfNull(imgUrl));
        return newInstance(args);
    }

    private static Fragment_ImageDialog newInstance(Bundle args) {
        Fragment_ImageDialog fragment = new Fragment_ImageDialog();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Reads the URL from whichever bundle it is given. A null bundle leaves imgUrl as it was, so
     * on a first show, where onViewStateRestored receives null, the value set in onCreate is kept.
     */
    private void initArgs(Bundle savedInstanceState) {
        if (null != savedInstanceState) {
            imgUrl = savedInstanceState.getString(ARG_IMG_URL);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initArgs(getArguments());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final Dialog dialog = new Dialog(getActivity(), R.style.AppTheme_Dialog);
        dialog.setContentView(R.layout.dialog_image);

        // Binds against the dialog's own views, since this fragment shows its content only through
        // the dialog; pvImage stays null until this runs.
        ButterKnife.bind(Fragment_ImageDialog.this, dialog);

        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Glide.with(this)
                .load(imgUrl)
                .apply(GlideUtils.defaultOptions(getActivity()))
                .into(pvImage);

    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putAll(getArguments());
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        initArgs(savedInstanceState);
    }

}
