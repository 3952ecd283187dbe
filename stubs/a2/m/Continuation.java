// Shrunk package of kotlin.coroutines.Continuation, with the same two members. It does not extend the real
// interface (the Java coroutine bodies implement it raw beside SuspendLambda's Continuation<Object>);
// real(...) and of(...) convert between the two.
package a2.m;

import kotlin.coroutines.CoroutineContext;

public interface Continuation<T> {
    CoroutineContext getContext();

    void resumeWith(Object result);

    /** The real continuation for this one. */
    @SuppressWarnings("unchecked")
    static <T> kotlin.coroutines.Continuation<T> real(Continuation<T> continuation) {
        if (continuation == null || continuation instanceof kotlin.coroutines.Continuation) {
            return (kotlin.coroutines.Continuation<T>) continuation;
        }
        if (continuation instanceof Wrapper) {
            return ((Wrapper<T>) continuation).delegate;
        }
        return new kotlin.coroutines.Continuation<T>() {
            @Override
            public CoroutineContext getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                continuation.resumeWith(result);
            }
        };
    }

    /** This type for a real continuation. */
    @SuppressWarnings("unchecked")
    static <T> Continuation<T> of(kotlin.coroutines.Continuation<T> continuation) {
        if (continuation == null || continuation instanceof Continuation) {
            return (Continuation<T>) continuation;
        }
        return new Wrapper<>(continuation);
    }

    /** Hands getContext and resumeWith on to a real continuation. */
    final class Wrapper<T> implements Continuation<T> {
        private final kotlin.coroutines.Continuation<T> delegate;

        Wrapper(kotlin.coroutines.Continuation<T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public CoroutineContext getContext() {
            return delegate.getContext();
        }

        @Override
        public void resumeWith(Object result) {
            delegate.resumeWith(result);
        }
    }
}
