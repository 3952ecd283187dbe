/*
 * Deletes one transfer row by its id, reloads the rows that remain in the same cycle ordered by
 * TR_ID, recalculates their cycle fields and writes them back with updateAll. All three steps run
 * in order inside invokeSuspend on the activity's transfer DAO, cast to TransferDaoImpl. The
 * InvoiceRecord supplies the ids, the cycle type and the amounts and rates the rewritten rows
 * adopt. If nothing remains in the cycle, no update is made.
 */
package app.ui.handlers;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.db.dao.DaoMutations;
import app.db.dao.TransferDaoImpl;
import app.db.model.Receipt;
import app.account.model.InvoiceRecord;
import finance.app.core.data.db.entity.CyLayoutTransaction;
import io.jalnevik.moneyio.ui.TransferEditorActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "io.jalnevik.moneyio.ui.TransferEditorActivity$doDeleteTransfer$2", f = "TransferEditorActivity.kt", l = {}, m = "invokeSuspend")
public final class TransferDeleteCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InvoiceRecord transferParams;
    public final TransferEditorActivity transferActivity;

    public TransferDeleteCoroutine(TransferEditorActivity transferActivity, InvoiceRecord tParam, Continuation completion) {
        super(2, completion);
        this.transferActivity = transferActivity;
        this.transferParams = tParam;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // A fresh instance carries the same activity and record, so each start has its own
        // continuation.
        return (Continuation<Unit>) (Continuation) new TransferDeleteCoroutine(this.transferActivity, this.transferParams, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        Continuation completion = (Continuation) continuation;
        return new TransferDeleteCoroutine(this.transferActivity, this.transferParams, completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        InvoiceRecord invoiceRecord = this.transferParams;

        // Delete the transfer itself
        DaoMutations transferDao = TransferEditorActivity.getTransferDao(this.transferActivity);
        String transferId = invoiceRecord.trId;
        TransferDaoImpl deleteDao = (TransferDaoImpl) transferDao;
        deleteDao.database.assertNotSuspendingTransaction();
        y1.u.a.f.f statement = deleteDao.__preparedStmtOfDeleteById.a();
        if (transferId == null) {
            statement.g.bindNull(1);
        } else {
            statement.g.bindString(1, transferId);
        }
        // setTransactionSuccessful runs only after executeUpdateDelete returns; if it throws,
        // endTransaction in the finally block ends the transaction without committing.
        deleteDao.database.beginTransaction();
        try {
            statement.g.executeUpdateDelete();
            deleteDao.database.setTransactionSuccessful();
        } finally {
            deleteDao.database.endTransaction();
            deleteDao.__preparedStmtOfDeleteById.c(statement);
        }

        // Load the remaining transfers of the same cycle
        String cycleBid = invoiceRecord.cyBid;
        TransferDaoImpl queryDao = (TransferDaoImpl) TransferEditorActivity.getTransferDao(this.transferActivity);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("  SELECT *     FROM TB_TRANSFER    WHERE CY_BID = ? ORDER BY TR_ID", 1);
        // A null cyBid binds SQL NULL, and "CY_BID = NULL" is never true, so the list comes back
        // empty and the method returns before any update.
        if (cycleBid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, cycleBid);
        }
        queryDao.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(queryDao.database, query, false, null);
        ArrayList<Receipt> list;
        try {
            // Each column index is looked up once by name. A missing column throws before any row
            // is read.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "TR_ID");
            int dateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "TR_DATE");
            int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "TR_TYPE");
            int code1Column = CursorUtil.getColumnIndexOrThrow(cursor, "TR_CODE1");
            int code2Column = CursorUtil.getColumnIndexOrThrow(cursor, "TR_CODE2");
            int code3Column = CursorUtil.getColumnIndexOrThrow(cursor, "TR_CODE3");
            int memoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "TR_MEMO");
            int fromColumn = CursorUtil.getColumnIndexOrThrow(cursor, "TR_FROM");
            int toColumn = CursorUtil.getColumnIndexOrThrow(cursor, "TR_TO");
            int amountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "TR_AMOUNT");
            int feeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "TR_FEE");
            int cycleBidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "CY_BID");
            int cycleTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "CY_TYPE");
            int cycleDayColumn = CursorUtil.getColumnIndexOrThrow(cursor, "CY_DAY");
            int cycleNumberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "CY_NUMBER");
            int cycleSeqColumn = CursorUtil.getColumnIndexOrThrow(cursor, "CY_SEQ");
            int cycleStartColumn = CursorUtil.getColumnIndexOrThrow(cursor, "CY_START");
            int authorColumn = CursorUtil.getColumnIndexOrThrow(cursor, "TR_AUTHOR");
            int createColumn = CursorUtil.getColumnIndexOrThrow(cursor, "TR_CREATE");
            int foreignColumn = CursorUtil.getColumnIndexOrThrow(cursor, "TR_FOREIGN");
            int localRateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "TR_LOCAL_RATE");
            int foreignRateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "TR_FOREIGN_RATE");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Columns land in differently named fields that the code below depends on: TR_DATE
                // goes to count, CY_BID to status, CY_TYPE to country, CY_DAY to retries,
                // CY_NUMBER to version, CY_SEQ to level, CY_START to priority, and TR_FOREIGN,
                // TR_LOCAL_RATE and TR_FOREIGN_RATE to low, high and mid.
                Receipt receipt = new Receipt();
                receipt.reference = cursor.getString(idColumn);
                receipt.count = cursor.getInt(dateColumn);
                receipt.name = cursor.getString(typeColumn);
                receipt.code = cursor.getString(code1Column);
                receipt.kind = cursor.getString(code2Column);
                receipt.owner = cursor.getString(code3Column);
                receipt.channel = cursor.getString(memoColumn);
                receipt.memo = cursor.getString(fromColumn);
                receipt.zone = cursor.getString(toColumn);
                receipt.amount = cursor.getDouble(amountColumn);
                receipt.fee = cursor.getDouble(feeColumn);
                receipt.status = cursor.getString(cycleBidColumn);
                receipt.country = cursor.getString(cycleTypeColumn);
                receipt.retries = cursor.getInt(cycleDayColumn);
                receipt.version = cursor.getInt(cycleNumberColumn);
                receipt.level = cursor.getInt(cycleSeqColumn);
                receipt.priority = cursor.getInt(cycleStartColumn);
                receipt.region = cursor.getString(authorColumn);
                receipt.createdAt = cursor.getLong(createColumn);
                receipt.low = cursor.getDouble(foreignColumn);
                receipt.high = cursor.getDouble(localRateColumn);
                receipt.mid = cursor.getDouble(foreignRateColumn);
                list.add(receipt);
            }
        } finally {
            // The cursor is closed and the query released even if a read throws.
            cursor.close();
            query.release();
        }
        if (list.isEmpty()) {
            return Unit.INSTANCE;
        }

        // Recalculate the amounts of the cycle
        String identity = invoiceRecord.cyType;
        String string = identity != null ? z1.d.b.b.c0.d.z0(identity, 1) : null;
        ArrayList<CyLayoutTransaction> list2;
        // The value derived from cyType picks the weekly, monthly or general rebuild.
        if ("W".equals(string)) {
            // list2 is read by row position below, so in the CI case it must hold at least as many
            // entries as the remaining rows, or get throws.
            list2 = this.transferActivity.buildWeeklyRecords(invoiceRecord.trAmount, invoiceRecord.trFee, invoiceRecord.trForeign, invoiceRecord.trLocalRate, invoiceRecord.trForeignRate, invoiceRecord.cyType, invoiceRecord.cyNumber - 1, invoiceRecord.cyStart);
        } else if ("M".equals(string)) {
            list2 = this.transferActivity.buildMonthlyRecords(invoiceRecord.trAmount, invoiceRecord.trFee, invoiceRecord.trForeign, invoiceRecord.trLocalRate, invoiceRecord.trForeignRate, invoiceRecord.cyType, invoiceRecord.cyDay, invoiceRecord.cyNumber - 1, invoiceRecord.cyStart);
        } else {
            list2 = this.transferActivity.buildRecords(invoiceRecord);
        }

        // n counts row positions from 0; the negative check can trip only after int overflow.
        int n = 0;
        for (Receipt receipt : list) {
            int next = n + 1;
            if (n < 0) {
                z1.d.b.b.c0.d.A0();
                throw null;
            }
            int index = n;
            // With several rows left, they are renumbered. For three rows, CY_SEQ becomes 1, 2, 3,
            // CY_NUMBER becomes 3 and CY_BID becomes the TR_ID of the first row in TR_ID order.
            // TR_FEE always comes from the record.
            if (list.size() > 1) {
                // Amounts and rates are replaced from the rebuilt list only when the value derived
                // from cyType equals "CI". Otherwise each row keeps its stored amount and rates.
                if (Intrinsics.areEqual(z1.d.b.b.c0.d.y0(String.valueOf(invoiceRecord.cyType), 2), "CI")) {
                    receipt.amount = list2.get(index).trAmount;
                    receipt.low = list2.get(index).trForeign;
                    receipt.high = list2.get(index).trLocalRate;
                    receipt.mid = list2.get(index).trForeignRate;
                }
                receipt.fee = invoiceRecord.trFee;
                receipt.level = index + 1;
                receipt.version = list.size();
                receipt.status = list.get(0).reference;
            } else {
                // A single remaining row becomes standalone: CY_TYPE is "CO", CY_DAY is 0,
                // CY_NUMBER and CY_SEQ are 1, CY_START is its own TR_DATE, CY_BID is its own
                // TR_ID, and the amount, fee and rates come from the record.
                receipt.amount = invoiceRecord.trAmount;
                receipt.fee = invoiceRecord.trFee;
                receipt.status = receipt.reference;
                receipt.country = "CO";
                receipt.retries = 0;
                receipt.version = 1;
                receipt.level = 1;
                receipt.priority = receipt.count;
                receipt.low = invoiceRecord.trForeign;
                receipt.high = invoiceRecord.trLocalRate;
                receipt.mid = invoiceRecord.trForeignRate;
            }
            n = next;
        }
        ((TransferDaoImpl) TransferEditorActivity.getTransferDao(this.transferActivity)).updateAll(list);
        return Unit.INSTANCE;
    }
}
