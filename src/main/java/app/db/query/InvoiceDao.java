/*
 * Room data-access code for invoice heads, invoice items, prize terms and carriers, written as
 * suspend-style methods that take a Continuation and return Object. Most methods build their SQL,
 * acquire a query with the exact placeholder count, bind arguments at 1-based positions, and then
 * hand a Callable to CoroutinesRoom.execute without a transaction. Each inline Callable opens a
 * cursor, maps rows into model objects, and in its finally block closes the cursor and then
 * releases the query. List arguments become one placeholder per element through CalendarFactory,
 * and the database field is the only shared state.
 */
package app.db.query;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.account.model.CodeRecord;
import app.account.model.InvoiceVo;
import app.account.model.NameRecord;
import app.account.model.ScheduleRecord;
import app.util.CalendarFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class InvoiceDao implements InvoiceQueries {
    /**
     * Set once by the constructor, this is used by every query here both to open cursors and to
     * run work through CoroutinesRoom.
     */
    public final RoomDatabase database;

    @Override
    public Object findInvoiceHeadsByIds(List<String> invoiceIds, Continuation<? super List<ScheduleRecord>> continuation) {
        // The SQL is split around the IN list. The head text ends with an opening parenthesis, and
        // the tail passed next closes it and orders rows newest date first, then newest time
        // within a date.
        StringBuilder builder = CalendarFactory.createBuilder("  SELECT IH_ID,          IH_NO,          IH_MONTH,          IH_RANDOM,          IH_ENCRYPT,          IH_DATE,          IH_TIME,          IH_AMOUNT,          IH_RETAIL_NAME,          IH_RETAIL_ID,          IH_RETAIL_ADDRESS,          IH_CUSTOMER_ID,          IH_STATE,          IH_CARD_TYPE,          IH_CARD_NO,          IH_PRIZE,          II_TRIAL_AMOUNT,          II_SPLIT,         IH_AUTHOR     FROM TB_INVOICE_HEAD    WHERE IH_ID IN (");
        // The returned count becomes the argument count for acquire, while the loop below binds
        // positions 1 to invoiceIds.size(), so the two must agree. For example, three ids bind
        // positions 1, 2 and 3.
        int inputSize = CalendarFactory.appendPlaceholders(invoiceIds, builder, ") ORDER BY IH_DATE DESC,          IH_TIME DESC");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), inputSize + 0);
        int i = 1;
        for (String item : invoiceIds) {
            // A null id is bound as SQL NULL, and IH_ID IN (NULL) is never true, so that element
            // matches no row instead of failing.
            if (item == null) {
                query.bindNull(i);
            } else {
                query.bindString(i, item);
            }
            ++i;
        }
        // false means no transaction wraps the read. The query built above is captured by the
        // Callable, which CoroutinesRoom runs later.
        return CoroutinesRoom.execute(database, false, new Callable<List<ScheduleRecord>>() {
            @Override
            public List<ScheduleRecord> call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // These names must match the SELECT list above; a name absent from the result
                    // cannot be mapped.
                    int idColumn = y1.b.k.j.e.e0(cursor, "IH_ID");
                    int noColumn = y1.b.k.j.e.e0(cursor, "IH_NO");
                    int monthColumn = y1.b.k.j.e.e0(cursor, "IH_MONTH");
                    int randomColumn = y1.b.k.j.e.e0(cursor, "IH_RANDOM");
                    int encryptColumn = y1.b.k.j.e.e0(cursor, "IH_ENCRYPT");
                    int dateColumn = y1.b.k.j.e.e0(cursor, "IH_DATE");
                    int timeColumn = y1.b.k.j.e.e0(cursor, "IH_TIME");
                    int amountColumn = y1.b.k.j.e.e0(cursor, "IH_AMOUNT");
                    int retailNameColumn = y1.b.k.j.e.e0(cursor, "IH_RETAIL_NAME");
                    int retailIdColumn = y1.b.k.j.e.e0(cursor, "IH_RETAIL_ID");
                    int retailAddressColumn = y1.b.k.j.e.e0(cursor, "IH_RETAIL_ADDRESS");
                    int customerIdColumn = y1.b.k.j.e.e0(cursor, "IH_CUSTOMER_ID");
                    int stateColumn = y1.b.k.j.e.e0(cursor, "IH_STATE");
                    int cardTypeColumn = y1.b.k.j.e.e0(cursor, "IH_CARD_TYPE");
                    int cardNoColumn = y1.b.k.j.e.e0(cursor, "IH_CARD_NO");
                    int prizeColumn = y1.b.k.j.e.e0(cursor, "IH_PRIZE");
                    int trialAmountColumn = y1.b.k.j.e.e0(cursor, "II_TRIAL_AMOUNT");
                    int splitColumn = y1.b.k.j.e.e0(cursor, "II_SPLIT");
                    int authorColumn = y1.b.k.j.e.e0(cursor, "IH_AUTHOR");
                    // Sized to the row count, so an id list that matches nothing gives an empty
                    // list.
                    List<ScheduleRecord> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        ScheduleRecord entity = new ScheduleRecord();
                        entity.id = cursor.getString(idColumn);
                        entity.no = cursor.getString(noColumn);
                        entity.month = cursor.getString(monthColumn);
                        entity.random = cursor.getString(randomColumn);
                        entity.encrypt = cursor.getString(encryptColumn);
                        entity.date = cursor.getInt(dateColumn);
                        entity.time = cursor.getInt(timeColumn);
                        entity.amount = cursor.getDouble(amountColumn);
                        entity.retailName = cursor.getString(retailNameColumn);
                        entity.retailId = cursor.getString(retailIdColumn);
                        entity.retailAddress = cursor.getString(retailAddressColumn);
                        entity.customerId = cursor.getString(customerIdColumn);
                        entity.state = cursor.getString(stateColumn);
                        entity.cardType = cursor.getString(cardTypeColumn);
                        entity.cardNo = cursor.getString(cardNoColumn);
                        cursor.getString(prizeColumn);
                        cursor.getDouble(trialAmountColumn);
                        entity.split = cursor.getString(splitColumn);
                        entity.author = cursor.getString(authorColumn);
                        result.add(entity);
                    }
                    return result;
                } finally {
                    // Closing the cursor before releasing the query frees the result before the
                    // query object goes back to Room's pool.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object findInvoiceItemsByIds(List<String> itemIds, Continuation<? super List<CodeRecord>> continuation) {
        // Despite the parameter name, the values are matched against CY_BID, not II_ID. The result
        // is every item whose CY_BID is listed, in no fixed order.
        StringBuilder builder = CalendarFactory.createBuilder("SELECT I.II_ID,        I.II_TYPE,        I.IH_ID,        I.CY_BID   FROM TB_INVOICE_ITEM I  WHERE I.CY_BID IN            (");
        int inputSize = CalendarFactory.appendPlaceholders(itemIds, builder, ")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), inputSize + 0);
        int i = 1;
        for (String item : itemIds) {
            if (item == null) {
                query.bindNull(i);
            } else {
                query.bindString(i, item);
            }
            ++i;
        }
        return CoroutinesRoom.execute(database, false, new Callable<List<CodeRecord>>() {
            @Override
            public List<CodeRecord> call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // The three item queries share this mapping: II_ID is read as an int, II_TYPE
                    // goes into code and IH_ID into invoiceId.
                    int idColumn = y1.b.k.j.e.e0(cursor, "II_ID");
                    int typeColumn = y1.b.k.j.e.e0(cursor, "II_TYPE");
                    int invoiceIdColumn = y1.b.k.j.e.e0(cursor, "IH_ID");
                    int bidColumn = y1.b.k.j.e.e0(cursor, "CY_BID");
                    List<CodeRecord> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        CodeRecord record = new CodeRecord();
                        record.id = cursor.getInt(idColumn);
                        record.code = cursor.getString(typeColumn);
                        record.invoiceId = cursor.getString(invoiceIdColumn);
                        record.bid = cursor.getString(bidColumn);
                        result.add(record);
                    }
                    return result;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object findLinkedInvoiceItems(List<String> itemIds, Continuation<? super List<CodeRecord>> continuation) {
        // The CTE collects each invoice that has at least one item with a listed CY_BID, and the
        // outer query then returns all items of those invoices. For example, with bid b1 and an
        // invoice holding items b1 and b2, both items come back.
        StringBuilder builder = CalendarFactory.createBuilder("WITH     TT_INVOICE     AS         (SELECT DISTINCT IH_ID            FROM TB_INVOICE_ITEM I           WHERE I.CY_BID IN                     (");
        // DISTINCT keeps an invoice with several matching items from repeating its items in the
        // join. The tail closes both the IN list and the CTE.
        int inputSize = CalendarFactory.appendPlaceholders(itemIds, builder, ")) SELECT I.II_ID,        I.II_TYPE,        I.IH_ID,        I.CY_BID   FROM TB_INVOICE_ITEM I,        TT_INVOICE H  WHERE I.IH_ID = H.IH_ID");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), inputSize + 0);
        int i = 1;
        for (String item : itemIds) {
            if (item == null) {
                query.bindNull(i);
            } else {
                query.bindString(i, item);
            }
            ++i;
        }
        return CoroutinesRoom.execute(database, false, new Callable<List<CodeRecord>>() {
            @Override
            public List<CodeRecord> call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int idColumn = y1.b.k.j.e.e0(cursor, "II_ID");
                    int typeColumn = y1.b.k.j.e.e0(cursor, "II_TYPE");
                    int invoiceIdColumn = y1.b.k.j.e.e0(cursor, "IH_ID");
                    int bidColumn = y1.b.k.j.e.e0(cursor, "CY_BID");
                    List<CodeRecord> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        CodeRecord record = new CodeRecord();
                        record.id = cursor.getInt(idColumn);
                        record.code = cursor.getString(typeColumn);
                        record.invoiceId = cursor.getString(invoiceIdColumn);
                        record.bid = cursor.getString(bidColumn);
                        result.add(record);
                    }
                    return result;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object findInvoiceItemsByCategoryOrInvoice(List<String> itemIds, List<String> invoiceIds, Continuation<? super List<CodeRecord>> continuation) {
        // An invoice qualifies if any of its items has a listed CY_BID or if its own IH_ID is
        // listed. All items of qualifying invoices are returned.
        StringBuilder builder = CalendarFactory.createBuilder("WITH     TT_INVOICE     AS         (SELECT DISTINCT IH_ID            FROM TB_INVOICE_ITEM I           WHERE I.CY_BID IN (");
        int firstPlaceholderCount = CalendarFactory.appendPlaceholders(itemIds, builder, ")              OR I.IH_ID IN (");
        int secondPlaceholderCount = CalendarFactory.appendPlaceholders(invoiceIds, builder, ")) SELECT I.II_ID,        I.II_TYPE,        I.IH_ID,        I.CY_BID   FROM TB_INVOICE_ITEM I,        TT_INVOICE H  WHERE I.IH_ID = H.IH_ID");
        // Both lists share one numbering. For example, two bids and three invoice ids give five
        // arguments: bids at 1 to 2 and invoice ids at 3 to 5.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), (firstPlaceholderCount + 0) + secondPlaceholderCount);
        int i = 1;
        for (String item : itemIds) {
            if (item == null) {
                query.bindNull(i);
            } else {
                query.bindString(i, item);
            }
            ++i;
        }
        // Restarting at firstPlaceholderCount + 1 keeps the invoice ids from overwriting the bid
        // bindings.
        i = firstPlaceholderCount + 1;
        for (String invoiceId : invoiceIds) {
            if (invoiceId == null) {
                query.bindNull(i);
            } else {
                query.bindString(i, invoiceId);
            }
            ++i;
        }
        return CoroutinesRoom.execute(database, false, new Callable<List<CodeRecord>>() {
            @Override
            public List<CodeRecord> call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int idColumn = y1.b.k.j.e.e0(cursor, "II_ID");
                    int typeColumn = y1.b.k.j.e.e0(cursor, "II_TYPE");
                    int invoiceIdColumn = y1.b.k.j.e.e0(cursor, "IH_ID");
                    int bidColumn = y1.b.k.j.e.e0(cursor, "CY_BID");
                    List<CodeRecord> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        CodeRecord record = new CodeRecord();
                        record.id = cursor.getInt(idColumn);
                        record.code = cursor.getString(typeColumn);
                        record.invoiceId = cursor.getString(invoiceIdColumn);
                        record.bid = cursor.getString(bidColumn);
                        result.add(record);
                    }
                    return result;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object countInvoiceItemsByIds(List<String> itemIds, Continuation<? super Integer> continuation) {
        // Counts items whose II_ID is listed and whose II_TYPE is Q or C. KE_INVOICE only names
        // the column, which is read by position 0.
        StringBuilder builder = CalendarFactory.createBuilder("SELECT COUNT(1) KE_INVOICE   FROM TB_INVOICE_ITEM  WHERE II_ID IN (");
        int inputSize = CalendarFactory.appendPlaceholders(itemIds, builder, ")    AND II_TYPE IN ('Q', 'C')");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), inputSize + 0);
        int i = 1;
        for (String item : itemIds) {
            if (item == null) {
                query.bindNull(i);
            } else {
                query.bindString(i, item);
            }
            ++i;
        }
        return CoroutinesRoom.execute(database, false, new Callable<Integer>() {
            @Override
            public Integer call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // COUNT always yields exactly one non-null row, so the count is returned, and
                    // 0 when nothing matches. The null return covers only a missing or NULL first
                    // column.
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            return cursor.getInt(0);
                        }
                    }
                    return null;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    public InvoiceDao(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public Object findUnexpensedInvoiceIds(String invoiceNo, int date, Continuation<? super List<String>> continuation) {
        // The query selects heads with the given number and date, then keeps items whose CY_BID
        // has e as its fourth character, since each _ matches one character. The LEFT JOIN plus
        // EX_ID IS NULL keeps only items with no TB_EXPENSES row sharing their CY_BID. SQLite LIKE
        // ignores ASCII case by default, so an uppercase E also matches.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT DISTINCT IH_ID   FROM TB_INVOICE_ITEM I        LEFT JOIN TB_EXPENSES E ON I.CY_BID = E.CY_BID  WHERE I.IH_ID IN (SELECT IH_ID                      FROM TB_INVOICE_HEAD                     WHERE IH_NO = ?                       AND IH_DATE = ?)    AND I.CY_BID LIKE '___e%'    AND E.EX_ID IS NULL",
                2);
        if (invoiceNo == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, invoiceNo);
        }
        // The int date is bound as a long and compared for equality with IH_DATE.
        query.bindLong(2, date);
        return CoroutinesRoom.execute(database, false, new Callable<List<String>>() {
            @Override
            public List<String> call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // DISTINCT gives each invoice id once even when several of its items qualify.
                    List<String> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        result.add(cursor.getString(0));
                    }
                    return result;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object findInvoiceSummaries(String invoiceNo, int date, Continuation<? super List<NameRecord>> continuation) {
        // Items of the matching invoices are grouped by invoice and CY_BID. II_ITEM is the group
        // size, and II_UNLINK counts the items whose CT_CODE2 is NULL. For example, three items
        // with one NULL CT_CODE2 give itemCount 3 and unlinkCount 1.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("  SELECT I.IH_ID,          I.CY_BID,          COUNT(1) II_ITEM,          SUM(CASE WHEN CT_CODE2 IS NULL THEN 1 ELSE 0 END) II_UNLINK     FROM TB_INVOICE_ITEM I    WHERE I.IH_ID IN              (SELECT IH_ID                 FROM TB_INVOICE_HEAD                WHERE IH_NO = ?                      AND IH_DATE = ?                      ) GROUP BY I.IH_ID,          I.CY_BID",
                2);
        if (invoiceNo == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, invoiceNo);
        }
        query.bindLong(2, date);
        return CoroutinesRoom.execute(database, false, new Callable<List<NameRecord>>() {
            @Override
            public List<NameRecord> call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int invoiceColumn = y1.b.k.j.e.e0(cursor, "IH_ID");
                    int bidColumn = y1.b.k.j.e.e0(cursor, "CY_BID");
                    int itemColumn = y1.b.k.j.e.e0(cursor, "II_ITEM");
                    int unlinkColumn = y1.b.k.j.e.e0(cursor, "II_UNLINK");
                    List<NameRecord> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        NameRecord record = new NameRecord();
                        // invoiceNo receives IH_ID, the invoice id, not IH_NO.
                        record.invoiceNo = cursor.getString(invoiceColumn);
                        record.bid = cursor.getString(bidColumn);
                        record.itemCount = cursor.getInt(itemColumn);
                        record.unlinkCount = cursor.getInt(unlinkColumn);
                        result.add(record);
                    }
                    return result;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object searchInvoices(int startDate, int endDate, String prize, String categoryKeyword, int sortOrder, Continuation<? super List<InvoiceVo>> continuation) {
        // Inner query F makes one row per invoice, CY_BID and CT_CODE2. A missing category shows
        // as value 'unlink' and color '#808080'. II_DISCOUNT sums only negative item amounts,
        // because MIN(0.0, x) turns positives into 0: items 100, -20 and -5 give -25. The middle
        // query folds rows to one per invoice, joining bids with commas and distinct category
        // values and colors with ^. Heads with II_SPLIT 'NB' or NULL are dropped, since NULL <>
        // 'NB' is not true.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("  SELECT *     FROM (  SELECT IH_ID,                    IH_NO,                    IH_MONTH,                    IH_RANDOM,                    IH_ENCRYPT,                    IH_DATE,                    IH_TIME,                    IH_AMOUNT,                    IH_RETAIL_NAME,                    IH_RETAIL_ID,                    IH_RETAIL_ADDRESS,                    IH_CUSTOMER_ID,                    IH_STATE,                    IH_CARD_TYPE,                    IH_CARD_NO,                    (SELECT IC_VALUE                       FROM TB_INVOICE_CARRIER                      WHERE IC_CODE = F.IH_CARD_NO) IC_VALUE,                    IH_PRIZE,                    IH_PRIZE_NO,                    IH_PRIZE_MEMO,                    II_SPLIT,                    GROUP_CONCAT(CY_BID) CY_BID,                    REPLACE(GROUP_CONCAT(DISTINCT CT_VALUE), ',', '^') CT_VALUES,                    REPLACE(GROUP_CONCAT(DISTINCT CT_COLOR), ',', '^') CT_COLORS,                    IH_AUTHOR,                    II_DISCOUNT IH_DISCOUNT               FROM (  SELECT H.*,                              I.CY_BID,                              I.CT_CODE2,                              IFNULL(C.CT_VALUE, 'unlink') CT_VALUE,                              IFNULL(C.CT_COLOR, '#808080') CT_COLOR,                              SUM(I.II_REAL_AMOUNT) II_REAL_AMOUNT,                              SUM(MIN(0.0, I.II_REAL_AMOUNT)) II_DISCOUNT                         FROM TB_INVOICE_HEAD H,                              TB_INVOICE_ITEM I                              LEFT JOIN TB_CATEGORY_TIER C ON I.CT_CODE2 = C.CT_CODE                        WHERE H.IH_ID = I.IH_ID                              AND H.IH_DATE BETWEEN ? AND ?                              AND H.IH_PRIZE LIKE ?                              AND H.II_SPLIT <> 'NB'                     GROUP BY H.IH_ID,                              I.CY_BID,                              I.CT_CODE2) F           GROUP BY IH_ID)    WHERE CT_VALUES LIKE '%' || ? || '%' ORDER BY ? * IH_DATE",
                5);
        // The two dates form an inclusive BETWEEN range on IH_DATE, and position 3 is a LIKE
        // pattern on IH_PRIZE.
        query.bindLong(1, startDate);
        query.bindLong(2, endDate);
        query.bindString(3, prize);
        // The keyword sits between % wildcards, so it matches as a substring anywhere in the
        // ^-joined category values.
        query.bindString(4, categoryKeyword);
        // Rows sort by sortOrder times IH_DATE. A value of 1 gives oldest first and -1 gives
        // newest first. For example, dates 5 and 9 with -1 give keys -5 and -9, so 9 comes first.
        // A value of 0 makes every key equal.
        query.bindLong(5, sortOrder);
        return CoroutinesRoom.execute(database, false, new Callable<List<InvoiceVo>>() {
            @Override
            public List<InvoiceVo> call() {
                // These lookups use the outer aliases such as CT_VALUES and IH_DISCOUNT, so
                // renaming an alias in the SQL needs the same change here.
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int idColumn = y1.b.k.j.e.e0(cursor, "IH_ID");
                    int noColumn = y1.b.k.j.e.e0(cursor, "IH_NO");
                    int monthColumn = y1.b.k.j.e.e0(cursor, "IH_MONTH");
                    int randomColumn = y1.b.k.j.e.e0(cursor, "IH_RANDOM");
                    int encryptColumn = y1.b.k.j.e.e0(cursor, "IH_ENCRYPT");
                    int dateColumn = y1.b.k.j.e.e0(cursor, "IH_DATE");
                    int timeColumn = y1.b.k.j.e.e0(cursor, "IH_TIME");
                    int amountColumn = y1.b.k.j.e.e0(cursor, "IH_AMOUNT");
                    int retailNameColumn = y1.b.k.j.e.e0(cursor, "IH_RETAIL_NAME");
                    int retailIdColumn = y1.b.k.j.e.e0(cursor, "IH_RETAIL_ID");
                    int retailAddressColumn = y1.b.k.j.e.e0(cursor, "IH_RETAIL_ADDRESS");
                    int customerIdColumn = y1.b.k.j.e.e0(cursor, "IH_CUSTOMER_ID");
                    int stateColumn = y1.b.k.j.e.e0(cursor, "IH_STATE");
                    int cardTypeColumn = y1.b.k.j.e.e0(cursor, "IH_CARD_TYPE");
                    int cardNoColumn = y1.b.k.j.e.e0(cursor, "IH_CARD_NO");
                    int carrierValueColumn = y1.b.k.j.e.e0(cursor, "IC_VALUE");
                    int prizeColumn = y1.b.k.j.e.e0(cursor, "IH_PRIZE");
                    int prizeNoColumn = y1.b.k.j.e.e0(cursor, "IH_PRIZE_NO");
                    int prizeMemoColumn = y1.b.k.j.e.e0(cursor, "IH_PRIZE_MEMO");
                    int splitColumn = y1.b.k.j.e.e0(cursor, "II_SPLIT");
                    int bidColumn = y1.b.k.j.e.e0(cursor, "CY_BID");
                    int valuesColumn = y1.b.k.j.e.e0(cursor, "CT_VALUES");
                    int colorsColumn = y1.b.k.j.e.e0(cursor, "CT_COLORS");
                    int authorColumn = y1.b.k.j.e.e0(cursor, "IH_AUTHOR");
                    int discountColumn = y1.b.k.j.e.e0(cursor, "IH_DISCOUNT");
                    List<InvoiceVo> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        InvoiceVo entity = new InvoiceVo();
                        entity.id = cursor.getString(idColumn);
                        entity.no = cursor.getString(noColumn);
                        cursor.getString(monthColumn);
                        cursor.getString(randomColumn);
                        cursor.getString(encryptColumn);
                        entity.date = cursor.getInt(dateColumn);
                        cursor.getInt(timeColumn);
                        entity.amount = cursor.getDouble(amountColumn);
                        entity.retailName = cursor.getString(retailNameColumn);
                        cursor.getString(retailIdColumn);
                        cursor.getString(retailAddressColumn);
                        cursor.getString(customerIdColumn);
                        entity.state = cursor.getString(stateColumn);
                        cursor.getString(cardTypeColumn);
                        entity.cardNo = cursor.getString(cardNoColumn);
                        entity.carrierValue = cursor.getString(carrierValueColumn);
                        entity.prize = cursor.getString(prizeColumn);
                        entity.prizeNo = cursor.getString(prizeNoColumn);
                        entity.prizeMemo = cursor.getString(prizeMemoColumn);
                        entity.split = cursor.getString(splitColumn);
                        entity.bid = cursor.getString(bidColumn);
                        entity.ctValues = cursor.getString(valuesColumn);
                        entity.ctColors = cursor.getString(colorsColumn);
                        entity.author = cursor.getString(authorColumn);
                        // Each folded discount is a sum of amounts clamped to at most 0, so the
                        // value is never above zero.
                        entity.discount = cursor.getDouble(discountColumn);
                        result.add(entity);
                    }
                    return result;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * The searchInvoices row (one per invoice, its items' categories folded) of the invoices whose
     * head passes [headFilter], followed by [tail].
     */
    private static String invoiceRows(String headFilter, String tail) {
        // headFilter is pasted in as SQL text after AND, so pass fixed SQL with ? marks and supply
        // values through bindings. Its marks come before those in tail, so callers bind
        // head-filter values first. Apart from headFilter replacing the date and prize tests, the
        // text matches searchInvoices.
        return "  SELECT *     FROM (  SELECT IH_ID,                    IH_NO,                    IH_MONTH,                    IH_RANDOM,                    IH_ENCRYPT,                    IH_DATE,                    IH_TIME,                    IH_AMOUNT,                    IH_RETAIL_NAME,                    IH_RETAIL_ID,                    IH_RETAIL_ADDRESS,                    IH_CUSTOMER_ID,                    IH_STATE,                    IH_CARD_TYPE,                    IH_CARD_NO,                    (SELECT IC_VALUE                       FROM TB_INVOICE_CARRIER                      WHERE IC_CODE = F.IH_CARD_NO) IC_VALUE,                    IH_PRIZE,                    IH_PRIZE_NO,                    IH_PRIZE_MEMO,                    II_SPLIT,                    GROUP_CONCAT(CY_BID) CY_BID,                    REPLACE(GROUP_CONCAT(DISTINCT CT_VALUE), ',', '^') CT_VALUES,                    REPLACE(GROUP_CONCAT(DISTINCT CT_COLOR), ',', '^') CT_COLORS,                    IH_AUTHOR,                    II_DISCOUNT IH_DISCOUNT"
            + "               FROM (  SELECT H.*,                              I.CY_BID,                              I.CT_CODE2,                              IFNULL(C.CT_VALUE, 'unlink') CT_VALUE,                              IFNULL(C.CT_COLOR, '#808080') CT_COLOR,                              SUM(I.II_REAL_AMOUNT) II_REAL_AMOUNT,                              SUM(MIN(0.0, I.II_REAL_AMOUNT)) II_DISCOUNT"
            + "                         FROM TB_INVOICE_HEAD H,                              TB_INVOICE_ITEM I                              LEFT JOIN TB_CATEGORY_TIER C ON I.CT_CODE2 = C.CT_CODE"
            + "                        WHERE H.IH_ID = I.IH_ID                              AND H.II_SPLIT <> 'NB'                              AND " + headFilter
            + "                     GROUP BY H.IH_ID,                              I.CY_BID,                              I.CT_CODE2) F           GROUP BY IH_ID) " + tail;
    }

    /**
     * The invoices of the prize term [month] (a LIKE pattern on IH_MONTH) whose IH_PRIZE matches
     * [prize], with a category value containing [categoryKeyword], ordered by [sortOrder] * IH_DATE.
     */
    public Object newListBingo(String month, String prize, String categoryKeyword, int sortOrder, Continuation<? super List<InvoiceVo>> continuation) {
        // The four placeholders run in text order: the term and prize patterns from the head
        // filter, then the keyword and sort factor from the tail. The values at positions 1 to 4
        // below follow that order.
        y1.s.r query = y1.s.r.f(invoiceRows("H.IH_MONTH LIKE ?                              AND H.IH_PRIZE LIKE ?",
            "   WHERE CT_VALUES LIKE '%' || ? || '%' ORDER BY ? * IH_DATE"), 4);
        query.o(1, month);
        query.o(2, prize);
        query.o(3, categoryKeyword);
        query.l(4, sortOrder);
        return CoroutinesRoom.execute(database, false, new InvoiceHeaderQuery(this, query), continuation);
    }

    /** The latest [nRows] invoices by their date (and time), newest first. */
    public Object findInvoiceHeaderListByAccountingDate(int nRows, Continuation<? super List<InvoiceVo>> continuation) {
        // '1 = 1' fills the required head filter with an always-true test, so every non-NB invoice
        // qualifies. The single placeholder is the LIMIT, so 10 keeps the ten newest by date, then
        // time.
        y1.s.r query = y1.s.r.f(invoiceRows("1 = 1", " ORDER BY IH_DATE DESC, IH_TIME DESC LIMIT ?"), 1);
        query.l(1, nRows);
        return CoroutinesRoom.execute(database, false, new InvoiceHeaderListQuery(this, query), continuation);
    }

    /**
     * One row per prize term matching [month] (a LIKE pattern): the terms of the stored invoices whose
     * IH_PRIZE matches [prize], and those with stored prize numbers. IH_PRIZE_X/Y/N count the term's
     * invoices not yet checked, won and not won; DU_PRIZE is the term of its stored prize numbers
     * (NULL while none are stored); IP_MONTH is the term.
     */
    public Object newListPrize(String month, String prize, Continuation<? super List<app.account.model.InvoiceItem>> continuation) {
        // TT_MONTH unions the five-character IH_MONTH terms of heads matching the prize pattern
        // with every term in TB_INVOICE_PRIZE, and UNION drops duplicates so each term appears
        // once. The LEFT JOIN keeps terms with no stored prize numbers. The three counts match
        // IH_MONTH exactly and ignore the prize pattern, so they cover all of a term's invoices.
        y1.s.r query = y1.s.r.f("WITH     TT_MONTH     AS         (SELECT IH_MONTH TT_MONTH            FROM TB_INVOICE_HEAD           WHERE LENGTH(IH_MONTH) = 5                 AND IH_PRIZE LIKE ?"
            + "          UNION          SELECT IP_MONTH            FROM TB_INVOICE_PRIZE)"
            + "  SELECT P.IP_MONTH DU_PRIZE,"
            + "         (SELECT COUNT(*) FROM TB_INVOICE_HEAD WHERE IH_MONTH = M.TT_MONTH AND IH_PRIZE = 'X') IH_PRIZE_X,"
            + "         (SELECT COUNT(*) FROM TB_INVOICE_HEAD WHERE IH_MONTH = M.TT_MONTH AND IH_PRIZE = 'Y') IH_PRIZE_Y,"
            + "         (SELECT COUNT(*) FROM TB_INVOICE_HEAD WHERE IH_MONTH = M.TT_MONTH AND IH_PRIZE = 'N') IH_PRIZE_N,"
            + "         M.TT_MONTH IP_MONTH, P.IP_SUPER IP_SUPER, P.IP_SPECIAL1 IP_SPECIAL1, P.IP_SPECIAL2 IP_SPECIAL2, P.IP_SPECIAL3 IP_SPECIAL3,"
            + "         P.IP_FIRST1 IP_FIRST1, P.IP_FIRST2 IP_FIRST2, P.IP_FIRST3 IP_FIRST3, P.IP_FIRST4 IP_FIRST4, P.IP_FIRST5 IP_FIRST5,"
            + "         P.IP_FIRST6 IP_FIRST6, P.IP_FIRST7 IP_FIRST7, P.IP_FIRST8 IP_FIRST8, P.IP_FIRST9 IP_FIRST9,"
            + "         P.IP_SIX1 IP_SIX1, P.IP_SIX2 IP_SIX2, P.IP_SIX3 IP_SIX3, P.IP_SIX4 IP_SIX4, P.IP_SIX5 IP_SIX5, P.IP_SIX6 IP_SIX6,"
            + "         P.IP_SUPER_BONUS IP_SUPER_BONUS, P.IP_SPECIAL_BONUS IP_SPECIAL_BONUS, P.IP_FIRST_BONUS IP_FIRST_BONUS,"
            + "         P.IP_SECOND_BONUS IP_SECOND_BONUS, P.IP_THIRD_BONUS IP_THIRD_BONUS, P.IP_FORTH_BONUS IP_FORTH_BONUS,"
            + "         P.IP_FIFTH_BONUS IP_FIFTH_BONUS, P.IP_SIXTH_BONUS IP_SIXTH_BONUS"
            + "    FROM TT_MONTH M         LEFT JOIN TB_INVOICE_PRIZE P ON P.IP_MONTH = M.TT_MONTH"
            + "   WHERE M.TT_MONTH LIKE ? ORDER BY M.TT_MONTH DESC", 2);
        // Positions follow text order, so the prize pattern inside the CTE is position 1 and the
        // month pattern in the outer WHERE is position 2. This is the reverse of the parameter
        // order.
        query.o(1, prize);
        query.o(2, month);
        // The cast is unchecked, so nothing verifies the element type here. A mismatch would
        // surface only where the elements are used.
        @SuppressWarnings("unchecked")
        Callable<List<app.account.model.InvoiceItem>> loader = (Callable<List<app.account.model.InvoiceItem>>) new PrizeLoader(this, query);
        return CoroutinesRoom.execute(database, false, loader, continuation);
    }

    /** The carriers with link [link] of [author], each with its account's alias (InfoCodeListQuery reads the rows). */
    public Object queryByLinkAndAuthor(String link, String author, Continuation<? super List<app.account.model.PartyRecord>> continuation) {
        // The LEFT JOIN keeps carriers with no matching account and gives them a NULL AC_ALIAS.
        // Rows come back in IC_ID order.
        y1.s.r query = y1.s.r.f("  SELECT C.IC_ID, C.IC_TYPE, C.IC_CODE, C.IC_VALUE, C.IC_AUTHOR, C.AC_NO, A.AC_ALIAS"
                + "    FROM TB_INVOICE_CARRIER C         LEFT JOIN TB_ACCOUNT A ON A.AC_NO = C.AC_NO"
                + "   WHERE C.IC_LINK = ?     AND C.IC_AUTHOR = ? ORDER BY C.IC_ID", 2);
        query.o(1, link);
        if (author == null) {
            query.n(2);
        } else {
            query.o(2, author);
        }
        return CoroutinesRoom.execute(database, false, new InfoCodeListQuery(this, query), continuation);
    }

    /** The account the carrier [carrierCode] of [author] books into; 'XB' (not bookkeeping) when none is stored. */
    public Object findCarrierAcNo(String carrierCode, String author, Continuation<? super List<String>> continuation) {
        // MAX over no rows yields NULL, which IFNULL turns into 'XB'. When several carriers match,
        // the greatest AC_NO is returned.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("  SELECT IFNULL(MAX(AC_NO), 'XB')     FROM TB_INVOICE_CARRIER    WHERE IC_CODE = ?      AND IC_AUTHOR = ?", 2);
        bindNullable(query, 1, carrierCode);
        bindNullable(query, 2, author);
        // The aggregate always gives one row.
        return CoroutinesRoom.execute(database, false, () -> {
            // try-with-resources closes the cursor before the finally block releases the query,
            // which is the same order as the other methods.
            try (Cursor cursor = DBUtil.query(database, query, false, null)) {
                cursor.moveToFirst();
                // The single value is wrapped in a one-element list to fit the List<String> result
                // type.
                return java.util.Collections.singletonList(cursor.getString(0));
            } finally {
                query.release();
            }
        }, continuation);
    }

    /**
     * Binds value at the 1-based index and uses SQL NULL for a null value, so callers need no
     * branch of their own.
     */
    private static void bindNullable(RoomSQLiteQuery query, int index, String value) {
        if (value == null) {
            query.bindNull(index);
        } else {
            query.bindString(index, value);
        }
    }
}
