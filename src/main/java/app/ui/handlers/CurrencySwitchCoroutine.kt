/*
 * Runs a currency's toggle update on the IO dispatcher through the DAO's prepared statement, then
 * refreshes the activity's list.
 */
package app.ui.handlers

import app.db.dao.CurrencyDaoImpl
import app.account.model.TransferRecord
import io.jalnevik.moneyio.ui.CurrencyActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CurrencySwitchCoroutine(private val activity: CurrencyActivity, private val item: TransferRecord) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            // Runs the DAO's prepared update statement for this currency code
            val dao = activity.tbCurrencyDao as CurrencyDaoImpl
            val code = item.code
            dao.database.b()
            val statement = dao.toggleState.a()
            // A null code is bound as SQL NULL, since bindString does not accept null.
            if (code == null) {
                statement.g.bindNull(1)
            } else {
                statement.g.bindString(1, code)
            }
            dao.database.c()
            // The finally block makes the last two calls run even when executing the statement
            // throws; the call after d() runs only on success.
            try {
                statement.d()
                dao.database.l()
            } finally {
                dao.database.g()
                dao.toggleState.c(statement)
            }
        }
        // Runs after withContext returns, back on the caller's dispatcher.
        activity.refreshList()
    }
}
