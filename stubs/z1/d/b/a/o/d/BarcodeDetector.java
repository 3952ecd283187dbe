// Stand-in for Mobile Vision's BarcodeDetector (not served), in its shrunk package: decodes each frame with zxing.
// All formats zxing knows are read; several codes in one frame are all reported (e.g. the two QR codes of an invoice).
package z1.d.b.a.o.d;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import com.google.zxing.multi.MultipleBarcodeReader;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;

import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

// Barcodes are written z1.d.b.a.o.d.a in full: inside this class the simple name a means the inherited Detections.
public class BarcodeDetector extends z1.d.b.a.o.b<z1.d.b.a.o.d.a> {

    /** BarcodeDetector.Builder(context).build() */
    public static final class Builder {
        public Builder(Context context) {
        }

        public BarcodeDetector build() {
            return new BarcodeDetector();
        }
    }

    private Bitmap lastFrame;
    private SparseArray<z1.d.b.a.o.d.a> lastItems;

    private BarcodeDetector() {
    }

    /** The camera repeats the same bitmap until its image changes, so the last result is kept. */
    @Override
    protected synchronized SparseArray<z1.d.b.a.o.d.a> detect(Bitmap frame) {
        if (frame != lastFrame) {
            lastItems = decode(frame);
            lastFrame = frame;
        }
        return lastItems.clone();
    }

    private static SparseArray<z1.d.b.a.o.d.a> decode(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        // Byte segments are read one char per byte, so the payload bytes can be rebuilt below.
        hints.put(DecodeHintType.CHARACTER_SET, "ISO-8859-1");

        Map<String, Result> found = new LinkedHashMap<>();
        MultipleBarcodeReader[] readers = {
                new QRCodeMultiReader(),
                new GenericMultipleBarcodeReader(new MultiFormatReader()),
        };
        for (MultipleBarcodeReader reader : readers) {
            try {
                for (Result r : reader.decodeMultiple(image, hints)) {
                    found.putIfAbsent(r.getText(), r);
                }
            } catch (NotFoundException e) {
                // nothing of this kind in the frame
            }
        }

        SparseArray<z1.d.b.a.o.d.a> items = new SparseArray<>();
        int key = 0;
        for (String text : found.keySet()) {
            items.put(key++, toBarcode(text));
        }
        return items;
    }

    /** rawBytes = the payload bytes; rawValue = those bytes read as UTF-8. */
    private static z1.d.b.a.o.d.a toBarcode(String text) {
        boolean oneBytePerChar = text.chars().allMatch(ch -> ch <= 0xFF);
        byte[] bytes = oneBytePerChar
                ? text.getBytes(StandardCharsets.ISO_8859_1)
                : text.getBytes(StandardCharsets.UTF_8);
        return new z1.d.b.a.o.d.a(new String(bytes, StandardCharsets.UTF_8), bytes);
    }
}
