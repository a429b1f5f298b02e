package pro.drabeno

/** A comment to put in a file's place for it: `CommentReplaceTask` replaces the old comment with it or puts it first. */
class CommentUpdateAction(private val commentText: String) {
    companion object {
        @JvmStatic
        fun getCommentText(action: CommentUpdateAction): String = action.commentText
    }
}
