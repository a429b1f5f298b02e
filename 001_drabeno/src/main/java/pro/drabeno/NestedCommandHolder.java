/*
 * Nested command container whose getExpressions is narrowed to return a non-null list of
 * containers.
 */
package pro.drabeno;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface NestedCommandHolder extends NestedCommandContainer {
   @Override
   @NotNull
   List<NestedCommandContainer> getExpressions();
}
