// Stand-in for the e-invoice server's prize-number call (getInvoiceTerm on invapp/InvApp; the real
// server can't be had here): the winning numbers it holds per prize term (ROC yyyMM, the even month of
// the two-month term), answered for the term the request names. Part of StandInServer: InvoiceBook hands
// it the calls on invapp/InvApp that isPrizeCall picks.
package app.network.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PrizeBook {
    /** The numbers of each term the server holds; tests add or remove terms. */
    private static final Map<String, Term> TERMS = new LinkedHashMap<>();

    /** One term's numbers: super, three special, first prizes (8 digits each), extra sixth prizes (3 digits). */
    public static final class Term {
        final String superNo;
        final List<String> special;
        final List<String> first;
        final List<String> sixth;

        public Term(String superNo, List<String> special, List<String> first, List<String> sixth) {
            this.superNo = superNo;
            this.special = special;
            this.first = first;
            this.sixth = sixth;
        }
    }

    public static synchronized void set(String term, Term numbers) {
        TERMS.put(term, numbers);
    }

    public static synchronized void remove(String term) {
        TERMS.remove(term);
    }

    /** A prize-number call names a term (invTerm) and no invoice (invNum). */
    public static boolean isPrizeCall(Map<String, String> params) {
        return params.containsKey("invTerm") && !params.containsKey("invNum");
    }

    /** Answers a prize-number call with the numbers of the term it names. */
    static void answer(HttpExchange exchange, Map<String, String> params) throws IOException {
        Term term;
        synchronized (PrizeBook.class) {
            term = TERMS.get(params.get("invTerm"));
        }
        if (term == null) {
            StandInServer.reply(exchange, 200, reply(901, "no numbers for term " + params.get("invTerm")));
            return;
        }
        Map<String, Object> body = reply(200, "ok");
        body.put("invoYm", params.get("invTerm"));
        body.put("superPrizeNo", term.superNo);
        for (int i = 0; i < 3; i++) {
            body.put(i == 0 ? "spcPrizeNo" : "spcPrizeNo" + (i + 1), at(term.special, i));
        }
        for (int i = 0; i < 10; i++) {
            body.put("firstPrizeNo" + (i + 1), at(term.first, i));
        }
        for (int i = 0; i < 6; i++) {
            body.put("sixthPrizeNo" + (i + 1), at(term.sixth, i));
        }
        double[] amounts = {10_000_000, 2_000_000, 200_000, 40_000, 10_000, 4_000, 1_000, 200};
        String[] names = {"superPrizeAmt", "spcPrizeAmt", "firstPrizeAmt", "secondPrizeAmt", "thirdPrizeAmt",
            "fourthPrizeAmt", "fifthPrizeAmt", "sixthPrizeAmt"};
        for (int i = 0; i < names.length; i++) {
            body.put(names[i], amounts[i]);
        }
        StandInServer.reply(exchange, 200, body);
    }

    private static String at(List<String> numbers, int i) {
        return i < numbers.size() ? numbers.get(i) : "";
    }

    private static Map<String, Object> reply(int code, String msg) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("v", "0.2");
        body.put("code", code);
        body.put("msg", msg);
        return body;
    }
}
