/*
 * Loads one category by code on the IO dispatcher and binds it into the bottom sheet: the title, a
 * tinted icon, the assist text, the value, the usage count and the visible action buttons. The
 * codes "sys10001" and "sys20019" hide activate, deactivate and remove. Every other category shows
 * exactly one of activate or deactivate. Remove appears only for the author's unused categories,
 * and edit only for the author.
 */
package app.calendar

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import app.account.model.CategoryItem
import app.format.Formatting
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CategoryActionBottomSheet.categoryAsyncBindCoroutine() {
    // Takes the first tier found for ipCtCode, or an empty CategoryItem when none matches, so the
    // binding below never sees null.
    ctVo = withContext(Dispatchers.IO) {
        val vo = categoryDto.findTiersByCode(ipCtCode).firstOrNull()
        vo ?: CategoryItem()
    }
    // getString and the binding need an attached fragment, and the sheet may have closed during
    // the query.
    if (!isAdded) return
    with(ctVo) {
        binding.bottomTitle.setText(getString(if (node != "sys10000") R.string.s_category_code else R.string.s_category_node))

        binding.ctIcon.also {
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so the
            // stored colour goes through Formatting.safeColor first.
            val tint = Color.parseColor(Formatting.safeColor(color))
            it.background.apply { setTint(tint) }.setTintMode(PorterDuff.Mode.MULTIPLY)
            // The drawable is looked up by name at runtime; getIdentifier returns 0 when no
            // drawable has that name.
            it.setImageResource(it.resources.getIdentifier(Formatting.orDefaultMerchant(icon), "drawable", it.context.packageName))
            // The glyph colour comes from the same tint that colours the background.
            it.setColorFilter(Formatting.contrastColor(tint))
        }
        if (node != "sys10000") {
            binding.ctAssist.text = nodeValue
            binding.ctAssist.visibility = View.VISIBLE
        } else {
            binding.ctAssist.visibility = View.GONE
        }
        binding.ctValue.setText(value)
        binding.ctUsage.setText(Formatting.localizeDigits("($usage)"))
        // Activate, deactivate and remove buttons depend on the status, the region and the owner
        when {
            code in listOf("sys10001", "sys20019") -> {
                binding.ctDeactivate.visibility = View.GONE
                binding.ctActivate.visibility = View.GONE
                binding.ctRemove.visibility = View.GONE
            }

            else -> {
                // The when expression yields the button to show and hides the other one. The
                // trailing apply makes it visible, so define "AU" shows activate and "XX" shows
                // deactivate.
                when (define) {
                    in listOf("AS", "AU") -> {
                        binding.ctDeactivate.visibility = View.GONE
                        binding.ctActivate
                    }

                    else -> {
                        binding.ctActivate.visibility = View.GONE
                        binding.ctDeactivate
                    }
                }.apply { visibility = View.VISIBLE }
                when {
                    (usage > 0 || author != App.userId) -> {
                        binding.ctRemove.visibility = View.GONE
                    }

                    else -> {
                        binding.ctRemove.visibility = View.VISIBLE
                    }
                }
            }
        }
        when {
            author == App.userId -> {
                binding.ctEdit.visibility = View.VISIBLE
            }

            else -> {
                binding.ctEdit.visibility = View.GONE
            }
        }
    }
}
