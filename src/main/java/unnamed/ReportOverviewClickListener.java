/*
 * Click actions on the ReportOverviewActivity held in host: mode 0 opens ReportNodeActivity for
 * "KIN" with the current account and date range, and mode 1 opens the keep list with "KIN" and
 * "%". Any other mode throws a NullPointerException.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import io.jalnevik.moneyio.ui.ReportNodeActivity;
import io.jalnevik.moneyio.ui.ReportOverviewActivity;

public final class ReportOverviewClickListener implements View.OnClickListener {
    public final Object host;
    public final int mode;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                y1.a.e.c<Intent> launcher = ((ReportOverviewActivity) host).nodeLauncher;
                
                ReportOverviewActivity reportOverviewActivity = (ReportOverviewActivity) host;
                // The intent carries the host's acNo, beginDate, endDate and acForeign plus
                // ipKeType fixed to "KIN", and is started through the a method of nodeLauncher
                // instead of startActivity.
                Intent intent = new Intent(((ReportOverviewActivity) host).getApplicationContext(), ReportNodeActivity.class);
                intent.putExtra("ipAcNo", reportOverviewActivity.acNo);
                intent.putExtra("ipBeginDate", reportOverviewActivity.beginDate);
                intent.putExtra("ipEndDate", reportOverviewActivity.endDate);
                intent.putExtra("ipKeType", "KIN");
                intent.putExtra("ipAcForeign", reportOverviewActivity.acForeign);
                launcher.a(intent, null);
                return;
            case 1:
                ReportOverviewActivity.openKeepList((ReportOverviewActivity) host, "KIN", "%");
                return;
            default:
                throw null;
        }
    }

    public ReportOverviewClickListener(int mode, Object host) {
        this.mode = mode;
        this.host = host;
    }
}
