/*
 * Handles taps on note items in the editor list. A tap is ignored while the activity is busy, when
 * the item is not an invoice layout "I" line of type N, S or U, or when the item is already
 * active. Otherwise the tapped line becomes active, the previously active line is cleared, pending
 * flags are reset, the list redraws, and the activity receives the line id and seq.
 */
package app.ui.handlers

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import app.account.model.AccountRecord as NoteItemVo
import io.jalnevik.moneyio.ui.KeepEditorActivity

class NoteItemClickListener(private val activity: KeepEditorActivity) : com.chad.library.adapter.base.listener.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        if (activity.busy)  return
        val h= adapter.data[position] as NoteItemVo
        if (h.invoiceLayout == "I" && h.invoiceLineType in listOf("N", "S", "U")) {
            if (h.isActive) return
            // select the clicked item (each note item is its own group) and clear pending flags
            adapter.data.map { noteItem -> noteItem as NoteItemVo }
                .filter { it.invoiceLayout == "I" && it.invoiceLineType in listOf("N", "S", "U") }
                .filter{ (it.isActive || it.invoiceLineId == h.invoiceLineId || it.pending)}
                .forEach {
                    it.pending= false
                    it.isActive= it.invoiceLineId == h.invoiceLineId
                }
            adapter.notifyDataSetChanged()
            activity.onNoteSelected(h.invoiceLineId, h.invoiceLineSeq)
        }
    }
}
