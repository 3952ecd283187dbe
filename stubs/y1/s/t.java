// Shrunk name of androidx.room.SharedSQLiteStatement: b() = createQuery, a() = acquire,
// c(stmt) = release; field a is the lock and field c the shared statement, as callers read them.
package y1.s;

import androidx.room.RoomDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

import y1.u.a.f.f;

public abstract class t {
    public final AtomicBoolean a = new AtomicBoolean(false);
    private final RoomDatabase database;
    public volatile f c;

    public t(RoomDatabase database) {
        this.database = database;
    }

    public abstract String b();

    public f a() {
        database.assertNotMainThread();
        if (!a.compareAndSet(false, true)) {
            return new f(database.compileStatement(b()));
        }
        if (c == null) {
            c = new f(database.compileStatement(b()));
        }
        return c;
    }

    public void c(f statement) {
        if (statement == c) {
            a.set(false);
        }
    }
}
