/*
 * Computes the owning fragment's loan schedule for display, choosing the calculator by loanType in
 * the same way as the expense insert. Each instalment becomes a Coordinates row carrying its
 * 1-based sequence, due date, principal, interest and payable amount. Each row also carries a
 * running total of payable amounts and, for instalments on or after loanKeep, the payable amount
 * as keep. The finished list goes to llAdapter in a single call after the loop.
 */
package app.calendar;

import app.account.model.Coordinates;
import app.format.Formatting;
import app.format.LoanCalculator;
import io.jalnevik.moneyio.data.database.value.LoanHeadVo;
import io.jalnevik.moneyio.data.database.value.LoanItemVo;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

@DebugMetadata(c = "io.jalnevik.moneyio.dialog.AccountLoanListBottomSheet$attachAsyncDataToView$1", f = "AccountLoanListBottomSheet.kt", l = {}, m = "invokeSuspend")
public final class AccountLoanListLoad extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountLoanListFragment this$0;

    @Override
    public final Object invokeSuspend(Object result) {
        z1.d.b.b.c0.d.B0(result);
        z1.b.a.c.a.d adapter = this.this$0.llAdapter;
        // llAdapter is a late-initialized property, checked before any calculation so that an
        // unset adapter throws before work is done.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("llAdapter");
            throw null;
        }
        ArrayList entries = new ArrayList<>();
        AccountLoanListFragment fragment = this.this$0;
        // Integer division: a loanTerm of 30 gives 2 years.
        int loanYears = fragment.loanTerm / 12;
        String loanType = fragment.loanType;
        LoanHeadVo loanResult;
        if (loanType != null) {
            // 2545 and 79208 are the hash codes of "PA" and "PIA", with equals confirming the
            // match. "PIA" uses equal payments, "PA" equal principal, and null or anything else is
            // interest-free.
            int hashCode = loanType.hashCode();
            if (hashCode != 2545) {
                if (hashCode == 79208 && loanType.equals("PIA")) {
                    LoanCalculator.Companion calculator = LoanCalculator.Companion;
                    AccountLoanListFragment current = this.this$0;
                    loanResult = calculator.equalPayment(current.loanAmount, loanYears, current.loanRate, "C");
                } else {
                    loanResult = LoanCalculator.Companion.interestFree(this.this$0.loanAmount, loanYears, "C");
                }
            } else if (loanType.equals("PA")) {
                LoanCalculator.Companion calculator = LoanCalculator.Companion;
                AccountLoanListFragment current = this.this$0;
                loanResult = calculator.equalPrincipal(current.loanAmount, loanYears, current.loanRate, "C");
            } else {
                loanResult = LoanCalculator.Companion.interestFree(this.this$0.loanAmount, loanYears, "C");
            }
        } else {
            loanResult = LoanCalculator.Companion.interestFree(this.this$0.loanAmount, loanYears, "C");
        }
        // Running total carried across the loop.
        double cumulativePayment = 0.0;
        Iterable liItem = loanResult.getLiItem();
        ArrayList destination = new ArrayList<>(z1.d.b.b.c0.d.m(liItem, 10));
        int index = 0;
        for (Object element : liItem) {
            int next = index + 1;
            if (index < 0) {
                z1.d.b.b.c0.d.A0();
                throw null;
            }
            Number number = new Integer(index);
            LoanItemVo item = (LoanItemVo) element;
            int i = number.intValue();
            // The date is computed from the 0-based i before i is incremented below.
            int date = Formatting.FormatUtils.addMonths(this.this$0.loanStart, i, "yyyyMMdd");
            int flag = date >= this.this$0.loanKeep ? 1 : 0;
            Coordinates ldo = new Coordinates();
            // The sum includes the current instalment, so payments of 100, 100 and 100 give
            // payableCum values of 100, 200 and 300.
            cumulativePayment += item.getLiPayableAmount();
            // After this, i is 1-based and is used only for seq.
            i++;
            ldo.seq = i;
            ldo.dateKey = date;
            ldo.principal = item.getLiPrincipalAmount();
            ldo.interest = item.getLiInterestAmount();
            ldo.payable = item.getLiPayableAmount();
            ldo.payableCum = cumulativePayment;
            // flag is 1 for dates on or after loanKeep, so earlier rows show a keep of 0.
            ldo.keep = item.getLiPayableAmount() * flag;
            destination.add(Boolean.valueOf(entries.add(ldo)));
            index = next;
        }
        adapter.t(entries);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        Continuation continuation = (Continuation) completion;
        Intrinsics.checkNotNullParameter(continuation, "completion");
        return new AccountLoanListLoad(this$0, continuation).invokeSuspend(Unit.INSTANCE);
    }

    public AccountLoanListLoad(AccountLoanListFragment fragment, Continuation continuation) {
        super(2, continuation);
        this$0 = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new AccountLoanListLoad(this$0, completion);
    }
}
