/*
 * Builds the owning fragment's loan repayment schedule and stores it as database rows, running as
 * a coroutine body. It picks a calculator by loanType, then for each instalment creates one Ticket
 * head, a set of Meter line items and one Settlement. All three are keyed through the billIds and
 * entIds arrays, which are built up front from the user id and loanTerm. Instalments due on or
 * after loanKeep carry the calculated principal, interest and payable amounts. Earlier ones get
 * zero amounts and an unlink label. The three lists are then inserted through the fragment's three
 * DAOs.
 */
package app.calendar;

import androidx.fragment.app.Fragment;

import app.account.model.Document;
import app.db.dao.ExpenseDaoImpl;
import app.db.dao.InvoiceHeadDao;
import app.db.dao.InvoiceItemDao;
import app.db.model.Meter;
import app.db.model.Settlement;
import app.db.model.Ticket;
import app.format.Formatting;
import app.format.LoanCalculator;
import io.jalnevik.moneyio.base.App;
import io.jalnevik.moneyio.data.database.value.LoanHeadVo;
import io.jalnevik.moneyio.data.database.value.LoanItemVo;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;

@DebugMetadata(c = "io.jalnevik.moneyio.dialog.AccountLoanBottomSheet$doInsertExpenses$2", f = "AccountLoanBottomSheet.kt", l = {}, m = "invokeSuspend")
public final class AccountLoanInsertExpenses extends SuspendLambda implements Function2<Object, Object, Object> {
    // Owning fragment; supplies the loan document, string resources and all three DAOs.
    public final AccountLoanFragment this$0;

    @Override
    public final Object invokeSuspend(Object result) {
        z1.d.b.b.c0.d.B0(result);
        Document doc = this.this$0.uiAccountVo;
        Formatting.FormatUtils formatter = Formatting.FormatUtils;
        App.Companion companion = App.Companion;
        String n = App.userId;
        // Ids are built from the user id (an empty string when it is null), the prefix n and
        // loanTerm. billIds[i] keys the Ticket and every Meter line of instalment i. It must have
        // at least as many entries as the calculator returns instalments, or the index throws.
        String[] billIds = formatter.buildIds(n == null ? "" : n, "n", doc.loanTerm);
        Formatting.FormatUtils formatter2 = Formatting.FormatUtils;
        App.Companion companion2 = App.Companion;
        String e = App.userId;
        // Same scheme with prefix e. entIds[i] ties instalment i's Meter lines (status) to its
        // Settlement (batchId and status).
        String[] entIds = formatter2.buildIds(e != null ? e : "", "e", doc.loanTerm);
        ArrayList headItems = new ArrayList<>();
        ArrayList lineItems = new ArrayList<>();
        ArrayList settleItems = new ArrayList<>();
        // Integer division drops the remainder, so a loanTerm of 30 gives 2 years for the
        // calculator.
        int loanYears = doc.loanTerm / 12;
        String loanType = doc.loanType;
        LoanHeadVo loanResult;
        if (loanType != null) {
            // This is a switch on the string: 2545 and 79208 are the hash codes of "PA" and "PIA",
            // and equals confirms the match. "PIA" uses equal payments and "PA" uses equal
            // principal. Null, any other type, or a hash collision falls back to the interest-free
            // schedule.
            int hashCode = loanType.hashCode();
            if (hashCode != 2545) {
                if (hashCode == 79208 && loanType.equals("PIA")) {
                    loanResult = LoanCalculator.Companion.equalPayment(doc.loanAmount, loanYears, doc.loanRate, "C");
                } else {
                    loanResult = LoanCalculator.Companion.interestFree(doc.loanAmount, loanYears, "C");
                }
            } else if (loanType.equals("PA")) {
                loanResult = LoanCalculator.Companion.equalPrincipal(doc.loanAmount, loanYears, doc.loanRate, "C");
            } else {
                loanResult = LoanCalculator.Companion.interestFree(doc.loanAmount, loanYears, "C");
            }
        } else {
            loanResult = LoanCalculator.Companion.interestFree(doc.loanAmount, loanYears, "C");
        }
        // Each LoanItemVo is one instalment; its 0-based position i drives the due date, the ids
        // and the "#i+1" numbering.
        Iterable liItem = loanResult.getLiItem();
        Collection destination = new ArrayList<>(z1.d.b.b.c0.d.m(liItem, 10));
        int index = 0;
        for (Object element : liItem) {
            int next = index + 1;
            // Guards against the counter wrapping negative after overflow.
            if (index < 0) {
                z1.d.b.b.c0.d.A0();
                throw null;
            }
            Number number = new Integer(index);
            LoanItemVo item = (LoanItemVo) element;
            int i = number.intValue();
            // Due date is loanStart moved forward i months, as a yyyyMMdd integer. Such integers
            // order the same way as the dates, so the comparison with loanKeep below works
            // numerically.
            int date = Formatting.FormatUtils.addMonths(doc.loanStart, i, "yyyyMMdd");
            int expense;
            // expense is 1 from loanKeep onward and 0 before. It later multiplies amounts, so
            // earlier instalments are stored with zero values.
            if (date >= doc.loanKeep) {
                expense = 1;
            } else {
                expense = 0;
            }
            // A Ticket head is created for every instalment, whatever its expense flag.
            Ticket bill = new Ticket();
            bill.id = billIds[i];
            bill.date = date;
            bill.retailName = this.this$0.getString(io.jalnevik.moneyio.R.string.s_note);
            bill.split = "NB";
            // Creation time in epoch milliseconds from the default-locale calendar.
            bill.created = java.util.Calendar.getInstance(java.util.Locale.getDefault()).getTimeInMillis();
            bill.localRate = 1.0;
            headItems.add(bill);
            if (expense == 1) {
                // Kept instalments get four lines numbered 1, 2, 3 and 999: a title, principal,
                // interest and a fixAmountDiff line. Only 2 and 3 carry amounts.
                Iterable parts = z1.d.b.b.c0.d.T(new Integer[]{new Integer(1), new Integer(2), new Integer(3),
                        new Integer(999)});
                Collection partItems = new ArrayList<>(z1.d.b.b.c0.d.m(parts, 10));
                for (Number part : (Iterable<Number>) parts) {
                    int p = part.intValue();
                    Meter billItem = new Meter();
                    billItem.reference = billIds[i];
                    billItem.count = p;
                    String title;
                    if (p != 1) {
                        if (p != 2) {
                            if (p != 3) {
                                title = "fixAmountDiff";
                            } else {
                                title = this.this$0.getString(io.jalnevik.moneyio.R.string.s_loan_interest_amount);
                            }
                        } else {
                            title = this.this$0.getString(io.jalnevik.moneyio.R.string.s_loan_principal_amount);
                        }
                    } else {
                        // Title line; for example alias "Car" at i = 0 with a loanTerm of 24 reads
                        // "Car #1/24".
                        title = doc.alias + " #" + (i + 1) + "/" + doc.loanTerm;
                    }
                    billItem.name = title;
                    billItem.mid = expense * (p != 2 ? p != 3 ? 0.0 : item.getLiInterestAmount()
                            : item.getLiPrincipalAmount());
                    billItem.status = entIds[i];
                    billItem.owner = "sys10009";
                    billItem.label = "sys20208";
                    // Only the 999 line is marked F; every other line is N.
                    billItem.zone = p != 999 ? "N" : "F";
                    billItem.limit = 1.0;
                    partItems.add(lineItems.add(billItem));
                }
            } else {
                // Instalments before loanKeep get only two lines: a title (1) suffixed with the
                // unlink string, and 999. Both have a zero amount.
                Iterable parts = z1.d.b.b.c0.d.T(new Integer[]{new Integer(1), new Integer(999)});
                Collection partItems = new ArrayList<>(z1.d.b.b.c0.d.m(parts, 10));
                for (Number part : (Iterable<Number>) parts) {
                    int p = part.intValue();
                    Meter billItem = new Meter();
                    billItem.reference = billIds[i];
                    billItem.count = p;
                    String title;
                    if (p != 1) {
                        title = "fixAmountDiff";
                    } else {
                        title = doc.alias + " #" + (i + 1) + "/" + doc.loanTerm + " "
                                + this.this$0.getString(io.jalnevik.moneyio.R.string.s_unlink);
                    }
                    billItem.name = title;
                    billItem.mid = 0.0;
                    billItem.status = entIds[i];
                    billItem.owner = "sys10009";
                    billItem.label = "sys20208";
                    billItem.zone = p != 999 ? "N" : "F";
                    billItem.limit = 1.0;
                    partItems.add(lineItems.add(billItem));
                }
            }
            // One Settlement per instalment, linked to its Meter lines through entIds[i].
            Settlement settlement = new Settlement();
            settlement.batchId = entIds[i];
            // The due date goes into count and, through transHierarchy, into priority as well.
            int transHierarchy = settlement.count = date;
            settlement.cutoffTime = 235959;
            settlement.sender = "sys10009";
            settlement.receiver = "sys20208";
            StringBuilder builder;
            Fragment fragment;
            int resId;
            // Before loanKeep the channel text reads like "Car #1/24 " followed by the unlink
            // string. From loanKeep on, the title, principal label and interest label are joined
            // by the ideographic comma U+3001.
            if (expense != 1) {
                builder = new StringBuilder();
                builder.append(doc.alias);
                builder.append(" #");
                builder.append(i + 1);
                builder.append('/');
                builder.append(doc.loanTerm);
                builder.append(' ');
                fragment = this.this$0;
                resId = io.jalnevik.moneyio.R.string.s_unlink;
            } else {
                builder = new StringBuilder();
                builder.append(doc.alias);
                builder.append(" #");
                builder.append(i + 1);
                builder.append('/');
                builder.append(doc.loanTerm);
                builder.append('\u3001');
                builder.append(this.this$0.getString(io.jalnevik.moneyio.R.string.s_loan_principal_amount));
                builder.append('\u3001');
                fragment = this.this$0;
                resId = io.jalnevik.moneyio.R.string.s_loan_interest_amount;
            }
            settlement.channel = builder.append(fragment.getString(resId)).toString();
            settlement.memo = doc.accountNo;
            // Full payable amount from loanKeep onward, 0 before.
            settlement.total = item.getLiPayableAmount() * expense;
            settlement.status = entIds[i];
            settlement.country = "CO";
            settlement.retries = 0;
            settlement.version = 1;
            settlement.level = 1;
            settlement.priority = transHierarchy;
            settlement.fee = 1.0;
            destination.add(settleItems.add(settlement));
            index = next;
        }
        ((ExpenseDaoImpl) this.this$0.tbExpensesDao).insertAll(settleItems);
        InvoiceHeadDao invoiceHeadDao = this.this$0.tbInvoiceHeadDao;
        // tbInvoiceHeadDao is a late-initialized property; reading it before assignment throws
        // rather than skipping the head insert.
        if (invoiceHeadDao == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tbInvoiceHeadDao");
            throw null;
        }
        invoiceHeadDao.insertAll(headItems);
        this.this$0.tbInvoiceItemDao.insertItems(lineItems);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        Continuation continuation = (Continuation) completion;
        Intrinsics.checkNotNullParameter(continuation, "completion");
        return new AccountLoanInsertExpenses(this$0, continuation).invokeSuspend(Unit.INSTANCE);
    }

    public AccountLoanInsertExpenses(AccountLoanFragment fragment, Continuation continuation) {
        super(2, continuation);
        this$0 = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new AccountLoanInsertExpenses(this$0, completion);
    }
}
