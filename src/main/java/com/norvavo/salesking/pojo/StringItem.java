package com.norvavo.salesking.pojo;

/**
 * One row of a pick list: the id handed back to the caller and the name shown.
 */
public class StringItem {

    private final String id;
    private final String name;

    /**
     * Neither value is checked; a null is stored as given.
     */
    public StringItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
