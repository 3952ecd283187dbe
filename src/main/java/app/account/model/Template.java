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
