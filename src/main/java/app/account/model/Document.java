package app.account.model;

import java.io.Serializable;

/** Document record. */
public final class Document implements Serializable, Cloneable {
    public int id;
    public int status;
    public String name;
    public String type;
    public String path;
    public double amount;
    public int width;
    public int height;
    public String url;
    public String format;
    public String mime;
    public String hash;
    public double price;
    public double total;
    public int kind;
    public double discount;
    public String owner;
    public int position;
    public int level;
    public boolean isPublic;
    /**
     * count and quantity start at 1, not 0.
     */
    public int count = 1;
    public int quantity = 1;

    /**
     * Shallow copy; the class implements Cloneable, so no checked exception is declared.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable in practice; rethrows the checked exception unchanged rather than
            // wrapping it.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
