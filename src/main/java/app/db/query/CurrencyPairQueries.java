package app.db.query;

import app.account.model.LabeledAmount;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Currency pair rates that CurrencyPairDao implements: a(currencyCode, localCurrency) lists the
 * pairs of the two codes and of the 'M' currency, with their inverse and cross rates.
 */
public interface CurrencyPairQueries {

    Object a(String currencyCode, String localCurrency, Continuation<? super List<LabeledAmount>> continuation);
}
