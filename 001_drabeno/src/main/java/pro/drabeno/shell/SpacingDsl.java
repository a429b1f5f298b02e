package pro.drabeno.shell;

import java.util.function.BiFunction;

import com.intellij.formatting.SpacingBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

/** Shorthands that give a spacing rule its spaces and line feeds, and repeat a rule for each parent type of a set. */
public final class SpacingDsl {
    private SpacingDsl() {
    }

    public static SpacingBuilder spaces(SpacingBuilder.RuleBuilder rule, int spaces) {
        return rule.spaces(spaces);
    }

    /**
     * Exactly the given spaces and at least the given line feeds. The last two arguments are the form of a call with
     * defaults: a mask of the arguments left at their default, and an unused marker.
     */
    public static SpacingBuilder spacesWithDefaults(SpacingBuilder.RuleBuilder rule, int spaces, int minLineFeeds,
                                                    int defaults, Object marker) {
        return rule.spacing(spaces, spaces, minLineFeeds, false, 0);
    }

    public static SpacingBuilder spacesWithLineFeeds(SpacingBuilder.RuleBuilder rule, int spaces, int minLineFeeds) {
        return rule.spacing(spaces, spaces, minLineFeeds, false, 0);
    }

    /** Adds the rules that the function builds for each parent type of the set. */
    public static SpacingBuilder forEachParent(SpacingBuilder builder, TokenSet parents,
                                               BiFunction<SpacingBuilder, IElementType, SpacingBuilder> rule) {
        for (IElementType type : parents.getTypes()) builder = rule.apply(builder, type);
        return builder;
    }
}
