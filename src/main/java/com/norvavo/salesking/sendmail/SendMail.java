/*
 * Emails an error report. send builds a subject naming the app and a body with the user id,
 * company code, phone model, Android release, app version, API domain and the given error text,
 * then hands both to GMailSender. User and device values are read through UserInfo and DeviceInfo
 * objects created once in the constructor. Nothing is sent for null or empty text.
 */
package com.norvavo.salesking.sendmail;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.norvavo.salesking.R;
import com.norvavo.salesking.sharedpreferences.DeviceInfo;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DebugUtil;

public class SendMail {

    private final String TAG = SendMail.class.getName();
    private Context context;
    private UserInfo userInfo;
    private DeviceInfo deviceInfo;

    public SendMail(Context context) {
        this.context = context;
        userInfo = new UserInfo(this.context);
        deviceInfo = new DeviceInfo(this.context);
    }

    public void send(String except) {
        try {
            // TextUtils.isEmpty treats null and an empty string alike, so both skip the report
            // without building a sender.
            if(!TextUtils.isEmpty(except)){

                GMailSender sender = new GMailSender("reporter@mail.example", "YOUR_MAIL_PASSWORD");

                StringBuilder sb = new StringBuilder();
                sb.append("謎之錯誤報告：哼哼…" + context.getString(R.string.app_name) + "發生異常狀況囉！！");
                StringBuilder sb1 = new StringBuilder();
                sb1.append("發生錯誤的USER ID是：" + userInfo.getUserInfo("user_id") + "\n");
                sb1.append("企業代號是：" + userInfo.getUserInfo("com_ename") + "\n");
                sb1.append("手機型號是：" + deviceInfo.getDeviceInfo("user_mob_model") + "\n");
                sb1.append("系統版本號是：" + Build.VERSION.RELEASE + "\n");
                sb1.append("APP版本號是：" + deviceInfo.getDeviceInfo("ver_number") + "\n");
                sb1.append("API連結是：" + AppUtils.DOMAIN + "\n");          //api連結
                sb1.append("擷取到的錯誤報告：\n\n" + except + "\n\n");
                sb1.append("希望可以幫上你的忙喔，啾咪");

                sender.sendMail(sb.toString(), sb1.toString(), "reporter@mail.example", "it-team@mail.example");

            }
        }catch (Exception e){
            // Any Exception from building or sending is only logged, so send returns normally to
            // its caller.
            DebugUtil.e(TAG,"Sender Mail:",e);
        }
    }
}
