/*
 * Binds one BatchRecord to each row of R.layout.list_summarize, showing the account alias and
 * icon, the date range, a block of totals and a combined bar-and-line chart. j does all the work
 * for each item: it derives labels and figures from the record's account by its type ("ACC" versus
 * all others, with "ACL" also changing alias and icon), formats them and passes each one to the
 * holder by view id. Which extra holder calls run depends on the exact class of u, checked against
 * the Keep activity classes. The chart is rebuilt from the record's entries on every bind, as
 * stacked bars per entry plus a running-total line.
 */
package app.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.github.mikephil.charting.charts.CombinedChart
import app.account.model.BatchRecord
import app.format.Formatting
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.ui.KeepAccountActivity
import io.jalnevik.moneyio.ui.KeepAccountHmActivity
import io.jalnevik.moneyio.ui.KeepActivity
import io.jalnevik.moneyio.ui.KeepCodeHmActivity
import io.jalnevik.moneyio.ui.KeepHmActivity
import z1.b.a.c.a.b
import z1.b.a.c.a.g
import java.util.Locale

/**
 * Takes the list of records to show; every row uses the R.layout.list_summarize layout.
 */
class SummarizeAdapter(data: MutableList<BatchRecord>) :
    b<BatchRecord, g>(R.layout.list_summarize, data) {
    /**
     * item must not be null, because item!! throws a NullPointerException otherwise; everything
     * shown comes from the record's account, dates, sortOrder, displayMode and entries, plus
     * App-wide settings.
     */
    override fun j(holder: g, item: BatchRecord?) {
        item!!.let { v ->
            holder.B(R.id.uncheck_icon, false)
            val myAccount = holder.y<View>(R.id.ac_alias) as TextView
            myAccount.isSelected = true
            // For type ACL the alias is customName, or foreignName when customName is null,
            // followed by the lowercased s_account string; other types use the account alias. The
            // comma replace then spaces out lists, so "Cash,Bank" becomes "Cash, Bank".
            val alias = when (v.account.type) {
                "ACL" -> {
                    "${v.account.customName ?: v.account.foreignName} ${
                        u.getString(R.string.s_account).lowercase(Locale.getDefault())
                    }"
                }

                else -> {
                    v.account.alias.toString()
                }
            }.replace(",", ", ")
            holder.C(R.id.ac_alias, alias)
            holder.C(R.id.ac_foreign, v.account.foreignName)
            val iconView = holder.y<View>(R.id.ac_icon) as ImageView
            // accountIds is split on commas and deduplicated, so "12,34,12" gives ["12","34"] with
            // size 2; that count drives both the icon and the ac_choice text.
            val accountIDs = v.account.accountIds.toString().split(",").distinct()
            val iconId = when {
                // Several distinct ids or type ACL win first, so an ACL record with its own
                // iconName still gets vic_c9020; iconName is used only otherwise, with vic_empty
                // for null or empty.
                accountIDs.size > 1 || v.account.type == "ACL" -> "vic_c9020"
                v.account.iconName.isNullOrEmpty() -> "vic_empty"
                else -> v.account.iconName
            }
            // icon is looked up by its drawable resource name
            iconView.setImageResource(
                iconView.context.resources.getIdentifier(iconId, "drawable", iconView.context.packageName)
            )
            iconView.setColorFilter(y1.i.e.a.b(u, R.color.color_on_surface))
            // Shows the distinct id count, "2" in the example above; ACL shows its count even when
            // it is 1, and single-id records of other types get an empty string.
            val acChoice = if (v.account.type == "ACL" || (accountIDs.size > 1)) {
                "${accountIDs.size}"
            } else {
                ""
            }
            holder.C(R.id.ac_choice, acChoice)
            val periodName = Formatting.periodName(v.startDate, v.endDate)
            // Monthly and yearly periods start with a month only; otherwise the last two
            // characters of the app language tag choose the form, so "zh-TW" gives globalMonthDay
            // and tags not ending in TW, HK or MO give localMonthDay.
            val beginMD = if (periodName in listOf("r_monthly", "r_yearly")) {
                Formatting.localMonth(v.startDate)
            } else if (App.appLanguageTag.toString().takeLast(2) in listOf("TW", "HK", "MO")) {
                Formatting.globalMonthDay(v.startDate)
            } else {
                Formatting.localMonthDay(v.startDate)
            }
            // Daily and monthly periods have no end part, yearly shows the end month, and other
            // periods follow the same TW/HK/MO rule as the start.
            val endMD = if (periodName in listOf("r_daily", "r_monthly")) {
                ""
            } else if (periodName in listOf("r_yearly")) {
                Formatting.localMonth(v.endDate)
            } else if (App.appLanguageTag.toString().takeLast(2) in listOf("TW", "HK", "MO")) {
                Formatting.globalMonthDay(v.endDate)
            } else {
                Formatting.localMonthDay(v.endDate)
            }
            // a range covering the whole sort span and longer than a year is shown as unlimited
            if (v.startDate > App.sortStartDate || v.endDate < App.sortEndDate ||
                (Formatting.daysBetween(v.startDate, v.endDate) <= 366)
            ) {
                holder.C(R.id.yy_begin, Formatting.yearText(v.startDate))
                holder.C(R.id.md_begin, beginMD)
                holder.C(R.id.md_divider, "~")
                holder.C(R.id.yy_end, Formatting.yearText(v.endDate))
                holder.C(R.id.md_end, endMD)
                holder.C(R.id.date_mask, "")
                // endMD.isNotEmpty() is passed for yy_end, md_end and md_divider, so daily and
                // monthly periods pass false for all three even though yy_end still receives the
                // end year text.
                holder.B(R.id.yy_end, endMD.isNotEmpty())
                holder.B(R.id.md_end, endMD.isNotEmpty())
                holder.B(R.id.md_divider, endMD.isNotEmpty())
            } else {
                // Every date field is blanked and date_mask gets s_range_unlimited; here the three
                // end fields are always passed true.
                holder.C(R.id.yy_begin, "")
                holder.C(R.id.md_begin, "")
                holder.C(R.id.md_divider, "")
                holder.C(R.id.yy_end, "")
                holder.C(R.id.md_end, "")
                holder.C(R.id.date_mask, u.getString(R.string.s_range_unlimited))
                holder.B(R.id.yy_end, true)
                holder.B(R.id.md_end, true)
                holder.B(R.id.md_divider, true)
            }
            // sortOrder 1 and -1 each pass true for one of the two icons; any other value,
            // including 0, passes false for both.
            holder.B(R.id.asc_icon, v.sortOrder == 1)
            holder.B(R.id.desc_icon, v.sortOrder == -1)
            val balance: Double
            val income: Double
            val outgoing: Double
            val amount: Double
            val incomeText: String
            val outgoingText: String
            val amountText: String
            val transfInText: String
            val balanceText: String
            val transfExText: String
            val balanceYMD: Double
            val balanceYMDText: String
            val balanceBEText: String
            // Only "ACC" takes the first branch; every other type, ACL included, takes the else
            // branch.
            when (v.account.type) {
                "ACC" -> {
                    income = v.account.income
                    outgoing = v.account.expenses
                    // For ACC, amount is cumulative expenses, so previousExpenses 200 plus
                    // periodExpenses 300 gives 500, and the stored balance is negated, so 1500
                    // appears as -1500.
                    amount = v.account.previousExpenses + v.account.periodExpenses
                    balance = -1 * v.account.balance
                    incomeText = u.getString(R.string.s_income)
                    outgoingText = u.getString(R.string.s_expenses)
                    amountText = u.getString(R.string.s_expenses_cum)
                    transfInText = u.getString(R.string.s_payment)
                    transfExText = u.getString(R.string.s_cash_advance)
                    balanceYMDText = u.getString(R.string.s_payment_cum)
                    balanceBEText = u.getString(R.string.s_new_balance)
                    // For ACC, the ymd figure is cumulative payment, previousPayment plus
                    // periodPayment.
                    balanceYMD = v.account.previousPayment + v.account.periodPayment
                }

                else -> {
                    income = v.account.income
                    outgoing = v.account.expenses
                    amount = v.account.periodBalance
                    balance = v.account.balance
                    incomeText = u.getString(R.string.s_income)
                    outgoingText = u.getString(R.string.s_expenses)
                    amountText = u.getString(R.string.s_balance)
                    transfInText = u.getString(R.string.s_transfer_in)
                    transfExText = u.getString(R.string.s_transfer_out)
                    // For other types this is the balance before the period, so a balance of 1000
                    // minus a periodBalance of 250 gives 750, labeled with the day before
                    // startDate.
                    balanceYMD = v.account.balance - v.account.periodBalance
                    val lastDay = Formatting.addDays(v.startDate, -1)
                    val yymd = when {
                        // When startDate is the first day of a year, lastDay falls in the previous
                        // year and the label switches to the form that includes the year;
                        // otherwise the short month-day form is used.
                        Formatting.yearOf(lastDay) == Formatting.yearOf(v.startDate) -> Formatting.globalShortMonthDay(lastDay)
                        else -> Formatting.globalShortYearMonthDay(lastDay)
                    }
                    // The literal "_ymd" in s_balance_ymd is replaced by the formatted day; a
                    // translation without it is left as is.
                    balanceYMDText = u.getString(R.string.s_balance_ymd)
                        .replace("_ymd", yymd)
                    balanceBEText = u.getString(R.string.s_balance_cum)
                }
            }
            // Every figure uses the same "#,##0.##" pattern; transferIn and transferOut come
            // straight from the account for both types, and only their labels differ.
            val incomeVal = Formatting.formatDecimal(income, "#,##0.##")
            holder.C(R.id.re_income, incomeVal)
            holder.C(R.id.re_income_assist, incomeText)
            val outgoingVal = Formatting.formatDecimal(outgoing, "#,##0.##")
            holder.C(R.id.re_expenses, outgoingVal)
            holder.C(R.id.re_expenses_assist, outgoingText)
            val amountVal = Formatting.formatDecimal(amount, "#,##0.##")
            holder.C(R.id.re_amount, amountVal)
            holder.C(R.id.re_amount_assist, amountText)
            val transfInVal = Formatting.formatDecimal(v.account.transferIn, "#,##0.##")
            holder.C(R.id.re_in_transfer, transfInVal)
            holder.C(R.id.re_in_transfer_assist, transfInText)
            val transfExVal = Formatting.formatDecimal(v.account.transferOut, "#,##0.##")
            holder.C(R.id.re_ex_transfer, transfExVal)
            holder.C(R.id.re_ex_transfer_assist, transfExText)
            val balanceYMDVal = Formatting.formatDecimal(balanceYMD, "#,##0.##")
            holder.C(R.id.ymd_amount, balanceYMDVal)
            holder.C(R.id.ymd_amount_assist, balanceYMDText)
            val balVal = Formatting.formatDecimal(balance, "#,##0.##")
            holder.C(R.id.be_amount, balVal)
            holder.C(R.id.be_amount_assist, balanceBEText)
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
            // every App color passes through Formatting.safeColor first.
            val cTxtInc = Color.parseColor(Formatting.safeColor(App.colorSys20206.color))
            val cTxtExp = Color.parseColor(Formatting.safeColor(App.colorSys20207.color))
            val cTxtIt = Color.parseColor(Formatting.safeColor(App.colorSys20221.color))
            val cTxtEt = Color.parseColor(Formatting.safeColor(App.colorSys20222.color))
            // re_amount takes the colorSys20224 color, the same one as the chart line, for every
            // type but ACC; ACC uses the string from u.getString(R.color.color_on_surface).
            val cTxtBal = Color.parseColor(
                Formatting.safeColor(
                    if (v.account.type != "ACC") {
                        App.colorSys20224.color
                    } else {
                        u.getString(R.color.color_on_surface)
                    }
                )
            )
            holder.D(R.id.re_income, cTxtInc)
            holder.D(R.id.re_expenses, cTxtExp)
            holder.D(R.id.re_in_transfer, cTxtIt)
            holder.D(R.id.re_ex_transfer, cTxtEt)
            holder.D(R.id.re_amount, cTxtBal)

            // displayMode 0 passes false for the content layout; 1 passes true for content and
            // range, and 2 passes true for content and chart.
            holder.B(R.id.summarize_content_layout, v.displayMode != 0)
            holder.B(R.id.summarize_range_layout, v.displayMode == 1)
            holder.B(R.id.summarize_chart_layout, v.displayMode == 2)
            holder.y<TextView>(R.id.ymd_amount).background = null
            holder.w(R.id.account_mask)
            holder.w(R.id.date_mask)
            holder.w(R.id.be_amount)
            // u.javaClass is compared with exact classes, so a subclass of a listed activity does
            // not match; su_home goes to w for every class except KeepActivity.
            if (!listOf(
                    KeepActivity::class.java
                ).contains<Class<*>>(u.javaClass)
            ) {
                holder.w(R.id.su_home)
            }
            // This block and the next three test the same five classes: for them w gets the sort
            // icons and figures, su_prompt gets true and w, and x gets the figures, date_mask and
            // sort icons; any other class only gets false for su_prompt.
            if (listOf(
                    KeepActivity::class.java,
                    KeepAccountActivity::class.java,
                    KeepCodeHmActivity::class.java,
                    KeepHmActivity::class.java,
                    KeepAccountHmActivity::class.java
                ).contains<Class<*>>(u.javaClass)
            ) {
                holder.w(R.id.asc_icon)
                holder.w(R.id.desc_icon)
                holder.w(R.id.re_income)
                holder.w(R.id.re_expenses)
                holder.w(R.id.re_amount)
                holder.w(R.id.re_in_transfer)
                holder.w(R.id.re_ex_transfer)
            }
            if (listOf(
                    KeepActivity::class.java,
                    KeepAccountActivity::class.java,
                    KeepCodeHmActivity::class.java,
                    KeepHmActivity::class.java,
                    KeepAccountHmActivity::class.java
                ).contains<Class<*>>(u.javaClass)
            ) {
                holder.B(R.id.su_prompt, true)
                holder.w(R.id.su_prompt)
            } else {
                holder.B(R.id.su_prompt, false)
            }
            if (listOf(
                    KeepActivity::class.java,
                    KeepAccountActivity::class.java,
                    KeepCodeHmActivity::class.java,
                    KeepHmActivity::class.java,
                    KeepAccountHmActivity::class.java
                ).contains<Class<*>>(u.javaClass)
            ) {
                holder.x(R.id.re_income)
                holder.x(R.id.re_expenses)
                holder.x(R.id.re_amount)
                holder.x(R.id.re_in_transfer)
                holder.x(R.id.re_ex_transfer)
                holder.x(R.id.ymd_amount)
                holder.x(R.id.be_amount)
            }
            if (listOf(
                    KeepActivity::class.java,
                    KeepAccountActivity::class.java,
                    KeepCodeHmActivity::class.java,
                    KeepHmActivity::class.java,
                    KeepAccountHmActivity::class.java
                ).contains<Class<*>>(u.javaClass)
            ) {
                holder.x(R.id.date_mask)
                holder.x(R.id.asc_icon)
                holder.x(R.id.desc_icon)
            }

            val fewColor = y1.i.e.a.d.a(u, R.color.color_report_empty)
            val lassColor = y1.i.e.a.d.a(u, R.color.color_on_surface)
            val xAxisLabels: MutableList<String> = mutableListOf()
            val barLabels: MutableList<String> = mutableListOf()

            // the running total starts at the first entry's opening balance
            var cumulativeValue = v.entries.map { it.openingBalance }.firstOrNull() ?: 0.0

            // Each color list follows the order of the stacked values below: income or expenses
            // first, then transferIn or transferOut.
            val aChartColors = mutableListOf(
                Color.parseColor(Formatting.safeColor(App.colorSys20206.color)),
                Color.parseColor(Formatting.safeColor(App.colorSys20221.color))
            )
            val dChartColors = mutableListOf(
                Color.parseColor(Formatting.safeColor(App.colorSys20207.color)),
                Color.parseColor(Formatting.safeColor(App.colorSys20222.color))
            )
            val values1: MutableList<z1.c.a.a.d.c> = mutableListOf()
            val values2: MutableList<z1.c.a.a.d.c> = mutableListOf()
            val values3: MutableList<z1.c.a.a.d.m> = mutableListOf()
            // The chart is set up only when there are entries, so a record with no entries clears
            // su_chart.
            if (v.entries.isNotEmpty()) {
                // Each entry becomes one x position equal to its index, with two stacked values in
                // each bar set; all values are converted to Float.
                v.entries.forEachIndexed { index, fileData ->
                    val froValueList = floatArrayOf(
                        fileData.income.toFloat(),
                        fileData.transferIn.toFloat()
                    )
                    values1.add(z1.c.a.a.d.c(index.toFloat(), froValueList, fileData.label))
                    val tillValueList = floatArrayOf(
                        fileData.expenses.toFloat(),
                        fileData.transferOut.toFloat()
                    )
                    values2.add(z1.c.a.a.d.c(index.toFloat(), tillValueList, fileData.label))
                    // netChange is added before the point is stored, so an opening balance of 100
                    // with netChange 20 then -50 gives points 120 and 70; the first point already
                    // includes the first entry.
                    cumulativeValue += fileData.netChange
                    values3.add(
                        z1.c.a.a.d.m(
                            index.toFloat(),
                            cumulativeValue.toFloat()
                        )
                    )
                }
                val chart = holder.y<View>(R.id.su_chart) as CombinedChart
                chart.g()
                chart.u()
                chart.description.a_3 = false
                chart.setTouchEnabled(false)
                chart.legend.a_3 = false
                chart.p(0f, 0f, 0f, 0f)
                chart.xAxis.a_3 = false
                chart.xAxis.t = false
                chart.xAxis.P = z1.c.a.a.c.h.a.BOTTOM
                chart.xAxis.a(10f)
                chart.xAxis.f = y1.i.e.a.d.a(u, R.color.color_on_surface)
                chart.xAxis.j = y1.i.e.a.d.a(u, android.R.color.transparent)
                chart.xAxis.h(1f)
                chart.xAxis.C = .5f
                chart.xAxis.D = .5f
                chart.axisRight.a_3 = false
                chart.axisLeft.a_3 = false
                chart.axisLeft.P = 8f
                chart.axisLeft.Q = 8f

                // Bars are listed before the line, so the running-total line is drawn over the
                // bars.
                chart.drawOrder = arrayOf(
                    CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE
                )
                val combinedData = z1.c.a.a.d.k()
                // Both bar sets are tied to LEFT and take the stacked colors, while the line set
                // below is tied to RIGHT.
                val frontDataSet = z1.c.a.a.d.b(values1, null)
                frontDataSet.f = z1.c.a.a.c.i.a.LEFT
                frontDataSet.a_3 = aChartColors
                frontDataSet.m = false
                frontDataSet.z = .3f
                frontDataSet.A = y1.i.e.a.d.a(u, R.color.color_surface)
                val tillDataSet = z1.c.a.a.d.b(values2, null)
                tillDataSet.f = z1.c.a.a.c.i.a.LEFT
                tillDataSet.a_3 = dChartColors
                tillDataSet.m = false
                tillDataSet.z = .3f
                tillDataSet.A = y1.i.e.a.d.a(u, R.color.color_surface)
                val barData = z1.c.a.a.d.a(
                    frontDataSet, tillDataSet
                )
                barData.j = .43f
                barData.k(-.5f, .1f, .02f)
                combinedData.k = barData
                combinedData.i()
                val cumulativeDataSet = z1.c.a.a.d.o(values3, null)
                val cumulativeColor = Color.parseColor(Formatting.safeColor(App.colorSys20224.color))
                cumulativeDataSet.G = z1.c.a.a.d.o.a.CUBIC_BEZIER
                cumulativeDataSet.N0(.15f)
                cumulativeDataSet.f = z1.c.a.a.c.i.a.RIGHT
                cumulativeDataSet.L0(1f)
                cumulativeDataSet.G0(cumulativeColor)
                val circleColors = mutableListOf(values3.size).map { cumulativeColor }
                cumulativeDataSet.H = circleColors
                cumulativeDataSet.M0(1.7f)
                cumulativeDataSet.P = false
                cumulativeDataSet.m = false
                combinedData.j = z1.c.a.a.d.n(cumulativeDataSet)
                combinedData.i()

                // The new data replaces whatever the chart held from an earlier bind, and
                // invalidate then redraws it.
                chart.data = combinedData
                chart.A.animateX(500)
                chart.invalidate()
            } else {
                val chart = holder.y<View>(R.id.su_chart) as CombinedChart
                chart.data = null
                chart.invalidate()
            }
        }
    }

}
