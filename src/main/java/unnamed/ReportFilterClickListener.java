/*
 * Changes how a ReportAccountActivity builds its report and then reloads it. Mode 0 advances
 * reportType through a fixed cycle and calls refresh. Mode 1 flips sortOrder and reloads through
 * loadData with a null second argument. Both modes write the new value back before reloading, so
 * the reload sees it. Any other mode throws NullPointerException.
 */
package unnamed;

import android.view.View;

import io.jalnevik.moneyio.ui.ReportAccountActivity;

public final class ReportFilterClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                ReportAccountActivity reportAccountActivity = (ReportAccountActivity)this.target;
                String sort_order = reportAccountActivity.sortOrder;
                // Only an exact "AA" becomes "DD"; "DD" and any other string become "AA". The
                // hashCode test is only a cheap filter ahead of equals.
                reportAccountActivity.sortOrder = (sort_order.hashCode() == 2080 && sort_order.equals("AA")) ? "DD" : "AA";
                ReportAccountActivity.loadData((ReportAccountActivity)this.target, null);
            } else {
                throw null;
            }
        } else {
            ReportAccountActivity reportAccountActivity2 = (ReportAccountActivity)this.target;
            String reportType = reportAccountActivity2.reportType;
            // Cycles the report type KIN -> KEX -> RTI -> RTE -> KIN; anything else goes to KIN.
            String str = "RTI";
            // The switch on hashCode only narrows the candidates, and each branch confirms with
            // equals, falling back to KIN on a hash collision. str starts as RTI, which only the
            // KEX branch leaves unchanged.
            switch(reportType.hashCode()) {
                case 74302:
                    if (reportType.equals("KEX")) {
                        break;
                    }
                    str = "KIN";
                    break;
                case 74416:
                    if (reportType.equals("KIN")) {
                        str = "KEX";
                        break;
                    }
                    str = "KIN";
                    break;
                // This branch sets KIN without an equals check, the same outcome as the default,
                // so any string with this hash maps to KIN.
                case 81475:
                    str = "KIN";
                    break;
                case 81479:
                    if (reportType.equals("RTI")) {
                        str = "RTE";
                        break;
                    }
                    str = "KIN";
                    break;
                default:
                    str = "KIN";
                    break;
            }
            // The new type is stored before refresh, so the refresh reads it.
            reportAccountActivity2.reportType = str;
            ((ReportAccountActivity)this.target).refresh();
        }
    }

    public ReportFilterClickListener(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }
}
