/*
 * Carries one catalog file's details, an int id plus eight strings for the file and its thumbnail.
 * They are set through one constructor and then read or replaced through plain accessors, with no
 * checks or conversion.
 */
package com.norvavo.salesking.pojo;

// 產品型錄Item Class
public class BookShelfItem {

    // 產品型錄檔案資訊
    int    epaper_id        ;   // 檔案Id
    /**
     * All fields have package access, so code in this package can read or change them directly,
     * bypassing the setters.
     */
    String epaper_title     ;   //  檔名
    String epaper_img       ;   //  縮圖檔名
    String epaper_url       ;   //  檔案連結
    String epaper_name      ;   //  實際存於後端的檔名
    String epaper_ext       ;   //  檔案副檔名
    String epaper_edited_date;  //  檔案上傳或編輯日
    String epaper_img_ext   ;   //  縮圖檔案副檔名
    String epaper_imgurl    ;   //  縮圖檔案網址

    /**
     * Argument order differs from field order: the three thumbnail values come right after the
     * title, then name, extension, url and edited date. For example, the fourth argument fills
     * epaper_img_ext, not epaper_url, and since all eight are strings a wrong order still
     * compiles.
     */
    public BookShelfItem(int epaper_id,
                         String epaper_title, String epaper_img, String epaper_img_ext, String epaper_imgurl,
                         String epaper_name, String epaper_ext, String epaper_url, String epaper_edited_date){

        this.epaper_id          = epaper_id      ;
        this.epaper_title       = epaper_title   ;
        this.epaper_img         = epaper_img     ;
        this.epaper_url         = epaper_url     ;
        this.epaper_name        = epaper_name    ;
        this.epaper_ext         = epaper_ext     ;
        this.epaper_edited_date = epaper_edited_date ;
        this.epaper_img_ext     = epaper_img_ext ;
        this.epaper_imgurl      = epaper_imgurl  ;
    }

    // 檔案Id
    public int getEpaper_id() {
        return epaper_id;
    }

    public void setEpaper_id(int epaper_id) {
        this.epaper_id = epaper_id;
    }

    // 檔案連結
    public String getEpaper_url() {
        return epaper_url;
    }

    public void setEpaper_url(String epaper_url) {
        this.epaper_url = epaper_url;
    }

    // 檔名
    public String getEpaper_title() {
        return epaper_title;
    }

    public void setEpaper_title(String epaper_title) {
        this.epaper_title = epaper_title;
    }

    // 實際存於後端的檔名
    public String getEpaper_name() {
        return epaper_name;
    }

    public void setEpaper_name(String epaper_name) {
        this.epaper_name = epaper_name;
    }

    // 檔案副檔名
    public String getEpaper_ext() {
        return epaper_ext;
    }

    public void setEpaper_ext(String epaper_ext) {
        this.epaper_ext = epaper_ext;
    }

    // 檔案上傳或編輯日期
    public String getEpaper_edited_date() {
        return epaper_edited_date;
    }

    public void setEpaper_edited_date(String epaper_edited_date) {
        this.epaper_edited_date = epaper_edited_date;
    }

    /**
     * Returns the third constructor argument unchanged; it is stored apart from the thumbnail
     * extension and url, and no joining of name and extension happens here.
     */
    public String getEpaper_img() {
        return epaper_img;
    }

    public void setEpaper_img(String epaper_img) {
        this.epaper_img = epaper_img;
    }

    // 縮圖檔案副檔名
    public String getEpaper_img_ext() {
        return epaper_img_ext;
    }

    public void setEpaper_img_ext(String epaper_img_ext) {
        this.epaper_img_ext = epaper_img_ext;
    }

    // 縮圖檔案網址
    public String getEpaper_imgurl() {
        return epaper_imgurl;
    }

    public void setEpaper_imgurl(String epaper_imgurl) {
        this.epaper_imgurl = epaper_imgurl;
    }

}
