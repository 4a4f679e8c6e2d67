/*
 * Plain field holder for a table row: it alone among these classes does not extend DataSupport,
 * and it has no getters, setters or other methods, so its private fields are reachable only by
 * reflection. Its date columns use java.util.Date rather than String.
 */
package com.norvavo.salesking.database.table;

import java.util.Date;

import org.litepal.annotation.Column;

public class task_cron {
    @Column(unique = true)
    private int task_cron_id;

    private int ch_id;

    private int dept_id;

    private int cust_id;

    private int ch_store_id;

    private int user_id;

    private int task_area;

    private String task_cron_content;

    private int task_cron_freq;

    private int task_cron_week;

    private int task_cron_intvl;

    private String task_cron_start_time;

    private Date task_cron_start_date;

    private int task_cron_end_type;

    private Date task_cron_end_date;

    private int task_cron_is_del;

    private Date task_cron_created_date;

    private int task_cron_created_user;

    private Date task_cron_edited_date;

    private int task_cron_edited_user;

}
