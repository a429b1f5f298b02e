/*
 * Gson-mapped holder for a list of CheckContext entries under the JSON key "comments", empty by
 * default.
 */
package pro.drabeno

import com.google.gson.annotations.SerializedName

data class CommentList(
    @SerializedName("comments") @JvmField var comments: List<CheckContext> = emptyList()
) {
    companion object {
        private const val label = ""
    }

    override fun toString() = "$label$comments"
}
