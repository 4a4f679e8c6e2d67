/*
 * Stores a geofence row for LitePal, tied to a task through task_id. It holds a centre point in
 * lat and lng, a radius, a type string, a start-to-end window, and enter and exit times. No field
 * has a column annotation, so there is no unique key or declared default; LitePal adds its own id
 * column. This class never parses the dates, which stay strings in whatever format callers write.
 */
package com.norvavo.salesking.database.table;

import org.litepal.crud.DataSupport;

public class geofence_manager extends DataSupport {
    /**
     * The geofence id is a String rather than an int, so lookups must match it as text.
     */
    private String geofence_id;
    private String geofence_type;
    private int radius;
    private double lng;
    private double lat;
    private String geofence_str_date;
    private String geofence_end_date;
    private int task_id;
    private int geofence_is_del;
    private String geofence_enter_date;
    private String geofence_exit_date;

    public String getGeofence_id() {
        return this.geofence_id;
    }

    public void setGeofence_id(String geofence_id) {
        this.geofence_id = geofence_id;
    }

    public String getGeofence_type() {
        return this.geofence_type;
    }

    public void setGeofence_type(String geofence_type) {
        this.geofence_type = geofence_type;
    }

    public int getRadius() {
        return this.radius;
    }

    /**
     * Stores r in radius unchanged, with no unit conversion, and getRadius returns the same
     * number. The field is an int, so a caller with a fractional radius must round it first.
     */
    public void setRadiusInKm(int r) {
        this.radius = r;
    }

    public double getLng() {
        return this.lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return this.lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getGeofence_str_date() {
        return this.geofence_str_date;
    }

    public void setGeofence_str_date(String geofence_str_date) {
        this.geofence_str_date = geofence_str_date;
    }

    public String getGeofence_end_date() {
        return this.geofence_end_date;
    }

    public void setGeofence_end_date(String geofence_end_date) {
        this.geofence_end_date = geofence_end_date;
    }

    public int getTask_id() {
        return this.task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public int getGeofence_is_del() {
        return this.geofence_is_del;
    }

    public void setGeofence_is_del(int geofence_is_del) {
        this.geofence_is_del = geofence_is_del;
    }

    public String getGeofence_enter_date() {
        return this.geofence_enter_date;
    }

    public void setGeofence_enter_date(String geofence_enter_date) {
        this.geofence_enter_date = geofence_enter_date;
    }

    public String getGeofence_exit_date() {
        return this.geofence_exit_date;
    }

    public void setGeofence_exit_date(String geofence_exit_date) {
        this.geofence_exit_date = geofence_exit_date;
    }
}
