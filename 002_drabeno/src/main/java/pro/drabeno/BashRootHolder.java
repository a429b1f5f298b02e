/*
 * An element with children and annotations that can give the command acting as its root scope.
 */
package pro.drabeno;

public interface BashRootHolder extends ChildrenHolder, Annotated {

    BashCommand getRootScope();
}
