// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.testframework;

import java.util.function.Predicate;

/** Which tests of a run's results to take. */
public abstract class Filter<T extends AbstractTestProxy> {
    public static final Filter<AbstractTestProxy> LEAF = of(AbstractTestProxy::isLeaf);
    public static final Filter<AbstractTestProxy> DEFECT = of(AbstractTestProxy::isDefect);

    public abstract boolean shouldAccept(T test);

    public Filter<T> and(Filter<? super T> other) {
        Filter<T> self = this;
        return new Filter<>() {
            @Override
            public boolean shouldAccept(T test) {
                return self.shouldAccept(test) && other.shouldAccept(test);
            }
        };
    }

    private static Filter<AbstractTestProxy> of(Predicate<AbstractTestProxy> predicate) {
        return new Filter<>() {
            @Override
            public boolean shouldAccept(AbstractTestProxy test) {
                return predicate.test(test);
            }
        };
    }
}
