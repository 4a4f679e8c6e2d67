/*
 * Records microphone audio into AMR files in a chosen directory and, for two record types, saves a
 * database row that describes each file. The static helpers give the app-private recording
 * directory and a timestamp-plus-random file name. Each instance is bound to one save directory
 * when constructed. startRecord configures and starts a new recorder, then saves a task_record row
 * for type 1 or a survey_secret_record_file row for type 2. stopAndRelease ends whichever recorder
 * the last startRecord left in mMediaRecorder.
 */
package com.norvavo.salesking.helper;

import android.media.MediaRecorder;

import com.norvavo.salesking.application.SysApplication;
import com.norvavo.salesking.database.dao.DAOFactory;
import com.norvavo.salesking.database.table.survey_secret_record_file;
import com.norvavo.salesking.database.table.task_record;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.FileUtils;

import java.io.File;
import java.util.Calendar;

public class MediaRecorderHelper {
    /**
     * Subdirectory under the app's internal files directory; its trailing slash carries into the
     * returned path.
     */
    public static String DIRNAME = "SaleskingRec/";
    private String mSavePath;

    /**
     * Joins filesDir, a separator and DIRNAME, makes sure the directory exists through FileUtils,
     * and returns the path with its trailing slash.
     */
    public static String getRecorderFilePath() {
        String rootPath = SysApplication.getAppContext().getFilesDir().getAbsolutePath() + File.separator + DIRNAME;
        FileUtils.makeRootDirectory(rootPath);
        return rootPath;
    }

    // 文件名称;时间
    public static String getDateTime() {
        Calendar c = Calendar.getInstance();
        int iYear = c.get(Calendar.YEAR);
        int iMonth = (c.get(Calendar.MONTH) + 1);
        int iDay = c.get(Calendar.DAY_OF_MONTH);
        int iHour = c.get(Calendar.HOUR_OF_DAY);
        int iMinute = c.get(Calendar.MINUTE);
        int iSecond = c.get(Calendar.SECOND);

        // Math.random is in [0, 1), so this yields an integer from 1 to 1000.
        int random = (int) (Math.random() * 1000 + 1);
        // Parts are joined with no padding or separators, so month 1 with day 12 and month 11 with
        // day 2 both contribute the digits 112; the random suffix follows an underscore.
        return "" + iYear + iMonth + iDay + iHour + iMinute + iSecond + "_" + random;
    }

    /**
     * Creates the save directory, with any missing parents, when it does not exist yet.
     */
    public MediaRecorderHelper(String savePath) {
        mSavePath = savePath;
        File mFile = new File(mSavePath);
        if (!mFile.exists()) {
            mFile.mkdirs();
        }
    }

    private MediaRecorder mMediaRecorder;
    private String mCurrentFilePath;

    /**
     * Type 1 saves a task row and type 2 a survey row; any other type records audio with no row.
     * tbProcmstId is used only for type 2.
     */
    public void startRecord(int type, int securityId, int tbProcdetId, int tbProcmstId, int user_id) {
        try {
            Calendar c = Calendar.getInstance();
            // dateTime fills both the created and edited stamps, while c gives the year and month
            // columns.
            String dateTime = DateUtils.getDateTime();
            String fileName = generateFileName();
            mMediaRecorder = new MediaRecorder();
            mCurrentFilePath = new File(mSavePath, fileName).getAbsolutePath();
            mMediaRecorder.setOutputFile(mCurrentFilePath);
            // The audio source must be set before the output format and the encoder after it, and
            // prepare must come before start.
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            if (type == 1) {
                task_record taskRercord = new task_record();
                // The new row's id is whatever getMinTaskRecordId returns at this moment.
                taskRercord.setTask_record_id(DAOFactory.getTaskRecordModel().getMinTaskRecordId());
                taskRercord.setTask_id(securityId); //問題類別id
                taskRercord.setTask_proc_det_id(tbProcdetId);//問題id
                taskRercord.setTask_record_name(fileName);//錄音名称
                taskRercord.setTask_record_uri(mCurrentFilePath);//錄音地址
                taskRercord.setTask_record_year("" + c.get(Calendar.YEAR));
                taskRercord.setTask_record_month("" + (c.get(Calendar.MONTH) + 1));
                taskRercord.setTask_record_is_del(0);
                taskRercord.setTask_record_created_date(dateTime);
                taskRercord.setTask_record_created_user(user_id);
                taskRercord.setTask_record_edited_date(dateTime);
                taskRercord.setTask_record_edited_user(user_id);
                taskRercord.setTask_record_is_online(0); //是否已上傳該ID
                taskRercord.setTask_record_status(1);
                taskRercord.setUpload(0);
                // The row is saved only after prepare and start succeed, so a failed start leaves
                // no row.
                taskRercord.save();
            } else if (type == 2) {
                survey_secret_record_file surveyRecord = new survey_secret_record_file();
                surveyRecord.setSurvey_secret_record_file_id(DAOFactory.getSurveySecretRecordFileModel().getMinSurveySecretRecordFileId());
                surveyRecord.setTask_id(securityId); //問題類別id
                surveyRecord.setSurv_id(tbProcmstId);//訪查表ID
                surveyRecord.setTask_proc_det_id(tbProcdetId);//問題id
                surveyRecord.setSurvey_secret_record_file_name(fileName);//錄音名称
                surveyRecord.setSurvey_secret_record_file_year("" + c.get(Calendar.YEAR));
                surveyRecord.setSurvey_secret_record_file_month("" + (c.get(Calendar.MONTH) + 1));
                surveyRecord.setSurvey_secret_record_file_created_date(dateTime);
                surveyRecord.setSurvey_secret_record_file_created_user(user_id);
                surveyRecord.setSurvey_secret_record_file_edited_date(dateTime);
                surveyRecord.setSurvey_secret_record_file_edited_user(user_id);
                surveyRecord.setSurvey_secret_record_file_uri(mCurrentFilePath);//錄音地址
                surveyRecord.setSurvey_secret_record_file_status(1);
                surveyRecord.save();
            }
        } catch (Exception e) {
            // A failure in recorder setup or in saving a row is logged and the recorder released,
            // so a later stopAndRelease does nothing.
            e.printStackTrace();
            if (mMediaRecorder != null) {
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
        }
    }

    public void stopAndRelease() {
        // Safe to call when nothing was started; a failing stop is logged and the recorder is
        // still released.
        if (mMediaRecorder == null) return;
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    /**
     * The extension matches the AMR_NB output format set in startRecord.
     */
    private String generateFileName() {
        return getDateTime() + ".amr";
    }
}
