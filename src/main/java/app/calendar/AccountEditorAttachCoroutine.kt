/*
 * Fills the account editor from the database. It loads all accounts with usage counts on the IO
 * dispatcher, picks the edited one by accountNo, and adds the default flag, currency count and
 * total usage. A second copy, uiAccountVo, gets defaults for empty fields and feeds the views,
 * while accountVo keeps the loaded values. It needs a non-null binding.
 */
package app.calendar

import android.view.View
import app.account.model.Document
import app.db.query.AccountDao
import app.format.Formatting
import io.jalnevik.moneyio.base.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AccountEditorFragment.attachAsyncDataToView() {
    val binding = binding!!
    val acVos = withContext(Dispatchers.IO) {
        (accountDto as AccountDao).loadAccountsWithUsage("%")
    }
    // The copy leaves the loaded list entry untouched. An unknown accountNo falls back to a blank
    // Document.
    accountVo = (acVos.find { it.accountNo == accountNo } ?: Document()).clone() as Document
    accountVo.isDefault = accountVo.accountNo.toString().startsWith("001")
    // Counts distinct currencies over all accounts. For example, accounts in "M", "M" and "Y" give
    // 2.
    accountVo.currencyCount = acVos.map { it.currency }.distinct().size
    accountVo.totalUsage = acVos.map { it.usageCount }.sum()
    // Usage of the accounts in other currencies; the result is not kept
    acVos.filter { it.currency != accountVo.currency }.map { it.usageCount }.sum()
    // Defaults below go only into uiAccountVo, so accountVo still holds the stored values that the
    // picker rules test.
    uiAccountVo = accountVo.clone() as Document
    if (uiAccountVo.type.isNullOrEmpty()) {
        uiAccountVo.type = accountType
    }
    val cuVos = withContext(Dispatchers.IO) {
        tbCurrencyDao.findByCodes(listOf("M", "Y"))
    }
    if (uiAccountVo.ledgerId.isNullOrEmpty()) {
        uiAccountVo.ledgerId = App.sessionKey
    }
    if (uiAccountVo.currency.isNullOrEmpty()) {
        // Needs the currency lookup to return at least one row, since first() throws on an empty
        // list.
        uiAccountVo.currency = cuVos.first().type
    }
    val payeePicker = binding.acCurrencyPicker
    // In the first three cases the picker offers every looked-up currency. Otherwise it is fixed
    // to the account's current currency.
    if (accountVo.totalUsage == 0) {
        payeePicker.minValue = 0
        payeePicker.maxValue = cuVos.size - 1
        payeePicker.displayedValues = cuVos.map { it.type }.toTypedArray()
        payeePicker.value = cuVos.map { it.type }.indexOf(uiAccountVo.currency)
    } else if (accountVo.totalUsage > 0 && accountVo.currencyCount == 1 && accountVo.isDefault) {
        payeePicker.minValue = 0
        payeePicker.maxValue = cuVos.size - 1
        payeePicker.displayedValues = cuVos.map { it.type }.toTypedArray()
        payeePicker.value = cuVos.map { it.type }.indexOf(uiAccountVo.currency)
    } else if (accountVo.totalUsage > 0 && !accountVo.isDefault && accountVo.usageCount == 0) {
        payeePicker.minValue = 0
        payeePicker.maxValue = cuVos.size - 1
        payeePicker.displayedValues = cuVos.map { it.type }.toTypedArray()
        payeePicker.value = cuVos.map { it.type }.indexOf(uiAccountVo.currency)
    } else {
        payeePicker.minValue = 0
        payeePicker.maxValue = 0
        payeePicker.displayedValues = listOf(uiAccountVo.currency).toTypedArray()
    }
    if (uiAccountVo.flagCode.isNullOrEmpty()) {
        uiAccountVo.flagCode = "R"
    }
    if (uiAccountVo.groupCode.isNullOrEmpty()) {
        uiAccountVo.groupCode = "CO"
    }
    if (uiAccountVo.rate <= 0.0) {
        uiAccountVo.rate = 1.0
    }
    with(uiAccountVo) {
        binding.acAliasLayout.hint = if (alias.isNullOrEmpty()) getString(io.jalnevik.moneyio.R.string.s_account_alias_input) else null
        binding.acAlias.setText(alias)
        // Formats with no grouping and at most two decimals. It turns digits into ASCII, maps the
        // Arabic decimal separator and comma to '.', and drops spaces. For example, 1234.5 becomes
        // "1234.5".
        binding.acAmount.setText(Formatting.toAsciiDigits(Formatting.formatDecimal(amount, "#0.##")).replace("[\u066b,]".toRegex(), ".").replace(" ", ""))
        binding.acCurrency.text = currency
        binding.acStatementDatePicker.value = statementDate
        binding.acPaymentDatePicker.value = paymentDate
        updateDatePickers()
        if (type == "ACC") {
            // Set again after updateDatePickers(), so the statement picker ends on the account's
            // own value.
            binding.acStatementDatePicker.value = statementDate
            binding.acStatementDateLayout.visibility = View.VISIBLE
            binding.acPaymentDateLayout.visibility = View.VISIBLE
        } else {
            binding.acStatementDateLayout.visibility = View.GONE
            binding.acPaymentDateLayout.visibility = View.GONE
        }
    }
    // Hidden for accounts whose number starts with "001" and for accounts with no number yet.
    binding.asRemove.visibility = if (uiAccountVo.accountNo.toString().startsWith("001") || uiAccountVo.accountNo.isNullOrEmpty()) View.GONE else View.VISIBLE
}
