/*
 * Handles two ReportKeepActivity controls by type: 0 opens a KeepTypeBottomSheet whose arguments
 * depend on the report type, and 1 moves the sort order to its next state and refreshes the
 * report. Both cases read a String field of the activity, which must be non-null because hashCode
 * is called on it. Other types throw NullPointerException.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import app.calendar.KeepTypeBottomSheet;
import io.jalnevik.moneyio.ui.ReportKeepActivity;

public final class ReportKeepClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                String str;
                ReportKeepActivity activity = (ReportKeepActivity) owner;
                String rraType = activity.reportType;
                // Maps reportType to the sheet action: "RRL" gives "%", "RTI" and "RTE" give "AT",
                // and anything else gives "K". The hashes only narrow the choice (for example,
                // "RRL" hashes to 81420); equals decides.
                int hash = rraType.hashCode();
                if (hash == 81420) {
                    if (rraType.equals("RRL")) {
                        str = "%";
                    } else str = "K";
                } else if (hash != 81475) {
                    if (hash == 81479 && rraType.equals("RTI"))
                        str = "AT";
                    else str = "K";
                } else if (rraType.equals("RTE"))
                    str = "AT";
                else str = "K";
                KeepTypeBottomSheet sheet = new KeepTypeBottomSheet();
                Bundle args = new Bundle();
                args.putString("ipKeAction", str);
                args.putBoolean("ipNoAds", activity.isNoAds());
                sheet.setArguments(args);
                // getTag() is read before the sheet is added, so it is null and the sheet is shown
                // without a tag.
                sheet.show(activity.getSupportFragmentManager(), sheet.getTag());
                return;
            }
            case 1: {
                ReportKeepActivity activity = (ReportKeepActivity) owner;
                String curState = activity.sortOrder;
                String newState;
                // Cycles AA to DD, DD to DA and DA to AD, while "AD" and any unknown value go to
                // AA. Four clicks starting from AA therefore return to AA.
                int hash = curState.hashCode();
                if (hash == 2080) {
                    if (curState.equals("AA"))
                        newState = "DD";
                    else newState = "AA";
                } else if (hash == 2173) {
                    if (curState.equals("DA"))
                        newState = "AD";
                    else newState = "AA";
                } else if (hash == 2176 && curState.equals("DD"))
                    newState = "DA";
                else newState = "AA";
                activity.sortOrder = newState;
                ((ReportKeepActivity) owner).refreshReport(null);
                return;
            }
            default:
                throw null;
        }
    }

    public ReportKeepClickListener(int type, Object obj) {
        this.type = type;
        owner = obj;
    }
}
