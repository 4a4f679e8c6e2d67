/*
 * Keeps one service type as a LitePal row: an id and a name, with a deletion flag and audit
 * fields, each read and written through a getter and setter that add no checks.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class service_type extends DataSupport{
    /**
     * The unique constraint rejects a second service type with the same id, including two rows
     * whose id was never set and so stays 0.
     */
    @Column(unique = true)
    private int service_type_id;//服务类型编号
    private String service_type_name;//服务类型名称
    /**
     * Created and edited dates are free text, and no format is enforced when they are set.
     */
    private String service_type_created_date;//记录创建时间
    private int service_type_created_user;//记录创建人
    private String service_type_edited_date;//记录编辑时间
    private int service_type_edited_user;//记录编辑人
    /**
     * Both the column default and the int field start at 0. With LitePal's update, setting the
     * flag back to 0 is ignored as a default value unless setToDefault names this column.
     */
    @Column(defaultValue = "0")
    private int service_type_is_del;//记录删除标志

    public int getService_type_id() {
        return service_type_id;
    }

    public void setService_type_id(int service_type_id) {
        this.service_type_id = service_type_id;
    }

    public String getService_type_name() {
        return service_type_name;
    }

    public void setService_type_name(String service_type_name) {
        this.service_type_name = service_type_name;
    }

    public String getService_type_created_date() {
        return service_type_created_date;
    }

    public void setService_type_created_date(String service_type_created_date) {
        this.service_type_created_date = service_type_created_date;
    }

    public int getService_type_created_user() {
        return service_type_created_user;
    }

    public void setService_type_created_user(int service_type_created_user) {
        this.service_type_created_user = service_type_created_user;
    }

    public String getService_type_edited_date() {
        return service_type_edited_date;
    }

    public void setService_type_edited_date(String service_type_edited_date) {
        this.service_type_edited_date = service_type_edited_date;
    }

    public int getService_type_edited_user() {
        return service_type_edited_user;
    }

    public void setService_type_edited_user(int service_type_edited_user) {
        this.service_type_edited_user = service_type_edited_user;
    }

    public int getService_type_is_del() {
        return service_type_is_del;
    }

    public void setService_type_is_del(int service_type_is_del) {
        this.service_type_is_del = service_type_is_del;
    }
}
