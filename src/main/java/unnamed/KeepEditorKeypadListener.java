/*
 * Drives the number pad of KeepEditorActivity, one instance per key with a mode naming the key:
 * digits go through appendInput, operators through appendOperator, and the clear, delete and sign
 * keys edit the npResult text view directly. Modes 0, 1 and 14 to 21 append the digits 8, 9 and 0
 * to 7; 3 to 6 append + - * / unless the keepMode check against "C" holds; 7 clears, 8 deletes, 9
 * flips the sign, 10 appends two zeros, 11 evaluates, 12 saves and 13 closes the pad. Any other
 * mode throws a NullPointerException.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import app.ui.binding.KeepEditorBinding;
import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.ui.KeepEditorActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class KeepEditorKeypadListener implements View.OnClickListener {
    public final Object host;
    public final int mode;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CharSequence charSequence;
        switch (mode) {
            case 0:
                KeepEditorActivity.appendInput((KeepEditorActivity) host, "8");
                return;
            case 1:
                KeepEditorActivity.appendInput((KeepEditorActivity) host, "9");
                return;
            case 2:
                KeepEditorActivity keepEditorActivity = (KeepEditorActivity) host;
                // Mode 2 appends whatever operator the activity currently holds in operatorKey,
                // not a fixed symbol.
                KeepEditorActivity.appendOperator(keepEditorActivity, keepEditorActivity.operatorKey);
                return;
            case 3:
                // The operator is skipped when the r check of keepMode against "C" holds;
                // String.valueOf turns a null keepMode into "null", so that check never receives
                // null.
                if (!a2.u.h.r(String.valueOf(((KeepEditorActivity) host).keepMode), "C", false, 2)) {
                    KeepEditorActivity.appendOperator((KeepEditorActivity) host, "+");
                }
                return;
            case 4:
                if (!a2.u.h.r(String.valueOf(((KeepEditorActivity) host).keepMode), "C", false, 2)) {
                    KeepEditorActivity.appendOperator((KeepEditorActivity) host, "-");
                }
                return;
            case 5:
                if (!a2.u.h.r(String.valueOf(((KeepEditorActivity) host).keepMode), "C", false, 2)) {
                    KeepEditorActivity.appendOperator((KeepEditorActivity) host, "*");
                }
                return;
            case 6:
                if (!a2.u.h.r(String.valueOf(((KeepEditorActivity) host).keepMode), "C", false, 2)) {
                    KeepEditorActivity.appendOperator((KeepEditorActivity) host, "/");
                }
                return;
            case 7:
                TextView textView = KeepEditorActivity.getBinding((KeepEditorActivity) host).npResult;
                
                // Clearing writes "0" straight into the view, without going through appendInput.
                textView.setText("0");
                return;
            case 8:
                // Drop the last character, falling back to "0"
                TextView resultView = KeepEditorActivity.getBinding((KeepEditorActivity) host).npResult;
                // Text of one character or none becomes "0" instead of being shortened, so "7"
                // gives "0"; longer text is passed to w with 1.
                resultView.setText(resultView.getText().length() > 1 ? z1.d.b.b.c0.d.w(String.valueOf(resultView.getText()), 1) : "0");
                // appendInput then runs with an empty string, so no character is added; this is
                // skipped when the text left is exactly "-".
                if (!a2.p.c.j.a(String.valueOf(resultView.getText()), "-")) {
                    KeepEditorActivity.appendInput((KeepEditorActivity) host, "");
                }
                return;
            case 9:
                String keepModeText = String.valueOf(((KeepEditorActivity) host).keepMode);
                
                // Sign toggling is blocked by the same keepMode check as the operator keys.
                if (!a2.u.h.r(keepModeText, "C", false, 2)) {
                    TextView textView2 = KeepEditorActivity.getBinding((KeepEditorActivity) host).npResult;
                    
                    String textString = String.valueOf(textView2.getText());
                    
                    // "0" is written back as is, so zero gets no sign; otherwise, when the r check
                    // against "-" holds, the first character is cut off, so "-12" gives "12", and
                    // any other text gets "-" prepended, so "12" gives "-12".
                    if (a2.p.c.j.a(textString, "0")) {
                        textView2.setText("0");
                        return;
                    } else if (a2.u.h.r(textString, "-", false, 2)) {
                        charSequence = textString.substring(1);
                    } else {
                        charSequence = '-' + textString;
                    }
                    textView2.setText(charSequence);
                    return;
                }
                return;
            case 10:
                // Appends "0" twice
                kotlin.ranges.IntRange range = new kotlin.ranges.IntRange(0, 1);
                // The range 0..1 gives two passes, each calling appendInput with a single "0"
                // rather than one call with "00".
                ArrayList results = new ArrayList<>(z1.d.b.b.c0.d.m(range, 10));
                Iterator rangeIterator = range.iterator();
                while (rangeIterator.hasNext()) {
                    ((kotlin.collections.IntIterator) rangeIterator).nextInt();
                    KeepEditorActivity.appendInput((KeepEditorActivity) host, "0");
                    results.add(a2.k.a);
                }
                return;
            case 11:
                KeepEditorActivity keepEditorActivity2 = (KeepEditorActivity) host;
                
                TextView textView3 = KeepEditorActivity.getBinding((KeepEditorActivity) host).npResult;
                // The whole display text is handed to evaluate, and its result replaces the
                // display.
                textView3.setText(keepEditorActivity2.evaluate(String.valueOf(textView3.getText())));
                return;
            case 12:
                // A keepMode of null, "K" or "CL" saves at once; "I" needs a non-empty note name
                // first; any other keepMode makes the key do nothing. The list holds null, so a
                // null keepMode takes the save path.
                if (z1.d.b.b.c0.d.T(new String[]{null, "K", "CL"}).contains(((KeepEditorActivity) host).keepMode)) {
                    ((KeepEditorActivity) host).saveKeep();
                    return;
                } else if (!a2.p.c.j.a(((KeepEditorActivity) host).keepMode, "I")) {
                    return;
                } else {
                    KeepEditorActivity keepEditorActivity3 = (KeepEditorActivity) host;
                    KeepEditorBinding screenBinding = keepEditorActivity3.binding;
                    y1.b.q.k nameInput = screenBinding.niName;
                    CharSequence text = nameInput.getText();
                    
                    // A null or empty name shows the s_note_input message and skips
                    // launchSaveNote.
                    if (text == null || text.length() == 0) {
                        KeepEditorActivity.showMessage(keepEditorActivity3, R.string.s_note_input);
                    } else {
                        KeepEditorActivity.launchSaveNote(keepEditorActivity3);
                    }
                    return;
                }
            case 13:
                KeepEditorActivity.closeKeypad((KeepEditorActivity) host);
                return;
            case 14:
                KeepEditorActivity.appendInput((KeepEditorActivity) host, "0");
                return;
            case 15:
                KeepEditorActivity.appendInput((KeepEditorActivity) host, "1");
                return;
            case 16:
                KeepEditorActivity.appendInput((KeepEditorActivity) host, "2");
                return;
            case 17:
                KeepEditorActivity.appendInput((KeepEditorActivity) host, "3");
                return;
            case 18:
                KeepEditorActivity.appendInput((KeepEditorActivity) host, "4");
                return;
            case 19:
                KeepEditorActivity.appendInput((KeepEditorActivity) host, "5");
                return;
            case 20:
                KeepEditorActivity.appendInput((KeepEditorActivity) host, "6");
                return;
            case 21:
                KeepEditorActivity.appendInput((KeepEditorActivity) host, "7");
                return;
            default:
                throw null;
        }
    }

    public KeepEditorKeypadListener(int mode, Object host) {
        this.mode = mode;
        this.host = host;
    }
}
