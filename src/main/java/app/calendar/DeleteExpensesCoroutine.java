/*
 * Coroutine body that clears a loan account's records by account number, using the DAOs held by
 * the bottom sheet. c builds a fresh instance bound to the given continuation, and u creates one
 * through c and runs its e with the unit value. e performs the two deletes in order and returns
 * that unit value.
 */
package app.calendar;

import app.db.dao.ExpenseDaoImpl;

@a2.m.j.a.e(c = "io.jalnevik.moneyio.dialog.AccountLoanBottomSheet$doDeleteExpenses$2", f = "AccountLoanBottomSheet.kt", l = {}, m = "invokeSuspend")
public final class DeleteExpensesCoroutine extends a2.m.j.a.h implements a2.p.b.p {
    public final AccountLoanFragment sheet;

    public DeleteExpensesCoroutine(AccountLoanFragment accountLoanFragment, a2.m.d continuation) {
        super(2, continuation);
        this.sheet = accountLoanFragment;
    }

    @Override
    public final a2.m.d<a2.k> c(Object obj, a2.m.d<?> continuation) {
        a2.p.c.j.e(continuation, "completion");
        return (a2.m.d<a2.k>) (a2.m.d) new DeleteExpensesCoroutine(this.sheet, continuation);
    }

    @Override // a2.p.b.p
    public final Object u(Object obj, Object obj2) {
        return ((DeleteExpensesCoroutine) c(obj, (a2.m.d) obj2)).e(a2.k.a);
    }

    @Override
    public final Object e(Object obj) {
        z1.d.b.b.c0.d.B0(obj);
        // The instalments' note items go first (found through their expenses), then the expenses. An exception
        // from the first skips the second.
        String accountNo = this.sheet.uiAccountVo.accountNo;
        this.sheet.tbInvoiceItemDao.deleteByAccount(accountNo);
        ((ExpenseDaoImpl) this.sheet.tbExpensesDao).deleteByFrom(accountNo);
        return a2.k.a;
    }
}
