/*
 * Base for nodes that stand for one child. Each query goes through getValueElement, which yields
 * the child only when it is the sole child, so a node with zero or several children answers null
 * or false to every query. The ShellPsiProvider methods at the end delegate to the
 * NamedValueHolder ones.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.TokenSet;

public abstract class OnlyChildElement extends BashBaseElement implements NamedValueHolder, ShellPsiProvider
{
	private static final ValueSentinel sentinel = new ValueSentinel(null);

  	/**
  	 * Token types that mark the sole child as an assignment; isAssignment tests the child against
  	 * this set.
  	 */
  	private static final TokenSet childTypes = TokenSet.create(
  			ShellTokenTypes.ASSIGN_OP, ShellTokenTypes.APPEND_ASSIGN_OP, ShellTokenTypes.ASSIGNMENT_WORD
  	);

	public OnlyChildElement(ASTNode node)
	{
		super(node);
	}

	@Override
	public NamedDeclaration getValueType()
	{
		PsiElement value = getValueElement();
		// A sole child of any other type gives null, the same result as having no child.
		return value instanceof NamedDeclaration ? (NamedDeclaration)value : null;
	}

	// The single child element, or null if there is none or more than one.
	@Override
	public PsiElement getValueElement()
	{
		PsiElement first = getFirstChild();

		// A first child with any next sibling means there is more than one child. For example,
		// children [x, y] give null while [x] gives x. Whitespace or comment nodes, if present in
		// the tree, count as siblings too.
		if (first==null || first.getNextSibling()!=null)
			return null;
		return first;
	}

  	@Override
	public boolean hasName(String name)
	{
		PsiElement value = getValueElement();
		// textMatches compares the child's whole text, so for a child "foo" the name "foo" matches
		// but "fo" does not.
		return value != null && value.textMatches(name);
	}

	@Override
	public boolean isAssignment()
	{
		PsiElement value = getValueElement();
		// The token check is delegated to PsiTreeHelper2 with childTypes, and it returns false
		// without a sole child.
		return value != null && PsiTreeHelper2.isInTokenSet(value, childTypes);
	}

	// 001's names for the members above (ShellPsiProvider)
	@Override
	public WordElement getOwner()
	{
		PsiElement value = getValueElement();
		return value instanceof WordElement ? (WordElement)value : null;
	}

	@Override
	public PsiElement getElement()
	{
		return getValueElement();
	}

	@Override
	public boolean matchesName(String name)
	{
		return hasName(name);
	}
}
