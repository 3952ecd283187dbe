/*
 * Routes every tap of the transfer editor to a TransferEditorActivity passed as owner, switching
 * on a fixed action index from 0 to 36. Keypad cases either edit the npResult text directly or
 * pass digits and operators to the activity's appendDigit and appendOperator. Editing cases first
 * set the activity's lastInput and rateModified fields and then call dispatchAction with a short
 * code string. Twelve cases do nothing while the activity's locked flag is set. Where binding,
 * uiTransferEditorVo or transferEditorVo is read directly, a null value is passed by name to
 * a2.p.c.j.l and followed by throw null, which raises a NullPointerException if reached.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui.handlers.TransferRateCallback;
import app.account.model.InvoiceRecord;
import app.network.api.InvoiceApi;
import app.ui.binding.MainScreenBinding;
import app.format.Formatting;

import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.base.App;
import io.jalnevik.moneyio.ui.TransferEditorActivity;

// Click handler shared by the transfer editor's buttons; the action index selects the button.
public final class TransferEditorClickListener implements View.OnClickListener {
    /**
     * Index chosen at construction and never changed; values 0 to 36 each have a case, and any
     * other value reaches the default branch and throws.
     */
    public final int action;
    /**
     * Stored as Object; each case casts it to TransferEditorActivity, so an owner of another type
     * fails with a ClassCastException on the first click.
     */
    public final Object owner;

    /**
     * Stores i as the action index and obj as the owner without checking either, so a bad value
     * only shows up when onClick runs.
     */
    public TransferEditorClickListener(int i, Object obj) {
        this.action = i;
        this.owner = obj;
    }

    /**
     * Reads the action once and runs a single switch case; every case ends in break or throw, so
     * one tap never runs two behaviors.
     */
    @Override
    public final void onClick(View view) {
        int i = this.action;
        // Fallback text for npResult used by cases 22 and 23: a one-character result after
        // backspace, or a displayed "0" under the sign key, is set back to "0".
        String resultText = "0";
        switch (i) {
            // While unlocked, clears rateModified and dispatches "F"; lastInput is left as it was,
            // unlike cases 1, 2, 34, 35 and 36, which set it to null.
            case 0:
                TransferEditorActivity transferEditorActivity = (TransferEditorActivity) this.owner;
                if (!transferEditorActivity.locked) {
                    transferEditorActivity.rateModified = false;
                    TransferEditorActivity.dispatchAction(transferEditorActivity, "F");
                    break;
                }
                break;
            // While unlocked, sets lastInput to null and dispatches "T" with rateModified ending
            // true. The codes string joins the from and to currency codes, so "AAA" and "BBB" give
            // "AAABBB", and it is checked against App.sessionKey written twice.
            case 1:
                TransferEditorActivity transferEditorActivity2 = (TransferEditorActivity) this.owner;
                if (!transferEditorActivity2.locked) {
                    String codes = TransferEditorActivity.getUiTransferEditorVo((TransferEditorActivity) this.owner).trAmountCurrency
                            + TransferEditorActivity.getUiTransferEditorVo((TransferEditorActivity) this.owner).trForeignCurrency;
                    transferEditorActivity2.rateModified = a2.p.c.j.a(codes, App.sessionKey + App.sessionKey);
                    transferEditorActivity2.lastInput = null;
                    transferEditorActivity2.rateModified = true;
                    TransferEditorActivity.dispatchAction(transferEditorActivity2, "T");
                    break;
                }
                break;
            // While unlocked, reverses the rate direction, marks the two rate views with the
            // active dashed box, removes the background of five amount and fee views, switches to
            // mode 2 and then replays both rate texts through the activity's update methods.
            case 2:
                TransferEditorActivity transferEditorActivity3 = (TransferEditorActivity) this.owner;
                if (!transferEditorActivity3.locked) {
                    // rateText is written in place on the activity's uiTransferEditorVo object, so
                    // every holder of that object sees the flipped value, including the update
                    // calls that run later in this case.
                    InvoiceRecord uiTransferEditorVo2 = transferEditorActivity3.uiTransferEditorVo;
                    if (uiTransferEditorVo2 == null) {
                        a2.p.c.j.l("uiTransferEditorVo");
                        throw null;
                    }
                    // rateText flips between the two code orders. With from currency "AAA" and to
                    // currency "BBB", a rateText "AAABBB" becomes "BBBAAA"; any other value
                    // becomes "AAABBB".
                    if (a2.p.c.j.a(uiTransferEditorVo2.trAmountCurrency + uiTransferEditorVo2.trForeignCurrency, uiTransferEditorVo2.rateText)) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(uiTransferEditorVo2.trForeignCurrency);
                        sb.append(uiTransferEditorVo2.trAmountCurrency);
                        uiTransferEditorVo2.rateText = sb.toString();
                    } else {
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(uiTransferEditorVo2.trAmountCurrency);
                        sb2.append(uiTransferEditorVo2.trForeignCurrency);
                        uiTransferEditorVo2.rateText = sb2.toString();
                    }
                    // binding is read again before each view access and checked each time. A null
                    // found at a later read throws after rateText and the earlier backgrounds were
                    // already changed, and before setMode(2) runs.
                    MainScreenBinding mainScreenBinding = transferEditorActivity3.binding;
                    if (mainScreenBinding != null) {
                        TextView textView = mainScreenBinding.paForeignRate;
                        a2.p.c.j.d(textView, "binding.paForeignRate");
                        // Only paForeignRate and paLocalRate receive shape_box_dash_active; the
                        // mask and local views that follow get a null background instead.
                        textView.setBackground(transferEditorActivity3.getDrawable(R.drawable.shape_box_dash_active));
                        MainScreenBinding mainScreenBinding2 = transferEditorActivity3.binding;
                        if (mainScreenBinding2 != null) {
                            TextView textView2 = mainScreenBinding2.paLocalRate;
                            a2.p.c.j.d(textView2, "binding.paLocalRate");
                            textView2.setBackground(transferEditorActivity3.getDrawable(R.drawable.shape_box_dash_active));
                            MainScreenBinding mainScreenBinding3 = transferEditorActivity3.binding;
                            if (mainScreenBinding3 != null) {
                                TextView textView3 = mainScreenBinding3.trAmountMask;
                                a2.p.c.j.d(textView3, "binding.trAmountMask");
                                textView3.setBackground(null);
                                MainScreenBinding mainScreenBinding4 = transferEditorActivity3.binding;
                                if (mainScreenBinding4 != null) {
                                    TextView textView4 = mainScreenBinding4.trFeeMask;
                                    a2.p.c.j.d(textView4, "binding.trFeeMask");
                                    textView4.setBackground(null);
                                    MainScreenBinding mainScreenBinding5 = transferEditorActivity3.binding;
                                    if (mainScreenBinding5 != null) {
                                        TextView textView5 = mainScreenBinding5.trForeignMask;
                                        a2.p.c.j.d(textView5, "binding.trForeignMask");
                                        textView5.setBackground(null);
                                        MainScreenBinding mainScreenBinding6 = transferEditorActivity3.binding;
                                        if (mainScreenBinding6 != null) {
                                            TextView textView6 = mainScreenBinding6.trAmountLocal;
                                            a2.p.c.j.d(textView6, "binding.trAmountLocal");
                                            textView6.setBackground(null);
                                            MainScreenBinding mainScreenBinding7 = transferEditorActivity3.binding;
                                            if (mainScreenBinding7 != null) {
                                                TextView textView7 = mainScreenBinding7.trFeeLocal;
                                                a2.p.c.j.d(textView7, "binding.trFeeLocal");
                                                textView7.setBackground(null);
                                                // setMode(2) runs before lastInput and rateModified
                                                // are set, so any value setMode gives those two
                                                // fields is replaced here by null and true.
                                                transferEditorActivity3.setMode(2);
                                                transferEditorActivity3.lastInput = null;
                                                transferEditorActivity3.rateModified = true;
                                                MainScreenBinding mainScreenBinding8 = transferEditorActivity3.binding;
                                                if (mainScreenBinding8 != null) {
                                                    TextView textView8 = mainScreenBinding8.paForeignRate;
                                                    a2.p.c.j.d(textView8, "binding.paForeignRate");
                                                    // Each rate text is passed twice, once as shown and
                                                    // once through toAsciiDigits, so updateForeignRate
                                                    // gets both forms; updateLocalRate receives the
                                                    // local rate text in the same two forms after it.
                                                    String foreignRateText = String.valueOf(textView8.getText());
                                                    Formatting.FormatUtils formatUtils = Formatting.FormatUtils;
                                                    MainScreenBinding mainScreenBinding9 = transferEditorActivity3.binding;
                                                    if (mainScreenBinding9 != null) {
                                                        TextView textView9 = mainScreenBinding9.paForeignRate;
                                                        a2.p.c.j.d(textView9, "binding.paForeignRate");
                                                        transferEditorActivity3.updateForeignRate(foreignRateText, formatUtils.toAsciiDigits(String.valueOf(textView9.getText())));
                                                        MainScreenBinding mainScreenBinding10 = transferEditorActivity3.binding;
                                                        if (mainScreenBinding10 != null) {
                                                            TextView textView10 = mainScreenBinding10.paLocalRate;
                                                            a2.p.c.j.d(textView10, "binding.paLocalRate");
                                                            String localRateText = String.valueOf(textView10.getText());
                                                            Formatting.FormatUtils formatUtils2 = Formatting.FormatUtils;
                                                            MainScreenBinding mainScreenBinding11 = transferEditorActivity3.binding;
                                                            if (mainScreenBinding11 != null) {
                                                                TextView textView11 = mainScreenBinding11.paLocalRate;
                                                                a2.p.c.j.d(textView11, "binding.paLocalRate");
                                                                transferEditorActivity3.updateLocalRate(localRateText, formatUtils2.toAsciiDigits(String.valueOf(textView11.getText())));
                                                                break;
                                                            } else {
                                                                a2.p.c.j.l("binding");
                                                                throw null;
                                                            }
                                                        } else {
                                                            a2.p.c.j.l("binding");
                                                            throw null;
                                                        }
                                                    } else {
                                                        a2.p.c.j.l("binding");
                                                        throw null;
                                                    }
                                                } else {
                                                    a2.p.c.j.l("binding");
                                                    throw null;
                                                }
                                            } else {
                                                a2.p.c.j.l("binding");
                                                throw null;
                                            }
                                        } else {
                                            a2.p.c.j.l("binding");
                                            throw null;
                                        }
                                    } else {
                                        a2.p.c.j.l("binding");
                                        throw null;
                                    }
                                } else {
                                    a2.p.c.j.l("binding");
                                    throw null;
                                }
                            } else {
                                a2.p.c.j.l("binding");
                                throw null;
                            }
                        } else {
                            a2.p.c.j.l("binding");
                            throw null;
                        }
                    } else {
                        a2.p.c.j.l("binding");
                        throw null;
                    }
                }
                break;
            // Cases 3 and 27 both call submitTransfer while unlocked, so either control sends the
            // same submit.
            case 3:
                TransferEditorActivity transferEditorActivity4 = (TransferEditorActivity) this.owner;
                if (!transferEditorActivity4.locked) {
                    TransferEditorActivity.submitTransfer(transferEditorActivity4);
                    break;
                }
                break;
            // Double-zero key: appends "0" twice through appendDigit, so each zero goes through
            // the activity's own digit handling instead of adding "00" in one call.
            case 4:
                TransferEditorActivity.appendDigit((TransferEditorActivity) this.owner, "0");
                TransferEditorActivity.appendDigit((TransferEditorActivity) this.owner, "0");
                break;
            // Digit keys: cases 5 to 13 feed "0" to "8" and case 15 feeds "9", with case 14
            // between them as a clear key. None of the digit keys checks locked.
            case 5:
                TransferEditorActivity.appendDigit((TransferEditorActivity) this.owner, "0");
                break;
            case 6:
                TransferEditorActivity.appendDigit((TransferEditorActivity) this.owner, "1");
                break;
            case 7:
                TransferEditorActivity.appendDigit((TransferEditorActivity) this.owner, "2");
                break;
            case 8:
                TransferEditorActivity.appendDigit((TransferEditorActivity) this.owner, "3");
                break;
            case 9:
                TransferEditorActivity.appendDigit((TransferEditorActivity) this.owner, "4");
                break;
            case 10:
                TransferEditorActivity.appendDigit((TransferEditorActivity) this.owner, "5");
                break;
            case 11:
                TransferEditorActivity.appendDigit((TransferEditorActivity) this.owner, "6");
                break;
            case 12:
                TransferEditorActivity.appendDigit((TransferEditorActivity) this.owner, "7");
                break;
            case 13:
                TransferEditorActivity.appendDigit((TransferEditorActivity) this.owner, "8");
                break;
            // Cases 14 and 25 both call clearInput, and only while unlocked.
            case 14:
                TransferEditorActivity transferEditorActivity5 = (TransferEditorActivity) this.owner;
                if (!transferEditorActivity5.locked) {
                    TransferEditorActivity.clearInput(transferEditorActivity5);
                    break;
                }
                break;
            case 15:
                TransferEditorActivity.appendDigit((TransferEditorActivity) this.owner, "9");
                break;
            // Passes the activity's lastDigit field to appendOperator; unlike cases 17 to 20 it
            // runs without the lastInput check against "C".
            case 16:
                TransferEditorActivity transferEditorActivity6 = (TransferEditorActivity) this.owner;
                TransferEditorActivity.appendOperator(transferEditorActivity6, transferEditorActivity6.lastDigit);
                break;
            // Operator keys 17 to 20 append "+", "-", "*" or "/" only when the r check of
            // lastInput's text against "C" gives false; otherwise the tap is ignored.
            case 17:
                if (!a2.u.h.r(String.valueOf(((TransferEditorActivity) this.owner).lastInput), "C", false, 2)) {
                    TransferEditorActivity.appendOperator((TransferEditorActivity) this.owner, "+");
                    break;
                }
                break;
            case 18:
                if (!a2.u.h.r(String.valueOf(((TransferEditorActivity) this.owner).lastInput), "C", false, 2)) {
                    TransferEditorActivity.appendOperator((TransferEditorActivity) this.owner, "-");
                    break;
                }
                break;
            case 19:
                if (!a2.u.h.r(String.valueOf(((TransferEditorActivity) this.owner).lastInput), "C", false, 2)) {
                    TransferEditorActivity.appendOperator((TransferEditorActivity) this.owner, "*");
                    break;
                }
                break;
            case 20:
                if (!a2.u.h.r(String.valueOf(((TransferEditorActivity) this.owner).lastInput), "C", false, 2)) {
                    TransferEditorActivity.appendOperator((TransferEditorActivity) this.owner, "/");
                    break;
                }
                break;
            // Only the npResult text changes here; no activity method is called, so lastInput and
            // the operator state are left untouched.
            case 21:
                TextView textView12 = TransferEditorActivity.getBinding((TransferEditorActivity) this.owner).npResult;
                a2.p.c.j.d(textView12, "binding.npResult");
                textView12.setText("0");
                break;
            // Backspace: a text longer than one character is shortened through w with 1, while a
            // single character such as "7" falls back to the default "0" instead of becoming
            // empty.
            case 22:
                TextView textView13 = TransferEditorActivity.getBinding((TransferEditorActivity) this.owner).npResult;
                if (textView13.getText().length() > 1) {
                    resultText = z1.d.b.b.c0.d.w(String.valueOf(textView13.getText()), 1);
                }
                textView13.setText(resultText);
                // The check reads the text just set, so it sees either the shortened value or "0";
                // when it passes against "-", appendDigit is skipped and the display keeps that
                // text.
                if (!a2.p.c.j.a(String.valueOf(textView13.getText()), "-")) {
                    TransferEditorActivity.appendDigit((TransferEditorActivity) this.owner, "");
                    break;
                }
                break;
            // Runs only when lastInput fails the r check against "C". A displayed text that passes
            // the check against "0" keeps resultText at its default, so zero gets no sign.
            case 23:
                if (!a2.u.h.r(String.valueOf(((TransferEditorActivity) this.owner).lastInput), "C", false, 2)) {
                    TextView textView14 = TransferEditorActivity.getBinding((TransferEditorActivity) this.owner).npResult;
                    if (!a2.p.c.j.a(String.valueOf(textView14.getText()), "0")) {
                        // toggles the leading minus sign
                        String negated;
                        // When the r check against "-" passes, substring(1) drops the first
                        // character; the other branch puts '-' in front, so 12 becomes -12, and
                        // the first branch turns -12 back into 12.
                        if (a2.u.h.r(String.valueOf(textView14.getText()), "-", false, 2)) {
                            negated = String.valueOf(textView14.getText()).substring(1);
                            a2.p.c.j.d(negated, "(this as java.lang.String).substring(startIndex)");
                        } else {
                            StringBuilder sb3 = new StringBuilder();
                            sb3.append('-');
                            sb3.append(textView14.getText());
                            negated = sb3.toString();
                        }
                        resultText = negated;
                    }
                    textView14.setText(resultText);
                    break;
                }
                break;
            // The current text is read before setText, so formatAmount receives the unformatted
            // input and its result replaces the display.
            case 24:
                TextView textView15 = TransferEditorActivity.getBinding((TransferEditorActivity) this.owner).npResult;
                TransferEditorActivity transferEditorActivity7 = (TransferEditorActivity) this.owner;
                String input = String.valueOf(textView15.getText());
                textView15.setText(transferEditorActivity7.formatAmount(input));
                break;
            case 25:
                TransferEditorActivity transferEditorActivity8 = (TransferEditorActivity) this.owner;
                if (!transferEditorActivity8.locked) {
                    TransferEditorActivity.clearInput(transferEditorActivity8);
                    break;
                }
                break;
            // Ends amount editing without a locked check. A cycle question appears only when
            // cycleRecord and amountChanged are both true; in every other case the keypad is
            // simply hidden.
            case 26:
                TransferEditorActivity transferEditorActivity9 = (TransferEditorActivity) this.owner;
                InvoiceRecord invoiceRecord = transferEditorActivity9.transferEditorVo;
                if (invoiceRecord == null) {
                    a2.p.c.j.l("transferEditorVo");
                    throw null;
                }
                // cyBid comes from transferEditorVo, not uiTransferEditorVo; a null or empty value
                // skips the cycle checks and leaves both sameCycleType and cycleRecord false.
                String cycleId = invoiceRecord.cyBid;
                // the record belongs to a cycle and its type text was not changed
                boolean sameCycleType = false;
                if (cycleId != null && cycleId.length() != 0) {
                    InvoiceRecord uiTransferEditorVo3 = transferEditorActivity9.uiTransferEditorVo;
                    if (uiTransferEditorVo3 == null) {
                        a2.p.c.j.l("uiTransferEditorVo");
                        throw null;
                    }
                    String amountText = uiTransferEditorVo3.cyType;
                    InvoiceRecord invoiceRecord2 = transferEditorActivity9.transferEditorVo;
                    if (invoiceRecord2 == null) {
                        a2.p.c.j.l("transferEditorVo");
                        throw null;
                    }
                    sameCycleType = a2.p.c.j.a(amountText, invoiceRecord2.cyType);
                }
                // cycleRecord needs sameCycleType and a y0 result, taken from the cyType text with
                // 2, that passes the check against "CR". String.valueOf turns a null cyType into
                // the text "null" before y0 receives it.
                boolean cycleRecord = false;
                if (sameCycleType) {
                    InvoiceRecord uiTransferEditorVo4 = transferEditorActivity9.uiTransferEditorVo;
                    if (uiTransferEditorVo4 == null) {
                        a2.p.c.j.l("uiTransferEditorVo");
                        throw null;
                    }
                    cycleRecord = a2.p.c.j.a(z1.d.b.b.c0.d.y0(String.valueOf(uiTransferEditorVo4.cyType), 2), "CR");
                }
                InvoiceRecord uiTransferEditorVo5 = transferEditorActivity9.uiTransferEditorVo;
                if (uiTransferEditorVo5 == null) {
                    a2.p.c.j.l("uiTransferEditorVo");
                    throw null;
                }
                // amountChanged starts true and turns false only when all three layers agree: the
                // trAmount on uiTransferEditorVo matches the parsed trAmount field, its trFee
                // matches the parsed trFee field, and its trAmount, trFee and trForeign each equal
                // transferEditorVo's.
                double amount = uiTransferEditorVo5.trAmount;
                Formatting.FormatUtils formatUtils3 = Formatting.FormatUtils;
                MainScreenBinding mainScreenBinding12 = transferEditorActivity9.binding;
                if (mainScreenBinding12 == null) {
                    a2.p.c.j.l("binding");
                    throw null;
                }
                android.widget.EditText amountInput = mainScreenBinding12.trAmount;
                a2.p.c.j.d(amountInput, "binding.trAmount");
                // amount, fee or fee rate differ from the input or from the stored record
                boolean amountChanged = true;
                // Comparisons use == on doubles: with a trAmount of 100.0 and a field that parses
                // to 100.0 the fee test follows, while a parse giving 99.99 stops here with
                // amountChanged still true. A NaN on either side never matches.
                if (amount == formatUtils3.parseAmount(String.valueOf(amountInput.getText()))) {
                    InvoiceRecord uiTransferEditorVo6 = transferEditorActivity9.uiTransferEditorVo;
                    if (uiTransferEditorVo6 == null) {
                        a2.p.c.j.l("uiTransferEditorVo");
                        throw null;
                    }
                    double fee = uiTransferEditorVo6.trFee;
                    Formatting.FormatUtils formatUtils4 = Formatting.FormatUtils;
                    MainScreenBinding mainScreenBinding13 = transferEditorActivity9.binding;
                    if (mainScreenBinding13 == null) {
                        a2.p.c.j.l("binding");
                        throw null;
                    }
                    android.widget.EditText feeInput = mainScreenBinding13.trFee;
                    a2.p.c.j.d(feeInput, "binding.trFee");
                    if (fee == formatUtils4.parseAmount(String.valueOf(feeInput.getText()))) {
                        InvoiceRecord uiTransferEditorVo7 = transferEditorActivity9.uiTransferEditorVo;
                        if (uiTransferEditorVo7 == null) {
                            a2.p.c.j.l("uiTransferEditorVo");
                            throw null;
                        }
                        double currentAmount = uiTransferEditorVo7.trAmount;
                        InvoiceRecord invoiceRecord3 = transferEditorActivity9.transferEditorVo;
                        if (invoiceRecord3 == null) {
                            a2.p.c.j.l("transferEditorVo");
                            throw null;
                        }
                        // trForeign is compared only against transferEditorVo, because no input
                        // field for it is read in this case.
                        amountChanged = !(currentAmount == invoiceRecord3.trAmount && uiTransferEditorVo7.trFee == invoiceRecord3.trFee && uiTransferEditorVo7.trForeign == invoiceRecord3.trForeign);
                    }
                }
                // updateMode is set to 0 before the branch, so it holds 0 whether the dialog opens
                // or the keypad is hidden.
                transferEditorActivity9.updateMode = 0;
                if (cycleRecord && amountChanged) {
                    // The z1 builder receives the s_do_change_amount_fee text and two labels,
                    // s_update_cycle paired with TransferEditorDialogListener action 0 and
                    // s_update_one paired with action 1, each bound to this activity.
                    z1.d.b.b.w.b dialogBuilder = new z1.d.b.b.w.b(transferEditorActivity9);
                    dialogBuilder.a.h = transferEditorActivity9.getString(R.string.s_do_change_amount_fee);
                    dialogBuilder.e(R.string.s_update_cycle, new TransferEditorDialogListener(0, transferEditorActivity9));
                    dialogBuilder.f(R.string.s_update_one, new TransferEditorDialogListener(1, transferEditorActivity9));
                    dialogBuilder.b();
                } else {
                    TransferEditorActivity.setKeypadVisible(transferEditorActivity9, false);
                }
                break;
            case 27:
                TransferEditorActivity transferEditorActivity10 = (TransferEditorActivity) this.owner;
                if (!transferEditorActivity10.locked) {
                    TransferEditorActivity.submitTransfer(transferEditorActivity10);
                    break;
                }
                break;
            // Hides the keypad while unlocked, without the cycle and amount checks that case 26
            // runs.
            case 28:
                TransferEditorActivity transferEditorActivity11 = (TransferEditorActivity) this.owner;
                if (!transferEditorActivity11.locked) {
                    TransferEditorActivity.setKeypadVisible(transferEditorActivity11, false);
                    break;
                }
                break;
            // Calls refreshAmount on every tap, without a locked check.
            case 29:
                ((TransferEditorActivity) this.owner).refreshAmount();
                break;
            // While unlocked, shows an s_internet_not_open message when isNetworkAvailable returns
            // false; otherwise it shows the waiting views and starts an exchange rate request.
            case 30:
                TransferEditorActivity transferEditorActivity12 = (TransferEditorActivity) this.owner;
                if (!transferEditorActivity12.locked) {
                    if (transferEditorActivity12.isNetworkAvailable()) {
                        TransferEditorActivity transferEditorActivity13 = (TransferEditorActivity) this.owner;
                        MainScreenBinding mainScreenBinding14 = transferEditorActivity13.binding;
                        if (mainScreenBinding14 != null) {
                            // paWaiting and paWaiting2 are made visible before the request starts,
                            // and nothing in this handler hides them again.
                            ProgressBar progressBar = mainScreenBinding14.paWaiting;
                            a2.p.c.j.d(progressBar, "binding.paWaiting");
                            progressBar.setVisibility(View.VISIBLE);
                            MainScreenBinding mainScreenBinding15 = transferEditorActivity13.binding;
                            if (mainScreenBinding15 != null) {
                                TextView textView16 = mainScreenBinding15.paWaiting2;
                                a2.p.c.j.d(textView16, "binding.paWaiting2");
                                textView16.setVisibility(View.VISIBLE);
                                // The s_currency_rter string and the factory from e2.i0.a.a.c()
                                // are handed to an e2.d0.b instance. The object it builds yields
                                // an InvoiceApi, and getExchangeRates is passed a
                                // TransferRateCallback for this activity.
                                e2.d0.b retrofitBuilder = new e2.d0.b();
                                retrofitBuilder.a(transferEditorActivity13.getString(R.string.s_currency_rter));
                                e2.i0.a.a factory = e2.i0.a.a.c();
                                e2.h0.b(factory, "factory == null");
                                retrofitBuilder.c.add(factory);
                                retrofitBuilder.b().b(InvoiceApi.class).getExchangeRates().F(new TransferRateCallback(transferEditorActivity13));
                                break;
                            } else {
                                a2.p.c.j.l("binding");
                                throw null;
                            }
                        } else {
                            a2.p.c.j.l("binding");
                            throw null;
                        }
                    } else {
                        TransferEditorActivity transferEditorActivity14 = (TransferEditorActivity) this.owner;
                        String string = transferEditorActivity14.getString(R.string.s_internet_not_open);
                        a2.p.c.j.d(string, "getString(R.string.s_internet_not_open)");
                        transferEditorActivity14.showMessage(string);
                        break;
                    }
                }
                break;
            // Cases 31 to 33 forward to the activity without a locked check; the date picker is
            // opened with the code "Y".
            case 31:
                TransferEditorActivity.swapCurrencies((TransferEditorActivity) this.owner);
                break;
            case 32:
                TransferEditorActivity.showCurrencyPicker((TransferEditorActivity) this.owner);
                break;
            case 33:
                TransferEditorActivity.openDatePicker((TransferEditorActivity) this.owner, "Y");
                break;
            // While unlocked, sets lastInput to null, sets rateModified to true and dispatches
            // "CF". The App.sessionKey check reads the from currency from the local record and the
            // to currency through getUiTransferEditorVo.
            case 34:
                TransferEditorActivity transferEditorActivity15 = (TransferEditorActivity) this.owner;
                if (!transferEditorActivity15.locked) {
                    InvoiceRecord uiTransferEditorVo8 = transferEditorActivity15.uiTransferEditorVo;
                    if (uiTransferEditorVo8 == null) {
                        a2.p.c.j.l("uiTransferEditorVo");
                        throw null;
                    }
                    // Skipped only when both currencies match App.sessionKey. If only one
                    // of them matches, the action still runs.
                    if (!(a2.p.c.j.a(uiTransferEditorVo8.trAmountCurrency, App.sessionKey) && a2.p.c.j.a(TransferEditorActivity.getUiTransferEditorVo((TransferEditorActivity) this.owner).trForeignCurrency, App.sessionKey))) {
                        ((TransferEditorActivity) this.owner).lastInput = null;
                        ((TransferEditorActivity) this.owner).rateModified = true;
                        TransferEditorActivity.dispatchAction((TransferEditorActivity) this.owner, "CF");
                        break;
                    }
                }
                break;
            // Follows case 34 with the code "CL", but rateModified is set to false and only the to
            // currency is checked.
            case 35:
                TransferEditorActivity transferEditorActivity16 = (TransferEditorActivity) this.owner;
                if (!transferEditorActivity16.locked) {
                    InvoiceRecord uiTransferEditorVo9 = transferEditorActivity16.uiTransferEditorVo;
                    if (uiTransferEditorVo9 == null) {
                        a2.p.c.j.l("uiTransferEditorVo");
                        throw null;
                    }
                    // Skipped when the to currency matches App.sessionKey. The from currency is not checked.
                    if (!a2.p.c.j.a(uiTransferEditorVo9.trForeignCurrency, App.sessionKey)) {
                        ((TransferEditorActivity) this.owner).lastInput = null;
                        ((TransferEditorActivity) this.owner).rateModified = false;
                        TransferEditorActivity.dispatchAction((TransferEditorActivity) this.owner, "CL");
                        break;
                    }
                }
                break;
            // Same steps as case 1 but dispatches "A"; rateModified again ends true after the
            // App.sessionKey check.
            case 36:
                TransferEditorActivity transferEditorActivity17 = (TransferEditorActivity) this.owner;
                if (!transferEditorActivity17.locked) {
                    String codes2 = TransferEditorActivity.getUiTransferEditorVo((TransferEditorActivity) this.owner).trAmountCurrency
                            + TransferEditorActivity.getUiTransferEditorVo((TransferEditorActivity) this.owner).trForeignCurrency;
                    transferEditorActivity17.rateModified = a2.p.c.j.a(codes2, App.sessionKey + App.sessionKey);
                    transferEditorActivity17.lastInput = null;
                    transferEditorActivity17.rateModified = true;
                    TransferEditorActivity.dispatchAction(transferEditorActivity17, "A");
                    break;
                }
                break;
            // An index outside 0 to 36 throws a NullPointerException from throw null.
            default:
                throw null;
        }
    }
}
