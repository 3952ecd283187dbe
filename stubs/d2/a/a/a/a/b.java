// Shrunk name of org.apache.commons.codec.binary.BaseNCodec (not on the class path; encoding hands on
// to java.util.Base64 in a): fields b = unencodedBlockSize, c = encodedBlockSize, d = lineLength,
// e = chunkSeparatorLength; a(in, pos, len, context) = encode (len < 0 = end of input); nested a = Context
// (b = buffer, c = pos, d = readPos).
package d2.a.a.a.a;

public abstract class b {
    public final int b;
    public final int c;
    public final int d;
    public final int e;

    protected b(int unencodedBlockSize, int encodedBlockSize, int lineLength, int chunkSeparatorLength) {
        this.b = unencodedBlockSize;
        this.c = encodedBlockSize;
        boolean useChunking = lineLength > 0 && chunkSeparatorLength > 0;
        this.d = useChunking ? (lineLength / encodedBlockSize) * encodedBlockSize : 0;
        this.e = chunkSeparatorLength;
    }

    /** encode(in, inPos, inAvail, context): inAvail < 0 marks the end of the input. */
    public abstract void a(byte[] in, int inPos, int inAvail, a context);

    /** The encoding state: b = buffer, c = pos (end of the written bytes), d = readPos. */
    public static class a {
        public byte[] b;
        public int c;
        public int d;
        /** eof */
        public boolean eof;
        /** Input held back until the end of the input. */
        final java.io.ByteArrayOutputStream pending = new java.io.ByteArrayOutputStream();
    }
}
