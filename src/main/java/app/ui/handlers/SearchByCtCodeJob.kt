/*
 * Replaces the editor's chips with item names stored under the current category code, one tappable
 * chip per name.
 */
package app.ui.handlers

import androidx.room.CoroutinesRoom
import app.db.query.NameListQuery
import com.google.android.material.chip.Chip
import io.jalnevik.moneyio.ui.KeepEditorActivity
import kotlinx.coroutines.withContext

internal suspend fun KeepEditorActivity.setupTextSearchByCtCode() {
	this.binding.ctChipGroup.removeAllViews()

	val name = withContext(w1.a.v0.b_3) {
		val dto = ledgerDao
		// uiKeepEditorVo must be set before this runs; the !! throws otherwise.
		val ctCode = uiKeepEditorVo!!.code.toString()
		val dao = dto

		// Up to ten item names recorded under this category code
		val query = y1.s.r.f(
			"  SELECT II_NAME     FROM TB_INVOICE_ITEM    WHERE CT_CODE2 = ?      AND II_TYPE IN ('N', 'C', 'Q') GROUP BY II_NAME ORDER BY CASE II_TYPE WHEN 'N' THEN 1 ELSE 2 END,          COUNT(1) DESC, LENGTH(II_NAME) LIMIT 10",
			1
		)
		query.o(1, ctCode)

		CoroutinesRoom.execute(dao.database, false, NameListQuery(dao, query))
	}

	// Chips keep the query order: names with a type 'N' row first, then the most frequent, then
	// the shortest.
	name.map {
		val chip = Chip(this)

		chip.text = it
		chip.setOnClickListener(CtCodeChipListener(it, this))

		this.binding.ctChipGroup.addView(chip)
	}
}
