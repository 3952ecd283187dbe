/*
 * Ties ScanInvoiceActivity's camera source to the life of the preview surface. When the surface is
 * created, the source's a receives the scanPreview holder, and when it is destroyed, the source's
 * b is called. surfaceChanged and surfaceRedrawNeeded only null-check their argument.
 */
package app.ui.handlers;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.core.app.ActivityCompat;
import io.jalnevik.moneyio.ui.ScanInvoiceActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ScanPreviewCallback implements SurfaceHolder.Callback2 {
	public final ScanInvoiceActivity activity;

	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
		Intrinsics.checkNotNullParameter(surfaceHolder, "p0");
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		Intrinsics.checkNotNullParameter(surfaceHolder, "p0");
		if (y1.i.e.a.a(this.activity, "android.permission.CAMERA") == 0) {
			z1.d.b.a.o.a cameraSource = ScanInvoiceActivity.getCameraSource(this.activity);
			SurfaceView surfaceView = ScanInvoiceActivity.getBinding(this.activity).scanPreview;
			Intrinsics.checkNotNullExpressionValue(surfaceView, "binding.scanPreview");
			cameraSource.a(surfaceView.getHolder());
			return;
		}
		// When the check does not return 0, CAMERA is requested with code 123, which reaches the
		// activity's onRequestPermissionsResult; the surface is not handed to the camera source on
		// this call.
		ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.CAMERA"}, 123);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		Intrinsics.checkNotNullParameter(surfaceHolder, "p0");
		ScanInvoiceActivity.getCameraSource(this.activity).b();
	}

	@Override
	public void surfaceRedrawNeeded(SurfaceHolder surfaceHolder) {
		Intrinsics.checkNotNullParameter(surfaceHolder, "p0");
	}

	public ScanPreviewCallback(ScanInvoiceActivity scanInvoiceActivity) {
		this.activity = scanInvoiceActivity;
	}
}
