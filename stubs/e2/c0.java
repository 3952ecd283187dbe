// Shrunk name of retrofit2.Response (final, so wrapped): a() is isSuccessful(), field b is body(),
// field a the raw HTTP response whose i / j are code() / message().
package e2;

import retrofit2.Response;

public final class c0<T> {
    /** raw() */
    public final Raw a;
    /** body() */
    public final T b;
    private final Response<T> response;

    public c0(Response<T> response) {
        this.response = response;
        this.a = new Raw(response.code(), response.message());
        this.b = response.body();
    }

    /** isSuccessful() */
    public boolean a() {
        return response.isSuccessful();
    }

    /** The raw okhttp3 response's shrunk fields: i = code, j = message. */
    public static final class Raw {
        public final int i;
        public final String j;

        Raw(int code, String message) {
            this.i = code;
            this.j = message;
        }
    }
}
