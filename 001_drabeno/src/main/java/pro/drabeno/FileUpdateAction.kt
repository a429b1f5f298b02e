package pro.drabeno

/** A directive setting to put into a file: `DeferredUpdateTask` sets it through `BashFile.updateShebang`. */
class FileUpdateAction(private val updateKey: CompletionRequest, private val updateValue: String) {
    companion object {
        @JvmStatic
        fun getUpdateKey(action: FileUpdateAction): CompletionRequest = action.updateKey

        @JvmStatic
        fun getUpdateValue(action: FileUpdateAction): String = action.updateValue
    }
}
