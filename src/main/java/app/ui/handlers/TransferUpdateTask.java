/*
 * Writes a transfer's edits back through its DAO. For each line item it updates the stored row
 * when the transfer header or any tracked field of the item changed. Items with changeState 1
 * become new Receipt rows. If any receipts were collected, they are inserted together, the cycle
 * row is updated and the activity is told about the first new receipt. uiTransferEditorVo supplies
 * the edited header and transferEditorVo the stored one.
 */
package app.ui.handlers;

import app.db.dao.DaoMutations;
import app.db.dao.TransferDaoImpl;
import app.account.model.InvoiceRecord;
import finance.app.core.data.db.entity.CyLayoutTransaction;
import app.db.model.Receipt;
import io.jalnevik.moneyio.ui.TransferEditorActivity;

import java.util.ArrayList;
import java.util.Iterator;

@a2.m.j.a.e(c = "io.jalnevik.moneyio.ui.TransferEditorActivity$doUpdateTransfer$2", f = "TransferEditorActivity.kt", l = {}, m = "invokeSuspend")
public final class TransferUpdateTask extends a2.m.j.a.h implements a2.p.b.p {
    public final TransferEditorActivity activity;
    // Line items to process; each is cast to CyLayoutTransaction.
    public final ArrayList items;

    @Override
    public final Object u(Object scope, Object completionObject) {
        a2.m.d completion = (a2.m.d) completionObject;
        a2.p.c.j.e(completion, "completion");
        // Runs a fresh task with the same activity and items, bound to completion.
        return new TransferUpdateTask(this.activity, this.items, completion).e(a2.k.a);
    }

    public TransferUpdateTask(TransferEditorActivity transferEditorActivity, ArrayList arrayList, a2.m.d continuation) {
        super(2, continuation);
        this.activity = transferEditorActivity;
        this.items = arrayList;
    }

    @Override
    public final a2.m.d<a2.k> c(Object scope, a2.m.d<?> continuation) {
        a2.p.c.j.e(continuation, "completion");
        // Copies keep the activity and items; only the continuation differs.
        return (a2.m.d<a2.k>) (a2.m.d) new TransferUpdateTask(this.activity, this.items, continuation);
    }

    @Override
    public final Object e(Object result) {
        z1.d.b.b.c0.d.B0(result);
        InvoiceRecord transfer = this.activity.uiTransferEditorVo;
        boolean channelFlag = false;
        // The header counts as changed when trFrom, trTo or cySeq differ between the edited and
        // the stored transfer. Once it is true, every item is rewritten.
        boolean headerChanged = (!a2.p.c.j.a(transfer.trFrom, this.activity.transferEditorVo.trFrom)) || (!a2.p.c.j.a(transfer.trTo, this.activity.transferEditorVo.trTo)) || transfer.cySeq != this.activity.transferEditorVo.cySeq;
        // Collects the Receipt rows to insert.
        ArrayList arrayList = new ArrayList();
        Iterator it = this.items.iterator();
        while (it.hasNext()) {
            CyLayoutTransaction lineItem = (CyLayoutTransaction) it.next();
            // Type 2 items carry edited values next to the stored ones.
            boolean countChanged = lineItem.changeState == 2 && lineItem.trDate != lineItem.trDateTo;
            boolean amountChanged = lineItem.changeState == 2 && lineItem.trAmount != lineItem.trAmountTo;
            boolean feeChanged = lineItem.changeState == 2 && lineItem.trFee != lineItem.trFeeTo;
            // The item whose trId matches the transfer's gets the header memo when h.c reports the
            // two memos as different. channelFlag is reset at the end of each pass, so this never
            // carries over to the next item.
            if (a2.p.c.j.a(lineItem.trId, transfer.trId) && !a2.u.h.c(lineItem.trMemo, transfer.trMemo, false, 2)) {
                channelFlag = true;
            }
            boolean channelChanged = channelFlag;
            boolean lowChanged = lineItem.changeState == 2 && lineItem.trForeign != lineItem.trForeignTo;
            boolean highChanged = lineItem.changeState == 2 && lineItem.trLocalRate != lineItem.trLocalRateTo;
            boolean midChanged = lineItem.changeState == 2 && lineItem.trForeignRate != lineItem.trForeignRateTo;
            // Example: changeState 2 with trAmount 10.0 and trAmountTo 12.5 sets amountChanged.
            // The update then writes 12.5 and keeps the stored value for each unchanged field.
            if (headerChanged || countChanged || amountChanged || feeChanged || channelChanged || lowChanged || highChanged || midChanged) {
                DaoMutations dao = TransferEditorActivity.getTransferDao(this.activity);
                // Each bound value takes the edited field only where that field changed. memo and
                // zone always come from the header's trFrom and trTo.
                int count = countChanged ? lineItem.trDateTo : lineItem.trDate;
                String channel = channelChanged ? transfer.trMemo : lineItem.trMemo;
                String memo = transfer.trFrom;
                String zone = transfer.trTo;
                double amount = amountChanged ? lineItem.trAmountTo : lineItem.trAmount;
                double fee = feeChanged ? lineItem.trFeeTo : lineItem.trFee;
                double low = lowChanged ? lineItem.trForeignTo : lineItem.trForeign;
                double high = highChanged ? lineItem.trLocalRateTo : lineItem.trLocalRate;
                double mid = midChanged ? lineItem.trForeignRateTo : lineItem.trForeignRate;
                String reference = lineItem.trId;
                TransferDaoImpl transferDaoImpl = (TransferDaoImpl) dao;
                // Parameters are bound in a fixed order from 1 to 10. The item's trId goes last,
                // as reference.
                transferDaoImpl.database.b();
                y1.u.a.f.f statement = transferDaoImpl.__preparedStmtOfUpdateDetails.a();
                statement.g.bindLong(1, count);
                // Each nullable string is bound with bindNull when null and with bindString
                // otherwise.
                if (channel == null) {
                    statement.g.bindNull(2);
                } else {
                    statement.g.bindString(2, channel);
                }
                if (memo == null) {
                    statement.g.bindNull(3);
                } else {
                    statement.g.bindString(3, memo);
                }
                if (zone == null) {
                    statement.g.bindNull(4);
                } else {
                    statement.g.bindString(4, zone);
                }
                statement.g.bindDouble(5, amount);
                statement.g.bindDouble(6, fee);
                statement.g.bindDouble(7, low);
                statement.g.bindDouble(8, high);
                statement.g.bindDouble(9, mid);
                if (reference == null) {
                    statement.g.bindNull(10);
                } else {
                    statement.g.bindString(10, reference);
                }
                // The statement runs after database.c(). l() is called only when d() returns
                // normally, and g() runs in the finally block either way.
                transferDaoImpl.database.c();
                try {
                    statement.d();
                    transferDaoImpl.database.l();
                } finally {
                    transferDaoImpl.database.g();
                    y1.s.t sharedStatement = transferDaoImpl.__preparedStmtOfUpdateDetails;
                    // Resets a only when the statement used is the instance held in c.
                    if (statement == sharedStatement.c) {
                        sharedStatement.a.set(false);
                    }
                }
            }
            // New items are inserted rather than updated. When the header changed, an item can be
            // both updated above and added here.
            if (lineItem.changeState == 1) {
                Receipt receipt = new Receipt();
                receipt.reference = lineItem.trId;
                receipt.count = lineItem.trDate;
                // The header supplies name, codes, memo, zone and cycle settings. The item
                // supplies its id, count, amounts, status, level and rates.
                receipt.name = transfer.trType;
                receipt.code = transfer.trCode1;
                receipt.kind = transfer.trCode2;
                receipt.channel = transfer.trMemo;
                receipt.memo = transfer.trFrom;
                receipt.zone = transfer.trTo;
                receipt.amount = lineItem.trAmount;
                receipt.fee = lineItem.trFee;
                receipt.status = lineItem.cyBid;
                receipt.country = transfer.cyType;
                receipt.retries = transfer.cyDay;
                receipt.version = transfer.cyNumber;
                receipt.level = lineItem.cySeq;
                receipt.priority = transfer.cyStart;
                receipt.low = lineItem.trForeign;
                receipt.high = lineItem.trLocalRate;
                receipt.mid = lineItem.trForeignRate;
                arrayList.add(receipt);
            }
            // Reset so that a channel change is judged separately for each item.
            channelFlag = false;
        }
        ArrayList<Receipt> arrayList2 = arrayList;
        // The insert, the cycle update and the callback run only when at least one new receipt was
        // collected. Edits alone stop after the per-item updates.
        if (!arrayList2.isEmpty()) {
            ((TransferDaoImpl) TransferEditorActivity.getTransferDao(this.activity)).insertAll(arrayList);
            DaoMutations dao2 = TransferEditorActivity.getTransferDao(this.activity);
            String country = transfer.cyType;
            Integer retries = Integer.valueOf(transfer.cyDay);
            int version = transfer.cyNumber;
            // The cycle update binds cyType, cyDay, cyNumber and cyStart in that order, keyed by
            // cyBid at position 5.
            Integer priority = Integer.valueOf(transfer.cyStart);
            String cycleKey = transfer.cyBid;
            TransferDaoImpl transferDaoImpl2 = (TransferDaoImpl) dao2;
            transferDaoImpl2.database.b();
            y1.u.a.f.f cycleStatement = transferDaoImpl2.__preparedStmtOfUpdateCycle.a();
            if (country == null) {
                cycleStatement.g.bindNull(1);
            } else {
                cycleStatement.g.bindString(1, country);
            }
            cycleStatement.g.bindLong(2, retries.intValue());
            cycleStatement.g.bindLong(3, version);
            cycleStatement.g.bindLong(4, priority.intValue());
            if (cycleKey == null) {
                cycleStatement.g.bindNull(5);
            } else {
                cycleStatement.g.bindString(5, cycleKey);
            }
            // Same run pattern as the detail update: c(), then d() and l(), with g() and the
            // shared-statement reset in finally.
            transferDaoImpl2.database.c();
            try {
                cycleStatement.d();
                transferDaoImpl2.database.l();
            } finally {
                transferDaoImpl2.database.g();
                y1.s.t sharedStatement2 = transferDaoImpl2.__preparedStmtOfUpdateCycle;
                if (cycleStatement == sharedStatement2.c) {
                    sharedStatement2.a.set(false);
                }
            }
            // receipt2 is the receipt that a2.l.g.e picks from the non-empty list.
            Receipt receipt2 = (Receipt) a2.l.g.e(arrayList2);
            TransferEditorActivity transferEditorActivity = this.activity;
            String kind = receipt2.kind;
            // A null kind is stored in kindFilter as "%".
            if (kind == null) {
                kind = "%";
            }
            transferEditorActivity.kindFilter = kind;
            // Passes memo and zone joined by a comma, so trFrom "A" and trTo "B" give "A,B".
            TransferEditorActivity.onTransferUpdated(this.activity, receipt2.count, receipt2.memo + "," + receipt2.zone, receipt2.status);
        }
        return a2.k.a;
    }
}
