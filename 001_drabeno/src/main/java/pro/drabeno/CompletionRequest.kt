package pro.drabeno

/**
 * A setting that a directive comment can carry: the key it is written under, the kind of directive it belongs to, and
 * the text of a new directive for it, where "{key}" stands for its value.
 */
enum class CompletionRequest(val key: String, val scopes: ResolveKind) {
    Shell("shell", ResolveKind.Directive),
    SourcePath("source-path", ResolveKind.Directive);

    val template: String get() = "# shellcheck $key={$key}"
}
