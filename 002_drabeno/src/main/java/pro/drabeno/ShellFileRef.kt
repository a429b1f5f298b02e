/*
 * Models a shell function declaration as a stub-backed PSI element, answering name, alias names,
 * body range, text range and injection state from a FunctionStubData stub when one exists and from
 * the parsed tree otherwise. Names come in two forms: a fixed keyword name, or a dynamic name
 * built from an opening element or a marker comment operand; only the fixed form can be renamed.
 * The text range and a packed long key are cached in volatile fields keyed on the containing
 * file's modification stamp, and cleared on clone and on subtree changes. Flag bits and collected
 * definitions go through CachedValuesManager providers built from this element, while the
 * companion exposes the private computeFlags and collectCommandCalls as function values. Messages
 * and the display text come from a small string table that is decoded on first use and then
 * interned.
 */
package pro.drabeno

import com.intellij.extapi.psi.StubBasedPsiElementBase
import com.intellij.lang.ASTNode
import com.intellij.navigation.ItemPresentation
import com.intellij.openapi.progress.ProgressManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.TextRange
import com.intellij.openapi.util.ThrowableComputable
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiReference
import com.intellij.psi.PsiWhiteSpace
import com.intellij.psi.impl.source.tree.LeafPsiElement
import com.intellij.psi.search.GlobalSearchScope
import com.intellij.psi.search.SearchScope
import com.intellij.psi.stubs.IStubElementType
import com.intellij.psi.util.CachedValuesManager
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.util.AstLoadingFilter
import com.intellij.util.IncorrectOperationException
import com.intellij.util.PlatformIcons
import java.util.BitSet
import javax.swing.Icon
import kotlin.jvm.internal.Ref
import pro.drabeno.shell.PackedRanges
import pro.drabeno.shell.ResolveState2
import pro.drabeno.shell.testrunner.bats.ShellElementFactory

public abstract class ShellFileRef :
  StubBasedPsiElementBase<FunctionStubData>,
  ShellNamedElement {

  /**
   * Two constructors serve the stub framework: one wraps a parsed AST node, the other wraps a stub
   * under the FUNCTION element type.
   */
  constructor(node: ASTNode) : super(node)

  constructor(stub: FunctionStubData) :
    super(stub, BashElementTypes.FUNCTION as IStubElementType<*, *>)

  /**
   * The stub is checked first so the name can be read without loading the tree. A dynamic name
   * prefers the parent's declared name, then the reference text, then the raw identifier text. It
   * is null when there is no identifier.
   */
  override fun getName(): String? {
    val stub = stub
    return when {
      stub != null -> stub.getName()
      hasDynamicName() -> {
        val identifier = nameIdentifier ?: return null
        identifier.parent
          .let { it as? NamedDeclaration }
          ?.declaredName()
          ?: ReferenceTextAccess.referenceText(identifier)
          ?: identifier.text
      }

      else -> keywordElement?.text
    }
  }

  /**
   * Only a keyword leaf can be renamed, by replacing its text in place. subtreeChanged then clears
   * the cached range, because the new name can change the element's length.
   */
  override fun setName(name: String): PsiElement {
    if (hasDynamicName()) {
      throw IncorrectOperationException(decodeString(9681, 23811))
    }
    val keywordElement = keywordElement as? LeafPsiElement
      ?: throw IllegalStateException(decodeString(9683, 23351))

    keywordElement.replaceWithText(name)
    subtreeChanged()
    return this
  }

  /**
   * An identifier made from the opening element takes priority over the plain keyword element.
   */
  override fun getNameIdentifier(): PsiElement? =
    openingElement?.let { ShellElementFactory.makeIdentifier(it) }
      ?: keywordElement

  // A comment on the same line after the anchor element whose text matches the marker
  override val operand: PsiElement?
    get() {
      val element = (typeInfo as? AssignedNameElement)?.anchorElement() ?: return null
      var sibling = element.nextSibling
      while (sibling != null) {
        if (sibling is BashComment && sibling.commentText().trim() == decodeString(9682, -6791)) {
          return sibling
        }
        // The scan ends at the first sibling that contains a line break, so a marker comment on a
        // later line never counts as the operand.
        if (sibling.textContains('\n')) return null
        sibling = sibling.nextSibling
      }
      return null
    }

  /**
   * Reads the alias names from the stub, or the names of the alias children when working from the
   * tree.
   */
  override val words: List<String?>
    get() {
      val stub = stub
      return when {
        stub != null -> stub.aliasNames()
        else -> arguments.map { it.name }.toList()
      }
    }

  override val definitions: Iterable<ResolveState2>
    get() = CachedValuesManager.getCachedValue(this, DefinitionCacheProvider(this))

  /**
   * forceAllowTreeLoading lets this lookup parse the file even while tree loading is otherwise
   * blocked. It returns the first Annotated child, or null.
   */
  override val typeInfo: Annotated?
    get() = AstLoadingFilter.forceAllowTreeLoading<Annotated?, RuntimeException>(
      containingFile,
      ThrowableComputable { findChildByClass(Annotated::class.java) })

  /**
   * Without a stub, does a depth-first search under this element and returns true as soon as any
   * ShellCommandElement is reached.
   */
  override val isInjected: Boolean
    get() {
      val stub = stub
      if (stub != null) return stub.isInjected()

      var found = false
      ProgressManager.checkCanceled()
      val firstChild = firstChild ?: return found
      // The deque is used as a stack: a node's next sibling is pushed before its first child, so
      // each subtree is fully explored before its later siblings.
      val queue = ArrayDeque<PsiElement>().apply { this.add(firstChild) }

      while (!queue.isEmpty()) {
        ProgressManager.checkCanceled()
        val next = queue.removeLast()
        // A run of whitespace siblings is skipped in one step, and the first non-whitespace
        // sibling after it is pushed instead.
        if (next is PsiWhiteSpace) {
          var sibling: PsiElement? = next
          while (sibling is PsiWhiteSpace) sibling = sibling.nextSibling
          if (sibling != null) queue.addLast(sibling)
          continue
        }
        val step = if (next is ShellCommandElement) {
          found = true
          DebugStep.Stop
        } else DebugStep.StepInto

        if (step == DebugStep.Stop) break
        next.nextSibling?.let { queue.addLast(it) }
        if (step == DebugStep.StepInto) {
          next.firstChild?.let { queue.addLast(it) }
        }
      }
      return found
    }

  /**
   * Volatile so other threads see updates; -1 and null mean nothing has been computed yet.
   */
  @Volatile
  private var cachedTextRange: TextRange? = null

  @Volatile
  private var textRangeKey: Long = -1L

  @Volatile
  private var cachesModificationStamp: Long = -1L

  /**
   * Returns the packed text-range key, refreshed first, rather than a clock time.
   */
  override val timestamp: Long
    get() {
      updateCache()
      return textRangeKey
    }

  override fun getResolveScope(): GlobalSearchScope = ReferenceUtil.resolveScopeOf(this)

  override fun getReferences(): Array<PsiReference> = PsiReference.EMPTY_ARRAY


  /**
   * Non-null only when the very first child is a FUNCTION_KEYWORD token.
   */
  override val leadingKeyword: PsiElement?
    get() {
      val firstChild = firstChild
      return if (firstChild == null) null
      else {
        if (PsiTreeHelper2.hasType(firstChild, ShellTokenTypes.FUNCTION_KEYWORD))
          firstChild
        else null
      }
    }

  /**
   * True for an element that has type info but no name.
   */
  override val isRedirect: Boolean
    get() = name == null && typeInfo != null

  override val isAlias: Boolean
    get() = false

  /**
   * Requires both a closing element and a body element to be present.
   */
  override val isArithmetic: Boolean
    get() = closingElement != null && bodyElement != null

  override val isNamed: Boolean get() = true

  /**
   * Range of the nearest enclosing ShellNamedElement, found through stubs or the tree.
   */
  override val parentRange: TextRange?
    get() = this.getStubOrPsiParentOfType(ShellNamedElement::class.java)?.textRange


  /**
   * Alias children come from stubs when available, so the tree does not have to be loaded.
   */
  override val arguments: Array<ZshFunctionAlias>
    get() = getStubOrPsiChildren(
      BashElementTypes.ZSH_FUNCTION_ALIAS as IStubElementType<*, *>,
      emptyArray<ZshFunctionAlias>()
    )

  override fun getUseScope(): SearchScope = ReferenceUtil.useScopeOf(this)


  /**
   * The range comes from the cache, so a range stored in the stub can answer without loading the
   * tree.
   */
  override fun getTextRange(): TextRange {
    updateCache()

    return cachedTextRange
      ?: throw IllegalStateException(decodeString(9686, 396))
  }


  override fun getTextLength(): Int = textRange.length

  /**
   * For a dynamic name the offset is one past the value element, e.g. a value element at offset 40
   * gives 41. Without a value element it is the end of the body's end element. Otherwise it is the
   * keyword's offset, falling back to the node's start.
   */
  override fun getTextOffset(): Int {
    if (this.hasDynamicName()) {
      val element = valueElement
      if (element != null) return element.textOffset + 1
      val end = body?.endElement()

      if (end != null) {
        val range = end.textRange

        if (range != null) return range.endOffset
      }
    }

    val element = keywordElement
    return element?.textOffset ?: node.startOffset
  }

  /**
   * Without a stub, the name is dynamic when either an opening element or a marker comment operand
   * exists.
   */
  override fun hasDynamicName(): Boolean {
    val stub = stub

    return when {
      stub != null -> stub.hasDynamicName()

      openingElement == null && operand == null -> false

      else -> true
    }
  }


  /**
   * The clone's cache is cleared so it never reports the source element's range or stamp.
   */
  override fun clone(): Any {
    val clone: ShellFileRef = super.clone() as ShellFileRef
    clone.resetCache()

    return clone
  }


  /**
   * Returns null when no flags could be computed, or when the index is zero, negative, or at or
   * past the BitSet's allocated size. For example, index 5 returns flags[5].
   */
  override fun lookupFlag(index: Short): Boolean? {
    val flags: BitSet = getFlags() ?: return null

    if (index <= 0 || index >= flags.size()) return null
    return flags[index.toInt()]
  }


  override fun getFlags(): BitSet? {
    return CachedValuesManager.getCachedValue(this, BitSetCachedValueProvider(this))
  }

  /**
   * Uses the body range stored in the stub, or else the inner range of this element's enclosing
   * range.
   */
  override fun getBodyRange(): TextRange? {

    val stub = stub
    return if (stub != null) stub.bodyRange()
    else NodeUtil.findElementRange(this)?.innerRange()
  }


  override fun toString(): String = decodeString(9680, 25541)

  override fun getPresentation(): ItemPresentation = SuffixedPresentation(this)


  override fun getElementIcon(flags: Int): Icon =
    if (hasDynamicName()) LookupIcons.DYNAMIC_FUNCTION
    else PlatformIcons.FUNCTION_ICON


  /**
   * Completion, preceding-reference lookup and context resolution are all delegated to
   * ShellReferenceResolver with this element.
   */
  override fun collectNames(
    request: CompletionRequest,
    dynamicName: Boolean,
  ): List<String> = ShellReferenceResolver.collectVariants(this, request, dynamicName)


  override fun resolveReference(set: Set<ResolveKind>): BashComment? =
    ShellReferenceResolver.findPrecedingReference(this, set)

  override fun resolveTargets(
    settings: SettingsStore,
    set: Set<ResolveKind>,
    recursive: Boolean,
  ): SettingsStore = ShellReferenceResolver.resolveInContext(this, set, recursive, settings)


  /**
   * The cache is cleared before the platform handles the change, so no later read can see the old
   * range.
   */
  override fun subtreeChanged() {
    resetCache()
    super.subtreeChanged()
  }

  override fun getContextHolders(): List<ShellContextHolder> =
    PsiTreeUtil.getChildrenOfTypeAsList(this, ShellContextHolder::class.java)

  // Recomputes the cached text range when the file was modified since the last computation
  private fun updateCache() {
    // Recomputes when nothing is cached (-1) or when the file stamp has changed since the last
    // run.
    val modificationStamp = containingFile.modificationStamp

    val modificationStamp1 = cachesModificationStamp
    if (modificationStamp1 == -1L || modificationStamp1 != modificationStamp) {
      // The green stub is consulted first because it holds a stored range without forcing the tree
      // to load.
      val greenStubTextRange = (greenStub as FunctionStubData?)?.storedTextRange()
      val state: TextRange = greenStubTextRange ?: super.getTextRange()
      cachedTextRange = state
      textRangeKey = PackedRanges.fromTextRange(state)
      // The stamp is written last, so if computing the range throws, the next call tries again.
      cachesModificationStamp = modificationStamp
    }
  }


  private fun resetCache() {
    cachedTextRange = null
    textRangeKey = -1L
    cachesModificationStamp = -1L
  }

  /**
   * Walks the type info with a NumericTokenVisitor that fills the bit set. Returns null when there
   * is no type info, or when the visitor sets the boolean ref.
   */
  private fun computeFlags(): BitSet? {
    val so = typeInfo ?: return null
    // 101 is only the initial capacity; a BitSet grows as bits are set.
    val bitSet = BitSet(101)
    val shearedNumeric = Ref.BooleanRef()
    val owlID = Ref.IntRef()
    PsiTreeWalker.walk(so, 0, NumericTokenVisitor(shearedNumeric, owlID, bitSet), 1, null)

    return if (!shearedNumeric.element) bitSet else null
  }

  /**
   * Walks this element's subtree backwards from the last child and collects variable infos whose
   * declarations are global or exported.
   */
  private fun collectCommandCalls(): List<ResolveState2> {

    val project: Project = this.project
    val collect = mutableListOf<ResolveState2>()

    ProgressManager.checkCanceled()
    val lastChild = this.lastChild ?: return collect

    // prevSibling is pushed before lastChild, so each subtree is searched from its end before
    // earlier siblings are visited.
    val queue = ArrayDeque<PsiElement>().apply { this.add(lastChild) }

    while (!queue.isEmpty()) {
      ProgressManager.checkCanceled()
      val next = queue.removeLast()
      if (next is PsiWhiteSpace) {
        var sibling: PsiElement? = next
        while (sibling is PsiWhiteSpace) sibling = sibling.prevSibling
        if (sibling != null) queue.addLast(sibling)
        continue
      }
      val step = when {
        // Nested named elements and self-contained ranges are stepped over and never searched
        // inside.
        next is ShellNamedElement -> DebugStep.StepOver

        next is ElementRange && next.isSelfContained() -> DebugStep.StepOver

        else -> {
          val varInfo = next.findVariableInfo(project)
          // A matching variable is recorded and then stepped over, so nothing nested inside it is
          // collected.
          if (varInfo != null && (varInfo.declaration.let { it != null && (it.isGlobal() || it.isExported()) })) {
            collect.add(varInfo)
            DebugStep.StepOver
          } else DebugStep.StepInto
        }
      }
      if (step == DebugStep.Stop) break
      next.prevSibling?.let { queue.addLast(it) }
      if (step == DebugStep.StepInto) {
        next.lastChild?.let { queue.addLast(it) }
      }
    }
    return collect
  }

  companion object {

    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    // Builds the table of encoded strings
    init {
      val strings = arrayOfNulls<String>(5)
      var count = 0
      var blob = ""
      var blobLength = blob.length
      var partLength = 5
      var position = -1
      var key = 114
      var lastBlob = false
      while (true) {
        position++
        val chars = blob.substring(position, position + partLength).toCharArray()
        var index = 0
        do {
          val mask = when (index % 7) {
            0 -> 14
            1 -> 98
            2 -> 95
            3 -> 104
            4 -> 46
            5 -> 95
            else -> 83
          }
          chars[index] = (chars[index].code xor (key xor mask)).toChar()
          index++
        } while (index < chars.size)
        strings[count++] = String(chars).intern()
        position += partLength
        if (position < blobLength) {
          partLength = blob[position].code
          continue
        }
        if (lastBlob) break
        blob = ""
        blobLength = blob.length
        partLength = ' '.code
        position = -1
        key = 119
        lastBlob = true
      }
      // decodedStrings has the same five slots and is filled lazily by decodeString.
      encodedStrings = strings
      decodedStrings = arrayOfNulls(5)
    }

    /**
     * These function values give code outside the class access to the private computeFlags and
     * collectCommandCalls.
     */
    val computeFlagsOf: (ShellFileRef) -> BitSet? = fun(ref: ShellFileRef): BitSet? {
      return ref.computeFlags()
    }

    val collectDefinitions: (ShellFileRef) -> List<ResolveState2> =
      fun(function: ShellFileRef): List<ResolveState2> {
        return function.collectCommandCalls();
      };

    // Decodes an entry of the encoded string table once and caches it
    private fun decodeString(id: Int, seed: Int): String {
      val slot = (id xor 0x25d2) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // The low byte of the first stored char picks a shift value from a 256-entry table.
        val shift = when (chars[0].code and 0xff) {
          0 -> 32
          1 -> 38
          2 -> 105
          3 -> 141
          4 -> 1
          5 -> 132
          6 -> 61
          7 -> 123
          8 -> 225
          9 -> 81
          10 -> 121
          11 -> 37
          12 -> 119
          13 -> 177
          14 -> 195
          15 -> 129
          16 -> 21
          17 -> 116
          18 -> 39
          19 -> 171
          20 -> 100
          21 -> 128
          22 -> 178
          23 -> 181
          24 -> 206
          25 -> 43
          26 -> 175
          27 -> 110
          28 -> 164
          29 -> 88
          30 -> 166
          31 -> 75
          32 -> 231
          33 -> 229
          34 -> 210
          35 -> 3
          36 -> 97
          37 -> 207
          38 -> 31
          39 -> 120
          40 -> 190
          41 -> 102
          42 -> 163
          43 -> 176
          44 -> 252
          45 -> 113
          46 -> 27
          47 -> 228
          48 -> 99
          49 -> 35
          50 -> 202
          51 -> 122
          52 -> 127
          53 -> 245
          54 -> 54
          55 -> 233
          56 -> 168
          57 -> 142
          58 -> 179
          59 -> 135
          60 -> 162
          61 -> 106
          62 -> 226
          63 -> 236
          64 -> 197
          65 -> 117
          66 -> 8
          67 -> 230
          68 -> 78
          69 -> 111
          70 -> 173
          71 -> 104
          72 -> 183
          73 -> 64
          74 -> 107
          75 -> 165
          76 -> 158
          77 -> 11
          78 -> 223
          79 -> 59
          80 -> 96
          81 -> 159
          82 -> 131
          83 -> 41
          84 -> 243
          85 -> 137
          86 -> 22
          87 -> 199
          88 -> 214
          89 -> 156
          90 -> 14
          91 -> 136
          92 -> 240
          93 -> 140
          94 -> 58
          95 -> 28
          96 -> 65
          97 -> 2
          98 -> 172
          99 -> 13
          100 -> 91
          101 -> 29
          102 -> 47
          103 -> 114
          104 -> 95
          105 -> 85
          106 -> 157
          107 -> 234
          108 -> 221
          109 -> 24
          110 -> 125
          111 -> 148
          112 -> 139
          113 -> 80
          114 -> 4
          115 -> 16
          116 -> 77
          117 -> 5
          118 -> 70
          119 -> 187
          120 -> 26
          121 -> 18
          122 -> 232
          123 -> 250
          124 -> 48
          125 -> 92
          126 -> 108
          127 -> 205
          128 -> 50
          129 -> 60
          130 -> 186
          131 -> 227
          132 -> 161
          133 -> 126
          134 -> 109
          135 -> 9
          136 -> 30
          137 -> 63
          138 -> 34
          139 -> 52
          140 -> 68
          141 -> 146
          142 -> 191
          143 -> 182
          144 -> 55
          145 -> 246
          146 -> 241
          147 -> 6
          148 -> 101
          149 -> 20
          150 -> 213
          151 -> 40
          152 -> 192
          153 -> 23
          154 -> 62
          155 -> 25
          156 -> 251
          157 -> 94
          158 -> 73
          159 -> 174
          160 -> 204
          161 -> 194
          162 -> 185
          163 -> 45
          164 -> 49
          165 -> 189
          166 -> 17
          167 -> 147
          168 -> 0
          169 -> 235
          170 -> 69
          171 -> 67
          172 -> 118
          173 -> 46
          174 -> 84
          175 -> 150
          176 -> 169
          177 -> 112
          178 -> 167
          179 -> 15
          180 -> 79
          181 -> 86
          182 -> 247
          183 -> 211
          184 -> 72
          185 -> 76
          186 -> 254
          187 -> 144
          188 -> 152
          189 -> 155
          190 -> 203
          191 -> 71
          192 -> 239
          193 -> 151
          194 -> 53
          195 -> 19
          196 -> 89
          197 -> 66
          198 -> 82
          199 -> 134
          200 -> 33
          201 -> 124
          202 -> 51
          203 -> 212
          204 -> 36
          205 -> 188
          206 -> 219
          207 -> 249
          208 -> 248
          209 -> 253
          210 -> 196
          211 -> 218
          212 -> 87
          213 -> 201
          214 -> 12
          215 -> 216
          216 -> 42
          217 -> 255
          218 -> 56
          219 -> 184
          220 -> 220
          221 -> 145
          222 -> 154
          223 -> 143
          224 -> 57
          225 -> 242
          226 -> 44
          227 -> 153
          228 -> 208
          229 -> 200
          230 -> 10
          231 -> 238
          232 -> 83
          233 -> 93
          234 -> 170
          235 -> 217
          236 -> 138
          237 -> 222
          238 -> 103
          239 -> 115
          240 -> 98
          241 -> 215
          242 -> 209
          243 -> 224
          244 -> 130
          245 -> 160
          246 -> 74
          247 -> 180
          248 -> 7
          249 -> 237
          250 -> 149
          251 -> 244
          252 -> 193
          253 -> 198
          254 -> 90
          else -> 133
        }
        // Two byte keys come from the seed: the even key from its low byte and the odd key from
        // its second byte, each minus the shift and wrapped into 0..255. For example, seed 396
        // (0x018C) with a shift of 100 gives an even key of 40 and an odd key of 157.
        var evenKey = (seed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((seed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Each char is xored with the key for its position's parity. That key is then rotated
        // right by 3 bits within a byte and mixed with the result, so each char depends on all
        // earlier results at the same parity.
        for (index in chars.indices) {
          val current = chars[index]
          if (index % 2 == 0) {
            chars[index] = (current.code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[index].code) and 0xff
          } else {
            chars[index] = (current.code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[index].code) and 0xff
          }
        }
        // The result is interned and stored, so each slot is decoded only once.
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }


}
