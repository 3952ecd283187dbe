/*
 * Reads all accounts in the background and selects the one whose number matches the sheet's. It
 * records totals for that selection in sheet.accountVo, then clones it into sheet.uiAccountVo,
 * which the form edits. Empty or non-positive fields on the edit copy get defaults, and its values
 * are pushed into the sheet's view binding. The sheet must have accountNo, the DAOs, the loan
 * lookup lists and a non-null binding ready before this runs.
 */
package app.calendar

import android.view.View
import app.account.model.Document
import app.db.query.AccountDao
import app.format.Formatting
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AccountLoanAttachJob(private val sheet: AccountLoanFragment) {

    suspend operator fun invoke() {
        val alins = withContext(Dispatchers.IO) {
            (sheet.accountDto as AccountDao).loadAccountsWithUsage("%")
        }

        // If no loaded account has the sheet's accountNo, an empty Document is cloned instead.
        sheet.accountVo = (alins.firstOrNull {
            it.accountNo == sheet.accountNo } ?: Document()).clone() as Document
        sheet.accountVo.isDefault = sheet.accountVo.accountNo.toString().startsWith("001")
        // Counts distinct currencies across every loaded account, not just the selected one;
        // currencies [A, A, B] give 2.
        sheet.accountVo.currencyCount = alins.map { it.currency }.distinct().size
        // totalUsage likewise sums usageCount over all loaded accounts.
        sheet.accountVo.totalUsage = alins.map { it.usageCount }.sum()
        // Computed but not stored
        alins.filter {
            it.currency != sheet.accountVo.currency }.map {
                it.usageCount }.sum()
        // The edit copy is taken only after the totals are set, so it carries them too; accountVo
        // keeps the values the picker branches below test.
        sheet.uiAccountVo = sheet.accountVo.clone() as Document

        if (sheet.uiAccountVo.type.isNullOrEmpty()) {
            sheet.uiAccountVo.type = sheet.accountType
        }

        // At least one currency row must come back, because first() below throws on an empty list.
        val currencies = withContext(Dispatchers.IO) {
            sheet.tbCurrencyDao.findByCodes(listOf("M", "Y"))
        }

        if (sheet.uiAccountVo.ledgerId.isNullOrEmpty()) {
            sheet.uiAccountVo.ledgerId = App.sessionKey
        }

        if (sheet.uiAccountVo.currency.isNullOrEmpty()) {
            sheet.uiAccountVo.currency = currencies.first().type
        }

        val uiAcc = sheet.uiAccountVo
        val binding = sheet.binding!!

// Prepare the visible value filters and defaults

        val currencyPicker = binding.acCurrencyPicker
        // With no usage at all, or with usage in a single currency on an account whose number
        // starts with "001", the picker offers every fetched currency and preselects the current
        // one.
        if (sheet.accountVo.totalUsage == 0) {
            currencyPicker.minValue = 0
            currencyPicker.maxValue = currencies.size - 1
            currencyPicker.displayedValues = currencies.map { it.type }.toTypedArray()
            currencyPicker.value = currencies.map { it.type }.indexOf(uiAcc.currency)
        } else if (sheet.accountVo.totalUsage > 0 && sheet.accountVo.currencyCount == 1 && sheet.accountVo.isDefault) {
            currencyPicker.minValue = 0
            currencyPicker.maxValue = currencies.size - 1
            currencyPicker.displayedValues = currencies.map { it.type }.toTypedArray()
            currencyPicker.value = currencies.map { it.type }.indexOf(uiAcc.currency)
        } else if (sheet.accountVo.totalUsage <= 0 || sheet.accountVo.isDefault || sheet.accountVo.usageCount != 0) {
            currencyPicker.minValue = 0
            // A zero maxValue with one displayed value limits the picker to the account's current
            // currency.
            currencyPicker.maxValue = 0
            currencyPicker.displayedValues = listOf(uiAcc.currency).toTypedArray()
        } else {
            currencyPicker.minValue = 0
            currencyPicker.maxValue = currencies.size - 1
            currencyPicker.displayedValues = currencies.map { it.type }.toTypedArray()
            currencyPicker.value = currencies.map { it.type }.indexOf(uiAcc.currency)
        }

        if (uiAcc.flagCode.isNullOrEmpty()) {
            uiAcc.flagCode = "C"
        }

        if (uiAcc.groupCode.isNullOrEmpty()) {
            uiAcc.groupCode = "CILM"
        }

        // A non-positive rate becomes 1.0, and a zero or negative term becomes 12.
        if (uiAcc.rate <= 0.0) { uiAcc.rate = 1.0 }
        if (uiAcc.loanTerm <= 0) { uiAcc.loanTerm = 12 }

        if (uiAcc.loanType.isNullOrEmpty()) {
            uiAcc.loanType = "POA"
        }

        if (uiAcc.loanStart <= 0) {
            uiAcc.loanStart = Formatting.today()
        }

        if (uiAcc.loanKeep <= 0) {
            uiAcc.loanKeep = Formatting.today()
        }

        if (uiAcc.loanTerm <= 0) {
            uiAcc.loanTerm = 12
        }

        binding.acAliasLayout.hint = if (uiAcc.alias.isNullOrEmpty()) {
            sheet.getString(R.string.s_account_alias_input)
        } else { null }
        binding.acAlias.setText(uiAcc.alias)
        // The amount is formatted, converted to ASCII digits, and any comma or Arabic decimal
        // separator becomes a dot with spaces removed, so a locale result such as "12,5" shows as
        // "12.5".
        binding.acLoanAmount.setText(Formatting.toAsciiDigits(
            Formatting.formatDecimal(uiAcc.loanAmount, "#0.##")).replace(
                Regex("[٫,]"),".").replace(" ",""))
        binding.acCurrency.setText(uiAcc.currency)
        // uiAcc.loanTerm must appear in loanTermValue; otherwise indexOf returns -1 and the text
        // lookup throws.
        binding.acLoanTerm.setText(sheet.loanTermText[sheet.loanTermValue.indexOf(uiAcc.loanTerm)])
        binding.acLoanTermPicker.value = sheet.loanTermValue.indexOf(uiAcc.loanTerm)
        binding.acLoanRate.setText(Formatting.toAsciiDigits(
            Formatting.formatDecimal(uiAcc.loanRate, "#0.##")).replace(
                Regex("[٫,]"),".").replace(" ",""))
        // The same holds for loanType, which must appear in loanTypeValue.
        binding.acLoanType.setText(sheet.loanTypeText[sheet.loanTypeValue.indexOf(uiAcc.loanType)])
        binding.acLoanTypePicker.value = sheet.loanTypeValue.indexOf(uiAcc.loanType)
        binding.acLoanStart.setText(Formatting.globalShortYearMonthDay(uiAcc.loanStart))
        binding.acLoanKeep.setText(Formatting.globalShortYearMonthDay(uiAcc.loanKeep))

        // The remove button is hidden when the account number is empty or starts with "001".
        val canRemove = uiAcc.accountNo.toString().startsWith("001") || uiAcc.accountNo.isNullOrEmpty()

        binding.asRemove.visibility = if (canRemove) { View.GONE }  else { View.VISIBLE}

    }
}
