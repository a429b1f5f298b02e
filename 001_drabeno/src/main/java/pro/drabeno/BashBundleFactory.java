/*
 * Creates a message bundle for the given bundle name as a DynamicBundle, anchored on this class
 * for resource lookup.
 */
package pro.drabeno;

import com.intellij.AbstractBundle;
import com.intellij.DynamicBundle;

public final class BashBundleFactory {
    public static final AbstractBundle createBundle(String bundleName) {
        return new DynamicBundle(
            BashBundleFactory.class,
            bundleName
        );
    }
}
