// Shrunk name of Mobile Vision's CameraSource (stand-in, not served): a camera whose frames come from an image file.
//
// SETTING: the Java system property "moneyio.camera.image" (IMAGE_PROPERTY) names the image file (PNG/JPEG).
// a(SurfaceHolder) = start(): a background thread reads that file with BitmapFactory and hands it to the
// detector as one frame every FRAME_INTERVAL_MS until b() = stop(); the file is read again when the property
// changes. With the property unset (or the file unreadable) no frame is delivered. Nothing is drawn on the surface.
package z1.d.b.a.o;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.SurfaceHolder;

public class a {
    public static final String IMAGE_PROPERTY = "moneyio.camera.image";
    public static final long FRAME_INTERVAL_MS = 50;

    /** CameraSource.Builder(context, detector).build() */
    public static final class Builder {
        private final b<?> detector;

        public Builder(Context context, b<?> detector) {
            this.detector = detector;
        }

        public a build() {
            return new a(detector);
        }
    }

    private final b<?> detector;
    private Thread thread;

    a(b<?> detector) {
        this.detector = detector;
    }

    /** start(SurfaceHolder): begins delivering frames; a second call while running does nothing. */
    public synchronized a a(SurfaceHolder holder) {
        if (thread == null) {
            thread = new Thread(this::run, "stand-in-camera");
            thread.setDaemon(true);
            thread.start();
        }
        return this;
    }

    /** stop(): no more frames. */
    public void b() {
        Thread t;
        synchronized (this) {
            t = thread;
            thread = null;
        }
        if (t != null) {
            t.interrupt();
        }
    }

    private void run() {
        String loadedPath = null;
        Bitmap frame = null;
        while (!Thread.currentThread().isInterrupted()) {
            String path = System.getProperty(IMAGE_PROPERTY);
            if (path == null) {
                loadedPath = null;
                frame = null;
            } else if (!path.equals(loadedPath)) {
                loadedPath = path;
                frame = BitmapFactory.decodeFile(path);
            }
            if (frame != null) {
                detector.receiveFrame(frame);
            }
            try {
                Thread.sleep(FRAME_INTERVAL_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
