/*
 * Writes the account list and the whole transaction history to one CSV document chosen by URI.
 * invoke shows a progress message, runs writeCsv on the IO dispatcher and then shows a completion
 * message, so the two messages bracket the write. writeCsv builds two header rows from localized
 * strings, runs two SQL queries through the activity's ledger DAO that return each record already
 * formatted as a CSV line, swaps placeholder tokens in those lines for localized labels, and
 * writes both sections, split by a blank line, through the content resolver.
 */
package app.ui.handlers

import android.net.Uri
import androidx.room.CoroutinesRoom
import app.db.query.LedgerQueryDao
import app.db.query.NameListQuery
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.ui.BackupQActivity
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each instance writes to one target URI; the activity supplies localized strings, the DAO and the
 * content resolver.
 */
internal class CsvExportTask(
    private val activity: BackupQActivity,
    private val uri: Uri
) {
    /**
     * The operator form lets callers run the task as task(); it suspends until the file has been
     * written.
     */
    suspend operator fun invoke() {
        BackupQActivity.showProgress(
            activity,
            activity.getString(R.string.s_export)
        )
        // Queries and file I/O run off the caller's dispatcher; the completion message follows
        // only after writeCsv returns and is skipped if it throws.
        withContext(Dispatchers.IO) { writeCsv() }
        BackupQActivity.showMessage(
            activity,
            activity.getString(R.string.s_export_done)
        )
    }

    /**
     * Returns null when the resolver gives no file descriptor, otherwise the list of write
     * results; invoke ignores the value either way.
     */
    private suspend fun writeCsv(): List<Unit>? {
        // The DAO is cast, so a DAO of any other type fails here with ClassCastException before
        // any query runs.
        val dao = BackupQActivity.getDao(activity) as LedgerQueryDao

        // The file starts with a byte order mark
        val accountHeader = "\ufeff\"" + activity.getString(R.string.s_category) + "\"" +
                ",\"" + activity.getString(R.string.s_account) + "\"" +
                ",\"" + activity.getString(R.string.s_currency) + "\"" +
                ",\"" + activity.getString(R.string.s_amount_init) + "\""

        // Each row is built as one CSV line; '^' stands for the quote around every field
        val accountQuery = y1.s.r.f(
            "  SELECT CSV     FROM (SELECT AC_SORT,                  REPLACE(REPLACE('^'                                  || '_' || P.AC_TYPE || '|'                                  || '^,^'                                  || P.AC_ALIAS                                  || '^,^'                                  || P.AC_FOREIGN                                  || '^,^'                                  || P.AC_AMOUNT                                  || '^',                                  '\"',                                  '\"\"'),                          '^',                          '\"') CSV             FROM TB_ACCOUNT P) ORDER BY AC_SORT",
            0
        )
        // Each account comes back as one finished CSV line: the SQL joins '_' plus AC_TYPE plus
        // '|', alias, AC_FOREIGN and amount with '^,^', doubles every embedded quote, then turns
        // each '^' into a quote, so an alias My "Card" of type AB yields a line starting
        // "_AB|","My ""Card""". The mapping below swaps the type token for its localized label; a
        // type with no matching replacement keeps its raw token. Rows follow AC_SORT.
        val accountContent = CoroutinesRoom.execute(
            dao.database, false, NameListQuery(dao, accountQuery)
        ).map { item ->
            item.replace(
                "_AC|",
                activity.getString(R.string.s_account_cash))
                .replace(
                    "_AB|",
                    activity.getString(R.string.s_account_bank))
                .replace(
                    "_ACC|",
                    activity.getString(R.string.s_account_credit_card))
                .replace(
                    "_AIC|",
                    activity.getString(R.string.s_account_e_money))
                .replace(
                    "_AMP|",
                    activity.getString(R.string.s_account_mobile_pay))
                .replace(
                    "_AL|",
                    activity.getString(R.string.s_account_loan))
        }

        // Twelve columns in the exact order the history query emits its fields; changing one side
        // without the other shifts every later field under the wrong header.
        val historyHeader = "\"" + activity.getString(R.string.s_date_effect) + "\"" +
                ",\"" + activity.getString(R.string.s_category) + "\"" +
                ",\"" + activity.getString(R.string.s_category_node) + "\"" +
                ",\"" + activity.getString(R.string.s_category_code) + "\"" +
                ",\"" + activity.getString(R.string.s_note) + "\"" +
                ",\"" + activity.getString(R.string.s_account_from) + "\"" +
                ",\"" + activity.getString(R.string.s_currency) + "\"" +
                ",\"" + activity.getString(R.string.s_amount) + "\"" +
                ",\"" + activity.getString(R.string.s_fee) + "\"" +
                ",\"" + activity.getString(R.string.s_account_to) + "\"" +
                ",\"" + activity.getString(R.string.s_currency) + "\"" +
                ",\"" + activity.getString(R.string.s_amount) + "\""

        // Expenses, income and transfers are unioned into twelve-field lines with the same '^'
        // quoting as the account query. The stored date is cut into its first four, next two and
        // last two characters joined by hyphens. Expenses fill the source columns and leave fee
        // and target empty; income fills only the target columns; transfers put their category in
        // the second field, leave both category columns empty and fill both sides plus fee. A
        // CY_TYPE starting with CR or CI prefixes the memo with a token, '#', CY_SEQ, '/' and
        // CY_NUMBER.
        val historyQuery = y1.s.r.f(
            "  SELECT CSV     FROM (SELECT EX_DATE KE_DATE,                  REPLACE(REPLACE('^'                                  || SUBSTR(T.EX_DATE, 1, 4)                                  || '-'                                  || SUBSTR(T.EX_DATE, 5, 2)                                  || '-'                                  || SUBSTR(T.EX_DATE, -2)                                  || '^,^_E_X_'                                  || '^,^'                                  || N.CT_VALUE                                  || '^,^'                                  || C.CT_VALUE                                  || '^,^'                                  || CASE SUBSTR(T.CY_TYPE, 1, 2)                                         WHEN 'CR' THEN '_C_R_#' || T.CY_SEQ || '/' || T.CY_NUMBER || ' '                                         WHEN 'CI' THEN '_C_I_#' || T.CY_SEQ || '/' || T.CY_NUMBER || ' '                                         ELSE ''                                     END                                  || T.EX_MEMO                                  || '^,^'                                  || P.AC_ALIAS                                  || '^,^'                                  || P.AC_FOREIGN                                  || '^,^'                                  || T.EX_AMOUNT                                  || '^,^'                                  || ''                                  || '^,^'                                  || ''                                  || '^,^'                                  || ''                                  || '^,^'                                  || ''                                  || '^',                                  '\"',                                  '\"\"'),                          '^',                          '\"') CSV             FROM TB_EXPENSES T,                  TB_CATEGORY_TIER N,                  TB_CATEGORY_TIER C,                  TB_ACCOUNT P            WHERE T.EX_CODE1 = N.CT_CODE                  AND T.EX_CODE2 = C.CT_CODE                  AND T.EX_FROM = P.AC_NO           UNION ALL           SELECT IN_DATE,                  REPLACE(REPLACE('^'                                  || SUBSTR(T.IN_DATE, 1, 4)                                  || '-'                                  || SUBSTR(T.IN_DATE, 5, 2)                                  || '-'                                  || SUBSTR(T.IN_DATE, -2)                                  || '^,^_I_N_'                                  || '^,^'                                  || N.CT_VALUE                                  || '^,^'                                  || C.CT_VALUE                                  || '^,^'                                  || CASE SUBSTR(T.CY_TYPE, 1, 2)                                         WHEN 'CR' THEN '_C_R_#' || T.CY_SEQ || '/' || T.CY_NUMBER || ' '                                         WHEN 'CI' THEN '_C_I_#' || T.CY_SEQ || '/' || T.CY_NUMBER || ' '                                         ELSE ''                                     END                                  || T.IN_MEMO                                  || '^,^'                                  || ''                                  || '^,^'                                  || ''                                  || '^,^'                                  || ''                                  || '^,^'                                  || ''                                  || '^,^'                                  || R.AC_ALIAS                                  || '^,^'                                  || R.AC_FOREIGN                                  || '^,^'                                  || T.IN_AMOUNT                                  || '^',                                  '\"',                                  '\"\"'),                          '^',                          '\"') CSV             FROM TB_INCOME T,                  TB_CATEGORY_TIER N,                  TB_CATEGORY_TIER C,                  TB_ACCOUNT R            WHERE T.IN_CODE1 = N.CT_CODE                  AND T.IN_CODE2 = C.CT_CODE                  AND T.IN_TO = R.AC_NO           UNION ALL           SELECT TR_DATE,                  REPLACE(REPLACE('^'                                  || SUBSTR(T.TR_DATE, 1, 4)                                  || '-'                                  || SUBSTR(T.TR_DATE, 5, 2)                                  || '-'                                  || SUBSTR(T.TR_DATE, -2)                                  || '^,^'                                  || C.CT_VALUE                                  || '^,^'                                  || ''                                  || '^,^'                                  || ''                                  || '^,^'                                  || CASE SUBSTR(T.CY_TYPE, 1, 2)                                         WHEN 'CR' THEN '_C_R_#' || T.CY_SEQ || '/' || T.CY_NUMBER || ' '                                         WHEN 'CI' THEN '_C_I_#' || T.CY_SEQ || '/' || T.CY_NUMBER || ' '                                         ELSE ''                                     END                                  || T.TR_MEMO                                  || '^,^'                                  || P.AC_ALIAS                                  || '^,^'                                  || P.AC_FOREIGN                                  || '^,^'                                  || T.TR_AMOUNT                                  || '^,^'                                  || T.TR_FEE                                  || '^,^'                                  || R.AC_ALIAS                                  || '^,^'                                  || R.AC_FOREIGN                                  || '^,^'                                  || T.TR_FOREIGN                                  || '^',                                  '\"',                                  '\"\"'),                          '^',                          '\"') CSV             FROM TB_TRANSFER T,                  TB_CATEGORY_TIER C,                  TB_ACCOUNT P,                  TB_ACCOUNT R            WHERE T.TR_CODE2 = C.CT_CODE                  AND T.TR_FROM = P.AC_NO                  AND T.TR_TO = R.AC_NO) ORDER BY KE_DATE",
            0
        )
        // Kind and cycle tokens from the query become localized labels, so an installment prefix
        // reads as that label followed by #seq/number; inner joins above mean a record whose
        // category or account row is missing never reaches this list.
        val historyContent = CoroutinesRoom.execute(
            dao.database, false, NameListQuery(dao, historyQuery)
        ).map { item ->
            item.replace(
                "_A_C_",
                activity.getString(R.string.s_account))
                .replace(
                    "_I_A_",
                    activity.getString(R.string.s_amount_init))
                .replace(
                    "_E_X_",
                    activity.getString(R.string.s_expenses))
                .replace(
                    "_I_N_",
                    activity.getString(R.string.s_income))
                .replace(
                    "_C_R_",
                    activity.getString(R.string.s_cycle_periodic))
                .replace(
                    "_C_I_",
                    activity.getString(R.string.s_cycle_installment))
        }

        // Mode "w" opens the document for writing; when the resolver returns null nothing is
        // written, and use closes the stream and descriptor even if a write throws.
        return activity.contentResolver
            .openFileDescriptor(uri, "w")?.use { file ->
                FileOutputStream(file.fileDescriptor).use { stream ->
                    stream.write((accountHeader + "\n").toByteArray())
                    // toByteArray encodes with UTF-8, matching the byte order mark at the start of
                    // the account header.
                    accountContent.map { item ->
                            stream.write((item + "\n").toByteArray()) }
                    // This blank line is the only separator between the account section and the
                    // history section.
                    stream.write("\n".toByteArray())
                    stream.write((historyHeader + "\n").toByteArray())
                    // History lines go out in KE_DATE order, so entries from the three tables
                    // sharing a date keep whatever order the union returns.
                    historyContent.map { item ->
                            stream.write((item + "\n").toByteArray()) }
                }
            }
    }
}
