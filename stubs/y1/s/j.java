// Shrunk name of androidx.room.RoomDatabase (Room 2.6.1), with the shrunk members the code calls.
package y1.s;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import java.util.List;

public abstract class j extends RoomDatabase {

    public void b() {
        assertNotSuspendingTransaction();
    }

    public void c() {
        beginTransaction();
    }

    public void l() {
        setTransactionSuccessful();
    }

    public void g() {
        endTransaction();
    }

    /** RoomDatabase.Builder: field d = the callbacks to add, a = addMigrations, b = build. */
    public static class a<T extends j> {
        private final RoomDatabase.Builder<T> builder;
        public List<RoomDatabase.Callback> d;

        public a(Context context, Class<T> klass, String name) {
            builder = Room.databaseBuilder(context, klass, name);
        }

        public a<T> a(Migration... migrations) {
            builder.addMigrations(migrations);
            return this;
        }

        /**
         * Callbacks in d reach Room's builder only here, once per b() call, unlike Room's
         * addCallback, which registers each callback immediately.
         */
        public T b() {
            if (d != null) {
                for (RoomDatabase.Callback callback : d) {
                    builder.addCallback(callback);
                }
            }
            return builder.build();
        }
    }
}
