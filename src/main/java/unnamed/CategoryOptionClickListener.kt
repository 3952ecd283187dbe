package unnamed

import android.content.Intent
import android.view.View
import io.jalnevik.moneyio.R
import app.calendar.CategoryActionFragment
import app.calendar.DialogCloseClickListener
import app.calendar.DialogConfirmClickListener
import io.jalnevik.moneyio.ui.CategoryActivity
import io.jalnevik.moneyio.ui.CategoryEditorActivity

class CategoryOptionClickListener(private val kind: Int, private val target: Any) :
  View.OnClickListener {
  override fun onClick(view: View?) {
    when (kind) {
      0 ->
        with(target as CategoryActionFragment) {
          CategoryActionFragment.refreshCategory(this)
        }
      1 ->
        with(target as CategoryActionFragment) {
          CategoryActionFragment.refreshUsage(this)
        }
      2 ->
        with(target as CategoryActionFragment) {
          // The message text depends on whether the category's node is "sys10000". Any "_v" in the
          // chosen string is replaced with the category name.
          val msg_raw =
            "${ctVo.ctNode}".let {
              if (it == "sys10000") {
                getString(R.string.s_do_remove_relate)
              } else {
                getString(R.string.s_do_remove_someone)
              }
            }
          val msg =
            msg_raw.replace("_v", "${ctVo.ctName}")
          // The "no" button uses DialogCloseClickListener. The "remove" button passes this
          // fragment to DialogConfirmClickListener.
          z1.d.b.b.w.b(requireContext()).apply {
            a_3.h = msg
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
        with(target as CategoryActionFragment) {
          // Categories under node "sys10000" open the editor as "edit_type" and pass only the
          // code. All others open as "edit_child" and pass the node, node value and code.
          val cyrl = CategoryActionFragment.categoryOf(this).ctNode == "sys10000"
          if (cyrl) {
            val activity = i() as CategoryActivity
            val ctVo = ctVo
            activity.editorLauncher.a(
              Intent(
                activity.applicationContext,
                CategoryEditorActivity::class.java,
              ).apply {
                putExtra("ipCtAction", "edit_type")
                putExtra("ipCtCode", ctVo.ctCode)
              },
              null,
            )
            dismiss()
          } else {
            val activity = i() as CategoryActivity
            val ctVo = ctVo
            activity.editorLauncher.a(
              Intent(
                activity.applicationContext,
                CategoryEditorActivity::class.java,
              ).apply {
                putExtra("ipCtAction", "edit_child")
                putExtra("ipCtNode", ctVo.ctNode)
                putExtra("ipCtNodeValue", ctVo.ctNodeValue)
                putExtra("ipCtCode", ctVo.ctCode)
              },
              null,
            )
            dismiss()
          }
        }
      else -> throw IllegalStateException()
    }
  }
}
