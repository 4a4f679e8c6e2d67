/*
 * Maps one machine row for LitePal, linking a machine id and its stk fields to a customer through
 * CustID and to a store through dispatch_store_id. It also holds a deletion flag and audit user
 * and date columns. machine_id has no unique constraint, so saving two objects with the same id
 * gives two rows.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class machine extends DataSupport{
    private int machine_id;
    private String machine_stkSN;
    private String machine_stkName;
    private String machine_stkID;
    /**
     * This is the only field whose name starts with a capital letter. SQLite compares column names
     * without regard to case, so a where clause written as custid still matches this column.
     */
    private int CustID;
    private int dispatch_store_id;
    /**
     * The column default of 0 applies to new rows inserted without this value. A Java object also
     * holds 0 until the setter is called.
     */
    @Column(defaultValue = "0")
    private int machine_is_del;
    private String machine_created_date;
    private int machine_created_user;
    private String machine_edited_date;
    private int machine_edited_user;


    public int getMachine_id() {
        return machine_id;
    }

    public void setMachine_id(int machine_id) {
        this.machine_id = machine_id;
    }

    public String getMachine_stkSN() {
        return machine_stkSN;
    }

    public void setMachine_stkSN(String machine_stkSN) {
        this.machine_stkSN = machine_stkSN;
    }

    public String getMachine_stkName() {
        return machine_stkName;
    }

    public void setMachine_stkName(String machine_stkName) {
        this.machine_stkName = machine_stkName;
    }

    public String getMachine_stkID() {
        return machine_stkID;
    }

    public void setMachine_stkID(String machine_stkID) {
        this.machine_stkID = machine_stkID;
    }

    public int getCustID() {
        return CustID;
    }

    /**
     * The parameter is the lower-case custID, so it does not shadow the field, and the assignment
     * needs no this prefix.
     */
    public void setCustID(int custID) {
        CustID = custID;
    }

    public int getDispatch_store_id() {
        return dispatch_store_id;
    }

    public void setDispatch_store_id(int dispatch_store_id) {
        this.dispatch_store_id = dispatch_store_id;
    }

    public String getMachine_created_date() {
        return machine_created_date;
    }

    public void setMachine_created_date(String machine_created_date) {
        this.machine_created_date = machine_created_date;
    }

    public int getMachine_created_user() {
        return machine_created_user;
    }

    public void setMachine_created_user(int machine_created_user) {
        this.machine_created_user = machine_created_user;
    }

    public String getMachine_edited_date() {
        return machine_edited_date;
    }

    public void setMachine_edited_date(String machine_edited_date) {
        this.machine_edited_date = machine_edited_date;
    }

    public int getMachine_edited_user() {
        return machine_edited_user;
    }

    public void setMachine_edited_user(int machine_edited_user) {
        this.machine_edited_user = machine_edited_user;
    }

    public int getMachine_is_del() {
        return machine_is_del;
    }

    public void setMachine_is_del(int machine_is_del) {
        this.machine_is_del = machine_is_del;
    }
}
