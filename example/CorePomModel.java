package example;

import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.pom.PomModel;
import com.intellij.pom.PomModelAspect;
import com.intellij.pom.PomTransaction;
import com.intellij.pom.tree.TreeAspect;
import com.intellij.psi.impl.DebugUtil;

/**
 * The host's PSI model, so that the tree can be changed (the formatter replaces whitespace leaves): a transaction
 * runs as one PSI modification. The core jar's own model has no public constructor.
 */
final class CorePomModel extends UserDataHolderBase implements PomModel {
    private final TreeAspect treeAspect = new TreeAspect();

    @Override
    public <T extends PomModelAspect> T getModelAspect(Class<T> aspect) {
        return aspect.isInstance(treeAspect) ? aspect.cast(treeAspect) : null;
    }

    @Override
    public void runTransaction(PomTransaction transaction) {
        DebugUtil.performPsiModification("transaction", transaction::run);
    }
}
