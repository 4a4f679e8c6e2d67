/*
 * Holds one visit task, though each constructor fills only its own half: one sets the task id,
 * title, vendor and report state, the other the store id, start date and time, channel, store name
 * and address. Fields a constructor skips stay null, or 0 for the two ints, until a setter runs.
 */
package com.norvavo.salesking.pojo;

public class CheckTaskItem {
    private int TaskId;                  // 拜訪id
    private String ChannelName;
    private String StartDate;            // 拜訪日期
    private String StartTime;            // 拜訪時間
    private String StoreAddress;         // 店面地址
    private int StoreId;                 // 店面id
    private String StoreName;            // 店名
    private String TaskTitle;            // 拜訪目的
    private String VendorName;           // 原廠
    /**
     * Neither constructor sets this, so it stays null until setStatus is called.
     */
    private String status;
    private String task_is_success;      // 拜訪回報狀態

    /**
     * Leaves every store and schedule field unset, so for example getStoreName returns null and
     * getStoreId returns 0 on an item built here.
     */
    public CheckTaskItem(int TaskId, String TaskTitle, String VendorName, String task_is_success) {
        this.TaskId = TaskId;
        this.TaskTitle = TaskTitle;
        this.VendorName = VendorName;
        this.task_is_success = task_is_success;

    }


    /**
     * Store id comes first and the five strings follow in date, time, channel, name, address
     * order; the task id, title, vendor and report state stay unset.
     */
    public CheckTaskItem(int StoreId, String StartDate, String StartTime, String ChannelName, String StoreName, String StoreAddress) {
        this.ChannelName = ChannelName;
        this.StartDate = StartDate;
        this.StartTime = StartTime;
        this.StoreAddress = StoreAddress;
        this.StoreId = StoreId;
        this.StoreName = StoreName;

    }

    public String getTask_is_success() {
        return task_is_success;
    }

    public void setTask_is_success(String task_is_success) {
        this.task_is_success = task_is_success;
    }

    public int getStoreId() {
        return StoreId;
    }

    /**
     * The parameter differs from the field only in case, so the bare field name needs no this
     * prefix.
     */
    public void setStoreId(int storeId) {
        StoreId = storeId;
    }


    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String date) {
        StartDate = date;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getChannelName() {
        return ChannelName;
    }

    public void setChannelName(String channelName) {
        ChannelName = channelName;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    public String getStoreAddress() {
        return StoreAddress;
    }

    public void setStoreAddress(String storeAddress) {
        StoreAddress = storeAddress;
    }


    public int getTaskId() {
        return TaskId;
    }

    public void setTaskId(int TaskId) {
        this.TaskId = TaskId;
    }

    public String getTaskTitle() {
        return TaskTitle;
    }

    public void setTaskTitle(String TaskTitle) {
        this.TaskTitle = TaskTitle;
    }

    public String getVendorName() {
        return VendorName;
    }

    public void setVendorName(String VendorName) {
        this.VendorName = VendorName;
    }


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


}
