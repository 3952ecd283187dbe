/*
 * Shared stateless click listener that cancels its dialog whichever button was pressed.
 */
package app.ui.handlers;

import android.content.DialogInterface;

public final class DialogCancelListener2 implements DialogInterface.OnClickListener {
   public static final DialogCancelListener2 INSTANCE = new DialogCancelListener2();
   
   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      dialogInterface.cancel();
   }
}
