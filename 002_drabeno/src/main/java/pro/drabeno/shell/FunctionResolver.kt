/*
 * Finds the shell function declarations a name resolves to, starting at the reference's file and
 * spreading to files it sources, files that source it and script libraries. multiResolve builds a
 * root ResolveContext and runs processFile once per case pass. processFile interleaves the file's
 * declarations with its sourced files by offset, then recurses into includers and libraries
 * through context copies of another InclusionKind. Each accepted declaration goes to addResult;
 * positions travel as Longs packed with the start offset in the upper 32 bits.
 */
package pro.drabeno.shell

import com.intellij.openapi.progress.ProgressManager
import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.ResolveResult
import com.intellij.openapi.util.ThrowableComputable
import com.intellij.util.AstLoadingFilter
import pro.drabeno.BashFile
import pro.drabeno.ElementRange
import pro.drabeno.PsiElementComparators
import pro.drabeno.ShellNamedElement
import pro.drabeno.TelemetryHub
import pro.drabeno.calculateScopeTree
import pro.drabeno.findOwner
import pro.drabeno.findScopeOwner
import pro.drabeno.logWarn
import pro.drabeno.offsetRangeOf

/**
 * stopOnFirst ends a file's walk at its first accepted declaration and is copied into the root
 * context. searchLibraries enables the sourced files, and bothCases adds an ignoreCase pass.
 * includeEnabled lets the root file search its includers, and checkReturn adds the bundled library
 * files.
 */
open class FunctionResolver(
    private val element: PsiElement,
    private val name: String?,
    private val stopOnFirst: Boolean = false,
    private val searchLibraries: Boolean = true,
    private val bothCases: Boolean = true,
    private val includeEnabled: Boolean = true,
    private val checkReturn: Boolean = false
) {
    private val project get() = element.project

    /**
     * Open for subclasses; by default a null name gives no results, while processFile collects
     * each distinct declaration when the name is null.
     */
    protected open fun hasName(): Boolean = name != null

    fun multiResolve(): List<ResolveResult> {
        if (!hasName()) return emptyList()
        // The span covers the whole resolve: any throwable is recorded on it and rethrown, and
        // finally ends it on every path.
        val span = TelemetryHub.tracer.spanBuilder(decodeString(20082, 18447)).startSpan()
        try {
            span.makeCurrent().use {
                val file = element.containingFile
                // The owner's offset and the scope owner's tree give the position and valid range
                // stored in the root context.
                val offset = offsetRangeOf(element.findOwner())
                val vr = calculateScopeTree(element.findScopeOwner())
                // With bothCases the case-sensitive pass runs first, and the ignoreCase pass runs
                // only if the first did not return. Each pass builds a fresh context, so no
                // results carry over.
                val cases = if (bothCases) arrayOf(false, true) else arrayOf(false)
                for (ignoreCase in cases) {
                    val context = RootResolveContext(
                        containingFile = file,
                        indexCollector = ShellIndexCollector(),
                        name = name,
                        currentFile = file,
                        elementRange = PackedRanges.fromTextRange(element.textRange),
                        currentOffset = offset,
                        elementValidRange = vr,
                        isFileRecursive = false,
                        inclusionKind = InclusionKind.Main,
                        onlyOne = stopOnFirst
                    )
                    // When indexing mode asks for it, the pass runs under
                    // AstLoadingFilter.disallowTreeLoading, which forbids loading syntax trees
                    // during the walk.
                    if (IndexingMode.shouldDisallowTreeLoading()) {
                        AstLoadingFilter.disallowTreeLoading(ThrowableComputable<Boolean, RuntimeException> {
                            processFile(context, ignoreCase, includeEnabled)
                        })
                    } else {
                        processFile(context, ignoreCase, includeEnabled)
                    }
                    // A pass returns its collected results once they do not report isComplete; if
                    // every pass reports complete, the result is empty.
                    if (!context.results().isComplete) {
                        return context.results().collect(file)
                    }
                }
                return emptyList()
            }
        } catch (e: Throwable) {
            span.recordException(e)
            throw e
        } finally {
            span.end()
        }
    }

    /**
     * Returns false only when stopOnFirst accepted a declaration here, including nowhere else; a
     * context with no virtual file gives true. Recursive callers ignore the value, and the library
     * loops check the child's done flag instead.
     */
    private fun processFile(context: ResolveContext<ElementRange>, ignoreCase: Boolean, aIncludeEnabled: Boolean): Boolean {
        ProgressManager.checkCanceled()
        val vfile = context.virtualFile ?: return true
        val currentFile = context.psiFile
        // atMain holds only for the root pass over the origin file; elsewhere a declaration with
        // no return range is accepted without position checks.
        val atMain = context.kind == InclusionKind.Main && currentFile == context.origin
        // Only Main, Included and Includer contexts walk sourced files; a library context reads
        // its own declarations only.
        val pendingIncludes = if (searchLibraries && context.kind.followsIncludes()) {
            FileItemUtil.getCachedItems(project, currentFile, vfile)?.listIterator()
        } else {
            null
        }
        // The descending comparator makes the loop run from the end of the file towards its start,
        // matching the order of the pending includes.
        val declarations = sortedSetOf<ElementRange>(PsiElementComparators.INSTANCE.descending)
        if (name != null) {
            collectNamed(context.psiFile, name, declarations)
        } else {
            collectDeclarations(context.psiFile, declarations)
        }
        for (function in declarations) {
            // Includes at or after each declaration's start are searched before that declaration.
            // Example: with includes at 300 and 50 and declarations at 200 and 10, the order is
            // include 300, function 200, include 50, function 10.
            processIncluded(context, function.textRange.startOffset, pendingIncludes, ignoreCase)

            val nameElement = function.textRange
            val controlRange = function.controlRange()
            val returnRange = function.returnRange()
            val includePending = (!atMain && returnRange == null)
                    || isApplicable(context, nameElement.startOffset, controlRange?.startOffset, returnRange, ignoreCase)

            if (includePending) {
                addResult(context, function)
                // With stopOnFirst, the first accepted declaration ends this file's walk, so later
                // includes, includers and libraries are not searched from here.
                if (stopOnFirst) return false
            }
        }

        // minOffset -1 drains the includes left before the first declaration, or all of them in a
        // file with no declarations.
        processIncluded(context, -1, pendingIncludes, ignoreCase)
        // Includers are searched only from the root file. Every recursive call passes false, so
        // the walk never climbs from an included or includer file.
        if (aIncludeEnabled && context.kind.hasIncluders()) {
            processIncludeList(context, FileItemUtil.filterItems(project, vfile) { true }, ignoreCase)
        }
        if (context.kind.hasUserLibraries()) {
            processLibraries(context)
        }
        if (checkReturn && context.kind.hasLibraries()) {
            processLibraryFiles(context, BatsResources.groupFiles(currentFile))
        }
        return true
    }

    /**
     * Hook for subclasses; the default passes the declaration to context.advance.
     */
    protected open fun addResult(context: ResolveContext<ElementRange>, function: ElementRange) {
        context.advance(function)
    }

    private fun processIncluded(
        context: ResolveContext<ElementRange>,
        minOffset: Int,
        pendingIncludes: ListIterator<IncludeRef>?,
        ignoreCase: Boolean
    ) {
        pendingIncludes ?: return
        // the includes come last first: those after the function are searched before it, the rest wait
        while (pendingIncludes.hasNext()) {
            val include = pendingIncludes.next()
            // An include before minOffset belongs to an earlier declaration; stepping back leaves
            // it for the next call.
            if (include.range < minOffset) {
                pendingIncludes.previous()
                return
            }
            val file = include.psiFile
            val includeOffset = include.range
            if (context.isSkipped(file)) continue
            // At a context depth of 250 or more, the include is logged and skipped instead of
            // searched.
            if (context.depth >= 250) {
                LogHolder.getLogger().logWarn(decodeString(20081, -32380))
                continue
            }
            // packed range: start offset in the upper 32 bits, end offset in the lower ones
            val startOffset = (includeOffset.toLong() shl 32) or includeOffset.toLong()
            // Example: an include at offset 10 packs to (10 shl 32) or 10 = 42949672970, an empty
            // range at 10. Only the root context checks it with isDeclaredBefore against its start
            // and end; other contexts take every include.
            val isElementValid = if (context.kind == InclusionKind.Main) {
                PositionRangeChecks.instance.isDeclaredBefore(context.start, context.end, startOffset, -1L, true, true)
            } else {
                true
            }
            if (isElementValid) {
                // The child's end offset comes from the include's offset, unpacked from the upper
                // half. The child is walked as Included with includers off.
                val childFunction = ReferenceSupport.SymbolSearchDelegate.endOffsetOf(file, ((startOffset shr 32) and 0x7fffffffL).toInt())
                processFile(
                    context.copy(InclusionKind.Included, file, startOffset, childFunction, false), ignoreCase, false
                )
            }
        }
    }

    /**
     * Consumes the list: each entry is removed before it is searched, so the caller's list ends
     * empty unless cancellation throws first.
     */
    private fun processIncludeList(
        context: ResolveContext<ElementRange>,
        includes: MutableList<IncludeRef>?,
        ignoreCase: Boolean
    ) {
        includes ?: return
        if (includes.isEmpty()) return
        val iterator = includes.iterator()
        while (iterator.hasNext()) {
            ProgressManager.checkCanceled()
            val value = iterator.next()
            iterator.remove()
            val file = value.psiFile
            val offset = value.range
            if (context.isSkipped(file)) continue
            // An includer's position packs the offset and offset + 1, so offset 10 gives (10 shl
            // 32) or 11, a one-character range.
            val startOffset = (offset.toLong() shl 32) or (offset.toLong() + 1L)
            // Both values are read from the offset in the includer list entry.
            // isApplicableFunction is read from the origin file, and isSameNameFunction is null
            // when no name is sought.
            val isApplicableFunction = ReferenceSupport.SymbolSearchDelegate.endOffsetOf(context.origin, offset)
            val isSameNameFunction = (name?.let { ReferenceSupport.SymbolSearchDelegate.matchesText(it, context.psiFile, offset) })
            val elementValidRange = startOffset

            if (PositionRangeChecks.instance.acceptsAll(context.start, context.end, elementValidRange, -1L)) {
                processFile(
                    context.copy(InclusionKind.Includer, file, elementValidRange, isApplicableFunction, isSameNameFunction),
                    ignoreCase,
                    false
                )
            }
        }
    }

    /**
     * The assertion requires a root context. Each valid, unskipped user library is searched as a
     * Library context with start 0 and end -1, case-sensitively and without includers, until a
     * child reports done.
     */
    private fun processLibraries(context: ResolveContext<ElementRange>) {
        assert(context.kind.hasLibraries()) { decodeString(20083, 9469) }
        val libraries = ShellFileScopes.getInstance(project).includesFile(context.psiFile, true)
        for (library in libraries) {
            ProgressManager.checkCanceled()
            if (!library.isValid) continue
            if (context.isSkipped(library)) continue
            val child = context.copy(InclusionKind.Library, library, 0L, -1L, false)
            processFile(child, false, false)
            if (child.done) break
        }
    }

    /**
     * Bundled files are walked like user libraries, but their packed position uses start
     * 2147483646 and end 2147483647, the two highest non-negative Int values. Invalid files are
     * logged by name and skipped.
     */
    private fun processLibraryFiles(context: ResolveContext<ElementRange>, files: List<PsiFile>) {
        if (files.isEmpty()) return
        for (file in files) {
            if (context.isSkipped(file)) continue
            if (!file.isValid) {
                LogHolder.getLogger().logWarn(decodeString(20080, 8380) + file.name)
                continue
            }
            val child = context.copy(
                InclusionKind.Library,
                file,
                (2147483646L shl 32) or (2147483646L + 1L),
                -1L,
                false
            )
            processFile(child, false, false)
            if (child.done) break
        }
    }

    /**
     * Keeps one declaration per name, because the names set spans every function and its nested
     * declarations. The first that processFunctions reports wins, and the sorted set then orders
     * them by position.
     */
    private fun collectDeclarations(file: PsiFile, declarations: MutableCollection<ElementRange>) {
        if (file !is BashFile) return
        val names = LinkedHashSet<String>()
        file.processFunctions { collectUnique(names, declarations, it) }
    }

    /**
     * Keeps every declaration, nested ones too, whose name equals the sought one exactly; case is
     * not folded here in either pass.
     */
    private fun collectNamed(file: PsiFile, name: String, declarations: MutableCollection<ElementRange>) {
        if (file !is BashFile) return
        file.processFunctions { collectMatching(name, declarations, it) }
    }

    private fun isApplicable(
        context: ResolveContext<ElementRange>,
        offset: Int,
        controlOffset: Int?,
        range: TextRange?,
        ignoreCase: Boolean
    ): Boolean {
        // The reference offset is the start half of limit when limit is set, otherwise the start
        // half of start.
        val referenceOffset = if (context.limit != -1L) {
            ((context.limit shr 32) and 0x7fffffffL).toInt()
        } else {
            ((context.start shr 32) and 0x7fffffffL).toInt()
        }
        // The offset check applies in two cases: an unbounded context (end -1) with no control
        // range, or a bounded context whose start range contains the control offset.
        val unbounded = context.end == -1L
        val checkOffset = (unbounded && controlOffset == null) ||
                (context.end != -1L && controlOffset != null &&
                        PackedRanges.containsOffset(context.start, controlOffset))
        // Example: start packs offset 100, end is -1 and there is no control range; a name at 120
        // is rejected, while one at 80 goes on to the next checks.
        if (checkOffset && offset > ((context.start shr 32) and 0x7fffffffL).toInt()) {
            return false
        }
        // The case-sensitive pass rejects a declaration with a control range in an unbounded
        // context; the ignoreCase pass lets it reach the range check.
        if (!ignoreCase && context.end == -1L && controlOffset != null) {
            return false
        }
        // With no return range the declaration counts; with one, the range must contain the
        // reference offset, as 80..150 contains 100.
        return range == null || range.containsOffset(referenceOffset)
    }

    companion object {
        private val XOR_MASKS = intArrayOf(8, 92, 118, 106, 30, 60, 23)

        private val KEY_TABLE = intArrayOf(
            137, 209, 236, 13, 66, 203, 67, 117, 198, 148, 28, 181, 22, 165, 156, 170,
            30, 128, 26, 89, 220, 0, 100, 101, 55, 23, 176, 171, 96, 252, 253, 200,
            1, 164, 69, 213, 218, 201, 31, 160, 163, 45, 125, 199, 177, 214, 62, 217,
            184, 132, 187, 227, 68, 243, 190, 48, 107, 11, 182, 192, 183, 61, 226, 216,
            168, 241, 141, 255, 7, 231, 206, 71, 145, 139, 246, 191, 27, 179, 169, 94,
            129, 186, 166, 52, 228, 78, 249, 110, 85, 108, 5, 25, 47, 210, 250, 215,
            150, 194, 157, 197, 237, 120, 222, 84, 127, 172, 254, 121, 189, 123, 35, 154,
            204, 232, 119, 196, 8, 65, 24, 87, 9, 44, 19, 20, 162, 193, 73, 86,
            14, 58, 173, 59, 4, 70, 34, 17, 79, 64, 83, 21, 12, 225, 115, 82,
            37, 212, 51, 42, 224, 50, 238, 10, 131, 43, 211, 175, 134, 72, 81, 230,
            95, 102, 92, 223, 18, 143, 138, 247, 114, 221, 242, 126, 113, 229, 233, 80,
            99, 91, 57, 118, 151, 248, 38, 202, 245, 112, 195, 149, 75, 32, 122, 29,
            158, 77, 147, 205, 136, 153, 39, 161, 2, 116, 251, 56, 53, 40, 103, 49,
            111, 140, 74, 240, 144, 93, 106, 208, 124, 235, 97, 76, 104, 41, 90, 174,
            33, 219, 159, 98, 185, 207, 142, 188, 180, 46, 3, 146, 6, 88, 109, 60,
            54, 15, 152, 36, 63, 244, 234, 16, 133, 155, 178, 105, 130, 167, 135, 239
        )

        /**
         * init fills encodedStrings once from two unpackStrings calls, the second starting at the
         * slot where the first stopped. decodedStrings caches decodeString's output per slot.
         */
        private val encodedStrings: Array<String?>
        private val decodedStrings = arrayOfNulls<String>(4)

        init {
            val strings = arrayOfNulls<String>(4)
            val count = unpackStrings("", '1'.code, 34, strings, 0)
            unpackStrings("", '\b'.code, 119, strings, count)
            encodedStrings = strings
        }

        // Splits a packed string into length-prefixed chunks and unmasks each one.
        private fun unpackStrings(packed: String, firstLength: Int, key: Int, out: Array<String?>, start: Int): Int {
            // Each chunk's characters are xored with key xor XOR_MASKS[i % 7], interned and stored
            // at the next slot. The character after a chunk gives the next chunk's length, and the
            // next free slot is returned.
            var count = start
            var length = firstLength
            var index = -1
            while (true) {
                index++
                // the table is emptied: only the characters that are there are sliced
                val chars = packed.substring(minOf(index, packed.length), minOf(index + length, packed.length)).toCharArray()
                for (i in chars.indices) {
                    chars[i] = (chars[i].code xor (key xor XOR_MASKS[i % 7])).toChar()
                }
                out[count++] = String(chars).intern()
                index += length
                if (index >= packed.length) return count
                length = packed[index].code
            }
        }

        // Decodes an entry of the encrypted string table, caching the result.
        private fun decodeString(id: Int, key: Int): String {
            // The slot is (id xor 0x4e70) and 0xffff, so id 20082 gives slot 2; a slot already
            // cached is returned at once.
            val index = (id xor 0x4e70) and 0xffff
            decodedStrings[index]?.let { return it }
            // an emptied entry gives a string made from its slot
            val chars = encodedStrings[index]?.takeIf { it.isNotEmpty() }?.toCharArray() ?: return "FunctionResolver.$index"
            // Two one-byte registers start from the key's low and high bytes minus a seed taken by
            // the first character's low byte, wrapped into 0..255.
            val seed = KEY_TABLE[chars[0].code and 0xff]
            var low = (key and 0xff) - seed
            if (low < 0) {
                low += 256
            }
            var high = ((key and 0xffff) ushr 8) - seed
            if (high < 0) {
                high += 256
            }
            // Even positions use the low register and odd ones the high register. After each
            // character, its register is rotated right by 3 within a byte and xored with the
            // character just produced, so each output depends on the ones before it.
            for (i in chars.indices) {
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor low).toChar()
                    low = (((low ushr 3) or (low shl 5)) xor chars[i].code) and 0xff
                } else {
                    chars[i] = (chars[i].code xor high).toChar()
                    high = (((high ushr 3) or (high shl 5)) xor chars[i].code) and 0xff
                }
            }
            val result = String(chars).intern()
            decodedStrings[index] = result
            return result
        }

        /**
         * Adds the declaration, then each nested one, only if its name is new to names; unnamed
         * ones are skipped. It returns true on every call.
         */
        private fun collectUnique(
            names: MutableSet<String>,
            declarations: MutableCollection<ElementRange>,
            v: ShellNamedElement
        ): Boolean {
            val name = v.name
            if (name != null && !names.contains(name)) {
                names.add(name)
                declarations.add(v)
            }
            for (local in v.nestedDeclarations()) {
                val localName = local.name ?: continue
                if (!names.contains(localName)) {
                    names.add(localName)
                    declarations.add(local)
                }
            }
            return true
        }

        /**
         * Adds the declaration and each nested one whose name is equal, keeping duplicates;
         * returns true on every call.
         */
        private fun collectMatching(
            name: String,
            declarations: MutableCollection<ElementRange>,
            v: ShellNamedElement
        ): Boolean {
            if (v.name == name) {
                declarations.add(v)
            }
            for (local in v.nestedDeclarations()) {
                if (local.name == name) {
                    declarations.add(local)
                }
            }
            return true
        }
    }
}
