/*
 * Holds one dispatch order as a LitePal model: because the class extends DataSupport, LitePal maps
 * each non-static field below to a column of this class's table, and the inherited save, update
 * and query calls persist it. Callers fill a record through the setters and read it back through
 * the getters, and no method does more than read or write its field. The order number, sale point,
 * stock item, member, employee, time window, service amounts, start and arrival addresses with
 * coordinates, task state and the create, edit, delete and upload flags all sit in one flat row.
 * getId and setId share the orderid field with getOrderid and setOrderid, so either pair changes
 * the same value.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

/**
 * Each non-static field of a supported type becomes a column named after it, so renaming or
 * retyping a field changes the table LitePal builds. Accessors can be renamed without that effect,
 * because LitePal reads the fields, not the methods.
 */
public class dispatch_order extends DataSupport {
    /**
     * Reads the upload flag. Rows inserted without a value for this column take 0 from the default
     * declared on the field.
     */
    public int getUpload() {
        return upload;
    }

    /**
     * LitePal's update calls treat an int holding Java's default 0 as not set and leave it out of
     * the write. Putting this flag back to 0 that way needs setToDefault("upload"), and the same
     * holds for every int setter in the class.
     */
    public void setUpload(int upload) {
        this.upload = upload;
    }

    /**
     * This is an int flag, not a boolean. A new object reads 0 until it is set, because the field
     * has no initializer.
     */
    public int getDispatch_order_is_online() {
        return dispatch_order_is_online;
    }

    public void setDispatch_order_is_online(int dispatch_order_is_online) {
        this.dispatch_order_is_online = dispatch_order_is_online;
    }

    /**
     * It has the same 0 column default as upload. Any int is accepted, and nothing limits it to 0
     * and 1.
     */
    public int getDispatch_order_is_success() {
        return dispatch_order_is_success;
    }

    public void setDispatch_order_is_success(int dispatch_order_is_success) {
        this.dispatch_order_is_success = dispatch_order_is_success;
    }

    /**
     * Unlike the id columns of dispatch_wage, distribution, distribution_sec and epaper, this one
     * carries no unique constraint, so two rows can hold the same value.
     */
    public int getDispatch_order_id() {
        return dispatch_order_id;
    }

    public void setDispatch_order_id(int dispatch_order_id) {
        this.dispatch_order_id = dispatch_order_id;
    }

    private String orderno;

    /**
     * Returns orderid, not the row id LitePal assigns itself, which DataSupport exposes separately
     * through getBaseObjId.
     */
    public String getId() {
        return orderid;
    }

    /**
     * Writes the same orderid field as setOrderid, so whichever of the two runs last decides the
     * stored value. For example, setId("A") then setOrderid("B") leaves getId() returning "B".
     */
    public void setId(String id) {
        this.orderid = id;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getSale_point_name() {
        return sale_point_name;
    }

    public void setSale_point_name(String sale_point_name) {
        this.sale_point_name = sale_point_name;
    }

    private String sale_point_name;
    private String stockid;

    public String getStockid() {
        return stockid;
    }

    public void setStockid(String stockid) {
        this.stockid = stockid;
    }

    public String getStockdescription() {
        return stockdescription;
    }

    public void setStockdescription(String stockdescription) {
        this.stockdescription = stockdescription;
    }

    private String stockdescription;
    private String IDNumber;

    public String getIDNumber() {
        return IDNumber;
    }

    public void setIDNumber(String IDNumber) {
        this.IDNumber = IDNumber;
    }

    public String getMember_code() {
        return member_code;
    }

    public void setMember_code(String member_code) {
        this.member_code = member_code;
    }

    private String member_code;

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    private String member_name;
    private String employee_no;
    public String getEmployee_no() {
        return employee_no;
    }

    public void setEmployee_no(String employee_no) {
        this.employee_no = employee_no;
    }

    public String getEmployee_name() {
        return employee_name;
    }

    public void setEmployee_name(String employee_name) {
        this.employee_name = employee_name;
    }

    private String employee_name;
    /**
     * Stored as an int, so a quantity that never went through setQty reads 0, the same as a real
     * zero.
     */
    private int qty;

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public String getStockcategoryid() {
        return stockcategoryid;
    }

    public void setStockcategoryid(String stockcategoryid) {
        this.stockcategoryid = stockcategoryid;
    }

    private String stockcategoryid;
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Hour and minute are kept as separate strings with no parsing or range check. That means "9"
     * and "09" are different values, and text ordering puts "9" after "10". Compare them as
     * numbers when sorting or when checking that the start comes before the end.
     */
    public String getOrder_start_hour() {
        return order_start_hour;
    }

    public void setOrder_start_hour(String order_start_hour) {
        this.order_start_hour = order_start_hour;
    }

    public String getOrder_start_minute() {
        return order_start_minute;
    }

    public void setOrder_start_minute(String order_start_minute) {
        this.order_start_minute = order_start_minute;
    }

    public String getOrder_end_hour() {
        return order_end_hour;
    }

    public void setOrder_end_hour(String order_end_hour) {
        this.order_end_hour = order_end_hour;
    }

    public String getOrder_end_minute() {
        return order_end_minute;
    }

    public void setOrder_end_minute(String order_end_minute) {
        this.order_end_minute = order_end_minute;
    }

    private String order_start_hour;
    private String order_start_minute;
    private String order_end_hour;
    private String order_end_minute;

    public String getMember_level_name() {
        return member_level_name;
    }

    public void setMember_level_name(String member_level_name) {
        this.member_level_name = member_level_name;
    }

    public String getCms_level_name() {
        return cms_level_name;
    }

    public void setCms_level_name(String cms_level_name) {
        this.cms_level_name = cms_level_name;
    }

    public String getDisability_level_name() {
        return disability_level_name;
    }

    public void setDisability_level_name(String disability_level_name) {
        this.disability_level_name = disability_level_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getAttend_qty() {
        return attend_qty;
    }

    public void setAttend_qty(int attend_qty) {
        this.attend_qty = attend_qty;
    }

    /**
     * Returns a boxed Double, which is null until it is set or loaded as null. Assigning a null
     * value to a primitive double throws NullPointerException.
     */
    public Double getServe_amount() {
        return serve_amount;
    }

    public void setServe_amount(Double serve_amount) {
        this.serve_amount = serve_amount;
    }

    /**
     * Also boxed, and independent of serve_amount. Nothing here computes the subtotal from the
     * amount and attend_qty; the field holds only what the last setter call or load put in.
     */
    public Double getSubtotal_serve_amount() {
        return subtotal_serve_amount;
    }

    public void setSubtotal_serve_amount(Double subtotal_serve_amount) {
        this.subtotal_serve_amount = subtotal_serve_amount;
    }

    /**
     * The start address is split into zip, county, city and street, each read and written on its
     * own. The arrival address below uses the same four parts.
     */
    public String getStart_address_zip() {
        return start_address_zip;
    }

    public void setStart_address_zip(String start_address_zip) {
        this.start_address_zip = start_address_zip;
    }

    public String getStart_address_county() {
        return start_address_county;
    }

    public void setStart_address_county(String start_address_county) {
        this.start_address_county = start_address_county;
    }

    public String getStart_address_city() {
        return start_address_city;
    }

    public void setStart_address_city(String start_address_city) {
        this.start_address_city = start_address_city;
    }

    public String getStart_address_street() {
        return start_address_street;
    }

    public void setStart_address_street(String start_address_street) {
        this.start_address_street = start_address_street;
    }

    public String getArrival_address_zip() {
        return arrival_address_zip;
    }

    public void setArrival_address_zip(String arrival_address_zip) {
        this.arrival_address_zip = arrival_address_zip;
    }

    public String getArrival_address_county() {
        return arrival_address_county;
    }

    public void setArrival_address_county(String arrival_address_county) {
        this.arrival_address_county = arrival_address_county;
    }

    public String getArrival_address_city() {
        return arrival_address_city;
    }

    public void setArrival_address_city(String arrival_address_city) {
        this.arrival_address_city = arrival_address_city;
    }

    public String getArrival_address_street() {
        return arrival_address_street;
    }

    public void setArrival_address_street(String arrival_address_street) {
        this.arrival_address_street = arrival_address_street;
    }

    public String getVehicle_number() {
        return vehicle_number;
    }

    public void setVehicle_number(String vehicle_number) {
        this.vehicle_number = vehicle_number;
    }

    /**
     * The creator appears twice: as this id together with create_user_name, and as
     * dispatch_order_created_user. No code here keeps the two in step.
     */
    public int getCreate_user_id() {
        return create_user_id;
    }

    public void setCreate_user_id(int create_user_id) {
        this.create_user_id = create_user_id;
    }

    public String getCreate_user_name() {
        return create_user_name;
    }

    public void setCreate_user_name(String create_user_name) {
        this.create_user_name = create_user_name;
    }

    public int getDispatch_order_created_user() {
        return dispatch_order_created_user;
    }

    public void setDispatch_order_created_user(int dispatch_order_created_user) {
        this.dispatch_order_created_user = dispatch_order_created_user;
    }

    public int getDispatch_order_edited_user() {
        return dispatch_order_edited_user;
    }

    public void setDispatch_order_edited_user(int dispatch_order_edited_user) {
        this.dispatch_order_edited_user = dispatch_order_edited_user;
    }

    /**
     * Held as an int alongside task_id, task_status and task_stop_reason, which are strings set
     * independently of it.
     */
    public int getTask_been_created() {
        return task_been_created;
    }

    public void setTask_been_created(int task_been_created) {
        this.task_been_created = task_been_created;
    }

    public String getTask_status() {
        return task_status;
    }

    public void setTask_status(String task_status) {
        this.task_status = task_status;
    }

    public String getTask_stop_reason() {
        return task_stop_reason;
    }

    public void setTask_stop_reason(String task_stop_reason) {
        this.task_stop_reason = task_stop_reason;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    /**
     * Its setter sits further down, after the date accessors. Both touch the single
     * dispatch_order_is_del field.
     */
    public int getDispatch_order_is_del() {
        return dispatch_order_is_del;
    }

    /**
     * Dates and times in this class are plain strings, stored as given with no parsing or format
     * check.
     */
    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDispatch_order_created_date() {
        return dispatch_order_created_date;
    }

    public void setDispatch_order_created_date(String dispatch_order_created_date) {
        this.dispatch_order_created_date = dispatch_order_created_date;
    }

    public String getDispatch_order_edited_date() {
        return dispatch_order_edited_date;
    }

    public void setDispatch_order_edited_date(String dispatch_order_edited_date) {
        this.dispatch_order_edited_date = dispatch_order_edited_date;
    }

    public void setDispatch_order_is_del(int dispatch_order_is_del) {
        this.dispatch_order_is_del = dispatch_order_is_del;
    }

    private int dispatch_order_id;
    /**
     * Backing field for both getId/setId and getOrderid/setOrderid.
     */
    private String orderid;//id
    private String order_date;//日期
    private String create_time;//create_time
    private String member_level_name;//會員等級
    private String cms_level_name;
    private String disability_level_name;
    private String description;//服務說明
    private int attend_qty;//參加人數
    private String task_id;
    private int task_been_created;
    private String task_status;
    private String task_stop_reason;
    private int create_user_id;
    private String create_user_name;
    private Double serve_amount;//服務金額
    private Double subtotal_serve_amount;//служебная сумма
    private String start_address_zip;
    private String start_address_county;
    private String start_address_city;
    private String start_address_street;
    private String arrival_address_zip;//地址1
    private String arrival_address_county;
    private String arrival_address_city;
    private String arrival_address_street;//地址2
    private String vehicle_number;//车辆牌照
    /**
     * Unlike dispatch_order_is_success and upload, this flag has no column default annotation. A
     * new object still holds 0 from Java's int default.
     */
    private int dispatch_order_is_del;//删除标识
    private String dispatch_order_created_date;//创建日期
    private int dispatch_order_created_user;//创建人
    private String dispatch_order_edited_date;//编辑日期
    private int dispatch_order_edited_user;//编辑人

    private int dispatch_order_is_online;//是否已上传
    /**
     * Gives the column a database default of 0 for inserts that leave it out.
     */
    @Column(defaultValue = "0")
    private int dispatch_order_is_success;//是否为成功件
    @Column(defaultValue = "0")
    private int upload; //是否上传

    /**
     * The coordinates are text, not numbers, so callers must parse them. A malformed or empty
     * value passes through here untouched.
     */
    private String arrival_longitude;//經度
    private String arrival_latitude;//緯度

    public String getArrival_longitude() {
        return arrival_longitude;
    }

    public void setArrival_longitude(String arrival_longitude) {
        this.arrival_longitude = arrival_longitude;
    }

    public String getArrival_latitude() {
        return arrival_latitude;
    }

    public void setArrival_latitude(String arrival_latitude) {
        this.arrival_latitude = arrival_latitude;
    }
}
