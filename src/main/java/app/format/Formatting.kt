/*
 * Date, number, color and preference helpers for the app, kept in one companion object that holds
 * resource string arrays and digit maps loaded once from the running App instance. Most date
 * helpers funnel through reformatDate, which clamps a yyyyMMdd integer to
 * App.rangeStartDate..App.rangeEndDate, builds a Calendar and hands it to formatCalendar, whose
 * format code picks the output pattern. Range helpers such as periodName and rangeLabel compare
 * dates against results of those same helpers, so the order of their checks decides the label. The
 * companion's resource fields dereference App.instance with !!, so it must already be set before
 * the companion is first touched.
 */
package app.format

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorInt
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random

class Formatting {
    companion object FormatUtils {
        /**
         * Read from resources once, when the companion is first used; later locale changes are not
         * picked up unless these vars are reassigned.
         */
        var everyWeekdayTexts: Array<String> =
            App.instance!!.resources.getStringArray(R.array.every_weekday_text)
        var everyMonthDayTexts: Array<String> =
            App.instance!!.resources.getStringArray(R.array.every_month_day_text)
        /**
         * Indexed directly by the 1-based month number (1 to 12) in formatCalendar and by the
         * month digits in formatDateLabel, so usable entries start at index 1.
         */
        private var monthText: Array<String> =
            App.instance!!.resources.getStringArray(R.array.month_text)
        /**
         * Indexed directly by the day of month, 1 to 31.
         */
        private var monthDayText: Array<String> =
            App.instance!!.resources.getStringArray(R.array.month_day_text)
        /**
         * Indexed by Calendar.DAY_OF_WEEK, which runs 1 to 7, so entries line up from index 1.
         */
        private var calendarWeekdayText: Array<String> =
            App.instance!!.resources.getStringArray(R.array.weekday_text)
        /**
         * Maps the position of each character in the s_0123456789 resource to that character, so
         * with ten characters the keys are "0" to "9" and each key maps to the resource's digit
         * for that position.
         */
        private var digitMap = App.instance!!.resources.getString(R.string.s_0123456789)
            .mapIndexed { a, b -> Pair(a.toString(), b.toString()) }.toMap()
        /**
         * Inverse of digitMap: each resource character maps back to its position as a string,
         * which toAsciiDigits uses to restore ASCII digits.
         */
        private var reverseDigitMap = App.instance!!.resources.getString(R.string.s_0123456789)
            .mapIndexed { a, b -> Pair(b.toString(), a.toString()) }.toMap()

        /**
         * Name of the private SharedPreferences file shared by getPreference and setPreference.
         */
        private const val PREFS_NAME = "io.jalnevik.moneyio.prefs"
        const val BACKUP_PATH_KEY = "backupPath"
        const val JOINT_PATH_KEY = "jointPath"
        /**
         * Unlike the fields above, these use safe calls, so a missing App instance yields an empty
         * string rather than an exception.
         */
        val CASH_SKU_AD = App.instance?.resources?.getString(R.string.cash_sku_ad) ?: ""
        val FREE_SKU_AD = App.instance?.resources?.getString(R.string.free_sku_ad) ?: ""

        /**
         * split("") yields one-character strings (plus empty strings at both ends, which join back
         * to nothing); each character found in digitMap is replaced and every other character is
         * kept, so separators and signs pass through.
         */
        fun localizeDigits(text: String): String = text.split("").joinToString("", transform = { digitMap[it] ?: it })

        /**
         * Same per-character walk as localizeDigits, using reverseDigitMap; characters that are
         * not localized digits, ASCII ones included, are left unchanged.
         */
        fun toAsciiDigits(text: String): String = text.split("").joinToString("", transform = { reverseDigitMap[it] ?: it })

        // Localized digits back to ASCII, grouping separators dropped, decimal separator turned into '.'
        fun parseAmount(text: CharSequence): Double {
            val plain = toAsciiDigits(text.toString())
            val comma = getResourceString(R.string.s_comma)
            val dot = getResourceString(R.string.s_dot)
            return plain.replace(Regex("[$comma]"), "").replace(Regex("[$dot]"), ".").replace(" ", "").toDouble()
        }

        /**
         * Turns a Calendar into text chosen by a format code; unknown or null codes give "-1". The
         * "yyyyMMw1" and "yyyyMMw9" codes move the passed calendar itself to its week boundary, so
         * callers that reuse the calendar see the changed date.
         */
        fun formatCalendar(calendar: Calendar, format: String?): String {
            val newYear: String = (calendar.get(Calendar.YEAR)).toString()
            val newMonth: Int = calendar.get(Calendar.MONTH) + 1 // 跳月
            val newDay: Int = calendar.get(Calendar.DAY_OF_MONTH)
            val newMM: String = (calendar.get(Calendar.MONTH) + 1).toString().padStart(2, '0') // 跳月
            val newDD: String = (calendar.get(Calendar.DAY_OF_MONTH)).toString().padStart(2, '0')
            // getActualMaximum gives the real last day of the calendar's month, e.g. 29 for
            // February 2024, which the "99" codes use.
            val newEndDD: String = (calendar.getActualMaximum(Calendar.DAY_OF_MONTH)).toString().padStart(2, '0')
            val hh: String = (calendar.get(Calendar.HOUR_OF_DAY)).toString().padStart(2, '0')
            val mm: String = (calendar.get(Calendar.MINUTE)).toString().padStart(2, '0')
            val ss: String = (calendar.get(Calendar.SECOND)).toString().padStart(2, '0')
            val dayOfWeek: Int = calendar.get(Calendar.DAY_OF_WEEK)

            // The locale_* and global_* resources are templates whose _y, _m, _d, _w, _H, _M and
            // _S placeholders are replaced below; a missing string becomes empty, which then
            // yields empty output.
            @Suppress("LocalVariableName") val s_ym: String? = getResourceString(R.string.locale_ym)
            val l_ym = s_ym ?: ""
            @Suppress("LocalVariableName") val s_md: String? = getResourceString(R.string.locale_md)
            val l_md = s_md ?: ""
            @Suppress("LocalVariableName") val s_m: String? = getResourceString(R.string.locale_m)
            val l_m = s_m ?: ""
            @Suppress("LocalVariableName") val s_w: String? = getResourceString(R.string.locale_w)
            val l_w = s_w ?: ""
            @Suppress("LocalVariableName") val s_mdw: String? = getResourceString(R.string.locale_mdw)
            val l_mdw = s_mdw ?: ""
            @Suppress("LocalVariableName") val s_ymd: String? = getResourceString(R.string.locale_ymd)
            val l_ymd = s_ymd ?: ""
            @Suppress("LocalVariableName") val s_ymdw: String? = getResourceString(R.string.locale_ymdw)
            val l_ymdw = s_ymdw ?: ""
            val s_g_md: String? = getResourceString(R.string.global_md)
            val g_md = s_g_md ?: ""
            val s_g_ym: String? = getResourceString(R.string.global_ym)
            val g_ym = s_g_ym ?: ""
            val s_g_ymd: String? = getResourceString(R.string.global_ymd)
            val g_ymd = s_g_ymd ?: ""
            val s_g_ymd_tm: String? = getResourceString(R.string.global_ymd_tm)
            val g_ymd_tm = s_g_ymd_tm ?: ""
            val s_g_ymdw: String? = getResourceString(R.string.global_ymdw)
            val g_ymdw = s_g_ymdw ?: ""
            val s_g_mdw: String? = getResourceString(R.string.global_mdw)
            val g_mdw = s_g_mdw ?: ""

            // "g" codes fill numeric fields (zero-padded unless the code also has "s", which uses
            // unpadded numbers), while "l" codes take month, day and weekday names from the
            // resource arrays.
            val result = when (format) {
                "y" -> newYear
                "yyyy" -> newYear
                "MM" -> newMM
                "dd" -> newDD
                "yy" -> newYear.substring(2)
                "gyM" -> g_ym.replace("_y", newYear).replace("_m", newMM)
                "gyMd" -> g_ymd.replace("_y", newYear).replace("_m", newMM).replace("_d", newDD)
                "gyMdw" -> g_ymdw.replace("_y", newYear).replace("_m", newMM).replace("_d", newDD)
                    .replace("_w", calendarWeekdayText[dayOfWeek])
                "gyMdtm" -> g_ymd_tm.replace("_y", newYear).replace("_m", newMM)
                    .replace("_d", newDD).replace("_H", hh).replace("_M", mm).replace("_S", ss)
                "lyM" -> l_ym.replace("_y", newYear).replace("_m", monthText[newMonth])
                "lyMd" -> l_ymd.replace("_y", newYear).replace("_m", monthText[newMonth])
                    .replace("_d", monthDayText[newDay])
                "yyyyMM" -> "$newYear$newMM"
                "yyyyMM01" -> "$newYear${newMM}01"
                "yyyyMM99" -> "$newYear$newMM$newEndDD"
                "yyyy0101" -> "${newYear}0101"
                "yyyy1231" -> "${newYear}1231"
                "yyyyMMdd" -> "$newYear$newMM$newDD"
                "MM01" -> "${newMM}01"
                "MM99" -> "$newMM$newEndDD"
                "MMdd" -> "$newMM$newDD"
                "yyyyMMw1" -> {
                    // Calendar keeps the week and moves to its first day per the default locale's
                    // firstDayOfWeek, which can cross into the previous month or year; e.g. with
                    // Sunday first, Wednesday 20240103 becomes 20231231.
                    calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)
                    (calendar.get(Calendar.YEAR)).toString() +
                        (calendar.get(Calendar.MONTH) + 1).toString().padStart(2, '0') +
                        (calendar.get(Calendar.DAY_OF_MONTH)).toString().padStart(2, '0')
                }
                "yyyyMMw9" -> {
                    calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)
                    // From the week's first day, six more days reach its last day, again possibly
                    // in the next month.
                    calendar.add(Calendar.DAY_OF_MONTH, 6)
                    (calendar.get(Calendar.YEAR)).toString() +
                        (calendar.get(Calendar.MONTH) + 1).toString().padStart(2, '0') +
                        (calendar.get(Calendar.DAY_OF_MONTH)).toString().padStart(2, '0')
                }
                "gMd" -> g_md.replace("_m", newMM).replace("_d", newDD)
                "gsyM" -> g_ym.replace("_y", newYear).replace("_m", newMonth.toString())
                "gsMd" -> g_md.replace("_m", newMonth.toString()).replace("_d", newDay.toString())
                "gMdw" -> g_mdw.replace("_m", newMM).replace("_d", newDD).replace("_w", calendarWeekdayText[dayOfWeek])
                "gsMdw" -> g_mdw.replace("_m", newMonth.toString()).replace("_d", newDay.toString())
                    .replace("_w", calendarWeekdayText[dayOfWeek])
                "gsyMd" -> g_ymd.replace("_y", newYear).replace("_m", newMonth.toString()).replace("_d", newDay.toString())
                "gsyMdw" -> g_ymdw.replace("_y", newYear).replace("_m", newMonth.toString()).replace("_d", newDay.toString()).replace("_w", calendarWeekdayText[dayOfWeek])
                "gsyMdtm" -> g_ymd_tm.replace("_y", newYear).replace("_m", newMonth.toString())
                    .replace("_d", newDay.toString()).replace("_H", hh).replace("_M", mm).replace("_S", ss)
                "lMd" -> l_md.replace("_m", monthText[newMonth])
                    .replace("_d", monthDayText[newDay])
                "lMdw" -> l_mdw.replace("_m", monthText[newMonth])
                    .replace("_d", monthDayText[newDay]).replace("_w", calendarWeekdayText[dayOfWeek])
                "lyMdw" -> l_ymdw.replace("_y", newYear).replace("_m", monthText[newMonth])
                    .replace("_d", monthDayText[newDay]).replace("_w", calendarWeekdayText[dayOfWeek])
                "lw" -> l_w.replace("_w", calendarWeekdayText[dayOfWeek])
                "lM" -> l_m.replace("_m", monthText[newMonth])
                "M" -> newMonth.toString()
                "d" -> newDay.toString()
                "w" -> dayOfWeek.toString()
                "tm" -> "$hh$mm$ss"
                "tyy" -> (newYear.toInt() - 1911).toString()
                "timeMillis" -> calendar.timeInMillis.toString()
                "99" -> newEndDD
                else -> "-1"
            }
            // Only Arabic and Bengali locales get localized digits; every other locale keeps the
            // ASCII result.
            val locale: String = toLocaleTag(null).take(2)
            return if (listOf("ar", "bn").contains(locale)) localizeDigits(result) else result
        }

        /**
         * Splits the 8-digit yyyyMMdd by position, lets Calendar roll over month and year, and
         * re-reads the formatted text as yyyyMMdd; e.g. 20240130 plus 3 days gives 20240202.
         */
        fun addDays(ymd: Int, days: Int, format: String = "yyyyMMdd"): Int {
            val calendar = Calendar.getInstance(Locale.getDefault())
            val newYear = ymd.toString().substring(0, 4).toInt()
            val newMonth = ymd.toString().substring(4, 6).toInt() - 1
            val newDay = ymd.toString().substring(6, 8).toInt()
            // set() changes only year, month and day, so the time of day stays at the moment the
            // Calendar was created.
            calendar.set(newYear, newMonth, newDay)
            calendar.add(Calendar.DAY_OF_MONTH, days)
            // The formatted text must parse as an integer, so format has to be a pure digit code;
            // reformatDate then also clamps the result to the app's date range.
            return reformatDate(formatCalendar(calendar, format), "yyyyMMdd").toInt()
        }

        /**
         * Calendar.add on MONTH clamps to the target month's length, so 20240131 plus 1 month
         * gives 20240229.
         */
        fun addMonths(ymd: Int, months: Int, format: String = "yyyyMMdd"): Int {
            val calendar = Calendar.getInstance(Locale.getDefault())
            val newYear = ymd.toString().substring(0, 4).toInt()
            val newMonth = ymd.toString().substring(4, 6).toInt() - 1
            val newDay = ymd.toString().substring(6, 8).toInt()
            calendar.set(newYear, newMonth, newDay)
            calendar.add(Calendar.MONTH, months)
            return reformatDate(formatCalendar(calendar, format), "yyyyMMdd").toInt()
        }

        /**
         * Counts days inclusively: the same date gives 1, and 20240101 to 20240103 gives 3; an end
         * before the start gives 0 or less.
         */
        fun daysBetween(ymd1: Int, ymd2: Int): Int {
            val calendar1 = Calendar.getInstance(Locale.getDefault())
            calendar1.timeInMillis = reformatDate(ymd1, "timeMillis").toLong()
            val calendar2 = Calendar.getInstance(Locale.getDefault())
            calendar2.timeInMillis = reformatDate(ymd2, "timeMillis").toLong()
            val diffTimes = calendar2.timeInMillis - calendar1.timeInMillis
            // Rounding to whole days absorbs an hour gained or lost across a daylight-saving
            // change, and the small gap between the two calendars' creation times.
            return Math.round(diffTimes / 86400000.0).toInt() + 1
        }

        /**
         * Inserts a dash after the first two characters of strings of 10 or more characters, e.g.
         * "abcdefghij" becomes "ab - cdefghij" when inner is true; shorter strings and null (as
         * "") come back unchanged.
         */
        fun formatMonthSeparator(string: String?, inner: Boolean): String {
            var str = string ?: ""
            if (str.length >= 10) {
                val space = if (inner) " - " else "-"
                str = str.substring(0, 2) + space + str.substring(2)
            }
            return str
        }

        /**
         * Non-numeric text returns "-1" instead of throwing.
         */
        fun reformatDate(ymd: String, format: String): String {
            return if (ymd.toIntOrNull() == null) "-1"
            else reformatDate(ymd.toInt(), format)
        }

        fun reformatDate(yyyyMMdd: Int, format: String): String {
            // Clamping keeps every date inside App.rangeStartDate..App.rangeEndDate before it is
            // split by position, which assumes an 8-digit value; a shorter value that survives
            // clamping would make substring throw.
            val ymd2 = min(max(yyyyMMdd, App.rangeStartDate), App.rangeEndDate)
            val newCalendar = Calendar.getInstance(Locale.getDefault())
            val newYear = ymd2.toString().substring(0, 4).toInt()
            val newMonth = ymd2.toString().substring(4, 6).toInt() - 1
            val newDay = ymd2.toString().substring(6, 8).toInt()
            newCalendar.set(newYear, newMonth, newDay)
            return formatCalendar(newCalendar, format)
        }

        // Calendar at the given yyyyMMdd date, shifted by the time zone's raw offset
        fun ymdToCalendar(ymd: String): Calendar {
            return with(Calendar.getInstance(Locale.getDefault())) {
                set(ymd.substring(0, 4).toInt(), ymd.substring(4, 6).toInt() - 1, ymd.substring(6, 8).toInt())
                add(Calendar.MILLISECOND, timeZone.rawOffset)
                this
            }
        }

        /**
         * Removes slashes and reads the rest as yyyyMMdd; text that is not a number becomes -1,
         * which then goes through the same clamping as any other value.
         */
        fun globalDateToYmd(gyMd: String): Int {
            val digits = gyMd.replace("/", "")
            return reformatDate(digits.toIntOrNull() ?: -1, "yyyyMMdd").toInt()
        }

        /**
         * Builds a two-line label by length: 6 ("202403") shows the month name from monthText, 7
         * ("2024W05") shows "W 05", and 8 ("20240315") shows "0315", each followed by a newline
         * and the year. Other lengths come back as is, including null, which toString turns into
         * "null".
         */
        fun formatDateLabel(yyyyMMddw: String?): String {
            var yyyyMMdd = yyyyMMddw.toString()
            when (yyyyMMdd.length) {
                6 -> yyyyMMdd = monthText[yyyyMMdd.takeLast(yyyyMMdd.length - 4).toIntOrNull() ?: 0]
                7 -> yyyyMMdd = yyyyMMdd.takeLast(yyyyMMdd.length - 4).replace("W", "W ")
                8 -> yyyyMMdd = yyyyMMdd.takeLast(yyyyMMdd.length - 4)
                else -> return yyyyMMdd
            }
            return ("$yyyyMMdd\n${yyyyMMddw.toString().take(4)}")
        }

        /**
         * Converts epoch milliseconds in the default time zone before formatting.
         */
        fun formatMillis(timeMillis: Long, format: String?): String {
            val newCalendar = Calendar.getInstance(Locale.getDefault())
            newCalendar.timeInMillis = timeMillis
            return formatCalendar(newCalendar, format)
        }

        /**
         * Today plus days (negative for the past), with the same digit-only format rule and
         * clamping as addDays.
         */
        fun shiftFromToday(days: Int, format: String = "yyyyMMdd"): Int {
            val calendar = Calendar.getInstance(Locale.getDefault())
            calendar.add(Calendar.DAY_OF_MONTH, days)
            return reformatDate(formatCalendar(calendar, format), "yyyyMMdd").toInt()
        }

        fun dayOfMonth(gY: Int): Int = reformatDate(gY, "d").toInt()

        fun globalMonthDay(yyyyMMdd: Int): String = reformatDate(yyyyMMdd, "gMd")

        fun globalShortMonthDay(yyyyMMdd: Int): String = reformatDate(yyyyMMdd, "gsMd")

        fun globalShortMonthDayWeek(yyyyMMdd: Int): String = reformatDate(yyyyMMdd, "gsMdw")

        fun globalShortYearMonthDay(yyyyMMdd: Int): String = reformatDate(yyyyMMdd, "gsyMd")

        fun globalShortYearMonthDayWeek(yyyyMMdd: Int): String = reformatDate(yyyyMMdd, "gsyMdw")

        fun globalYearMonthDay(yyyyMMdd: Int): String = reformatDate(yyyyMMdd, "gyMd")

        fun localMonth(yyyyMMdd: Int): String = reformatDate(yyyyMMdd, "lM")

        fun localMonthDay(yyyyMMdd: Int): String = reformatDate(yyyyMMdd, "lMd")

        fun yearText(yyyyMMdd: Int): String = reformatDate(yyyyMMdd, "yyyy")

        /**
         * Accepts only strings that start with "#" and are 7 or 9 characters long, i.e. #RRGGBB or
         * #AARRGGBB; anything else, null included (as "null"), is replaced by the color_safe
         * resource read as text.
         */
        @SuppressLint("ResourceType")
        fun safeColor(color: String?): String {
            var clrStr = color.toString()
            if (!clrStr.startsWith("#") || !listOf(7, 9).contains(clrStr.length))
                clrStr = App.instance!!.resources.getString(R.color.color_safe)
            return clrStr
        }

        /**
         * A null merchant falls back to a fixed default id; an empty string is kept.
         */
        fun orDefaultMerchant(merchant: String?): String = merchant ?: "vic_mimo"

        // The first character stands for every "H" in the rest; the result is read as hex bytes
        fun hexToString(hex: String?): String {
            val h = hex.toString()
            val k = h.take(1)
            // Each two-character chunk is parsed as a base-16 byte and the bytes are decoded with
            // the platform's default charset; a non-hex chunk makes toInt throw.
            return String(h.drop(1).replace("H", k).chunked(2)
                .map { it.toInt(16).toByte() }.toByteArray())
        }

        /**
         * Each character is drawn independently from a fixed 16-character table using the default
         * Kotlin Random.
         */
        fun randomHex(length: Int): String {
            return (1..length).map { Random.nextInt(0, 16) }
                .map { "0A1B2C3456D7E8F9"[it] }.joinToString("")
        }

        /**
         * Each character is drawn independently from a fixed 36-character table, so every table
         * position is equally likely.
         */
        fun randomAlphanumeric(length: Int): String {
            return (1..length).map { Random.nextInt(0, 36) }
                .map { "01234ABCDEFGHIJKLMNOPQRSTUVWXYZ56789"[it] }.joinToString("")
        }

        /**
         * Chooses a text color for a background by weighted brightness of its red, green and blue
         * channels, ignoring alpha.
         */
        fun contrastColor(@ColorInt color: Int): Int {
            val r = Color.red(color)
            val g = Color.green(color)
            val b = Color.blue(color)
            val y = (r * 0.21 + g * 0.72 + b * 0.07)
            // 178.5 is 70% of 255; white (255, 255, 255) gives 255 and takes color_surface, while
            // pure blue gives about 17.9 and takes color_on_surface.
            return if (y > 178.5) {
                App.instance!!.getColor(R.color.color_surface)
            }
            else {
                App.instance!!.getColor(R.color.color_on_surface)
            }
        }

        /**
         * Groups with the default locale's symbols, spaces out the minus sign and localizes
         * digits; e.g. -1234 becomes "- 1,234" before digit localization.
         */
        fun formatAmount(amount: Int, format: String = "#,##0"): String {
            val decimalFormat = DecimalFormat(format)
            val formattedAmount = decimalFormat.format(if (amount == 0) 0 else amount)
            return localizeDigits(formattedAmount.replace("-", "- "))
        }

        /**
         * DecimalFormat(null) throws, so callers must pass a pattern such as currencyPattern's.
         */
        fun formatDecimal(amount: Double, format: String?): String {
            val decimalFormat = DecimalFormat(format)
            // -0.0 equals 0.0, so a negative zero is printed as "0" rather than "-0".
            val formattedAmount = decimalFormat.format(if (amount == 0.0) 0.0 else amount)
            return localizeDigits(formattedAmount.replace("-", "- "))
        }

        /** [total] less the sum of [parts], summed as decimals: 0.3 less 0.1 and 0.2 leaves 0.0, not 5.5e-17. */
        fun amountLeft(total: Double, parts: List<Double>): Double =
            BigDecimal.valueOf(total).subtract(parts.sumOf { BigDecimal.valueOf(it) }).toDouble()

        /**
         * Checks run in order and the first match wins: equal dates are daily even if they also
         * start and end a week. The weekly check compares each end against its own week, so any
         * span from a week's first day to a later week's last day also counts; monthly also
         * requires the same month, while yearly does not require the same year.
         */
        fun periodName(startDate: Int, endDate: Int): String {
            return when {
                startDate == endDate -> "r_daily"
                startDate == firstDayOfWeek(startDate) && endDate == lastDayOfWeek(endDate) -> "r_weekly"
                startDate == firstDayOfMonth(startDate) && endDate == lastDayOfMonth(endDate) && yearMonth(startDate) == yearMonth(endDate) -> "r_monthly"
                startDate == firstDayOfYear(startDate) && endDate == lastDayOfYear(endDate) -> "r_yearly"
                // Any other range ending today is "r_nearly"; the rest are custom.
                endDate == today() -> "r_nearly"
                else -> "r_custom"
            }
        }

        /**
         * Matches the range against today-relative presets in a fixed order, returning a
         * resource-style key. Earlier presets win, so on the last day of the week a this-week
         * range is "r_this_week", never "r_week_today".
         */
        fun rangeLabel(startDate: Int, endDate: Int, latestBillDateStart: Int = 0, latestBillDateEnd: Int = 0): String {
            return when {
                startDate == shiftFromToday(0) && startDate == endDate -> "r_today"
                startDate == thisWeekStart() && endDate == thisWeekEnd() -> "r_this_week"
                startDate == thisWeekStart() && endDate == today() -> "r_week_today"
                // Seven days back to today spans eight dates, since both ends are included.
                startDate == shiftFromToday(-7) && endDate == shiftFromToday(0) -> "r_7_days_ago"
                startDate == currentMonthStart() && endDate == currentMonthEnd() -> "r_this_month"
                startDate == currentMonthStart() && endDate == today() -> "r_month_today"
                startDate == shiftFromToday(-30) && endDate == shiftFromToday(0) -> "r_30_days_ago"
                startDate == currentYearStart() && endDate == currentYearEnd() -> "r_this_year"
                startDate == currentYearStart() && endDate == today() -> "r_year_today"
                startDate == shiftFromToday(-180) && endDate == shiftFromToday(0) -> "r_180_days_ago"
                // The bill dates default to 0, so this only matches when real dates are passed.
                startDate == latestBillDateStart && endDate == latestBillDateEnd -> "r_latest_bill"
                // Unlimited needs the range to cover App.sortStartDate..App.sortEndDate and to
                // span more than 366 days as counted inclusively by daysBetween.
                startDate <= App.sortStartDate && endDate >= App.sortEndDate && daysBetween(startDate, endDate) > 366 -> "r_unlimited"
                else -> "r_custom"
            }
        }

        /**
         * Picks chart granularity from the inclusive day count: 0 to 31 days gives "D", 32 to 180
         * gives "W", and anything larger or negative gives "M"; e.g. a full 31-day month is "D".
         */
        fun periodType(startDate: Int, endDate: Int): String { // day week month
            val days = daysBetween(startDate, endDate)
            return when {
                days !in 0..31 -> when (days) {
                    in 32..180 -> "W"
                    else -> "M"
                }
                else -> "D"
            }
        }

        /**
         * Reads the current date in the default time zone as an integer such as 20240315.
         */
        fun today(): Int {
            val calendar = Calendar.getInstance(Locale.getDefault())
            return formatCalendar(calendar, "yyyyMMdd").toInt()
        }

        /**
         * Recomputed on each access, so it follows the date change at midnight.
         */
        val currentYear: Int
            get() {
                return yearOf(today())
            }

        /**
         * Ten fixed colors for indices 0 to 9; any other index gives a fully transparent
         * 9-character value, which safeColor still accepts.
         */
        fun paletteColor(index: Int): String {
            return when (index) {
                0 -> "#FF697F"
                1 -> "#2ECC71"
                2 -> "#FE9570"
                3 -> "#3498DB"
                4 -> "#F5C700"
                5 -> "#8349E6"
                6 -> "#E74C3C"
                7 -> "#2A6D82"
                8 -> "#FF6600"
                9 -> "#94D4D4"
                else -> "#00000000" // Full transparent
            }
        }

        /**
         * Same shape as the first id from buildIds: uuid, prefix, current milliseconds, then
         * "001".
         */
        fun buildId(uuid: String, prefix: String): String {
            return uuid + prefix + System.currentTimeMillis() + "001"
        }

        /**
         * All ids share one timestamp and differ only by a 1-based suffix padded to three digits,
         * e.g. total 3 gives ...001, ...002, ...003; a count above 999 gives longer suffixes
         * because padStart never truncates.
         */
        fun buildIds(uuid: String, prefix: String, total: Int): Array<String> {
            val commonBillId = uuid + prefix + System.currentTimeMillis()
            return Array(total) {
                commonBillId + (it + 1).toString().padStart(3, '0')
            }
        }

        /**
         * Week boundaries follow the default locale's first day of the week, via the "yyyyMMw1"
         * and "yyyyMMw9" codes.
         */
        fun firstDayOfWeek(yyyyMMdd: Int): Int = reformatDate(yyyyMMdd, "yyyyMMw1").toInt()

        fun lastDayOfWeek(yyyyMMdd: Int): Int = reformatDate(yyyyMMdd, "yyyyMMw9").toInt()

        fun thisWeekStart(): Int = firstDayOfWeek(today())

        fun thisWeekEnd(): Int = lastDayOfWeek(today())

        fun currentMonthStart(): Int = firstDayOfMonth(today())

        fun currentMonthEnd(): Int = lastDayOfMonth(today())

        fun currentYearStart(): Int = firstDayOfYear(today())

        fun currentYearEnd(): Int = lastDayOfYear(today())

        fun firstDayOfMonth(yyyyMMdd: Int): Int = reformatDate(yyyyMMdd, "yyyyMM01").toInt()

        /**
         * "yyyyMM99" appends the month's actual last day, e.g. 20240210 gives 20240229.
         */
        fun lastDayOfMonth(yyyyMMdd: Int): Int = reformatDate(yyyyMMdd, "yyyyMM99").toInt()

        fun firstDayOfYear(yyyyMMdd: Int): Int = reformatDate(yyyyMMdd, "yyyy0101").toInt()

        fun lastDayOfYear(yyyyMMdd: Int): Int = reformatDate(yyyyMMdd, "yyyy1231").toInt()

        /**
         * Expects exactly five characters: the first three are kept as the year text and the last
         * two as a month number, so "11307" gives year "113" with months "07" to "08".
         */
        fun quarterLabel(yyyyMMdd1: String?): String {
            val yyyyMMdd = yyyyMMdd1 ?: ""
            // Inputs of other lengths come back unchanged, with null returned as "".
            if (yyyyMMdd.length != 5) return yyyyMMdd
            val yyy = yyyyMMdd.take(3)
            // A non-numeric or out-of-range month gives an empty label.
            val q = yyyyMMdd.takeLast(2).toIntOrNull() ?: return ""
            val qb: String
            val qe: String
            when (q) {
                in 1..2 -> { qb = "01"; qe = "02" }
                in 3..4 -> { qb = "03"; qe = "04" }
                in 5..6 -> { qb = "05"; qe = "06" }
                in 7..8 -> { qb = "07"; qe = "08" }
                in 9..10 -> { qb = "09"; qe = "10" }
                in 11..12 -> { qb = "11"; qe = "12" }
                else -> return ""
            }
            // The fixed template takes its year and month range from the placeholders _y, _b and
            // _e.
            return "_y 年 _b - _e 月".replace("_y", yyy).replace("_b", qb).replace("_e", qe)
        }

        /**
         * The "y" code gives the full four-digit year.
         */
        fun yearOf(yyyyMMdd: Int): Int = reformatDate(yyyyMMdd, "y").toInt()

        fun yearMonth(yyyyMMdd: Int): Int = reformatDate(yyyyMMdd, "yyyyMM").toInt()

        /**
         * A key stored with a null value also comes back as "" rather than def.
         */
        fun getPreference(key: String, def: String): String {
            val sharedPref = App.instance!!.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            return sharedPref.getString(key, def) ?: ""
        }

        fun setPreference(key: String, text: String) {
            val sharedPref = App.instance!!.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            val editor = sharedPref!!.edit()
            editor.putString(key, text)
            // commit writes to disk synchronously on the calling thread, and its success flag is
            // not used.
            editor.commit()
        }

        /**
         * Returns null, not an exception, when App.instance is not set.
         */
        fun getResourceString(id: Int): String? = App.instance?.resources?.getString(id)

        // The installed version name, as the package manager reports it ("" when the manifest sets none)
        fun appVersion(): String = App.instance!!.run { packageManager.getPackageInfo(packageName, 0).versionName ?: "" }

        /**
         * Maps a language tag, or the device default when null, to one of the app's supported tags
         * by prefix, checked in order; e.g. "pt-BR" gives "pt-PT" and "zh-HK" falls through to
         * "en-US".
         */
        fun toLocaleTag(localeTag: String?): String {
            val locale = (localeTag ?: Locale.getDefault().toLanguageTag())
            return when {
                // Script-tagged Chinese is checked first, so "zh-Hant-TW" and "zh-Hans-CN" are
                // resolved before the exact "zh-TW" match.
                locale.startsWith("zh-Hant") -> "zh-TW"
                locale.startsWith("zh-Hans") -> "zh-CN"
                locale == "zh-TW" -> "zh-TW"
                locale.take(2) == "hi" -> "hi-IN"
                locale.take(2) == "ja" -> "ja-JP"
                locale.take(2) == "ko" -> "ko-KR"
                locale.take(2) == "th" -> "th-TH"
                locale.take(2) == "ar" -> "ar-SA"
                locale.take(2) == "bn" -> "bn-IN"
                locale.take(2) == "de" -> "de-DE"
                locale.take(2) == "es" -> "es-ES"
                locale.take(2) == "fr" -> "fr-FR"
                locale.take(2) == "id" -> "id-ID"
                locale.take(2) == "it" -> "it-IT"
                locale.take(2) == "pt" -> "pt-PT"
                locale.take(2) == "ru" -> "ru-RU"
                locale.take(2) == "uk" -> "uk-UA"
                // Filipino is matched on three letters, since its tag begins "fil".
                locale.take(3) == "fil" -> "fil-PH"
                locale.take(2) == "ms" -> "ms-MY"
                locale.take(2) == "vi" -> "vi-VN"
                else -> "en-US"
            }
        }

        /**
         * Listed currencies are shown without decimals; all others, null included, show up to two,
         * dropping trailing zeros, e.g. 12.50 as "12.5".
         */
        fun currencyPattern(currency: String?): String = when (currency) {
            "IDR", "JPY", "KRW", "MYR", "TWD" -> "#,##0"
            else -> "#,##0.##"
        }
    }
}
