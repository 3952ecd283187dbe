package app.account.model;

import io.jalnevik.moneyio.base.App;

import java.io.Serializable;

/**
 * Text template.
 */
public final class Template implements Serializable, Cloneable {
    public String name;
    public String title;
    public String body;
    /** An account filter chip (AccountDao.loadCategorizedAccounts): AC_NO, AC_ALIAS and the colour of its type. */
    public String code;
    public String label;
    public String acTypeColor;

    public Template() {
        // Reads App's shared values; the results are not kept.
        App.Companion companion = App.Companion;
        String userId = App.userId;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Never throws here, since the class implements Cloneable; callers must still catch the
        // declared checked exception.
        return super.clone();
    }
}
