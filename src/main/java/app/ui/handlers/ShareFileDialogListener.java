package app.ui.handlers;

import android.content.DialogInterface;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;
import io.jalnevik.moneyio.ui.JointQActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;

public final class ShareFileDialogListener implements DialogInterface.OnClickListener {
	public final JointQActivity activity;
	public final DocumentFile directory;
	public final String fileName;

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		DocumentFile[] files = this.directory.listFiles();
		Intrinsics.checkNotNullExpressionValue(files, "dir.listFiles()");
		Collection<DocumentFile> matches = new ArrayList<>();
		for (DocumentFile file : files) {
			Intrinsics.checkNotNullExpressionValue(file, "it");
			// getName may return null; areEqual compares it without throwing.
			if (Intrinsics.areEqual(file.getName(), this.fileName)) {
				matches.add(file);
			}
		}
		Collection<Uri> uris = new ArrayList<>(z1.d.b.b.c0.d.m(matches, 10));
		for (DocumentFile match : matches) {
			match.delete();
		}
		// If createFile returns null or the file can't be written, nothing is written, and the old
		// copies are already deleted.
		DocumentFile created = this.directory.createFile("*/*", this.fileName);
		if (created != null && created.canWrite()) {
			JointQActivity jointQActivity = this.activity;
			Uri uri = created.getUri();
			Intrinsics.checkNotNullExpressionValue(uri, "file.uri");
			JointQActivity.writeToFile(jointQActivity, uri);
		}
	}

	public ShareFileDialogListener(JointQActivity jointQActivity, DocumentFile documentFile, String str) {
		this.activity = jointQActivity;
		this.directory = documentFile;
		this.fileName = str;
	}
}
