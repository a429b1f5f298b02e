/*
 * Marks a Bash element that can return its BashSyntaxMarker descriptor.
 */
package pro.drabeno;

public interface BashDescriptorProvider extends BashElement {

    BashSyntaxMarker getDescriptor();
}
