// Shrunk name of androidx.activity.result.ActivityResultLauncher: wraps a real launcher (as from
// registerForActivityResult); a(input, options) is launch(input, options).
package y1.a.e;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

public final class c<I> extends ActivityResultLauncher<I> {
    private final ActivityResultLauncher<I> real;

    public c(ActivityResultLauncher<I> real) {
        this.real = real;
    }

    /** launch(input, options) */
    public void a(I input, ActivityOptionsCompat options) {
        real.launch(input, options);
    }

    @Override
    public void launch(I input, ActivityOptionsCompat options) {
        real.launch(input, options);
    }

    @Override
    public void unregister() {
        real.unregister();
    }

    @Override
    public ActivityResultContract<I, ?> getContract() {
        return real.getContract();
    }
}
