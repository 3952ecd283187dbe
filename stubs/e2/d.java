// Shrunk name of retrofit2.Callback: a(call, response) is onResponse, b(call, t) is onFailure.
package e2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public interface d<T> extends Callback<T> {
    /** onResponse */
    void a(b<T> call, c0<T> response);

    /** onFailure */
    void b(b<T> call, Throwable t);

    @Override
    default void onResponse(Call<T> call, Response<T> response) {
        a(b.of(call), new c0<>(response));
    }

    @Override
    default void onFailure(Call<T> call, Throwable t) {
        b(b.of(call), t);
    }
}
