/*
 * Resolves symbol references across a shell file and the files it pulls in. A subclass supplies
 * the candidates of one file; the resolver walks them in sorted order and, between candidates,
 * descends into included files whose include offset falls in the current window. After the file
 * itself it may visit the files that include it, user library files and grouped library files,
 * each through a copied ResolveContext with its own InclusionKind and packed range. Every descent
 * runs inside a tracing span, and the companion lazily builds the span names, warnings and error
 * messages.
 */
package pro.drabeno.shell

import com.intellij.openapi.progress.ProgressManager
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFile
import pro.drabeno.TelemetryHub as TracerHolder
import pro.drabeno.logWarn
import pro.drabeno.runInSpan
import java.util.TreeSet

/**
 * The flags shape every descent: completionType picks which visibility rules passesCandidate
 * applies, followIncludes and followLibraries gate the include and library phases,
 * stopOnFirstMatch makes resolveFile return at the first defined, in-scope candidate, and
 * filterByRange turns on the anchor-offset check for variable completion.
 */
abstract class IncludeResolver(
    val project: Project,
    private val completionType: CompletionType2 = CompletionType2.VariableDefinition,
    private val followIncludes: Boolean = true,
    private val followLibraries: Boolean = false,
    private val stopOnFirstMatch: Boolean = true,
    private val filterByRange: Boolean = true,
) {
    /**
     * Implementations add the candidates of context's file to out. The resolver passes a TreeSet
     * ordered by candidateOrder, so candidates that compare equal under that comparator collapse
     * into one and iteration follows its order.
     */
    abstract fun collectCandidates(
        context: ResolveContext<ResolveState2>,
        isCurrentFile: Boolean,
        out: MutableCollection<Candidate>
    )

    /**
     * A rejected candidate is skipped before its include window is processed, so the includes it
     * would have bounded are picked up by the next accepted candidate or by the final sweep.
     */
    protected open fun acceptCandidate(c: Candidate): Boolean = true

    /**
     * Only decides whether a defined candidate counts as a match; when this returns false the
     * candidate is handed to context.advance and the search goes on.
     */
    protected open fun matchesOffset(context: ResolveContext<ResolveState2>, c: Candidate): Boolean {
        return PositionRangeChecks.instance.isInScopeOrGlobal(context.start, c.position)
    }

    /**
     * Every descent in this class goes through here, so each visited file gets its own span.
     * processIncluders defaults to false and none of the recursive calls below pass true, so
     * includers are walked only when the entry call asks for it.
     */
    protected fun resolveFileTraced(
        context: ResolveContext<ResolveState2>,
        isCurrentFile: Boolean,
        processIncluders: Boolean = false
    ): Boolean {
        val span = TracerHolder.tracer.spanBuilder(lookupString(13910, -19309)).startSpan()
        return runInSpan(span) { resolveFile(context, isCurrentFile, processIncluders) }
    }

    /**
     * Returns false only when there is no virtual file or when stopOnFirstMatch ends the walk on a
     * match; in every other case, including invalid files, it returns true after running the later
     * phases.
     */
    private fun resolveFile(
        context: ResolveContext<ResolveState2>,
        isCurrentFile: Boolean,
        processIncluders: Boolean
    ): Boolean {
        val virtualFile = context.virtualFile ?: return false
        val psiFile = context.psiFile
        // Stale PSI or virtual files are logged and reported as true, so the caller carries on as
        // if nothing was found here.
        if (!psiFile.isValid || !virtualFile.isValid) {
            BashLogHolder.getLogger().logWarn(
                lookupString(13904, 6661) + psiFile.name + lookupString(13907, 13665) + virtualFile.path
            )
            return true
        }

        // A null cache turns addIncludesInRange into a no-op, which is how followIncludes and the
        // kind's followsIncludes rule disable include descent.
        val cache = if (followIncludes && context.kind.followsIncludes()) {
            FileItemUtil.getCachedItems(project, psiFile, virtualFile)
        } else {
            null
        }
        // One iterator is shared by every addIncludesInRange call for this file, so its position
        // carries over from window to window and each include entry is consumed at most once per
        // resolveFile.
        val cacheIterator = cache?.listIterator()

        // True only for the main file when it is the origin itself; this switches passesCandidate
        // from the kind-based rules to the position and completion-type rules.
        val includeAllDefinitions = context.kind == InclusionKind.Main && psiFile == context.origin
        val anchorOffset = context.pos
        val initialEnd = psiFile.textLength
        val sorted = TreeSet(ReferenceSupport.SymbolSearchDelegate.candidateOrder())
        collectCandidates(context, isCurrentFile, sorted)

        // pendingEnd starts at the file length and is lowered only to the start of a candidate
        // passed to advance. The include window for each candidate therefore runs from that
        // candidate's start up to the last such point.
        var pendingEnd = initialEnd
        // textOffset packs start and end into one Long, start in the high word: start 40 and end
        // 52 give (40 shl 32) or 52, and shr 32 with the 0x7fffffff mask recovers 40.
        for (candidate in sorted) {
            ProgressManager.checkCanceled()
            if (!acceptCandidate(candidate)) {
                continue
            }
            // the high word of the packed range holds the start offset
            addIncludesInRange(
                context,
                (candidate.symbol.textOffset shr 32 and 0x7fffffffL).toInt(),
                pendingEnd,
                cacheIterator,
                isCurrentFile
            )
            val ok = candidate.symbol.isExact()
            val accepted = passesCandidate(context, candidate, ok, includeAllDefinitions, anchorOffset)
            // A candidate that fails the visibility rules leaves pendingEnd unchanged, so the next
            // window still reaches up past it.
            if (!accepted) {
                continue
            }
            // An undefined or out-of-scope candidate narrows the window and is offered to the
            // context; a false from advance ends the loop, but the final sweep and the includer
            // and library phases still run.
            if (!candidate.symbol.isDefined() || !matchesOffset(context, candidate)) {
                pendingEnd = (candidate.symbol.textOffset shr 32 and 0x7fffffffL).toInt()
                if (!context.advance(candidate.symbol)) {
                    break
                }
                continue
            }
            // Without stopOnFirstMatch, a defined, in-scope candidate neither ends the search nor
            // goes to advance, and it does not lower pendingEnd.
            if (!stopOnFirstMatch) {
                continue
            }
            // Returning here skips the final sweep as well as the includer, user library and
            // library phases.
            return false
        }

        // Visits the includes still left in the iterator whose offsets lie between the file start
        // and the last narrowed point.
        addIncludesInRange(context, 0, pendingEnd, cacheIterator, isCurrentFile)

        if (processIncluders && context.kind.hasIncluders()) {
            val includers = FileItemUtil.filterItems(project, virtualFile) { !context.isSkipped(it) }
            processIncluders(context, includers, isCurrentFile)
        }

        // User libraries depend only on the kind, not on followLibraries or followIncludes.
        if (context.kind.hasUserLibraries()) {
            processUserLibraries(context, isCurrentFile)
        }

        if (!followLibraries || !context.kind.hasLibraries()) {
            return true
        }

        processLibraryFiles(context, BatsResources.groupFiles(psiFile))
        return true
    }

    /**
     * Two rule sets apply. When includeAllDefinitions is false, the decision depends on the
     * inclusion kind and needs context.limit to be set. Otherwise, variable completion first
     * filters by anchor and fold scope, then the declaration order and visibility checks of the
     * completion type decide. A -1L offset means unset throughout.
     */
    private fun passesCandidate(
        context: ResolveContext<ResolveState2>,
        candidate: Candidate,
        ok: Boolean,
        includeAllDefinitions: Boolean,
        anchorOffset: Long
    ): Boolean {
        val checks = PositionRangeChecks.instance
        if (!includeAllDefinitions) {
            val defStart = context.limit
            // A -1 limit throws IllegalStateException, so callers must set limit before resolving
            // anything other than the main origin file.
            check(defStart != -1L) {
                lookupString(13908, -19598)
            }
            return when (context.kind) {
                InclusionKind.Main -> checks.isVisibleAt(
                    context.start,
                    context.end,
                    context.hasEnd,
                    completionType.isVariable(),
                    defStart,
                    context.extent,
                    context.flag == true,
                    candidate.symbol.textOffset,
                    candidate.symbol.foldValue,
                    ok,
                )

                // Only the first level of inclusion gets the full isVisibleFrom check. Deeper
                // includes let non-exact candidates through and let exact ones through only when
                // context.flag is true.
                InclusionKind.Included -> if (context.depth == 1) {
                    checks.isVisibleFrom(
                        context.start,
                        context.hasEnd,
                        context.end,
                        defStart,
                        context.flag == true,
                        ok
                    )
                } else {
                    if (ok) context.flag == true else true
                }

                // Any kind not listed here, Library among them, raises IllegalStateException with
                // the kind appended to the message.
                InclusionKind.Includer, InclusionKind.UserLibrary -> checks.isGlobal(ok)
                else -> error(lookupString(13906, -11714) + context.kind)
            }
        }

        if (completionType.isVariable()) {
            // When filterByRange is set and an anchor is present, a variable candidate must be in
            // scope at the anchor. Separately, a candidate with a fold value must have a fold that
            // covers context.start.
            if (filterByRange && anchorOffset != -1L
                && !checks.isInScope(candidate.symbol.textOffset, anchorOffset)
            ) {
                return false
            }
            if (candidate.symbol.foldValue != -1L
                && !checks.isInScope(context.start, candidate.symbol.foldValue)
            ) {
                return false
            }
        }

        // Range-based completion compares declaration order only, and every type except
        // VariableCompletion also accepts a candidate at the same position as the reference.
        val orderOnly = completionType.isRangeBased()
        val allowEqual = completionType != CompletionType2.VariableCompletion

        if (!checks.isDeclaredBefore(
                context.start,
                context.end,
                candidate.symbol.textOffset,
                candidate.symbol.foldValue,
                orderOnly,
                allowEqual
            )
        ) {
            return false
        }

        return if (completionType.isRangeBased()) {
            checks.isVisibleOutside(
                context.start,
                context.end,
                context.hasEnd,
                candidate.symbol.textOffset,
                candidate.symbol.foldValue,
                ok
            )
        } else {
            checks.isScopeCompatible(
                context.start,
                context.end,
                context.hasEnd,
                candidate.symbol.foldValue,
                ok
            )
        }
    }

    /**
     * Walks the shared include iterator for includes whose offset lies in [newStart, newEnd] and
     * resolves each one as an Included child. The walk stops at the first include above the
     * window, and also at the first one below it.
     */
    private fun addIncludesInRange(
        context: ResolveContext<ResolveState2>,
        newStart: Int,
        newEnd: Int,
        cache: ListIterator<IncludeRef>?,
        exact: Boolean
    ) {
        if (cache == null) {
            return
        }
        while (cache.hasNext()) {
            ProgressManager.checkCanceled()
            val ref = cache.next()
            val child = ref.psiFile
            val offset = ref.range
            // Stepping back leaves this lower include in the iterator, so a later, lower window or
            // the final sweep can still take it.
            if (offset < newStart) {
                cache.previous()
                break
            }
            if (offset > newEnd) {
                break
            }
            if (context.isSkipped(child)) {
                continue
            }
            if (!child.isValid) {
                BashLogHolder.getLogger().logWarn(lookupString(13919, 23168) + child.name)
                continue
            }
            // Descent stops once depth reaches 250. Every further include met at that depth is
            // logged and skipped instead of being resolved.
            if (context.depth >= 250) {
                BashLogHolder.getLogger().logWarn(lookupString(13911, -18608))
                continue
            }

            // Start and end are both the include offset, so the child's anchor is an empty range.
            // Offset 120, for example, gives (120 shl 32) or 120.
            val rangeStart = offset.toLong()
            val rangeEnd = offset + 0L

            // From the main file, an include is entered only if its position is declared before
            // the reference range under the current ordering rule. Includes met inside other kinds
            // are always entered.
            val startDefs = context.kind != InclusionKind.Main
                    || PositionRangeChecks.instance
                .isDeclaredBefore(
                    context.start,
                    context.end,
                    rangeStart shl 32 or rangeEnd,
                    -1L,
                    completionType.isRangeBased(),
                    true
                )
            if (startDefs) {
                // The child's end limit and text match are taken from the including file at the
                // include offset. hasEnd is null when the context carries no text.
                val endLimit = ReferenceSupport.SymbolSearchDelegate.endOffsetOf(context.psiFile, offset)
                val sourceRange = context.text?.let { range ->
                    ReferenceSupport.SymbolSearchDelegate.matchesText(range, context.psiFile, offset)
                }
                val child2 = context.copy(
                    kind = InclusionKind.Included,
                    psiFile = child,
                    start = rangeStart shl 32 or rangeEnd,
                    end = endLimit,
                    hasEnd = sourceRange
                )
                resolveFileTraced(child2, exact)
            }
        }
    }

    /**
     * Resolves each accepted file that includes the current one, with that file as the new origin.
     * iterator.remove empties the given list as it goes, so the list is consumed even when entries
     * are skipped.
     */
    private fun processIncluders(
        context: ResolveContext<ResolveState2>,
        includers: MutableList<IncludeRef>?,
        exact: Boolean
    ) {
        if (includers.isNullOrEmpty()) {
            return
        }
        val iterator = includers.iterator()
        while (iterator.hasNext()) {
            ProgressManager.checkCanceled()
            val next = iterator.next()
            iterator.remove()
            val includer = next.psiFile
            val includeOffset = next.range
            if (context.isSkipped(includer)) {
                continue
            }
            // Invalid includers are dropped silently here, unlike invalid includes and library
            // files, which are logged.
            if (!includer.isValid) {
                continue
            }
            // The includer anchor covers one character, unlike the empty range used for includes.
            // Offset 200 packs to (200 shl 32) or 201.
            val start = includeOffset.toLong()
            val end = includeOffset + 1L
            val rangeStart = start shl 32 or end
            val rangeEnd = ReferenceSupport.SymbolSearchDelegate.endOffsetOf(includer, includeOffset)
            if (PositionRangeChecks.instance
                    .acceptsAll(context.start, context.end, rangeStart, rangeEnd)
            ) {
                // the includer becomes the new origin, anchored at its include statement
                val child = context.copy(
                    InclusionKind.Includer,
                    includer,
                    rangeStart,
                    rangeEnd,
                    context.hasEnd,
                    includer,
                    rangeStart,
                    rangeEnd
                )
                resolveFileTraced(child, exact, false)
            }
        }
    }

    /**
     * Resolves the files returned by includesFile with the UserLibrary kind. Each one gets an open
     * range starting at 0 with no end.
     */
    private fun processUserLibraries(context: ResolveContext<ResolveState2>, exact: Boolean) {
        val model = ShellFileScopes.getInstance(project)
        val declaringFile = context.virtualFile
        val acceptedFile = declaringFile != null && model.accepts(declaringFile)
        val libraries = model.includesFile(context.psiFile, true)
        for (libraryFile in libraries) {
            ProgressManager.checkCanceled()
            if (!libraryFile.isValid) {
                continue
            }
            // For variable completion in an accepted file, meeting the origin file itself in the
            // library list ends the whole phase, not only this entry.
            if (acceptedFile && completionType.isVariable()
                && libraryFile == context.psiFile && libraryFile == context.origin
            ) {
                return
            }
            if (context.isSkipped(libraryFile)) {
                continue
            }

            val c = context.copy(
                kind = InclusionKind.UserLibrary,
                psiFile = libraryFile,
                start = 0L,
                end = -1L,
                hasEnd = false
            )
            resolveFileTraced(c, exact)
            // Reads done from the copied context after its descent. With stopOnFirstMatch, the
            // first library that sets it ends the phase.
            if (stopOnFirstMatch && c.done) {
                return
            }
        }
    }

    /**
     * Resolves the grouped library files with the Library kind, in list order. The phase stops at
     * the first one whose context reports done, whatever stopOnFirstMatch says.
     */
    private fun processLibraryFiles(context: ResolveContext<ResolveState2>, libraryFiles: List<PsiFile>) {
        if (libraryFiles.isEmpty()) {
            return
        }
        for (libraryFile in libraryFiles) {
            if (context.isSkipped(libraryFile)) {
                continue
            }
            if (!libraryFile.isValid) {
                BashLogHolder.getLogger().logWarn(lookupString(13909, 22412) + libraryFile.name)
                continue
            }
            // The anchor sits past the end of the library text. A 500-character file gives fileEnd
            // 501 and start (501 shl 32) or 502, so every offset in the file lies before it.
            val fileEnd = libraryFile.textLength + 1L
            val c = context.copy(
                kind = InclusionKind.Library,
                psiFile = libraryFile,
                start = fileEnd shl 32 or (fileEnd + 1L),
                end = -1L,
                hasEnd = false
            )
            // Library descents always pass false for isCurrentFile, whatever the caller received.
            resolveFileTraced(c, false, false)
            if (c.done) {
                break
            }
        }
    }

    private companion object {
        /**
         * Nine slots are filled once in init; decodedStrings caches each slot after its first
         * lookup.
         */
        private val encodedStrings: Array<String?>
        private val decodedStrings: Array<String?>

        /**
         * strings has nine slots and count has no bound, so the two blobs together must yield at
         * most nine segments, or the store throws ArrayIndexOutOfBoundsException.
         */
        init {
            // two blobs of length-prefixed segments, each segment masked with its blob's key
            val strings = arrayOfNulls<String>(9)
            var count = 0
            var blob = ""
            var blobLength = blob.length
            var segmentLength = '('.code
            var index = -1
            var key = 43
            var lastBlob = false
            while (true) {
                // index starts on a length character; this step moves it to the first character of
                // the segment that length describes.
                index++
                // the table is emptied: only the characters that are there are sliced
                val chars = blob.substring(minOf(index, blobLength), minOf(index + segmentLength, blobLength)).toCharArray()
                for (charIndex in chars.indices) {
                    // Each character is XORed with the blob key combined with a mask. The mask
                    // cycles over seven values by position within the segment.
                    val mask = when (charIndex % 7) {
                        0 -> 29
                        1 -> 29
                        2 -> 79
                        3 -> 86
                        4 -> 123
                        5 -> 44
                        else -> 126
                    }
                    chars[charIndex] = (chars[charIndex].code xor (key xor mask)).toChar()
                }
                strings[count++] = String(chars).intern()
                // index now rests on the next segment's length character, if the blob has one.
                index += segmentLength
                if (index < blobLength) {
                    segmentLength = blob[index].code
                    continue
                }
                if (lastBlob) {
                    break
                }
                // The second blob is read once, with its own first length and key; lastBlob makes
                // the next exhaustion end the loop.
                blob = ""
                blobLength = blob.length
                segmentLength = '5'.code
                index = -1
                key = 91
                lastBlob = true
            }
            encodedStrings = strings
            decodedStrings = arrayOfNulls(9)
        }

        // decodes lazily and caches the result per slot
        private fun lookupString(id: Int, seed: Int): String {
            // The id is XORed with 0x3657 and kept to 16 bits to form the slot. 13910 is 0x3656,
            // for example, and lands in slot 1.
            val index = (id xor 0x3657) and 0xffff
            var s = decodedStrings[index]
            if (s == null) {
                // an emptied entry gives a string made from its slot
                val chars = encodedStrings[index]?.takeIf { it.isNotEmpty() }?.toCharArray() ?: return "IncludeResolver.$index"
                // The low byte of the first encoded character picks a base through a fixed
                // 256-entry substitution. Every value outside 0..254 falls to the else branch.
                val base: Int = when (chars[0].code and 0xff) {
                    0 -> 8
                    1 -> 122
                    2 -> 192
                    3 -> 59
                    4 -> 66
                    5 -> 29
                    6 -> 15
                    7 -> 127
                    8 -> 80
                    9 -> 159
                    10 -> 42
                    11 -> 215
                    12 -> 170
                    13 -> 144
                    14 -> 78
                    15 -> 4
                    16 -> 141
                    17 -> 252
                    18 -> 143
                    19 -> 117
                    20 -> 180
                    21 -> 174
                    22 -> 65
                    23 -> 128
                    24 -> 104
                    25 -> 18
                    26 -> 85
                    27 -> 94
                    28 -> 7
                    29 -> 231
                    30 -> 115
                    31 -> 52
                    32 -> 173
                    33 -> 205
                    34 -> 36
                    35 -> 125
                    36 -> 225
                    37 -> 9
                    38 -> 167
                    39 -> 35
                    40 -> 102
                    41 -> 131
                    42 -> 106
                    43 -> 10
                    44 -> 171
                    45 -> 232
                    46 -> 251
                    47 -> 246
                    48 -> 124
                    49 -> 156
                    50 -> 247
                    51 -> 239
                    52 -> 241
                    53 -> 138
                    54 -> 73
                    55 -> 142
                    56 -> 99
                    57 -> 19
                    58 -> 109
                    59 -> 79
                    60 -> 105
                    61 -> 223
                    62 -> 61
                    63 -> 55
                    64 -> 160
                    65 -> 89
                    66 -> 67
                    67 -> 100
                    68 -> 218
                    69 -> 210
                    70 -> 193
                    71 -> 2
                    72 -> 70
                    73 -> 45
                    74 -> 6
                    75 -> 190
                    76 -> 40
                    77 -> 3
                    78 -> 255
                    79 -> 237
                    80 -> 201
                    81 -> 238
                    82 -> 233
                    83 -> 97
                    84 -> 220
                    85 -> 95
                    86 -> 103
                    87 -> 243
                    88 -> 222
                    89 -> 17
                    90 -> 172
                    91 -> 136
                    92 -> 161
                    93 -> 86
                    94 -> 254
                    95 -> 101
                    96 -> 20
                    97 -> 13
                    98 -> 135
                    99 -> 198
                    100 -> 250
                    101 -> 77
                    102 -> 204
                    103 -> 209
                    104 -> 230
                    105 -> 164
                    106 -> 26
                    107 -> 196
                    108 -> 153
                    109 -> 39
                    110 -> 64
                    111 -> 72
                    112 -> 41
                    113 -> 227
                    114 -> 191
                    115 -> 203
                    116 -> 63
                    117 -> 27
                    118 -> 47
                    119 -> 119
                    120 -> 23
                    121 -> 207
                    122 -> 178
                    123 -> 21
                    124 -> 152
                    125 -> 213
                    126 -> 139
                    127 -> 53
                    128 -> 12
                    129 -> 91
                    130 -> 49
                    131 -> 184
                    132 -> 155
                    133 -> 177
                    134 -> 37
                    135 -> 38
                    136 -> 219
                    137 -> 74
                    138 -> 253
                    139 -> 120
                    140 -> 195
                    141 -> 31
                    142 -> 194
                    143 -> 157
                    144 -> 249
                    145 -> 60
                    146 -> 87
                    147 -> 46
                    148 -> 175
                    149 -> 185
                    150 -> 98
                    151 -> 242
                    152 -> 234
                    153 -> 168
                    154 -> 123
                    155 -> 182
                    156 -> 221
                    157 -> 158
                    158 -> 146
                    159 -> 83
                    160 -> 16
                    161 -> 30
                    162 -> 68
                    163 -> 108
                    164 -> 24
                    165 -> 133
                    166 -> 188
                    167 -> 211
                    168 -> 189
                    169 -> 33
                    170 -> 162
                    171 -> 56
                    172 -> 248
                    173 -> 14
                    174 -> 212
                    175 -> 130
                    176 -> 206
                    177 -> 0
                    178 -> 28
                    179 -> 228
                    180 -> 165
                    181 -> 57
                    182 -> 148
                    183 -> 54
                    184 -> 93
                    185 -> 186
                    186 -> 11
                    187 -> 110
                    188 -> 76
                    189 -> 5
                    190 -> 224
                    191 -> 229
                    192 -> 121
                    193 -> 235
                    194 -> 140
                    195 -> 169
                    196 -> 51
                    197 -> 43
                    198 -> 34
                    199 -> 111
                    200 -> 75
                    201 -> 181
                    202 -> 25
                    203 -> 147
                    204 -> 166
                    205 -> 69
                    206 -> 199
                    207 -> 197
                    208 -> 217
                    209 -> 116
                    210 -> 176
                    211 -> 214
                    212 -> 226
                    213 -> 187
                    214 -> 240
                    215 -> 32
                    216 -> 126
                    217 -> 236
                    218 -> 179
                    219 -> 90
                    220 -> 107
                    221 -> 134
                    222 -> 202
                    223 -> 129
                    224 -> 208
                    225 -> 118
                    226 -> 114
                    227 -> 22
                    228 -> 58
                    229 -> 50
                    230 -> 132
                    231 -> 113
                    232 -> 244
                    233 -> 81
                    234 -> 1
                    235 -> 137
                    236 -> 88
                    237 -> 48
                    238 -> 44
                    239 -> 84
                    240 -> 163
                    241 -> 112
                    242 -> 145
                    243 -> 151
                    244 -> 71
                    245 -> 96
                    246 -> 245
                    247 -> 150
                    248 -> 92
                    249 -> 62
                    250 -> 82
                    251 -> 183
                    252 -> 154
                    253 -> 149
                    254 -> 216
                    else -> 200
                }
                // Both starting keys come from the seed minus the base, wrapped into 0..255. Seed
                // 0x1234 with base 0x40 gives even key 0x34-0x40, which wraps to 244, and odd key
                // 0x12-0x40, which wraps to 210.
                var evenKey = (seed and 0xff) - base
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((seed and 0xffff) ushr 8) - base
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Even and odd positions use separate rolling keys. After each character its key
                // is rotated right by 3 within eight bits and XORed with the decoded character, so
                // each output depends on all earlier characters of the same parity.
                for (charIndex in chars.indices) {
                    val parity = charIndex % 2
                    val ch = chars[charIndex]
                    if (parity == 0) {
                        chars[charIndex] = (ch.code xor evenKey).toChar()
                        evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[charIndex].code) and 0xff
                    } else {
                        chars[charIndex] = (ch.code xor oddKey).toChar()
                        oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[charIndex].code) and 0xff
                    }
                }
                // The decoded text is interned and stored, so later lookups of the same id return
                // the cached string without decoding.
                s = String(chars).intern()
                decodedStrings[index] = s
            }
            return s
        }
    }
}
