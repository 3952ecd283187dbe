/*
 * Routes clicks from a category action bottom sheet by an integer kind fixed at construction.
 * Kinds 0 and 1 call the sheet's refresh methods, kind 2 builds a removal confirmation dialog, and
 * kind 3 opens the category editor through the hosting CategoryActivity's launcher and then
 * dismisses the sheet. The target is held as Any and cast in each branch, so a kind paired with a
 * target of another type fails with ClassCastException on click. Any kind outside 0 to 3 throws
 * IllegalStateException.
 */
package unnamed

import android.content.Intent
import android.view.View
import io.jalnevik.moneyio.R
import app.calendar.CategoryActionBottomSheet
import app.calendar.DialogCloseClickListener
import app.calendar.DialogConfirmClickListener
import io.jalnevik.moneyio.ui.CategoryActivity
import io.jalnevik.moneyio.ui.CategoryEditorActivity

class CategoryOptionClickListener(private val kind: Int, private val target: Any) :
  View.OnClickListener {
  override fun onClick(view: View?) {
    when (kind) {
      0 ->
        with(target as CategoryActionBottomSheet) {
          refreshCategory()
        }
      1 ->
        with(target as CategoryActionBottomSheet) {
          refreshUsage()
        }
      2 ->
        with(target as CategoryActionBottomSheet) {
          val msg_raw =
            "${ctVo.node}".let {
              if (it == "sys10000") {
                getString(R.string.s_do_remove_relate)
              } else {
                getString(R.string.s_do_remove_someone)
              }
            }
          val msg =
            msg_raw.replace("_v", "${ctVo.value}")
          z1.d.b.b.w.b(requireContext()).apply {
            a_3.h = msg
            // Inside apply the receiver is the dialog builder, so this@with is needed to reach the
            // sheet's getString and to hand the sheet to the confirm listener.
            d(
              this@with.getString(R.string.s_no),
              DialogCloseClickListener.INSTANCE,
            )
            g(
              this@with.getString(R.string.s_remove),
              DialogConfirmClickListener(this@with),
            )
          }.b()
        }
      3 ->
        with(target as CategoryActionBottomSheet) {
          // For "sys10000" only the code is sent, with action "edit_type"; any other node sends
          // node, node value and code, with action "edit_child".
          val cyrl = ctVo.node == "sys10000"
          if (cyrl) {
            val activity = requireActivity() as CategoryActivity
            val ctVo = ctVo
            activity.editorLauncher.launch(
              Intent(
                activity.applicationContext,
                CategoryEditorActivity::class.java,
              ).apply {
                putExtra("ipCtAction", "edit_type")
                putExtra("ipCtCode", ctVo.code)
              },
            )
            // The sheet is dismissed only after the editor launch call has been made.
            dismiss()
          } else {
            val activity = requireActivity() as CategoryActivity
            val ctVo = ctVo
            activity.editorLauncher.launch(
              Intent(
                activity.applicationContext,
                CategoryEditorActivity::class.java,
              ).apply {
                putExtra("ipCtAction", "edit_child")
                putExtra("ipCtNode", ctVo.node)
                putExtra("ipCtNodeValue", ctVo.nodeValue)
                putExtra("ipCtCode", ctVo.code)
              },
            )
            dismiss()
          }
        }
      else -> throw IllegalStateException()
    }
  }
}
