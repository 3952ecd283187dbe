// Shrunk name of kotlin.coroutines.jvm.internal.SuspendLambda: c = create, e = invokeSuspend,
// u = invoke (the shrunk overrides of Java-written coroutine bodies), handing on to the real class.
package a2.m.j.a;

import a2.m.d;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class h extends SuspendLambda implements d {

    public h(int arity, d completion) {
        super(arity, d.real(completion));
    }

    /** create(value, completion) */
    public abstract d<?> c(Object value, d<?> completion);

    /** invokeSuspend(result) */
    public abstract Object e(Object result);

    /** invoke(p1, p2) */
    public abstract Object u(Object p1, Object p2);

    @Override
    public Continuation create(Object value, Continuation completion) {
        return d.real(c(value, d.of(completion)));
    }

    @Override
    protected Object invokeSuspend(Object result) {
        return e(result);
    }

    public Object invoke(Object p1, Object p2) {
        return u(p1, p2 instanceof Continuation ? d.of((Continuation) p2) : p2);
    }
}
