package pro.drabeno

import com.google.gson.annotations.SerializedName

/**
 * One finding of shellcheck's json1 output, an entry of [CommentList]: where it stands (lines and columns from 1), its
 * level, its code (`flags`) and its message.
 */
data class CheckContext(
    @SerializedName("line") @JvmField var line: Int = 0,
    @SerializedName("endLine") @JvmField var endLine: Int = 0,
    @SerializedName("column") @JvmField var column: Int = 0,
    @SerializedName("endColumn") @JvmField var endColumn: Int = 0,
    @SerializedName("level") @JvmField var level: String = "",
    @SerializedName("code") @JvmField var flags: Long = 0,
    @SerializedName("message") @JvmField var message: String = "",
)
