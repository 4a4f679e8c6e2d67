/*
 * Holds one collected product-info entry for a ch_id and ch_store_id. It carries a competitor
 * reference, a POSM type, name, info and price, and promotion details given by type, gift,
 * furnishing and spend ids, start and end dates, price and quantity. Each object is a LitePal row.
 * The accessors only copy values, and saving, querying and updating come from DataSupport. The
 * deletion and upload columns default to 0, while every other column takes its stored value from
 * the Java field.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class product_info_collect extends DataSupport {
    /**
     * This id is a plain unique column, not LitePal's own auto-increment id. If two new objects
     * are saved without setting it, both carry 0 and the second save breaks the UNIQUE constraint.
     */
    @Column(unique = true)
    private int product_info_collect_id;      //产品信息采集ID
    private int ch_id;             //客户ID
    private int ch_store_id;        //客户门店ID
    /**
     * This refers to a product_info_collect_competitor row only by value. LitePal sees an int
     * column, not an association, so a dangling id or 0 is saved without complaint.
     */
    private int product_info_collect_competitor_id;          //竞争对手ID
    /**
     * The survey date is an unparsed String, so sorting or filtering by it compares text.
     */
    private String product_info_collect_survey_date;    //调研时间
    private int product_info_collect_type_id;        //POSM类型ID
    private String product_info_collect_name;   //POSM名称
    private String product_info_collect_info;    //POSM信息
    /**
     * The POSM price and the sale price are ints, so the class holds whole numbers only and does
     * no scaling or rounding of its own.
     */
    private int product_info_collect_price;      //POSM价格
    /**
     * The four promotion ids are independent int columns. A caller that leaves one unset stores 0,
     * the Java default, which cannot be told apart from an explicit 0.
     */
    private int product_info_collect_sale_type_id;   //优惠活动类型ID
    private int product_info_collect_sale_gifts_id;  //赠品ID
    private int product_info_collect_sale_furnishings_id;  //附属品ID
    private int product_info_collect_sale_spend_id;    //指定消费ID
    /**
     * The class gives no meaning to any dmorstore value; it stores whatever int is set.
     */
    private int product_info_collect_dmorstore;     //特殊活动、特惠处理
    /**
     * Start and end are unparsed Strings, and no check keeps start before end. As text, '9' sorts
     * after '10', so unpadded or mixed formats misorder in queries.
     */
    private String product_info_collect_sale_start_date;     //活动开始时间
    private String product_info_collect_sale_end_date;       //活动结束时间
    /**
     * Sale price and quantity are separate ints and no total is derived. Their product, such as
     * 50000 × 50000 = 2,500,000,000, exceeds the int range, so it has to be computed as a long.
     */
    private int product_info_collect_sale_price;     //优惠价格
    private int product_info_collect_sale_quantity;     //优惠量
    /**
     * Resetting this flag to 0 through the setter and then calling update() is not written by
     * LitePal, since 0 is the field default; setToDefault with this column's name does it.
     */
    @Column(defaultValue = "0")
    private int product_info_collect_is_del;     //删除标志
    /**
     * The audit columns are filled only through the setters, and nothing here stamps the user or
     * date on save.
     */
    private int product_info_collect_created_user;   //创建用户
    private String product_info_collect_created_date;    //创建日期
    private int product_info_collect_edited_user;     //编辑用户
    private String product_info_collect_edited_date;      //编辑日期
    /**
     * upload is an int, so any value a caller sets is stored unchanged. 0 is both its Java default
     * and its column default, and resetting it with update() needs setToDefault, as for the
     * deletion flag.
     */
    @Column(defaultValue = "0")
    private int upload;      //是否上传

    public int getProduct_info_collect_id() {
        return product_info_collect_id;
    }

    public void setProduct_info_collect_id(int product_info_collect_id) {
        this.product_info_collect_id = product_info_collect_id;
    }

    public int getCh_id() {
        return ch_id;
    }

    public void setCh_id(int ch_id) {
        this.ch_id = ch_id;
    }

    public int getCh_store_id() {
        return ch_store_id;
    }

    public void setCh_store_id(int ch_store_id) {
        this.ch_store_id = ch_store_id;
    }

    public int getProduct_info_collect_competitor_id() {
        return product_info_collect_competitor_id;
    }

    public void setProduct_info_collect_competitor_id(int product_info_collect_competitor_id) {
        this.product_info_collect_competitor_id = product_info_collect_competitor_id;
    }

    public String getProduct_info_collect_survey_date() {
        return product_info_collect_survey_date;
    }

    public void setProduct_info_collect_survey_date(String product_info_collect_survey_date) {
        this.product_info_collect_survey_date = product_info_collect_survey_date;
    }

    public int getProduct_info_collect_type_id() {
        return product_info_collect_type_id;
    }

    public void setProduct_info_collect_type_id(int product_info_collect_type_id) {
        this.product_info_collect_type_id = product_info_collect_type_id;
    }

    public String getProduct_info_collect_name() {
        return product_info_collect_name;
    }

    public void setProduct_info_collect_name(String product_info_collect_name) {
        this.product_info_collect_name = product_info_collect_name;
    }

    public String getProduct_info_collect_info() {
        return product_info_collect_info;
    }

    public void setProduct_info_collect_info(String product_info_collect_info) {
        this.product_info_collect_info = product_info_collect_info;
    }

    public int getProduct_info_collect_price() {
        return product_info_collect_price;
    }

    public void setProduct_info_collect_price(int product_info_collect_price) {
        this.product_info_collect_price = product_info_collect_price;
    }

    public int getProduct_info_collect_sale_type_id() {
        return product_info_collect_sale_type_id;
    }

    public void setProduct_info_collect_sale_type_id(int product_info_collect_sale_type_id) {
        this.product_info_collect_sale_type_id = product_info_collect_sale_type_id;
    }

    public int getProduct_info_collect_sale_gifts_id() {
        return product_info_collect_sale_gifts_id;
    }

    public void setProduct_info_collect_sale_gifts_id(int product_info_collect_sale_gifts_id) {
        this.product_info_collect_sale_gifts_id = product_info_collect_sale_gifts_id;
    }

    public int getProduct_info_collect_sale_furnishings_id() {
        return product_info_collect_sale_furnishings_id;
    }

    public void setProduct_info_collect_sale_furnishings_id(int product_info_collect_sale_furnishings_id) {
        this.product_info_collect_sale_furnishings_id = product_info_collect_sale_furnishings_id;
    }

    public int getProduct_info_collect_sale_spend_id() {
        return product_info_collect_sale_spend_id;
    }

    public void setProduct_info_collect_sale_spend_id(int product_info_collect_sale_spend_id) {
        this.product_info_collect_sale_spend_id = product_info_collect_sale_spend_id;
    }

    public int getProduct_info_collect_dmorstore() {
        return product_info_collect_dmorstore;
    }

    public void setProduct_info_collect_dmorstore(int product_info_collect_dmorstore) {
        this.product_info_collect_dmorstore = product_info_collect_dmorstore;
    }

    public String getProduct_info_collect_sale_start_date() {
        return product_info_collect_sale_start_date;
    }

    public void setProduct_info_collect_sale_start_date(String product_info_collect_sale_start_date) {
        this.product_info_collect_sale_start_date = product_info_collect_sale_start_date;
    }

    public String getProduct_info_collect_sale_end_date() {
        return product_info_collect_sale_end_date;
    }

    public void setProduct_info_collect_sale_end_date(String product_info_collect_sale_end_date) {
        this.product_info_collect_sale_end_date = product_info_collect_sale_end_date;
    }

    public int getProduct_info_collect_sale_price() {
        return product_info_collect_sale_price;
    }

    public void setProduct_info_collect_sale_price(int product_info_collect_sale_price) {
        this.product_info_collect_sale_price = product_info_collect_sale_price;
    }

    public int getProduct_info_collect_sale_quantity() {
        return product_info_collect_sale_quantity;
    }

    public void setProduct_info_collect_sale_quantity(int product_info_collect_sale_quantity) {
        this.product_info_collect_sale_quantity = product_info_collect_sale_quantity;
    }

    public int getProduct_info_collect_is_del() {
        return product_info_collect_is_del;
    }

    public void setProduct_info_collect_is_del(int product_info_collect_is_del) {
        this.product_info_collect_is_del = product_info_collect_is_del;
    }

    public int getProduct_info_collect_created_user() {
        return product_info_collect_created_user;
    }

    public void setProduct_info_collect_created_user(int product_info_collect_created_user) {
        this.product_info_collect_created_user = product_info_collect_created_user;
    }

    public String getProduct_info_collect_created_date() {
        return product_info_collect_created_date;
    }

    public void setProduct_info_collect_created_date(String product_info_collect_created_date) {
        this.product_info_collect_created_date = product_info_collect_created_date;
    }

    public int getProduct_info_collect_edited_user() {
        return product_info_collect_edited_user;
    }

    public void setProduct_info_collect_edited_user(int product_info_collect_edited_user) {
        this.product_info_collect_edited_user = product_info_collect_edited_user;
    }

    public String getProduct_info_collect_edited_date() {
        return product_info_collect_edited_date;
    }

    public void setProduct_info_collect_edited_date(String product_info_collect_edited_date) {
        this.product_info_collect_edited_date = product_info_collect_edited_date;
    }

    public int getUpload() {
        return upload;
    }

    /**
     * Stores the flag as given, without range checks. The database row changes only when save() or
     * update() is called afterwards.
     */
    public void setUpload(int upload) {
        this.upload = upload;
    }
}
