/*
 * A compound element that exposes its declaration as a block holder.
 */
package pro.drabeno;

public interface ElementWithDeclaration extends CompoundElement {
    public ShellBlockHolder getDeclaration();
}
