package app.account.model;

import app.format.Formatting;

import java.io.Serializable;

/**
 * Invoice record.
 */
public final class InvoiceRecord implements Serializable, Cloneable {
    public int brandId;
    public int userId;
    public int status;
    public String name;
    public String country;
    public String address;
    public String vatNumber;
    public String id;
    public String phone;
    public String email;
    public String currency;
    public String paymentMethod;
    public String invoiceNumber;
    public String invoiceDate;
    public String terms;
    public String notes;
    public String type;
    public double amount;
    public double tax;
    public String code;
    public double subtotal;
    public double discount;
    public double total;
    public String description;
    public String reference;
    public int count;
    /**
     * Computed per instance by Formatting.FormatUtils.today() when the object is constructed, not on each
     * read.
     */
    public int date = Formatting.FormatUtils.today();

    /**
     * Shallow copy; Cloneable is implemented, so super.clone() does not throw and no checked
     * exception is declared.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Rethrows the original checked exception unchanged instead of wrapping it.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    // Columns the query code in app.db.query reads into this class.
    public String trId;
    public int trDate;
    public String trType;
    public String trCode1;
    public String trCode2;
    public String trMemo;
    public String trFrom;
    public String trFromAlias;
    public String trTo;
    public String trToAlias;
    public String trAmountCurrency;
    public double trAmount;
    public double trFee;
    public String trForeignCurrency;
    public double trForeign;
    public double trLocalRate;
    public double trForeignRate;
    public String cyBid;
    public String cyType;
    public int cyDay;
    public int cyNumber;
    public int cySeq;
    public int cyStart;
    public String trAuthor;
    /** The rate's direction shown in the rate box: the from and to currency codes, either order. */
    public String rateText;
}
