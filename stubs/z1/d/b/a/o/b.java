// Shrunk name of Mobile Vision's Detector (stand-in, not served). Nested: a = Detections, b_2 = Processor.
package z1.d.b.a.o;

import android.graphics.Bitmap;
import android.util.SparseArray;

public abstract class b<T> {

    /** Detector.Detections: field a = the detected items (getDetectedItems()). */
    public static class a<T> {
        public final SparseArray<T> a;

        public a(SparseArray<T> items) {
            this.a = items;
        }
    }

    /** Detector.Processor: a() = release(), b(Detections) = receiveDetections(Detections). */
    public interface b_2<T> {
        void a();

        void b(a<T> detections);
    }

    private b_2<T> processor;

    public synchronized void setProcessor(b_2<T> processor) {
        this.processor = processor;
    }

    /** Releases the registered processor. */
    public void release() {
        b_2<T> p;
        synchronized (this) {
            p = processor;
            processor = null;
        }
        if (p != null) {
            p.a();
        }
    }

    /** The items found in one frame, keyed from 0. */
    protected abstract SparseArray<T> detect(Bitmap frame);

    /** Called by the camera (a) for each frame, on the camera's thread. */
    void receiveFrame(Bitmap frame) {
        SparseArray<T> items = detect(frame);
        b_2<T> p;
        synchronized (this) {
            p = processor;
        }
        if (p != null) {
            p.b(new a<>(items));
        }
    }
}
