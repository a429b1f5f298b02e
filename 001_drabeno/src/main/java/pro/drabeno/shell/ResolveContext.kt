package pro.drabeno.shell

import com.intellij.codeInsight.completion.CompletionResultSet
import com.intellij.codeInsight.completion.PrioritizedLookupElement
import com.intellij.codeInsight.lookup.LookupElementBuilder
import com.intellij.openapi.util.TextRange
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.openapi.vfs.VirtualFileWithId
import com.intellij.psi.PsiFile
import pro.drabeno.BashNamedElement
import pro.drabeno.ElementRange
import pro.drabeno.Messages

fun TextRange.packRange(): Long = PackedRanges.fromTextRange(this)

fun TextRange?.packRangeOrNull(): Long? = this?.let { PackedRanges.fromTextRange(it) }

fun Long.packedRangeStart(): Int = PackedRanges.getStart(this)

/** A packed range (start offset in the high, end offset in the low 32 bits), -1 where there is none. */
class PackedPosition(val offset: Long) {
    val isSet: Boolean get() = offset != -1L

    val isUnset: Boolean get() = offset == -1L

    /** Whether the packed scope holds this place. */
    fun contains(scope: Long): Boolean = isSet && scope != -1L && PackedRanges.containsRange(scope, offset)
}

/**
 * Where the include resolver stands in a file it searches for the definitions of a name ([text]): the file, how it was
 * reached from the [origin] file, the packed position ([start]) and scope ([end], the function's body, -1 at the top
 * level) from which it is searched, with [hasEnd] where the name is local there; [limit] and [extent] are the position
 * and scope of the use in the origin file. Each file is searched once ([isSkipped]), at most 250 deep. The accepted
 * definitions are handed to [advance]; [copy] makes the context of a sourced or sourcing file.
 */
abstract class ResolveContext<T>(
    val psiFile: PsiFile,
    val kind: InclusionKind,
    val origin: PsiFile,
    val start: Long,
    val end: Long,
    val hasEnd: Boolean,
    val limit: Long,
    val extent: Long,
    val text: String?,
    val depth: Int,
    private val searched: MutableSet<PsiFile>,
) {
    init {
        searched.add(psiFile)
    }

    val virtualFile: VirtualFile? get() = psiFile.originalFile.viewProvider.virtualFile

    /** The range that the definitions of the start file must lie in, -1 for none. */
    open val pos: Long get() = -1L

    /** Whether the name is a global one where it is used. */
    open val flag: Boolean? get() = null

    /** The place of the use. */
    open val placeDispos: PackedPosition get() = PackedPosition(limit)

    /** Whether a definition was accepted in this file. */
    var done: Boolean = false
        protected set

    fun isSkipped(file: PsiFile): Boolean = file in searched

    protected fun searchedFiles(): MutableSet<PsiFile> = searched

    /** Takes an accepted definition; false ends the search of the file. */
    abstract fun advance(definition: T): Boolean

    abstract fun copy(
        kind: InclusionKind,
        psiFile: PsiFile,
        start: Long,
        end: Long,
        hasEnd: Boolean?,
        origin: PsiFile = this.origin,
        limit: Long = this.limit,
        extent: Long = this.extent,
    ): ResolveContext<T>
}

/**
 * The resolve of a variable use: each accepted definition goes into the [tree] of its file, under the tree of the
 * file it was reached from. [container] is the subshell around the use; it is not the range the start file's
 * definitions must lie in ([pos]): a subshell sees the definitions around it.
 */
class ResolveRequest private constructor(
    file: PsiFile,
    val tree: EntryTree,
    name: String?,
    place: PsiFile,
    override val placeDispos: PackedPosition,
    start: Long,
    scopeTree: Long,
    private val container: Long,
    within: Boolean,
    entryKind: InclusionKind,
    val skipCache: Boolean,
    limit: Long,
    extent: Long,
    depth: Int,
    searched: MutableSet<PsiFile>,
) : ResolveContext<ResolveState2>(file, entryKind, place, start, scopeTree, within, limit, extent, name, depth, searched) {
    constructor(
        file: PsiFile,
        tree: EntryTree,
        name: String?,
        place: PsiFile,
        placeDispos: PackedPosition,
        scopeTree: Long,
        container: Long,
        within: Boolean,
        entryKind: InclusionKind,
        skipCache: Boolean,
    ) : this(
        file, tree, name, place, placeDispos, placeDispos.offset, scopeTree, container, within, entryKind, skipCache,
        PackedRanges.fromOffsets(0, 0), scopeTree, 0, LinkedHashSet()
    )

    override fun advance(definition: ResolveState2): Boolean {
        val file = virtualFile ?: return false
        val id = (file as? VirtualFileWithId)?.id ?: file.path.hashCode()
        tree.addEntry(ShellVariableScope(psiFile, definition), if (kind == InclusionKind.Main) -1L else start, kind) { id }
        done = true
        return true
    }

    override fun copy(
        kind: InclusionKind,
        psiFile: PsiFile,
        start: Long,
        end: Long,
        hasEnd: Boolean?,
        origin: PsiFile,
        limit: Long,
        extent: Long,
    ): ResolveRequest = ResolveRequest(
        psiFile, tree.addChild(kind), text, origin, placeDispos, start, end, container, hasEnd == true, kind, skipCache,
        limit, extent, depth + 1, searchedFiles()
    )
}

/**
 * The variable completion from a place: each definition the include resolver accepts in the [source] file and the
 * files reached from it becomes an item of [resultSet], once a name, as the code's variable items are (its type text
 * is a hidden message key); choosing one runs the written provider's insert handler. The place is [searchRange], in
 * the function scope [enclosingRange]. The other flags the collector passes, and the declaration around the place
 * ([declarationRange]), are read by nothing: the resolver's own flags decide what is searched.
 */
class CollectRequest private constructor(
    private val resultSet: CompletionResultSet,
    source: PsiFile,
    kind: InclusionKind,
    rootFile: PsiFile,
    start: Long,
    end: Long,
    hasEnd: Boolean,
    limit: Long,
    extent: Long,
    depth: Int,
    searched: MutableSet<PsiFile>,
    private val offered: MutableSet<String>,
) : ResolveContext<ResolveState2>(source, kind, rootFile, start, end, hasEnd, limit, extent, null, depth, searched) {
    @Suppress("UNUSED_PARAMETER")
    constructor(
        resultSet: CompletionResultSet,
        includeNested: Boolean,
        sortByType: Boolean,
        source: PsiFile,
        parent: CollectRequest?,
        rootFile: PsiFile,
        searchRange: Long,
        enclosingRange: Long,
        declarationRange: Long?,
        isNested: Boolean,
        mode: InclusionKind,
    ) : this(
        resultSet, source, mode, rootFile, searchRange, enclosingRange, false, PackedRanges.fromOffsets(0, 0),
        enclosingRange, parent?.let { it.depth + 1 } ?: 0, parent?.searchedFiles() ?: LinkedHashSet(),
        parent?.offered ?: LinkedHashSet()
    )

    override fun advance(definition: ResolveState2): Boolean {
        if (offered.add(definition.name)) {
            val item = LookupElementBuilder.create(definition.name).withPresentableText(definition.name)
                .withTypeText(Messages.message(TYPE_TEXT_KEY))
                .withInsertHandler(VariableCompletionProvider::replaceRest)
            val element = ResolveState2.resolveElement(psiFile, definition.textOffset.packedRangeStart())
            resultSet.addElement(PrioritizedLookupElement.withPriority(element?.let { item.withPsiElement(it) } ?: item, -7.0))
        }
        done = true
        return true
    }

    override fun copy(
        kind: InclusionKind,
        psiFile: PsiFile,
        start: Long,
        end: Long,
        hasEnd: Boolean?,
        origin: PsiFile,
        limit: Long,
        extent: Long,
    ): CollectRequest = CollectRequest(
        resultSet, psiFile, kind, origin, start, end, hasEnd == true, limit, extent, depth + 1, searchedFiles(), offered
    )

    private companion object {
        private const val TYPE_TEXT_KEY = ""
    }
}

/**
 * The resolve of a function name (FunctionResolver): each accepted function goes into the [indexCollector] of its file,
 * under that of the file it was reached from. The use's packed range is [start], the packed body of the function around
 * it [end] (-1 at the top level); [limit] is the packed range of the command that holds the use.
 */
class RootResolveContext private constructor(
    file: PsiFile,
    origin: PsiFile,
    kind: InclusionKind,
    private val indexCollector: ShellIndexCollector,
    name: String?,
    start: Long,
    end: Long,
    hasEnd: Boolean,
    limit: Long,
    extent: Long,
    private val onlyOne: Boolean,
    depth: Int,
    searched: MutableSet<PsiFile>,
) : ResolveContext<ElementRange>(file, kind, origin, start, end, hasEnd, limit, extent, name, depth, searched) {
    constructor(
        containingFile: PsiFile,
        indexCollector: ShellIndexCollector,
        name: String?,
        currentFile: PsiFile,
        elementRange: Long,
        currentOffset: Long,
        elementValidRange: Long,
        isFileRecursive: Boolean,
        inclusionKind: InclusionKind,
        onlyOne: Boolean,
    ) : this(
        currentFile, containingFile, inclusionKind, indexCollector, name, elementRange, elementValidRange,
        isFileRecursive, currentOffset, elementValidRange, onlyOne, 0, LinkedHashSet()
    )

    /** What the resolve collected. */
    fun results(): ShellIndexCollector = indexCollector

    override fun advance(definition: ElementRange): Boolean {
        val file = virtualFile ?: return false
        val id = (file as? VirtualFileWithId)?.id ?: file.path.hashCode()
        indexCollector.addEntry(ElementResolveResult(definition as BashNamedElement), start, kind) { id }
        done = true
        return !onlyOne
    }

    override fun copy(
        kind: InclusionKind,
        psiFile: PsiFile,
        start: Long,
        end: Long,
        hasEnd: Boolean?,
        origin: PsiFile,
        limit: Long,
        extent: Long,
    ): RootResolveContext = RootResolveContext(
        psiFile, origin, kind, indexCollector.enterInclude(kind), text, start, end, hasEnd == true, limit, extent,
        onlyOne, depth + 1, searchedFiles()
    )
}
