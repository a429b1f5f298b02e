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
    // Last BLOCK_PAIR child; with a single block pair this is the same element as the try body.
    final BashElementPair child =
        (BashElementPair) findLastChildByType(BashElementTypes.BLOCK_PAIR);
    if (child == null) {
      return null;
    }
    final PsiElement before = PsiTreeHelperKt.getPrevNonWhitespaceLeaf(child);
    // the token check result is only tested for presence, so any preceding leaf accepts the block
    final Boolean isSeparator = before != null
        ? Boolean.valueOf(PsiTreeHelper2.hasType(before, BashElementTypes.SEPARATOR)) : null;
    return isSeparator != null ? child : null;
  }
}
