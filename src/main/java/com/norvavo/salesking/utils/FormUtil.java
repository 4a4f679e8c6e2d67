/*
 * Stores the current task's form fields as strings in a private SharedPreferences file and reads
 * them back into a TaskForm. The static methods open the preferences through the application
 * context when no FormUtil has been constructed yet. getTaskForm reads through the same static
 * handle, so values written by setTaskForm are visible to it.
 */
package com.norvavo.salesking.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.norvavo.salesking.application.SysApplication;

public class FormUtil {
    /**
     * Static, so every instance shares it; each constructor call replaces it with that activity's
     * handle to the same file.
     */
    protected static SharedPreferences spTaskForm;
    public final static String SP_TASKFORM = "TASKFROM";
    private Activity mActivity;

    public FormUtil(Activity mActivity) {
        this.mActivity = mActivity;
        spTaskForm = mActivity.getSharedPreferences(SP_TASKFORM, Context.MODE_PRIVATE);
    }

    /**
     * 存入SP
     *
     * @param key
     * @param value
     */
    public static void setTaskForm(String key, String value) {
        if (spTaskForm == null) {
            spTaskForm = SysApplication.getContext().getSharedPreferences(SP_TASKFORM, Context.MODE_PRIVATE);
        }

        // apply updates the in-memory copy at once, so a later getTaskForm sees the value; the
        // write to disk happens in the background.
        spTaskForm.edit().putString(key, value).apply();
    }

    /**
     * 清空SP
     */
    public static void clearTaskForm() {
        if (spTaskForm == null) {
            spTaskForm = SysApplication.getContext().getSharedPreferences(SP_TASKFORM, Context.MODE_PRIVATE);
        }
        // After clearing, getTaskForm returns null for every field except task_is_mobile_fake_gps,
        // which defaults to "0".
        spTaskForm.edit().clear().apply();
    }

    /**
     * Each key is read with a null default, so a missing key overwrites TaskForm's initial values
     * ("0" or "") with null; only task_is_mobile_fake_gps keeps "0" when it is absent.
     */
    public TaskForm getTaskForm() {
        TaskForm form = new TaskForm();
        form.TaskId = spTaskForm.getString("task_id", null);
        form.TaskStartDate = spTaskForm.getString("task_str_date", null);
        form.TaskStartTime = spTaskForm.getString("task_str_time", null);
        form.TaskEndDate = spTaskForm.getString("task_end_date", null);
        form.ChannelName = spTaskForm.getString("ch_name", null);
        form.StoreName = spTaskForm.getString("ch_store_name", null);
        form.StoreAddress = spTaskForm.getString("ch_store_address", null);
        form.StoreId = spTaskForm.getString("ch_store_id", null);
        form.Report = spTaskForm.getString("task_msg_content", null);
        form.task_proc_det_id = spTaskForm.getString("task_proc_det_id", null);
        form.task_chk_id = spTaskForm.getString("task_chk_id", null);
        form.multshoot = spTaskForm.getString("multshoot", null);// 多角度照相
        form.task_is_success = spTaskForm.getString("task_is_success", null);
        form.surv_ans_id = spTaskForm.getString("surv_ans_id", null);
        form.take_photo = spTaskForm.getString("take_photo", null);// 一人多店 是否允許拍照
        form.product_order_id = spTaskForm.getString("product_order_id", null);// 銷售訂單編號
        form.product_order_detail_id = spTaskForm.getString("product_order_detail_id", null);// 銷售訂單明細id
        form.product_info_collect_id = spTaskForm.getString("product_info_collect_id", null);// 產品收集表單id
        form.task_is_mobile_fake_gps = spTaskForm.getString("task_is_mobile_fake_gps", "0");
        return form;
    }

    /**
     * An inner, non-static class, so each instance is tied to a FormUtil; getTaskForm is where
     * instances are created and filled.
     */
    public class TaskForm {
        public String TaskId, TaskStartDate, TaskStartTime, TaskEndDate, ChannelName, StoreName, StoreAddress, StoreId;
        public String Report, multshoot;
        public String task_proc_det_id = "0";//活動流程明細
        public String task_chk_id;// 任務CHECK ID(一人多店檢測)
        public String task_is_success = "";// 是否允許如期到預計結束
        public String surv_ans_id;// 問題表單ID
        public String take_photo = "";// 是否要拍照
        public String product_order_id = "0";// 銷售訂單編號
        public String product_order_detail_id = "0";// 銷售訂單明細id
        public String product_info_collect_id = "0";// 產品收集表單id
        public String task_is_mobile_fake_gps = "0";//是否使用假GPS
    }
}
