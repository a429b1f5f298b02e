package pro.drabeno;

import java.awt.Component;
import java.awt.Container;

import kotlin.jvm.functions.Function1;

public final class ComponentUtilKt {
    /**
     * Checks a component and, recursively, all of its children.
     *
     * @param container       the component to inspect
     * @param compareFunction function that returns boolean telling if the current component is eligible
     * @return true if compareFunction accepts the component and all of its descendants
     */
    public static final boolean allComponentsMatch(Component container, Function1<? super Component, Boolean> compareFunction) {
        var isRootMatch = compareFunction.invoke(container);
        if (isRootMatch && container instanceof Container) {
            int i = 0;
            int nComponents = ((Container) container).getComponentCount();
            while (i < nComponents) {
                isRootMatch = allComponentsMatch(((Container) container).getComponent(i), compareFunction);
                if (!isRootMatch) break;
                i++;
            }
        }
        return isRootMatch;
    }
}
