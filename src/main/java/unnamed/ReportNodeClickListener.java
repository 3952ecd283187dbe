/*
 * Two toggle buttons on the ReportNodeActivity held in host: mode 0 switches keType between "KEX"
 * and "KIN" and calls reload, and mode 1 flips sortOrder between "AA" and "DD" and calls loadNodes
 * with null. Any other mode throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import io.jalnevik.moneyio.ui.ReportNodeActivity;

public final class ReportNodeClickListener implements View.OnClickListener {
    public final Object host;
    public final int mode;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ReportNodeActivity reportNodeActivity = (ReportNodeActivity)host;
                
                reportNodeActivity.keType = a2.p.c.j.a(((ReportNodeActivity) host).keType, "KEX") ? "KIN" : "KEX";
                ((ReportNodeActivity) host).reload();
                return;
            case 1:
                ReportNodeActivity reportNodeActivity2 = (ReportNodeActivity)host;
                
                // The hash test is only a fast check before equals, since "AA" hashes to 65 * 31 +
                // 65 = 2080; any value other than "AA", "DD" included, becomes "AA".
                reportNodeActivity2.sortOrder = ((ReportNodeActivity) host).sortOrder.hashCode() == 2080 && ((ReportNodeActivity) host).sortOrder.equals("AA") ? "DD" : "AA";
                ReportNodeActivity.loadNodes((ReportNodeActivity) host, null);
                return;
            default:
                throw null;
        }
    }

    public ReportNodeClickListener(int mode, Object host) {
        this.mode = mode;
        this.host = host;
    }
}
