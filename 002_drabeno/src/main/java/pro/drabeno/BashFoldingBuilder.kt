/*
 * Builds the editor's code-folding regions for shell script files. buildLanguageFoldRegions checks
 * that the root is a shell file node, then walks the whole PSI tree with FoldChildrenVisitor. The
 * visitor picks an add…Folding method by element type, and that method appends FoldingDescriptors
 * to the one list passed in by the caller. Placeholder texts come from decodeString, which decodes
 * entries of a companion-object table on first use and caches them. Whether a region starts
 * collapsed is set per descriptor from the FoldingOptions state, for functions, comments, command
 * groups, heredocs and subshells; every other region here is created expanded.
 */
package pro.drabeno

import com.intellij.lang.ASTNode
import com.intellij.lang.folding.CustomFoldingBuilder
import com.intellij.lang.folding.FoldingDescriptor
import com.intellij.openapi.editor.Document
import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement
import com.intellij.psi.TokenType
import com.intellij.psi.tree.IElementType
import com.intellij.psi.impl.source.tree.TreeUtil
import com.intellij.psi.util.elementType
import pro.drabeno.PsiNodeUtils.findChildByType
import pro.drabeno.shell.ScriptNode

class BashFoldingBuilder : CustomFoldingBuilder() {

  /**
   * Returns false for every node, so a region starts collapsed only when its own descriptor was
   * built with a true collapse argument.
   */
  fun isRegionCollapsedByDefault(node: ASTNode): Boolean {
    return false
  }


  /**
   * The list p is both input and output: regions are appended to whatever it already holds. Roots
   * whose element type is not one of the shell file types add nothing. The quick flag is not read.
   */
  fun buildLanguageFoldRegions(p: MutableList<FoldingDescriptor>, root:  PsiElement, document:  Document, quick: Boolean) {
    val node = root.getNode()
    if (ShellFoldingTokens.fileElementTypes().contains(node.elementType)) {
      // Settings are read once per build and handed down, so a change in them takes effect on the
      // next build.
      foldChildren(p, node, BashFoldingSettings.getInstance().state)
    }
  }


  fun getLanguagePlaceholderText(node: ASTNode, range:  TextRange): String {
    // Only PLACEHOLDER_OWNER nodes get text here; every descriptor built in this class carries its
    // own placeholder, so other nodes fall back to an empty string.
    return if (node.elementType === ShellTokenTypes.PLACEHOLDER_OWNER) decodeString(-11430, -959)
      else ""
  }

  private fun foldChildren(p: MutableList<FoldingDescriptor>, ast: ASTNode, options: FoldingOptions) {
    // The visitor answers StepInto for every element, so nested constructs such as a function
    // inside an if each get their own region.
    ast.psi.walkTree(voitFn = FoldChildrenVisitor(this, p, options))
  }

  private fun addStringFolding(ast: ASTNode, p: MutableList<FoldingDescriptor>) {
    // Reached only for multi-line strings; strings of 4 characters or fewer are skipped even then.
    // Raw strings and other strings get different placeholders.
    if (ast.textLength <= 4) return
    val ph: String = if (ast.elementType === ShellTokenTypes.RAW_STRING) decodeString(-11436, -22902)
      else decodeString(-11440, -32098)
    p.add(
      FoldingDescriptor(
      ast,
      ast.textRange,
      null,
      ph,
      false,
      emptySet()))
  }

  private fun addPlaceholderFolding(ast: ASTNode, p: MutableList<FoldingDescriptor>) {
    // The region covers the whole node, and only when it is longer than 3 characters.
    if (ast.textLength > 3) {
      p.add(FoldingDescriptor(
        ast,
        ast.textRange,
        null,
        decodeString(-11429, 6884),
        false,
        emptySet()))
    }
  }

  private fun addCommentBlockFolding(ast: ASTNode, p: MutableList<FoldingDescriptor>) {
    p.add(FoldingDescriptor(
      ast,
      ast.textRange,
      null,
      decodeString(-11434, -13845),
      false,
      emptySet()))
  }

  private fun addCaseItemFolding(ast: ASTNode, p: MutableList<FoldingDescriptor>) {
    // The region starts right after the ')' that closes the case pattern, so the pattern itself
    // stays visible.
    val esac_ = findChildByType(ast, ShellTokenTypes.CASE_PATTERN) ?: return
    val rpar = findDescendantByType(esac_, ShellTokenTypes.RIGHT_PAREN) ?: return
    val start_ = rpar.textRange.endOffset
    val arg = lastChild(ast) ?: return
    // If that ')' ends at or after the end of the last child, nothing lies between them, and an
    // inverted range would result.
    if (start_ >= arg.textRange.endOffset) return
    // True when the last child is a line feed and the first node from siblingsBefore is CASE_END.
    // In that case the region stops at the line feed, so CASE_END is folded but the line break is
    // not. Example: ')' ends at 10 and the line feed starts at 20, giving range 10..20.
    val isBash: Boolean =
      if (arg.elementType === ShellTokenTypes.LINEFEED)
      arg.siblingsBefore()
        .firstOrNull()
        ?.elementType === ShellTokenTypes.CASE_END else false
    val end_: Int
    val ph: String
    if (isBash) {
      end_ = arg.textRange.startOffset
      ph = decodeString(-11428, 6151)
    }
    else {
      // Otherwise the region runs to the end of the last leaf inside the last child.
      end_ = TreeUtil.findLastLeaf(arg)!!.textRange.endOffset
      ph = decodeString(-11435, 14053)
    }
    val range = TextRange(start_, end_)
    // An empty range occurs when the ')' ends exactly where the region's end was computed. Such a
    // range is dropped.
    if (!range.isEmpty)
      p.add(FoldingDescriptor(
        ast,
        range,
        null, ph,
        false,
        emptySet()))
  }

  private fun addEmptyBlockFolding(ast: ASTNode, p: MutableList<FoldingDescriptor>) {
    val first = ast.firstChildNode ?: return
    // At most one region is added. A node with an empty first child and more than 2 characters
    // folds, then returns. Otherwise a node whose first child matches a table string and that is
    // longer than 6 characters folds.
    if (first.text == "" && ast.textLength > 2) {
      p.add(
        FoldingDescriptor(
        ast,
        ast.textRange,
        null,
        decodeString(-11446, 8801),
        false,
        emptySet()))
      return
    }
    if (first.text == decodeString(-11439, -8434) && ast.textLength > 6)
      p.add(FoldingDescriptor(
        ast,
        ast.textRange,
        null,
        decodeString(-11425, -31166),
        false,
        emptySet()))
  }

  /**
   * Called only for multi-line if, for, while, until, select and case commands, and the region
   * covers the whole command.
   */
  private fun addCompoundFolding(ast: ASTNode, p: MutableList<FoldingDescriptor>) {
    p.add(FoldingDescriptor(
      ast,
      ast.textRange,
      null,
      decodeString(-11433, -5060),
      false,
      emptySet()))
  }

  private fun addParenFolding(ast: ASTNode, p: MutableList<FoldingDescriptor>) {
    p.add(FoldingDescriptor(
      ast,
      ast.textRange,
      null,
      decodeString(-11444, -16686),
      false,
      emptySet()))
  }

  private fun addBackquoteFolding(ast: ASTNode, p: MutableList<FoldingDescriptor>) {
    p.add(FoldingDescriptor(
      ast,
      ast.textRange,
      null,
      decodeString(-11432, -21459),
      false,
      emptySet()))
  }

  private fun addListFolding(ast: ASTNode, p: MutableList<FoldingDescriptor>, ph:  String) {
    val prevSibling = lastChild(ast)
    // These are the start points for scanning trailing runs: the node's last child, the node after
    // this one, and, inside a COMMAND_LIST, the node after that list.
    val next = arrayListOf(prevSibling, ast.treeNext)
    val parent = ast.treeParent
    if (parent?.elementType === ShellTokenTypes.COMMAND_LIST) next.add(parent?.treeNext)
    var shift = 0
    val bolLeft = lastChild(ast)
    // Trailing whitespace shrinks the region unless the element ends with a line feed
    if (bolLeft?.elementType !== ShellTokenTypes.LINEFEED)
      // The region is extended over the trailing whitespace minus one character. Example: range
      // 10..20 with the next node being whitespace of length 3 gives shift 2, so the range becomes
      // 10..22.
      shift = sumAdjacentLength(next, TokenType.WHITE_SPACE).let {
        if (it >= 1) it - 1 else it }
    // A line-feed run starting at any scan point pulls the end back by one. Example: range 10..20
    // followed directly by a line feed gives shift -1, so the range becomes 10..19.
    val eolRight = sumAdjacentLength(next, ShellTokenTypes.LINEFEED)
    if (eolRight >= 1) shift -= 1

    // grown changes only the end offset, by shift, and a non-positive result length is not added.
    val range = ast.textRange.grown(shift)
    if (range.length > 0) p.add(
      FoldingDescriptor(
      ast,
      range,
      null,
      ph,
      false,
      emptySet()))
  }

  private fun addTrailingFolding(ast: ASTNode, p: MutableList<FoldingDescriptor>) {
    p.add(FoldingDescriptor(
      ast,
      ast.textRange,
      null,
      decodeString(-11445, 24354),
      false,
      emptySet()))
  }

  /**
   * Called only for pipelines that span more than one line.
   */
  private fun addPipelineFolding(ast: ASTNode, p: MutableList<FoldingDescriptor>) {
    p.add(FoldingDescriptor(
      ast,
      ast.textRange,
      null,
      decodeString(-11437, 1344),
      false,
      emptySet()))
  }

  private fun addTestFolding(ast: ASTNode, p: MutableList<FoldingDescriptor>) {
    p.add(FoldingDescriptor(
      ast,
      ast.textRange,
      null,
      decodeString(-11442, -23717),
      false,
      emptySet()))
  }


  private fun addFunctionFolding(ast: ASTNode, p: MutableList<FoldingDescriptor>, options: FoldingOptions) {
    // The folded range is that of getTypeInfo's element, not the whole definition. Nodes whose PSI
    // is not a ShellNamedElement, or that have no such element, add nothing.
    val cmd = ast.psi as? ShellNamedElement ?: return
    val info: PsiElement = cmd.getTypeInfo() ?: return
    // When foldFunctionBodies is on, every function starts collapsed. When it is off and
    // foldFunctionBlocks is off, none does. When it is off and foldFunctionBlocks is on, only
    // functions whose folded element is a BLOCK start collapsed.
    val destroy: Boolean =
      when {
        options.foldFunctionBodies -> true
        !options.foldFunctionBlocks -> false
        else -> info.elementType == ShellTokenTypes.BLOCK
      }
    p.add(FoldingDescriptor(
      ast,
      info.textRange,
      null,
      decodeString(-11443, -19274),
      destroy,
      emptySet()))
  }

  private fun addCommentFolding(ast: ASTNode, p: MutableList<FoldingDescriptor>, options: FoldingOptions) {
    // Single-line comments are never folded.
    if (!ast.textContains('\n'))
      return
    val range = TextRange.create(ast.startOffset, ast.textRange.endOffset)
    // A comment counts as attached to a function when the nearest sibling, with comments not
    // skipped, has a function-definition parent under the strict search. That choice also selects
    // which option decides the collapse flag.
    val prev = nearestSibling(ast, skipComments = false)
    val parent = prev?.let { findParent(it, strict = true, CommentNodePredicates.isFunctionDefinition) }
    // Comments attached to a function use the function comment setting
    val destroy: Boolean = if (parent != null) options.foldFunctionComments else options.foldMultiLineComments
    if (parent != null) {
      // For attached comments, the placeholder wraps the first description line parsed from the
      // comment text. The code falls through to the generic placeholder when parsing yields null
      // or there are no description lines.
      val body = ScriptNode.parser.parse(ast.text)
      if (body != null) {
        val info = body.descriptionLines().firstOrNull()?.trim()
        if (info != null) {
          p.add(FoldingDescriptor(
            ast,
            range,
            null,
            decodeString(-11438, -28754) + info + decodeString(-11441, -18271),
            destroy,
            emptySet()))
          return
        }
      }
    }
    // The generic placeholder is the comment's first line with trailing spaces removed, followed
    // by a fixed suffix.
    val ph = ast.text.lineSequence().firstOrNull()?.trimEnd()
    if (ph != null) p.add(
      FoldingDescriptor(
      ast,
      range,
      null,
      ph + decodeString(-11426, -3886),
      destroy,
      emptySet()))
  }

  private fun addCommandGroupFolding(ast: ASTNode, p: MutableList<FoldingDescriptor>, options: FoldingOptions) {
    // Groups of 2 characters or fewer, such as a bare pair of delimiters, and nodes without
    // children are skipped. The collapse flag comes from foldCommandGroups.
    if (ast.textLength <= 2)
    return
    if (ast.firstChildNode == null) return
    p.add(
      FoldingDescriptor(
      ast,
      ast.textRange,
      null,
      decodeString(-11427, -18368),
      options.foldCommandGroups,
      emptySet()))
  }

  private fun addHeredocFolding(ast: ASTNode, p: MutableList<FoldingDescriptor>, options: FoldingOptions) {
    var end = ast.textLength
    val endLine = ast.lastChildNode
    // The last child must exist. If it starts within the first 2 characters of the node, there is
    // nothing to fold.
    if (endLine!!.startOffsetInParent <= 2) return
    if ((endLine != null) && (endLine.elementType === ShellTokenTypes.HEREDOC_END))
      // When the node ends with HEREDOC_END, the region stops one character before that marker, so
      // the marker stays visible.
      end = endLine.startOffsetInParent - 1
    // The range is built relative to the node, then moved to document offsets. Example: a node at
    // 100 with HEREDOC_END at 25 in it gives 0..24, which becomes 100..124.
    val range = TextRange(0, end).shiftRight(ast.textRange.startOffset)
    p.add(FoldingDescriptor(
      ast,
      range,
      null,
      decodeString(-11431, 18745),
      options.foldHeredocs,
      emptySet()))
  }

  private fun addSubshellFolding(ast: ASTNode, p: MutableList<FoldingDescriptor>, options: FoldingOptions) {
    if (ast.textLength <= 2) return
    val range = ast.textRange
    // The region excludes the opening token (the first child) and the final character. Example:
    // node 50..60 with a 1-character first child gives 51..59. It uses the same placeholder as a
    // case item ending in CASE_END.
    val start_ = range.startOffset + ast.firstChildNode!!.textLength
    val end = range.endOffset - 1
    val range2 = TextRange(start_, end)
    if (!range2.isEmpty)
      p.add(
        FoldingDescriptor(
        ast,
        range2,
        null,
        decodeString(-11428, 6151),
        options.foldSubshells,
        emptySet()))
  }

  /**
   * For each start node, adds its length and that of the following siblings while their type
   * matches. Null entries add 0, and a run reached from two start nodes is counted twice.
   */
  private fun sumAdjacentLength(nodes_: List<ASTNode?>, type: IElementType?): Int {
    var result_ = 0
    for (i in nodes_) {
      var ast: ASTNode? = i
      while (ast != null && (ast.elementType === type)) {
        result_ += ast.textLength
        ast = ast.treeNext
      }
    }
    return result_
  }




  /** Folds each node of the tree that the builder has a region for, and looks into it for more. */
  private class FoldChildrenVisitor(
    private val builder: BashFoldingBuilder,
    private val p: MutableList<FoldingDescriptor>,
    private val options: FoldingOptions,
  ) : (PsiElement) -> DebugStep {
    override fun invoke(element: PsiElement): DebugStep {
      val ast = element.node
      // Computed once per element. Strings, backquote substitutions, pipelines and compound
      // commands fold only when multi-line; the other kinds decide inside their own methods.
      val multiLine = ast.textContains('\n')
      when (ast.elementType) {
        ShellTokenTypes.FUNCTION_DEFINITION -> builder.addFunctionFolding(ast, p, options)
        ShellTokenTypes.GROUP_COMMAND -> builder.addCommandGroupFolding(ast, p, options)
        ShellTokenTypes.SUBSHELL_COMMAND -> builder.addSubshellFolding(ast, p, options)
        ShellTokenTypes.CASE_CLAUSE -> builder.addCaseItemFolding(ast, p)
        ShellTokenTypes.HEREDOC_COMMAND -> builder.addHeredocFolding(ast, p, options)
        ShellTokenTypes.COMMENT -> builder.addCommentFolding(ast, p, options)
        ShellTokenTypes.SHELL_STRING, ShellTokenTypes.RAW_STRING -> if (multiLine) builder.addStringFolding(ast, p)
        ShellTokenTypes.COMMAND_SUBSTITUTION_OLD_STYLE -> if (multiLine) builder.addBackquoteFolding(ast, p)
        ShellTokenTypes.PIPELINE_COMMAND -> if (multiLine) builder.addPipelineFolding(ast, p)
        ShellTokenTypes.IF_COMMAND, ShellTokenTypes.POSIX_IF_COMMAND, ShellTokenTypes.FOR_COMMAND,
        ShellTokenTypes.POSIX_WHILE_COMMAND, ShellTokenTypes.ZSH_WHILE_COMMAND, ShellTokenTypes.UNTIL_COMMAND,
        ShellTokenTypes.SELECT_COMMAND, ShellTokenTypes.CASE_COMMAND -> if (multiLine) builder.addCompoundFolding(ast, p)
      }
      // StepInto is returned even after a region was added, so children are always visited.
      return DebugStep.StepInto
    }
  }

  companion object {
    /**
     * Both arrays have 22 slots, so decodeString needs an index in 0..21. encodedStrings is filled
     * once in init, and decodedStrings fills lazily as entries are first requested.
     */
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    // Unpacks the encoded string table; each chunk is prefixed by its length
    init {
      val strings = arrayOfNulls<String>(22)
      var ix = 0
      var str = ""
      var strLength = str.length
      var length = 4
      var pos = -1
      var key = 78
      var lastBlock = false
      // The loop runs only while a whole chunk of the current length fits in what remains of str.
      while (pos + 1 + length <= strLength) {
        pos++
        val charArray2 = str.substring(pos, pos + length).toCharArray()
        var index = 0
        do {
          // Each character is XORed with the block key combined with a value chosen by its
          // position modulo 7.
          charArray2[index] = (charArray2[index].code xor (key xor when (index % 7) {
            0 -> 13
            1 -> 23
            2 -> 89
            3 -> 35
            4 -> 72
            5 -> 124
            else -> 83
          })).toChar()
          index++
        } while (index < charArray2.size)
        strings[ix++] = String(charArray2).intern()
        pos += length
        // The character right after a chunk gives the length of the next chunk.
        if (pos < strLength) {
          length = str[pos].code
          continue
        }
        // When the first block is used up, decoding switches once to a second block with its own
        // key and starting length. After that block, the loop ends.
        if (lastBlock) break
        str = ""
        strLength = str.length
        length = 5
        pos = -1
        key = 107
        lastBlock = true
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(22)
    }

    // Decodes and caches the string at the index derived from the first argument
    private fun decodeString(v: Int, isBitEncoded: Int): String {
      // The table index is v XOR a constant, masked to 16 bits.
      val decodeId: Int = (v xor 0xd35e) and '\uffff'.code
      if (decodedStrings[decodeId] != null) return decodedStrings[decodeId] as String
      // When the table has no entry at that index, the number v is returned as text and is not
      // cached.
      val thisArray = encodedStrings[decodeId]?.toCharArray() ?: return v.toString()
      // The low byte of the entry's first character selects a start value from the fixed lookup
      // below.
      val pos: Int =
        when ((thisArray[0].code and 255)
          ) {
          0 -> 55
          1 -> 182
          2 -> 80
          3 -> 218
          4 -> 193
          5 -> 27
          6 -> 156
          7 -> 70
          8 -> 20
          9 -> 2
          10 -> 226
          11 -> 125
          12 -> 122
          13 -> 84
          14 -> 94
          15 -> 168
          16 -> 71
          17 -> 214
          18 -> 109
          19 -> 53
          20 -> 111
          21 -> 87
          22 -> 132
          23 -> 3
          24 -> 223
          25 -> 136
          26 -> 159
          27 -> 128
          28 -> 147
          29 -> 85
          30 -> 251
          31 -> 14
          32 -> 12
          33 -> 10
          34 -> 135
          35 -> 198
          36 -> 195
          37 -> 133
          38 -> 63
          39 -> 170
          40 -> 106
          41 -> 247
          42 -> 36
          43 -> 140
          44 -> 229
          45 -> 185
          46 -> 68
          47 -> 238
          48 -> 107
          49 -> 15
          50 -> 245
          51 -> 230
          52 -> 146
          53 -> 23
          54 -> 233
          55 -> 176
          56 -> 116
          57 -> 11
          58 -> 65
          59 -> 164
          60 -> 179
          61 -> 130
          62 -> 59
          63 -> 209
          64 -> 157
          65 -> 177
          66 -> 124
          67 -> 246
          68 -> 215
          69 -> 127
          70 -> 242
          71 -> 150
          72 -> 4
          73 -> 207
          74 -> 123
          75 -> 210
          76 -> 76
          77 -> 235
          78 -> 50
          79 -> 162
          80 -> 148
          81 -> 254
          82 -> 100
          83 -> 186
          84 -> 117
          85 -> 252
          86 -> 142
          87 -> 121
          88 -> 24
          89 -> 145
          90 -> 16
          91 -> 39
          92 -> 194
          93 -> 217
          94 -> 201
          95 -> 22
          96 -> 29
          97 -> 34
          98 -> 40
          99 -> 180
          100 -> 189
          101 -> 213
          102 -> 43
          103 -> 181
          104 -> 222
          105 -> 183
          106 -> 163
          107 -> 205
          108 -> 151
          109 -> 184
          110 -> 171
          111 -> 18
          112 -> 225
          113 -> 17
          114 -> 131
          115 -> 26
          116 -> 30
          117 -> 206
          118 -> 97
          119 -> 250
          120 -> 173
          121 -> 45
          122 -> 224
          123 -> 75
          124 -> 119
          125 -> 169
          126 -> 42
          127 -> 228
          128 -> 152
          129 -> 33
          130 -> 64
          131 -> 220
          132 -> 60
          133 -> 231
          134 -> 114
          135 -> 204
          136 -> 86
          137 -> 25
          138 -> 167
          139 -> 98
          140 -> 91
          141 -> 74
          142 -> 57
          143 -> 6
          144 -> 67
          145 -> 5
          146 -> 138
          147 -> 38
          148 -> 200
          149 -> 212
          150 -> 81
          151 -> 110
          152 -> 178
          153 -> 134
          154 -> 160
          155 -> 137
          156 -> 103
          157 -> 66
          158 -> 78
          159 -> 48
          160 -> 129
          161 -> 73
          162 -> 47
          163 -> 149
          164 -> 227
          165 -> 118
          166 -> 113
          167 -> 188
          168 -> 28
          169 -> 46
          170 -> 243
          171 -> 120
          172 -> 95
          173 -> 165
          174 -> 255
          175 -> 248
          176 -> 249
          177 -> 101
          178 -> 153
          179 -> 96
          180 -> 191
          181 -> 202
          182 -> 82
          183 -> 7
          184 -> 236
          185 -> 93
          186 -> 174
          187 -> 208
          188 -> 13
          189 -> 234
          190 -> 237
          191 -> 49
          192 -> 158
          193 -> 115
          194 -> 166
          195 -> 240
          196 -> 112
          197 -> 219
          198 -> 8
          199 -> 143
          200 -> 141
          201 -> 89
          202 -> 175
          203 -> 211
          204 -> 21
          205 -> 172
          206 -> 44
          207 -> 161
          208 -> 58
          209 -> 79
          210 -> 190
          211 -> 104
          212 -> 54
          213 -> 253
          214 -> 99
          215 -> 102
          216 -> 108
          217 -> 35
          218 -> 216
          219 -> 192
          220 -> 9
          221 -> 72
          222 -> 144
          223 -> 61
          224 -> 244
          225 -> 105
          226 -> 197
          227 -> 56
          228 -> 221
          229 -> 1
          230 -> 0
          231 -> 187
          232 -> 232
          233 -> 69
          234 -> 154
          235 -> 37
          236 -> 32
          237 -> 19
          238 -> 199
          239 -> 239
          240 -> 241
          241 -> 83
          242 -> 139
          243 -> 92
          244 -> 196
          245 -> 41
          246 -> 51
          247 -> 31
          248 -> 52
          249 -> 77
          250 -> 88
          251 -> 62
          252 -> 203
          253 -> 126
          254 -> 90
          else -> 155
        }
      // Both running keys are bytes of isBitEncoded minus that start value, wrapped into 0..255.
      // Example: low byte 10 and start value 20 give -10, which becomes 246.
      var xorCode = (isBitEncoded and 255) - pos
      if (xorCode < 0) {
        xorCode += 256
      }
      var xorCode1 = ((isBitEncoded and 65535) shr 8) - pos
      if (xorCode1 < 0) {
        xorCode1 += 256
      }
      var index = 0
      // Even positions use one running key and odd positions the other. After each character, its
      // key is rotated right by 3 within 8 bits and XORed with the just-decoded character, so
      // every character depends on earlier ones of the same parity.
      while (index < thisArray.size) {
        if (index % 2 == 0) {
          thisArray[index] = (thisArray[index].code xor xorCode).toChar()
          xorCode = (((xorCode shr 3) or (xorCode shl 5)) xor thisArray[index].code) and 255
        } else {
          thisArray[index] = (thisArray[index].code xor xorCode1).toChar()
          xorCode1 = (((xorCode1 shr 3) or (xorCode1 shl 5)) xor thisArray[index].code) and 255
        }
        index++
      }
      // Later calls with the same v return this cached string without decoding again.
      decodedStrings[decodeId] = String(thisArray).intern()
      return decodedStrings[decodeId] as String
    }
  }
}
