/*
 * Builds a prefilled transfer record for the transfer editor from one of two queries, chosen by
 * action. "create_transfer" copies the transfer with the given id. Any other action is treated as
 * a transfer type: it looks up the account's transfer of that type with the greatest TR_ID, and
 * otherwise falls back to a row from the matching category tier. Both queries stamp today's local
 * date, zero the fee and foreign fields, and take the author from App.userId. Only the first
 * returned row is used.
 */
package app.ui.handlers

import androidx.room.CoroutinesRoom
import app.account.model.InvoiceRecord
import app.db.query.DatabaseRef
import app.db.query.TransactionQuery
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.ui.TransferEditorActivity

internal suspend fun TransferEditorActivity.transferVo(action: String?, id: String?, amt: Double): InvoiceRecord {
	// The copy keeps the type, codes, memo, both accounts and the local rate, but zeroes the
	// amounts and restarts the cycle at number 1, sequence 1, from today.
	return if (action == "create_transfer") {
		val dao = this.transferDto as DatabaseRef
		val author = App.userId

		// Copies an existing transfer as the template for a new one
		val query = y1.s.r.f(
			"SELECT NULL TR_ID,        STRFTIME('%Y%m%d', 'now', 'localtime') TR_DATE,        T.TR_TYPE TR_TYPE,        T.TR_CODE1 TR_CODE1,        T.TR_CODE2 TR_CODE2,        T.TR_MEMO TR_MEMO,        T.TR_FROM TR_FROM,        A.AC_ALIAS TR_FROM_ALIAS,        T.TR_TO TR_TO,        B.AC_ALIAS TR_TO_ALIAS,        A.AC_FOREIGN TR_AMOUNT_CURRENCY,        0.0 TR_AMOUNT,        0.0 TR_FEE,        B.AC_FOREIGN TR_FOREIGN_CURRENCY,        0.0 TR_FOREIGN,        T.TR_LOCAL_RATE TR_LOCAL_RATE,        0.0 TR_FOREIGN_RATE,        NULL CY_BID,        'CO' CY_TYPE,       0 CY_DAY,        1 CY_NUMBER,       1 CY_SEQ,        STRFTIME('%Y%m%d', 'now', 'localtime') CY_START,        ? TR_AUTHOR   FROM TB_TRANSFER T,        TB_ACCOUNT A,        TB_ACCOUNT B  WHERE T.TR_ID = ?    AND T.TR_FROM = A.AC_NO    AND T.TR_TO = B.AC_NO",
			2
		)
		// Argument positions follow the ? markers: the author, then the transfer id; the inner
		// joins to TB_ACCOUNT drop the row unless both of its accounts exist.
		if (author == null) query.n(1) else query.o(1, author)
		if (id == null) query.n(2) else query.o(2, id)

		CoroutinesRoom.execute(dao.database, false, TransactionQuery(dao, query)).first()
	} else {
		val dao = this.transferDto as DatabaseRef
		val accountId = this.accountId
		val author = App.userId

		// Prefills from the latest transfer of this type on the account, else from the category tier
		val query = y1.s.r.f(
			"WITH TT_TRANSFER     AS         (SELECT MAX(TR_ID) TR_ID            FROM TB_TRANSFER           WHERE TR_TYPE = ?             AND (TR_FROM LIKE ? OR TR_TO LIKE ?)),     TT_CATEGORY_TIER     AS         (SELECT CASE CT_CODE                 WHEN 'sys20202' THEN 'ATE'                 WHEN 'sys20203' THEN 'ATI'                 WHEN 'sys20204' THEN 'ATS'                 WHEN 'sys20205' THEN 'ATB'                 ELSE 'ATT' END CT_TYPE,                 CT_NODE,                 CT_CODE            FROM TB_CATEGORY_TIER           WHERE CT_CODE IN ('sys20201', 'sys20202', 'sys20203', 'sys20204', 'sys20205')) SELECT NULL TR_ID,        STRFTIME('%Y%m%d', 'now', 'localtime') TR_DATE,        T.TR_TYPE TR_TYPE,        T.TR_CODE1 TR_CODE1,        T.TR_CODE2 TR_CODE2,        NULL TR_MEMO,        T.TR_FROM TR_FROM,        A.AC_ALIAS TR_FROM_ALIAS,        T.TR_TO TR_TO,        B.AC_ALIAS TR_TO_ALIAS,        A.AC_FOREIGN TR_AMOUNT_CURRENCY,        ? TR_AMOUNT,        0.0 TR_FEE,        B.AC_FOREIGN TR_FOREIGN_CURRENCY,        0.0 TR_FOREIGN,        0.0 TR_LOCAL_RATE,        0.0 TR_FOREIGN_RATE,        NULL CY_BID,        'CO' CY_TYPE,        0 CY_DAY,        0 CY_NUMBER,        0 CY_SEQ,        0 CY_START,        ? TR_AUTHOR   FROM TB_TRANSFER T,        TB_ACCOUNT A,        TB_ACCOUNT B  WHERE T.TR_FROM = A.AC_NO    AND T.TR_TO = B.AC_NO    AND T.TR_ID IN (SELECT TR_ID FROM TT_TRANSFER) UNION ALL SELECT NULL TR_ID,        STRFTIME('%Y%m%d', 'now', 'localtime') TR_DATE,        CT_TYPE TR_TYPE,        CT_NODE TR_CODE1,        CT_CODE TR_CODE2,        NULL TR_MEMO,        NULL TR_FROM,        NULL TR_FROM_ALIAS,        NULL TR_TO,        NULL TR_TO_ALIAS,        NULL TR_AMOUNT_CURRENCY,        ? TR_AMOUNT,        0.0 TR_FEE,        NULL TR_FOREIGN_CURRENCY,        0.0 TR_FOREIGN,        0.0 TR_LOCAL_RATE,        0.0 TR_FOREIGN_RATE,        NULL CY_BID,        'CO' CY_TYPE,        0 CY_DAY,        0 CY_NUMBER,        0 CY_SEQ,        0 CY_START,        ? TR_AUTHOR   FROM TT_CATEGORY_TIER  WHERE CT_TYPE = ?",
			8
		)
		// Positions match the eight ? markers: action filters TR_TYPE and later CT_TYPE, the
		// account id fills both LIKE tests, amt sets TR_AMOUNT in each half, and the author sets
		// TR_AUTHOR in each half.
		if (action == null) query.n(1) else query.o(1, action)
		if (accountId == null) query.n(2) else query.o(2, accountId)
		if (accountId == null) query.n(3) else query.o(3, accountId)
		query.k(4, amt)
		if (author == null) query.n(5) else query.o(5, author)
		query.k(6, amt)
		if (author == null) query.n(7) else query.o(7, author)
		if (action == null) query.n(8) else query.o(8, action)

		// Example: for action "ATI" with no earlier ATI transfer on the account, MAX(TR_ID) is
		// NULL and the first half returns nothing, so the tier row for 'sys20203' comes back with
		// no accounts. An action outside the five CASE types, and with no transfer of that type,
		// returns no rows.
		CoroutinesRoom.execute(dao.database, false, TransactionQuery(dao, query)).first()
	}
}
