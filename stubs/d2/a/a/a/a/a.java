// Shrunk name of org.apache.commons.codec.binary.Base64 (not on the class path): new a(lineLength,
// separator, urlSafe), static j = CHUNK_SEPARATOR; encoding hands on to java.util.Base64 once the input ends.
package d2.a.a.a.a;

import java.util.Base64;

public class a extends b {
    /** CHUNK_SEPARATOR: CR LF */
    public static final byte[] j = {'\r', '\n'};

    private final byte[] lineSeparator;
    private final boolean urlSafe;

    public a(int lineLength, byte[] lineSeparator, boolean urlSafe) {
        super(3, 4, lineLength, lineSeparator == null ? 0 : lineSeparator.length);
        this.lineSeparator = lineSeparator == null ? new byte[0] : lineSeparator.clone();
        this.urlSafe = urlSafe;
    }

    @Override
    public void a(byte[] in, int inPos, int inAvail, b.a context) {
        if (context.eof) {
            return;
        }
        if (inAvail >= 0) {
            context.pending.write(in, inPos, inAvail);
            return;
        }
        context.eof = true;
        byte[] input = context.pending.toByteArray();
        context.pending.reset();
        if (input.length == 0) {
            return;
        }
        byte[] encoded = encoder().encode(input);
        int unread = context.b == null ? 0 : context.c - context.d;
        byte[] buffer = new byte[unread + encoded.length];
        if (unread > 0) {
            System.arraycopy(context.b, context.d, buffer, 0, unread);
        }
        System.arraycopy(encoded, 0, buffer, unread, encoded.length);
        context.b = buffer;
        context.d = 0;
        context.c = buffer.length;
    }

    private Base64.Encoder encoder() {
        // The code only builds unchunked codecs (lineLength 0); a chunked one splits lines MIME-style.
        if (d > 0) {
            return Base64.getMimeEncoder(d, lineSeparator);
        }
        return urlSafe ? Base64.getUrlEncoder().withoutPadding() : Base64.getEncoder();
    }
}
