// Shrunk name of retrofit2.Retrofit (final, so wrapped): b(service) is create(service); nested b is
// Retrofit.Builder: a(url) = baseUrl, field c = the converter factories, b() = build.
package e2;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

public final class d0 {
    private final Retrofit retrofit;

    d0(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    /** create(service) */
    public <T> T b(Class<T> service) {
        return retrofit.create(service);
    }

    public static final class b {
        private final Retrofit.Builder builder = new Retrofit.Builder();
        /** converterFactories: each one is added by b() */
        public final List<e2.j.a> c = new ArrayList<>();

        /** baseUrl(url) */
        public b a(String baseUrl) {
            builder.baseUrl(baseUrl);
            return this;
        }

        /**
         * build(); also adds the adapter that lets service methods return e2.b, and, as Retrofit does
         * on Android, delivers callbacks on the main thread
         */
        public d0 b() {
            for (e2.j.a factory : c) {
                builder.addConverterFactory(factory);
            }
            builder.addCallAdapterFactory(new e2.b.Factory());
            android.os.Handler mainThread = new android.os.Handler(android.os.Looper.getMainLooper());
            builder.callbackExecutor(mainThread::post);
            return new d0(builder.build());
        }
    }
}
