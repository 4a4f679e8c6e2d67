/*
 * Maps a degree record to a LitePal table with a unique surv_deg_id. It declares no accessors, so
 * code outside the class cannot read or set these fields through ordinary calls.
 */
package com.norvavo.salesking.database.table;

import java.util.Date;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class survey_degree extends DataSupport {

    @Column(unique =true)
    private int surv_deg_id;
    private Date surv_deg_created_date;
    private Date surv_deg_edited_date;
    private int surv_deg_created_user;
    private int surv_deg_edited_user;
    private String surv_deg_name;
    private int surv_deg_subid;
    private int surv_deg_is_del;


}
