/*
 * Splits path-like shell words into one reference per slash-separated segment and supplies PSI
 * patterns for where such words appear. getPathReferences picks the text range and an optional
 * prefix, then hands them to createSlashReferences, which cuts the range at each slash into
 * PathPartReference objects. Every segment reference also gets the whole range and the prefix.
 */
@file:JvmName("PathReferenceHelper")

package pro.drabeno.shell

import com.intellij.openapi.progress.ProgressManager
import com.intellij.openapi.util.TextRange
import com.intellij.patterns.PlatformPatterns
import com.intellij.patterns.PsiElementPattern
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiReference
import com.intellij.psi.util.prevLeafs
import pro.drabeno.AssignmentElement
import pro.drabeno.BashRangeNode
import pro.drabeno.SimpleCommandStatement
import pro.drabeno.NamedDeclaration
import pro.drabeno.NamedValueHolder
import pro.drabeno.OffsetUtil
import pro.drabeno.ParametersListUtil2
import pro.drabeno.ShellCommandElement
import pro.drabeno.ShellElementMarker2
import pro.drabeno.ShellTokenTypes

val pathPattern: PsiElementPattern.Capture<PsiElement> = PlatformPatterns.psiElement(ShellTokenTypes.PATH_TOKEN)
/**
 * Each argument pattern below needs both the parent type and its own condition to hold.
 */
val parentArgPattern: PsiElementPattern.Capture<NamedDeclaration> = PlatformPatterns.psiElement(NamedDeclaration::class.java)
    .withParent(SimpleCommandStatement::class.java)
    .with(ShellPatternCondition())
val commandArgPattern: PsiElementPattern.Capture<NamedDeclaration> = PlatformPatterns.psiElement(NamedDeclaration::class.java)
    .withParent(ShellCommandElement::class.java)
    .with(CommandArgCondition())
val wordPattern: PsiElementPattern.Capture<NamedDeclaration> = PlatformPatterns.psiElement(NamedDeclaration::class.java)
    .with(WordCondition())
private val homePrefix = decodeString("")

// XOR-decodes an encoded literal with a rotating key
private fun decodeString(value: String): String {
    val chars = value.toCharArray()
    for (index in chars.indices) {
        val key = when (index % 7) {
            0 -> 86
            1 -> 43
            2 -> 52
            3 -> 127
            4 -> 59
            5 -> 54
            else -> 91
        }
        chars[index] = (chars[index].code xor (60 xor key)).toChar()
    }
    return String(chars).intern()
}

/**
 * True for value holders and ShellElementMarker2 elements alone.
 */
fun matchesPathElement(element: PsiElement): Boolean {
    return element is NamedValueHolder || element is ShellElementMarker2
}

fun getPathReferences(element: PsiElement): List<PsiReference> {
    val parent = element.parent
    // The name side of an assignment is a name, not a path, so it gets no references.
    if (parent is AssignmentElement && element == parent.getNameElement()) {
        return emptyList()
    }
    // A BashRangeNode supplies its own inner range; any other element uses its full text.
    val baseRange = if (element is BashRangeNode) element.getRange() else TextRange(0, element.textLength)
    val rangeText = baseRange.substring(element.text)
    val pathPrefix: String?
    val effectiveRange: TextRange
    when {
        rangeText.startsWith(homePrefix) -> {
            pathPrefix = "~"
            // Moves the start two characters in while keeping the end, so range 0..10 becomes
            // 2..10.
            effectiveRange = baseRange.shiftRight(2).grown(-2)
        }
        parent is AssignmentElement -> {
            pathPrefix = null
            effectiveRange = baseRange
        }
        else -> {
            val parentRange = element.parent.textRange
            // Rebuilds the text of earlier leaves that still overlap the parent, in source order,
            // as the prefix.
            pathPrefix = element.prevLeafs
                .takeWhile { it.textRange.intersects(parentRange) }
                .toList()
                .reversed()
                .joinToString("", transform = { it.text })
                .let(ParametersListUtil2::nonEmptyOrNull)
            effectiveRange = when {
                // When there is a prefix and the element ends in a slash, the start moves one
                // character in, so range 0..5 becomes 1..5.
                pathPrefix != null && element.textLength > 1 && OffsetUtil.endsWith(element, "/") -> baseRange.shiftRight(1).grown(-1)
                else -> baseRange
            }
        }
    }
    return createSlashReferences(element, effectiveRange, pathPrefix)
}

/**
 * Public entry that skips range and prefix detection and uses the caller's values as given.
 */
fun createReferences(element: PsiElement, textRange: TextRange, pathPrefix: String?): List<PsiReference> {
    return createSlashReferences(element, textRange, pathPrefix)
}

private fun createSlashReferences(element: PsiElement, textRange: TextRange, pathPrefix: String?): List<PsiReference> {
    if (textRange.isEmpty) {
        return emptyList()
    }
    val elementText = element.text
    val refs = mutableListOf<PsiReference>()
    var startOffset = textRange.startOffset
    do {
        // Checked each pass so that a cancelled read action stops a long word.
        ProgressManager.checkCanceled()
        val slashIndex = elementText.indexOf('/', startOffset)
        val endOffset = when {
            slashIndex > textRange.endOffset -> textRange.endOffset
            slashIndex == -1 -> textRange.endOffset
            // A slash at the segment start becomes its own one-character segment, so "/x" yields
            // "/" and then "x".
            slashIndex == startOffset -> startOffset + 1
            else -> slashIndex
        }
        val subRange = TextRange(startOffset, endOffset)
        if (!subRange.isEmpty) {
            refs.add(PathPartReference(element, subRange, textRange, pathPrefix))
        }
        // After the last slash indexOf gives -1, the next start becomes 0, but the loop condition
        // ends the loop first. For "a/b" over 0..3 the segments are 0..1 and 2..3.
        val nextStart = slashIndex + 1
        startOffset = nextStart
    } while (slashIndex != -1 && slashIndex < textRange.endOffset)
    return refs
}
