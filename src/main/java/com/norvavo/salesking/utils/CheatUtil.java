/*
 * Checks whether the device and its locations can be trusted. It offers a SafetyNet attestation
 * whose signed result is saved in UserInfo, a root verdict read back from that saved result or
 * from a native check, and two mock-location tests. Attestation runs asynchronously and only its
 * success listener writes state. isHasRootAccess returns 0 when nothing is stored, so its
 * Play-services verdict depends on an earlier attestation having succeeded.
 */
package com.norvavo.salesking.utils;

import android.content.Context;
import android.location.Location;
import android.provider.Settings;
import android.util.Base64;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.safetynet.SafetyNetClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.norvavo.nativerootdetection.NativeRootDetection;
import com.norvavo.salesking.R;
import com.norvavo.salesking.sharedpreferences.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class CheatUtil {

    private static final String TAG = "CheatUtil";

    /**
     * Does nothing when Play services are unavailable.
     */
    public static void runSafetyNetTest(Context context) {
        if (isGooglePlayServicesAvailable(context)) {
            safetyNet(context);
        }
    }

    private static boolean isGooglePlayServicesAvailable(Context context) {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);
        if (result != ConnectionResult.SUCCESS) {
            return false;
        }

        return true;
    }

    private static void safetyNet(final Context context) {
        // A fresh random nonce for each call; the attestation result embeds it, which ties the
        // response to this request.
        RandomGUID uuid = new RandomGUID(true);

        String nonce = uuid.toString();

        byte[] nonceByte = nonce.getBytes();

        SafetyNetClient client = SafetyNet.getClient(context);

        // The API key comes from string resources. The call returns a Task at once, and its
        // listeners run when the service answers.
        Task<SafetyNetApi.AttestationResponse>task = client.attest(nonceByte, context.getString(R.string.google_api_key));

        task.addOnSuccessListener(new OnSuccessListener<SafetyNetApi.AttestationResponse>() {
            @Override
            public void onSuccess(SafetyNetApi.AttestationResponse response) {
                UserInfo userInfo = new UserInfo(context);
                // Overwrites any earlier stored result with the new JWS string.
                userInfo.setDeviceInfo(response.getJwsResult());
            }

        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Failures are only logged; any stored result is left as it was.
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    e.printStackTrace();
                    // An error occured while communicating with the service.
                } else {
                    // A different, unknown type of error occurred.
                    DebugUtil.d(TAG, "Error: " + e.getMessage());
                }
            }
        });
    }

    /**
     * Returns 1 when the device looks rooted or fails basic integrity, and 0 otherwise, including
     * when no result is stored or it cannot be parsed.
     */
    public static int isHasRootAccess(Context context) {
        // Without Play services the native detector decides instead.
        if (!isGooglePlayServicesAvailable(context))
            return NativeRootDetection.run(true, true, false) ? 1 : 0;

        UserInfo userInfo = new UserInfo(context);

        String devicesInfo = userInfo.getDevicesInfo();
        if (devicesInfo == null) return 0;

        // JWS 的第二段為 payload
        String payload = devicesInfo.split("\\.")[1];
        // The payload is URL-safe Base64; the decoded bytes become JSON text in the platform
        // default charset.
        String deviceInfo = new String(Base64.decode(payload, Base64.URL_SAFE));

        try {
            JSONObject jsonObject = new JSONObject(deviceInfo);
            // basicIntegrity true gives 0, false gives 1. A missing key throws JSONException and
            // falls into the catch.
            return jsonObject.getBoolean("basicIntegrity") == true ? 0 : 1;
        } catch (JSONException e) {
            // A payload that cannot be parsed starts a new attestation with the application
            // context; this call still returns 0.
            runSafetyNetTest(context.getApplicationContext());
            e.printStackTrace();
        }

        return 0;
    }

    public static boolean isMockLocationEnabled(Context context) {
        String loc = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ALLOW_MOCK_LOCATION);
        // Any setting value other than "0" counts as enabled.
        return !loc.equals("0");
    }

    public static boolean isMockLocation(Location location) {
        // A null location is treated as real.
        if (location != null && location.isFromMockProvider()) {
            return true;
        }
        return false;
    }

}
