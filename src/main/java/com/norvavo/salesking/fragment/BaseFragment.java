/*
 * A base fragment that, in onCreate, caches the host activity, the analytics tracker from the
 * application, resources, the activity's fragment manager, an empty bundle, a snapshot of the
 * current date and time, and the "user_info" shared preferences. Its protected helpers rely on
 * those cached fields, so subclasses must call super.onCreate before using them. The helpers cover
 * reading user preferences, normalizing empty strings for display, styling buttons from company
 * colors, checking connectivity, reporting free storage and memory, loading localized text,
 * storing a task store's coordinates for punching, and returning to MainActivity with a close
 * flag.
 */
package com.norvavo.salesking.fragment;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.analytics.Tracker;
import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.MainActivity;
import com.norvavo.salesking.application.SysApplication;
import com.norvavo.salesking.database.SQLActions;
import com.norvavo.salesking.database.table.channel_store;
import com.norvavo.salesking.database.table.task;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.TimeWork;
import com.norvavo.salesking.utils.LangUtils;
import com.norvavo.salesking.widegts.CustomButton;

import java.util.Calendar;
import java.util.List;

public class BaseFragment extends Fragment {

    protected View view;
    protected Activity activity;
    protected Calendar calendar;
    protected Tracker mTracker;
    protected Resources res;
    protected Bundle bundle;

    /**
     * Date and time as of onCreate, not refreshed later.
     */
    protected int mYear = 0;
    protected int mMonth = 0;
    protected int mDay = 0;
    protected int mHour = 0;
    protected int mMinute = 0;

    protected FragmentManager fm;

    protected SharedPreferences UserInfoSharedPreferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        mTracker = ((SysApplication) activity.getApplication()).getDefaultTracker();
        res = this.getResources();
        fm = getActivity().getSupportFragmentManager();
        bundle = new Bundle();

        calendar = Calendar.getInstance();// 获取当前日期时间
        mYear = calendar.get(Calendar.YEAR);// 西历
        // Calendar.MONTH is zero-based, so March is stored as 2.
        mMonth = calendar.get(Calendar.MONTH) ;// 月份
        mDay = calendar.get(Calendar.DAY_OF_MONTH);// 当前日
        mHour = calendar.get(Calendar.HOUR_OF_DAY);
        mMinute = calendar.get(Calendar.MINUTE);

        UserInfoSharedPreferences = getActivity().getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    /**
     * Get information of user
     */
    protected String getUserInfo(String _name) {
        // Returns null when the key is absent from user_info.
        return UserInfoSharedPreferences.getString(_name, null);
    }

    /**
     * 把 usewr_id 裡的字串 ' 換成 "
     */
    protected String chengeQuotationMarks(String user_id) {
        // Replaces every single quote with a double quote, e.g. ['5','6'] becomes ["5","6"].
        return user_id.replaceAll("'", "\"");
    }

    /**
     * 判斷是否有資料 , 沒有則回傳 public_no_data 字串
     */
    protected String checkString(String object) {
        // Null, empty and the literal text "null" all display as the public_no_data string; equals
        // on the literals is null-tolerant, so checking null last still works.
        if ("".equals(object) || "null".equals(object) || object == null) {
            object = activity.getString(R.string.public_no_data);
        }
        return object;
    }

    /**
     * 設定上傳下載的按鈕樣式
     */
    protected void setCusBtn(CustomButton btn) {
        btn.setFillet(true);   //圆角效果
        btn.setRadius(8f);  //圆 角半径
        CompanyStyle cs = new CompanyStyle(activity);
        // The normal and selected colors are the same, so the button does not change color when
        // pressed.
        btn.setBackColor(Color.parseColor(cs.getStyle("button_background_1")));
        btn.setBackColorSelected(Color.parseColor(cs.getStyle("button_background_1")));
        btn.setTextColori(Color.parseColor(cs.getStyle("button_font_color")));
        btn.setTextColorSelected(Color.parseColor(cs.getStyle("button_font_color")));
    }

    /**
     * 確定是否有連網
     */
    protected boolean checkNetworkStatus(Context mContext) {
        // A null context counts as offline instead of failing.
        if (mContext == null) {
            return false;
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkinfo = connectivityManager.getActiveNetworkInfo();

            return networkinfo != null && networkinfo.isConnected();
        }
    }

    /**
     * 獲取手機內部剩餘存儲空間
     */
    protected long getAvailableInternalSize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Converts bytes to MiB, e.g. 4096-byte blocks × 262144 free blocks = 1073741824 bytes /
        // 1024 / 1024 = 1024.
        return stat.getBlockSizeLong() * stat.getAvailableBlocksLong() / 1024 / 1024;
    }

    /**
     * 獲取記憶體剩餘存儲空間
     */
    protected long getMemorySize() {
        long MEM_UNUSED;
        // 得到ActivityManager
        try {
            ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            // 创建ActivityManager.MemoryInfo对象
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            // 取得剩余的内存空间
            MEM_UNUSED = mi.availMem / 1000000;
        } catch (Exception e) {
            e.printStackTrace();
            MEM_UNUSED = 0;
        }
        return MEM_UNUSED;
    }

    /**
     * Shows localized text for app_key in app_group, falls back to msg when the lookup is empty,
     * leaves the view untouched when app_key is null, and only prints exceptions.
     */
    protected void setMsgText(String app_key, String app_group, TextView view, String msg) {
        try {
            if (app_key != null) {
                String str = LangUtils.getLangText(activity, app_key, app_group);
                if (!str.isEmpty()) {
                    view.setText(str);
                } else {
                    view.setText(msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when the punch is already set to this task or the task is not found; otherwise
     * it saves the task id as "punch" and the store's latitude and longitude as strings, then
     * returns true.
     */
    protected boolean setGFGPS(int _task_id) {
        TimeWork TimeWorkConfig = new TimeWork(getActivity());
        int punchId = TimeWorkConfig.getTimeWorkInt("punch");

        if (punchId == _task_id) {
            return false;
        }

        double task_lat = 0;
        double task_lng = 0;
        List<task> task_list = SQLActions.selectTask(_task_id);
        if (task_list.size() > 0) {
            // Looks up the store linked to the first matching task and reads its coordinates from
            // the first store row.
            List<channel_store> channel_store_list = SQLActions.selectChannelStore("ch_store_id=" + task_list.get(0).getCh_store_id());
            task_lat = channel_store_list.get(0).getCh_store_lat();
            task_lng = channel_store_list.get(0).getCh_store_lng();

            TimeWorkConfig.setTimeWork("punch", _task_id);
            TimeWorkConfig.setTimeWork("lat", "" + task_lat);
            TimeWorkConfig.setTimeWork("lng", "" + task_lng);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Shows msg as a long toast, then restarts MainActivity with CLEAR_TOP and the extra
     * closeAPP=true.
     */
    protected void showSettingPage(String MSG) {
        Toast.makeText(getContext(), MSG, Toast.LENGTH_LONG).show();
        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("closeAPP", true);
        startActivity(intent);
    }
}
