package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;

public abstract class TryCommandBase extends BashCommandPsiElement implements TryAlwaysOwner {

  public TryCommandBase(ASTNode node) {
    super(node);
  }

  @Override
  public BashElementPair getTryBody() {
    // The first BLOCK_PAIR child is the try body; null when there is none.
    return (BashElementPair) findChildByType(BashElementTypes.BLOCK_PAIR);
  }

  @Override
  public BashElementPair getAlwaysBody() {
    // Last BLOCK_PAIR child, when a separator token stands before it.
    final BashElementPair child =
        (BashElementPair) findLastChildByType(BashElementTypes.BLOCK_PAIR);
    if (child == null) {
      return null;
    }
    final PsiElement before = PsiTreeHelperKt.getPrevNonWhitespaceLeaf(child);
    // the block is accepted only when the preceding leaf is a separator token
    final Boolean isSeparator = before != null
        ? Boolean.valueOf(PsiTreeHelper2.hasType(before, BashElementTypes.SEPARATOR)) : null;
    return Boolean.TRUE.equals(isSeparator) ? child : null;
  }
}
