/*
 * Persists one delivery route through LitePal: a unique route id, a deletion flag, a user id, a
 * day number, and site and sequence held as text. It has no logic beyond reading and writing
 * fields.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class delivery_route extends DataSupport {

    @Column(unique = true)
    private int delivery_route_id;
    /**
     * 0 + "" is a constant expression, so the annotation receives the string "0", which LitePal
     * uses as the column default; a new Java int already holds 0, so both agree.
     */
    @Column(defaultValue = 0 + "")
    private int delivery_route_is_del;
    private int delivery_route_user_id;
    private int delivery_route_day;
    /**
     * Site and sequence are stored as text, and this class does no parsing or checking of their
     * content.
     */
    private String delivery_route_site;
    private String delivery_route_seq;

    public int getDelivery_route_is_del() {
        return delivery_route_is_del;
    }

    public void setDelivery_route_is_del(int delivery_route_is_del) {
        this.delivery_route_is_del = delivery_route_is_del;
    }

    public int getDelivery_route_id() {
        return delivery_route_id;
    }

    public void setDelivery_route_id(int delivery_route_id) {
        this.delivery_route_id = delivery_route_id;
    }

    public int getDelivery_route_user_id() {
        return delivery_route_user_id;
    }

    public void setDelivery_route_user_id(int delivery_route_user_id) {
        this.delivery_route_user_id = delivery_route_user_id;
    }

    public int getDelivery_route_day() {
        return delivery_route_day;
    }

    public void setDelivery_route_day(int delivery_route_day) {
        this.delivery_route_day = delivery_route_day;
    }

    public String getDelivery_route_site() {
        return delivery_route_site;
    }

    public void setDelivery_route_site(String delivery_route_site) {
        this.delivery_route_site = delivery_route_site;
    }

    public String getDelivery_route_seq() {
        return delivery_route_seq;
    }

    public void setDelivery_route_seq(String delivery_route_seq) {
        this.delivery_route_seq = delivery_route_seq;
    }
}
