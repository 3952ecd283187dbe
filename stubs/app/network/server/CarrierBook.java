// Stand-in for the e-invoice server's carrier calls, part of StandInServer: the mobile-barcode carriers it
// holds (number, verification code, the carriers aggregated under it) and the invoices bought with each.
// Carrier/Aggregate (action qryCarrierAgg) answers a carrier's aggregated carriers; invServ/InvServ answers
// a carrier's invoices between two dates (carrierInvChk, dates yyyy/MM/dd) and one invoice's items
// (carrierInvDetail, by number and date). Each answer is computed from the request's parameters (query
// string or form body); an unknown carrier or a wrong verification code is answered with a non-200 code.
package app.network.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class CarrierBook {
    /** One mobile-barcode carrier as the server holds it. */
    public static final class Carrier {
        public String cardNo;
        public String cardEncrypt;
        /** The carriers aggregated under it: carrierType, carrierId2, carrierName. */
        public final List<Map<String, Object>> carriers = new ArrayList<>();
        /** The invoices bought with it. */
        public final List<InvoiceBook.Invoice> invoices = new ArrayList<>();

        public Carrier aggregate(String carrierType, String carrierId2, String carrierName) {
            Map<String, Object> carrier = new LinkedHashMap<>();
            carrier.put("carrierType", carrierType);
            carrier.put("carrierId2", carrierId2);
            carrier.put("carrierName", carrierName);
            carriers.add(carrier);
            return this;
        }
    }

    private final List<Carrier> carriers = new ArrayList<>();

    CarrierBook(StandInServer server) {
        server.handle("/Carrier/Aggregate", this::answer);
        server.handle("/invServ/InvServ", this::answer);
    }

    public synchronized Carrier add(Carrier carrier) {
        carriers.add(carrier);
        return carrier;
    }

    public synchronized void clear() {
        carriers.clear();
    }

    /** The carrier the request names, if its verification code agrees; else the refusal is written. */
    private Carrier verified(HttpExchange exchange, Map<String, String> p, Map<String, Object> body) throws IOException {
        for (Carrier carrier : carriers) {
            if (carrier.cardNo.equals(p.get("cardNo"))) {
                if (carrier.cardEncrypt.equals(p.get("cardEncrypt"))) return carrier;
                body.put("code", 919);
                body.put("msg", "card verification code does not match");
                StandInServer.reply(exchange, 200, body);
                return null;
            }
        }
        body.put("code", 918);
        body.put("msg", "carrier not found: " + p.get("cardNo"));
        StandInServer.reply(exchange, 200, body);
        return null;
    }

    /** Answers the call the request's action names. */
    private synchronized void answer(HttpExchange exchange) throws IOException {
        Map<String, String> p = InvoiceBook.parameters(exchange);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("v", p.get("version"));
        Carrier carrier = verified(exchange, p, body);
        if (carrier == null) return;
        if ("qryCarrierAgg".equals(p.get("action"))) {
            body.put("code", 200);
            body.put("msg", "ok");
            body.put("cardNo", carrier.cardNo);
            body.put("cardType", p.get("cardType"));
            body.put("hashSerial", Integer.toHexString((carrier.cardNo + p.get("serial")).hashCode()));
            body.put("carriers", carrier.carriers);
            StandInServer.reply(exchange, 200, body);
            return;
        }
        if ("carrierInvChk".equals(p.get("action"))) {
            int start = date(p.get("startDate"));
            int end = date(p.get("endDate"));
            List<Map<String, Object>> details = new ArrayList<>();
            for (InvoiceBook.Invoice invoice : carrier.invoices) {
                if (invoice.invDate < start || invoice.invDate > end) continue;
                Map<String, Object> head = head(invoice);
                head.put("rowNum", details.size() + 1);
                head.put("cardType", p.get("cardType"));
                head.put("cardNo", carrier.cardNo);
                head.put("donateMark", "0");
                head.put("invDate", moment(invoice));
                details.add(head);
            }
            body.put("code", 200);
            body.put("msg", "ok");
            body.put("onlyWinningInv", p.get("onlyWinningInv"));
            body.put("details", details);
            StandInServer.reply(exchange, 200, body);
            return;
        }
        for (InvoiceBook.Invoice invoice : carrier.invoices) {
            if (invoice.invNum.equals(p.get("invNum")) && invoice.invDate == date(p.get("invDate"))) {
                body.put("code", 200);
                body.put("msg", "ok");
                body.putAll(head(invoice));
                body.put("invDate", invoice.invDate);
                body.put("details", invoice.details);
                StandInServer.reply(exchange, 200, body);
                return;
            }
        }
        body.put("code", 903);
        body.put("msg", "invoice not found: " + p.get("invNum"));
        StandInServer.reply(exchange, 200, body);
    }

    /** yyyy/MM/dd as yyyyMMdd (0 when absent). */
    private static int date(String text) {
        return text == null ? 0 : Integer.parseInt(text.replace("/", ""));
    }

    /** The fields of an invoice's head that both calls answer. */
    private static Map<String, Object> head(InvoiceBook.Invoice invoice) {
        Map<String, Object> head = new LinkedHashMap<>();
        head.put("invNum", invoice.invNum);
        head.put("sellerName", invoice.sellerName);
        head.put("invStatus", invoice.invStatus);
        head.put("amount", amount(invoice));
        head.put("invPeriod", invoice.period());
        head.put("sellerBan", invoice.sellerBan);
        head.put("sellerAddress", invoice.sellerAddress);
        head.put("invoiceTime", invoice.invoiceTime);
        head.put("buyerBan", invoice.buyerBan);
        head.put("currency", invoice.currency);
        return head;
    }

    private static double amount(InvoiceBook.Invoice invoice) {
        double sum = 0;
        for (Map<String, Object> line : invoice.details) sum += (Double) line.get("amount");
        return sum;
    }

    /** The invoice's date and time as the server writes a date: its fields and its time in milliseconds. */
    private static Map<String, Object> moment(InvoiceBook.Invoice invoice) {
        String[] hms = invoice.invoiceTime.split(":");
        Calendar c = Calendar.getInstance(Locale.getDefault());
        c.clear();
        c.set(invoice.invDate / 10000, invoice.invDate / 100 % 100 - 1, invoice.invDate % 100,
            Integer.parseInt(hms[0]), Integer.parseInt(hms[1]), Integer.parseInt(hms[2]));
        Map<String, Object> moment = new LinkedHashMap<>();
        moment.put("year", c.get(Calendar.YEAR) - 1900);
        moment.put("month", c.get(Calendar.MONTH));
        moment.put("date", c.get(Calendar.DAY_OF_MONTH));
        moment.put("day", c.get(Calendar.DAY_OF_WEEK) - 1);
        moment.put("hours", c.get(Calendar.HOUR_OF_DAY));
        moment.put("minutes", c.get(Calendar.MINUTE));
        moment.put("seconds", c.get(Calendar.SECOND));
        moment.put("time", c.getTimeInMillis());
        moment.put("timezoneOffset", -c.get(Calendar.ZONE_OFFSET) / 60000);
        return moment;
    }
}
