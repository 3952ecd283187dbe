/*
 * Declares, without implementing, lookups, deletions and updates of Account entries addressed by
 * string codes, leaving all SQL and transaction handling to subclasses.
 */
package app.db.dao;

import app.db.model.Account;

import java.util.List;

public abstract class CategoryTierQueries {
    public abstract List<Account> findByCodes(List<String> codes);

    public abstract void deleteByCode(String code);

    public abstract void updateEntry(final String code, final String value, final String icon
            , final double rate, final long created);

    public abstract void updateCurrency(String code);

    public abstract void enableUnselectedAccountCurrencies();
}
