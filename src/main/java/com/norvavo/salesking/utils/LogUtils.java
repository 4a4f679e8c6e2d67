package com.norvavo.salesking.utils;

import android.content.Context;

import com.norvavo.salesking.application.SysApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;

/**
 * The app's own log: one text file per kind (Event, Sync, DB, API, APIError, Other) in the
 * "log" folder of the app's files, a line per entry. zip packs them for the problem report
 * upload, and cleanFile empties the folder once the server has them.
 */
public class LogUtils {

    private static File logDir(Context context) {
        return new File(context.getFilesDir(), "log");
    }

    /**
     * Static synchronized: writes from every thread and every kind take turns, so lines do not mix
     * in a file.
     */
    private static synchronized void write(String kind, String time, String text) {
        // Uses the application context, so callers need not pass one.
        File dir = logDir(SysApplication.getAppContext());
        // Called on every write; it does nothing when the folder already exists, so its result is
        // not checked.
        dir.mkdirs();
        // Append mode: each file grows until cleanFile empties the folder.
        try (FileWriter writer = new FileWriter(new File(dir, kind + ".txt"), true)) {
            // Tab-separated fields; text containing a newline spreads one entry over several
            // lines.
            writer.write(time + "\t" + text + "\n");
        } catch (IOException e) {
            // A failed write goes to DebugUtil.c and is not rethrown, so the caller never learns
            // of it.
            DebugUtil.c(e);
        }
    }

    public static void EventLog(String time, String text) {
        write("Event", time, text);
    }

    public static void SYNCLog(String time, String text) {
        write("Sync", time, text);
    }

    public static void DBLog(String time, String text) {
        write("DB", time, text);
    }

    public static void OTHERLog(String time, String text) {
        write("Other", time, text);
    }

    public static void APILog(String time, String url, String requestId, String data) {
        write("API", time, url + "\t" + requestId + "\t" + data);
    }

    public static void APIErrorLog(String time, String url, String requestId, int code, String body) {
        write("APIError", time, url + "\t" + requestId + "\t" + code + "\t" + body);
    }

    /** Makes sure the log folder is there before the day's logs are collected. */
    public static void LoadLogFile() {
        // Uses the application context, like write.
        logDir(SysApplication.getAppContext()).mkdirs();
    }

    /** The log files packed into one zip in the cache folder, or null when there are none. */
    public static File zip(Context context) {
        File[] files = logDir(context).listFiles();
        // listFiles gives null when the folder does not exist.
        if (files == null || files.length == 0) {
            return null;
        }
        // The same path on every call.
        File zip = new File(context.getCacheDir(), "log.zip");
        try {
            ZipUtils.compressFiles(Arrays.asList(files), zip.getAbsolutePath(), false);
        } catch (IOException e) {
            DebugUtil.c(e);
            // A zip failure also gives null, the same as having no logs.
            return null;
        }
        return zip;
    }

    public static void cleanFile(Context context) {
        File[] files = logDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                // Only files are deleted; the log folder itself stays, and delete results are not
                // checked.
                file.delete();
            }
        }
    }
}
