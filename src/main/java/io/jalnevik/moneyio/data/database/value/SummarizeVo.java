package io.jalnevik.moneyio.data.database.value;

import app.account.model.AccountRow;

/**
 * Summary row of the keep-account screens: the account balances it shows (summary.type "ACC"
 * marks a credit-card account).
 */
public class SummarizeVo {
    public AccountRow summary;
}
