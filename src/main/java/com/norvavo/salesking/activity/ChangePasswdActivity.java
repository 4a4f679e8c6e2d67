/*
 * Lets a logged-in member change their password from a form whose account field is prefilled from
 * stored login data. A tap on the accept button runs local checks on the trimmed inputs first, and
 * only if they pass sends the company name, account, old password and new password to the
 * change-password API on an IO thread. The reply is handled on the main thread: a progress dialog
 * covers the request, and a single alert dialog reports the outcome. Success leads to a logout
 * handler once the user confirms. Header colours come from the stored company style, and all
 * pending requests and dialogs are cleared in onDestroy.
 */
package com.norvavo.salesking.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.norvavo.salesking.R;
import com.norvavo.salesking.api.SyncData.SyncData;
import com.norvavo.salesking.networking.RetrofitServiceProvider;
import com.norvavo.salesking.networking.response.NetResponse;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.MemberLogin;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DrawerUtils;
import com.norvavo.salesking.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ChangePasswdActivity extends InitActivity {
    @BindView(R.id.chage_passwd_etAccount)
    protected EditText etAccount;

    @BindView(R.id.chage_passwd_etOldPasswd)
    protected EditText etOldPasswd;

    @BindView(R.id.chage_passwd_etNewPasswd)
    protected EditText etNewPasswd;

    @BindView(R.id.chage_passwd_etChkPasswd)
    protected EditText etChkPasswd;

    @BindView(R.id.chage_passwd_btnCancel)
    protected Button btnCancel;

    @BindView(R.id.chage_passwd_btnAccept)
    protected Button btnAccept;

    @BindView(R.id.ivMsgIcon)
    ImageView ivTitleIcon;

    @BindView(R.id.ivComLogo)
    ImageView ivComLogo;

    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;

    @BindView(R.id.tvHeader)
    TextView tvHeader;

    @BindView(R.id.rlSubHeader)
    RelativeLayout rlSubHeader;

    @BindView(R.id.tvMsgText)
    TextView tvMsgText;

    @BindView(R.id.llMyAccountBg)
    LinearLayout llMyAccountBg;

    /**
     * The company style is created in onCreate and is read only by changeComStyle.
     */
    private CompanyStyle companyStyle;

    private MemberLogin loginInfo;

    /**
     * At most one alert is tracked at a time; showAlert dismisses the previous one before it
     * replaces this reference.
     */
    private AlertDialog mDialog;

    /**
     * The progress dialog is assigned in showProgress from onSubscribe, so it exists before onNext
     * or onError dismisses it.
     */
    private ProgressDialog mProgress;

    /**
     * Collects the subscriptions of requests still in flight so onDestroy can dispose them and
     * stop callbacks after the screen is gone.
     */
    private CompositeDisposable mCompositeDisposable;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated into the content frame inherited from the base activity, and it
        // must be in place before ButterKnife.bind, or the required view lookups fail.
        getLayoutInflater().inflate(R.layout.activity_change_passwd, content_frame);
        ButterKnife.bind(this);

        mTracker.setScreenName(getString(R.string.change_passwd));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        LogUtils.SYNCLog(DateUtils.getDateTime(),ChangePasswdActivity.class.getName());
        companyStyle = new CompanyStyle(ChangePasswdActivity.this);
        // The composite must exist before any request, because onSubscribe adds to it immediately.
        mCompositeDisposable = new CompositeDisposable();
        setCompLogo(ivComLogo);
        ivTitleIcon.setImageResource(R.mipmap.arrow_left);
        tvMsgText.setText(R.string.change_passwd);
        loginInfo = new MemberLogin(this);
        // The account field is filled from the stored login under the key "account", and
        // dispatchApiChangeUserPwd later reads the account back from this field.
        String account = loginInfo.getMemberLogin("account");
        etAccount.setText(account);

        changeComStyle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissAll();

        // Disposing the composite here cancels any pending password request, so its callbacks do
        // not touch dialogs or views afterward.
        mCompositeDisposable.dispose();
    }

    private void changeComStyle(){
        if (companyStyle != null){
            // Each stored style value goes through Color.parseColor, so a value in a format it
            // cannot parse would throw while onCreate runs.
            rlHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_header")));
            tvHeader.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_header")));

            rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
            tvMsgText.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
            llMyAccountBg.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background")));
        }
    }

    @OnClick(R.id.ivSyncData)
    public void onSyncClicked() {
        SyncData.SyncDataPage(this);
    }

    //region Click
    @OnClick({R.id.ivMsgIcon, R.id.chage_passwd_btnCancel})
    protected void back() {
        onBackPressed();
    }

    /**
     * Uses a guard-then-send order: nothing is sent unless every local check passes.
     */
    @OnClick(R.id.chage_passwd_btnAccept)
    protected void applyPasswordChange() {
        // 1. check fields
        if (!fieldCheck())
            return;

        // 2. call API of com_ename + account
        dispatchApiChangeUserPwd();
    }
    //endregion

    private boolean fieldCheck() {
        // All three inputs are trimmed, so a field with only spaces counts as empty, and
        // surrounding spaces never count toward a match.
        String oldPass = etOldPasswd.getText().toString().trim();
        String newPass = etNewPasswd.getText().toString().trim();
        String chkPass = etChkPasswd.getText().toString().trim();

        if (oldPass.isEmpty()) {
            showAlert(R.string.notify_empty_old_pass);
            return false;
        }

        if (newPass.isEmpty()) {
            showAlert(R.string.notify_empty_new_pass);
            return false;
        }

        if (chkPass.isEmpty()) {
            showAlert(R.string.notify_empty_chk_pass);
            return false;
        }

        // The checks run in order and stop at the first failure with its own message. For example,
        // old "a", new "b" and confirm "c" pass the empty checks and fail here. The old and new
        // passwords are not compared with each other.
        if (!chkPass.equals(newPass)) {
            showAlert(R.string.notify_diff_chk_pass);
            return false;
        }

        return true;
    }

    private void dispatchApiChangeUserPwd() {
        // The company name comes from stored login data, while the account comes from the
        // on-screen field.
        String comename =  loginInfo.getMemberLogin("com_ename");
        String account = etAccount.getText().toString().trim();
        String oldPasswd = etOldPasswd.getText().toString().trim();
        String newPasswd = etNewPasswd.getText().toString().trim();

        // The network call runs on the IO scheduler and its results come back on the main thread,
        // which the dialog calls in the callbacks need.
        RetrofitServiceProvider.getSaleskingApiService().changeUserPwd(comename, account, oldPasswd, newPasswd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetResponse<List>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                        // The progress dialog is shown as soon as the subscription starts, before
                        // any reply arrives.
                        showProgress(R.string.notify_msg_data_sync);
                    }

                    @Override
                    public void onNext(NetResponse<List> response) {
                        // The progress dialog is dismissed on both the success path and the error
                        // path, so it never stays up after a reply.
                        mProgress.dismiss();

                        if (response.isSuccess()) {
                            // On success, the logout handler is passed as the confirm-button
                            // listener, so it runs only when the user taps confirm on the alert.
                            showAlert(R.string.notify_new_passwd_applied, new DrawerUtils(ChangePasswdActivity.this).callLogoutApi);
                        } else {
                            // On failure, the message text from the server response is shown as it
                            // is.
                            showAlert(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error, whatever its cause, is reported to the user as a connection
                        // timeout.
                        mProgress.dismiss();
                        e.printStackTrace();
                        showAlert(R.string.notify_msg_connect_timeout);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //region Alert & Progress
    private void showAlert(@StringRes int res) {
        showAlert(res, null);
    }

    private void showAlert(String msg) {
        showAlert(msg, null);
    }

    private void showAlert(@StringRes int res, DialogInterface.OnClickListener listener) {
        showAlert(getString(res), listener);
    }

    private void showAlert(String msg, DialogInterface.OnClickListener listener) {
        // Dismissing the previous alert first means a new message replaces the old one instead of
        // stacking dialogs.
        if (mDialog != null && mDialog.isShowing())
            mDialog.dismiss();

        mDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.notify)
                .setMessage(msg)
                .setPositiveButton(R.string.public_confirm, listener)
                .show();
    }

    private void showProgress(@StringRes int res) {
        if (mProgress != null && mProgress.isShowing())
            mProgress.dismiss();

        // A new progress dialog is built on each call, titled with the given string resource and
        // without a message.
        mProgress = new ProgressDialog(this);
        mProgress.setTitle(res);
        mProgress.show();
    }

    /**
     * Both dialogs are checked for null because either may never have been created, for example
     * when the user leaves before sending a request.
     */
    private void dismissAll() {
        if (mDialog != null && mDialog.isShowing())
            mDialog.dismiss();

        if (mProgress != null && mProgress.isShowing())
            mProgress.dismiss();
    }
    //endregion
}
