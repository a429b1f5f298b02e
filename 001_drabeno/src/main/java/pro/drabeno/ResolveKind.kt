package pro.drabeno

/** The kind of directive comment that settings are read from; CompletionRequest names the settings of one kind. */
enum class ResolveKind {
    Directive
}
