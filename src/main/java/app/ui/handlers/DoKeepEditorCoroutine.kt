/*
 * Builds a default entry row from the ledger database and opens the editor with it. On the IO
 * dispatcher it picks an account code from the activity's records, binds that code and the user id
 * into one SQL query run through Room, and keeps the first row. It then launches the editor with
 * either the create marker and that row, or an existing id.
 */
package app.ui.handlers

import android.content.Intent
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.db.query.LedgerEntryQuery
import app.db.query.LedgerQueryDao as LedgerQueryDaoImpl
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.ui.KeepAccountHmActivity
import io.jalnevik.moneyio.ui.KeepEditorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DoKeepEditorCoroutine {

    suspend fun execute(activity: KeepAccountHmActivity, ipKeId: String?, ipAuthor: String?) {
        //讀取交易記錄
        val keepEditor = withContext(Dispatchers.IO) {
            val suDao = KeepAccountHmActivity.suAdapter(activity)
            val records = suDao.data

            // Takes the first comma-separated token of the first record's account authors, e.g.
            // "a1,b2" gives "a1"; it is null if there are no records or any link in the chain is
            // null.
            val keCode = records.firstOrNull()?.account?.authors?.split(",")?.firstOrNull()

            val keAuthor = App.userId

            //預設SQL指令
            val sb = StringBuilder()
            sb.append("WITH ")
            sb.append("    TT_ACCOUNT ")
            sb.append("    AS ")
            sb.append("        (SELECT AC_NO ")
            sb.append("           FROM TB_ACCOUNT ")
            // Candidates are the account matching keCode plus the accounts whose author starts
            // with the user id; UNION ALL keeps duplicates, so one account can appear twice.
            sb.append("          WHERE AC_NO LIKE ? ")
            sb.append("        UNION ALL ")
            sb.append("        SELECT AC_NO ")
            sb.append("           FROM TB_ACCOUNT ")
            sb.append("          WHERE AC_AUTHOR LIKE ? || '%') ")
            sb.append("  SELECT NULL KE_ID, ")          //交易編號
            sb.append("         STRFTIME('%Y%m%d', 'now', 'localtime') KE_DATE, ") //預設交易日期
            sb.append("         235959 KE_TIME, ")     //預設交易時間
            sb.append("         A.AC_NO AC_NO, ")      //帳本
            sb.append("         B.AC_ALIAS, ")
            sb.append("         'KEX' KE_TYPE, ")      //交易種類
            sb.append("         B.AC_FOREIGN AC_CURRENCY, ") //交易幣別
            sb.append("         0.0 KE_AMOUNT, ")      //交易金額
            sb.append("         0.0 KE_LOCAL_RATE, ")  //匯率
            sb.append("         NULL KE_NODE, ")
            sb.append("         NULL KE_NODE_VALUE, ")
            sb.append("         NULL KE_CODE, ")
            sb.append("         NULL KE_VALUE, ")
            sb.append("         NULL KE_MEMO, ")       //交易描述
            sb.append("         NULL KE_ICON, ")
            sb.append("         NULL KE_COLOR, ")      //自訂顏色
            sb.append("         NULL CY_BID, ")
            sb.append("         'CO' CY_TYPE, ")       //排程週期
            sb.append("         0 CY_DAY, ")           //排程日期
            sb.append("         1 CY_NUMBER, ")
            sb.append("         1 CY_SEQ, ")           //起始排號
            sb.append("         STRFTIME('%Y%m%d', 'now', 'localtime') CY_START, ") //起始日期
            sb.append("         ? KE_AUTHOR, ")
            sb.append("         0 KE_INVOICE, ")
            sb.append("         NULL KE_NOTE ")
            sb.append("    FROM TT_ACCOUNT A, ")
            sb.append("         TB_ACCOUNT B ")
            sb.append("   WHERE A.AC_NO = B.AC_NO ")
            // Rows for keCode sort first (1) and the rest after them (9); with keCode null the
            // CASE never matches, so every row ranks 9.
            sb.append("ORDER BY CASE A.AC_NO ")
            sb.append("WHEN ? THEN 1 ")
            sb.append("ELSE 9 ")
            sb.append("END")

            val ledgerDao = activity.ledgerDao
            // The 4 matches the four ? placeholders, which are bound in order: code, author,
            // author, code.
            val query = y1.s.r.f(sb.toString(), 4)
            if (keCode == null) query.n(1) else query.o(1, keCode)
            if (keAuthor == null) query.n(2) else query.o(2, keAuthor)
            if (keAuthor == null) query.n(3) else query.o(3, keAuthor)
            if (keCode == null) query.n(4) else query.o(4, keCode)
            // The false argument runs the query outside a transaction on the ledger DAO's
            // database.
            val entries = CoroutinesRoom.execute(ledgerDao.database, false, LedgerEntryQuery(ledgerDao, query))

            entries.first()
        }

        //開啟編輯畫面
        activity.keepEditorLauncher.launch(Intent(activity.applicationContext, KeepEditorActivity::class.java).apply {
            if (ipKeId.isNullOrEmpty()) {
                // Create mode: the caller's ipAuthor, which may be null, replaces the author on
                // the fetched row before the row is sent.
                keepEditor.author = ipAuthor

                putExtra("ipKeId", "create_keep") //ipKeId
                putExtra("ipKeepEditorVo", keepEditor) //ipKeepEditorVo
            } else {
                // When an id is given, only that id is sent and the fetched row is not attached.
                putExtra("ipKeId", ipKeId) //ipKeId
            }
        })
    }
}
