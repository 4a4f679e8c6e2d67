/*
 * Holds one entry of today's tasks in one of three shapes. The task shape has completion count,
 * id, title, vendor, priority values and creator name. The two store-visit shapes have store id,
 * channel, dates, start time, store name and address, and the longer one also sets the completion
 * count. All three set task_is_success, while boardingAddress and status are set only through
 * setters. Fields a constructor skips keep Java defaults (0, false or null), except
 * Task_created_user_name, which starts as "".
 */
package com.norvavo.salesking.pojo;

public class TodayTaskItem {
    private int TaskCompleteCount;
    private int TaskId;
    private String TaskTitle;
    /**
     * This is the only field with an explicit default. The task constructor overwrites it, while
     * both store constructors leave it as "" rather than null.
     */
    private String Task_created_user_name = "";
    private String VendorName;
    private String ChannelName;
    private String StartDate;
    private String StartTime;
    private String EndTime;
    private String StoreAddress;
    private int StoreId;
    private String StoreName;
    /**
     * TaskProcIsPriority is an int and PriorityRule a boolean. Both are set only by the task
     * constructor or their setters, so store-shaped items read 0 and false.
     */
    private int TaskProcIsPriority;
    private boolean PriorityRule;
    private String boardingAddress;
    private String task_is_success;
    private String status;

    /**
     * Task shape: sets eight fields. The store, channel, date and time fields stay null, and
     * StoreId stays 0.
     */
    public TodayTaskItem(int TaskCompleteCount, int TaskId, String TaskTitle, String VendorName, String task_is_success, int TaskProcIsPriority, boolean PriorityRule, String Task_created_user_name) {
        this.TaskProcIsPriority = TaskProcIsPriority;
        this.TaskCompleteCount = TaskCompleteCount;
        this.TaskId = TaskId;
        this.TaskTitle = TaskTitle;
        this.VendorName = VendorName;
        this.PriorityRule = PriorityRule;
        this.Task_created_user_name = Task_created_user_name;
        this.task_is_success = task_is_success;

    }

    /**
     * Store shape with a count: the EndDate argument is stored in EndTime. Example: new
     * TodayTaskItem(3, 12, start, end, time, ...) gives TaskCompleteCount 3, StoreId 12 and
     * EndTime end.
     */
    public TodayTaskItem(int TaskCompleteCount, int StoreId, String StartDate, String EndDate, String StartTime, String ChannelName, String StoreName, String StoreAddress, String task_is_success) {
        this.TaskCompleteCount = TaskCompleteCount;
        this.ChannelName = ChannelName;
        this.StartDate = StartDate;
        this.StartTime = StartTime;
        this.StoreAddress = StoreAddress;
        this.StoreId = StoreId;
        this.StoreName = StoreName;
        this.EndTime = EndDate;
        this.task_is_success = task_is_success;
    }

    /**
     * The same as the constructor above without the leading count, so TaskCompleteCount stays 0.
     * The task constructor also takes eight arguments; Java tells them apart because the second
     * parameter here is a String rather than an int.
     */
    public TodayTaskItem(int StoreId, String StartDate, String EndDate, String StartTime, String ChannelName, String StoreName, String StoreAddress, String task_is_success) {

        this.ChannelName = ChannelName;
        this.StartDate = StartDate;
        this.StartTime = StartTime;
        this.StoreAddress = StoreAddress;
        this.StoreId = StoreId;
        this.StoreName = StoreName;
        this.EndTime = EndDate;
        this.task_is_success = task_is_success;
    }

    public int getTaskProcIsPriority() {
        return TaskProcIsPriority;
    }

    public void setTaskProcIsPriority(int taskProcIsPriority) {
        TaskProcIsPriority = taskProcIsPriority;
    }

    public boolean isPriorityRule() {
        return PriorityRule;
    }

    public void setPriorityRule(boolean priorityRule) {
        PriorityRule = priorityRule;
    }

    public int getTaskCompleteCount() {
        return TaskCompleteCount;
    }

    public void setTaskCompleteCount(int taskCompleteCount) {
        TaskCompleteCount = taskCompleteCount;
    }

    /**
     * There is no separate end date field. This returns EndTime, the same value as getEndTime, so
     * setEndTime changes both.
     */
    public String getEndDate() {
        return EndTime;
    }

    public String getEndTime() {
        return EndTime;
    }
    public void setEndTime(String endTime) {
        EndTime = endTime;
    }



    public String getTask_is_success() {
        return task_is_success;
    }

    public void setTask_is_success(String task_is_success) {
        this.task_is_success = task_is_success;
    }

    public String getTaskTitle() {
        return TaskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        TaskTitle = taskTitle;
    }

    public int getTaskId() {
        return TaskId;
    }

    public void setTaskId(int taskId) {
        TaskId = taskId;
    }

    public String getVendorName() {
        return VendorName;
    }

    public void setVendorName(String vendorName) {
        VendorName = vendorName;
    }

    public String getChannelName() {
        return ChannelName;
    }

    public void setChannelName(String channelName) {
        ChannelName = channelName;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getStoreAddress() {
        return StoreAddress;
    }

    public void setStoreAddress(String storeAddress) {
        StoreAddress = storeAddress;
    }

    public int getStoreId() {
        return StoreId;
    }

    public void setStoreId(int storeId) {
        StoreId = storeId;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    public String getTask_created_user_name() {
        return Task_created_user_name;
    }

    public void setTask_created_user_name(String task_created_user_name) {
        Task_created_user_name = task_created_user_name;
    }


    /**
     * boardingAddress and status have no constructor argument, so they stay null until their
     * setters are called.
     */
    public String getBoardingAddress() {
        return boardingAddress;
    }

    public void setBoardingAddress(String boardingAddress) {
        this.boardingAddress = boardingAddress;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
