/*
 * Fills a list_account row from a Settings account with every detail the list shows: alias,
 * currency name and color, author, balance and amount, statement and payment days, cumulative
 * payment and expenses, and the loan amount, term, rate and type. Values are formatted first, then
 * written and flagged in one pass. The ACC and AL types decide the balance sign and label and
 * which group flag is true. The author decides the read-only markers, and the create_icon entry
 * swaps the data layout flag for the icon layout flag.
 */
package app.ui.adapter;

import app.account.model.Settings;
import app.format.Formatting;
import a2.p.c.Intrinsics;
import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.base.App;

import java.util.List;

public final class AccountListAdapter extends z1.b.a.c.a.b {
    public AccountListAdapter(List<Settings> data) {
        super(R.layout.list_account, data);
    }

    @Override
    public void j(z1.b.a.c.a.g helper, Object o) {
        // Unlike the card adapter there is no null check, so a null item fails on the first field
        // read.
        Settings item = (Settings) o;
        boolean isAcc = Intrinsics.areEqual(item.type, "ACC");
        boolean isAl = Intrinsics.areEqual(item.type, "AL");
        // Accounts owned by someone else are shown with their author and as read-only
        boolean showArchivedFlag = !Intrinsics.areEqual(item.author, App.userId);
        String escapeAssistText;
        // ACC and AL get the s_new_balance label; other types, including a null type, get
        // s_balance.
        if (isAcc || isAl) {
            escapeAssistText = this.u.getString(R.string.s_new_balance);
        } else {
            escapeAssistText = this.u.getString(R.string.s_balance);
        }
        // Credit and loan accounts show the balance negated
        String escapeAmount;
        if (isAcc || isAl) {
            // Example: an AL account with balance 5000 is formatted from -5000, while any other
            // type keeps 5000.
            escapeAmount = Formatting.FormatUtils.formatDecimal(-1.0d * item.balance, "#,##0.##");
        } else {
            escapeAmount = Formatting.FormatUtils.formatDecimal(item.balance, "#,##0.##");
        }
        // The currency-name color is color_secondary_light only when icon equals the current user
        // id followed by 001 (user id 42 needs icon 42001); every other icon, including null, gets
        // color_assist_dark.
        int escapeTextColor = y1.i.e.a.b(this.u, Intrinsics.areEqual(item.icon, App.userId + "001") ? R.color.color_secondary_light : R.color.color_assist_dark);
        helper.C(R.id.ac_alias, item.alias);
        helper.C(R.id.ac_foreign, item.foreignName);
        helper.D(R.id.ac_foreign, escapeTextColor);
        helper.C(R.id.ac_author, item.author);
        helper.C(R.id.bs_amount_assist, escapeAssistText);
        helper.C(R.id.bs_amount, escapeAmount);
        // amount uses the same #,##0.## pattern as the balance but is never negated, whatever the
        // type.
        helper.C(R.id.ac_amount, Formatting.FormatUtils.formatDecimal(item.amount, "#,##0.##"));
        // Close and due dates go through globalYearMonthDay here, not the slash format used by the
        // card adapter.
        helper.C(R.id.close_date, Formatting.FormatUtils.globalYearMonthDay(item.closeDate));
        // statementIndex and paymentIndex index straight into the array from
        // getEveryMonthDayTexts, so each must lie within that array's bounds or the lookup throws
        // ArrayIndexOutOfBoundsException.
        helper.C(R.id.ac_statement, Formatting.FormatUtils.getEveryMonthDayTexts()[item.statementIndex]);
        helper.C(R.id.due_date, Formatting.FormatUtils.globalYearMonthDay(item.dueDate));
        helper.C(R.id.ac_payment, Formatting.FormatUtils.getEveryMonthDayTexts()[item.paymentIndex]);
        helper.C(R.id.cum_payment, Formatting.FormatUtils.formatDecimal(item.cumPayment, "#,##0.##"));
        helper.C(R.id.cum_expenses, Formatting.FormatUtils.formatDecimal(item.cumExpenses, "#,##0.##"));
        // Loan terms up to 30 years are shown as a whole number of years
        int acLoanTerm = item.loanTermMonths;
        String localizedLoanTerm;
        // Each branch covers twelve months and rounds up to the next whole year: 1 to 12 gives y1
        // and 13 to 24 gives y2, so 14 months shows y2 and 360 months shows y30.
        if (1 <= acLoanTerm && acLoanTerm <= 12) {
            localizedLoanTerm = this.u.getString(R.string.s_loan_term_y1);
        } else if (13 <= acLoanTerm && acLoanTerm <= 24) {
            localizedLoanTerm = this.u.getString(R.string.s_loan_term_y2);
        } else if (25 <= acLoanTerm && acLoanTerm <= 36) {
            localizedLoanTerm = this.u.getString(R.string.s_loan_term_y3);
        } else if (37 <= acLoanTerm && acLoanTerm <= 48) {
            localizedLoanTerm = this.u.getString(R.string.s_loan_term_y4);
        } else if (49 <= acLoanTerm && acLoanTerm <= 60) {
            localizedLoanTerm = this.u.getString(R.string.s_loan_term_y5);
        } else if (61 <= acLoanTerm && acLoanTerm <= 72) {
            localizedLoanTerm = this.u.getString(R.string.s_loan_term_y6);
        } else if (73 <= acLoanTerm && acLoanTerm <= 84) {
            localizedLoanTerm = this.u.getString(R.string.s_loan_term_y7);
        } else if (85 <= acLoanTerm && acLoanTerm <= 96) {
            localizedLoanTerm = this.u.getString(R.string.s_loan_term_y8);
        } else if (97 <= acLoanTerm && acLoanTerm <= 108) {
            localizedLoanTerm = this.u.getString(R.string.s_loan_term_y9);
        } else if (109 <= acLoanTerm && acLoanTerm <= 120) {
            localizedLoanTerm = this.u.getString(R.string.s_loan_term_y10);
        } else if (121 <= acLoanTerm && acLoanTerm <= 132) {
            localizedLoanTerm = this.u.getString(R.string.s_loan_term_y11);
        } else if (133 <= acLoanTerm && acLoanTerm <= 144) {
            localizedLoanTerm = this.u.getString(R.string.s_loan_term_y12);
        } else if (145 <= acLoanTerm && acLoanTerm <= 156) {
            localizedLoanTerm = this.u.getString(R.string.s_loan_term_y13);
        } else if (157 <= acLoanTerm && acLoanTerm <= 168) {
            localizedLoanTerm = this.u.getString(R.string.s_loan_term_y14);
        } else if (169 <= acLoanTerm && acLoanTerm <= 180) {
            localizedLoanTerm = this.u.getString(R.string.s_loan_term_y15);
        } else if (181 <= acLoanTerm && acLoanTerm <= 192) {
            localizedLoanTerm = this.u.getString(R.string.s_loan_term_y16);
        } else if (193 <= acLoanTerm && acLoanTerm <= 204) {
            localizedLoanTerm = this.u.getString(R.string.s_loan_term_y17);
        } else if (205 <= acLoanTerm && acLoanTerm <= 216) {
            localizedLoanTerm = this.u.getString(R.string.s_loan_term_y18);
        } else if (217 <= acLoanTerm && acLoanTerm <= 228) {
            localizedLoanTerm = this.u.getString(R.string.s_loan_term_y19);
        } else if (229 <= acLoanTerm && acLoanTerm <= 240) {
            localizedLoanTerm = this.u.getString(R.string.s_loan_term_y20);
        } else if (241 <= acLoanTerm && acLoanTerm <= 252) {
            localizedLoanTerm = this.u.getString(R.string.s_loan_term_y21);
        } else if (253 <= acLoanTerm && acLoanTerm <= 264) {
            localizedLoanTerm = this.u.getString(R.string.s_loan_term_y22);
        } else if (265 <= acLoanTerm && acLoanTerm <= 276) {
            localizedLoanTerm = this.u.getString(R.string.s_loan_term_y23);
        } else if (277 <= acLoanTerm && acLoanTerm <= 288) {
            localizedLoanTerm = this.u.getString(R.string.s_loan_term_y24);
        } else if (289 <= acLoanTerm && acLoanTerm <= 300) {
            localizedLoanTerm = this.u.getString(R.string.s_loan_term_y25);
        } else if (301 <= acLoanTerm && acLoanTerm <= 312) {
            localizedLoanTerm = this.u.getString(R.string.s_loan_term_y26);
        } else if (313 <= acLoanTerm && acLoanTerm <= 324) {
            localizedLoanTerm = this.u.getString(R.string.s_loan_term_y27);
        } else if (325 <= acLoanTerm && acLoanTerm <= 336) {
            localizedLoanTerm = this.u.getString(R.string.s_loan_term_y28);
        } else if (337 <= acLoanTerm && acLoanTerm <= 348) {
            localizedLoanTerm = this.u.getString(R.string.s_loan_term_y29);
        } else if (349 <= acLoanTerm && acLoanTerm <= 360) {
            localizedLoanTerm = this.u.getString(R.string.s_loan_term_y30);
        } else {
            // Zero, negative terms and terms over 360 months fall through to the raw month count;
            // for example, 400 is shown as 400.
            localizedLoanTerm = String.valueOf(item.loanTermMonths);
        }
        String escapeLoanType;
        String acLoanType = item.loanType;
        // A null loanType is kept as null rather than being replaced by a resource string.
        if (acLoanType == null) {
            escapeLoanType = item.loanType;
        } else {
            // The case labels are the hash codes of PA, PIA and POA, and equals confirms each
            // match, so another code with the same hash falls back to the raw loanType.
            switch (acLoanType.hashCode()) {
                case 2545:
                    if (acLoanType.equals("PA")) {
                        escapeLoanType = this.u.getString(R.string.s_loan_type_pa);
                        break;
                    }
                    escapeLoanType = item.loanType;
                    break;
                case 79208:
                    if (acLoanType.equals("PIA")) {
                        escapeLoanType = this.u.getString(R.string.s_loan_type_pia);
                        break;
                    }
                    escapeLoanType = item.loanType;
                    break;
                case 79394:
                    if (acLoanType.equals("POA")) {
                        escapeLoanType = this.u.getString(R.string.s_loan_type_poa);
                        break;
                    }
                    escapeLoanType = item.loanType;
                    break;
                default:
                    escapeLoanType = item.loanType;
                    break;
            }
        }
        // The loan amount, term, rate and type are written for every item, whatever its type; only
        // the group flags below depend on ACC or AL.
        helper.C(R.id.ac_loan_amount, Formatting.FormatUtils.formatDecimal(item.loanAmount, "#,##0.##"));
        helper.C(R.id.ac_loan_term, localizedLoanTerm);
        // The rate uses a fixed two-decimal pattern followed by a full-width percent sign, unlike
        // the #,##0.## amounts around it.
        helper.C(R.id.ac_loan_rate, Formatting.FormatUtils.formatDecimal(item.loanRate, "#0.00") + " ％");
        helper.C(R.id.ac_loan_type, escapeLoanType);
        helper.C(R.id.ac_icon_text, item.alias);
        boolean isCreateIcon = Intrinsics.areEqual(item.icon, "create_icon");
        // AL accounts get false for ac_amount and its assist label, and every other type gets
        // true.
        helper.B(R.id.ac_amount_assist, !isAl);
        helper.B(R.id.ac_amount, !isAl);
        // The author and read-only views share showArchivedFlag, so the two are always flagged
        // together, and both are true when the author differs from App.userId.
        helper.B(R.id.ac_author, showArchivedFlag);
        helper.B(R.id.ac_readonly, showArchivedFlag);
        helper.B(R.id.acc_group, isAcc);
        helper.B(R.id.al_group, isAl);
        // data_layout and icon_layout take opposite flags, so exactly one of them is true for any
        // item.
        helper.B(R.id.data_layout, !isCreateIcon);
        helper.B(R.id.icon_layout, isCreateIcon);
    }
}
