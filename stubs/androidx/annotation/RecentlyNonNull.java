// Stand-in for the Android SDK's RecentlyNonNull annotation (only its compile-time android.jar has it).
package androidx.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the Android SDK's RecentlyNonNull annotation, which only the SDK's compile-time
 * android.jar holds and no registry serves: it marks a value that is never null (used by Barcode).
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD})
public @interface RecentlyNonNull {
}
