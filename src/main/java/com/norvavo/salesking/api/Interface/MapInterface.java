package com.norvavo.salesking.api.Interface;

/** Callbacks of the location lookups (GPSUtils) and the reverse geocoding (GetNorvavoMapAPI). */
public interface MapInterface {

    /** Receives the address that a latitude and longitude resolve to. */
    interface get {
        void get(String address);
    }

    /**
     * Receives a location fix as text: longitude, latitude, address, then "true" when AMap has
     * data for the place (in China) or "false". Nothing is called when no fix is found.
     */
    interface getGPS {
        /**
         * Read by position: values[0] longitude, values[1] latitude, values[2] address, values[3]
         * the AMap flag.
         */
        void get(String... values);
    }
}
