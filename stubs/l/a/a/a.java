// Stand-in for the permissions library's "run after permission granted" annotation.
package l.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a no-argument method that e.g.a.b.i_2.P runs again once all permissions of request value() are granted. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface a {
    int value();
}
