/*
 * Fills the describe and color panel of DescribeColorFragment from the describeValue key. It reads
 * the earliest record date on the IO dispatcher and builds the day before beginDate in two forms,
 * full and month-day. The title and assist texts come from string resources in which placeholder
 * tokens are swapped for these dates and for the range dates. When hasSettings is set, it also
 * loads the category's stored color, tints the default and current swatches, shows the tier icon
 * and fills the RGB field. Every binding access uses !!, so this must run only while the view
 * binding is non-null.
 */
package app.calendar

import android.content.res.ColorStateList
import android.graphics.Color
import app.format.Formatting.FormatUtils
import io.jalnevik.moneyio.R
import app.db.dao.CategoryDao
import app.db.model.CategoryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Attaches asynchronous data, such as descriptions and colors, to the view. */
suspend fun DescribeColorFragment.attachAsyncDataToView() {
    // Retrieve the earliest record date from the database
    val recordBeginDate =
        withContext(Dispatchers.IO) {
            // Only the text before the first comma of the first entry is kept and parsed, so a
            // non-numeric prefix makes toInt throw NumberFormatException.
            reportDao.getDateRange().first().substringBefore(",").toInt()
        }

    // Day before the begin date, in full and without the year when the year is unchanged
    val beginYesterday = FormatUtils.addDays(beginDate, -1)
    // The full form always keeps the year. It is used directly for the "_fymd" token and as the
    // fallback below.
    val beginYesterdayFull = FormatUtils.globalYearMonthDay(beginYesterday)
    // The year is dropped only when it matches beginDate's year. For example, if beginDate is the
    // first day of a year, the day before falls in the prior year, the years differ, and the full
    // year-month-day form is kept.
    val beginYesterdayExcludingYear =
        when (FormatUtils.yearOf(beginYesterday) == FormatUtils.yearOf(beginDate)) {
            true -> FormatUtils.globalMonthDay(beginYesterday)
            false -> beginYesterdayFull
        }

    // Set the description title based on the value of "describeValue"
    binding!!.describeTitle.text =
        when (describeValue) {
            "CT_AC" -> getString(R.string.s_account)
            "YMD_AMOUNT" -> getString(R.string.s_balance_ymd)
            "BE_AMOUNT_ACC" -> getString(R.string.s_new_balance)
            "BE_AMOUNT" -> getString(R.string.s_balance_cum)
            "BE_EXPENSES_ACC" -> getString(R.string.s_expenses_cum)
            "BE_PAYMENT_ACC" -> getString(R.string.s_payment_cum)
            "RE_EXPENSES" -> getString(R.string.s_expenses)
            "RE_INCOME" -> getString(R.string.s_income)
            "RE_EX_TRANSFER" -> getString(R.string.s_transfer_out)
            "RE_EX_TRANSFER_ACC" -> getString(R.string.s_cash_advance)
            "RE_IN_TRANSFER" -> getString(R.string.s_transfer_in)
            "RE_IN_TRANSFER_ACC" -> getString(R.string.s_payment)
            "RE_AMOUNT" -> getString(R.string.s_balance)
            "CT_NODE" -> getString(R.string.s_category_node)
            "CT_CODE" -> getString(R.string.s_category_code)
            else -> "undefined"
        }.replace(
            "_ymd",
            beginYesterdayExcludingYear,
        )

    // Set the description text based on the value of "describeValue"
    binding!!.deAssist.text =
        when (describeValue) {
            "CT_AC" -> selectedTier.id.toString()
            "YMD_AMOUNT" -> getString(R.string.c_describe_ymd_amount)
            "BE_AMOUNT_ACC" -> getString(R.string.c_describe_be_amount_acc)
            "BE_AMOUNT" -> getString(R.string.c_describe_be_amount)
            "BE_EXPENSES_ACC" -> getString(R.string.c_describe_be_expenses_acc)
            "BE_PAYMENT_ACC" -> getString(R.string.c_describe_be_payment_acc)
            "RE_EXPENSES" -> getString(R.string.c_describe_re_expenses)
            "RE_INCOME" -> getString(R.string.c_describe_re_income)
            "RE_EX_TRANSFER" -> getString(R.string.c_describe_re_ex_transfer)
            "RE_EX_TRANSFER_ACC" -> getString(R.string.c_describe_re_ex_transfer_acc)
            "RE_IN_TRANSFER" -> getString(R.string.c_describe_re_in_transfer)
            "RE_IN_TRANSFER_ACC" -> getString(R.string.c_describe_re_in_transfer_acc)
            "RE_AMOUNT" -> getString(R.string.c_describe_re_amount)
            "CT_NODE" -> selectedTier.id.toString()
            "CT_CODE" -> selectedTier.id.toString()
            else -> "undefined"
        }.replace("_symd", beginYesterdayExcludingYear)
            .replace("_fymd", beginYesterdayFull)
            .replace("_bb", FormatUtils.reformatDate(recordBeginDate, "gsyMd"))
            .replace("_rb", FormatUtils.globalYearMonthDay(beginDate))
            .replace("_re", FormatUtils.globalYearMonthDay(endDate))

    // Set the setting title based on the "describeValue"
    binding!!.settingTitle.text =
        getString(
            when (describeValue) {
                "CT_AC", "CT_CODE", "CT_NODE" -> R.string.c_setting_icon_color
                else -> R.string.c_setting_icon_text_color
            },
        )

    // When hasSettings is false, none of the swatches, the icon or the RGB field are touched, so
    // they keep whatever they showed before.
    if (hasSettings) {
        // Fetch the color for the category
        val categoryColor: String =
            withContext(Dispatchers.IO) {
                // Runs on the IO dispatcher. Every category found for currentTier.code is mapped
                // to its color and the last one wins. When nothing is found, selectedTier.color is
                // used instead.
                CategoryDao.`findByCodeAndLocale$default`(transactionDao, currentTier.code, null, 2, null)
                    .map { (it as CategoryEntity).color }
                    .lastOrNull() ?: selectedTier.color
            }

        // The color is parsed, masked with 0xFFFFFF to drop alpha, written back as six uppercase
        // hex digits and parsed again, which makes it fully opaque. For example, 0x80FF0000
        // becomes 0xFF0000, then "#FF0000", then 0xFFFF0000.
        binding!!.defaultColor.backgroundTintList =
            ColorStateList.valueOf(
                Color.parseColor(
                    FormatUtils.safeColor(
                        "#%06X".format(
                            0xFFFFFF and Color.parseColor(FormatUtils.safeColor(categoryColor)),
                        ),
                    ),
                ),
            )

        // Set color states
        binding!!.currentColor.backgroundTintList =
            ColorStateList.valueOf(
                Color.parseColor(
                    FormatUtils.safeColor(
                        "#%06X".format(
                            0xFFFFFF and Color.parseColor(FormatUtils.safeColor(currentTier.color)),
                        ),
                    ),
                ),
            )

        // Look up the icon drawable by name through the image view's own resources
        val icon = currentTier.icon
        // The drawable is looked up by name as a "drawable" resource in the package of the view's
        // context. The view's own resources are used for this lookup.
        binding!!.cpPreview.run {
            val viewResources = resources
            // A null icon skips the call, so the image view keeps its previous drawable.
            if (icon != null) {
                setImageResource(
                    viewResources.getIdentifier(icon, "drawable", context?.packageName),
                )
            }
        }

        // The '#' is removed so that the field holds only the hex digits of the current color.
        binding!!.colorRgb.setText("${currentTier.color}".replace("#", ""))
    }
}
