/*
 * On every text change it refreshes the npResult preview with the new text, sets or clears the
 * niNameLayout hint, and passes a new KeepEditorTextSearchJob for that text, with GlobalScope, to
 * z1.d.b.b.c0.d.P. Only the Job returned last is kept in searchJob, so a burst of typing leaves
 * only the newest search uncancelled. The before and after callbacks do nothing.
 */
package app.ui.handlers;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.ui.KeepEditorActivity;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

public final class KeepEditorTextWatcher implements TextWatcher {
   public final KeepEditorActivity activity;
   /**
    * Null until the first change, then the Job for the most recent text.
    */
   private Job searchJob;
   
   @Override
   public void afterTextChanged(Editable editable) {}
   
   @Override
   public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
   
   @Override
   public void onTextChanged(CharSequence text, int start, int before, int count) {
      KeepEditorActivity keepEditorActivity = this.activity;
      TextView npResult = KeepEditorActivity.getBinding(this.activity).npResult;
      Intrinsics.checkNotNullExpressionValue(npResult, "binding.npResult");
      // String.valueOf turns a null text into the string "null", both here and for the search job.
      KeepEditorActivity.updatePreview(keepEditorActivity, npResult, String.valueOf(text));
      TextInputLayout textInputLayout = KeepEditorActivity.getBinding(this.activity).niNameLayout;
      Intrinsics.checkNotNullExpressionValue(textInputLayout, "binding.niNameLayout");
      EditText editText = KeepEditorActivity.getBinding(this.activity).niName;
      Intrinsics.checkNotNullExpressionValue(editText, "binding.niName");
      boolean focused = editText.isFocused();
      int i = 0;
      // the hint is shown only while the field is unfocused and empty
      if (!focused && (text == null || text.length() == 0)) {
         i = 1;
      }
      String hint;
      if (i == 1) {
         hint = this.activity.getString(R.string.s_note_hint);
      } else {
         // i is only ever 0 or 1, so this throw is never reached.
         if (i != 0)
            throw new NoWhenBranchMatchedException(); 
         hint = null;
      } 
      textInputLayout.setHint(hint);
      // Each change launches its own job, and the previous one is cancelled here.
      if (this.searchJob != null) {
         this.searchJob.cancel((java.util.concurrent.CancellationException) null);
      }
      // The lambda captures the text as it is now, so each job works on the text it was started
      // for.
      this.searchJob = (Job) z1.d.b.b.c0.d.P(GlobalScope.INSTANCE, w1.a.v0.a(), null, (scope, continuation) -> new KeepEditorTextSearchJob(this.activity, String.valueOf(text)).run(continuation), 2, null);
   }
   
   public KeepEditorTextWatcher(KeepEditorActivity activity) {
      this.activity = activity;
   }
}
