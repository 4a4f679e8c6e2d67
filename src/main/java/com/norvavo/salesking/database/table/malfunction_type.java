/*
 * Describes a malfunction type row for LitePal: a unique id, a name, audit user and date columns,
 * and a deletion flag that defaults to 0. The accessors only copy values in and out, so any
 * validation or date formatting must happen in callers.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class malfunction_type extends DataSupport{
    /**
     * With this unique constraint, the database rejects a second object saved with the same
     * malfunction_type_id, and LitePal's save returns false. Syncing from a list should update by
     * id rather than save every entry.
     */
    @Column(unique = true)
    private int malfunction_type_id;
    private String malfunction_type_name;
    private String malfunction_type_created_date;
    private int malfunction_type_created_user;
    private String malfunction_type_edited_date;
    private int malfunction_type_edited_user;
    /**
     * LitePal's update skips fields that hold their Java default value. Setting this flag back to
     * 0 through update therefore needs setToDefault with the column name, not just
     * setMalfunction_type_is_del(0).
     */
    @Column(defaultValue = "0")
    private int malfunction_type_is_del;


    public int getMalfunction_type_id() {
        return malfunction_type_id;
    }

    public void setMalfunction_type_id(int malfunction_type_id) {
        this.malfunction_type_id = malfunction_type_id;
    }

    public String getMalfunction_type_name() {
        return malfunction_type_name;
    }

    public void setMalfunction_type_name(String malfunction_type_name) {
        this.malfunction_type_name = malfunction_type_name;
    }

    public String getMalfunction_type_created_date() {
        return malfunction_type_created_date;
    }

    public void setMalfunction_type_created_date(String malfunction_type_created_date) {
        this.malfunction_type_created_date = malfunction_type_created_date;
    }

    public int getMalfunction_type_created_user() {
        return malfunction_type_created_user;
    }

    public void setMalfunction_type_created_user(int malfunction_type_created_user) {
        this.malfunction_type_created_user = malfunction_type_created_user;
    }

    public String getMalfunction_type_edited_date() {
        return malfunction_type_edited_date;
    }

    public void setMalfunction_type_edited_date(String malfunction_type_edited_date) {
        this.malfunction_type_edited_date = malfunction_type_edited_date;
    }

    public int getMalfunction_type_edited_user() {
        return malfunction_type_edited_user;
    }

    public void setMalfunction_type_edited_user(int malfunction_type_edited_user) {
        this.malfunction_type_edited_user = malfunction_type_edited_user;
    }

    public int getMalfunction_type_is_del() {
        return malfunction_type_is_del;
    }

    public void setMalfunction_type_is_del(int malfunction_type_is_del) {
        this.malfunction_type_is_del = malfunction_type_is_del;
    }
}
