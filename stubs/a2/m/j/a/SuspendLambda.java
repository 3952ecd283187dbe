// Shrunk package of kotlin.coroutines.jvm.internal.SuspendLambda: c = create, e = invokeSuspend,
// u = invoke (the shrunk overrides of Java-written coroutine bodies), handing on to the real class.
package a2.m.j.a;

import a2.m.Continuation;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Continuation {

    public SuspendLambda(int arity, Continuation completion) {
        super(arity, Continuation.real(completion));
    }

    /** create(value, completion) */
    public abstract Continuation<?> c(Object value, Continuation<?> completion);

    /** invokeSuspend(result) */
    public abstract Object e(Object result);

    /** invoke(p1, p2) */
    public abstract Object u(Object p1, Object p2);

    @Override
    public kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return Continuation.real(c(value, Continuation.of(completion)));
    }

    @Override
    protected Object invokeSuspend(Object result) {
        return e(result);
    }

    public Object invoke(Object p1, Object p2) {
        return u(p1, p2 instanceof kotlin.coroutines.Continuation
                ? Continuation.of((kotlin.coroutines.Continuation) p2) : p2);
    }
}
