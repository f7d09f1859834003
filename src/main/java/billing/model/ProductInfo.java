package billing.model;

/**
 * A product the store offers.
 */
public final class ProductInfo {
    public final String productId;

    public ProductInfo(String productId) {
        this.productId = productId;
    }
}
