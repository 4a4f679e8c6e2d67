/*
 * Shows the login screen and runs three sign-in paths: company, account and password; Microsoft
 * through an MSAL single-account app; and Google through an activity result. Each path reads the
 * company field and compares it, with the account, against the values stored in MemberLogin. When
 * they differ, the user must confirm before all database tables and app files are cleared and the
 * matching login API task starts. The remember checkbox sets isRemember, which decides whether
 * onStop writes the typed fields back to MemberLogin. The MSAL app is created asynchronously in
 * onCreate, so Microsoft sign-in does nothing until its onCreated callback has stored it.
 */
package com.norvavo.salesking.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.microsoft.graph.authentication.IAuthenticationProvider;
import com.microsoft.graph.concurrency.ICallback;
import com.microsoft.graph.core.ClientException;
import com.microsoft.graph.http.IHttpRequest;
import com.microsoft.graph.models.extensions.Drive;
import com.microsoft.graph.models.extensions.IGraphServiceClient;
import com.microsoft.graph.requests.extensions.GraphServiceClient;
import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;
import com.norvavo.salesking.R;
import com.norvavo.salesking.api.GoogleLoginAPI;
import com.norvavo.salesking.api.MemberLoginAPI;
import com.norvavo.salesking.api.MicrosoftLoginAPI;
import com.norvavo.salesking.comment.Comm;
import com.norvavo.salesking.config.ColorCfg;
import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.dialog.DialogProgress;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.DeviceInfo;
import com.norvavo.salesking.sharedpreferences.GoogleLogin;
import com.norvavo.salesking.sharedpreferences.MemberLogin;
import com.norvavo.salesking.sharedpreferences.TimeWork;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.FileUtils;
import com.norvavo.salesking.utils.WorkUtils;
import com.norvavo.salesking.widegts.CustomButton;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Builds on BaseActivity, from which it uses mTracker, activity, res, goSetting, the Google fields
 * and the network, dialog and navigation helpers.
 */
public class LoginActivity extends BaseActivity {

    //args
    final static String AUTHORITY = "https://login.microsoftonline.com/YOUR_TENANT_ID";
    /**
     * Sole scope requested by the interactive Microsoft signIn call.
     */
    private static final String[] SCOPES = {"User.Read"};

    //dialog
    private DialogProgress dialogProgress;
    /**
     * Set only by the checkbox listener. Restoring a remembered login in onCreate calls
     * setChecked(true), which fires that listener, so a restored screen starts with isRemember
     * true.
     */
    Boolean isRemember = false;
    /**
     * Snapshots of the three text fields, refreshed on each click. LoginAsync and onActivityResult
     * read these snapshots rather than the views, so they must be refreshed before those methods
     * run.
     */
    private String CompanyNum, LoginAccount, LoginPass;
    @BindView(R.id.etCompany)
    EditText etCompany;
    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.etPass)
    EditText etPassword;
    @BindView(R.id.ckRember)
    CheckBox ckRemeber;
    @BindView(R.id.btnLogin)
    CustomButton btnLogin;
    @BindView(R.id.llGoogle)
    LinearLayout llGoogle;
    @BindView(R.id.llMicrosoft)
    LinearLayout llMicrosoft;
    @BindView(R.id.rlbar)
    RelativeLayout rlBar;
    @BindView(R.id.rlBar2)
    RelativeLayout rlBar2;
    @BindView(R.id.llOtherLogin)
    LinearLayout llOtherLogin;
    @BindView(R.id.tvForget)
    TextView tvForget;

    //Preferences
    private GoogleLogin googleLogin;
    /**
     * Holds the stored company name, account and password under the keys com_ename, account and
     * pwd, plus the remember flag. Each login path compares its input against these to decide
     * whether local data must be wiped first.
     */
    private MemberLogin memberLogin;
    /**
     * Read in login for com_work_switch.
     */
    private CompanyConfig config;
    /**
     * Supplies ver_number and user_mob_model to every login API call.
     */
    private DeviceInfo deviceInfo;

    /**
     * Microsoft SDK
     **/
    private ISingleAccountPublicClientApplication mSingleAccountApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so that the bound views exist.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // Reports the screen view to analytics once per creation.
        mTracker.setScreenName("Login");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        //清除Badger
        ShortcutBadger.removeCount(this);

        //建立Preferences
        memberLogin = new MemberLogin(this);
        config = new CompanyConfig(this);
        deviceInfo = new DeviceInfo(this);
        googleLogin = new GoogleLogin(this);

        //設定按鍵顏色
        setMyCusBtn(btnLogin);

        //目前取消google login
        llGoogle.setVisibility(View.GONE);
        // GONE removes the Google and Microsoft buttons from the layout, while INVISIBLE keeps the
        // other-login row's space.
        llMicrosoft.setVisibility(View.GONE);
        llOtherLogin.setVisibility(View.INVISIBLE);

        try {
            // Looks up this app's own package. The NameNotFoundException branch only prints, so
            // the bars and forget link keep their layout defaults.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String packageName = packageInfo.packageName;
            // The bars and forget-password link are shown only when the package name equals one of
            // these two values. Any other package hides all three.
            if (packageName.equals("com.norvavo.salesking") || packageName.equals("com.norvavo.salesking_dev")) {
                rlBar.setVisibility(View.VISIBLE);
                rlBar2.setVisibility(View.VISIBLE);
                tvForget.setVisibility(View.VISIBLE);
            } else {
                rlBar.setVisibility(View.GONE);
                rlBar2.setVisibility(View.GONE);
                tvForget.setVisibility(View.GONE);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        initGoogleBuilder();

        // If the company_name resource differs from the comparison string, the company field is
        // prefilled and disabled. A remembered login below still overwrites its text, because
        // setText works on disabled fields.
        String str = getResources().getString(R.string.company_name);
        if (!"norvavo".equals(str)) {
            etCompany.setText(str);
            etCompany.setEnabled(false);
            etCompany.setBackgroundResource(R.drawable.style_board_gray);
        }

        //載入登入資訊
        if (memberLogin.getLoginRemeber()) {
            /* 載入登入資訊 */
            String creamerComEname = memberLogin.getMemberLogin("com_ename");
            // Restores the saved company, account and password into the fields. Rmbr is always
            // true here because this block runs only when getLoginRemeber is true.
            String LoginAcc = memberLogin.getMemberLogin("account");
            String LoginPass = memberLogin.getMemberLogin("pwd");
            boolean Rmbr = memberLogin.getLoginRemeber();
            etCompany.setText(creamerComEname);
            etAccount.setText(LoginAcc);
            etPassword.setText(LoginPass);
            // Fires isRemeber through the bound listener, which turns isRemember on.
            ckRemeber.setChecked(Rmbr);
        }
        /* Microsoft SDK */
        PublicClientApplication.createSingleAccountPublicClientApplication(getApplicationContext(),
                R.raw.auth_config_single_account, new IPublicClientApplication.ISingleAccountApplicationCreatedListener() {
                    @Override
                    public void onCreated(ISingleAccountPublicClientApplication application) {
                        // Runs after onCreate has returned. Until this point mSingleAccountApp is
                        // null, and both loadAccount and miscrsoftLogin return early.
                        mSingleAccountApp = application;
                        loadAccount();
                    }

                    @Override
                    public void onError(MsalException exception) {
                        // If creation fails, the field stays null for the life of the activity, so
                        // the Microsoft button never starts a sign-in.
                        Toast.makeText(getApplicationContext(), exception.toString(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Load the currently signed-in account, if there's any.
     */
    private void loadAccount() {
        // Guards against being called before the MSAL app exists.
        if (mSingleAccountApp == null) {
            return;
        }


        // The account callbacks take no action, so only errors become visible, as a toast.
        mSingleAccountApp.getCurrentAccountAsync(new ISingleAccountPublicClientApplication.CurrentAccountCallback() {
            @Override
            public void onAccountLoaded(IAccount activeAccount) {
            }

            @Override
            public void onAccountChanged(IAccount priorAccount, IAccount currentAccount) {
            }

            @Override
            public void onError(MsalException exception) {
                Toast.makeText(getApplicationContext(), exception.toString(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @OnClick(R.id.llMicrosoft)
    public void miscrsoftLogin(View view) {
        // Silently ignores the click while the MSAL app is still being created or failed to
        // create.
        if (mSingleAccountApp == null) {
            return;
        }
        // A null login hint lets the user pick any account. The result arrives in the callback
        // built by getAuthInteractiveCallback.
        mSingleAccountApp.signIn(this, null, SCOPES, getAuthInteractiveCallback());
    }

    /**
     * Callback used in for the interactive request.
     */
    private AuthenticationCallback getAuthInteractiveCallback() {
        return new AuthenticationCallback() {
            @Override
            public void onSuccess(IAuthenticationResult authenticationResult) {
                // Continues only when the result carries an account with at least one claim.
                // Otherwise the callback does nothing.
                if (authenticationResult.getAccount() != null){
                    if (authenticationResult.getAccount().getClaims().size() > 0) {
                        // Captured as final so the confirm listener below can use the value after
                        // this method returns.
                        final String com_ename = etCompany.getText().toString();
                        // The preferred_username claim becomes the account name and the oid claim
                        // the platform id sent to MicrosoftLoginAPI.
                        final String user_account = authenticationResult.getAccount().getClaims().get("preferred_username").toString();
                        final String platform_id = authenticationResult.getAccount().getClaims().get("oid").toString();
                        // When offline, shows the network error dialog and signs out of MSAL, so
                        // the next attempt goes through interactive sign-in again.
                        if (!checkNetworkStatus(getApplicationContext())) {
                            AppUtils.SystemDialog(getApplicationContext(), getResources().getString(R.string.notify),
                                    getResources().getString(R.string.Alert_Messgae_NetworkError),
                                    getResources().getString(R.string.public_confirm), goSetting, "", null);
                            showDialog(activity);
                            mSingleAccountApp.signOut(new ISingleAccountPublicClientApplication.SignOutCallback() {
                                @Override
                                public void onSignOut() {
                                }
                                @Override
                                public void onError(MsalException exception) {
                                    Toast.makeText(getApplicationContext(), exception.toString(), Toast.LENGTH_LONG).show();
                                }
                            });
                        } else {
                            // Reads the company field into the shared snapshot. An empty value
                            // gets an error dialog and an MSAL sign-out.
                            CompanyNum    = etCompany.getText().toString();
                            if (CompanyNum.isEmpty()) {
                                AppUtils.ConfirmDialog(activity,
                                        res.getString(R.string.public_error),
                                        res.getString(R.string.login_company_number),
                                        res.getString(R.string.public_confirm));
                                mSingleAccountApp.signOut(new ISingleAccountPublicClientApplication.SignOutCallback() {
                                    @Override
                                    public void onSignOut() {
                                    }
                                    @Override
                                    public void onError(MsalException exception) {
                                        Toast.makeText(getApplicationContext(), exception.toString(), Toast.LENGTH_LONG).show();
                                    }
                                });
                            } else if (CompanyNum.equals(memberLogin.getMemberLogin("com_ename")) && user_account.equals(memberLogin.getMemberLogin("account"))) {
                                // Company and Microsoft account both match the stored login, so no
                                // data is wiped and the Microsoft login task starts at once.
                                new MicrosoftLoginAPI(LoginActivity.this, "microsoft", com_ename, user_account, platform_id,
                                        deviceInfo.getDeviceInfo("ver_number"), "1",
                                        deviceInfo.getDeviceInfo("user_mob_model"), Build.VERSION.RELEASE).execute();
                            } else {
                                // For a different company or account, the user must confirm.
                                // Confirm clears all tables and app files and then starts the
                                // login with the captured values. Cancel leaves everything as it
                                // was.
                                AppUtils.SystemDialog(LoginActivity.this, res.getString(R.string.notify),
                                        res.getString(R.string.notify_msg_login_other_account),
                                        res.getString(R.string.public_confirm), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // DB
                                                DBActions.clearAllTables();
                                                // Android data/data
                                                FileUtils.delAppFile(LoginActivity.this);
                                                //登入
                                                new MicrosoftLoginAPI(LoginActivity.this, "microsoft", com_ename, user_account, platform_id,
                                                        deviceInfo.getDeviceInfo("ver_number"), "1",
                                                        deviceInfo.getDeviceInfo("user_mob_model"), Build.VERSION.RELEASE).execute();
                                            }
                                        }, res.getString(R.string.public_cancel), null);
                                // Runs right after the dialog is shown, without waiting for the
                                // user's choice. The login on confirm uses only the captured
                                // strings, not the MSAL session.
                                mSingleAccountApp.signOut(new ISingleAccountPublicClientApplication.SignOutCallback() {
                                    @Override
                                    public void onSignOut() {
                                    }

                                    @Override
                                    public void onError(MsalException exception) {
                                        Toast.makeText(getApplicationContext(), exception.toString(), Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(MsalException exception) {
                // Sign-in errors surface as a toast. A cancelled sign-in is ignored.
                Toast.makeText(getApplicationContext(), exception.toString(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancel() {
            }
        };
    }

    /**
     * Call the Microsoft Graph API
     */
    private void callGraphAPI(IAuthenticationResult authenticationResult) {

        // Builds a Graph client whose authentication provider adds the token from this result to
        // every request, then asynchronously fetches the signed-in user's drive and shows a toast
        // with the outcome.
        final String accessToken = authenticationResult.getAccessToken();

        IGraphServiceClient graphClient =
                GraphServiceClient
                        .builder()
                        .authenticationProvider(
                                new IAuthenticationProvider() {
                                    @Override
                                    public void authenticateRequest(IHttpRequest request) {
                                        // Each request carries the MSAL access token as a bearer
                                        // token.
                                        request.addHeader("Authorization", "Bearer " + accessToken);
                                    }
                                })
                        .buildClient();

        // The get call is asynchronous. Success and failure both end in a toast on the application
        // context.
        graphClient
                .me()
                .drive()
                .buildRequest()
                .get(new ICallback<Drive>() {
                    @Override
                    public void success(Drive drive) {
                        Toast.makeText(getApplicationContext(), "Microsoft Graph API存取成功", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void failure(ClientException ex) {
                        Toast.makeText(getApplicationContext(), ex.toString(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Handles the Google, sign-up and forget-password views by id, after snapshotting all three
     * fields for the Google branch.
     */
    public void userLogin(View v) {
        CompanyNum = etCompany.getText().toString();
        LoginAccount = etAccount.getText().toString();
        LoginPass = etPassword.getText().toString();

        switch (v.getId()) {
            case R.id.llGoogle:
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Login")
                        .setAction("click")
                        .setLabel("G+Login")
                        .setValue(1)
                        .build());
                // Offline: shows the network error dialog, then the base class dialog.
                if (!checkNetworkStatus(getApplicationContext())) {
                    AppUtils.SystemDialog(this, getResources().getString(R.string.notify),
                            getResources().getString(R.string.Alert_Messgae_NetworkError),
                            getResources().getString(R.string.public_confirm), goSetting, "", null);
                    showDialog(activity);
                } else {
                    // An empty company number stops the Google path with an error dialog.
                    if (CompanyNum.isEmpty()) {
                        AppUtils.ConfirmDialog(activity,
                                res.getString(R.string.public_error),
                                res.getString(R.string.login_company_number),
                                res.getString(R.string.public_confirm));
                    } else if (!CompanyNum.equals(memberLogin.getMemberLogin("com_ename")) || !LoginAccount.equals(memberLogin.getMemberLogin("account"))) {
                        // A mismatch with the stored company or account asks for confirmation.
                        // Confirm wipes tables and app files, then calls LoginAsync, which is the
                        // password login with the snapshotted fields.
                        AppUtils.SystemDialog(this, res.getString(R.string.notify),
                                res.getString(R.string.notify_msg_login_other_account),
                                res.getString(R.string.public_confirm), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // DB
                                        DBActions.clearAllTables();
                                        // Android data/data
                                        FileUtils.delAppFile(LoginActivity.this);
                                        //登入
                                        LoginAsync();
                                    }
                                }, res.getString(R.string.public_cancel), null);
                    } else {
                        // Company and account match the stored values, so the Google sign-in flow
                        // starts without wiping data.
                        loginFromGoogle();
                    }

                }
                break;
            case R.id.llSingup:
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Login")
                        .setAction("click")
                        .setLabel("Singup")
                        .setValue(1)
                        .build());
                gotoSingUp();
                break;

            case R.id.tvForget:
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Login")
                        .setAction("click")
                        .setLabel("ForgetPsw")
                        .setValue(1)
                        .build());
                gotoForgetPassword();
                break;
        }
    }

    @OnCheckedChanged(R.id.ckRember)
    void isRemeber(boolean checked) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Login")
                .setAction("click")
                .setLabel("ckRemeber")
                .setValue(1)
                .build());

        // The only place isRemember changes. It fires for both user taps and setChecked calls.
        isRemember = checked;
    }

    @OnClick(R.id.btnLogin)
    public void login(View view) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Login")
                .setAction("click")
                .setLabel("Login")
                .setValue(1)
                .build());

        // Snapshots the fields before validation so that LoginAsync sees exactly what was checked.
        CompanyNum = etCompany.getText().toString();
        LoginAccount = etAccount.getText().toString();
        LoginPass = etPassword.getText().toString();

        // When offline, only the base class dialog is shown and nothing else runs.
        if (!checkNetworkStatus(getApplicationContext())) {
            showDialog(activity);
        } else {
            // When the company config switch com_work_switch equals 1, a work record is inserted
            // before the inputs are checked. This happens even if the login then fails validation.
            if (config.getConfigInt("com_work_switch") == 1) {
                WorkUtils.InsertWork(0, "2022", 1, 0, "", 0, "");
            }

            // The non-short-circuit | evaluates all three checks. Any empty field gives the error,
            // for example company "A", account "", password "x".
            if (CompanyNum.isEmpty() | LoginAccount.isEmpty() | LoginPass.isEmpty()) {
                AppUtils.SystemDialog(activity,
                        res.getString(R.string.public_error),
                        res.getString(R.string.notify_msg_input_account_or_pass),
                        res.getString(R.string.public_confirm), null, "", null);
            } else {
                // Same company and account as stored: logs in without wiping any local data.
                if (CompanyNum.equals(memberLogin.getMemberLogin("com_ename")) && LoginAccount.equals(memberLogin.getMemberLogin("account"))) {
                    LoginAsync();
                } else {
                    // Different company or account: confirm wipes tables, app files and the
                    // time-axis data from TimeWork before logging in. Cancel leaves everything
                    // intact.
                    AppUtils.SystemDialog(this, res.getString(R.string.notify),
                            res.getString(R.string.notify_msg_login_other_account),
                            res.getString(R.string.public_confirm), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // DB
                                    DBActions.clearAllTables();
                                    // Android data/data
                                    FileUtils.delAppFile(LoginActivity.this);
                                    // 清除時間軸資料
                                    (new TimeWork(LoginActivity.this)).clearData();
                                    //登入
                                    LoginAsync();
                                }
                            }, res.getString(R.string.public_cancel), null);
                }
            }
        }
    }

    /**
     * Saves the snapshotted company, account and password with the current remember flag, and
     * marks the member as logged in, before the server answers. The saved values become the
     * baseline for the next login's mismatch check.
     */
    private void LoginAsync() {
        if (isRemember) {
            memberLogin.setMemberLogin(CompanyNum, LoginAccount, LoginPass, isRemember);
            memberLogin.setLogin(true);
        } else {
            memberLogin.setMemberLogin(CompanyNum, LoginAccount, LoginPass, isRemember);
            memberLogin.setLogin(true);
        }
        // Starts the asynchronous member login with the snapshots and device info.
        new MemberLoginAPI(this, CompanyNum,
                LoginAccount, LoginPass,
                deviceInfo.getDeviceInfo("ver_number"), "1",
                deviceInfo.getDeviceInfo("user_mob_model"), Build.VERSION.RELEASE).execute();
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        DebugUtil.d(LoginActivity.class.getName(), "Google result code = " + responseCode);
        // Only the Google sign-in request code is handled. Every other result passes through to
        // super only.
        switch (requestCode) {
            case Comm.LOGIN_GOOGLE:
                // Extracts the Google sign-in result from the returned intent.
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);
                DebugUtil.d(LoginActivity.class.getName(), "Google api result = " + result.toString());
                GoogleSignInAccount acct = result.getSignInAccount();
                // With an account, stores its id and email in the base class fields, connects the
                // API client and calls GoogleLoginAPI. The company comes from the snapshot last
                // taken in userLogin.
                if (acct != null) {
                    GoogleId = acct.getId();
                    GoogleEmail = acct.getEmail();
                    ApiClientInstance.connect();

                    new GoogleLoginAPI(LoginActivity.this, CompanyNum, GoogleEmail, GoogleId,
                            deviceInfo.getDeviceInfo("ver_number"), "1",
                            deviceInfo.getDeviceInfo("user_mob_model"), Build.VERSION.RELEASE).execute();

                    // The Google login is persisted only when the remember box is on.
                    if (isRemember)
                        googleLogin.setLogin(CompanyNum, GoogleEmail, GoogleId, isRemember);

                } else {
                    // No account was returned, so the result is logged and the Google session is
                    // signed out.
                    DebugUtil.d(LoginActivity.class.getName(), "無此帳號");
                    logoutFromGoogle();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Rounds the corners with radius 8 and uses the same colours for normal and selected states,
     * so a press shows no colour change.
     */
    private void setMyCusBtn(CustomButton view) {
        view.setFillet(true);
        view.setRadius(8);
        view.setBackColor(getResources().getColor(ColorCfg.BUTTON_BACKGROUND1));
        view.setBackColorSelected(getResources().getColor(ColorCfg.BUTTON_BACKGROUND1));
        view.setTextColori(getResources().getColor(ColorCfg.BUTTON_FONT_COLOR));
        view.setTextColorSelected(getResources().getColor(ColorCfg.BUTTON_FONT_COLOR));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only when remember is on, the current field text is saved again as the user leaves the
        // screen.
        if (isRemember) {
            CompanyNum = etCompany.getText().toString();
            LoginAccount = etAccount.getText().toString();
            LoginPass = etPassword.getText().toString();
            // Saves if at least one field has text. For example, a company alone is stored with an
            // empty account and password.
            if (!CompanyNum.equals("") || !LoginAccount.equals("") || !LoginPass.equals("")) {
                memberLogin.setMemberLogin(CompanyNum, LoginAccount, LoginPass, isRemember);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing is wrapped in a try so that a failure while the window is going away only
        // prints, and destruction still continues.
        try {
            if (dialogProgress != null && dialogProgress.isShowing()) {
                dialogProgress.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialogProgress = null;

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for every key code consumes all key presses, Back included, and super is
        // never called.
        return true;
    }
}
