/*
 * Looks up and records TB_DICTIONARY entries keyed by short text fragments, casting itself to
 * DictionaryDaoImpl to reach its database and its insert and update methods, so every instance
 * must be that subclass or a ClassCastException follows. lookupEntry and recordWords clean the
 * input with the same EXCLUDE_CHARS pattern and take the same two fragments, so keys recorded by
 * recordWords are the keys lookupEntry searches. recordWord builds its key differently: it removes
 * only spaces and adds an "A" prefix. Both record methods read the matching row first, then insert
 * it with usage 1 or update it and raise its usage.
 */
package app.db.dao;

import android.database.Cursor;

import app.db.model.DictionaryEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public abstract class DictionaryDao {
    // Characters removed from a text before its key fragments are taken
    private static final String EXCLUDE_CHARS = "[$(),.0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZg \u3000-\u3010\u3011]";

    public abstract void close();

    /** Removes the rows whose CT_CODE2 is at or below code. */
    public abstract void deleteByCode2(String code);

    public Object lookupEntry(String str, double d, kotlin.coroutines.Continuation<? super DictionaryEntry> continuation) {
        // A null str becomes the text "null" here, and that text is then cleaned and matched like
        // any other input.
        String encodeForMatch = String.valueOf(str);

        a2.p.c.j.e(DictionaryDao.EXCLUDE_CHARS, "pattern");
        Pattern compile = Pattern.compile(DictionaryDao.EXCLUDE_CHARS);
        a2.p.c.j.d(compile, "Pattern.compile(pattern)");
        a2.p.c.j.e(compile, "nativePattern");
        a2.p.c.j.e(encodeForMatch, "input");
        a2.p.c.j.e("", "replacement");
        // Example: "Coffee 3.50" loses the capital C, the space, the digits and the dot, which
        // leaves "offee".
        String replaceAll = compile.matcher(encodeForMatch).replaceAll("");
        a2.p.c.j.d(replaceAll, "nativePattern.matcher(in…).replaceAll(replacement)");

        // This default entry is returned when the cleaned text is empty or when no row matches
        // either fragment.
        DictionaryEntry dictionaryEntry = new DictionaryEntry();
        dictionaryEntry.code1 = "sys10001";
        dictionaryEntry.code2 = "sys20019";

        if (replaceAll.length() != 0) {
            // Match on the first or the last five characters, most used first
            String head = z1.d.b.b.c0.d.y0(replaceAll, 5);
            String tail = z1.d.b.b.c0.d.z0(replaceAll, 5);
            DictionaryDaoImpl dao = (DictionaryDaoImpl) this;
            // A row qualifies if its key equals either fragment. A row matching both is still a
            // single row, so it appears once.
            y1.s.r statement = y1.s.r.f("  SELECT *     FROM TB_DICTIONARY    WHERE DI_KEY = ?       OR DI_KEY = ? ORDER BY DI_USAGE DESC",
                    2);
            statement.o(1, head);
            statement.o(2, tail);
            dao.__db.b();
            Cursor cursor = y1.s.x.b.b(dao.__db, statement, false, null);
            List<DictionaryEntry> lookupByKeyFragments;
            try {
                // Column indexes are resolved once per query, before rows are read.
                int idIndex = y1.b.k.j.e.e0(cursor, "DI_ID");
                int keyIndex = y1.b.k.j.e.e0(cursor, "DI_KEY");
                int code1Index = y1.b.k.j.e.e0(cursor, "CT_CODE1");
                int code2Index = y1.b.k.j.e.e0(cursor, "CT_CODE2");
                int code3Index = y1.b.k.j.e.e0(cursor, "CT_CODE3");
                int usageIndex = y1.b.k.j.e.e0(cursor, "DI_USAGE");
                int authorIndex = y1.b.k.j.e.e0(cursor, "DI_AUTHOR");
                int createdIndex = y1.b.k.j.e.e0(cursor, "DI_CREATE");
                lookupByKeyFragments = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    DictionaryEntry row = new DictionaryEntry();
                    row.id = cursor.getInt(idIndex);
                    row.key = cursor.getString(keyIndex);
                    row.code1 = cursor.getString(code1Index);
                    row.code2 = cursor.getString(code2Index);
                    row.code3 = cursor.getString(code3Index);
                    row.usage = cursor.getInt(usageIndex);
                    row.author = cursor.getString(authorIndex);
                    row.createdAt = cursor.getLong(createdIndex);
                    lookupByKeyFragments.add(row);
                }
            } finally {
                cursor.close();
                statement.p();
            }
            // An empty result falls through to the default entry below, not to a null.
            if (!lookupByKeyFragments.isEmpty()) {
                return a2.l.g.e(lookupByKeyFragments);
            }
        }

        return dictionaryEntry;
    }

    public Object recordWord(String str, String str2, String str3, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // The "A" prefix keeps the key non-empty; a bare "A" means there was no text
        String encodeForMatch = "A"+str;

        // Only the plain space character is removed here. Digits, capitals and other symbols that
        // EXCLUDE_CHARS would strip stay in the key. Example: "ab c" becomes "Aabc".
        a2.p.c.j.e("[ ]", "pattern");
        Pattern compile = Pattern.compile("[ ]");
        a2.p.c.j.d(compile, "Pattern.compile(pattern)");
        a2.p.c.j.e(compile, "nativePattern");
        a2.p.c.j.e(encodeForMatch, "input");
        a2.p.c.j.e("", "replacement");
        String replaceAll = compile.matcher(encodeForMatch).replaceAll("");
        a2.p.c.j.d(replaceAll, "nativePattern.matcher(in…).replaceAll(replacement)");

        String key = z1.d.b.b.c0.d.y0(replaceAll, 6);
        if (!a2.p.c.j.a(key, "A")) {
            DictionaryDaoImpl dao = (DictionaryDaoImpl) this;
            // Matches on DI_KEY alone, unlike recordWords, which also requires CT_CODE2 to match.
            y1.s.r statement = y1.s.r.f("SELECT *   FROM TB_DICTIONARY  WHERE DI_KEY = ?", 1);
            statement.o(1, key);
            dao.__db.b();
            Cursor cursor = y1.s.x.b.b(dao.__db, statement, false, null);
            List<DictionaryEntry> entries;
            try {
                int idIndex = y1.b.k.j.e.e0(cursor, "DI_ID");
                int keyIndex = y1.b.k.j.e.e0(cursor, "DI_KEY");
                int code1Index = y1.b.k.j.e.e0(cursor, "CT_CODE1");
                int code2Index = y1.b.k.j.e.e0(cursor, "CT_CODE2");
                int code3Index = y1.b.k.j.e.e0(cursor, "CT_CODE3");
                int usageIndex = y1.b.k.j.e.e0(cursor, "DI_USAGE");
                int authorIndex = y1.b.k.j.e.e0(cursor, "DI_AUTHOR");
                int createdIndex = y1.b.k.j.e.e0(cursor, "DI_CREATE");
                entries = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    DictionaryEntry row = new DictionaryEntry();
                    row.id = cursor.getInt(idIndex);
                    row.key = cursor.getString(keyIndex);
                    row.code1 = cursor.getString(code1Index);
                    row.code2 = cursor.getString(code2Index);
                    row.code3 = cursor.getString(code3Index);
                    row.usage = cursor.getInt(usageIndex);
                    row.author = cursor.getString(authorIndex);
                    row.createdAt = cursor.getLong(createdIndex);
                    entries.add(row);
                }
            } finally {
                cursor.close();
                statement.p();
            }
            DictionaryEntry entry = (DictionaryEntry) a2.l.g.f(entries);
            // No matching row gives a fresh entry whose key is empty, which sends it down the
            // insert branch.
            if (entry == null) {
                entry = new DictionaryEntry();
            }
            if (entry.key == null || entry.key.length() == 0) {
                entry.key  = key;
                // A new row takes code1 and code2 from the arguments and starts with usage 1.
                entry.code1 = str2;
                entry.code2 = str3;
                entry.usage = 1;
                dao.insert(entry);
            }
            else {
                // Only overwrite when the new code is not lower than the stored one
                Integer newCode = a2.u.h.u(String.valueOf(str3));
                // A null result from a2.u.h.u counts as 0. Example: stored code2 "12" and new "7"
                // gives 7 < 12, so the row is left untouched and its usage is not raised.
                int intOrZero = newCode != null ? newCode.intValue() : 0;
                Integer storedCode = a2.u.h.u(String.valueOf(entry.code2));
                int intValue = storedCode != null ? storedCode.intValue() : 0;
                if (intOrZero >= intValue) {
                    entry.code1 = str2;
                    entry.code2 = str3;
                    entry.usage += 1;
                    dao.update(entry);
                }
            }
        }
        return a2.k.a;
    }

    public Object recordWords(String str, String str2, String str3, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        String encodeForMatch = String.valueOf(str);

        a2.p.c.j.e(DictionaryDao.EXCLUDE_CHARS, "pattern");
        Pattern compile = Pattern.compile(DictionaryDao.EXCLUDE_CHARS);
        a2.p.c.j.d(compile, "Pattern.compile(pattern)");
        a2.p.c.j.e(compile, "nativePattern");
        a2.p.c.j.e(encodeForMatch, "input");
        a2.p.c.j.e("", "replacement");
        String replaceAll = compile.matcher(encodeForMatch).replaceAll("");
        a2.p.c.j.d(replaceAll, "nativePattern.matcher(in…).replaceAll(replacement)");

        // An empty cleaned text records nothing.
        if (replaceAll.length() != 0) {
            // Record both the first and the last five characters as keys
            List<String> fragments = z1.d.b.b.c0.d.X(new String[]{z1.d.b.b.c0.d.y0(replaceAll, 5), z1.d.b.b.c0.d.z0(replaceAll, 5)});
            int i = 0;
            for (String key : fragments) {
                int i2 = i + 1;
                if (i < 0) {
                    z1.d.b.b.c0.d.A0();
                    throw null;
                }
                // When the second fragment equals the first, it is skipped, so one call never
                // raises the same key's usage twice.
                if (i > 0 && a2.p.c.j.a(key, fragments.get(0))) {
                    i = i2;
                    continue;
                }
                DictionaryDaoImpl dao = (DictionaryDaoImpl) this;
                // The row must match both the key and CT_CODE2. The same key with a different str3
                // therefore gets its own row.
                y1.s.r statement = y1.s.r.f("SELECT *   FROM TB_DICTIONARY  WHERE DI_KEY = ?    AND CT_CODE2 = ?", 2);
                // A null key or str3 is bound as SQL NULL; = NULL never matches, so each such call
                // inserts a new row.
                if (key == null) {
                    statement.n(1);
                } else {
                    statement.o(1, key);
                }
                if (str3 == null) {
                    statement.n(2);
                } else {
                    statement.o(2, str3);
                }
                dao.__db.b();
                Cursor cursor = y1.s.x.b.b(dao.__db, statement, false, null);
                List<DictionaryEntry> entries;
                try {
                    int idIndex = y1.b.k.j.e.e0(cursor, "DI_ID");
                    int keyIndex = y1.b.k.j.e.e0(cursor, "DI_KEY");
                    int code1Index = y1.b.k.j.e.e0(cursor, "CT_CODE1");
                    int code2Index = y1.b.k.j.e.e0(cursor, "CT_CODE2");
                    int code3Index = y1.b.k.j.e.e0(cursor, "CT_CODE3");
                    int usageIndex = y1.b.k.j.e.e0(cursor, "DI_USAGE");
                    int authorIndex = y1.b.k.j.e.e0(cursor, "DI_AUTHOR");
                    int createdIndex = y1.b.k.j.e.e0(cursor, "DI_CREATE");
                    entries = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        DictionaryEntry row = new DictionaryEntry();
                        row.id = cursor.getInt(idIndex);
                        row.key = cursor.getString(keyIndex);
                        row.code1 = cursor.getString(code1Index);
                        row.code2 = cursor.getString(code2Index);
                        row.code3 = cursor.getString(code3Index);
                        row.usage = cursor.getInt(usageIndex);
                        row.author = cursor.getString(authorIndex);
                        row.createdAt = cursor.getLong(createdIndex);
                        entries.add(row);
                    }
                } finally {
                    cursor.close();
                    statement.p();
                }
                DictionaryEntry entry = (DictionaryEntry) a2.l.g.f(entries);
                if (entry == null) {
                    entry = new DictionaryEntry();
                }
                // A new row takes str2 and str3 as its codes and starts with usage 1.
                if (entry.key == null || entry.key.length() == 0) {
                    entry.key = key;
                    entry.code1 = str2;
                    entry.code2 = str3;
                    entry.usage = 1;
                    Long.valueOf(dao.insert(entry));
                } else {
                    // An existing row only has its usage raised. Its code1 is not replaced by
                    // str2, unlike in recordWord.
                    entry.usage += 1;
                    dao.update(entry);
                }
                a2.p.c.j.a(key, (String) fragments.get(1));
                i = i2;
            }
        }
        return a2.k.a;
    }

}
