/*
 * Handles a dialog click by collecting the entries of dir whose f() equals fileName and mapping
 * each through c(), then calling dir.b with that same name. When b returns a non-null entry whose
 * a() is true, that entry's Uri goes to BackupQActivity.restoreBackup. The activity, dir and
 * fileName are fixed at construction, so one listener serves one file in one directory.
 */
package app.ui.handlers;

import android.content.DialogInterface;
import android.net.Uri;

import io.jalnevik.moneyio.ui.BackupQActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class BackupRestoreListener implements DialogInterface.OnClickListener {
   public final BackupQActivity activity;
   
   public final y1.l.a.a dir;
   
   public final String fileName;
   
   @Override
   public final void onClick(DialogInterface dialogInterface, int i) {
      y1.l.a.a[] files = this.dir.h();
      Intrinsics.checkNotNullExpressionValue(files, "dir.listFiles()");
      ArrayList arrayList = new ArrayList();
      int count = files.length;
      for (int k = 0; k < count; k++) {
         y1.l.a.a file = files[k];
         // A null element in the array fails this check and throws, which ends the click before
         // any restore is attempted.
         Intrinsics.checkNotNullExpressionValue(file, "it");
         if (Intrinsics.areEqual(file.f(), this.fileName)) {
            arrayList.add(file);
         }
      }
      ArrayList arrayList2 = new ArrayList(z1.d.b.b.c0.d.m(arrayList, 10));
      Iterator iterator = arrayList.iterator();
      while (iterator.hasNext()) {
         arrayList2.add(((y1.l.a.a)iterator.next()).c());
      }
      y1.l.a.a directory = this.dir;
      String str = this.fileName;
      y1.l.a.a created = directory.b("*/*", str);
      if (created != null && created.a()) {
         // The cast requires dir.b to have returned a y1.l.a.b; any other subtype throws
         // ClassCastException here.
         Uri uri = ((y1.l.a.b)created).c;
         Intrinsics.checkNotNullExpressionValue(uri, "file.uri");
         BackupQActivity.restoreBackup(this.activity, uri);
      }
   }
   
   public BackupRestoreListener(BackupQActivity activity, y1.l.a.a dir, String fileName) {
      this.activity = activity;
      this.dir = dir;
      this.fileName = fileName;
   }
}
