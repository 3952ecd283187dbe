package app.calendar;

import app.db.dao.DictionaryDao2;
import app.db.dao.ExpenseDaoImpl;
import app.db.dao.IncomeQueryDao;
import app.db.dao.InvoiceItemDao;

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
        // Each continuation gets its own instance bound to the same sheet; obj is ignored.
        return (a2.m.d<a2.k>) (a2.m.d) new DeleteExpensesCoroutine(this.sheet, continuation);
    }

    @Override // a2.p.b.p
    public final Object u(Object obj, Object obj2) {
        return ((DeleteExpensesCoroutine) c(obj, (a2.m.d) obj2)).e(a2.k.a);
    }

    @Override
    public final Object e(Object obj) {
        z1.d.b.b.c0.d.B0(obj);
        // The two deletes run one after the other, each in its own try/finally. An exception from
        // the first skips the second, and a finished first delete is not undone if the second
        // fails.
        IncomeQueryDao queryDao = AccountLoanFragment.getTbInvoiceItemDao(this.sheet);
        String accountId = AccountLoanFragment.getUiAccountVo(this.sheet).accountId;
        InvoiceItemDao invoiceItemDao = (InvoiceItemDao) queryDao;
        invoiceItemDao.db.b();
        y1.u.a.f.f statement = invoiceItemDao.deleteByAccountStatement.a();
        // A null account id is bound as a null parameter; the delete still runs.
        if (accountId == null) {
            statement.g.bindNull(1);
        } else {
            statement.g.bindString(1, accountId);
        }
        invoiceItemDao.db.c();
        try {
            statement.d();
            invoiceItemDao.db.l();
        } finally {
            invoiceItemDao.db.g();
            // The shared statement is released only when the one just used is the one it holds.
            y1.s.t sharedStatement = invoiceItemDao.deleteByAccountStatement;
            if (statement == sharedStatement.c) {
                sharedStatement.a.set(false);
            }
        }
        DictionaryDao2 dictDao = AccountLoanFragment.getTbExpensesDao(this.sheet);
        String accountId2 = AccountLoanFragment.getUiAccountVo(this.sheet).accountId;
        ExpenseDaoImpl expenseDaoImpl = (ExpenseDaoImpl) dictDao;
        expenseDaoImpl.db.b();
        y1.u.a.f.f statement2 = expenseDaoImpl.deleteByAccountStatement.a();
        if (accountId2 == null) {
            statement2.g.bindNull(1);
        } else {
            statement2.g.bindString(1, accountId2);
        }
        expenseDaoImpl.db.c();
        try {
            statement2.d();
            expenseDaoImpl.db.l();
        } finally {
            expenseDaoImpl.db.g();
            y1.s.t sharedStatement2 = expenseDaoImpl.deleteByAccountStatement;
            if (statement2 == sharedStatement2.c) {
                sharedStatement2.a.set(false);
            }
        }
        return a2.k.a;
    }
}
