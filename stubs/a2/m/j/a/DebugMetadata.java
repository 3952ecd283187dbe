// Shrunk package of kotlin.coroutines.jvm.internal.DebugMetadata (annotations cannot extend): same elements
// the code writes (c = class, f = file, l = lines, m = method); debug information only.
package a2.m.j.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DebugMetadata {
    String c() default "";

    String f() default "";

    int[] l() default {};

    String m() default "";
}
