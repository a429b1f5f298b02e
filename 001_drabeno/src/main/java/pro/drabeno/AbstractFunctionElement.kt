/*
 * Represents a shell function definition in the PSI tree, backed either by a stub (through
 * `FunctionStub`/`greenStub`) or by a parsed AST node. Most accessors try the stub first and fall
 * back to walking child PSI. The text range is memoised in three volatile fields keyed on the
 * containing file's modification stamp and reset on subtree change or clone. The flag bit set and
 * the nested-command list are computed by tree walks and held through `CachedValuesManager` with
 * this element as the dependency. Name, offset, icon and rename behaviour branch on
 * `isExpandable`, while scope, completion and resolution are handed to `ReferenceUtil` and
 * `ShellReferenceResolver`.
 */
package pro.drabeno

import com.intellij.extapi.psi.StubBasedPsiElementBase
import com.intellij.lang.ASTNode
import com.intellij.navigation.ItemPresentation
import com.intellij.openapi.progress.ProgressManager
import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiReference
import com.intellij.psi.PsiWhiteSpace
import com.intellij.psi.impl.source.tree.LeafPsiElement
import com.intellij.psi.search.GlobalSearchScope
import com.intellij.psi.search.SearchScope
import com.intellij.psi.stubs.IStubElementType
import com.intellij.psi.util.CachedValueProvider
import com.intellij.psi.util.CachedValuesManager
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.util.ArrayFactory
import com.intellij.util.AstLoadingFilter
import com.intellij.util.IncorrectOperationException
import com.intellij.util.PlatformIcons
import pro.drabeno.shell.PackedRanges
import pro.drabeno.shell.ResolveState2
import pro.drabeno.shell.testrunner.bats.BatsFileDetector
import java.util.BitSet
import javax.swing.Icon
import kotlin.jvm.internal.Ref

internal abstract class AbstractFunctionElement : StubBasedPsiElementBase<FunctionStubData>, ShellNamedStubElement {
    /**
     * The three cache fields are written together by `updateCachedTextRange` and cleared together
     * by `resetCache`; -1 in the key and stamp fields means nothing has been computed yet.
     */
    @Volatile private var cachedTextRange: TextRange? = null
    @Volatile private var cachedTextRangeKey: Long = -1L
    @Volatile private var cachedModificationStamp: Long = -1L

    constructor(node: ASTNode) : super(node)

    constructor(stub: FunctionStub) : super(stub, BashElementTypes.FUNCTION as IStubElementType<*, *>)

    private fun resetCache() {
        cachedTextRange = null
        cachedTextRangeKey = -1L
        cachedModificationStamp = -1L
    }

    /**
     * Recomputes only when the file stamp differs from the cached one; for example, the first call
     * sees -1 against stamp 12 and computes, a second call at stamp 12 returns at once, and an
     * edit that moves the stamp to 13 forces a recompute.
     */
    private fun updateCachedTextRange() {
        val stamp = containingFile.modificationStamp
        val cachedStamp = cachedModificationStamp
        if (cachedStamp != -1L && cachedStamp == stamp) return
        // A green stub's body range avoids loading the AST; without one, the PSI range from the
        // superclass is used.
        val range = greenStub?.bodyRange ?: super.getTextRange()
        cachedTextRange = range
        // The packed key is derived from the same range, so `getCachedTextRangeKey` and
        // `getTextRange` agree after one update.
        cachedTextRangeKey = PackedRanges.fromTextRange(range)
        cachedModificationStamp = stamp
    }

    /**
     * Clearing here makes the next read recompute even if the file stamp has not yet moved.
     */
    override fun subtreeChanged() {
        resetCache()
        super.subtreeChanged()
    }

    /**
     * The copy gets an empty cache so it recomputes its own range instead of reusing the one
     * computed for the original.
     */
    public override fun clone(): Any {
        val copy = super.clone() as AbstractFunctionElement
        copy.resetCache()
        return copy
    }

    override fun getCachedTextRangeKey(): Long {
        updateCachedTextRange()
        return cachedTextRangeKey
    }

    override fun getTextRange(): TextRange {
        updateCachedTextRange()
        // After `updateCachedTextRange` the field has just been assigned, so the error branch is
        // reached only if another thread reset it in between.
        return cachedTextRange ?: error(decryptString(-10867, -31725))
    }

    override fun getTextLength(): Int = textRange.length

    /**
     * Expandable functions point one character past the name node's start, or failing that at the
     * end of the first word element; other functions use the name token, then the node start.
     */
    override fun getTextOffset(): Int {
        if (isExpandable) {
            nameNode?.let { name -> return name.textOffset + 1 }
            wordNode?.elements?.firstOrNull()?.textRange?.let { range -> return range.endOffset }
        }
        return nameToken?.textOffset ?: node.startOffset
    }

    override fun getUseScope(): SearchScope = ReferenceUtil.useScopeOf(this)

    override fun getResolveScope(): GlobalSearchScope = ReferenceUtil.resolveScopeOf(this)

    override fun getReferences(): Array<out PsiReference> = PsiReference.EMPTY_ARRAY

    override fun findCommentBlock(kinds: Set<out ResolveKind>) =
        ShellReferenceResolver.INSTANCE.findPrecedingReference(this, kinds)

    override fun collectSettings(
        node: SettingsStore,
        names: Set<out ResolveKind>,
        keep: Boolean
    ): SettingsStore =
        ShellReferenceResolver.resolveInContext(this, names, keep, node)

    override fun collectValues(pattern: CompletionRequest, literal: Boolean) =
        ShellReferenceResolver.collectVariants(this, pattern, literal)

    override fun getSymbols(): List<BacktickElement> =
        PsiTreeUtil.getChildrenOfTypeAsList(this, BacktickElement::class.java)

    /**
     * A stub's exported flag takes precedence; without a stub, the function counts as expandable
     * when it has a test keyword or an opening comment.
     */
    override fun isExpandable(): Boolean =
        stub?.isExported ?: (testKeyword != null || getOpeningNode() != null)

    /**
     * Scans the siblings after the pair's left element, on the same line, for a `BashComment`
     * whose trimmed text equals a fixed string. The comment check comes before the newline check,
     * so a matching comment is returned even if its text contains a newline. Any other sibling
     * containing a newline ends the search with null, as does a non-pair owner.
     */
    override fun getOpeningNode(): PsiElement? {
        val pair = getOwnerNode() as? BashElementPair ?: return null
        var sibling = pair.leftElement?.nextSibling ?: return null
        while (true) {
            if (sibling is BashComment && sibling.value.trim().toString() == decryptString(-10865, 7662)) return sibling
            if (sibling.textContains('\n')) return null
            sibling = sibling.nextSibling ?: return null
        }
    }

    override fun getClosingNode() =
        firstChild?.takeIf { it.isOfType(BashElementTypes.LEADING_TOKEN) }

    /**
     * Both parentheses must be present; one alone gives false.
     */
    override fun isQuoted(): Boolean =
        leftParen != null && rightParen != null

    /**
     * Returns null when the bits are unknown, for flag 0 or less, and for flags at or past
     * `size()`. `size()` is the allocated bit count, which is 128 for a fresh `BitSet(101)`, so an
     * unset flag below that returns false rather than null.
     */
    override fun findFlag(flag: Short): Boolean? {
        val bits = getFlagBits() ?: return null
        return if (flag <= 0 || flag >= bits.size()) null else bits.get(flag.toInt())
    }

    /**
     * Computed once by `computeFlagBits` and cached with this element as the dependency, so
     * repeated `findFlag` calls reuse the same set.
     */
    override fun getFlagBits(): BitSet? =
        CachedValuesManager.getCachedValue(this, CachedValueProvider {
            CachedValueProvider.Result.create(computeFlagBits(), this)
        })

    /**
     * A stub's operand is used without touching the AST; otherwise the name identifier's range is
     * used, or null if there is none.
     */
    override fun getNameRange(): TextRange? {
        stub?.let { return it.operand }
        return nameIdentifier?.textRange
    }

    override fun getValueRange(): TextRange? =
        getStubOrPsiParentOfType(ShellNamedStubElement::class.java)?.textRange

    /**
     * Alias children come from the stub when present, else from the PSI children of the alias-set
     * type.
     */
    override fun getAliasElements(): Array<ZshFunctionAlias> =
        getStubOrPsiChildren(BashElementTypes.ZSH_FUNCTION_ALIAS_SET, ArrayFactory<ZshFunctionAlias> { size -> arrayOfNulls(size) })

    // Collects the positional parameters used by the body; null when they can't be determined
    private fun computeFlagBits(): BitSet? {
        // A function with no owner node gives null, the same as "cannot be determined".
        val body = getOwnerNode() ?: return null
        val bits = BitSet(101)
        // Ref holders let the traversal lambda update the stop flag and the running offset that
        // `visitForFlags` shares across every visited element.
        var compact = Ref.BooleanRef()
        var scalar = Ref.IntRef()

        TraversalFlags.traverse(body, 0) { element, offset ->
            visitForFlags(compact, scalar, bits, element, offset)
        }

        // Once any visit has marked the result as undeterminable, the partly filled bits are
        // discarded.
        return when {
            compact.element -> null
            else -> bits
        }
    }

    /**
     * Tries the stub name first, then the plain name token for non-expandable functions. An
     * expandable name uses the static text of the enclosing word, then that of an element group,
     * and finally the raw text with single quotes stripped, so `'foo'` becomes `foo`.
     */
    override fun getName(): String? {
        stub?.let { return it.name }
        if (!isExpandable) return nameToken?.text
        val name = nameIdentifier ?: return null
        val word = name.parent as? WordElement
        return word?.staticText ?: (name as? BashElementGroup)?.staticText ?: name.text.removeSurrounding("'")
    }

    /**
     * Renaming is refused for expandable functions. Otherwise the name leaf's text is replaced in
     * place and `subtreeChanged` clears the cached text range, which the new name length shifts.
     */
    override fun setName(name: String): PsiElement {
        if (isExpandable) {
            throw IncorrectOperationException(decryptString(-10868, 17220))
        }
        val identifier = nameToken as? LeafPsiElement
            ?: throw IllegalStateException(decryptString(-10871, -524).toString())
        identifier.replaceWithText(name)
        subtreeChanged()
        return this
    }

    /**
     * When a test keyword is present, its name element is preferred; if none is found, this falls
     * back to the ordinary name token.
     */
    override fun getNameIdentifier(): PsiElement? {
        val delimiter = testKeyword
        if (delimiter != null) {
            BatsFileDetector.findNameElement(delimiter)?.let { return it }
        }
        return nameToken
    }

    /**
     * Tree loading is forced because `findChildByClass` needs the AST even when this element is
     * stub-backed.
     */
    override fun getOwnerNode(): Annotated? =
        AstLoadingFilter.forceAllowTreeLoading<Annotated?, RuntimeException>(containingFile) {
            findChildByClass(Annotated::class.java)
        }

    public override fun getElementIcon(flags: Int): Icon =
        if (isExpandable) BashIcons.EXPANDABLE_FUNCTION else PlatformIcons.FUNCTION_ICON

    @Suppress("OVERRIDE_DEPRECATION")
    override fun getPresentation(): ItemPresentation = FilePresentation(this)

    override fun toString() = decryptString(-10872, -29950)

    /**
     * With a stub, the stored inner flag answers directly. Otherwise a stack-based depth-first
     * walk starts at the first child, searching for any `ShellFileContext` descendant.
     */
    override fun isEnabled(): Boolean
        {
            stub?.let { return it.isInner }
            var found = false
            ProgressManager.checkCanceled()
            val first = firstChild ?: return found
            val deque = ArrayDeque<PsiElement>()
            deque.add(first)
            while (deque.isNotEmpty()) {
                ProgressManager.checkCanceled()
                // Pushing the next sibling before the first child means the child is popped first,
                // so descent precedes moving sideways.
                val current = deque.removeAt(deque.lastIndex)
                if (current is PsiWhiteSpace) {
                    // skip whitespace siblings
                    var next: PsiElement? = current
                    // A run of whitespace is skipped in one step by pushing the first following
                    // non-whitespace sibling.
                    while (next != null && next is PsiWhiteSpace) next = next.nextSibling
                    if (next != null && next !is PsiWhiteSpace) deque.add(next)
                    continue
                }
                val action = if (current is ShellFileContext) {
                    found = true
                    DebugStep.Stop
                } else {
                    DebugStep.StepInto
                }
                // The first `ShellFileContext` found ends the walk with true; an exhausted stack
                // means false.
                if (action == DebugStep.Stop) break
                current.nextSibling?.let { deque.add(it) }
                if (action == DebugStep.StepInto) {
                    current.firstChild?.let { deque.add(it) }
                }
            }
            return found
        }

    /**
     * Cached with this element as the dependency, like the flag bits.
     */
    override fun getCachedDependencies(): Iterable<ResolveState2> =
        CachedValuesManager.getCachedValue(this, CachedValueProvider {
            CachedValueProvider.Result.create(collectNestedCommands(), this)
        })

    override fun isStubBased() = false

    override fun isLeafContainer(): Boolean =
        true

    /**
     * Holds only for an unnamed function that still has an owner node.
     */
    override fun isComplete(): Boolean =
        name == null && getOwnerNode() != null

    /**
     * The stub's stored list is returned as is; without a stub, the alias names are collected and
     * null names dropped.
     */
    override fun getNames(): List<String> {
        stub?.let { return it.separatorElement }
        return getAliasElements().mapNotNull { it.name }.toList()
    }

    // Walks the children backwards, skipping nested functions
    private fun collectNestedCommands(): List<ResolveState2> {
        val project = project
        val out = ArrayList<ResolveState2>()

        ProgressManager.checkCanceled()
        // Mirrors the walk in `isEnabled` but runs backwards from the last child, pushing the
        // previous sibling before the last child so descent happens first.
        val last = lastChild ?: return out
        val deque = ArrayDeque<PsiElement>()
        deque.add(last)
        while (deque.isNotEmpty()) {
            ProgressManager.checkCanceled()
            val current = deque.removeAt(deque.lastIndex)
            if (current is PsiWhiteSpace) {
                // skip whitespace siblings
                var previous: PsiElement? = current
                while (previous != null && previous is PsiWhiteSpace) previous = previous.prevSibling
                if (previous != null && previous !is PsiWhiteSpace) deque.add(previous)
                continue
            }
            // Nested named stub elements and self-contained arithmetic are skipped whole. An
            // element that resolves to a sub-scope whose state is global or exported is recorded
            // and not entered. Everything else is stepped into, including sub-scopes whose state
            // is neither global nor exported.
            val action = when {
                current is ShellNamedStubElement -> DebugStep.StepOver
                current is BashArithmeticElement && current.isSelfContained() -> DebugStep.StepOver
                else -> current.resolveSubScopeElement(project)?.let { next ->
                    next.resolveState?.takeIf { it.isGlobal() || it.isExported() }?.let {
                        out.add(next)
                        DebugStep.StepOver
                    }
                } ?: DebugStep.StepInto
            }
            if (action == DebugStep.Stop) break
            current.prevSibling?.let { deque.add(it) }
            if (action == DebugStep.StepInto) {
                current.lastChild?.let { deque.add(it) }
            }
        }
        // Because the walk runs backwards, the list holds matches from last to first in text
        // order.
        return out
    }

    private companion object {
        private val encryptedStrings: Array<String?>
        private val decryptedStrings: Array<String?>

        // Builds the encrypted string table
        init {
            val strings = arrayOfNulls<String>(6)
            var count = 0
            var data = ""
            var dataLength = data.length
            var chunkLength = ' '.code
            var position = -1
            var key = 50
            var secondBlock = false
            while (dataLength > 0) {
                position++
                val chars = data.substring(position, position + chunkLength).toCharArray()
                for (index in chars.indices) {
                    val mask = when (index % 7) {
                        0 -> 118
                        1 -> 51
                        2 -> 4
                        3 -> 58
                        4 -> 67
                        5 -> 121
                        else -> 52
                    }
                    chars[index] = (chars[index].code xor (key xor mask)).toChar()
                }
                strings[count++] = String(chars).intern()
                position += chunkLength
                if (position < dataLength) {
                    chunkLength = data[position].code
                    continue
                }
                if (secondBlock) break
                data = ""
                dataLength = data.length
                chunkLength = 0x13
                position = -1
                key = 90
                secondBlock = true
            }
            encryptedStrings = strings
            decryptedStrings = Array<String?>(6) { "decrypt#" + it }
        }

        @JvmStatic
        private fun decryptString(id: Int, key: Int): String {
            // The id is mapped to a table slot by xor with a fixed constant, keeping the low 16
            // bits; each slot is decoded at most once and then served from `decryptedStrings`.
            val slot = (id xor 0xffffd58c.toInt()) and 0xffff
            if (decryptedStrings[slot] == null) {
                val chars = encryptedStrings[slot]!!.toCharArray()
                val seed = when (chars[0].code and 0xff) {
                    0 -> 92; 1 -> 229; 2 -> 251; 3 -> 210; 4 -> 176; 5 -> 194; 6 -> 227; 7 -> 107
                    8 -> 165; 9 -> 205; 10 -> 103; 11 -> 60; 12 -> 100; 13 -> 131; 14 -> 25; 15 -> 26
                    16 -> 158; 17 -> 4; 18 -> 207; 19 -> 247; 20 -> 244; 21 -> 15; 22 -> 97; 23 -> 190
                    24 -> 233; 25 -> 91; 26 -> 93; 27 -> 172; 28 -> 38; 29 -> 44; 30 -> 166; 31 -> 163
                    32 -> 228; 33 -> 148; 34 -> 45; 35 -> 3; 36 -> 193; 37 -> 75; 38 -> 133; 39 -> 180
                    40 -> 118; 41 -> 71; 42 -> 178; 43 -> 189; 44 -> 59; 45 -> 50; 46 -> 184; 47 -> 56
                    48 -> 8; 49 -> 16; 50 -> 152; 51 -> 61; 52 -> 122; 53 -> 95; 54 -> 168; 55 -> 106
                    56 -> 54; 57 -> 23; 58 -> 209; 59 -> 183; 60 -> 225; 61 -> 78; 62 -> 197; 63 -> 12
                    64 -> 70; 65 -> 17; 66 -> 212; 67 -> 248; 68 -> 62; 69 -> 181; 70 -> 159; 71 -> 113
                    72 -> 98; 73 -> 243; 74 -> 29; 75 -> 83; 76 -> 104; 77 -> 108; 78 -> 237; 79 -> 5
                    80 -> 0; 81 -> 249; 82 -> 87; 83 -> 73; 84 -> 90; 85 -> 94; 86 -> 254; 87 -> 232
                    88 -> 221; 89 -> 255; 90 -> 202; 91 -> 53; 92 -> 160; 93 -> 238; 94 -> 18; 95 -> 147
                    96 -> 80; 97 -> 76; 98 -> 13; 99 -> 109; 100 -> 239; 101 -> 144; 102 -> 64; 103 -> 89
                    104 -> 36; 105 -> 199; 106 -> 231; 107 -> 135; 108 -> 39; 109 -> 121; 110 -> 222; 111 -> 52
                    112 -> 28; 113 -> 49; 114 -> 201; 115 -> 111; 116 -> 217; 117 -> 134; 118 -> 68; 119 -> 2
                    120 -> 138; 121 -> 46; 122 -> 250; 123 -> 154; 124 -> 67; 125 -> 40; 126 -> 169; 127 -> 175
                    128 -> 155; 129 -> 151; 130 -> 198; 131 -> 234; 132 -> 224; 133 -> 141; 134 -> 9; 135 -> 22
                    136 -> 137; 137 -> 156; 138 -> 177; 139 -> 48; 140 -> 145; 141 -> 85; 142 -> 114; 143 -> 185
                    144 -> 220; 145 -> 191; 146 -> 1; 147 -> 226; 148 -> 120; 149 -> 246; 150 -> 170; 151 -> 188
                    152 -> 119; 153 -> 164; 154 -> 171; 155 -> 128; 156 -> 79; 157 -> 63; 158 -> 58; 159 -> 37
                    160 -> 218; 161 -> 110; 162 -> 30; 163 -> 182; 164 -> 192; 165 -> 117; 166 -> 43; 167 -> 27
                    168 -> 223; 169 -> 14; 170 -> 196; 171 -> 51; 172 -> 203; 173 -> 253; 174 -> 143; 175 -> 41
                    176 -> 206; 177 -> 69; 178 -> 204; 179 -> 252; 180 -> 74; 181 -> 242; 182 -> 174; 183 -> 186
                    184 -> 123; 185 -> 10; 186 -> 213; 187 -> 35; 188 -> 167; 189 -> 20; 190 -> 240; 191 -> 146
                    192 -> 127; 193 -> 161; 194 -> 208; 195 -> 32; 196 -> 57; 197 -> 88; 198 -> 72; 199 -> 236
                    200 -> 157; 201 -> 187; 202 -> 219; 203 -> 31; 204 -> 245; 205 -> 11; 206 -> 130; 207 -> 200
                    208 -> 235; 209 -> 102; 210 -> 153; 211 -> 19; 212 -> 55; 213 -> 81; 214 -> 112; 215 -> 211
                    216 -> 86; 217 -> 116; 218 -> 115; 219 -> 84; 220 -> 33; 221 -> 162; 222 -> 150; 223 -> 140
                    224 -> 105; 225 -> 77; 226 -> 142; 227 -> 96; 228 -> 179; 229 -> 129; 230 -> 99; 231 -> 125
                    232 -> 101; 233 -> 7; 234 -> 82; 235 -> 230; 236 -> 132; 237 -> 173; 238 -> 195; 239 -> 6
                    240 -> 126; 241 -> 47; 242 -> 34; 243 -> 215; 244 -> 66; 245 -> 241; 246 -> 21; 247 -> 124
                    248 -> 24; 249 -> 216; 250 -> 149; 251 -> 214; 252 -> 42; 253 -> 139; 254 -> 65; else -> 136
                }
                // Two running keys come from the low and high bytes of `key`, each minus the seed
                // modulo 256. Characters at even indexes use one key and those at odd indexes use
                // the other. After each character, its key is rotated right by 3 bits within a
                // byte and mixed with the decoded character.
                var evenKey = (key and 0xff) - seed
                if (evenKey < 0) evenKey += 256
                var oddKey = ((key and 0xffff) ushr 8) - seed
                if (oddKey < 0) oddKey += 256
                for (index in chars.indices) {
                    val ch = chars[index]
                    if (index % 2 == 0) {
                        chars[index] = (ch.code xor evenKey).toChar()
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[index].code) and 0xff
                    } else {
                        chars[index] = (ch.code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[index].code) and 0xff
                    }
                }
                // Interning lets every caller share one instance per slot.
                decryptedStrings[slot] = String(chars).intern()
            }
            return decryptedStrings[slot]!!
        }

        @JvmStatic
        private fun visitForFlags(compact: Ref.BooleanRef, scalar: Ref.IntRef, flags: BitSet, element: PsiElement, offset: Int): DebugStep = when {
            // For a command matching the fixed name: being under either traversal flag makes the
            // result unknown. No argument adds 1 to the running offset, and a numeric first word
            // adds its value. A non-numeric word also makes the result unknown.
            element is CommandElement && element.matchesNames(setOf(decryptString(-10866, -8381))) -> when {
                TraversalFlags.hasFlagTwo(offset) || TraversalFlags.hasFlagOne(offset)-> {
                    compact.element = true
                    DebugStep.Stop
                }
                else -> when (val flagNumberNode = element.words.firstOrNull()) {
                    null -> {
                        scalar.element += 1
                        DebugStep.StepInto
                    }
                    else -> when (val parsed = flagNumberNode.text?.toIntOrNull()) {
                        null -> {
                            compact.element = true
                            DebugStep.Stop
                        }
                        else -> {
                            scalar.element += parsed
                            DebugStep.StepInto
                        }
                    }
                }
            }
            // A resolve-scoped element without an if keyword stops the walk as undeterminable;
            // with one, the walk descends.
            element is ResolveScoped -> {
                compact.element = BashPsiUtilsKt.findIfKeyword(element) == null
                when {
                    compact.element -> DebugStep.Stop
                    else -> DebugStep.StepInto
                }
            }
            // A container element follows the same rule, but uses the Bats-specific if keyword
            // lookup.
            element is ContainerElement -> {
                compact.element = BashPsiUtilsKt.findBatsIfKeyword(element) == null
                when {
                    compact.element -> DebugStep.Stop
                    else -> DebugStep.StepInto
                }
            }
            // An expandable named element with empty word text is undeterminable, and null text is
            // just stepped into. A valid name sets the bit at its number plus the running offset;
            // for example, after an argument of "2", a name of "1" sets bit 3.
            element is BashNamedElement3 && element.isExpandable -> {
                when (val elementName = element.wordText) {
                    "" -> {
                        compact.element = true
                        DebugStep.Stop
                    }
                    null -> {
                        DebugStep.StepInto
                    }
                    else -> {
                        when {
                            element.hasValidName() -> {
                                flags.set(elementName.toInt() + scalar.element)
                                DebugStep.StepInto
                            }
                            else -> {
                                DebugStep.StepInto
                            }
                        }
                    }
                }
            }
            else -> {
                DebugStep.StepInto
            }
        }
    }
}
