package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

/**
 * A product the salesperson can pick, scan by barcode, or order. Rows come from the downloaded
 * customer data; the screens read only products whose product_is_del is 0.
 */
public class product extends DataSupport {
    /**
     * Server id; the unique column keeps two rows from sharing one product_id.
     */
    @Column(unique = true)
    private int product_id;
    private String product_name;
    private String product_code;
    private String product_barcode;
    private int product_price;
    /**
     * Rows saved without the flag get 0 and so count as live.
     */
    @Column(defaultValue = "0")
    private int product_is_del;

    public int getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_barcode() {
        return product_barcode;
    }

    public int getProduct_price() {
        return product_price;
    }
}
