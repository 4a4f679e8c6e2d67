/*
 * Models one circular geofence: a name, a center given as latitude and longitude, an integer
 * radius, and optional task id and type strings. The nested Builder is the checked way to create
 * one. It marks the coordinates and radius with sentinel values, and build() refuses to return an
 * entity until the name, the radius and both coordinates have been set, then copies every field
 * through the entity's setters. Equality depends only on name, radius and center, and getBase64
 * turns the name into a URL-safe text key.
 */
package com.norvavo.salesking.database.entity;

import com.google.android.gms.common.util.Base64Utils;

import java.nio.charset.Charset;

public class GeofenceSettingsEntity {

    private String name;
    private String taskId;
    private int radiusInKm;
    private double lat;
    private double lng;
    private String geofenceType;

    public GeofenceSettingsEntity() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRadiusInKm() {
        return radiusInKm;
    }

    public void setRadiusInKm(int radiusInKm) {
        this.radiusInKm = radiusInKm;
    }

    public double getLatitude() {
        return lat;
    }

    public double getLongitude() {
        return lng;
    }

    public void setLatLng(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getGeofenceType() {
        return geofenceType;
    }

    public void setGeofenceType(String geofenceType) {
        this.geofenceType = geofenceType;
    }

    /**
     * Encodes the name's bytes, taken in the platform default charset, as URL-safe Base64 without
     * padding; for example "ab" gives "YWI". The name must be non-null: build() guarantees this,
     * but the no-argument constructor does not.
     */
    public String getBase64() {
        return Base64Utils.encodeUrlSafeNoPadding(this.name.getBytes(Charset.defaultCharset()));
    }

    /**
     * Entities are equal when name, radius and both coordinates match; taskId and geofenceType are
     * ignored. Coordinates are compared with ==, so NaN never matches and 0.0 matches -0.0.
     */
    @Override
    public boolean equals(Object obj) {
        boolean isEqual = false;
        if (obj instanceof GeofenceSettingsEntity) {
            GeofenceSettingsEntity e = (GeofenceSettingsEntity) obj;
            if (e.getName().equals(name) && e.getRadiusInKm() == radiusInKm && e.getLatitude() == lat && e.getLongitude() == lng) {
                isEqual = true;
            }
        }
        return isEqual;
    }

    public int getLevel() {
        return 1;
    }

    public static class Builder {

        /**
         * -100 means the coordinate is not set, so build() throws if either coordinate still
         * equals it, even when a caller passed -100 on purpose.
         */
        private double lat = -100;
        private double lng = -100;
        private String taskId;
        private String name;
        private String geofenceType;
        private int radiusInKm = -1;

        public Builder() {
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setTaskId(String taskId) {
            this.taskId = taskId;
            return this;
        }

        public Builder setGeofenceType(String geofenceType){
            this.geofenceType = geofenceType;
            return this;
        }

        public Builder setRadiusInKm(int radiusInKm) {
            this.radiusInKm = radiusInKm;
            return this;
        }

        public Builder setLatLng(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
            return this;
        }

        public GeofenceSettingsEntity build() {
            // Only name, radius and center are checked, so taskId and geofenceType may reach the
            // entity as null.
            if (name == null) throw new IllegalArgumentException("name needed.");
            if (radiusInKm == -1) throw new IllegalArgumentException("radiusInKm needed.");
            if (lat == -100 || lng == -100)
                throw new IllegalArgumentException("latLng needed.");
            GeofenceSettingsEntity entity = new GeofenceSettingsEntity();
            entity.setName(name);
            entity.setRadiusInKm(radiusInKm);
            entity.setLatLng(lat, lng);
            entity.setTaskId(taskId);
            entity.setGeofenceType(geofenceType);
            return entity;
        }

    }
}
