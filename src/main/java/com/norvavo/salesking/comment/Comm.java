/*
 * Gathers string keys, integer request and permission codes, and two mutable density values as
 * public static members of one class, so separate parts of the app refer to the same literals by
 * name. It has no methods and needs no instance. Every member except the two float fields is a
 * compile-time constant, so those floats are the only state it shares, and they change only when
 * other code assigns them.
 */
package com.norvavo.salesking.comment;

public class Comm {

    /**
     * This constant and FORGETPASSWORD hold the identical string, so code that picks either one
     * gets the same target.
     */
    public static final String CRETAEACCOUNT = "http://www.vendor.example/";
    public static final String FORGETPASSWORD = "http://www.vendor.example/";
    /**
     * This value, "dev_info", differs from SP_DEVICEINFO's "device_info" further down, so the two
     * name separate entries and must not be swapped.
     */
    public static final String SP_DEVICE_INFO = "dev_info";
    /**
     * Not final, so it stays 0.0f until some code assigns it, and a read made before that sees
     * zero; the same holds for DEVICE_DENSITYDPI.
     */
    public static float DEVICE_DENSITY;
    public static float DEVICE_DENSITYDPI;
    public static final String URI = "uri";
    public static final String REMEBER = "remeber";
    public static final String PASSWORD = "pwd";
    public static final String PLATFORM_NAME = "platform_name";
    public static final String PLATFORM_ID = "platform_id";
    public static final String ACTION_BACKGROUND_UPLOAD = "BACKGROUND_UPLOAD";

    public static final String BUNDLE = "bundle";
    public static final String RETURN_MSG = "returnmsg";
    public static final String SP_MEMBERLOGIN = "member_login";//會員登入
    public static final String SP_GOOGLELOGIN = "google_login";//googel登入
    public static final String SP_USERINFO = "user_info";//會員資訊
    public static final String USERID = "user_id";
    public static final String USERNAME = "user_name";
    public static final String USEROS = "user_mob_os";
    public static final String COMPANY_E = "com_ename";
    public static final String COMPANY_C = "com_cname";
    public static final String USERDEVICEMODEL = "user_mob_model";
    public static final String USERDEVICEVERSION = "user_mob_version";
    public static final String USERDEVICEBRAND = "device_brand";
    public static final String USERDEVICEID = "user_mob_device_id";
    public static final String USERDEVICEUUID = "uuid";
    public static final String SP_TIMEWORK = "TimeWork";//工作時間資訊
    public static final String SP_SHORTCUT = "AppShortCut";//捷徑快捷鍵
    public static final String SP_CONFIG = "Config";//自動更新註冊推播資訊
    public static final String SP_DISPATCH = "dispatch";//派遣單
    public static final String SP_GEOFENCE = "Geofence";//Geofence存儲資訊
    public static final String SP_STYLE = "Style";//企業風格存儲資訊
    public static final String SP_DEVICEINFO = "device_info";//裝置資訊存儲
    public static final String SP_NETWORKMEASURE = "network_measure";//網路測速
    public static final String SP_UPLOAD = "Upload";//暫存照片批次上傳作業存儲資訊
    public static final String SP_CUSTOMER = "Customer";//上次點選客戶明細
    public static final String SP_MYACCOUNT = "MyAccount";//會員中心資訊
    public static final String SP_ABOUT = "About";//關於資訊
    public static final String SP_VERSION = "Version";//版本資訊
    public static final String ACCOUNT = "account";
    public static final String COMLVLNAME = "ComlvlName";//版本名稱
    public static final String COMLVLURL = "ComlvlUrl";//版本網址
    public static final String COMLVLDEADLINE = "ComlvlDeadline";//版本到期日
    public static final String USER_EDITED_DATE = "user_edited_date";
    public static final String VERNUMBER = "ver_number";
    public static final int WELCOME_TIME = 3000;
    /**
     * Shares the value 0 with ALL_PERMISSION, so a check that receives a bare 0 cannot tell the
     * two apart by value alone.
     */
    public static final int RESULT_OK = 0;
    public static final String USER_ACCOUNT = "user_account";
    public static final String GCMTYPE = "gcmtype";
    public static final String PROJECTID = "projectid";
    public static final String GOOGLEMAIL = "google_email";
    public static final String GOOGLEID = "google_id";
    public static final int INITIAL_REQUEST = 0x0000001;
    /**
     * Private, so only code inside this class can use it, while LOGIN_GOOGLE, one higher, is
     * public.
     */
    private static final int LOGIN = 0x0000064;
    public static final int LOGIN_GOOGLE = 0x0000065;
    public static final int ALL_PERMISSION = 0;
    /**
     * ALL_PERMISSION takes 0 and PERMISSION_WRITE_EXTERNAL_STORAGE through PERMISSIO_CAMERA take 2
     * to 6, so every permission code here is distinct and a result handler can tell by value which
     * request returned.
     */
    public static final int PERMISSION_WRITE_EXTERNAL_STORAGE = 2; //写入儲存區權限 requestCode
    public static final int PERMISSION_LOCATION = 3; //定位確認權限 requestCode
    public static final int PERMISSION_CALL_PHONE = 4;   // 打電話權限 requestCode
    public static final int PERMISSION_RECORD_AUDIO = 5;
    public static final int PERMISSIO_CAMERA = 6;


}
