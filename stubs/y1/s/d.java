// Shrunk name of androidx.room.EntityDeletionOrUpdateAdapter: b() = createQuery,
// d(stmt, entity) = bind, e(entity) = handle, f(Iterable) = handleMultiple.
package y1.s;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import y1.u.a.f.f;

public abstract class d<T> extends EntityDeletionOrUpdateAdapter<T> {

    public d(RoomDatabase database) {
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

    public int e(T entity) {
        return handle(entity);
    }

    public int f(Iterable<? extends T> entities) {
        return handleMultiple(entities);
    }
}
