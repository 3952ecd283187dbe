/*
 * Drives a transfer editor's on-screen calculator: each change to the expression text reformats it
 * for display and writes the result into whichever transfer field is being edited. The field is
 * chosen by editingField, one of "A", "F", "T", "CF" or "CL". A first pass copies the formatted
 * expression into that field's view. A second pass parses npResult's text into the shared transfer
 * record and recomputes the values that depend on it. For the amount and foreign fields this
 * depends on rateLocked: a locked rate derives the other side of the transfer, an unlocked one
 * derives a new rate. Null editingField leaves everything untouched.
 */
package app.ui.handlers;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import app.account.model.InvoiceRecord;
import app.format.Formatting;
import app.ui.binding.MainScreenBinding;
import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.base.App;
import io.jalnevik.moneyio.ui.TransferEditorActivity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Holds no state of its own; everything it reads and writes lives on the TransferEditorActivity it
 * is built with.
 */
public final class TransferCalcWatcher implements TextWatcher {
    public final TransferEditorActivity transferEditor;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public TransferCalcWatcher(TransferEditorActivity transferEditorActivity) {
        this.transferEditor = transferEditorActivity;
    }

    /**
     * Runs on every edit. The new text goes to the activity first, then npResult's text is split,
     * formatted and pushed into the current field's view and into the record.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String src = String.valueOf(s);
        // npResult is read only after this call, so the display sees whatever onExpressionChanged
        // has left in it.
        TransferEditorActivity.onExpressionChanged(this.transferEditor, src);
        TransferEditorActivity activity = this.transferEditor;
        TextView it = TransferEditorActivity.getBinding(activity).npResult;
        Intrinsics.checkNotNullExpressionValue(it, "binding.npResult");

        // Formats one token of the expression: numbers get grouping, operators get spaces around them
        final class AmountFormatter extends Lambda implements Function1 {
            AmountFormatter() {
                super(1);
            }

            /**
             * Turns one token of the split expression into display text; the tokens' results are
             * combined into the display string below.
             */
            @Override
            public Object invoke(Object o) {
                String token = (String) o;
                Intrinsics.checkNotNullParameter(token, "it");
                StringBuilder builder;
                // When d.z0 on the token matches the activity's decimalPoint, the number is
                // formatted with up to two decimals and decimalPoint is appended again, so a
                // trailing separator the user just typed stays visible.
                if (Intrinsics.areEqual(z1.d.b.b.c0.d.z0(token, 1), transferEditor.decimalPoint)) {
                    builder = new StringBuilder();
                    Formatting.FormatUtils formatting = Formatting.FormatUtils;
                    builder.append(formatting.formatDecimal(formatting.parseAmount(token), "#,##0.##"));
                    builder.append(transferEditor.decimalPoint);
                } else {
                    // Any token other than the four operator strings passed to d.T is treated as a
                    // number.
                    if (!z1.d.b.b.c0.d.T(new String[]{"+", "-", "*", "/"}).contains(token)) {
                        String dot = transferEditor.getString(R.string.s_dot);
                        Intrinsics.checkNotNullExpressionValue(dot, "getString(R.string.s_dot)");
                        // When h.k gives a value above 0 for the s_dot string and h.b matches the
                        // token with "0", the token is returned exactly as typed rather than
                        // reformatted.
                        if (a2.u.h.k(token, dot, 0, false, 6) > 0 && a2.u.h.b(token, "0", false, 2)) {
                            return token;
                        }
                        // When h.r matches editingField against "C" (the rate codes CF and CL both
                        // start with it), the longer six-place pattern is used; all other fields
                        // get the two-place pattern.
                        if (a2.u.h.r(String.valueOf(transferEditor.editingField), "C", false, 2)) {
                            Formatting.FormatUtils formatting = Formatting.FormatUtils;
                            return formatting.formatDecimal(formatting.parseAmount(token), "#,##0.######");
                        }
                        Formatting.FormatUtils formatting = Formatting.FormatUtils;
                        return formatting.formatDecimal(formatting.parseAmount(token), "#,##0.##");
                    }
                    // Operators come back wrapped in single spaces, so "+" becomes " + ".
                    builder = new StringBuilder();
                    builder.append(' ');
                    builder.append(token);
                    builder.append(' ');
                }
                token = builder.toString();
                return token;
            }
        }

        // npResult's text is split by splitExpression and each token is passed through
        // AmountFormatter. The pieces are joined by g.h with an empty separator and then passed
        // through h.v. Finally h.p is called with "*" and "×", then with "/" and "÷".
        String display = a2.u.h.p(a2.u.h.p(a2.u.h.v(a2.l.g.h(activity.splitExpression(String.valueOf(it.getText())), "", null, null, 0, null, new AmountFormatter(), 30)).toString(), "*", "×", false, 4), "/", "÷", false, 4);
        // The switch compares String hash codes first and then confirms with equals: "A" is 65,
        // "F" is 70, "T" is 84, "CF" is 67*31+70 = 2147 and "CL" is 67*31+76 = 2153.
        String field = this.transferEditor.editingField;
        if (field != null) {
            int hashCode = field.hashCode();
            if (hashCode != 65) {
                if (hashCode != 70) {
                    if (hashCode != 84) {
                        if (hashCode != 2147) {
                            // Rate fields receive the formatted display; their stored values are
                            // left to updateLocalRate and updateForeignRate in the second pass.
                            if (hashCode == 2153 && field.equals("CL")) {
                                TextView localRateView = TransferEditorActivity.getBinding(this.transferEditor).paLocalRate;
                                Intrinsics.checkNotNullExpressionValue(localRateView, "binding.paLocalRate");
                                localRateView.setText(display);
                            }
                        } else if (field.equals("CF")) {
                            TextView foreignRateView = TransferEditorActivity.getBinding(this.transferEditor).paForeignRate;
                            Intrinsics.checkNotNullExpressionValue(foreignRateView, "binding.paForeignRate");
                            foreignRateView.setText(display);
                        }
                    } else if (field.equals("T")) {
                        EditText foreignAmountEdit = TransferEditorActivity.getBinding(this.transferEditor).trForeign;
                        foreignAmountEdit.setText(display);
                    }
                } else if (field.equals("F")) {
                    EditText feeEdit = TransferEditorActivity.getBinding(this.transferEditor).trFee;
                    feeEdit.setText(display);
                }
            } else if (field.equals("A")) {
                EditText amountEdit = TransferEditorActivity.getBinding(this.transferEditor).trAmount;
                amountEdit.setText(display);
            }
        }
        // Second pass: the same five codes now update the transfer record and the dependent views,
        // using npResult's text as the value and display as the shown text.
        String field2 = this.transferEditor.editingField;
        if (field2 != null) {
            int hashCode2 = field2.hashCode();
            if (hashCode2 != 65) {
                if (hashCode2 != 70) {
                    if (hashCode2 != 84) {
                        if (hashCode2 != 2147) {
                            if (hashCode2 == 2153 && field2.equals("CL")) {
                                TransferEditorActivity editor = this.transferEditor;
                                TextView resultView = TransferEditorActivity.getBinding(editor).npResult;
                                Intrinsics.checkNotNullExpressionValue(resultView, "binding.npResult");
                                // The local rate field hands both the display text and npResult's
                                // raw text to the activity, which does the rest.
                                editor.updateLocalRate(display, String.valueOf(resultView.getText()));
                            }
                        } else if (field2.equals("CF")) {
                            TransferEditorActivity editor = this.transferEditor;
                            TextView resultView = TransferEditorActivity.getBinding(editor).npResult;
                            Intrinsics.checkNotNullExpressionValue(resultView, "binding.npResult");
                            // The foreign rate field is handled the same way through
                            // updateForeignRate.
                            editor.updateForeignRate(display, String.valueOf(resultView.getText()));
                        }
                    } else if (field2.equals("T")) {
                        TransferEditorActivity editor = this.transferEditor;
                        String result = String.valueOf(TransferEditorActivity.getBinding(editor).npResult.getText());
                        // A null editor ends in a NullPointerException here, before any value is
                        // read.
                        if (editor == null) {
                            throw null;
                        }
                        // Nothing is stored while either the display or npResult is empty, so
                        // clearing the expression leaves the record's last value in place.
                        if (display.length() != 0 && result.length() != 0) {
                            InvoiceRecord vo = editor.uiTransferEditorVo;
                            if (vo == null) {
                                // The record and binding are late-initialised; reaching here
                                // before they are set throws UninitializedPropertyAccessException.
                                Intrinsics.throwUninitializedPropertyAccessException("uiTransferEditorVo");
                                throw null;
                            }
                            // The stored number comes from npResult through toPlainNumber and
                            // parseAmount, not from the formatted display text.
                            vo.trForeign = Formatting.FormatUtils.parseAmount(editor.toPlainNumber(result));
                            MainScreenBinding binding = editor.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // trForeign is set to display again, after the first pass already did
                            // so.
                            binding.trForeign.setText(display);
                            MainScreenBinding binding1 = editor.binding;
                            if (binding1 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            TextView foreignMask = binding1.trForeignMask;
                            Intrinsics.checkNotNullExpressionValue(foreignMask, "binding.trForeignMask");
                            // The mask shows the s_star string only while the value is exactly
                            // 0.0, and is cleared otherwise.
                            foreignMask.setText(vo.trForeign != 0.0 ? null : editor.getString(R.string.s_star));
                            double rate;
                            // With a locked, non-zero rate the amount is derived from the foreign
                            // value: foreign 300 at rate 30 gives 300 / 30 = 10, formatted with
                            // the pattern for the amount currency. A locked rate of 0.0 skips both
                            // branches, so the amount is left unchanged.
                            if (editor.rateLocked && (rate = vo.trForeignRate) != 0.0) {
                                Formatting.FormatUtils formatting = Formatting.FormatUtils;
                                String amountText = formatting.formatDecimal(vo.trForeign / rate, formatting.currencyPattern(vo.trAmountCurrency));
                                // The amount is parsed back from the formatted text, so the stored
                                // value carries the same rounding as the one shown.
                                vo.trAmount = Formatting.FormatUtils.parseAmount(amountText);
                                MainScreenBinding binding2 = editor.binding;
                                if (binding2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                binding2.trAmount.setText(amountText);
                                MainScreenBinding binding3 = editor.binding;
                                if (binding3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                TextView amountMask = binding3.trAmountMask;
                                Intrinsics.checkNotNullExpressionValue(amountMask, "binding.trAmountMask");
                                amountMask.setText(vo.trAmount != 0.0 ? null : editor.getString(R.string.s_star));
                            } else if (!editor.rateLocked && vo.trAmount != 0.0 && vo.trForeign != 0.0) {
                                // The rate is foreign / amount, as in the other branches: amount 10
                                // and foreign 300 give 300/10 = 30.
                                TextView rateView = TransferEditorActivity.getBinding(editor).paForeignRate;
                                rateView.setText(Formatting.FormatUtils.formatDecimal(vo.trForeign / vo.trAmount, "#,##0.######"));
                                Formatting.FormatUtils formatting1 = Formatting.FormatUtils;
                                MainScreenBinding binding2 = editor.binding;
                                if (binding2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                TextView rateView1 = binding2.paForeignRate;
                                Intrinsics.checkNotNullExpressionValue(rateView1, "binding.paForeignRate");
                                CharSequence rateText = rateView1.getText();
                                Intrinsics.checkNotNullExpressionValue(rateText, "binding.paForeignRate.text");
                                // The rate is read back from the view's text, so trForeignRate
                                // holds the rounded figure shown rather than the raw quotient.
                                vo.trForeignRate = formatting1.parseAmount(rateText);
                            }
                            MainScreenBinding binding2 = editor.binding;
                            if (binding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            TextView amountLocal = binding2.trAmountLocal;
                            Intrinsics.checkNotNullExpressionValue(amountLocal, "binding.trAmountLocal");
                            Formatting.FormatUtils formatting = Formatting.FormatUtils;
                            // The local amount always follows the current trAmount, whichever
                            // branch ran: amount 10 at local rate 30 shows 10 * 30 = 300,
                            // formatted with the session currency's pattern from App.sessionKey.
                            double localAmount = vo.trAmount * vo.trLocalRate;
                                                        amountLocal.setText(formatting.formatDecimal(localAmount, formatting.currencyPattern(App.sessionKey)));
                        }
                    }
                } else if (field2.equals("F")) {
                    TransferEditorActivity editor = this.transferEditor;
                    String result = String.valueOf(TransferEditorActivity.getBinding(editor).npResult.getText());
                    if (editor == null) {
                        throw null;
                    }
                    // The fee follows the same empty-input guard as the other fields but touches
                    // no rate.
                    if (display.length() != 0 && result.length() != 0) {
                        InvoiceRecord vo = editor.uiTransferEditorVo;
                        if (vo == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("uiTransferEditorVo");
                            throw null;
                        }
                        // The fee is parsed from npResult the same way as the amount.
                        vo.trFee = Formatting.FormatUtils.parseAmount(editor.toPlainNumber(result));
                        MainScreenBinding binding = editor.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.trFee.setText(display);
                        MainScreenBinding binding1 = editor.binding;
                        if (binding1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView feeMask = binding1.trFeeMask;
                        Intrinsics.checkNotNullExpressionValue(feeMask, "binding.trFeeMask");
                        feeMask.setText(vo.trFee != 0.0 ? null : editor.getString(R.string.s_star));
                        MainScreenBinding binding2 = editor.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView feeLocal = binding2.trFeeLocal;
                        Intrinsics.checkNotNullExpressionValue(feeLocal, "binding.trFeeLocal");
                        Formatting.FormatUtils formatting = Formatting.FormatUtils;
                        // The local fee is fee times local rate, for example 5 * 30 = 150,
                        // formatted with the session currency's pattern.
                        double localFee = vo.trFee * vo.trLocalRate;
                                                feeLocal.setText(formatting.formatDecimal(localFee, formatting.currencyPattern(App.sessionKey)));
                    }
                }
            } else if (field2.equals("A")) {
                TransferEditorActivity editor = this.transferEditor;
                String result = String.valueOf(TransferEditorActivity.getBinding(editor).npResult.getText());
                if (editor == null) {
                    throw null;
                }
                // Editing the amount updates trAmount, then either the foreign value or the rate,
                // and finally the local amount.
                if (display.length() != 0 && result.length() != 0) {
                    InvoiceRecord vo = editor.uiTransferEditorVo;
                    if (vo == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("uiTransferEditorVo");
                        throw null;
                    }
                    vo.trAmount = Formatting.FormatUtils.parseAmount(editor.toPlainNumber(result));
                    MainScreenBinding binding = editor.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.trAmount.setText(display);
                    MainScreenBinding binding1 = editor.binding;
                    if (binding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView amountMask = binding1.trAmountMask;
                    Intrinsics.checkNotNullExpressionValue(amountMask, "binding.trAmountMask");
                    amountMask.setText(vo.trAmount != 0.0 ? null : editor.getString(R.string.s_star));
                    boolean locked = editor.rateLocked;
                    // A locked rate drives the foreign value: amount 10 at rate 30 gives 10 * 30 =
                    // 300, formatted with the foreign currency's pattern and parsed back so the
                    // stored figure matches the text.
                    if (locked) {
                        Formatting.FormatUtils formatting = Formatting.FormatUtils;
                        String foreignText = formatting.formatDecimal(vo.trAmount * vo.trForeignRate, formatting.currencyPattern(vo.trForeignCurrency));
                        vo.trForeign = Formatting.FormatUtils.parseAmount(foreignText);
                        MainScreenBinding binding2 = editor.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding2.trForeign.setText(foreignText);
                        MainScreenBinding binding3 = editor.binding;
                        if (binding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView foreignMask = binding3.trForeignMask;
                        Intrinsics.checkNotNullExpressionValue(foreignMask, "binding.trForeignMask");
                        foreignMask.setText(vo.trForeign != 0.0 ? null : editor.getString(R.string.s_star));
                    } else if (!locked && vo.trAmount != 0.0) {
                        MainScreenBinding binding2 = editor.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView rateView = binding2.paForeignRate;
                        Intrinsics.checkNotNullExpressionValue(rateView, "binding.paForeignRate");
                        rateView.setText(Formatting.FormatUtils.formatDecimal(vo.trForeign / vo.trAmount, "#,##0.######"));
                        Formatting.FormatUtils formatting = Formatting.FormatUtils;
                        MainScreenBinding binding3 = editor.binding;
                        if (binding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView rateView1 = binding3.paForeignRate;
                        Intrinsics.checkNotNullExpressionValue(rateView1, "binding.paForeignRate");
                        CharSequence rateText = rateView1.getText();
                        Intrinsics.checkNotNullExpressionValue(rateText, "binding.paForeignRate.text");
                        // As in the foreign branch, the stored rate is the rounded text shown in
                        // paForeignRate.
                        vo.trForeignRate = formatting.parseAmount(rateText);
                    }
                    MainScreenBinding binding2 = editor.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView amountLocal = binding2.trAmountLocal;
                    Intrinsics.checkNotNullExpressionValue(amountLocal, "binding.trAmountLocal");
                    Formatting.FormatUtils formatting = Formatting.FormatUtils;
                    // The local amount is recomputed from the new trAmount times trLocalRate, e.g.
                    // 10 * 30 = 300.
                    double localAmount = vo.trAmount * vo.trLocalRate;
                                        amountLocal.setText(formatting.formatDecimal(localAmount, formatting.currencyPattern(App.sessionKey)));
                }
            }
        }
    }
}
