package backend;

/**
 * Order endpoints: the product stock archive (GetProductInstockAPI) from the stand-in's
 * product_instock rows.
 */
final class Orders {
    /** JsonParser.parserProductInstoc. */
    static final String[] INSTOCK = {"product_instock"};

    private Orders() {
    }

    static void routes(Backend backend) {
        final Data data = backend.data();
        backend.route(Backend.API + "product/getProductInstock",
                r -> Zips.zip(data, r, "product_instock.json", INSTOCK, false));
    }
}
