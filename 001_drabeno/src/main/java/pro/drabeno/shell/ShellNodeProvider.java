/*
 * A shell node that can also give its root node as a ResolveState2.
 */
package pro.drabeno.shell;

import pro.drabeno.ShellNode;

public interface ShellNodeProvider extends ShellNode {
    ResolveState2 getRootNode();
}
