/*
 * Supplies two single-element iterators for kotlinx.coroutines services: one over a new
 * AndroidExceptionPreHandler as the CoroutineExceptionHandler, and one over a new w1.a.o2.a as the
 * MainDispatcherFactory.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class CoroutineServices {
    public static Iterator<CoroutineExceptionHandler> createExceptionHandlers() {
        try {
            return Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    public static Iterator<MainDispatcherFactory> createDispatcherFactories() {
        try {
            return Arrays.asList(new MainDispatcherFactory[]{new w1.a.o2.a()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }
}
