/*
 * Kotlin predicate that returns true only for BashPsiNode instances. Null and every other type
 * yield false.
 */
package pro.drabeno;

import kotlin.jvm.functions.Function1;

public final class TypeCheckPredicate implements Function1<Object, Boolean> {

    public static final TypeCheckPredicate INSTANCE_FILTER = new TypeCheckPredicate();

    @Override
    public final Boolean invoke(Object o) {
        return (o instanceof BashPsiNode);
    }
}
