// Shrunk name of androidx.activity.result.ActivityResultCallback: a(result) is onActivityResult(result).
package y1.a.e;

import androidx.activity.result.ActivityResultCallback;

public interface b<O> extends ActivityResultCallback<O> {
    /** onActivityResult */
    void a(O result);

    @Override
    default void onActivityResult(O result) {
        a(result);
    }
}
