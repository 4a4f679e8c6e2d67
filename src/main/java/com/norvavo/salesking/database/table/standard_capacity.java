/*
 * Stores a standard capacity time for one combination of department, avm_categ_id and avm_id as a
 * LitePal row, with the deletion flag and audit fields. Getters and setters copy values straight
 * through. The fields are package-private rather than private, so other classes in this package
 * can also read and write them without the accessors.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class standard_capacity extends DataSupport {
    /**
     * Only the id is unique per row, so the same combination of department, avm_categ_id and
     * avm_id may appear in several rows with different times.
     */
    @Column(unique = true)
    int standard_capacity_id;//标准产能编号
    int dept_id;//部门编号
    int avm_categ_id;//执行项目编号
    int avm_id;//机台编号
    /**
     * The time is held as a whole number, and no range check stops zero or negative values.
     */
    int standard_capacity_time;//标准产能时间
    /**
     * No column default is declared, so a new row stores whatever the int field holds: 0 unless
     * set.
     */
    int standard_capacity_is_del;//记录删除标志
    /**
     * Dates here are strings, so the database sorts and compares them as text.
     */
    String standard_capacity_created_date;//记录创建时间
    int standard_capacity_created_user;//记录创建人
    String standard_capacity_edited_date;//记录编辑时间
    int standard_capacity_edited_user;//记录编辑人

    public int getStandard_capacity_id() {
        return standard_capacity_id;
    }

    public void setStandard_capacity_id(int standard_capacity_id) {
        this.standard_capacity_id = standard_capacity_id;
    }

    public int getDept_id() {
        return dept_id;
    }

    public void setDept_id(int dept_id) {
        this.dept_id = dept_id;
    }

    public int getAvm_categ_id() {
        return avm_categ_id;
    }

    public void setAvm_categ_id(int avm_categ_id) {
        this.avm_categ_id = avm_categ_id;
    }

    public int getAvm_id() {
        return avm_id;
    }

    public void setAvm_id(int avm_id) {
        this.avm_id = avm_id;
    }

    public int getStandard_capacity_is_del() {
        return standard_capacity_is_del;
    }

    public void setStandard_capacity_is_del(int standard_capacity_is_del) {
        this.standard_capacity_is_del = standard_capacity_is_del;
    }

    public String getStandard_capacity_created_date() {
        return standard_capacity_created_date;
    }

    public void setStandard_capacity_created_date(String standard_capacity_created_date) {
        this.standard_capacity_created_date = standard_capacity_created_date;
    }

    public int getStandard_capacity_created_user() {
        return standard_capacity_created_user;
    }

    public void setStandard_capacity_created_user(int standard_capacity_created_user) {
        this.standard_capacity_created_user = standard_capacity_created_user;
    }

    public String getStandard_capacity_edited_date() {
        return standard_capacity_edited_date;
    }

    public void setStandard_capacity_edited_date(String standard_capacity_edited_date) {
        this.standard_capacity_edited_date = standard_capacity_edited_date;
    }

    public int getStandard_capacity_edited_user() {
        return standard_capacity_edited_user;
    }

    public void setStandard_capacity_edited_user(int standard_capacity_edited_user) {
        this.standard_capacity_edited_user = standard_capacity_edited_user;
    }

    public int getStandard_capacity_time() {
        return standard_capacity_time;
    }

    public void setStandard_capacity_time(int standard_capacity_time) {
        this.standard_capacity_time = standard_capacity_time;
    }
}
