// Shrunk name of androidx.documentfile.provider.DocumentFile (its constructor is package-private, so
// this wraps one): a() = canWrite, b(mime, name) = createFile, c() = delete, f() = getName, h() = listFiles.
package y1.l.a;

import androidx.documentfile.provider.DocumentFile;

public class a {
    /** The wrapped real file. */
    public final DocumentFile file;

    a(DocumentFile file) {
        this.file = file;
    }

    /** Wraps a real DocumentFile (null stays null). */
    public static a of(DocumentFile file) {
        return file == null ? null : new b(file);
    }

    /** canWrite() */
    public boolean a() {
        return file.canWrite();
    }

    /** createFile(mimeType, displayName) */
    public a b(String mimeType, String displayName) {
        return of(file.createFile(mimeType, displayName));
    }

    /** delete() */
    public boolean c() {
        return file.delete();
    }

    /** getName() */
    public String f() {
        return file.getName();
    }

    /** listFiles() */
    public a[] h() {
        DocumentFile[] files = file.listFiles();
        a[] result = new a[files.length];
        for (int i = 0; i < files.length; i++) {
            result[i] = of(files[i]);
        }
        return result;
    }
}
