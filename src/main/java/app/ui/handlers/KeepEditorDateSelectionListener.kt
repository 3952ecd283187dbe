/*
 * Handles the confirm press of the keep editor's date picker. It turns the selected epoch millis
 * into a yyyyMMdd integer and applies it as the keep date together with the current ledger
 * selection. It may then open the cy editor.
 */
package app.ui.handlers

import android.view.View
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import io.jalnevik.moneyio.ui.KeepEditorActivity
import app.format.Formatting.FormatUtils
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

// ═══════════════════════════════════════════════════════
// KeepEditorActivity 用: 日期选取确认后的回调
// ═══════════════════════════════════════════════════════

internal class KeepEditorDateSelectionListener<S>(private val activity: KeepEditorActivity) : MaterialPickerOnPositiveButtonClickListener<Any> {
    override fun onPositiveButtonClick(selection: Any?) {
        val c = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.getDefault())
        // Expects epoch millis as a Long (the picked day's UTC midnight); a null or non-Long selection throws.
        c.timeInMillis = (selection as Long)

        // The eight-digit yyyyMMdd string is parsed to an Int, so the date is stored as one
        // number.
        val newKeDate = FormatUtils.formatCalendar(c, "yyyyMMdd").toInt()
        // The meet date follows the new keep date only when the keep has no refId or its kind is
        // "CO"; otherwise the existing meetDate stays.
        val newMeetDate = if (activity.editingKeep.refId.isNullOrEmpty() || activity.editingKeep.kind == "CO") newKeDate else activity.editingKeep.meetDate
        activity.applyKeDate(
            keDate = newKeDate,
            switchedLdIds = activity.ledgerSelection.switchedLdIds,
            doTheKeeps = activity.ledgerSelection.doTheKeeps,
            meetDate = newMeetDate
        )

        // Opens the cy editor only when it is hidden and the same no-refId or "CO" condition
        // holds.
        if (activity.binding.cyEditor.visibility == View.GONE && (activity.editingKeep.refId.isNullOrEmpty() || activity.editingKeep.kind == "CO")) activity.openCyEditor()
    }
}
