package pro.drabeno

/** The state of [LibraryStateService]: the project's script libraries. */
data class LibraryState(@JvmField var scriptLibraries: MutableList<ScriptLibrary> = ArrayList())
