// Shrunk name of androidx.room.EntityInsertionAdapter: b() = createQuery, d(stmt, entity) = bind,
// e(Iterable) = insert, g(entity) = insertAndReturnId.
package y1.s;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import y1.u.a.f.f;

public abstract class e<T> extends EntityInsertionAdapter<T> {

    public e(RoomDatabase database) {
        super(database);
    }

    public abstract String b();

    public abstract void d(f statement, T entity);

    @Override
    protected String createQuery() {
        return b();
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, T entity) {
        d(new f(statement), entity);
    }

    public void e(Iterable<? extends T> entities) {
        insert(entities);
    }

    public long g(T entity) {
        return insertAndReturnId(entity);
    }
}
