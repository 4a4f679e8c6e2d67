/*
 * Maps a customer level, made of a unique id and a name, to its own LitePal table.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class customer_level extends DataSupport {

    /**
     * Unique, so saving two levels with the same cust_lvl_id fails.
     */
    @Column(unique = true)
    private int cust_lvl_id;
    private String cust_lvl_name;

    public int getCust_lvl_id() {
        return cust_lvl_id;
    }

    public void setCust_lvl_id(int cust_lvl_id) {
        this.cust_lvl_id = cust_lvl_id;
    }

    public String getCust_lvl_name() {
        return cust_lvl_name;
    }

    public void setCust_lvl_name(String cust_lvl_name) {
        this.cust_lvl_name = cust_lvl_name;
    }
}
