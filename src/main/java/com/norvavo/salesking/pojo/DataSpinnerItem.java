/*
 * Pairs a public id and name string; the constructor takes id first.
 */
package com.norvavo.salesking.pojo;

public class DataSpinnerItem {
    public String Name = null;
    public String Id = null;


    public DataSpinnerItem(String id, String name) {
        Id = id;
        Name = name;
    }
}
