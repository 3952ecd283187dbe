package app.ui.handlers;

import android.content.DialogInterface;
import android.net.Uri;
import io.jalnevik.moneyio.ui.BackupQActivity;
import java.util.ArrayList;
import java.util.Iterator;

public final class OpenBackupListener implements DialogInterface.OnClickListener {
    public final BackupQActivity activity;
    public final y1.l.a.a dir;
    public final String fileName;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        y1.l.a.a[] listFiles = this.dir.h();
        a2.p.c.j.d(listFiles, "dir.listFiles()");
        ArrayList matching = new ArrayList();
        for (y1.l.a.a it : listFiles) {
            a2.p.c.j.d(it, "it");
            if (a2.p.c.j.a(it.f(), this.fileName)) {
                matching.add(it);
            }
        }
        ArrayList results = new ArrayList(z1.d.b.b.c0.d.m(matching, 10));
        Iterator iterator = matching.iterator();
        while (iterator.hasNext()) {
            results.add(((y1.l.a.a) iterator.next()).c());
        }
        y1.l.a.a file = this.dir.b("*/*", this.fileName);
        // Writing happens only when b returned an entry and its a() check passes; otherwise the
        // click has no effect.
        if (file != null && file.a()) {
            BackupQActivity backupQActivity = this.activity;
            Uri uri = ((y1.l.a.b) file).c;
            a2.p.c.j.d(uri, "file.uri");
            BackupQActivity.writeBackup(backupQActivity, uri);
        }
    }

    public OpenBackupListener(BackupQActivity activity, y1.l.a.a dir, String fileName) {
        this.activity = activity;
        this.dir = dir;
        this.fileName = fileName;
    }
}
