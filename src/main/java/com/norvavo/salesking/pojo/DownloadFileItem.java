/*
 * Pairs the task id that a download link needs with one file's id, names, extension, url and
 * upload year and month. All of these are set at construction and can be changed through setters.
 */
package com.norvavo.salesking.pojo;

public class DownloadFileItem {
    // 下載檔案用的 Item Class
    /***  檔案下載連結需求的參數  ***/
    private int taskId;

    /***  明細應有的固定必填欄位  ***/
    private int    fileId;      // 檔案id
    private String fileName;    // 檔名
    private String fileExt;     // 檔案副檔名
    private String fileUrl;     // 檔案連結
    /**
     * Year and month are held as text, so nothing here checks their range or combines them into a
     * date.
     */
    private String fileYear;    // 檔案上傳年
    private String fileMonth;    // 檔案上傳月
    private String fileRealName;    // 產品型錄實際存於後端的檔名

    /**
     * taskId and fileId are adjacent ints, so swapping them still compiles; the six strings follow
     * in name, extension, url, year, month, real-name order.
     */
    public DownloadFileItem(int taskId, int fileId, String fileName, String fileExt, String fileUrl,
                            String fileYear,  String fileMonth, String fileRealName) {
        this.taskId = taskId;
        this.fileId = fileId;
        this.fileName = fileName;
        this.fileExt = fileExt;
        this.fileUrl = fileUrl;
        this.fileYear = fileYear;
        this.fileMonth = fileMonth;
        this.fileRealName = fileRealName;
    }

    public String getFileExt() {
        return fileExt;
    }

    public void setFileExt(String fileExt) {
        this.fileExt = fileExt;
    }

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public String getFileMonth() {
        return fileMonth;
    }

    public void setFileMonth(String fileMonth) {
        this.fileMonth = fileMonth;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileYear() {
        return fileYear;
    }

    public void setFileYear(String fileYear) {
        this.fileYear = fileYear;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    /**
     * Returns the backend-side name, which is separate from getFileName; the two are never derived
     * from each other here.
     */
    public String getFileRealName() {
        return fileRealName;
    }

    public void setFileRealName(String fileRealName) {
        this.fileRealName = fileRealName;
    }
}
