/*
 * Binds one OrderInfo row of a ledger list to a recycled item view, choosing which layout group to
 * show from the row's rowType. The single override casts the item and first derives shared values:
 * flags from the absolute amounts, four colors parsed from App, and the two labels for the extra
 * amounts. It then branches on "H", "T" and "I", and the "I" case splits again on groupCode "000"
 * versus an ordinary entry. Each branch passes true for one or two of head_layout, account_layout,
 * date_layout, item_layout and foot_layout, and false for the rest. Any other rowType makes no
 * calls on the holder.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.account.model.OrderInfo
import app.format.Formatting
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import kotlin.math.abs
import z1.b.a.c.a.d
import z1.b.a.c.a.g

/**
 * The view ids used below must exist in the layout passed as layoutResId, and every element of
 * data must be an OrderInfo.
 */
class LedgerItemDelegate(layoutResId: Int, data: MutableList<*>) : d<Any?, g>(layoutResId, data) {
	@SuppressLint("SetTextI18n", "CheckResult")
	override fun j(holder: g, item: Any?) {
		// An element that is not an OrderInfo, including null, makes this cast throw.
		val dataItem = item as OrderInfo

		//region Amounts
		val keInAmount = abs(dataItem.inAmount)
		// abs makes negative and positive amounts count alike, so -12.5 gives 12.5 > 0.0 and a
		// true flag; only exactly zero gives false.
		val keInVisible: Boolean = keInAmount > 0.0
		val keExAmount = abs(dataItem.exAmount)
		val keExVisible: Boolean = keExAmount > 0.0
		val trInAmount = abs(dataItem.inAmountExtra)
		val trInVisible: Boolean = trInAmount > 0.0
		val trExAmount = abs(dataItem.exAmountExtra)
		val trExVisible: Boolean = trExAmount > 0.0

		// These two flags are used only for the ordinary "I" row, to decide which side's total
		// becomes the displayed amount.
		val isIn = keInVisible || trInVisible
		val isEx = keExVisible || trExVisible
		//endregion

		//region Colors
		val colorKeIn = Color.parseColor(App.colorSys20206.color)
		val colorKeEx = Color.parseColor(App.colorSys20207.color)
		val colorTrIn = Color.parseColor(App.colorSys20221.color)
		val colorTrEx = Color.parseColor(App.colorSys20222.color)
		//endregion

		//region Text
		val textTrIn = u.getString(if (dataItem.accountType == "ACC") R.string.s_payment else R.string.s_transfer_in)
		val textTrEx = u.getString(if (dataItem.accountType == "ACC") R.string.s_cash_advance else R.string.s_transfer_out)
		//endregion

		when (dataItem.rowType) {
			"H" -> {
				holder.C(R.id.ac_alias, dataItem.accountName)
				holder.C(R.id.ke_in_amount_ac, Formatting.formatDecimal(dataItem.inAmount, "#,##0.##"))
				holder.C(R.id.ke_ex_amount_ac, Formatting.formatDecimal(dataItem.exAmount, "#,##0.##"))
				holder.C(R.id.tr_in_amount_ac_assist, textTrIn)
				holder.C(R.id.tr_in_amount_ac, Formatting.formatDecimal(dataItem.inAmountExtra, "#,##0.##"))
				holder.C(R.id.tr_ex_amount_ac_assist, textTrEx)
				holder.C(R.id.tr_ex_amount_ac, Formatting.formatDecimal(dataItem.exAmountExtra, "#,##0.##"))

				// Each amount id gets its own fixed color, independent of the amount's sign.
				holder.D(R.id.ke_in_amount_ac, colorKeIn)
				holder.D(R.id.ke_ex_amount_ac, colorKeEx)
				holder.D(R.id.tr_in_amount_ac, colorTrIn)
				holder.D(R.id.tr_ex_amount_ac, colorTrEx)

				// Each amount and its _assist label take the same flag, so a zero amount and its
				// label are treated together.
				holder.B(R.id.ke_in_amount_ac, keInVisible)
				holder.B(R.id.ke_in_amount_ac_assist, keInVisible)
				holder.B(R.id.ke_ex_amount_ac, keExVisible)
				holder.B(R.id.ke_ex_amount_ac_assist, keExVisible)
				holder.B(R.id.tr_in_amount_ac, trInVisible)
				holder.B(R.id.tr_in_amount_ac_assist, trInVisible)
				holder.B(R.id.tr_ex_amount_ac, trExVisible)
				holder.B(R.id.tr_ex_amount_ac_assist, trExVisible)

				// Only this branch passes true for two groups, head_layout and account_layout.
				holder.B(R.id.head_layout, true)
				holder.B(R.id.account_layout, true)
				holder.B(R.id.date_layout, false)
				holder.B(R.id.item_layout, false)
				holder.B(R.id.foot_layout, false)
				// Foreground is cleared because "I" rows set a selectable background on a_3, and
				// this view may be reused from one of them.
				holder.a_3.foreground = null
			}
			"T" -> {
				holder.B(R.id.head_layout, false)
				holder.B(R.id.account_layout, false)
				holder.B(R.id.date_layout, false)
				holder.B(R.id.item_layout, false)
				holder.B(R.id.foot_layout, true)

				holder.a_3.foreground = null
			}
			"I" -> {
				// code "000" marks the daily summary row
				if (dataItem.groupCode == "000") {
					// When yearOf gives the same key for today and keDate, the date text comes
					// from globalShortMonthDayWeek; otherwise it comes from the variant that
					// includes the year.
					val todayKey = Formatting.yearOf(Formatting.today())
					val dayKey = Formatting.yearOf(dataItem.keDate)
					val textDate = if (dayKey == todayKey) Formatting.globalShortMonthDayWeek(dataItem.keDate) else Formatting.globalShortYearMonthDayWeek(dataItem.keDate)
					// If keDate is later than lsDate, the unpaid template is used; otherwise the
					// template is just "_v", so the replacement below yields textDate unchanged.
					val isUnpaid = dataItem.keDate > dataItem.lsDate
					val textCalc = when (isUnpaid) {
						true -> u.getString(R.string.s_unpaid_value_cdata)
						false -> "_v"
					}
					holder.C(R.id.ke_date, y1.b.k.j.e.d0(textCalc.replace("_v", textDate), 0))
					holder.C(R.id.ke_in_amount_daily, Formatting.formatDecimal(dataItem.inAmount, "#,##0.##"))
					holder.C(R.id.ke_ex_amount_daily, Formatting.formatDecimal(dataItem.exAmount, "#,##0.##"))
					holder.C(R.id.tr_in_amount_daily_assist, textTrIn)
					holder.C(R.id.tr_in_amount_daily, Formatting.formatDecimal(dataItem.inAmountExtra, "#,##0.##"))
					holder.C(R.id.tr_ex_amount_daily_assist, textTrEx)
					holder.C(R.id.tr_ex_amount_daily, Formatting.formatDecimal(dataItem.exAmountExtra, "#,##0.##"))

					holder.D(R.id.ke_in_amount_daily, colorKeIn)
					holder.D(R.id.ke_ex_amount_daily, colorKeEx)
					holder.D(R.id.tr_in_amount_daily, colorTrIn)
					holder.D(R.id.tr_ex_amount_daily, colorTrEx)

					holder.B(R.id.ke_in_amount_daily, keInVisible)
					holder.B(R.id.ke_in_amount_daily_assist, keInVisible)
					holder.B(R.id.ke_ex_amount_daily, keExVisible)
					holder.B(R.id.ke_ex_amount_daily_assist, keExVisible)
					holder.B(R.id.tr_in_amount_daily, trInVisible)
					holder.B(R.id.tr_in_amount_daily_assist, trInVisible)
					holder.B(R.id.tr_ex_amount_daily, trExVisible)
					holder.B(R.id.tr_ex_amount_daily_assist, trExVisible)

					holder.B(R.id.head_layout, false)
					holder.B(R.id.account_layout, false)
					holder.B(R.id.date_layout, true)
					holder.B(R.id.item_layout, false)
					holder.B(R.id.foot_layout, false)
					holder.a_3.foreground = null
				} else {
					// isIn is tested first, so a row with both income and expense shows only
					// income. Expense is negated: exAmount 30 plus exAmountExtra 5 gives -35.
					val amountText =
							when {
								isIn -> Formatting.formatDecimal(dataItem.inAmount + dataItem.inAmountExtra, "#,##0.##")
								isEx -> Formatting.formatDecimal((dataItem.exAmount + dataItem.exAmountExtra) * -1, "#,##0.##")
								else -> "0"
							}
					// This applies only to keType values starting with "AT" whose two currencies
					// differ. With currency USD and targetCurrency EUR, a keType ending in "f"
					// gives ", USD-EUR" and one ending in "t" gives ", EUR-USD".
					val otherAmountText =
							if (dataItem.keType.toString().startsWith("AT") && "${dataItem.keType}".endsWith("f") && dataItem.currency != dataItem.targetCurrency) {
								", " + dataItem.currency + '-' + dataItem.targetCurrency
							} else if ("${dataItem.keType}".startsWith("AT") && "${dataItem.keType}".endsWith("t") && dataItem.currency != dataItem.targetCurrency) {
								", " + dataItem.targetCurrency + '-' + dataItem.currency
							} else ""

					// The category name is appended only when memo is non-empty, because an empty
					// memo already falls back to categoryName in ke_memo for non-"AT" types.
					val memoTrim = run {
						dataItem.keType.toString().take(2).run {
							when (this) {
								"AT" -> "${dataItem.targetAccountName}"
								else -> "${dataItem.parentCategoryName}" + if (!dataItem.memo.isNullOrEmpty()) "-" + dataItem.categoryName else ""
							}
						}
					}

					// replace binds to the chosen template, not to the leading "". With cycleSeq 3
					// and cycleTotal 12, each "_s" becomes 3 and each "_n" becomes 12; cycle types
					// other than "CI" and "CR" give "".
					val cycleText = "" + dataItem.cycleType.toString().take(2).run { if (this == "CI") ", " + u.getString(R.string.s_cycle_installment_seq) else if (this == "CR") ", " + u.getString(R.string.s_cycle_periodic_seq) else "" }
							.replace("_s", "${dataItem.cycleSeq}").replace("_n", "${dataItem.cycleTotal}")
					val accountText =
							"" + when (dataItem.keType.toString().takeLast(1)) {
								"f" -> u.getString(R.string.s_account_from_target)
								"t" -> u.getString(R.string.s_account_to_target)
								else -> ""
							}

					// The f and t variants of each "AT" code share one label. An empty memo with
					// an unlisted keType shows categoryName.
					holder.C(R.id.ke_memo, dataItem.memo.let {
						if (it.isNullOrEmpty()) {
							when (dataItem.keType) {
								"ATTf" -> (u.getString(R.string.s_transfer) + otherAmountText)
								"ATTt" -> (u.getString(R.string.s_transfer) + otherAmountText)
								"ATEf" -> (u.getString(R.string.s_withdraw) + otherAmountText)
								"ATEt" -> (u.getString(R.string.s_withdraw) + otherAmountText)
								"ATIf" -> (u.getString(R.string.s_deposit) + otherAmountText)
								"ATIt" -> (u.getString(R.string.s_deposit) + otherAmountText)
								"ATSf" -> (u.getString(R.string.s_add_value) + otherAmountText)
								"ATSt" -> (u.getString(R.string.s_add_value) + otherAmountText)
								"ATBf" -> (u.getString(R.string.s_payment) + otherAmountText)
								"ATBt" -> (u.getString(R.string.s_payment) + otherAmountText)
								else -> dataItem.categoryName
							}
						} else it
					})
					holder.C(R.id.ke_amount, amountText)
					holder.C(R.id.ke_assist_target, accountText)
					// The ke_assist_target id gets a false flag whenever keType ends in neither
					// "f" nor "t".
					holder.B(R.id.ke_assist_target, accountText.length > 0)
					holder.C(R.id.ke_assist, memoTrim + cycleText)
					holder.C(R.id.ke_amount_currency, dataItem.currency)
					(holder.y<View>(R.id.ke_icon) as ImageView).let {
						// The background is multiplied by the label color, and the icon is tinted
						// with contrastColor of that same color.
						val newColor = Color.parseColor(Formatting.safeColor(dataItem.iconColor))
						// Tint the icon background and load the icon drawable by its resource name
						it.background.setColorFilter(newColor, PorterDuff.Mode.MULTIPLY)
						// The drawable is looked up by name at runtime.
						it.setImageResource(it.context.resources.getIdentifier(Formatting.orDefaultMerchant(dataItem.icon), "drawable", it.context.packageName))
						it.setColorFilter(Formatting.contrastColor(newColor))
					}
					holder.B(R.id.ke_check, dataItem.checked)
					// The flag is true when the row belongs to a user other than App.userId.
					holder.B(R.id.ke_readonly, dataItem.ownerId != App.userId)
					holder.z(R.id.ih_color, Color.parseColor(Formatting.safeColor(dataItem.labelColor)))

					holder.B(R.id.head_layout, false)
					holder.B(R.id.account_layout, false)
					holder.B(R.id.date_layout, false)
					holder.B(R.id.item_layout, true)
					holder.B(R.id.foot_layout, false)
				}

				// Both "I" branches reach this step, so every "I" row ends with the theme's
				// selectableItemBackground as its foreground.
				val value = TypedValue()
				u!!.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
				holder.a_3.foreground = y1.i.e.a.c(u, value.resourceId)

				// The checked state picks between two drawables, and the choice is made for daily
				// rows as well as ordinary ones.
				holder.y<ConstraintLayout>(R.id.item_layout).background = when (dataItem.checked) {
					true -> u.getDrawable(R.drawable.shape_grouping_item_content_check)
					false -> u.getDrawable(R.drawable.shape_grouping_item_content)
				}
			}
			else -> Unit
		}
	}
}
