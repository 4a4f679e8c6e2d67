/*
 * Wraps Android logging, standard output and toasts behind a static DebugMode switch that starts
 * off, so each output method except logTimestamp does nothing until DebugMode is set to true.
 * LogContent picks, for the exception methods, between logging only the message and printing the
 * stack trace. logTimestamp keeps the previous call's time in static state to report the gap
 * between consecutive calls.
 */
package com.norvavo.salesking.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class DebugUtil {

	public static final String TAG = "SalesKing";
	
	// Log 等級
	private static final LOG_CONTENT LogContent = LOG_CONTENT.SIMPLE;
	
	// 偵錯模式
	public static boolean DebugMode = false;


	public static enum LOG_CONTENT {SIMPLE, DETAIL}
	
	private static long lastTimestamp = -1;
	
	
	public static void d(String msg) {
		if (!DebugMode) return;
		Log.d(TAG, msg);
	}

	public static void d(String tag, String msg) {
		if (!DebugMode) return;
		Log.d(tag, msg);
	}
	
	public static void p(Object data) {
		if (!DebugMode) return;
		System.out.println(data);
	}
	
	public static void t(Context context, String msg) {
		if (!DebugMode) return;
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void c(Exception e) {
		if (!DebugMode) return;
		
		switch (LogContent) {
			// String.valueOf turns a null exception message into the text "null".
			case SIMPLE: d(String.valueOf(e.getMessage()));
				break;
				
			case DETAIL: e.printStackTrace();
				break;
		}
	}
	
	public static void e(String tag, Exception e) {
		if (!DebugMode) return;
		
		switch (LogContent) {
			case SIMPLE: Log.e(tag, String.valueOf(e.getMessage()));
				break;
				
			case DETAIL: e.printStackTrace();
				break;
		}
	}

	public static void e(String tag, String msg, Exception e) {
		if (!DebugMode) return;
		
		switch (LogContent) {
			case SIMPLE: Log.e(tag, msg, e);
				break;
				
			case DETAIL: e.printStackTrace();
				break;
		}
	}
	
	public static long logTimestamp(String text) {
		long timestampNow = System.currentTimeMillis();
		Log.i("Timestamp", text + ": " +  timestampNow);
		
		long elapsed = -1;
		
		// While lastTimestamp is still -1, as on the first call, no elapsed time is logged and -1
		// is returned.
		if (lastTimestamp != -1) {
			elapsed = timestampNow - lastTimestamp;
			Log.i("TimeElapsed", text + ": " + elapsed);
		}
		lastTimestamp = timestampNow;
		return elapsed;
	}

}
