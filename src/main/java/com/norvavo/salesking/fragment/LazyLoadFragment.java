/*
 * Base fragment that inflates the layout id from setContentView, binds it, and calls lazyLoad only
 * once the view exists and the visible hint is true. Both onCreateView and setUserVisibleHint run
 * the same check, so lazyLoad can run again each time the fragment becomes visible. stopLoad runs
 * when a loaded fragment becomes hidden, and onDestroyView resets both flags.
 */
package com.norvavo.salesking.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;

import butterknife.ButterKnife;

/**
 * note 懒加载Fragment
 * <p>
 * 视图已初始化且对用户可见时才加载数据
 */

public abstract class LazyLoadFragment extends BaseFragment {
    protected final String TAG = "LazyLoadFragment";
    protected boolean isInit = false;
    protected boolean isLoad = false;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        view = inflater.inflate(setContentView(), container, false);
        ButterKnife.bind(this, view);
        isInit = true;
        isCanLoadData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    /**
     * note 是否可以加载数据
     * 可以加载数据的条件：
     * 1. 视图已经初始化
     * 2. 视图对用户可见
     */
    private void isCanLoadData() {
        // setUserVisibleHint can arrive before onCreateView, when there is no view to fill yet.
        if (!isInit) {
            return;
        }
        if (getUserVisibleHint()) {
            lazyLoad();
            isLoad = true;
        } else {
            // Called only after at least one lazyLoad since the view was created.
            if (isLoad) {
                stopLoad();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
        isLoad = false;
    }

    /**
     * note 视图对用户可见时加载数据
     */
    protected abstract void lazyLoad();

    /**
     * note 已加载过数据的视图变为不可见时调用
     */
    protected void stopLoad() {

    }

    /**
     * 返回View
     */
    protected View getContentView() {
        return view;
    }

    /**
     * 返回布局资源ID
     */
    protected abstract int setContentView();

    /**
     * Valid only after onCreateView, because getContentView is null before then.
     */
    protected <T extends View> T findViewById(@IdRes int id) {
        return getContentView().findViewById(id);
    }
}
