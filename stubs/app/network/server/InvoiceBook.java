// Stand-in for the e-invoice server's invoice calls (invapp/InvApp), part of StandInServer: the invoices it
// holds, each answered from the request's parameters (query string or form body) as the app sends them:
// an invoice's details by its number and period (invTerm, ROC yyyMM of either month of its two-month
// period) with its random code, or by its number and date (invDate yyyy/MM/dd); its header alone
// (action qryInvHeader). An invoice it doesn't hold is answered with a non-200 code and a message.
package app.network.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class InvoiceBook {
    /** One invoice as the server holds it. */
    public static final class Invoice {
        public String invNum;
        /** yyyyMMdd */
        public int invDate;
        public String invoiceTime = "12:00:00";
        public String randomNumber;
        public String sellerBan;
        public String sellerName;
        public String sellerAddress;
        public String buyerBan;
        public String invStatus;
        public String currency = "TWD";
        public final List<Map<String, Object>> details = new ArrayList<>();

        /** Adds an item line: its name, quantity and unit price (amount = their product). */
        public Invoice item(String description, double quantity, double unitPrice) {
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("rowNum", details.size() + 1);
            line.put("description", description);
            line.put("quantity", quantity);
            line.put("unitPrice", unitPrice);
            line.put("amount", quantity * unitPrice);
            details.add(line);
            return this;
        }

        /** The period: ROC year and the even month closing the invoice's two-month period (yyyMM). */
        String period() {
            int month = invDate / 100 % 100;
            return String.format("%03d%02d", invDate / 10000 - 1911, month + month % 2);
        }
    }

    private final List<Invoice> invoices = new ArrayList<>();

    InvoiceBook(StandInServer server) {
        server.handle("/invapp/InvApp", this::invApp);
    }

    public synchronized Invoice add(Invoice invoice) {
        invoices.add(invoice);
        return invoice;
    }

    public synchronized void clear() {
        invoices.clear();
    }

    private synchronized void invApp(HttpExchange exchange) throws IOException {
        Map<String, String> p = parameters(exchange);
        if (PrizeBook.isPrizeCall(p)) {
            PrizeBook.answer(exchange, p);
            return;
        }
        Invoice found = null;
        for (Invoice invoice : invoices) {
            if (!invoice.invNum.equals(p.get("invNum"))) continue;
            String term = p.get("invTerm");
            String date = p.get("invDate");
            if (term != null) {
                // Either month of the two-month period names it; the random code must agree.
                int month = term.length() == 5 ? Integer.parseInt(term.substring(3)) : 0;
                String period = term.length() == 5 ? term.substring(0, 3) + String.format("%02d", month + month % 2) : "";
                if (period.equals(invoice.period()) && invoice.randomNumber.equals(p.get("randomNumber"))) found = invoice;
            } else if (date != null && Integer.parseInt(date.replace("/", "")) == invoice.invDate) {
                found = invoice;
            }
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("v", p.get("version"));
        if (found == null) {
            body.put("code", 903);
            body.put("msg", "invoice not found: " + p.get("invNum"));
            StandInServer.reply(exchange, 200, body);
            return;
        }
        body.put("code", 200);
        body.put("msg", "ok");
        body.put("invNum", found.invNum);
        body.put("invPeriod", found.period());
        body.put("invDate", found.invDate);
        body.put("invoiceTime", found.invoiceTime);
        body.put("sellerBan", found.sellerBan);
        body.put("sellerName", found.sellerName);
        body.put("sellerAddress", found.sellerAddress);
        body.put("buyerBan", found.buyerBan);
        body.put("invStatus", found.invStatus);
        body.put("currency", found.currency);
        if (!"qryInvHeader".equals(p.get("action"))) body.put("details", found.details);
        StandInServer.reply(exchange, 200, body);
    }

    /** The query string's and the form body's parameters. */
    static Map<String, String> parameters(HttpExchange exchange) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String form;
        try (InputStream in = exchange.getRequestBody()) {
            form = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        for (String part : ((query == null ? "" : query) + "&" + form).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
            }
        }
        return p;
    }
}
