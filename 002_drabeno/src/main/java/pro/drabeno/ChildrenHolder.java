package pro.drabeno;

import java.util.List;

/**
 * Comment-like element that exposes its child shell context holders.
 */
public interface ChildrenHolder extends BashCommentLike {

  List<ShellContextHolder> getContextHolderList();
}
