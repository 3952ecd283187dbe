package io.jalnevik.moneyio.data.account.model;

/** One account row of AccountDao.findStatementList: the account and its latest statement date. */
public final class UiAccount {
    public String accountNo;
    public String accountType;
    /** Day of the month the statement closes (AC_STATEMENT). */
    public int statementDay;
    /** The latest statement date (yyyyMMdd) on or before the period's end; 0 when there is none. */
    public int statementDate;
}
