/*
 * Builds a coroutine block that, on the IO dispatcher, binds each NamedCount's count and name into
 * the DAO's shared __updateSortStatement and runs it, one item at a time. It then calls
 * refreshAccounts(null) back on the caller's dispatcher.
 */
package app.ui.handlers

import app.account.model.NamedCount
import app.db.dao.AccountDao_Impl
import io.jalnevik.moneyio.ui.AccountActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Source: AccountActivity
object RenewAcSortCoroutine {
    @JvmStatic
    fun renewAcSort(activity: AccountActivity, items: List<NamedCount>): suspend CoroutineScope.() -> Unit = {
        withContext(Dispatchers.IO) {
            items.forEach {
                val dao = activity.tbAccountDao
                val name = it.name
                val count = it.count
                // Generated update statement of the DAO, run inline on its shared statement
                val impl = dao as AccountDao_Impl
                impl.database.b()
                val statement = impl.__updateSortStatement.a()
                // Parameter 1 takes the count and parameter 2 the name.
                statement.g.bindLong(1, count.toLong())
                // bindString rejects null, so a missing name is bound as SQL NULL instead.
                if (name == null) {
                    statement.g.bindNull(2)
                } else {
                    statement.g.bindString(2, name)
                }
                impl.database.c()
                // l is reached only when d returns normally, while g runs in finally whether or
                // not d throws.
                try {
                    statement.d()
                    impl.database.l()
                } finally {
                    impl.database.g()
                    val shared = impl.__updateSortStatement
                    // Flag a is cleared only when the statement obtained is the shared instance c.
                    if (statement === shared.c) {
                        shared.a.set(false)
                    }
                }
            }
        }
        activity.refreshAccounts(null)
    }
}
