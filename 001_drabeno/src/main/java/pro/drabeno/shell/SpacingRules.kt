/*
 * Provides formatter helpers: shorthand spacing rules for a SpacingBuilder, a fold that applies
 * one rule to every token of a TokenSet, and AST checks that decide whether a simple command or
 * command argument counts as short and simple.
 */
package pro.drabeno.shell

import com.intellij.formatting.SpacingBuilder
import com.intellij.lang.ASTNode
import com.intellij.lang.tree.util.children
import com.intellij.psi.tree.IElementType
import com.intellij.psi.tree.TokenSet
import pro.drabeno.BashElementTypes

/**
 * Sets the space count with no line feeds and keepLineBreaks false, so existing line breaks are
 * not kept.
 */
private fun SpacingBuilder.RuleBuilder.spacingBetween(minSpaces: Int, maxSpaces: Int = minSpaces) =
    spacing(minSpaces, maxSpaces, 0, false, 0)

fun SpacingBuilder.RuleBuilder.spacingAfter(minLineFeeds: Int) =
    spacing(1, 1, minLineFeeds, false, 0)

fun SpacingBuilder.RuleBuilder.spacingEqualMin(spaces: Int, minLineFeeds: Int) =
    spacing(spaces, spaces, minLineFeeds, false, 0)

fun SpacingBuilder.applyToEachToken(
    tokens: TokenSet,
    built: SpacingBuilder.(IElementType) -> SpacingBuilder,
): SpacingBuilder {
    assert(tokens.types.isNotEmpty()) { "" }
    // Threads one builder through each token type in turn, chaining every rule onto it.
    return tokens.types.fold(this) { builder, type -> builder.built(type) }
}

/** Returns `true` if this simple command is on a single line and has at most one argument, which is trivial **/
fun ASTNode.isSingleLineSimple(): Boolean {
    if (elementType != BashElementTypes.SIMPLE_COMMAND) {
        return false
    }
    if (!isSingleLine()) {
        return false
    }

    val arguments = children().filter { it.elementType == BashElementTypes.COMMAND_ARGUMENT }

    // Zero arguments or one argument like `foo` passes; `a b` fails on count, and a quoted single
    // argument fails the triviality check.
    return arguments.count() < 2 && arguments.all { it.isTrivialCompound() }
}

fun ASTNode.isTrivialCompound(): Boolean {
    if (elementType != BashElementTypes.COMMAND_ARGUMENT) {
        return false
    }
    if (!isSingleLine()) {
        return false
    }

    // Only direct children are inspected; a quote or separator at that level rejects the argument.
    for (child in children()) {
        when (child.elementType) {
            in ElementSets.quoteSet -> return false
            BashElementTypes.SEPARATOR -> return false
        }
    }
    return true
}

/**
 * A newline anywhere in the node's text, nested nodes included, makes it multi-line.
 */
fun ASTNode.isSingleLine() = !textContains('\n')
