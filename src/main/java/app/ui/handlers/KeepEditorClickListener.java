/*
 * Dialog click listener tied to one KeepEditorActivity that runs its performPrimaryAction
 * whichever button was pressed.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import io.jalnevik.moneyio.ui.KeepEditorActivity;

public final class KeepEditorClickListener implements DialogInterface.OnClickListener {
   public final KeepEditorActivity activity;
   
   @Override
   public final void onClick(DialogInterface dialogInterface, int i) {
      KeepEditorActivity.performPrimaryAction(this.activity);
   }
   
   public KeepEditorClickListener(KeepEditorActivity activity) {
      this.activity = activity;
   }
}
