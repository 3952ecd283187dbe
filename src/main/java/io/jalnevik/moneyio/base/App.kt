/*
 * Sets up process-wide state when the Android application starts. A companion object holds date
 * bounds, connection parameters, user and session values and cached colour schemes, which other
 * code reads statically. onCreate first records this instance and makes sure two install-status
 * preferences exist, storing "0" for any that is empty. It then launches a coroutine on the IO
 * dispatcher that loads the book row, named parameters, ten colour schemes and the report date
 * range from MoneyIODatabase into the companion fields. The setter functions later swap single
 * cached schemes for rows read again after a colour change.
 */
package io.jalnevik.moneyio.base

import android.app.Application
import io.jalnevik.moneyio.data.database.MoneyIODatabase
import app.db.model.ColorScheme
import app.format.Formatting.FormatUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class App : Application() {

    /**
     * Static state shared by the whole process. Most of it is filled asynchronously by the
     * coroutine in onCreate, so the lateinit fields throw UninitializedPropertyAccessException if
     * they are read before that coroutine has assigned them.
     */
    companion object {
        /**
         * Built-in bounds. Only sortStartDate and sortEndDate are overwritten in onCreate, from
         * the first string returned by reportDao().getDateRange(); the range pair keeps these
         * values here.
         */
        var rangeStartDate = 20000101
        var rangeEndDate = 20991231
        var sortStartDate = 20000101
        var sortEndDate = 20991231
        lateinit var appLanguageTag: String
        lateinit var baseUrl: String
        lateinit var appId: String
        lateinit var deviceUuid: String
        lateinit var apiKey: String
        /**
         * Set at the start of onCreate, so it stays null only until the Application object has
         * been created.
         */
        @JvmField
        var instance: App? = null
        @JvmField
        var userId: String? = null
        lateinit var sessionKey: String
        lateinit var defaultRangeType: String
        /**
         * Stays -1 when no APP_SORT_DATE row exists or when the first row's code does not parse as
         * an Int.
         */
        var defaultSortDate: Int = -1

        var colorSys20206: ColorScheme = ColorScheme()
        var colorSys20207: ColorScheme = ColorScheme()
        var colorSys20221: ColorScheme = ColorScheme()
        var colorSys20222: ColorScheme = ColorScheme()
        var colorSys20224: ColorScheme = ColorScheme()
        var colorAC: ColorScheme = ColorScheme()
        var colorAB: ColorScheme = ColorScheme()
        var colorACC: ColorScheme = ColorScheme()
        var colorAIC: ColorScheme = ColorScheme()
        var colorAL: ColorScheme = ColorScheme()
        /**
         * Copies of the two install-status preferences. They are "" until onCreate reads them, and
         * "0" after a first launch.
         */
        var installStatusA = ""
        var installStatusB = ""
        var betaEnabled = false
        var adHeight = 0
        lateinit var pendingTag: String

        // The report rows' amount colours: the schemes of income, expenses, transfers in and out and the balance.
        val incomeStyle: ColorScheme get() = colorSys20206
        val expenseStyle: ColorScheme get() = colorSys20207
        val transferInStyle: ColorScheme get() = colorSys20221
        val transferOutStyle: ColorScheme get() = colorSys20222
        val balanceStyle: ColorScheme get() = colorSys20224

        // ---- colour block: after a colour change SaveColorCoroutine hands in the scheme's rows read again; the first
        // one replaces the cached scheme (none found: the cache stays) ----
        fun setAmountCategories(rows: MutableList<ColorScheme>) { rows.firstOrNull()?.let { colorSys20224 = it } }
        fun setIncomeCategories(rows: MutableList<ColorScheme>) { rows.firstOrNull()?.let { colorSys20206 = it } }
        fun setExpensesCategories(rows: MutableList<ColorScheme>) { rows.firstOrNull()?.let { colorSys20207 = it } }
        fun setInTransferCategories(rows: MutableList<ColorScheme>) { rows.firstOrNull()?.let { colorSys20221 = it } }
        fun setExTransferCategories(rows: MutableList<ColorScheme>) { rows.firstOrNull()?.let { colorSys20222 = it } }
        fun setAcCategories(rows: MutableList<ColorScheme>) { rows.firstOrNull()?.let { colorAC = it } }
        fun setAbCategories(rows: MutableList<ColorScheme>) { rows.firstOrNull()?.let { colorAB = it } }
        fun setAccCategories(rows: MutableList<ColorScheme>) { rows.firstOrNull()?.let { colorACC = it } }
        fun setAicCategories(rows: MutableList<ColorScheme>) { rows.firstOrNull()?.let { colorAIC = it } }
        fun setAlCategories(rows: MutableList<ColorScheme>) { rows.firstOrNull()?.let { colorAL = it } }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        println("eyd...Sku App initial")
        println(
            StringBuilder().apply {
                append("eyd...")
                append(FormatUtils.CASH_SKU_AD)
                append(" first install or beta change.")
            }.toString()
        )
        // Both preferences are read with "" as the default, so an empty value means the key has
        // never been stored.
        installStatusA = FormatUtils.getPreference(FormatUtils.CASH_SKU_AD, "")
        installStatusB = FormatUtils.getPreference(FormatUtils.FREE_SKU_AD, "")
        println(
            StringBuilder().apply {
                append("eyd......status ")
                append(FormatUtils.CASH_SKU_AD)
                append('=')
                append(installStatusA)
                append(", ")
                append(FormatUtils.FREE_SKU_AD)
                append('=')
                append(installStatusB)
            }.toString()
        )
        // Storing "0" both in memory and in the preferences means that later launches read "0" and
        // skip this branch.
        if (installStatusA.isEmpty()) {
            println(
                StringBuilder().apply {
                    append("eyd......")
                    append(FormatUtils.CASH_SKU_AD)
                    append(" first install or beta change.")
                }.toString()
            )
            installStatusA = "0"
            FormatUtils.setPreference(FormatUtils.CASH_SKU_AD, installStatusA)
        }
        if (installStatusB.isEmpty()) {
            println(
                StringBuilder().apply {
                    append("eyd......")
                    append(FormatUtils.FREE_SKU_AD)
                    append(" first install or beta change.")
                }.toString()
            )
            installStatusB = "0"
            FormatUtils.setPreference(FormatUtils.FREE_SKU_AD, installStatusB)
        }
        // Initialize required data from database
        GlobalScope.launch {
            // The database work runs off the main thread, and onCreate returns before it finishes.
            // Every assignment below lands some time after startup.
            withContext(Dispatchers.IO) {
                val sd = MoneyIODatabase.getDatabase(applicationContext)
                // userId and sessionKey come from the color and description fields of the book
                // row, which is fetched twice.
                App.userId = sd.bookDao().getBook().color
                sessionKey = sd.bookDao().getBook().description
                // These five parameters use first(), so a missing row throws
                // NoSuchElementException and ends the coroutine before the later fields are set.
                baseUrl = sd.parameterDao().findByName("EI_BASE_URL").first().code
                appId = FormatUtils.hexToString(sd.parameterDao().findByName("EI_APP_ID").first().code)
                deviceUuid = sd.parameterDao().findByName("EI_UUID").first().code
                apiKey = FormatUtils.hexToString(sd.parameterDao().findByName("EI_API_KEY").first().code)
                appLanguageTag = sd.parameterDao().findByName("APP_LANGUAGE_TAG").first().code
                // These two parameters are optional. If there is no row, the fallback is
                // "r_month_today" for the range type and -1 for the sort date.
                defaultRangeType = sd.parameterDao().findByName("APP_RANGE_TYPE").map { it.code }.firstOrNull() ?: "r_month_today"
                // Only the first row is used. For example, a code of "15" gives 15, while "x" maps
                // to null, so the result is -1 even if a later row holds a number.
                defaultSortDate = sd.parameterDao().findByName("APP_SORT_DATE").map { it.code.toString().toIntOrNull() }.firstOrNull() ?: -1
                // Each scheme is taken from the first categoryTierDao row with its key. If none
                // exists, a default ColorScheme is built with that key as code plus a fixed icon
                // and colour, so the cache is never left empty.
                colorSys20206 = sd.categoryTierDao().findByKey("sys20206").firstOrNull() ?: ColorScheme().apply {
                    code = "sys20206"
                    icon = "vic_c9027"
                    color = "#70BA73"
                }
                colorSys20207 = sd.categoryTierDao().findByKey("sys20207").firstOrNull() ?: ColorScheme().apply {
                    code = "sys20207"
                    icon = "vic_c9028"
                    color = "#F09190"
                }
                colorSys20221 = sd.categoryTierDao().findByKey("sys20221").firstOrNull() ?: ColorScheme().apply {
                    code = "sys20221"
                    icon = "vic_c9024"
                    color = "#8FBA9A"
                }
                colorSys20222 = sd.categoryTierDao().findByKey("sys20222").firstOrNull() ?: ColorScheme().apply {
                    code = "sys20222"
                    icon = "vic_c9023"
                    color = "#F0B9B9"
                }
                colorSys20224 = sd.categoryTierDao().findByKey("sys20224").firstOrNull() ?: ColorScheme().apply {
                    code = "sys20224"
                    icon = "vic_c9029"
                    color = "#FFDF80"
                }
                colorAC = sd.categoryTierDao().findByKey("AC").firstOrNull() ?: ColorScheme().apply {
                    code = "AC"
                    icon = "vic_c9021"
                    color = "#FF697F"
                }
                colorAB = sd.categoryTierDao().findByKey("AB").firstOrNull() ?: ColorScheme().apply {
                    code = "AB"
                    icon = "vic_c9022"
                    color = "#FE9570"
                }
                colorACC = sd.categoryTierDao().findByKey("ACC").firstOrNull() ?: ColorScheme().apply {
                    code = "ACC"
                    icon = "vic_c9026"
                    color = "#8CEAFF"
                }
                colorAIC = sd.categoryTierDao().findByKey("AIC").firstOrNull() ?: ColorScheme().apply {
                    code = "AIC"
                    icon = "vic_c9025"
                    color = "#76AEAF"
                }
                colorAL = sd.categoryTierDao().findByKey("AL").firstOrNull() ?: ColorScheme().apply {
                    code = "AL"
                    icon = "vic_c0701"
                    color = "#AED581"
                }
                // betaEnabled is true if either status is "1". A first launch stores "0" for both,
                // so the flag starts false until something else writes "1".
                betaEnabled = (installStatusA == "1" || installStatusB == "1")
                // The range string is split on commas. For example, "5,9" sets sortStartDate to 5
                // and sortEndDate to 9. A string without a comma throws IndexOutOfBoundsException,
                // and a non-numeric part throws NumberFormatException.
                val range = sd.reportDao().getDateRange().first().split(",")
                sortStartDate = range[0].toInt()
                sortEndDate = range[1].toInt()
            }
        }

    }
}
