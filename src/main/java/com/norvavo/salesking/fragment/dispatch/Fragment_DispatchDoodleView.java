/*
 * Shows a drawing pad where the user draws with thin black strokes or erases with wide white ones,
 * clears the pad, or saves the drawing and closes the screen. onCreateView inflates the layout,
 * binds the three action views and the mode icon, looks up the pad, and logs that the screen
 * opened. signPadFunction handles all three actions by the tapped view's id. isEraser flips on
 * each tap of the eraser button.
 */
package com.norvavo.salesking.fragment.dispatch;

import android.content.Intent;
import android.graphics.Color;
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
import com.norvavo.salesking.fragment.BaseFragment;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.widegts.DoodleView;

public class Fragment_DispatchDoodleView extends BaseFragment {
    @BindView(R.id.rlEraser)
    RelativeLayout rlEraser;
    @BindView(R.id.rlRemove)
    RelativeLayout rlRemove;
    @BindView(R.id.rlSave)
    RelativeLayout rlSave;
    @BindView(R.id.ivDrawing)
    ImageView ivDrawing;
    /**
     * True while strokes paint white at width 60. It starts false, so the first eraser tap
     * switches to erasing.
     */
    boolean isEraser = false;
    private DoodleView doodleView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_doodle, container, false);
        ButterKnife.bind(this, view);
        // The pad is looked up by id rather than bound by annotation.
        doodleView = (DoodleView) view.findViewById(R.id.doodleView);
        LogUtils.SYNCLog(DateUtils.getDateTime(), Fragment_DispatchDoodleView.class.getName());
        bundle = getArguments();
        return view;
    }

    @OnClick({R.id.rlEraser, R.id.rlRemove, R.id.rlSave})
    public void signPadFunction(View item) {
        Intent intent = null;
        switch (item.getId()) {
            case R.id.rlEraser:
                // The icon shows the mode the next tap switches to: while erasing it shows the
                // drawing icon, and while drawing it shows the eraser icon.
                if (!isEraser) {
                    doodleView.setLineWidth(60);
                    doodleView.setDrawingColor(Color.WHITE);
                    ivDrawing.setImageResource(R.mipmap.drawing);
                    isEraser = true;
                } else {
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
                // saveImage may return null, in which case nothing is passed to the signature
                // screen. The back stack is still popped, so the pad closes either way. The result
                // goes through a static call on Fragment_DispatchSignature with request code 0.
                intent = doodleView.saveImage();
                if (intent != null) {
                    Fragment_DispatchSignature.onActivityResult(0, intent);
                }
                fm.popBackStack();
                break;
            default:
                break;
        }
    }
}
