// Shrunk name of Play services Ads' OnInitializationCompleteListener (stand-in, not served): a(b) = onInitializationComplete.
package z1.d.b.a.a.v;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public interface c extends OnInitializationCompleteListener {
    void a(b status);

    @Override
    default void onInitializationComplete(InitializationStatus status) {
        a(status);
    }
}
