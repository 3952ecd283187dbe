package app.ui.handlers;

/**
 * 空操作监听器
 * No Operation Listener
 */
public final class NoOpEventListener2 implements z1.d.b.a.a.v.c {
    /**
     * Shared stateless instance; a() ignores every event it gets.
     */
    public static final NoOpEventListener2 INSTANCE = new NoOpEventListener2();

    @Override
    public final void a(z1.d.b.a.a.v.b it) {
        // No operation.
    }
}
