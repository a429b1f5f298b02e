/*
 * Serves as the root PSI element of a shell-script file. It works out which shell dialect the file
 * targets, from the stub when one exists, otherwise from a cached computation that checks the
 * first line, a directive, the shebang, the file name and an injection host in turn. It lists
 * function declarations by walking the stubbed spine, and it edits the leading shebang or comment
 * block to record a value. Declaration processing, reference resolution, settings and completion
 * variants are handed to helper objects. The file can also be marked invalid by hand, and that
 * overrides the platform's validity check.
 */
package pro.drabeno

import com.intellij.lang.Language
import com.intellij.lang.injection.InjectedLanguageManager
import com.intellij.openapi.fileTypes.FileType
import com.intellij.openapi.progress.ProgressManager
import com.intellij.openapi.project.DumbService
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFileWithId
import com.intellij.psi.FileViewProvider
import com.intellij.psi.PsiComment
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiElementVisitor
import com.intellij.psi.PsiReference
import com.intellij.psi.ResolveState
import com.intellij.psi.impl.source.PsiFileImpl
import com.intellij.psi.scope.PsiScopeProcessor
import com.intellij.psi.search.GlobalSearchScope
import com.intellij.psi.search.ProjectScope
import com.intellij.psi.search.SearchScope
import com.intellij.psi.tree.IElementType
import com.intellij.psi.util.CachedValueProvider
import com.intellij.psi.util.CachedValuesManager
import com.intellij.psi.util.nextLeaf
import com.intellij.util.Processor
import com.intellij.util.Processors
import pro.drabeno.shell.BatsResources
import pro.drabeno.shell.OffsetOrderResolver
import java.util.TreeSet

/**
 * Implements BashCommentLike so callers can ask the file itself for its leading comment block,
 * settings and completion values, the same way they would ask a comment element.
 */
open class BashFile : PsiFileImpl, BashCommentLike {
   /**
    * Volatile so that a call to invalidate on one thread is seen by isValid on another; nothing
    * shown ever clears it, so once set the file stays invalid.
    */
   @Volatile private var invalidated = false

   /**
    * Fixed at construction; getLanguage returns it cast to Language, so it must also be a Language
    * instance.
    */
   val dialect: BashLanguageBase

   /**
    * Passes the same element type as both arguments of the PsiFileImpl constructor.
    */
   constructor(
      type: IElementType,
      provider: FileViewProvider,
      dialect: BashLanguageBase
   ) : this(type, type, provider, dialect)

   /**
    * Lets subclasses give PsiFileImpl two different element types while still recording the
    * dialect.
    */
   protected constructor(
      type: IElementType,
      type1: IElementType,
      provider: FileViewProvider,
      dialect: BashLanguageBase
   ) : super(type, type1, provider) {
      this.dialect = dialect
   }

   /**
    * The plain Bash dialect gets a shorter label; any other dialect also gets its ID. Backslashes
    * in the name become forward slashes, so the label looks the same on every platform.
    */
   override fun toString(): String = if (this.dialect == BashLanguage) {
      decodeString(31628, 1930) + this.name.replace('\\', '/') + ""
   } else {
      decodeString(31626, -21481) + this.dialect.getID() + decodeString(31624, -34) + this.name.replace('\\', '/') + ""
   }

   /**
    * Taken from the view provider rather than derived from the dialect.
    */
   override fun getFileType(): FileType = this.viewProvider.fileType

   /**
    * Declarations are not walked here; all resolution for this file goes through
    * OffsetOrderResolver.
    */
   override fun processDeclarations(
      processor: PsiScopeProcessor,
      state: ResolveState,
      lastParent: PsiElement?,
      place: PsiElement
   ): Boolean = OffsetOrderResolver.processTwoFilesInclude(this, processor, state, lastParent, place)

    /**
     * Returns true only when fileInfo exists, has a shell and that shell is in shells; a missing
     * fileInfo or shell gives false, as does an empty array. The project argument only feeds the
     * dumb-mode check.
     */
    fun matchesAnyShell(shells: Array<ShellDialect2>, project: Project = this.project): Boolean {
        return if (DumbService.isDumb(project)) {
            this.fileInfo?.shell()?.let { shells.contains(it) } == true
        } else {
            if (virtualFile !is VirtualFileWithId) return this.fileInfo?.shell()?.let { shells.contains(it) } == true
            this.fileInfo?.shell()?.let { shells.contains(it) } == true
        }
    }

   /**
    * The detected shell paired with the kind of source it came from (marker line, directive,
    * shebang, file name or injection host); null when nothing was detected.
    */
   val shellPair: Pair<ShellDialect2, ShellDialect>? get() = this.fileInfo?.shellWithSource()

   /**
    * A stub, when present, is read first so the AST need not be loaded. Otherwise the value from
    * computeFileInfo is cached through CachedResultProvider, whose dependencies decide when it is
    * recomputed.
    */
   val fileInfo: ProjectContext?
      get() {
         val fileStub = this.stub as? ShellFileStub
         return if (fileStub != null) {
            fileStub.rootElement
         } else {
            CachedValuesManager.getCachedValue(this, CachedResultProvider(this))
         }
      }

   /**
    * In dumb mode it reads fileInfo directly, otherwise it goes through shellPair; both paths read
    * the same fileInfo.
    */
   val shell: ShellDialect2?
      get() = if (DumbService.isDumb(this.project)) {
         this.fileInfo?.shell()
      } else {
         this.shellPair?.first
      }

   /**
    * Non-null only when the very first child has the SHEBANG token type and is also a PsiComment.
    */
   val shebangComment: PsiComment?
      get() {
         var psi: PsiElement? = this.firstChild
         psi = if (psi == null || !PsiTreeHelper2.hasType(psi, ShellTokenTypes.SHEBANG)) {
            null
         } else {
            psi
         }

         return psi as? PsiComment
      }

   /**
    * When a shebang is the first child, the block is the sibling found after it; otherwise the
    * first child itself is used. Either way the result is null unless it is a BashComment.
    */
   val firstBlock: BashComment?
      get() {
         val psiChild = this.firstChild ?: return null
         return if (PsiTreeHelper2.hasType(psiChild, ShellTokenTypes.SHEBANG)) {
            psiChild.getSiblingAfterNextMatch() as? BashComment
         } else psiChild as? BashComment
      }

   /**
    * The shebang text with a fixed leading marker removed; if the marker is not there the text is
    * returned unchanged.
    */
   val shebangContent: String?
      get() = this.shebangComment?.text?.removePrefix(decodeString(31627, 6978))

   /**
    * Parses the whole shebang comment text each time it is read; null when the file has no
    * shebang.
    */
   val parseShebang: LanguageRegistry? get() = this.shebangComment?.text?.let { ShebangParser.parse(it) }

   /**
    * Cached per file through ShellCachedValue; computeFileInfo treats a non-null value as a shell
    * directive.
    */
   val shellName: String?
      get() = CachedValuesManager.getCachedValue(this, ShellCachedValue(this))

   val functionNameList: List<String>? get() = CachedValuesManager.getCachedValue(this, SourcePathsProvider(this))

   /**
    * A LinkedHashSet keeps the first-seen order and drops duplicate names, so two functions named
    * alike give one entry; functions without a name are skipped.
    */
   fun collectFunctionNames(): Set<String> {
      val functionNames: MutableSet<String> = LinkedHashSet()
      this.processFunctions(Processor { namedElement: ShellNamedElement -> this.addFunctionName(functionNames, namedElement) })
      return functionNames
   }

   /**
    * The TreeSet orders functions by PsiElementComparators.ascending and drops any that compare
    * equal to one already added. The cancelable collect processor checks for cancellation as it
    * adds.
    */
   val functions: Collection<ShellNamedElement>
      get() {
         val functions: Collection<ShellNamedElement> = TreeSet(PsiElementComparators.ascending)

         this.processFunctions(Processors.cancelableCollectProcessor(functions))
         return functions
      }

   /**
    * Visits stubbed function declarations in spine order and stops early as soon as the processor
    * returns false. The whole walk runs inside a tracing span.
    */
   fun processFunctions(processor: Processor<ShellNamedElement>) {
        val span = TelemetryHub.tracer.spanBuilder(decodeString(31625, 19301)).startSpan()
        try {
            span.makeCurrent().use {
                val stubs = this.stubbedSpine
                val count = stubs.stubCount
                // The return leaves processFunctions itself, because use is inline; the finally
                // block still ends the span.
                if (count == 0) return
                ProgressManager.checkCanceled()
                for (i in 0 until count) {
                    // Polls for cancellation on indices 0, 4, 8 and so on, which keeps the cost
                    // low on files with many stubs.
                    if (i % 4 == 0) ProgressManager.checkCanceled()
                    if (stubs.getStubType(i) != BashElementTypes.FUNCTION) continue
                    // Function-typed stubs whose PSI is not a ShellNamedElement are skipped
                    // instead of failing the walk.
                    val function: ShellNamedElement = stubs.getStubPsi(i) as? ShellNamedElement ?: continue
                    if (!processor.process(function)) return
                }
            }
        } catch (t: Throwable) {
            // Every throwable, cancellation included, is recorded on the span and then rethrown
            // unchanged.
            span.recordException(t)
            throw t
        } finally {
            span.end()
        }
    }

   /**
    * Only the leading block can match, and it is returned only when it covers at least one of the
    * requested scopes.
    */
   override fun findCommentBlock(scopes: Set<out ResolveKind>): BashComment? = this.firstBlock?.takeIf { it.containsAnyScope(scopes) }

   override fun collectSettings(settings: SettingsStore, scopes: Set<out ResolveKind>, recursive: Boolean): SettingsStore = ShellReferenceResolver.resolveInContext(this, scopes, recursive, settings)

   override fun collectValues(request: CompletionRequest, recursive: Boolean): List<String> = ShellReferenceResolver.collectVariants(this, request, recursive)

   // Tries the marker line, the shell directive, the shebang, the file name and finally the injection host.
   private fun computeFileInfo(): ProjectContext? {
      // The shebang is parsed once and stored in every result, except the injection-host result.
      val shebang = this.parseShebang

      // A marker on the first line is only consulted when there is no shebang, because a shebang
      // would occupy that line.
      if (shebang == null) {
         val firstLine = this.firstLine
         if (firstLine != null) {
            val markerShell = ScopedNameFilter.defaultValue.forMarkerLine(firstLine)
            if (markerShell != null) {
               return ProjectContext(shellDialect = markerShell, ShellDialect.ShellMarkerLine, shebang = shebang)
            }
         }
      }

      val shellName = this.shellName
      if (shellName != null) {
         // The exact name lookup comes first and the defaulting lookup second, so any directive
         // produces a result and the shebang is never reached when a directive exists.
         val directiveShell = ScopedNameFilter.defaultValue.forName(shellName) ?: ScopedNameFilter.defaultValue.forNameOrDefault(shellName)
         return ProjectContext(shellDialect = directiveShell, ShellDialect.ShellDirective, shebang = shebang)
      }

      // Reached only without a directive; a shebang whose shell cannot be identified falls through
      // to the file-name checks.
      if (shebang?.shell() != null) {
         return ProjectContext(shellDialect = shebang.shell(), ShellDialect.Shebang, shebang = shebang)
      }

      // The normalized file name is tried before the raw name; both results are tagged as coming
      // from the file name.
      this.filenameShell?.let { return ProjectContext(shellDialect = it, ShellDialect.Filename, shebang = shebang) }

      this.nameBasedShell?.let { return ProjectContext(shellDialect = it, ShellDialect.Filename, shebang = shebang) }

      // Last resort for fragments injected into another file: the host decides the shell, and no
      // shebang is recorded here.
      if (ShellPsiUtil2.isInjectedFile(this)) {
         val host = InjectedLanguageManager.getInstance(project).getInjectionHost(this)
         if (host != null) {
            val hostShell = ShellInjector.DEFAULT_LANGUAGE.getShellForHost(host)
            if (hostShell != null) {
               return ProjectContext(shellDialect = hostShell, ShellDialect.InjectionHost)
            }
         }
      }

      // Null when no source matched, which makes shell, shellPair and matchesAnyShell report no
      // shell.
      return null
   }

   val filenameShell: ShellDialect2? get() = ShellNameUtil.normalizeFileName(this.name).let { ScopedNameFilter.defaultValue.forNormalizedFileName(it) }

   private val nameBasedShell: ShellDialect2? get() = ScopedNameFilter.defaultValue.forFileName(this.name)

   /**
    * Files bundled with BatsResources are always read-only; any other file follows the platform's
    * rule.
    */
   override fun isWritable(): Boolean {
      val file = this.virtualFile
      return if (file != null && BatsResources.isBundledFile(file)) {
         false
      } else {
         super.isWritable()
      }
   }

   /**
    * The resolve scope comes from ReferenceUtil, while the use scope below is always the whole
    * project.
    */
   override fun getResolveScope(): GlobalSearchScope = ReferenceUtil.resolveScopeOf(this)

   override fun getUseScope(): SearchScope = ProjectScope.getProjectScope(this.getProject())

   override fun getReferences(): Array<PsiReference> = ReferenceUtil.referencesOf(this)

   /**
    * Calls visitFile directly, so visitors see this as a plain file with no shell-specific visit
    * method.
    */
   override fun accept(visitor: PsiElementVisitor) {
      visitor.visitFile(this)
   }

   fun invalidate() {
      this.invalidated = true
   }

   /**
    * A manual invalidation wins; otherwise the usual PSI validity check applies.
    */
   override fun isValid(): Boolean = if (this.invalidated) false else super.isValid()

   /**
    * An existing leading comment block resolves the value itself; only when there is none is a new
    * comment inserted.
    */
   fun updateShebang(project: Project, request: CompletionRequest, value: String) {
      val firstBlock = this.firstBlock
      if (firstBlock != null) {
         firstBlock.resolveReference(request, value)
      } else {
         this.insertShebang(project, request, value)
      }
   }

   /**
    * The comment text comes from filling request.template with a single key-to-value pair.
    */
   private fun insertShebang(project: Project, request: CompletionRequest, value: String) {
      val shebangContent: String = PairMaps.of(request.key to value).render(request.template)
      val shebangComment = this.shebangComment
      val nl: PsiElement?
      if (shebangComment != null) {
         // The newline goes right after the shebang and the comment after that newline, giving
         // shebang, newline, comment. The shebang is the first child, so its parent is this file.
         nl = this.addAfter(BashElementFactory.createNewLine(project), shebangComment)
         val content: PsiElement = BashElementFactory.createComment(project, shebangContent)

         shebangComment.parent.addAfter(content, nl)
      } else {
         // Leading whitespace is skipped to decide whether the file already starts with a comment
         // that can take the value.
         val firstChild: PsiElement? = this.findFirstChildNotMatching(WhitespacePredicate)
         if (firstChild is BashComment) {
            firstChild.resolveReference(request, value)
         } else if (firstChild != null) {
            // The anchor is the real first child, which may be whitespace, so the comment and two
            // newlines end up at the very top of the file.
            val anchor = this.firstChild
            this.addBefore(BashElementFactory.createComment(project, shebangContent), anchor)
            this.addBefore(BashElementFactory.createNewLines(project, 2), anchor)
         } else {
            // The file has no non-whitespace child, so the comment and one newline are appended.
            add(BashElementFactory.createComment(project, shebangContent))
            add(BashElementFactory.createNewLine(project))
         }
      }
   }

   /**
    * Joins leaf texts until the first newline: leaves "ab" and "c\nd" give "abc". Without a
    * newline it returns the whole text, and it is null only when the file has no children. The
    * first element is the first child itself, not its first leaf.
    */
   private val firstLine: String?
      get() {
         val builder = StringBuilder()
         this.firstChild?.let { first ->
            var current: PsiElement? = first

            while (current != null) {
               val text = current.text
               val newLinePos = text.indexOf('\n')
               when {
                  newLinePos != -1 -> {
                     builder.append(text.substring(0, newLinePos))
                     break
                  }
                  else -> builder.append(text)
               }
               current = current.nextLeaf()
            }

            return builder.toString()
         } ?: return null
      }

   /**
    * Always returns true so processFunctions keeps going through every function.
    */
   private fun addFunctionName(functionNames: MutableSet<String>, function: ShellNamedElement): Boolean {
      val name: String? = function.name
      if (name != null) {
         functionNames.add(name)
      }

      return true
   }

   override fun getLanguage(): Language = this.dialect as Language

   companion object {
      /** The file's dialect and where it was read from, computed afresh (the value [fileInfo] caches). */
      internal fun getFileInfoOf(file: BashFile): ProjectContext? = file.computeFileInfo()

      private val encodedStrings: Array<String?>
      private val decodedStrings: Array<String?>

      // Splits the packed string table into its entries and removes the outer character mask.
      init {
         val strings = arrayOfNulls<String>(6)
         var count = 0
         var blob = ""
         var blobLength = blob.length
         var chunkLength = '\u001c'.code
         var position = -1
         var key = 7
         var secondBlob = false
         while (blobLength > 0) {
            position++
            val chunk = blob.substring(position, position + chunkLength).toCharArray()
            var index = 0
            while (index < chunk.size) {
               val mask = when (index % 7) {
                  0 -> 68
                  1 -> 54
                  2 -> 29
                  3 -> 45
                  4 -> 37
                  5 -> 57
                  else -> 22
               }
               chunk[index] = (chunk[index].code xor (key xor mask)).toChar()
               index++
            }
            strings[count++] = String(chunk).intern()
            position += chunkLength
            if (position < blobLength) {
               chunkLength = blob[position].code
               continue
            }
            if (secondBlob) {
               break
            }
            secondBlob = true
            blob = ""
            blobLength = blob.length
            chunkLength = '`'.code
            position = -1
            key = 25
         }
         encodedStrings = strings
         decodedStrings = Array(6) { "decode#" + (it xor 0x7b89) }
      }

      // Decodes one entry of the string table on first use and caches it.
      private fun decodeString(id: Int, seed: Int): String {
         // Turns an id into an array index, for example 31628 xor 31625 gives 5 and 31624 gives 1;
         // the ids used here map to slots 0 to 5, matching both six-entry arrays.
         val slot = (id xor 0x7b89) and 0xffff
         if (decodedStrings[slot] == null) {
            val chars = encodedStrings[slot]!!.toCharArray()
            val offset = when (chars[0].code and 0xff) {
               0 -> 209
               1 -> 233
               2 -> 121
               3 -> 174
               4 -> 200
               5 -> 206
               6 -> 116
               7 -> 203
               8 -> 113
               9 -> 152
               10 -> 188
               11 -> 243
               12 -> 193
               13 -> 51
               14 -> 5
               15 -> 181
               16 -> 114
               17 -> 211
               18 -> 44
               19 -> 15
               20 -> 65
               21 -> 222
               22 -> 29
               23 -> 32
               24 -> 201
               25 -> 117
               26 -> 20
               27 -> 185
               28 -> 4
               29 -> 120
               30 -> 97
               31 -> 159
               32 -> 190
               33 -> 228
               34 -> 77
               35 -> 107
               36 -> 249
               37 -> 43
               38 -> 92
               39 -> 125
               40 -> 69
               41 -> 53
               42 -> 124
               43 -> 87
               44 -> 89
               45 -> 132
               46 -> 68
               47 -> 73
               48 -> 8
               49 -> 227
               50 -> 19
               51 -> 82
               52 -> 225
               53 -> 245
               54 -> 145
               55 -> 52
               56 -> 180
               57 -> 236
               58 -> 254
               59 -> 76
               60 -> 47
               61 -> 118
               62 -> 239
               63 -> 33
               64 -> 99
               65 -> 173
               66 -> 232
               67 -> 66
               68 -> 106
               69 -> 101
               70 -> 130
               71 -> 56
               72 -> 7
               73 -> 11
               74 -> 112
               75 -> 110
               76 -> 123
               77 -> 80
               78 -> 134
               79 -> 72
               80 -> 170
               81 -> 157
               82 -> 67
               83 -> 154
               84 -> 217
               85 -> 140
               86 -> 45
               87 -> 100
               88 -> 74
               89 -> 241
               90 -> 127
               91 -> 208
               92 -> 184
               93 -> 98
               94 -> 252
               95 -> 162
               96 -> 158
               97 -> 198
               98 -> 109
               99 -> 214
               100 -> 85
               101 -> 155
               102 -> 166
               103 -> 115
               104 -> 186
               105 -> 199
               106 -> 156
               107 -> 253
               108 -> 250
               109 -> 143
               110 -> 247
               111 -> 210
               112 -> 224
               113 -> 50
               114 -> 144
               115 -> 133
               116 -> 226
               117 -> 86
               118 -> 197
               119 -> 161
               120 -> 131
               121 -> 248
               122 -> 105
               123 -> 90
               124 -> 218
               125 -> 212
               126 -> 153
               127 -> 221
               128 -> 23
               129 -> 40
               130 -> 35
               131 -> 79
               132 -> 220
               133 -> 48
               134 -> 216
               135 -> 39
               136 -> 191
               137 -> 195
               138 -> 59
               139 -> 37
               140 -> 3
               141 -> 171
               142 -> 168
               143 -> 150
               144 -> 205
               145 -> 230
               146 -> 14
               147 -> 244
               148 -> 78
               149 -> 196
               150 -> 238
               151 -> 62
               152 -> 22
               153 -> 60
               154 -> 163
               155 -> 111
               156 -> 71
               157 -> 122
               158 -> 237
               159 -> 149
               160 -> 136
               161 -> 235
               162 -> 164
               163 -> 192
               164 -> 9
               165 -> 64
               166 -> 30
               167 -> 240
               168 -> 63
               169 -> 95
               170 -> 41
               171 -> 128
               172 -> 207
               173 -> 204
               174 -> 2
               175 -> 25
               176 -> 246
               177 -> 177
               178 -> 1
               179 -> 13
               180 -> 28
               181 -> 18
               182 -> 93
               183 -> 234
               184 -> 219
               185 -> 151
               186 -> 75
               187 -> 169
               188 -> 21
               189 -> 148
               190 -> 31
               191 -> 223
               192 -> 126
               193 -> 135
               194 -> 27
               195 -> 91
               196 -> 142
               197 -> 46
               198 -> 58
               199 -> 182
               200 -> 96
               201 -> 231
               202 -> 172
               203 -> 229
               204 -> 54
               205 -> 12
               206 -> 16
               207 -> 38
               208 -> 24
               209 -> 108
               210 -> 36
               211 -> 141
               212 -> 167
               213 -> 6
               214 -> 242
               215 -> 147
               216 -> 55
               217 -> 255
               218 -> 42
               219 -> 57
               220 -> 102
               221 -> 160
               222 -> 104
               223 -> 138
               224 -> 176
               225 -> 194
               226 -> 83
               227 -> 165
               228 -> 251
               229 -> 94
               230 -> 34
               231 -> 179
               232 -> 183
               233 -> 137
               234 -> 119
               235 -> 129
               236 -> 61
               237 -> 88
               238 -> 10
               239 -> 84
               240 -> 17
               241 -> 26
               242 -> 0
               243 -> 146
               244 -> 178
               245 -> 187
               246 -> 189
               247 -> 213
               248 -> 103
               249 -> 70
               250 -> 139
               251 -> 49
               252 -> 215
               253 -> 202
               254 -> 175
               else -> 81
            }
            var evenKey = (seed and 0xff) - offset
            if (evenKey < 0) {
               evenKey += 256
            }
            var oddKey = ((seed and 0xffff) ushr 8) - offset
            if (oddKey < 0) {
               oddKey += 256
            }
            for (i in chars.indices) {
               if (i % 2 == 0) {
                  chars[i] = (chars[i].code xor evenKey).toChar()
                  evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
               } else {
                  chars[i] = (chars[i].code xor oddKey).toChar()
                  oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
               }
            }
            decodedStrings[slot] = String(chars).intern()
         }
         return decodedStrings[slot]!!
      }
   }
}
