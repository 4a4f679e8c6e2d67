package com.norvavo.salesking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * The barcode capture screen inside the app's drawer frame: the subclass supplies the scanner view
 * through initializeContent(), and zxing's CaptureManager scans and returns the result as zxing's
 * own capture screen does. The scan request's extras (such as the ProductViewId of the form that
 * started it) are returned with the result.
 */
public abstract class CapturesActivity extends InitActivity {

    private CaptureManager capture;
    private DecoratedBarcodeView barcodeScannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barcodeScannerView = initializeContent();
        // returnResult is overridden so the extras of the scan request go back with the result.
        capture = new CaptureManager(this, barcodeScannerView) {
            @Override
            protected void returnResult(BarcodeResult rawResult) {
                Intent result = CaptureManager.resultIntent(rawResult, null);
                // getExtras is null when the screen was started without extras. The result is then
                // only the scan.
                if (getIntent().getExtras() != null) {
                    result.putExtras(getIntent().getExtras());
                }
                setResult(RESULT_OK, result);
                closeAndFinish();
            }
        };
        // The scan options and any saved state are read before decoding starts.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
    }

    /**
     * Sets the content and returns the scanner view in it.
     */
    protected abstract DecoratedBarcodeView initializeContent();

    @Override
    protected void onResume() {
        super.onResume();
        // The camera follows the activity lifecycle only because each lifecycle call is forwarded
        // to CaptureManager.
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission result is forwarded so that the scanner can start once camera access is
        // granted.
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view handles keys first, and a key it consumes does not reach the activity.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
