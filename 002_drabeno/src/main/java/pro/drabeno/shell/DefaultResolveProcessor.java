/*
 * Resolve filter for general name lookup: it chooses the next scope to climb to and which PSI
 * elements a walk may report. nextScope moves to the nearest context of any of the listed shell
 * node kinds, including BashFile. accepts admits name leaves, word leaves and reference hosts,
 * rejects every other leaf, and lets named elements through only when the state flag is set.
 */
package pro.drabeno.shell;

import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.util.PsiTreeUtilKt;

import kotlin.jvm.internal.Reflection;

import pro.drabeno.AssignedNameElement;
import pro.drabeno.AssignmentElement;
import pro.drabeno.BashCommand;
import pro.drabeno.BashContainer;
import pro.drabeno.BashFile;
import pro.drabeno.BashWordList;
import pro.drabeno.CommaOwner;
import pro.drabeno.ElementRange;
import pro.drabeno.ReferenceHostLeaf;
import pro.drabeno.ScopeHolder2;
import pro.drabeno.ShellNameLeaf;
import pro.drabeno.ShellNamedElement;
import pro.drabeno.ShellNode;
import pro.drabeno.ShellStatement;
import pro.drabeno.WordLeaf;

public class DefaultResolveProcessor extends ScopeWalker {

    public DefaultResolveProcessor() {
        super("default");
    }

    /**
     * contextOfType returns the nearest enclosing context that matches any one of the listed
     * classes.
     */
    @Override
    public PsiElement nextScope(PsiElement element) {
        return PsiTreeUtilKt.contextOfType(element,
                Reflection.getOrCreateKotlinClass(AssignmentElement.class),
                Reflection.getOrCreateKotlinClass(BashContainer.class),
                Reflection.getOrCreateKotlinClass(BashWordList.class),
                Reflection.getOrCreateKotlinClass(ScopeHolder2.class),
                Reflection.getOrCreateKotlinClass(ShellNode.class),
                Reflection.getOrCreateKotlinClass(CommaOwner.class),
                Reflection.getOrCreateKotlinClass(ShellStatement.class),
                Reflection.getOrCreateKotlinClass(AssignedNameElement.class),
                Reflection.getOrCreateKotlinClass(BashCommand.class),
                Reflection.getOrCreateKotlinClass(ElementRange.class),
                Reflection.getOrCreateKotlinClass(BashFile.class)
        );
    }

    /**
     * The three leaf kinds are checked before the generic LeafPsiElement rejection, so leaves of
     * those kinds still pass.
     */
    @Override
    public boolean accepts(PsiElement e, ResolveState state) {
        if (e instanceof ShellNameLeaf) {
            return true;
        }
        if (e instanceof WordLeaf) {
            return true;
        }
        if (e instanceof ReferenceHostLeaf) {
            return true;
        }
        if (e instanceof LeafPsiElement) {
            return false;
        }
        // The flag value is unboxed in this condition, so the state must carry the flag key
        // whenever a ShellNamedElement is tested.
        if (e instanceof ShellNamedElement && !state.get(ShellDataKeys.getFlagKey())) {
            return false;
        }
        return true;
    }

}
