/*
 * Holds one product search result: name, code, barcode, an inventory count and four in-stock
 * counts. Two constructors fill different subsets of these, and setters can replace any of them;
 * nothing is validated or derived here. Fields the short constructor skips keep their declared
 * defaults.
 */
package com.norvavo.salesking.pojo;

public class ProductSerchItem {
    /**
     * The empty-string and zero defaults mean a getter returns "" or 0 for any field the chosen
     * constructor skips. A null appears only if null is passed in or set later.
     */
    private String product_name = "";
    private String product_code = "";
    private String product_barcode = "";
    /**
     * The inventory count and the four product_instock counts are independent values. Nothing here
     * sums them or checks them against each other, so any relation between them is kept by whoever
     * fills them.
     */
    private int product_Inventory = 0;
    private int product_instock_last_quantity = 0;
    private int product_instock_purchase = 0;
    private int product_instock_returns = 0;
    private int product_instock_sale = 0;

    /**
     * Short form: sets only name, inventory and code, so barcode stays "" and the four in-stock
     * counts read 0. The argument order is name, inventory, code, which differs from the field
     * order above.
     */
    public ProductSerchItem(String product_name, int product_Inventory, String product_code) {
        this.product_name = product_name;
        this.product_Inventory = product_Inventory;
        this.product_code = product_code;
    }
    /**
     * Full form: the first three arguments match the short constructor, then come barcode and the
     * in-stock counts in the order last quantity, purchase, returns, sale. Swapping two of the int
     * arguments still compiles, because they share a type.
     */
    public ProductSerchItem(String product_name, int product_Inventory, String product_code, String product_barcode, int product_instock_last_quantity,int product_instock_purchase,int product_instock_returns,int product_instock_sale) {
        this.product_name = product_name;
        this.product_Inventory = product_Inventory;
        this.product_code = product_code;
        this.product_barcode = product_barcode;
        this.product_instock_last_quantity= product_instock_last_quantity;
        this.product_instock_purchase= product_instock_purchase;
        this.product_instock_returns= product_instock_returns;
        this.product_instock_sale= product_instock_sale;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public int getProduct_Inventory() {
        return product_Inventory;
    }

    public void setProduct_Inventory(int product_Inventory) {
        this.product_Inventory = product_Inventory;
    }

    public String getProduct_code() {
        return product_code;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public int getProduct_instock_last_quantity() {
        return product_instock_last_quantity;
    }

    public void setProduct_instock_last_quantity(int product_instock_last_quantity) {
        this.product_instock_last_quantity = product_instock_last_quantity;
    }

    public int getProduct_instock_purchase() {
        return product_instock_purchase;
    }

    public void setProduct_instock_purchase(int product_instock_purchase) {
        this.product_instock_purchase = product_instock_purchase;
    }

    public int getProduct_instock_returns() {
        return product_instock_returns;
    }

    public void setProduct_instock_returns(int product_instock_returns) {
        this.product_instock_returns = product_instock_returns;
    }

    public int getProduct_instock_sale() {
        return product_instock_sale;
    }

    public void setProduct_instock_sale(int product_instock_sale) {
        this.product_instock_sale = product_instock_sale;
    }

    public String getProduct_barcode() {
        return product_barcode;
    }

    public void setProduct_barcode(String product_barcode) {
        this.product_barcode = product_barcode;
    }
}
