// Shrunk name of kotlin.jvm.internal.Lambda (a Java lambda class extends it with its arity).
package a2.p.c;

public abstract class k extends kotlin.jvm.internal.Lambda<Object> {
    public k(int arity) {
        super(arity);
    }
}
