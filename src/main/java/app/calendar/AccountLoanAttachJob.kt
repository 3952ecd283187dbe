package app.calendar

import android.view.View
import app.db.model.Account
import app.format.Formatting
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AccountLoanAttachJob(private val sheet: AccountLoanSheet) {

    suspend operator fun invoke() {
        val alins = withContext(Dispatchers.IO) {
            sheet.accountDto.loadAccountsWithUsage("%")
        }

        sheet.accountVo = (alins.firstOrNull {
            // An account number not found in the list falls back to a blank Account, so the sheet
            // still opens.
            it.accountNo == sheet.accountNo } ?: Account()).clone() as Account
        // For a null number, toString() gives "null", so the flag is false.
        sheet.accountVo.hasLoanPrefix = sheet.accountVo.accountNo.toString().startsWith("001")
        // Counts over every loaded account, not just this one; for example, currencies USD, USD
        // and EUR give 2.
        sheet.accountVo.currencyCount = alins.map { it.currency }.distinct().size
        // Sums groupId over every loaded account; for example, 0, 2 and 3 give 5.
        sheet.accountVo.groupIds = alins.map { it.groupId }.sum()
        // Computed but not stored
        alins.filter {
            it.currency != sheet.accountVo.currency }.map {
                it.groupId }.sum()
        // Defaults below are written only to uiAccountVo, while the picker conditions read
        // accountVo.
        sheet.uiAccountVo = sheet.accountVo.clone() as Account

        if (sheet.uiAccountVo.accountType.isNullOrEmpty()) {
            sheet.uiAccountVo.accountType = sheet.accountType
        }

        val currencies = withContext(Dispatchers.IO) {
            sheet.tbCurrencyDao.findByCodes(listOf("M", "Y"))
        }

        if (sheet.uiAccountVo.ownerCode.isNullOrEmpty()) {
            sheet.uiAccountVo.ownerCode = App.sessionKey
        }

        if (sheet.uiAccountVo.currency.isNullOrEmpty()) {
            // Needs at least one currency from the lookup; first() throws on an empty list.
            sheet.uiAccountVo.currency = currencies.first().type
        }

        val uiAcc = sheet.uiAccountVo
        // The sheet's view must still exist here; a null binding throws.
        val binding = sheet.binding!!

// Prepare the visible value filters and defaults

        val currencyPicker = binding.acCurrencyPicker
        if (sheet.accountVo.groupIds == 0) {
            currencyPicker.minValue = 0
            currencyPicker.maxValue = currencies.size - 1
            currencyPicker.displayedValues = currencies.map { it.type }.toTypedArray()
            currencyPicker.value = currencies.map { it.type }.indexOf(uiAcc.currency)
        } else if (sheet.accountVo.groupIds > 0 && sheet.accountVo.currencyCount == 1 && sheet.accountVo.hasLoanPrefix) {
            currencyPicker.minValue = 0
            currencyPicker.maxValue = currencies.size - 1
            currencyPicker.displayedValues = currencies.map { it.type }.toTypedArray()
            currencyPicker.value = currencies.map { it.type }.indexOf(uiAcc.currency)
        } else if (sheet.accountVo.groupIds <= 0 || sheet.accountVo.hasLoanPrefix || sheet.accountVo.groupId != 0) {
            currencyPicker.minValue = 0
            currencyPicker.maxValue = 0
            // The picker is locked to the current currency because the minimum and maximum are
            // both 0.
            currencyPicker.displayedValues = listOf(uiAcc.currency).toTypedArray()
        } else {
            currencyPicker.minValue = 0
            currencyPicker.maxValue = currencies.size - 1
            currencyPicker.displayedValues = currencies.map { it.type }.toTypedArray()
            currencyPicker.value = currencies.map { it.type }.indexOf(uiAcc.currency)
        }

        if (uiAcc.loanCode.isNullOrEmpty()) {
            uiAcc.loanCode = "C"
        }

        if (uiAcc.loanTerms.isNullOrEmpty()) {
            uiAcc.loanTerms = "CILM"
        }

        if (uiAcc.rate <= 0.0) { uiAcc.rate = 1.0 }
        if (uiAcc.termMonths <= 0) { uiAcc.termMonths = 12 }

        if (uiAcc.loanType.isNullOrEmpty()) {
            uiAcc.loanType = "POA"
        }

        if (uiAcc.startDate <= 0) {
            uiAcc.startDate = Formatting.today()
        }

        if (uiAcc.keepDate <= 0) {
            uiAcc.keepDate = Formatting.today()
        }

        if (uiAcc.termMonths <= 0) {
            uiAcc.termMonths = 12
        }

        binding.acAliasLayout.hint = if (uiAcc.alias.isNullOrEmpty()) {
            sheet.getString(R.string.s_account_alias_input)
        } else { null }
        binding.acAlias.setText(uiAcc.alias)
        // For example, "1,5" or "1٫5" becomes "1.5", so the field always holds an ASCII dot
        // decimal.
        binding.acAmount.setText(Formatting.toAsciiDigits(
            Formatting.formatDecimal(uiAcc.amount, "#0.##")).replace(
                Regex("[٫,]"),".").replace(" ",""))
        binding.acCurrency.setText(uiAcc.currency)
        // termMonths must appear in loanTermValue; otherwise indexOf gives -1 and the lookup
        // throws.
        binding.acLoanTerm.setText(sheet.loanTermText[sheet.loanTermValue.indexOf(uiAcc.termMonths)])
        binding.acLoanTermPicker.value = sheet.loanTermValue.indexOf(uiAcc.termMonths)
        binding.acPayment.setText(Formatting.toAsciiDigits(
            Formatting.formatDecimal(uiAcc.payment, "#0.##")).replace(
                Regex("[٫,]"),".").replace(" ",""))
        // loanType must appear in loanTypeValue, for the same reason as termMonths.
        binding.acLoanType.setText(sheet.loanTypeText[sheet.loanTypeValue.indexOf(uiAcc.loanType)])
        binding.acLoanTypePicker.value = sheet.loanTypeValue.indexOf(uiAcc.loanType)
        binding.acLoanStart.setText(Formatting.formatSlashYearMonthDay(uiAcc.startDate))
        binding.acLoanKeep.setText(Formatting.formatSlashYearMonthDay(uiAcc.keepDate))

        val canRemove = uiAcc.accountNo.toString().startsWith("001") || uiAcc.accountNo.isNullOrEmpty()

        binding.asRemove.visibility = if (canRemove) { View.GONE }  else { View.VISIBLE}

    }
}
