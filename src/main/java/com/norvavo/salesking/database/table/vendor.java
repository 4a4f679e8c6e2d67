/*
 * Maps a vendor table through LitePal, with a UNIQUE vendor_id plus contact, phone, fax, email,
 * address and note columns.
 */
package com.norvavo.salesking.database.table;

import java.util.Date;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class vendor extends DataSupport {
    @Column(unique = true)
    private int vendor_id;
    private int vendor_que;
    private String vendor_name;
    private String vendor_contact;
    private String vendor_phone;
    private String vendor_fax;
    private String vendor_email;
    private String vendor_manager;
    private String vendor_note;
    private String vendor_address;
    private int vendor_is_del;
    /**
     * The created and edited dates here are java.util.Date fields, unlike the String date columns
     * of the other tables.
     */
    private Date vendor_created_date;
    private int vendor_created_user;
    private Date vendor_edited_date;
    private int vendor_edited_user;
}
