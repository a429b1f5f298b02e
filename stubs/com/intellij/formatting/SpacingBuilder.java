// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.formatting;

import java.util.ArrayList;
import java.util.List;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CommonCodeStyleSettings;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

/**
 * Spacing rules by element type: between two adjacent blocks (the left one, the right one, or both named), optionally
 * only inside a parent of a type. Rules are tried in the order they were added; the first that matches decides.
 */
public class SpacingBuilder {
    /** One rule: null sets match any type. */
    private record Rule(TokenSet parent, TokenSet left, TokenSet right, Spacing spacing, boolean parentDependent) {
    }

    private final CommonCodeStyleSettings settings;
    private final List<Rule> rules = new ArrayList<>();

    public SpacingBuilder(CodeStyleSettings codeStyleSettings, Language language) {
        settings = codeStyleSettings.getCommonSettings(language);
    }

    private static TokenSet set(IElementType type) {
        return TokenSet.create(type);
    }

    public RuleBuilder after(IElementType type) {
        return after(set(type));
    }

    public RuleBuilder after(TokenSet types) {
        return new RuleBuilder(null, new TokenSet[][]{{types, null}});
    }

    public RuleBuilder before(IElementType type) {
        return before(set(type));
    }

    public RuleBuilder before(TokenSet types) {
        return new RuleBuilder(null, new TokenSet[][]{{null, types}});
    }

    public RuleBuilder around(IElementType type) {
        return around(set(type));
    }

    public RuleBuilder around(TokenSet types) {
        return new RuleBuilder(null, new TokenSet[][]{{types, null}, {null, types}});
    }

    public RuleBuilder between(IElementType left, IElementType right) {
        return new RuleBuilder(null, new TokenSet[][]{{set(left), set(right)}});
    }

    public RuleBuilder afterInside(IElementType type, IElementType parent) {
        return afterInside(set(type), set(parent));
    }

    public RuleBuilder afterInside(TokenSet types, IElementType parent) {
        return afterInside(types, set(parent));
    }

    public RuleBuilder afterInside(IElementType type, TokenSet parents) {
        return afterInside(set(type), parents);
    }

    public RuleBuilder afterInside(TokenSet types, TokenSet parents) {
        return new RuleBuilder(parents, new TokenSet[][]{{types, null}});
    }

    public RuleBuilder beforeInside(IElementType type, IElementType parent) {
        return beforeInside(set(type), set(parent));
    }

    public RuleBuilder beforeInside(TokenSet types, IElementType parent) {
        return beforeInside(types, set(parent));
    }

    public RuleBuilder beforeInside(IElementType type, TokenSet parents) {
        return beforeInside(set(type), parents);
    }

    public RuleBuilder beforeInside(TokenSet types, TokenSet parents) {
        return new RuleBuilder(parents, new TokenSet[][]{{null, types}});
    }

    public RuleBuilder aroundInside(IElementType type, IElementType parent) {
        return aroundInside(set(type), set(parent));
    }

    public RuleBuilder aroundInside(TokenSet types, IElementType parent) {
        return aroundInside(types, set(parent));
    }

    public RuleBuilder aroundInside(IElementType type, TokenSet parents) {
        return aroundInside(set(type), parents);
    }

    public RuleBuilder aroundInside(TokenSet types, TokenSet parents) {
        return new RuleBuilder(parents, new TokenSet[][]{{types, null}, {null, types}});
    }

    public RuleBuilder betweenInside(IElementType left, IElementType right, IElementType parent) {
        return betweenInside(set(left), set(right), set(parent));
    }

    public RuleBuilder betweenInside(TokenSet left, TokenSet right, IElementType parent) {
        return betweenInside(left, right, set(parent));
    }

    public RuleBuilder betweenInside(TokenSet left, TokenSet right, TokenSet parents) {
        return new RuleBuilder(parents, new TokenSet[][]{{left, right}});
    }

    /** The spacing of the first rule that matches the two adjacent children of the parent; null if none does. */
    public Spacing getSpacing(Block parent, Block child1, Block child2) {
        IElementType parentType = type(parent);
        IElementType left = type(child1);
        IElementType right = type(child2);
        for (Rule rule : rules) {
            if (matches(rule.parent, parentType) && matches(rule.left, left) && matches(rule.right, right)) {
                if (!rule.parentDependent) return rule.spacing;
                Spacing s = rule.spacing;
                return Spacing.createDependentLFSpacing(s.getMinSpaces(), s.getMaxSpaces(), parent.getTextRange(),
                        s.shouldKeepLineFeeds(), s.getKeepBlankLines());
            }
        }
        return null;
    }

    private static boolean matches(TokenSet set, IElementType type) {
        return set == null || type != null && set.contains(type);
    }

    private static IElementType type(Block block) {
        ASTNode node = block instanceof ASTBlock ast ? ast.getNode() : null;
        return node == null ? null : node.getElementType();
    }

    /** Gives the rule it was made for its spacing and adds it to the builder. */
    public final class RuleBuilder {
        private final TokenSet parents;
        private final TokenSet[][] pairs;

        RuleBuilder(TokenSet parents, TokenSet[][] pairs) {
            this.parents = parents;
            this.pairs = pairs;
        }

        private SpacingBuilder add(Spacing spacing, boolean parentDependent) {
            for (TokenSet[] pair : pairs) rules.add(new Rule(parents, pair[0], pair[1], spacing, parentDependent));
            return SpacingBuilder.this;
        }

        public SpacingBuilder spacing(int minSpaces, int maxSpaces, int minLineFeeds, boolean keepLineBreaks,
                                      int keepBlankLines) {
            return add(Spacing.createSpacing(minSpaces, maxSpaces, minLineFeeds, keepLineBreaks, keepBlankLines), false);
        }

        public SpacingBuilder spaces(int count) {
            return spaces(count, false);
        }

        public SpacingBuilder spaces(int count, boolean keepLineBreaks) {
            return spacing(count, count, 0, keepLineBreaks, 0);
        }

        public SpacingBuilder none() {
            return spaces(0);
        }

        public SpacingBuilder lineBreakInCode() {
            return spacing(1, 0, 1, settings.KEEP_LINE_BREAKS, settings.KEEP_BLANK_LINES_IN_CODE);
        }

        public SpacingBuilder lineBreakOrForceSpace(boolean lineBreak, boolean space) {
            return lineBreak ? spacing(1, 0, 1, settings.KEEP_LINE_BREAKS, settings.KEEP_BLANK_LINES_IN_CODE)
                    : spaces(space ? 1 : 0);
        }

        public SpacingBuilder parentDependentLFSpacing(int minSpaces, int maxSpaces, boolean keepLineBreaks,
                                                       int keepBlankLines) {
            return add(Spacing.createSpacing(minSpaces, maxSpaces, 0, keepLineBreaks, keepBlankLines), true);
        }
    }
}
