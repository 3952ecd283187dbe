/*
 * Handles the buttons of the backup screen for a BackupQActivity, with the action picked by the
 * mode given at construction. Mode 0 hides the wait layout unless the wait group is still visible,
 * and modes 1, 2, 3 and 6 hand off to the activity's static helpers. Modes 4, 5 and 7 find the
 * first selected ShipmentRecord in the activity's baAdapter and build a confirmation dialog about
 * it. Those three dialogs differ only in the string resource and in the listener paired with
 * R.string.s_ok, whose follow-up runs when OK is pressed.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import app.account.model.ShipmentRecord;
import app.format.Formatting;
import app.ui.handlers.BackupConfirmListener;
import app.ui.handlers.BackupDrListener;
import app.ui.handlers.BackupDsListener;
import app.ui.handlers.CancelDialogListener2;
import app.ui.handlers.CancelDialogListener3;
import app.ui.handlers.CancelDialogListener6;
import a2.p.c.Intrinsics;
import a2.u.StringsKt;
import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.ui.BackupQActivity;
import z1.d.b.b.w.MaterialAlertDialogBuilder;

import java.util.Calendar;
import java.util.Locale;

public final class BackupClickListener implements View.OnClickListener {
    // Selects which button of the backup screen this listener serves
    public final int mode;
    public final Object target;

    public BackupClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        // Shared by modes 4, 5 and 7; it stays null when no record is selected, and then no dialog
        // is built.
        ShipmentRecord shipmentRecord = null;
        if (i == 0) {
            View view2 = BackupQActivity.getBinding((BackupQActivity) this.target).waitGroup;
            Intrinsics.d(view2, "binding.waitGroup");
            // The wait layout only closes once the wait group is no longer VISIBLE (INVISIBLE or
            // GONE); while the group is visible, the click does nothing.
            if (view2.getVisibility() != View.VISIBLE) {
                ViewGroup viewGroup = BackupQActivity.getBinding((BackupQActivity) this.target).waitLayout;
                Intrinsics.d(viewGroup, "binding.waitLayout");
                viewGroup.setVisibility(View.GONE);
            }
        } else if (i == 1) {
            BackupQActivity.startBackup((BackupQActivity) this.target);
        } else if (i != 2) {
            if (i == 3) {
                BackupQActivity.openBackupPicker((BackupQActivity) this.target);
            } else if (i == 4) {
                BackupQActivity backupQActivity = (BackupQActivity) this.target;
                z1.b.a.c.a.d listAdapter = backupQActivity.baAdapter;
                if (listAdapter != null) {
                    // First record marked as selected
                    for (Object next : listAdapter.x) {
                        // Only a flag value of exactly 1 counts as selected; any other value is
                        // skipped.
                        if (((ShipmentRecord) next).selected == 1) {
                            shipmentRecord = (ShipmentRecord) next;
                            break;
                        }
                    }
                    if (shipmentRecord != null) {
                        // createdAt is read as epoch milliseconds into a calendar for the device's
                        // default locale and time zone, so the date in the dialog follows the
                        // user's settings.
                        Calendar instance = Calendar.getInstance(Locale.getDefault());
                        Intrinsics.d(instance, "c");
                        instance.setTimeInMillis(shipmentRecord.createdAt);
                        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(backupQActivity);
                        String string = backupQActivity.getString(R.string.s_do_restore);
                        Intrinsics.d(string, "getString(R.string.s_do_restore)");
                        // The message combines R.string.s_do_restore, its "_t" marker and the
                        // creation time formatted with the pattern "gsyMdtm"; the reset and
                        // setting dialogs below build theirs the same way.
                        dialogBuilder.a.h = StringsKt.p(string, "_t", Formatting.FormatUtils.formatCalendar(instance, "gsyMdtm"), false, 4);
                        // R.string.s_no is paired with the shared CancelDialogListener3.INSTANCE,
                        // and R.string.s_ok with a new BackupDrListener bound to this activity.
                        dialogBuilder.c(R.string.s_no, CancelDialogListener3.INSTANCE);
                        dialogBuilder.f(R.string.s_ok, new BackupDrListener(backupQActivity));
                        dialogBuilder.b();
                    }
                } else {
                    // baAdapter is read at click time; if the activity has not set it yet, the
                    // click ends in a throw and no dialog is built.
                    Intrinsics.l("baAdapter");
                    throw null;
                }
            } else if (i == 5) {
                BackupQActivity backupQActivity2 = (BackupQActivity) this.target;
                z1.b.a.c.a.d listAdapter2 = backupQActivity2.baAdapter;
                if (listAdapter2 != null) {
                    for (Object next2 : listAdapter2.x) {
                        if (((ShipmentRecord) next2).selected == 1) {
                            shipmentRecord = (ShipmentRecord) next2;
                            break;
                        }
                    }
                    if (shipmentRecord != null) {
                        Calendar instance2 = Calendar.getInstance(Locale.getDefault());
                        Intrinsics.d(instance2, "c");
                        instance2.setTimeInMillis(shipmentRecord.createdAt);
                        MaterialAlertDialogBuilder dialogBuilder3 = new MaterialAlertDialogBuilder(backupQActivity2);
                        String string2 = backupQActivity2.getString(R.string.s_do_reset);
                        Intrinsics.d(string2, "getString(R.string.s_do_reset)");
                        // Same flow as mode 4, but with R.string.s_do_reset and
                        // BackupConfirmListener for OK.
                        dialogBuilder3.a.h = StringsKt.p(string2, "_t", Formatting.FormatUtils.formatCalendar(instance2, "gsyMdtm"), false, 4);
                        dialogBuilder3.c(R.string.s_no, CancelDialogListener2.INSTANCE);
                        dialogBuilder3.f(R.string.s_ok, new BackupConfirmListener(backupQActivity2));
                        dialogBuilder3.b();
                    }
                } else {
                    Intrinsics.l("baAdapter");
                    throw null;
                }
            } else if (i != 6) {
                // 7 is the highest valid mode; any other unhandled value, including a negative
                // one, throws a NullPointerException.
                if (i != 7) {
                    throw null;
                }
                BackupQActivity backupQActivity3 = (BackupQActivity) this.target;
                z1.b.a.c.a.d listAdapter3 = backupQActivity3.baAdapter;
                if (listAdapter3 != null) {
                    for (Object next3 : listAdapter3.x) {
                        if (((ShipmentRecord) next3).selected == 1) {
                            shipmentRecord = (ShipmentRecord) next3;
                            break;
                        }
                    }
                    if (shipmentRecord != null) {
                        Calendar instance3 = Calendar.getInstance(Locale.getDefault());
                        Intrinsics.d(instance3, "c");
                        instance3.setTimeInMillis(shipmentRecord.createdAt);
                        MaterialAlertDialogBuilder dialogBuilder5 = new MaterialAlertDialogBuilder(backupQActivity3);
                        String string3 = backupQActivity3.getString(R.string.s_do_setting);
                        Intrinsics.d(string3, "getString(R.string.s_do_setting)");
                        // Mode 7 repeats the flow with R.string.s_do_setting and BackupDsListener.
                        dialogBuilder5.a.h = StringsKt.p(string3, "_t", Formatting.FormatUtils.formatCalendar(instance3, "gsyMdtm"), false, 4);
                        dialogBuilder5.c(R.string.s_no, CancelDialogListener6.INSTANCE);
                        dialogBuilder5.f(R.string.s_ok, new BackupDsListener(backupQActivity3));
                        dialogBuilder5.b();
                    }
                } else {
                    Intrinsics.l("baAdapter");
                    throw null;
                }
            } else {
                // Mode 6 goes straight to BackupQActivity.deleteBackup; no dialog is built in this
                // listener.
                BackupQActivity.deleteBackup((BackupQActivity) this.target);
            }
        } else {
            // Mode 2 does the same as mode 3.
            BackupQActivity.openBackupPicker((BackupQActivity) this.target);
        }
    }
}
