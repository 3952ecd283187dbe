// Shrunk name of androidx.documentfile.provider.TreeDocumentFile (package-private there): field c is getUri().
package y1.l.a;

import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

public class b extends a {
    /** getUri() */
    public final Uri c;

    b(DocumentFile file) {
        super(file);
        this.c = file.getUri();
    }
}
