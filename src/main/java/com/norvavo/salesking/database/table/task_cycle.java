/*
 * LitePal row model with a unique task_cycle_id that inherits save, update and delete from
 * DataSupport but declares no accessors, so its private fields are filled only by reflection.
 * Created and edited dates are java.util.Date, while day, month, year and week are Strings.
 */
package com.norvavo.salesking.database.table;

import java.util.Date;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class task_cycle extends DataSupport {
    @Column(unique = true)
    private int task_cycle_id;

    private int task_cron_id;

    private String task_cycle_day;

    private String task_cycle_month;

    private String task_cycle_year;

    private String task_cycle_week;

    private String task_cycle_str;

    private int task_cycle_status;

    private String task_cycle_end;

    private int task_cycle_is_del;

    private Date task_cycle_created_date;

    private int task_cycle_created_user;

    private Date task_cycle_edited_date;

    private int task_cycle_edited_user;
}
