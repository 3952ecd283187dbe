/*
 * Turns parsed network responses into the app's database models. An exchange-rate map becomes
 * Account rows, and an invoice response becomes one Ticket plus its Meter lines. The class holds
 * no state, so its methods can be called in any order. toInvoice and toInvoiceLines both read the
 * same ApiIiVo independently of each other.
 */
package app.network.api;

import a2.u.h;

import app.db.model.Account;
import app.db.model.Meter;
import app.db.model.Ticket;

import io.jalnevik.moneyio.data.network.ApiIiDetailVo;
import io.jalnevik.moneyio.data.network.ApiIiVo;
import io.jalnevik.moneyio.data.network.ApiRterDetailVo;
import io.jalnevik.moneyio.data.network.ApiRterVo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Pattern;

import z1.d.b.b.c0.d;

public final class InvoiceMapper {
    /**
     * Convert `rter vo` to account list
     *
     * @param rterVo exchange rates
     * @return `Account` object list
     */
    public final List<Account> toCurrencyRates(ApiRterVo rterVo) {
        // An empty response returns a fresh empty list before any filtering or parsing happens.
        if (rterVo.isEmpty()) {
            return new ArrayList<>();
        }
        ArrayList<Account> accounts = new ArrayList<>();
        // LinkedHashMap keeps the surviving entries in rterVo's iteration order, so the returned
        // accounts follow that order.
        Map<String, ApiRterDetailVo> filtered = new LinkedHashMap<>();
        for (Map.Entry<String, ApiRterDetailVo> entry : rterVo.entrySet()) {
            // An entry is kept when the h.r check on its key with "USD" passes, or when the d.T
            // result built from 3 and 6 contains the key's length; any other entry produces no
            // Account.
            if (h.r(entry.getKey(), "USD", false, 2)
                    || d.T(new Integer[]{3, 6}).contains(entry.getKey().length())) {
                filtered.put(entry.getKey(), entry.getValue());
            }
        }
        ArrayList<Boolean> added = new ArrayList<>(filtered.size());
        for (Map.Entry<String, ApiRterDetailVo> entry : filtered.entrySet()) {
            Account account = new Account();
            account.accountId = entry.getKey();
            account.name = d.y0(entry.getKey(), 3);
            // The d.z0 result is stored as type and is also the code handed to
            // Currency.getInstance.
            String currencyCode = account.type = d.z0(entry.getKey(), 3);
            try {
                Currency currency = Currency.getInstance(currencyCode);
                account.code = currency.getDisplayName();
                account.holder = currency.getSymbol();
            } catch (Exception e) {
                account.holder = account.code = account.type;
            }
            // Math.rint rounds to the nearest whole number with ties going to even. For example, a
            // rate of 0.12345678 becomes 123456.78, then 123457, then 0.123457.
            double million = 1000000;
            // 取小數後 6 位
            account.openingBalance = Math.rint(entry.getValue().getExRate() * million) / million;

            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            String tm = String.valueOf(entry.getValue().getUtc());
            Calendar parsed = Calendar.getInstance(Locale.getDefault());
            // separators removed, the time reads as yyyyMMddHHmmss and is shifted by the zone's raw offset
            String digits = Pattern.compile("[-: /]").matcher(tm).replaceAll("");
            // With fewer than 14 digits this block is skipped, so parsed keeps the current time
            // from Calendar.getInstance and openedAt becomes the moment of conversion. Digits
            // after the fourteenth are ignored.
            if (digits.length() >= 14) {
                int year = Integer.parseInt(digits.substring(0, 4));
                int month = Integer.parseInt(digits.substring(4, 6)) - 1;
                int day = Integer.parseInt(digits.substring(6, 8));
                int hour = Integer.parseInt(digits.substring(8, 10));
                int minute = Integer.parseInt(digits.substring(10, 12));
                // Calendar months are zero-based, hence the minus one above: month digits 03
                // become index 2. Calendar.set leaves MILLISECOND untouched, so the milliseconds
                // come from the moment parsed was created.
                parsed.set(year, month, day, hour, minute, Integer.parseInt(digits.substring(12, 14)));
                TimeZone timeZone = parsed.getTimeZone();
                // Only the raw offset is added, so daylight saving is ignored. With a raw offset
                // of 28,800,000 ms, a parsed 10:00:00 becomes 18:00:00.
                parsed.add(Calendar.MILLISECOND, timeZone.getRawOffset());
            }
            calendar.setTimeInMillis(parsed.getTimeInMillis());
            account.openedAt = calendar.getTimeInMillis();
            added.add(accounts.add(account));
        }
        return accounts;
    }

    /**
     * Convert `iiVo` to invoice
     *
     * @param iiVo invoices information
     * @return `Ticket` object
     */
    public final Ticket toInvoice(ApiIiVo iiVo) {
        Ticket ticket = new Ticket();
        ticket.number = iiVo.getInvNum();
        ticket.month = iiVo.getInvPeriod();
        ticket.date = iiVo.getInvDate();
        Object invoiceTime = iiVo.getInvoiceTime();
        // A null invoice time becomes 0 before h.p is applied with ":" and "". Integer.parseInt
        // throws NumberFormatException if that result is not a plain integer, so the whole
        // conversion fails rather than leaving time unset.
        ticket.time = Integer.parseInt(h.p(String.valueOf(invoiceTime == null ? Integer.valueOf(0) : invoiceTime),
                ":", "", false, 4));
        ticket.retailId = iiVo.getSellerBan();
        ticket.retailName = iiVo.getSellerName();
        ticket.retailAddress = iiVo.getSellerAddress();
        ticket.customerId = iiVo.getBuyerBan();
        ticket.state = iiVo.getInvStatus();
        ticket.currency = iiVo.getCurrency();
        // Code and message are joined by ", ", and string concatenation writes any null value as
        // the text null.
        ticket.api = iiVo.getCode() + ", " + iiVo.getMsg();
        return ticket;
    }

    /**
     * Convert `iiVo` details to invoice lines
     *
     * @param iiVo invoices information
     * @return `Meter` object list
     */
    public final List<Meter> toInvoiceLines(ApiIiVo iiVo) {
        ArrayList<Meter> lines = new ArrayList<>();
        Iterable<ApiIiDetailVo> details = iiVo.getDetails();
        // A response without details yields an empty list. Rows keep the iteration order of
        // getDetails.
        if (details != null) {
            for (ApiIiDetailVo detail : details) {
                Meter meter = new Meter();
                meter.count = detail.getRowNum();
                meter.name = detail.getDescription();
                // Unit price goes to low, quantity to high and amount to mid, so any reader of
                // Meter must use this same mapping.
                meter.low = detail.getUnitPrice();
                meter.high = detail.getQuantity();
                meter.mid = detail.getAmount();
                lines.add(meter);
            }
        }
        return lines;
    }
}
