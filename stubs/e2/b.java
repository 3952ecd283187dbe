// Shrunk name of retrofit2.Call: extends it; F(callback) is enqueue(callback). Factory is the
// CallAdapter.Factory that lets a Retrofit service method return this type (d0.b.b() adds it).
package e2;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public interface b<T> extends Call<T> {

    /** enqueue(callback) */
    default void F(Callback<T> callback) {
        enqueue(callback);
    }

    @Override
    b<T> clone();

    static <T> b<T> of(Call<T> call) {
        return call instanceof b ? (b<T>) call : new Wrapper<>(call);
    }

    /** A b handing every member on to a real Call; callbacks receive this wrapper as their call. */
    final class Wrapper<T> implements b<T> {
        private final Call<T> delegate;

        Wrapper(Call<T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public Response<T> execute() throws IOException {
            return delegate.execute();
        }

        @Override
        public void enqueue(Callback<T> callback) {
            final b<T> self = this;
            delegate.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    callback.onResponse(self, response);
                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {
                    callback.onFailure(self, t);
                }
            });
        }

        @Override
        public boolean isExecuted() {
            return delegate.isExecuted();
        }

        @Override
        public void cancel() {
            delegate.cancel();
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }

        @Override
        public b<T> clone() {
            return new Wrapper<>(delegate.clone());
        }

        @Override
        public Request request() {
            return delegate.request();
        }

        @Override
        public Timeout timeout() {
            return delegate.timeout();
        }
    }

    /** Adapts the platform's Call adapter (the next one in the Retrofit instance) to return b. */
    final class Factory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // A raw b gets null here, so Retrofit goes on to the next factory, whereas Retrofit's
            // own adapter throws at once for a raw Call.
            if (getRawType(returnType) != b.class || !(returnType instanceof ParameterizedType)) {
                return null;
            }
            Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
            @SuppressWarnings("unchecked")
            CallAdapter<Object, Object> next = (CallAdapter<Object, Object>)
                    retrofit.nextCallAdapter(this, new CallType(bodyType), annotations);
            return new CallAdapter<Object, b<Object>>() {
                @Override
                public Type responseType() {
                    return next.responseType();
                }

                @Override
                @SuppressWarnings("unchecked")
                public b<Object> adapt(Call<Object> call) {
                    return of((Call<Object>) next.adapt(call));
                }
            };
        }

        /** The type Call<bodyType>. */
        private static final class CallType implements ParameterizedType {
            private final Type bodyType;

            CallType(Type bodyType) {
                this.bodyType = bodyType;
            }

            @Override
            public Type[] getActualTypeArguments() {
                return new Type[]{bodyType};
            }

            @Override
            public Type getRawType() {
                return Call.class;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }

            @Override
            public boolean equals(Object other) {
                return other instanceof ParameterizedType
                        && Call.class.equals(((ParameterizedType) other).getRawType())
                        && ((ParameterizedType) other).getOwnerType() == null
                        && Arrays.equals(getActualTypeArguments(), ((ParameterizedType) other).getActualTypeArguments());
            }

            @Override
            public int hashCode() {
                return Arrays.hashCode(getActualTypeArguments()) ^ Call.class.hashCode();
            }

            @Override
            public String toString() {
                return Call.class.getName() + "<" + bodyType.getTypeName() + ">";
            }
        }
    }
}
