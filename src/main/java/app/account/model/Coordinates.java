package app.account.model;

import java.io.Serializable;

/**
 * Coordinates with x and y values.
 */
public final class Coordinates implements Serializable {
    public int x;
    public int y;
    /**
     * Integer x/y and the double geographic fields are stored independently; none derives from
     * another.
     */
    public double latitude;
    public double longitude;
    public double altitude;
    public double accuracy;
    public double distance;
    // A loan schedule row (LoanScheduleAdapter, AccountLoanListLoad): the instalment's number and date (yyyyMMdd), its
    // principal, interest and payment, the payments so far, and the payment kept from the loan's keep date on.
    public int seq;
    public int dateKey;
    public double principal;
    public double interest;
    public double payable;
    public double payableCum;
    public double keep;
}
