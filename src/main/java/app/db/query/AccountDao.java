package app.db.query;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import java.util.List;

import kotlin.coroutines.Continuation;
import y1.s.r;

/**
 * Room queries over the accounts (the QueryBase contract). Each method returns Object by the
 * Kotlin suspend convention, so Kotlin callers see suspend functions.
 */
public final class AccountDao implements QueryBase {
    public final RoomDatabase database;

    public AccountDao(RoomDatabase database) {
        this.database = database;
    }

    /** AC_NO of every account, in the accounts' sort order. */
    public Object listAccountNumbers(Continuation<? super List<String>> continuation) {
        final r query = r.f("SELECT AC_NO FROM TB_ACCOUNT ORDER BY AC_SORT, AC_ID", 0);
        return CoroutinesRoom.execute(database, false, new StringListCall(this, query), continuation);
    }
}
