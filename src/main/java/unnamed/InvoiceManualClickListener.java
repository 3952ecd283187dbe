/*
 * Handles clicks on the controls of the manual invoice screen. One listener class serves all of
 * them: its kind number picks the branch, and every handled branch casts its target to
 * InvoiceManualActivity. Branches 0 and 6 validate the invoice number and random code, then hand a
 * period, number and code to submitCarrier. Branch 7 validates the whole form, builds one Meter
 * and a Ticket from the inputs, and passes both to SaveInvoiceCoroutine2. The other branches open
 * a date picker, toggle the wait and form layouts, or open the invoice content screen, and each
 * validating branch stops at its first failed check and shows that check's message through
 * showErrorMessage.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.constraintlayout.widget.Group;

import app.db.model.Meter;
import app.db.model.Ticket;
import app.format.Formatting;
import app.ui.binding.FormBinding2;
import app.ui.handlers.InvoiceDateSelectionListener;
import app.ui.handlers.SaveInvoiceCoroutine2;
import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.ui.InvoiceContentActivity;
import io.jalnevik.moneyio.ui.InvoiceManualActivity;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * One instance serves one control. The pair of kind and target is fixed at construction, so an
 * instance always takes the same branch on every click.
 */
public final class InvoiceManualClickListener implements View.OnClickListener {

    /**
     * Every handled branch reads this as an InvoiceManualActivity, so any other object makes the
     * first cast in onClick throw ClassCastException.
     */
    public final Object target;
    /**
     * Selects the switch branch in onClick, and only the values 0 to 7 are handled.
     */
    public final int kind;

    /**
     * Stores the branch number and the screen object without checking either, so a bad kind or
     * target only shows up on the first click.
     */
    public InvoiceManualClickListener(final int kind, final Object o) {
        this.kind = kind;
        this.target = o;
    }

    /**
     * The view argument is never read; each branch works only from kind, target and the activity's
     * bound inputs.
     */
    @Override
    public final void onClick(final View view) {
        // Holds the text given to the final null check in branch 7, so that check names the
        // resource actually loaded. It starts as the invoice-number text because that failure path
        // sets no other name.
        String checkName = "getString(R.string.s_manual_ih_no_ng)";
        // kind tells which control of the manual invoice screen was clicked
        switch (this.kind) {
            // Any kind outside 0 to 7 throws NullPointerException, since throw null throws one.
            default: {
                throw null;
            }

            // The checks run in a fixed order: internet first, then a 10-character invoice number,
            // then a 4-character random code. Only the first failure's message is kept in string
            // and shown at the end of the branch. For example, a 9-character number with an empty
            // random code reports s_manual_ih_no_ng and never the random-code message.
            case 0: {
                String string = null;
                if (!((InvoiceManualActivity) this.target).isInternetOpen()) {
                    final InvoiceManualActivity invoiceManualActivity = (InvoiceManualActivity) this.target;
                    string = invoiceManualActivity.getString(R.string.s_internet_not_open);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.s_internet_not_open)");
                } else {
                    final android.widget.EditText ihNo = InvoiceManualActivity.getBinding((InvoiceManualActivity) this.target).ihNo;
                    Intrinsics.checkNotNullExpressionValue(ihNo, "binding.ihNo");
                    // Only the character count of the raw text is compared, so spaces count toward
                    // the 10, and the kind of characters is not checked.
                    if (String.valueOf(ihNo.getText()).length() != 10) {
                        final InvoiceManualActivity invoiceManualActivity = (InvoiceManualActivity) this.target;
                        string = invoiceManualActivity.getString(R.string.s_manual_ih_no_ng);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.s_manual_ih_no_ng)");
                    } else {
                        final android.widget.EditText ihRandom = InvoiceManualActivity.getBinding((InvoiceManualActivity) this.target).ihRandom;
                        Intrinsics.checkNotNullExpressionValue(ihRandom, "binding.ihRandom");
                        if (String.valueOf(ihRandom.getText()).length() != 4) {
                            final InvoiceManualActivity invoiceManualActivity = (InvoiceManualActivity) this.target;
                            string = invoiceManualActivity.getString(R.string.s_manual_ih_random_ng);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.s_manual_ih_random_ng)");
                        }
                        else {
                            final InvoiceManualActivity waitActivity = (InvoiceManualActivity) this.target;
                            final InvoiceManualActivity messageActivity = (InvoiceManualActivity) this.target;
                            // The wait message goes up before the inputs are read and
                            // submitCarrier is called. This branch never hides it itself.
                            InvoiceManualActivity.showWaitMessage(waitActivity, messageActivity.getString(R.string.a_invoice_carrier_ih_wait));
                            final InvoiceManualActivity submitActivity = (InvoiceManualActivity) this.target;
                            final NumberPicker ihYy = InvoiceManualActivity.getBinding((InvoiceManualActivity) this.target).ihYy;
                            Intrinsics.checkNotNullExpressionValue(ihYy, "binding.ihYy");
                            // getValue is used as a zero-based index into getDisplayedValues, so
                            // the picker's value must lie inside that array or this line throws
                            // ArrayIndexOutOfBoundsException.
                            final String year = ihYy.getDisplayedValues()[InvoiceManualActivity.getBinding((InvoiceManualActivity) this.target).ihYy.getValue()];
                            final NumberPicker ihMm = InvoiceManualActivity.getBinding((InvoiceManualActivity) this.target).ihMm;
                            Intrinsics.checkNotNullExpressionValue(ihMm, "binding.ihMm");
                            final String month = ihMm.getDisplayedValues()[InvoiceManualActivity.getBinding((InvoiceManualActivity) this.target).ihMm.getValue()];
                            Intrinsics.checkNotNullExpressionValue(month, "binding.ihMm.displayedValues[binding.ihMm.value]");
                            // The period is the year's displayed text followed by the result of z0
                            // on the month text with 2. The same expression builds ticket.month in
                            // case 7, so both must stay in step for the two paths to agree.
                            final String period = year + z1.d.b.b.c0.d.z0(month, 2);
                            final android.widget.EditText invoiceNoInput = InvoiceManualActivity.getBinding((InvoiceManualActivity) this.target).ihNo;
                            Intrinsics.checkNotNullExpressionValue(invoiceNoInput, "binding.ihNo");
                            final String invoiceNo = String.valueOf(invoiceNoInput.getText());
                            final android.widget.EditText randomInput = InvoiceManualActivity.getBinding((InvoiceManualActivity) this.target).ihRandom;
                            Intrinsics.checkNotNullExpressionValue(randomInput, "binding.ihRandom");
                            final String randomCode = String.valueOf(randomInput.getText());
                            // The period, invoice number and random code are passed exactly as
                            // read from the inputs, with no trimming.
                            InvoiceManualActivity.submitCarrier(submitActivity, period, invoiceNo, randomCode);
                            return;
                        }
                    }
                }
                // Reached only when a check failed, with string already holding that check's
                // message.
                InvoiceManualActivity.showErrorMessage(((InvoiceManualActivity) this.target), string);
                return;
            }

            // Opens a picker seeded with the date in ihDate, or with today when that field is
            // empty. It then registers an InvoiceDateSelectionListener built with the activity.
            case 1: {
                final InvoiceManualActivity activity = (InvoiceManualActivity) this.target;
                FormBinding2 binding = activity.binding;
                // The activity's binding is read directly here rather than through getBinding, and
                // a null binding throws the uninitialised-property exception. The same guard is
                // repeated before each later direct read of binding in branches 1, 4 and 7.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                final android.widget.EditText dateInput = binding.ihDate;
                Intrinsics.checkNotNullExpressionValue(dateInput, "binding.ihDate");
                final CharSequence dateText = dateInput.getText();
                final boolean isNullOrEmpty = dateText == null || dateText.length() == 0;
                final Formatting.FormatUtils formatting = Formatting.FormatUtils;
                int today;
                // A null or zero-length date text falls back to formatting.today(). Otherwise the
                // typed text is turned into an int by globalDateToYmd.
                if (isNullOrEmpty) {
                    today = formatting.today();
                } else {
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    final android.widget.EditText selectedDateInput = binding.ihDate;
                    Intrinsics.checkNotNullExpressionValue(selectedDateInput, "binding.ihDate");
                    today = formatting.globalDateToYmd(String.valueOf(selectedDateInput.getText()));
                }
                final z1.d.b.b.v.q.d builder = z1.d.b.b.v.q.d.b();
                // The int date is turned back into text, then passed through ymdToCalendar, and
                // its milliseconds are stored in builder.f. The picker's start value therefore
                // comes from the same int whether it was today or the typed date.
                builder.f = formatting.ymdToCalendar(String.valueOf(today)).getTimeInMillis();
                builder.d(activity.getString(R.string.s_date_take));
                Intrinsics.checkNotNullExpressionValue(builder, "MaterialDatePicker.Build…ng(R.string.s_date_take))");
                final z1.d.b.b.v.q picker = builder.a();
                Intrinsics.checkNotNullExpressionValue(picker, "builder.build()");
                // The picker is shown with the activity's support fragment manager and its own
                // toString as the tag. The listener is added to s0 only after this call.
                picker.H0(activity.getSupportFragmentManager(), picker.toString());
                final InvoiceDateSelectionListener invoiceDateSelectionListener = new InvoiceDateSelectionListener(activity);
                picker.s0.add(invoiceDateSelectionListener);
                return;
            }

            // Hides waitLayout only when waitGroup is not visible. When waitGroup is visible, the
            // click changes nothing.
            case 2: {
                final View waitGroup = InvoiceManualActivity.getBinding((InvoiceManualActivity) this.target).waitGroup;
                Intrinsics.checkNotNullExpressionValue(waitGroup, "binding.waitGroup");
                if (waitGroup.getVisibility() != View.VISIBLE) {
                    final ViewGroup waitLayout = InvoiceManualActivity.getBinding((InvoiceManualActivity) this.target).waitLayout;
                    Intrinsics.checkNotNullExpressionValue(waitLayout, "binding.waitLayout");
                    waitLayout.setVisibility(View.GONE);
                }
                return;
            }

            // Delegates straight to dismissWait, with no checks of its own.
            case 3: {
                InvoiceManualActivity.dismissWait((InvoiceManualActivity) this.target);
                return;
            }

            // Opens InvoiceContentActivity only when the iiExists button's tag, taken as text, is
            // non-empty. That same tag text is sent as the ipIhId extra through contentLauncher.
            case 4: {
                final InvoiceManualActivity activity = (InvoiceManualActivity) this.target;
                FormBinding2 binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                final Button iiExists = binding.iiExists;
                Intrinsics.checkNotNullExpressionValue(iiExists, "binding.iiExists");
                if (String.valueOf(iiExists.getTag()).length() != 0) {
                    final y1.a.e.c<Intent> contentLauncher = activity.contentLauncher;
                    // The intent is built on the application context, not on the activity, and
                    // names InvoiceContentActivity as its target.
                    final Intent intent = new Intent(activity.getApplicationContext(), InvoiceContentActivity.class);
                    // binding is read again under the same null guard before the tag is taken for
                    // the extra.
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    final Button tagButton = binding.iiExists;
                    Intrinsics.checkNotNullExpressionValue(tagButton, "binding.iiExists");
                    intent.putExtra("ipIhId", String.valueOf(tagButton.getTag()));
                    contentLauncher.a(intent, null);
                }
                return;
            }

            // Needs only a 10-character invoice number. On success it hides iiButtonLayout, shows
            // buttonLayout, imItLayout and ihGroup, then calls showPrompt with s_manual_prompt_2
            // and 3000L. On failure, only the error message appears and no layout changes.
            case 5: {
                final android.widget.EditText ihNo = InvoiceManualActivity.getBinding((InvoiceManualActivity) this.target).ihNo;
                Intrinsics.checkNotNullExpressionValue(ihNo, "binding.ihNo");
                if (String.valueOf(ihNo.getText()).length() != 10) {
                    final InvoiceManualActivity invoiceManualActivity = (InvoiceManualActivity) this.target;
                    final String string = invoiceManualActivity.getString(R.string.s_manual_ih_no_ng);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.s_manual_ih_no_ng)");
                    InvoiceManualActivity.showErrorMessage(invoiceManualActivity, string);
                }
                else {
                    final ViewGroup iiButtonLayout = InvoiceManualActivity.getBinding((InvoiceManualActivity) this.target).iiButtonLayout;
                    Intrinsics.checkNotNullExpressionValue(iiButtonLayout, "binding.iiButtonLayout");
                    iiButtonLayout.setVisibility(View.GONE);
                    final ViewGroup buttonLayout = InvoiceManualActivity.getBinding((InvoiceManualActivity) this.target).buttonLayout;
                    Intrinsics.checkNotNullExpressionValue(buttonLayout, "binding.buttonLayout");
                    buttonLayout.setVisibility(View.VISIBLE);
                    final ViewGroup imItLayout = InvoiceManualActivity.getBinding((InvoiceManualActivity) this.target).imItLayout;
                    Intrinsics.checkNotNullExpressionValue(imItLayout, "binding.imItLayout");
                    imItLayout.setVisibility(View.VISIBLE);
                    final Group ihGroup = InvoiceManualActivity.getBinding((InvoiceManualActivity) this.target).ihGroup;
                    Intrinsics.checkNotNullExpressionValue(ihGroup, "binding.ihGroup");
                    ihGroup.setVisibility(View.VISIBLE);
                    InvoiceManualActivity.showPrompt((InvoiceManualActivity) this.target, R.string.s_manual_prompt_2, 3000L);
                }
                return;
            }

            // Runs the same checks and the same submit as branch 0, line for line. A change to one
            // branch has to be copied to the other for both controls to behave alike.
            case 6: {
                String string = null;
                if (!((InvoiceManualActivity) this.target).isInternetOpen()) {
                    final InvoiceManualActivity invoiceManualActivity = (InvoiceManualActivity) this.target;
                    string = invoiceManualActivity.getString(R.string.s_internet_not_open);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.s_internet_not_open)");
                } else {
                    final android.widget.EditText ihNo = InvoiceManualActivity.getBinding((InvoiceManualActivity) this.target).ihNo;
                    Intrinsics.checkNotNullExpressionValue(ihNo, "binding.ihNo");
                    if (String.valueOf(ihNo.getText()).length() != 10) {
                        final InvoiceManualActivity invoiceManualActivity = (InvoiceManualActivity) this.target;
                        string = invoiceManualActivity.getString(R.string.s_manual_ih_no_ng);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.s_manual_ih_no_ng)");
                    } else {
                        final android.widget.EditText ihRandom = InvoiceManualActivity.getBinding((InvoiceManualActivity) this.target).ihRandom;
                        Intrinsics.checkNotNullExpressionValue(ihRandom, "binding.ihRandom");
                        if (String.valueOf(ihRandom.getText()).length() != 4) {
                            final InvoiceManualActivity invoiceManualActivity = (InvoiceManualActivity) this.target;
                            string = invoiceManualActivity.getString(R.string.s_manual_ih_random_ng);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.s_manual_ih_random_ng)");
                        }
                        else {
                            final InvoiceManualActivity waitActivity = (InvoiceManualActivity) this.target;
                            final InvoiceManualActivity messageActivity = (InvoiceManualActivity) this.target;
                            InvoiceManualActivity.showWaitMessage(waitActivity, messageActivity.getString(R.string.a_invoice_carrier_ih_wait));
                            final InvoiceManualActivity submitActivity = (InvoiceManualActivity) this.target;
                            final NumberPicker ihYy = InvoiceManualActivity.getBinding((InvoiceManualActivity) this.target).ihYy;
                            Intrinsics.checkNotNullExpressionValue(ihYy, "binding.ihYy");
                            final String year = ihYy.getDisplayedValues()[InvoiceManualActivity.getBinding((InvoiceManualActivity) this.target).ihYy.getValue()];
                            final NumberPicker ihMm = InvoiceManualActivity.getBinding((InvoiceManualActivity) this.target).ihMm;
                            Intrinsics.checkNotNullExpressionValue(ihMm, "binding.ihMm");
                            final String month = ihMm.getDisplayedValues()[InvoiceManualActivity.getBinding((InvoiceManualActivity) this.target).ihMm.getValue()];
                            Intrinsics.checkNotNullExpressionValue(month, "binding.ihMm.displayedValues[binding.ihMm.value]");
                            final String period = year + z1.d.b.b.c0.d.z0(month, 2);
                            final android.widget.EditText invoiceNoInput = InvoiceManualActivity.getBinding((InvoiceManualActivity) this.target).ihNo;
                            Intrinsics.checkNotNullExpressionValue(invoiceNoInput, "binding.ihNo");
                            final String invoiceNo = String.valueOf(invoiceNoInput.getText());
                            final android.widget.EditText randomInput = InvoiceManualActivity.getBinding((InvoiceManualActivity) this.target).ihRandom;
                            Intrinsics.checkNotNullExpressionValue(randomInput, "binding.ihRandom");
                            final String randomCode = String.valueOf(randomInput.getText());
                            InvoiceManualActivity.submitCarrier(submitActivity, period, invoiceNo, randomCode);
                            return;
                        }
                    }
                }
                InvoiceManualActivity.showErrorMessage(((InvoiceManualActivity) this.target), string);
                return;
            }

            // Validates, in order, a 10-character invoice number, then a non-empty date, item name
            // and amount, and sets message and checkName for the first check that fails. The
            // random code is not checked here, and the time is only caught further down when it
            // fails to parse.
            case 7: {
                String message;
                final android.widget.EditText ihNo = InvoiceManualActivity.getBinding((InvoiceManualActivity) this.target).ihNo;
                Intrinsics.checkNotNullExpressionValue(ihNo, "binding.ihNo");
                if (String.valueOf(ihNo.getText()).length() != 10) {
                    final InvoiceManualActivity invoiceManualActivity = (InvoiceManualActivity) this.target;
                    message = invoiceManualActivity.getString(R.string.s_manual_ih_no_ng);
                }
                else {
                    final android.widget.EditText ihDate = InvoiceManualActivity.getBinding((InvoiceManualActivity) this.target).ihDate;
                    Intrinsics.checkNotNullExpressionValue(ihDate, "binding.ihDate");
                    final CharSequence dateText = ihDate.getText();
                    if (dateText == null || dateText.length() == 0) {
                        final InvoiceManualActivity invoiceManualActivity = (InvoiceManualActivity) this.target;
                        message = invoiceManualActivity.getString(R.string.s_manual_ih_date_ng);
                        checkName = "getString(R.string.s_manual_ih_date_ng)";
                    }
                    else {
                        final android.widget.EditText iiName = InvoiceManualActivity.getBinding((InvoiceManualActivity) this.target).iiName;
                        Intrinsics.checkNotNullExpressionValue(iiName, "binding.iiName");
                        final CharSequence nameText = iiName.getText();
                        if (nameText == null || nameText.length() == 0) {
                            final InvoiceManualActivity invoiceManualActivity = (InvoiceManualActivity) this.target;
                            message = invoiceManualActivity.getString(R.string.s_manual_ii_name_ng);
                            checkName = "getString(R.string.s_manual_ii_name_ng)";
                        }
                        else {
                            final android.widget.EditText iiAmount = InvoiceManualActivity.getBinding((InvoiceManualActivity) this.target).iiAmount;
                            Intrinsics.checkNotNullExpressionValue(iiAmount, "binding.iiAmount");
                            final CharSequence amountText = iiAmount.getText();
                            if (amountText == null || amountText.length() == 0) {
                                final InvoiceManualActivity invoiceManualActivity = (InvoiceManualActivity) this.target;
                                message = invoiceManualActivity.getString(R.string.s_manual_ii_amount_ng);
                                checkName = "getString(R.string.s_manual_ii_amount_ng)";
                            }
                            else {
                                final InvoiceManualActivity activity = (InvoiceManualActivity) this.target;
                                // From here on, every input is read through activity.binding, with
                                // the null guard repeated before each read.
                                FormBinding2 binding = activity.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                final android.widget.EditText retailNameInput = binding.ihRetailName;
                                Intrinsics.checkNotNullExpressionValue(retailNameInput, "binding.ihRetailName");
                                final CharSequence retailNameText = retailNameInput.getText();
                                if (retailNameText == null || retailNameText.length() == 0) {
                                    binding = activity.binding;
                                    if (binding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    // The placeholder is written into the retail name field before
                                    // ticket.retailName reads that same field further down. This order
                                    // means an empty retail name is stored as the placeholder
                                    // text, never as an empty string.
                                    binding.ihRetailName.setText(R.string.s_manual_retail_empty);
                                }
                                // The list holds exactly one Meter built from the item fields. It
                                // is both summed into ticket.amount and passed to the save step
                                // alongside the ticket.
                                final ArrayList<Meter> list = new ArrayList<Meter>();
                                final Meter meter = new Meter();
                                // count is fixed at 1 and high and limit at 1.0, while low and mid
                                // both parse the same iiAmount text. For an amount text of 120,
                                // low and mid each hold whatever parseAmount returns for that
                                // text.
                                meter.count = 1;
                                binding = activity.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                final android.widget.EditText itemNameInput = binding.iiName;
                                Intrinsics.checkNotNullExpressionValue(itemNameInput, "binding.iiName");
                                meter.name = String.valueOf(itemNameInput.getText());
                                final Formatting.FormatUtils formatting = Formatting.FormatUtils;
                                binding = activity.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                final android.widget.EditText firstAmountInput = binding.iiAmount;
                                Intrinsics.checkNotNullExpressionValue(firstAmountInput, "binding.iiAmount");
                                meter.low = formatting.parseAmount(String.valueOf(firstAmountInput.getText()));
                                meter.high = 1.0;
                                binding = activity.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                final android.widget.EditText secondAmountInput = binding.iiAmount;
                                Intrinsics.checkNotNullExpressionValue(secondAmountInput, "binding.iiAmount");
                                meter.mid = formatting.parseAmount(String.valueOf(secondAmountInput.getText()));
                                meter.limit = 1.0;
                                list.add(meter);
                                final Ticket ticket = new Ticket();
                                binding = activity.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                final android.widget.EditText invoiceNoInput = binding.ihNo;
                                Intrinsics.checkNotNullExpressionValue(invoiceNoInput, "binding.ihNo");
                                // ticket.number is the raw invoice-number text, already checked
                                // above to be 10 characters long.
                                ticket.number = String.valueOf(invoiceNoInput.getText());
                                final StringBuilder builder = new StringBuilder();
                                binding = activity.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                final NumberPicker yearPicker = binding.ihYy;
                                Intrinsics.checkNotNullExpressionValue(yearPicker, "binding.ihYy");
                                // periodBuilder is the same StringBuilder as builder, because
                                // append returns its receiver, and the month part is appended to
                                // it below.
                                final StringBuilder periodBuilder = builder.append(yearPicker.getDisplayedValues()[binding.ihYy.getValue()]);
                                binding = activity.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                final NumberPicker monthPicker = binding.ihMm;
                                Intrinsics.checkNotNullExpressionValue(monthPicker, "binding.ihMm");
                                final String month = monthPicker.getDisplayedValues()[binding.ihMm.getValue()];
                                Intrinsics.checkNotNullExpressionValue(month, "binding.ihMm.displayedValues[binding.ihMm.value]");
                                ticket.month = periodBuilder.append(z1.d.b.b.c0.d.z0(month, 2)).toString();
                                binding = activity.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                final android.widget.EditText randomInput = binding.ihRandom;
                                Intrinsics.checkNotNullExpressionValue(randomInput, "binding.ihRandom");
                                // The random code is stored as typed, with no length check in this
                                // branch, so an empty field is stored as an empty string.
                                ticket.random = String.valueOf(randomInput.getText());
                                // api, split and localRate are fixed values, the same for every
                                // ticket built in this branch.
                                ticket.api = "manual";
                                binding = activity.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                final android.widget.EditText dateInput = binding.ihDate;
                                Intrinsics.checkNotNullExpressionValue(dateInput, "binding.ihDate");
                                // globalDateToYmd turns the date text into the int stored as
                                // ticket.date. The text is known to be non-empty here, but its
                                // format is not checked in this branch.
                                ticket.date = formatting.globalDateToYmd(String.valueOf(dateInput.getText()));
                                binding = activity.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                final android.widget.EditText timeInput = binding.ihTime;
                                Intrinsics.checkNotNullExpressionValue(timeInput, "binding.ihTime");
                                // The time text has every colon removed and is parsed as one
                                // integer, so "14:05" becomes 1405 and "9:30" becomes 930.
                                // Anything other than digits left after the colons are removed
                                // makes Integer.parseInt throw NumberFormatException. That is
                                // reported with the date message and nothing is saved.
                                try {
                                    ticket.time = Integer.parseInt(StringsKt.replace(String.valueOf(timeInput.getText()), ":", "", false));
                                } catch (NumberFormatException e) {
                                    // The placeholder written into ihRetailName above is not
                                    // undone on this path, so it stays in the field after this
                                    // error.
                                    final String timeMessage = activity.getString(R.string.s_manual_ih_date_ng);
                                    Intrinsics.checkNotNullExpressionValue(timeMessage, "getString(R.string.s_manual_ih_date_ng)");
                                    InvoiceManualActivity.showErrorMessage(activity, timeMessage);
                                    return;
                                }
                                // The sum runs over the mid value of each Meter in the list. With
                                // the single Meter built above, ticket.amount equals that Meter's
                                // mid.
                                final Iterable<Meter> items = list;
                                final Collection<Double> amounts = new ArrayList<Double>(z1.d.b.b.c0.d.m(items, 10));
                                final Iterator<Meter> iterator = items.iterator();
                                while (iterator.hasNext()) {
                                    final Meter item = iterator.next();
                                    amounts.add(item.mid);
                                }
                                ticket.amount = CollectionsKt.sumOfDouble(amounts);
                                binding = activity.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                final android.widget.EditText retailIdInput = binding.ihRetailId;
                                Intrinsics.checkNotNullExpressionValue(retailIdInput, "binding.ihRetailId");
                                // Retail id and address are stored as typed, even when empty. Only
                                // the retail name gets the placeholder.
                                ticket.retailId = String.valueOf(retailIdInput.getText());
                                binding = activity.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                final android.widget.EditText retailNameView = binding.ihRetailName;
                                Intrinsics.checkNotNullExpressionValue(retailNameView, "binding.ihRetailName");
                                ticket.retailName = String.valueOf(retailNameView.getText());
                                binding = activity.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                final android.widget.EditText retailAddressInput = binding.ihRetailAddress;
                                Intrinsics.checkNotNullExpressionValue(retailAddressInput, "binding.ihRetailAddress");
                                ticket.retailAddress = String.valueOf(retailAddressInput.getText());
                                // state takes the s_state_ok string as returned by getString for
                                // the current configuration, so the stored text follows the
                                // resource chosen for that configuration.
                                ticket.state = activity.getString(R.string.s_state_ok);
                                ticket.split = "MI";
                                ticket.localRate = 1.0;
                                // The ticket and list reach SaveInvoiceCoroutine2 inside the
                                // lambda given to P, and save receives the continuation. This
                                // branch returns right after and shows no message of its own for
                                // the save.
                                z1.d.b.b.c0.d.P(w1.a.i1.g, w1.a.v0.a(), null, (scope, continuation) -> new SaveInvoiceCoroutine2(activity, ticket, list).save(continuation), 2, null);
                                return;
                            }
                        }
                    }
                }
                // Reached only on a validation failure. checkName matches the resource loaded into
                // message, so the null check reports the right name.
                Intrinsics.checkNotNullExpressionValue(message, checkName);
                InvoiceManualActivity.showErrorMessage(((InvoiceManualActivity) this.target), message);
                return;
            }
        }
    }
}
