// Shrunk name of androidx.sqlite.db.framework.FrameworkSQLiteStatement: field g is the statement
// the binds go to, d() = executeUpdateDelete().
package y1.u.a.f;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class f {
    public final SupportSQLiteStatement g;

    public f(SupportSQLiteStatement statement) {
        this.g = statement;
    }

    public int d() {
        return g.executeUpdateDelete();
    }

    public long executeInsert() {
        return g.executeInsert();
    }
}
