/*
 * Holds one product order's id, code, store, status and price. The four strings default to empty
 * text and the id to 0 before the constructor overwrites them all.
 */
package com.norvavo.salesking.pojo;

public class OrderInfoItem {
    /**
     * Package-access fields, so classes in this package can bypass the accessors.
     */
    String product_order_code           = "";
    String store                        = "";
    String product_order_statu          = "";
    String product_price                = "";
    int    product_order_id             = 0;

    /**
     * The int id comes first, then code, store, status and price as strings; the price stays text,
     * so sums need parsing.
     */
    public OrderInfoItem(int product_order_id, String product_order_code, String store,
                         String product_order_statu, String product_price){

        this.product_order_id = product_order_id;
        this.product_order_code = product_order_code;
        this.store = store;
        this.product_order_statu = product_order_statu;
        this.product_price = product_price;
    }

    public String getProduct_order_code() {
        return product_order_code;
    }

    public void setProduct_order_code(String product_order_code) {
        this.product_order_code = product_order_code;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getProduct_order_statu() {
        return product_order_statu;
    }

    public void setProduct_order_statu(String product_order_statu) {
        this.product_order_statu = product_order_statu;
    }

    public String getProduct_price() {
        return product_price;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    public int getProduct_order_id() {
        return product_order_id;
    }

    /**
     * Writes its argument into product_order_id, the same field the constructor's first argument
     * fills.
     */
    public void setProduct_order_id(int product_order_linenumber) {
        this.product_order_id = product_order_linenumber;
    }
}
