/*
 * A serializable line row whose public fields carry quantities, stock counts, unit and line
 * prices, discount, VAT, net and gross totals and three weights. It has no methods, so callers
 * fill and read every field directly.
 */
package app.account.model;

import java.io.Serializable;

/**
 * Line item with quantity and weight information.
 */
public final class LineItem implements Serializable {
    public int batchId;
    public String id;
    public String title;
    public int quantity;
    public String code;
    public String sku;
    public double unitPrice;
    public double price;
    public double discount;
    public double vat;
    public double total;
    public String description;
    public String lineType;
    /**
     * Stock and reserved counts are stored apart from quantity; nothing in this class ties the
     * three together.
     */
    public int quantityInStock;
    public int quantityReserved;
    public double totalNet;
    public double totalGross;
    public double weightKg;
    public double goldWeight;
    public double netWeight;
    public int itemId;
}
