/*
 * Builds the side navigation drawer for the activity that constructs it. The constructor finds the
 * DrawerLayout and NavigationView in that activity's layout, fills the menu, then fills in and
 * colors the header. The menu gets a home item first. It then gets one item for each entry of the
 * company's dashboard JSON config that is switched on and placed in the drawer, taken in ascending
 * "order", and ends with logout and a company-name label. Each item's click listener sends an
 * analytics event, may record a work entry, and then opens its screen through goActivity, which
 * also closes the drawer; some items first need a network connection and show a settings dialog
 * otherwise. Logout picks one of three confirmation dialogs by looking at pending local task data,
 * and confirming any of them calls the logout API through callLogoutApi.
 */
package com.norvavo.salesking.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.navigation.NavigationView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.AboutActivity;
import com.norvavo.salesking.activity.AddCardActivity;
import com.norvavo.salesking.activity.AddCompetitorActivity;
import com.norvavo.salesking.activity.AddCustomerActivity;
import com.norvavo.salesking.activity.ApplyActivity;
import com.norvavo.salesking.activity.BaseActivity;
import com.norvavo.salesking.activity.BookShelfActivity;
import com.norvavo.salesking.activity.CheckCardListActivity;
import com.norvavo.salesking.activity.CheckTaskActivity;
import com.norvavo.salesking.activity.DisplayReportActivity;
import com.norvavo.salesking.activity.IssueActivity;
import com.norvavo.salesking.activity.MainActivity;
import com.norvavo.salesking.activity.NewTaskActivity;
import com.norvavo.salesking.activity.OrderActivity;
import com.norvavo.salesking.activity.OrderFromGutcActivity;
import com.norvavo.salesking.activity.OrderInfoActivity;
import com.norvavo.salesking.activity.ProductDeliverActivity;
import com.norvavo.salesking.activity.ProductSerchActivity;
import com.norvavo.salesking.activity.ProductSurveyActivity;
import com.norvavo.salesking.activity.ProductTraceabilityActivity;
import com.norvavo.salesking.activity.PushMsgActivity;
import com.norvavo.salesking.activity.QuestionReportActivity;
import com.norvavo.salesking.activity.RejectionsActivity;
import com.norvavo.salesking.activity.ReportActivity;
import com.norvavo.salesking.activity.ReportMonthActivity;
import com.norvavo.salesking.activity.SunABCMActivity;
import com.norvavo.salesking.activity.TodayTaskActivity;
import com.norvavo.salesking.activity.UbmsysActivity;
import com.norvavo.salesking.activity.WebViewActivity;
import com.norvavo.salesking.activity.WorkActivity;
import com.norvavo.salesking.api.MemberLogOutAPI;
import com.norvavo.salesking.api.SyncData.SyncData;
import com.norvavo.salesking.application.SysApplication;
import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.database.table.task;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.UserInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * An instance is bound to one activity: the constructor's argument is kept in mActivity, and every
 * listener, dialog and preference read below goes through it.
 */
public class DrawerUtils{
    private Activity mActivity;
    private DrawerLayout drawerLayout;
    private CompanyConfig companyConfig;
    private NavigationView nvDrawer;
    private Tracker mTracker;
    /**
     * Scratch target shared by all menu listeners. Each listener assigns it just before calling
     * goActivity, so its value only means something within one click. Null means stay on the
     * current screen and only close the drawer.
     */
    private Intent intent;
    private LinearLayout llSideHead;
    private TextView tvNavName,tvNavEmail;
    /**
     * Per-company colors read in changeComStyle; every value fetched from it is handed to
     * Color.parseColor.
     */
    private CompanyStyle companyStyle;
    private UserInfo userInfo;

    /**
     * Must run after the activity's content view is set, because R.id.drawer_layout and
     * R.id.nvView are looked up in it. If the NavigationView is missing, the getHeaderCount call
     * below throws NullPointerException before anything is built.
     */
    public DrawerUtils(Activity activity){
        mActivity=activity;
        // The cast needs the app's Application object to be a SysApplication, otherwise it throws
        // ClassCastException; the tracker taken from it is used by every menu listener.
        SysApplication application = (SysApplication) mActivity.getApplication();
        mTracker = application.getDefaultTracker();
        drawerLayout = (DrawerLayout) mActivity.findViewById(R.id.drawer_layout);
        nvDrawer = (NavigationView) mActivity.findViewById(R.id.nvView);
        // companyConfig has to exist before addMenuItem, which reads the dashboard config from it
        // right away, and whose listeners read the work switch from it on every click.
        companyConfig = new CompanyConfig(mActivity);
        DebugUtil.d("getHeaderCount = "+String.valueOf(nvDrawer.getHeaderCount()));
        // Menu items are built before userInfo is assigned. That order works because the listeners
        // read userInfo only when clicked, by which time the constructor has finished.
        addMenuItem();

        // getHeaderView(0) needs the NavigationView to have at least one header, for example one
        // declared in its layout XML; the count logged above helps check this.
        llSideHead = (LinearLayout) nvDrawer.getHeaderView(0).findViewById(R.id.llSideHead);
        tvNavName = (TextView) nvDrawer.getHeaderView(0).findViewById(R.id.tvNavName);
        tvNavEmail = (TextView) nvDrawer.getHeaderView(0).findViewById(R.id.tvNavEmail);

        userInfo = new UserInfo(mActivity);
        companyStyle = new CompanyStyle(mActivity);
        // Both values come from the stored login info. The account is only written into the header
        // when a user name exists; otherwise both labels keep the text from the layout.
        String user_name = userInfo.getUserInfo("user_name");
        String account = userInfo.getUserInfo("account");

        if (user_name != null) {
            tvNavName.setText(user_name);
            tvNavEmail.setText(account);
        }
        // Styling runs last, so the header views looked up above are already set when their colors
        // change.
        changeComStyle();
    }

    /**
     * Applies company colors to the header background, the header labels, the drawer background
     * and the item text and icon tints. Each style value must be a string that Color.parseColor
     * accepts, such as #RRGGBB or #AARRGGBB. An unknown or missing value makes parseColor throw,
     * and because this runs inside the constructor, building the drawer then fails.
     */
    private void changeComStyle(){
        if(companyStyle!=null) {
            llSideHead.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_header_sidemenu")));
            tvNavName.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_header_sidemenu")));
            tvNavEmail.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_header_sidemenu")));

            nvDrawer.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_sidemenu")));
            // ColorStateList.valueOf gives one color for every state, so checked and unchecked
            // items share the same text color and icon tint.
            nvDrawer.setItemTextColor(ColorStateList.valueOf(Color.parseColor(companyStyle.getStyle("font_color_sidemenu"))));
            nvDrawer.setItemIconTintList(ColorStateList.valueOf(Color.parseColor(companyStyle.getStyle("font_color_sidemenu"))));
        }
    }

    /**
     * Common exit for menu clicks. The drawer is closed in every case; then a non-null intent is
     * started with FLAG_ACTIVITY_CLEAR_TOP. If the target activity is already in the task, the
     * activities above it are cleared instead of another copy being stacked on top. setFlags
     * replaces any flags the intent already carried. Passing null only closes the drawer, which is
     * how items avoid relaunching the screen already shown.
     */
    private void goActivity(Intent intent){
        drawerLayout.closeDrawers();
        if(intent!=null){
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mActivity.startActivity(intent);
        }
    }

    /**
     * Fills the drawer menu in a fixed sequence: home, then the configured dashboard items, then
     * logout and a company-name label. menu.add is called without order arguments, so items appear
     * in the order they are added.
     */
    private void addMenuItem(){
        Menu menu = nvDrawer.getMenu();

        // Home is added unconditionally and before any configured item, so it is always at the
        // top.
        MenuItem menuHome = menu.add(mActivity.getString(R.string.home)).setIcon(R.mipmap.icn_home);
        menuHome.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Each listener first sends a click event to Google Analytics, with the drawer
                // category, a per-item label and value 1. The event is therefore counted even when
                // navigation is skipped afterwards because the screen is already open or the
                // device is offline.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("左側選單")
                        .setAction("click")
                        .setLabel("首頁")
                        .setValue(1)
                        .build());
                // A work entry is only written when the company switch com_work_switch is 1.
                // Integer.parseInt needs user_id stored as a decimal string; a missing or
                // non-numeric value throws NumberFormatException inside the click. The other items
                // repeat this pattern, each with its own code string.
                if (companyConfig.getConfigInt("com_work_switch") == 1) {
                    WorkUtils.InsertWork(0, "2000", 1, Integer.parseInt(userInfo.getUserInfo("user_id")), "", 0, "");
                }
                // Already on the main screen, so null is passed and goActivity only closes the
                // drawer. From any other screen MainActivity is opened with the extra type set to
                // 1.
                if (mActivity instanceof MainActivity) {
                    intent = null;
                } else {
                    intent = new Intent(mActivity, MainActivity.class);
                    intent.putExtra("type", 1);
                }
                goActivity(intent);

                // Returning false leaves the click unconsumed, so the menu's normal item handling,
                // such as a NavigationView item-selected listener, still runs afterwards. Every
                // listener in this file returns false, including the early returns.
                return false;
            }
        });

        // All parsing of the dashboard config sits in one try block. A JSONException anywhere ends
        // the configured items at that point: items already added stay in the menu, and later
        // entries in order are left out.
        try {
            // com_dashBoard holds a JSON object whose keys are feature switch names and whose
            // values are objects with order, switch, position and the per-language title fields.
            // If the config is null, building goes straight to the logout item.
            String DashBoard=companyConfig.getConfig("com_dashBoard");
            if(DashBoard!=null) {
                JSONObject object = new JSONObject(DashBoard);
                Iterator<String> keysItr = object.keys();

                // The TreeMap is keyed by each entry's order, so the entries are sorted in
                // ascending order whatever their order in the JSON text. Two entries with the same
                // order collide, and the one read later replaces the earlier. Example: ebook with
                // order 2 and task with order 1 give {1: task, 2: ebook}, so task is tried first.
                SortedMap<Integer, String> keysMap = new TreeMap<>();
                while (keysItr.hasNext()) {
                    String key = keysItr.next().toString();
                    String value = object.optString(key);

                    // Each entry is rewrapped as the text of a one-key object, with the key
                    // written without quotes, and parsed again further down. getJSONObject and
                    // getInt throw JSONException when a value is not an object or has no integer
                    // order.
                    keysMap.put(object.getJSONObject(key).getInt("order"), "{" + key + ":" + value + "}");
                }

                // The title field is chosen by the language code from LangUtils.getSysLang. Codes
                // 0, 1, 2 and 4 each pick their own field; any other code, 3 included, keeps the
                // title_en_US default.
                String title = "title_en_US";
                switch (LangUtils.getSysLang(mActivity)) {
                    case 0:
                        title = "title_zh_TW";
                        break;
                    case 1:
                        title = "title_zh_CN";
                        break;
                    case 2:
                        title = "title_en_US";
                        break;
                    case 4:
                        title = "title_vi_VN";
                        break;
                }
                HashMap<String, Object> object_value = new HashMap<>();

                // Copying the TreeMap's values keeps them in ascending order of their order
                // number, and that is the order in which items are added to the menu.
                LinkedList<Object> valueList = new LinkedList<>(keysMap.values());
                for (Object aValueList : valueList) {
                    //{"com_task_switch":{"switch":1,"position":1,"order":2}}
                    JSONObject jObject = new JSONObject(aValueList.toString());
                    Iterator<String> keys = jObject.keys();

                    while (keys.hasNext()) {
                        String key = keys.next().toString();

                        object_value.put(key, jObject.getJSONObject(key).toString());

                        // getString and getInt throw JSONException when this entry lacks the
                        // chosen language title, switch or position. The throw jumps to the catch
                        // below, which skips this entry and every later one.
                        String title_value = jObject.getJSONObject(key).getString(title);
                        int switch_value = jObject.getJSONObject(key).getInt("switch");
                        int position = jObject.getJSONObject(key).getInt("position");
                        // Only entries with switch 1 and position 0 or 2 get a drawer item; any
                        // other switch value or position skips the entry. In the example above,
                        // task with position 1 would be skipped, and ebook with position 0 would
                        // be added with its localized title.
                        if (switch_value == 1 && (position == 0 || position == 2)) {//顯示於左側
                            // btnConfig maps the switch name to its screen and labels the item
                            // with the title from the language field chosen above.
                            btnConfig(menu, key, title_value);
                        }
                    }
                }
            }

        } catch (JSONException e) {
            // Only the dashboard part is lost: the stack trace is printed and the method continues
            // with the logout item.
            e.printStackTrace();
        }

        // Logout is added after the try block, so it appears even when the dashboard config is
        // absent or malformed.
        MenuItem menuLogout = menu.add(mActivity.getString(R.string.public_logout)).setIcon(R.mipmap.icn_logout);

        menuLogout.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("左側選單")
                        .setAction("click")
                        .setLabel("登出")
                        .setValue(1)
                        .build());
                // The logout work entry passes 0 in the third and fourth arguments instead of 1
                // and the parsed user_id, so this click never parses user_id.
                if(companyConfig.getConfigInt("com_work_switch")==1){
                    WorkUtils.InsertWork(0,"2022",0,0,"",0,"");
                }

                // The confirmation flow in logOut only starts when ActivityUtils.inofAct returns
                // true for the host activity. Otherwise the click does nothing beyond the event
                // and work entry above.
                if (ActivityUtils.inofAct(mActivity)){
                    logOut(mActivity);
                }
                return false;
            }
        });

        // A plain label with no icon and no listener, added last so it sits at the bottom of the
        // menu. Tapping it only triggers the menu's default handling.
        menu.add(mActivity.getString(R.string.system_company_name));
    }

    /**
     * Adds the one drawer item for a dashboard switch name, labelled with the localized title from
     * the config; a name that matches no case adds nothing. Each item follows the same steps:
     * analytics event, optional work entry with the item's own code, then navigation through
     * goActivity. The listeners capture title and read the shared fields only when clicked.
     */
    private void btnConfig(Menu menu,String sysName ,String title){

        switch (sysName){

            case "com_about_salesking_switch"://關於業務王nav
                // Only this item checks its own switch again in companyConfig. It therefore needs
                // both the dashboard entry's switch and the stored com_about_salesking_switch to
                // be 1 before it is added.
                if(companyConfig.getConfigInt("com_about_salesking_switch")==1) {
                    MenuItem menuAbout = menu.add(title).setIcon(R.mipmap.icn_about);
                    menuAbout.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            mTracker.send(new HitBuilders.EventBuilder()
                                    .setCategory("左側選單")
                                    .setAction("click")
                                    .setLabel("關於業務王")
                                    .setValue(1)
                                    .build());
                            if (companyConfig.getConfigInt("com_work_switch") == 1) {
                                WorkUtils.InsertWork(0, "2021", 1, Integer.parseInt(userInfo.getUserInfo("user_id")), "", 0, "");
                            }
                            // Already on the about screen, so null keeps the user there and
                            // goActivity only closes the drawer.
                            if (mActivity instanceof AboutActivity) {
                                intent = null;
                            } else {
                                intent = new Intent(mActivity, AboutActivity.class);
                            }
                            goActivity(intent);

                            return false;
                        }
                    });
                }
            break;

            case "com_task_switch":// 待辦任務
            MenuItem menuTask = menu.add(title).setIcon(R.mipmap.icn_task);
            menuTask.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("左側選單")
                            .setAction("click")
                            .setLabel("待辦任務")
                            .setValue(1)
                            .build());
                    if (companyConfig.getConfigInt("com_work_switch") == 1) {
                        WorkUtils.InsertWork(0, "2001", 1, Integer.parseInt(userInfo.getUserInfo("user_id")), "", 0, "");
                    }
                    // Unlike most items, this one does not check whether it is already showing the
                    // target screen; the intent is always built. With CLEAR_TOP, an instance
                    // already in the task has everything above it cleared.
                    intent = new Intent(mActivity, TodayTaskActivity.class);
                    goActivity(intent);
                    return false;
                }
            });
            break;

            case "com_new_task_switch":// 建立任務
            MenuItem menuNewTask = menu.add(title).setIcon(R.mipmap.icn_newtask);
            menuNewTask.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("左側選單")
                            .setAction("click")
                            .setLabel("建立新任務")
                            .setValue(1)
                            .build());
                    if (companyConfig.getConfigInt("com_work_switch") == 1) {
                        WorkUtils.InsertWork(0, "2002", 1, Integer.parseInt(userInfo.getUserInfo("user_id")), "", 0, "");
                    }
                    // Guarded like home: from NewTaskActivity itself the click only closes the
                    // drawer, so an unfinished form on that screen is not replaced.
                    if (mActivity instanceof  NewTaskActivity){
                        intent = null;
                    } else {
                        intent = new Intent(mActivity, NewTaskActivity.class);
                    }
                    goActivity(intent);
                    return false;
                }
            });
            break;

            case "com_check_task_switch":// 確認完成任務
            MenuItem menuCheckTask = menu.add(title).setIcon(R.mipmap.icn_checktask);
            menuCheckTask.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("左側選單")
                            .setAction("click")
                            .setLabel("查看完成任務")
                            .setValue(1)
                            .build());
                    if (companyConfig.getConfigInt("com_work_switch") == 1) {
                        WorkUtils.InsertWork(0, "2003", 1, Integer.parseInt(userInfo.getUserInfo("user_id")), "", 0, "");
                    }
                    // Also launches every time with no check for being on the screen already, like
                    // the pending-task item.
                    intent = new Intent(mActivity, CheckTaskActivity.class);
                    goActivity(intent);
                    return false;
                }
            });
            break;

            case "com_question_report_switch":// pop問題回報
            MenuItem menuPop = menu.add(title).setIcon(R.mipmap.icn_issue);
            menuPop.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("左側選單")
                        .setAction("click")
                        .setLabel("問題回報")
                        .setValue(1)
                        .build());
                if (companyConfig.getConfigInt("com_work_switch") == 1) {
                    WorkUtils.InsertWork(0, "2023", 1, Integer.parseInt(userInfo.getUserInfo("user_id")), "", 0, "");
                }
                if(mActivity instanceof QuestionReportActivity){
                    intent=null;
                } else{
                    intent = new Intent(mActivity, QuestionReportActivity.class);
                }

                goActivity(intent);
                return false;
            }
        });
        break;

            case "com_daily_report_switch":// 確認日報表
            MenuItem menuReport = menu.add(title).setIcon(R.mipmap.icn_dailyreport);
            menuReport.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("左側選單")
                        .setAction("click")
                        .setLabel("確認日報表")
                        .setValue(1)
                        .build());
                if (companyConfig.getConfigInt("com_work_switch") == 1) {
                    WorkUtils.InsertWork(0, "2015", 1, Integer.parseInt(userInfo.getUserInfo("user_id")), "",0,"");
                }
                if(mActivity instanceof ReportActivity){
                    intent=null;
                } else{
                    // Screens that load server data are only opened while a network is connected.
                    // Offline, showDialog offers the system settings, the drawer is closed here,
                    // and the listener returns before reaching goActivity.
                    if (checkNetworkStatus(mActivity)) {
                        intent = new Intent(mActivity, ReportActivity.class);
                    } else {
                        showDialog(mActivity);
                        drawerLayout.closeDrawers();
                        return false;
                    }
                }
                goActivity(intent);
                return false;
            }
        });
        break;

            case "com_hour_report_switch":// 人員工時
            MenuItem menuReportTime = menu.add(title).setIcon(R.mipmap.icn_dailyreport);
            menuReportTime.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("左側選單")
                        .setAction("click")
                        .setLabel("人員工時表")
                        .setValue(1)
                        .build());
                if (companyConfig.getConfigInt("com_work_switch") == 1) {
                    WorkUtils.InsertWork(0, "2016", 1, Integer.parseInt(userInfo.getUserInfo("user_id")), "",0,"");
                }
                if(mActivity instanceof SunABCMActivity){
                    intent=null;
                } else {
                    // Same network gate as the daily report item; the already-open check comes
                    // first, so no network check happens while SunABCMActivity is showing.
                    if (checkNetworkStatus(mActivity)) {
                        intent = new Intent(mActivity, SunABCMActivity.class);
                    } else {
                        showDialog(mActivity);
                        drawerLayout.closeDrawers();
                        return false;
                    }
                }
                goActivity(intent);
                return false;
            }
        });
        break;

            case "com_task_rate_reach_switch":// 任務達成率報表
            MenuItem menuReportTask = menu.add(title).setIcon(R.mipmap.btn_dailyreport);
            menuReportTask.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("左側選單")
                        .setAction("click")
                        .setLabel("任務達成率報表")
                        .setValue(1)
                        .build());
                if (companyConfig.getConfigInt("com_work_switch") == 1) {
                    WorkUtils.InsertWork(0, "2028", 1, Integer.parseInt(userInfo.getUserInfo("user_id")), "",0,"");
                }
                // No already-open check here. The report address is built on every click by
                // filling the format placeholders of ApiUtils.TaskRateReach with the stored
                // com_ename and user_id, in that order.
                if (checkNetworkStatus(mActivity)) {
                    String urlString = String.format(ApiUtils.TaskRateReach,userInfo.getUserInfo("com_ename"),userInfo.getUserInfo("user_id"));
                    Bundle bundle = new Bundle();
                    // WebViewActivity receives the address under the key URL and the menu item's
                    // title under the key name.
                    bundle.putString("URL", urlString);
                    bundle.putString("name",title);
                    intent = new Intent(mActivity, WebViewActivity.class).putExtras(bundle);
                    // goActivity is called only inside the connected branch; the offline branch
                    // just shows the dialog, closes the drawer and returns.
                    goActivity(intent);
                } else {
                    showDialog(mActivity);
                    drawerLayout.closeDrawers();
                    return false;
                }
                return false;
            }
        });
        break;

            case "com_sales_order_search_switch":// 銷售查詢
            MenuItem menuCptOrder = menu.add(title).setIcon(R.mipmap.btn_productinfo);
            menuCptOrder.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("左側選單")
                        .setAction("click")
                        .setLabel("銷售查詢")
                        .setValue(1)
                        .build());
                if (companyConfig.getConfigInt("com_work_switch") == 1) {
                    WorkUtils.InsertWork(0, "2027", 1, Integer.parseInt(userInfo.getUserInfo("user_id")), "",0,"");
                }
                if (checkNetworkStatus(mActivity)) {
                    // Opens a fixed address with ACTION_VIEW, so the system picks whichever app
                    // handles the URI, such as a browser. goActivity still adds CLEAR_TOP to this
                    // intent.
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://203.0.113.10/test_code"));
                } else {
                    showDialog(mActivity);
                    drawerLayout.closeDrawers();
                    return false;
                }
                goActivity(intent);

                return false;
            }
        });
        break;

            case "com_new_customer_switch":// 新增客戶
            MenuItem menuAddCpt = menu.add(title).setIcon(R.mipmap.icn_newcustomer);
            menuAddCpt.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("左側選單")
                        .setAction("click")
                        .setLabel("新增客戶")
                        .setValue(1)
                        .build());
                if (companyConfig.getConfigInt("com_work_switch") == 1) {
                    WorkUtils.InsertWork(0, "2014", 1, Integer.parseInt(userInfo.getUserInfo("user_id")), "",0,"");
                }
                // Same already-open guard as home; the customer form is only started from other
                // screens.
                if(mActivity instanceof AddCustomerActivity){
                    intent=null;
                } else{
                    intent = new Intent(mActivity, AddCustomerActivity.class);
                }
                goActivity(intent);

                return false;
            }
        });
        break;

            case "com_info_collect_competitor_switch":// 新增競品廠商
            MenuItem menuAddSpr = menu.add(title).setIcon(R.mipmap.icn_newsupplier);
            menuAddSpr.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("左側選單")
                        .setAction("click")
                        .setLabel("新增競品廠商")
                        .setValue(1)
                        .build());
                if (companyConfig.getConfigInt("com_work_switch") == 1) {
                    WorkUtils.InsertWork(0, "2010", 1, Integer.parseInt(userInfo.getUserInfo("user_id")),"",0,"");
                }
                if(mActivity instanceof AddCompetitorActivity){
                    intent=null;
                } else{
                    intent = new Intent(mActivity, AddCompetitorActivity.class);
                }
                goActivity(intent);
                return false;
            }
        });
        break;

            case "com_order_switch":// 訂單管理
            MenuItem menuOrder = menu.add(title).setIcon(R.mipmap.icn_order);
            menuOrder.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("左側選單")
                        .setAction("click")
                        .setLabel("訂單管理")
                        .setValue(1)
                        .build());
                if (companyConfig.getConfigInt("com_work_switch") == 1) {
                    WorkUtils.InsertWork(0, "2007", 1, Integer.parseInt(userInfo.getUserInfo("user_id")),"",0,"");
                }
                if(mActivity instanceof OrderActivity){
                    intent=null;
                } else{
                    intent = new Intent(mActivity, OrderActivity.class);
                }
                goActivity(intent);

                return false;
            }
        });
        break;

            case "com_apply_form_switch":// 營業回報
            MenuItem menuApply = menu.add(title).setIcon(R.mipmap.icn_operate);
            menuApply.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("左側選單")
                        .setAction("click")
                        .setLabel("營業回報")
                        .setValue(1)
                        .build());
                if (companyConfig.getConfigInt("com_work_switch") == 1) {
                    WorkUtils.InsertWork(0, "2006", 1, Integer.parseInt(userInfo.getUserInfo("user_id")), "",0,"");
                }
                if(mActivity instanceof ApplyActivity){
                    intent=null;
                } else{
                    // Network gate as in the daily report item; it applies only when leaving
                    // another screen for ApplyActivity.
                    if (checkNetworkStatus(mActivity)) {
                        intent = new Intent(mActivity, ApplyActivity.class);
                    } else {
                        showDialog(mActivity);
                        drawerLayout.closeDrawers();
                        return false;
                    }
                }
                goActivity(intent);
                return false;
            }
        });
        break;

            case "com_order_info_switch":// 訂單資訊
            MenuItem menuOrderQuery = menu.add(title).setIcon(R.mipmap.icn_order);
            menuOrderQuery.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("左側選單")
                        .setAction("click")
                        .setLabel("訂單資訊")
                        .setValue(1)
                        .build());
                if (companyConfig.getConfigInt("com_work_switch") == 1) {
                    WorkUtils.InsertWork(0, "2008", 1, Integer.parseInt(userInfo.getUserInfo("user_id")), "",0,"");
                }
                if(mActivity instanceof OrderInfoActivity){
                    intent=null;
                }else{
                    intent = new Intent(mActivity, OrderInfoActivity.class);
                }
                goActivity(intent);

                return false;
            }
        });
        break;

            case "com_product_info_switch":// 商品資訊查詢
            MenuItem menuProduct = menu.add(title).setIcon(R.mipmap.btn_productinfo);
            menuProduct.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("左側選單")
                        .setAction("click")
                        .setLabel("商品資訊")
                        .setValue(1)
                        .build());
                if (companyConfig.getConfigInt("com_work_switch") == 1) {
                    WorkUtils.InsertWork(0, "2018", 1, Integer.parseInt(userInfo.getUserInfo("user_id")), "",0,"");
                }
                // The guarded class is ProductSerchActivity, written as it stands; clicking there
                // only closes the drawer.
                if(mActivity instanceof ProductSerchActivity){
                    intent=null;
                } else{
                    intent = new Intent(mActivity, ProductSerchActivity.class);
                }
                goActivity(intent);

                return false;
            }
        });
        break;

            case "com_route_switch":// 商品進出路線
            MenuItem menuProdomoce = menu.add(title).setIcon(R.mipmap.icn_deliver);
            menuProdomoce.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("左側選單")
                        .setAction("click")
                        .setLabel("配送路線")
                        .setValue(1)
                        .build());
                if (companyConfig.getConfigInt("com_work_switch")==1) {
                    WorkUtils.InsertWork(0,"2017",1,Integer.parseInt(userInfo.getUserInfo("user_id")),"",0,"");
                }
                if(mActivity instanceof ProductDeliverActivity){
                    intent=null;
                } else{
                    intent = new Intent(mActivity, ProductDeliverActivity.class);
                }
                goActivity(intent);

                return false;
            }
        });
        break;

            case "com_sync_data_switch":// 資訊同步
            MenuItem menuSync = menu.add(title).setIcon(R.mipmap.icn_upload);
            menuSync.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("左側選單")
                        .setAction("click")
                        .setLabel("資訊同步")
                        .setValue(1)
                        .build());
                if (companyConfig.getConfigInt("com_work_switch") == 1) {
                    WorkUtils.InsertWork(0, "2004", 1, Integer.parseInt(userInfo.getUserInfo("user_id")), "",0,"");
                }
                // Sync runs without leaving the current screen. When connected,
                // SyncData.SyncDataPage receives the host activity; otherwise the settings dialog
                // is shown. goActivity is not used, so the drawer is closed directly below.
                if (checkNetworkStatus(mActivity))
                    SyncData.SyncDataPage(mActivity);
                else
                    showDialog(mActivity);

                drawerLayout.closeDrawers();
                return false;
            }
        });
        break;

            case "com_work_switch":// 時間管理
            MenuItem menuWork = menu.add(title).setIcon(R.mipmap.icn_timer);
            menuWork.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("左側選單")
                        .setAction("click")
                        .setLabel("時間管理")
                        .setValue(1)
                        .build());
                // The work-management item is logged like the others, and only when
                // com_work_switch is 1, the same switch this item's dashboard key names.
                if(companyConfig.getConfigInt("com_work_switch")==1) {
                    WorkUtils.InsertWork(0, "2005", 1, Integer.parseInt(userInfo.getUserInfo("user_id")), "", 0, "");
                }
                if(mActivity instanceof WorkActivity){
                    intent=null;
                } else{
                    intent = new Intent(mActivity, WorkActivity.class);
                }
                goActivity(intent);
                return false;
            }
        });
        break;

            case "com_instant_reply_switch":// 即時回報
            MenuItem menuInReply = menu.add(title).setIcon(R.mipmap.icn_issue);
            menuInReply.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("左側選單")
                        .setAction("click")
                        .setLabel("即時回報")
                        .setValue(1)
                        .build());
                if (companyConfig.getConfigInt("com_work_switch") == 1) {
                    WorkUtils.InsertWork(0, "2019", 1, Integer.parseInt(userInfo.getUserInfo("user_id")), "", 0,"");
                }
                if(mActivity instanceof IssueActivity){
                    intent=null;
                } else{
                    // Network gate placed after the already-open check, as in the other gated
                    // items.
                    if (checkNetworkStatus(mActivity)) {
                        intent = new Intent(mActivity, IssueActivity.class);
                    } else {
                        showDialog(mActivity);
                        drawerLayout.closeDrawers();
                        return false;
                    }
                }
                goActivity(intent);
                return false;
            }
        });
        break;

            case "com_info_collect_switch":// 競品調查
            MenuItem menuInfoCpt = menu.add(title).setIcon(R.mipmap.icn_survey);
            menuInfoCpt.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("左側選單")
                        .setAction("click")
                        .setLabel("競品調查")
                        .setValue(1)
                        .build());
                if (companyConfig.getConfigInt("com_work_switch") == 1) {
                    WorkUtils.InsertWork(0, "2009", 1, Integer.parseInt(userInfo.getUserInfo("user_id")), "",0,"");
                }
                if(mActivity instanceof ProductSurveyActivity){
                    intent=null;
                } else{
                    intent = new Intent(mActivity, ProductSurveyActivity.class);
                }
                goActivity(intent);
                return false;
            }
        });
        break;

            case "com_product_identity_switch":// 產品溯源
            MenuItem menuTraceability = menu.add(title).setIcon(R.mipmap.icn_trace);
            menuTraceability.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("左側選單")
                        .setAction("click")
                        .setLabel("產品溯源")
                        .setValue(1)
                        .build());
                if (companyConfig.getConfigInt("com_work_switch") == 1) {
                    WorkUtils.InsertWork(0, "2011", 1, Integer.parseInt(userInfo.getUserInfo("user_id")), "",0,"");
                }
                if(mActivity instanceof ProductTraceabilityActivity){
                    intent=null;
                } else{
                    // intent is cleared before scanning, so the goActivity call below only closes
                    // the drawer and does not start a second screen next to the scanner.
                    intent = null;
                    // The barcode scanner is started from the hosting activity with
                    // ProductTraceabilityActivity as its capture screen. The scan result comes
                    // back to the hosting activity's onActivityResult.
                    IntentIntegrator mIntegrator = new IntentIntegrator(mActivity);
                    // With the orientation unlocked, the capture screen can follow the device's
                    // rotation.
                    mIntegrator.setOrientationLocked(false);
                    mIntegrator.setCaptureActivity(ProductTraceabilityActivity.class);
                    mIntegrator.initiateScan();
                }
                goActivity(intent);

                return false;
            }
        });
        break;

            case "com_ebook_switch":// 電子書櫃
            MenuItem menuEbook = menu.add(title).setIcon(R.mipmap.icn_ebook);
            menuEbook.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("左側選單")
                        .setAction("click")
                        .setLabel("電子書櫃")
                        .setValue(1)
                        .build());
                if (companyConfig.getConfigInt("com_work_switch") == 1) {
                    WorkUtils.InsertWork(0, "2012", 1, Integer.parseInt(userInfo.getUserInfo("user_id")), "",0,"");
                }
                // The bookshelf is launched on every click, with no check for already showing it.
                intent = new Intent(mActivity, BookShelfActivity.class);
                goActivity(intent);

                return false;
            }
        });
        break;

            case "com_push_center_switch":// 推播中心
            MenuItem menuPush = menu.add(title).setIcon(R.mipmap.icn_pushmessage);
            menuPush.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("左側選單")
                            .setAction("click")
                            .setLabel("推播中心")
                            .setValue(1)
                            .build());
                    if (companyConfig.getConfigInt("com_work_switch") == 1) {
                        WorkUtils.InsertWork(0, "2013", 1, Integer.parseInt(userInfo.getUserInfo("user_id")), "",0,"");
                    }
                    // The push-message screen is guarded, so tapping the item while on it only
                    // closes the drawer.
                    if(mActivity instanceof PushMsgActivity){
                        intent=null;
                    } else {
                        intent = new Intent(mActivity, PushMsgActivity.class);
                    }
                    goActivity(intent);
                    return false;
                }
            });
            break;

            case "com_display_survey_report_switch"://陳列報表
            MenuItem menuDisplay = menu.add(title).setIcon(R.mipmap.icn_dailyreport);
            menuDisplay.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("左側選單")
                        .setAction("click")
                        .setLabel("陳列架評分表")
                        .setValue(1)
                        .build());
                if (companyConfig.getConfigInt("com_work_switch") == 1) {
                    WorkUtils.InsertWork(0, "2024", 1, Integer.parseInt(userInfo.getUserInfo("user_id")), "",0,"");
                }
                if(mActivity instanceof DisplayReportActivity){
                    intent=null;
                } else{
                    // Same network gate; offline, the dialog replaces navigation and the drawer
                    // closes here.
                    if (checkNetworkStatus(mActivity)) {
                        intent = new Intent(mActivity, DisplayReportActivity.class);
                    } else {
                        showDialog(mActivity);
                        drawerLayout.closeDrawers();
                        return false;
                    }
                }
                goActivity(intent);
                return false;
            }
        });
        break;

            case "com_report_month_store_switch"://店家拜訪歷程
            MenuItem menuReportMonth = menu.add(title).setIcon(R.mipmap.icn_visit);
            menuReportMonth.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("左側選單")
                        .setAction("click")
                        .setLabel("店家拜訪歷程")
                        .setValue(1)
                        .build());
                if (companyConfig.getConfigInt("com_work_switch") == 1) {
                    WorkUtils.InsertWork(0, "2025", 1, Integer.parseInt(userInfo.getUserInfo("user_id")), "",0,"");
                }
                if(mActivity instanceof ReportMonthActivity){
                    intent=null;
                } else{
                    // The store-visit history requires a connection, checked only when arriving
                    // from another screen.
                    if (checkNetworkStatus(mActivity)) {
                        intent = new Intent(mActivity, ReportMonthActivity.class);
                    } else {
                        showDialog(mActivity);
                        drawerLayout.closeDrawers();
                        return false;
                    }
                }
                goActivity(intent);
                return false;
            }
        });
        break;

            case "com_product_order_switch"://客戶訂單資訊
            MenuItem menuGutcOrder = menu.add(title).setIcon(R.mipmap.icn_order);
            menuGutcOrder.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("左側選單")
                        .setAction("click")
                        .setLabel("遠星訂單資訊")
                        .setValue(1)
                        .build());
                if (companyConfig.getConfigInt("com_work_switch") == 1) {
                    WorkUtils.InsertWork(0, "2010", 1, Integer.parseInt(userInfo.getUserInfo("user_id")), "",0,"");
                }
                if(mActivity instanceof OrderFromGutcActivity){
                    intent=null;
                } else{
                    // Started with CLEAR_TOP through goActivity, like the other guarded items.
                    intent = new Intent(mActivity, OrderFromGutcActivity.class);
                }
                goActivity(intent);
                return false;
            }
        });
        break;

            case "com_back_end_link_switch"://後台
            MenuItem menuUmbsys = menu.add(title).setIcon(R.mipmap.icn_setting);
            menuUmbsys.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("左側選單")
                        .setAction("click")
                        .setLabel("後臺")
                        .setValue(1)
                        .build());
                if (companyConfig.getConfigInt("com_work_switch") == 1) {
                    WorkUtils.InsertWork(0, "2024", 1, Integer.parseInt(userInfo.getUserInfo("user_id")), "",0,"");
                }
                if(mActivity instanceof UbmsysActivity){
                    intent=null;
                } else{
                    // Same network gate before UbmsysActivity is opened.
                    if (checkNetworkStatus(mActivity)) {
                        intent = new Intent(mActivity, UbmsysActivity.class);
                    } else {
                        showDialog(mActivity);
                        drawerLayout.closeDrawers();
                        return false;
                    }
                }
                goActivity(intent);
                return false;
            }
        });
        break;

            case "com_business_card_upload_switch"://名片上傳
            MenuItem menuAddCard = menu.add(title).setIcon(R.mipmap.btn_addcard);
            menuAddCard.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("左側選單")
                        .setAction("click")
                        .setLabel("名片上傳")
                        .setValue(1)
                        .build());
                if (companyConfig.getConfigInt("com_work_switch") == 1) {
                    WorkUtils.InsertWork(0, "2021", 1, Integer.parseInt(userInfo.getUserInfo("user_id")), "",0,"");
                }
                if(mActivity instanceof AddCardActivity){
                    intent=null;
                } else{
                    // Card upload needs no network check here; it opens AddCardActivity from any
                    // other screen.
                    intent = new Intent(mActivity, AddCardActivity.class);
                }
                goActivity(intent);
                return false;
            }
        });
        break;

            case "com_business_card_list_switch"://查看名片
            MenuItem menuCheckCard = menu.add(title).setIcon(R.mipmap.btn_checkcard);
            menuCheckCard.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("左側選單")
                        .setAction("click")
                        .setLabel("查看名片")
                        .setValue(1)
                        .build());
                if (companyConfig.getConfigInt("com_work_switch") == 1) {
                    WorkUtils.InsertWork(0, "2021", 1, Integer.parseInt(userInfo.getUserInfo("user_id")), "",0,"");
                }
                if(mActivity instanceof CheckCardListActivity){
                    intent=null;
                } else{
                    // Card list opens without a network check; already on CheckCardListActivity,
                    // the click only closes the drawer.
                    intent = new Intent(mActivity, CheckCardListActivity.class);
                }
                goActivity(intent);
                return false;
            }
        });
        break;

            case "com_business_card_reject_switch"://退回通知
            MenuItem menuRejectCard = menu.add(title).setIcon(R.mipmap.btn_reject);
            menuRejectCard.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("左側選單")
                        .setAction("click")
                        .setLabel("退回通知")
                        .setValue(1)
                        .build());
                if (companyConfig.getConfigInt("com_work_switch") == 1) {
                    WorkUtils.InsertWork(0, "2021", 1, Integer.parseInt(userInfo.getUserInfo("user_id")), "",0,"");
                }
                if(mActivity instanceof RejectionsActivity){
                    intent=null;
                } else{
                    // The last configured case; any switch name after it in the config that no
                    // case matches is ignored.
                    intent = new Intent(mActivity, RejectionsActivity.class);
                }
                goActivity(intent);
                return false;
            }
        });
        break;
        }
    }


    /**
     * Chooses one of three logout confirmations from local task state. In every dialog the confirm
     * button runs callLogoutApi and the cancel button gets no listener. The checks run in priority
     * order, so unsent completed tasks take precedence over the check_taskComplete count.
     */
    public void logOut(Activity a) {

        // LitePal queries for tasks that are completed (task_is_success=1) but not uploaded
        // (upload=0), split into negative and positive task_id. A task with id 0 matches neither
        // query.
        List<task> neg_id_task_data = DataSupport.where("upload=0 AND task_id < 0 AND task_is_success=1").find(task.class);
        List<task> pos_id_task_data = DataSupport.where("upload=0 AND task_id > 0 AND task_is_success=1").find(task.class);

        // Any unsent completed task shows the not-uploaded warning and returns, so the later
        // checks are skipped. Example: a single row with task_id -3, upload 0 and task_is_success
        // 1 gives list sizes 1 and 0, and this branch runs.
        if (neg_id_task_data.size() > 0 || pos_id_task_data.size() > 0) {

            AppUtils.SystemDialog(a, a.getResources()
                            .getString(R.string.public_logout),
                    a.getResources()
                            .getString(R.string.notify_msg_task_not_upload_logout),
                    a.getResources()
                            .getString(R.string.public_confirm),
                    callLogoutApi,
                    a.getResources()
                            .getString(R.string.public_cancel), null);

            return;
        }

        // Reached only when no unsent completed task exists. A positive
        // DBActions.check_taskComplete() count shows the check_upload_img_logout message instead
        // of the plain one.
        if (DBActions.check_taskComplete() > 0) {
            AppUtils.SystemDialog(a, a.getResources()
                            .getString(R.string.public_logout),
                    a.getResources()
                            .getString(R.string.check_upload_img_logout),
                    a.getResources()
                            .getString(R.string.public_confirm),
                    callLogoutApi,
                    a.getResources()
                            .getString(R.string.public_cancel), null);

        } else {
            // With nothing pending, the dialog uses the logout string as both its title and its
            // message.
            AppUtils.SystemDialog(a, a.getResources()
                            .getString(R.string.public_logout),
                    a.getResources()
                            .getString(R.string.public_logout),
                    a.getResources()
                            .getString(R.string.public_confirm),
                    callLogoutApi,
                    a.getResources()
                            .getString(R.string.public_cancel), null);
        }
    }

    /**
     * Runs when a logout dialog is confirmed. As an instance field initializer it is created
     * before the constructor body sets mActivity; this works because mActivity is only read inside
     * onClick. It resets today's flag, collects the stored session and device values, passes them
     * to MemberLogOutAPI and then calls BaseActivity.logoutFromGoogle.
     */
    public DialogInterface.OnClickListener callLogoutApi = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialogInterface, int i) {

            // Mode 0 is Context.MODE_PRIVATE. The three files are user_info for the session,
            // Customer for the per-date flag keyed by DateUtils.getDate(), and device_info for
            // device details.
            SharedPreferences sp = mActivity.getSharedPreferences("user_info", 0);
            SharedPreferences sp_checkupdate = mActivity.getSharedPreferences("Customer", 0);
            SharedPreferences sp_device = mActivity.getSharedPreferences("device_info", 0);

            // 將今日的旗標歸零
            sp_checkupdate.edit()
                          .putInt(DateUtils.getDate(), 0)
                          .apply();

            // Any value that was never stored comes back as null and is passed on as is. The
            // platform is the fixed string "1", and the model name from device_info is sent in the
            // user_name slot.
            String com_ename = sp.getString("com_ename", null);
            String user_id = sp.getString("user_id", null);
            String device_id = sp.getString("user_mob_device_id", null);
            String ver_number = sp_device.getString("ver_number", null);
            String user_mob_platform = "1";
            String user_name = sp_device.getString("user_mob_model", null);
            String localOSVersion = android.os.Build.VERSION.RELEASE;

            new MemberLogOutAPI(mActivity, com_ename, user_id, device_id, ver_number,
                    user_mob_platform, user_name, localOSVersion)
                    .execute();

            // Called right after execute() returns, within the same click, without waiting for
            // anything from the logout API call.
            BaseActivity.logoutFromGoogle();
        }
    };

    /**
     * Gives callers the same DrawerLayout instance this helper closes; it is null if the layout
     * has no R.id.drawer_layout.
     */
    public DrawerLayout getDrawerLayout(){
        return drawerLayout;
    }
    public NavigationView getNvDrawer(){
        return nvDrawer;
    }

    /**
     * Reports whether the device currently has a connected active network. A null context, or no
     * active network (getActiveNetworkInfo returns null), gives false. Otherwise isConnected
     * decides, so a network that is still connecting also counts as offline.
     */
    protected boolean checkNetworkStatus(Context ctx){
        if (ctx == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = manager.getActiveNetworkInfo();

        boolean result = false;
        if (networkinfo != null) {
            result = networkinfo.isConnected();
            networkinfo.getTypeName();
            networkinfo.getState();
            networkinfo.isAvailable();
            networkinfo.isConnectedOrConnecting();
            networkinfo.isFailover();
            networkinfo.isRoaming();
        }
        return result;
    }

    /**
     * Confirm action of the network dialog: opens the main system Settings screen from the host
     * activity. Like callLogoutApi, it reads mActivity only when clicked.
     */
    protected DialogInterface.OnClickListener goSetting = new DialogInterface.OnClickListener() {

        public void onClick(DialogInterface dialog, int which) {
            mActivity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }

    };

    /**
     * Network error dialog used by every gated item: the notify title, the network error message,
     * confirm opening the settings through goSetting, and cancel with no listener.
     */
    private void showDialog(Activity a) {
        AppUtils.SystemDialog(a,a.getResources()
                        .getString(R.string.notify),
                a.getResources()
                        .getString(R.string.Alert_Messgae_NetworkError),
                a.getResources()
                        .getString(R.string.public_confirm),
                goSetting,
                a.getResources()
                        .getString(R.string.public_cancel), null);
    }

}
