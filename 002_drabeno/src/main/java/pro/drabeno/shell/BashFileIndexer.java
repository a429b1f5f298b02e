/*
 * Collects include references from shell script files for an index. Each local, non-directory file
 * of the accepted type is walked depth-first over its PSI tree, and comments, include-like command
 * elements and simple commands with a matching resolver each add IncludeReference entries with
 * file-absolute offsets. indexContent permits tree loading and hands a shared result list to
 * collectEntries, which fills it in document order. Elements that yield references are not
 * descended into, while other non-whitespace elements are.
 */
package pro.drabeno.shell;

import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.util.AstLoadingFilter;
import com.intellij.util.indexing.FileContent;

import java.util.ArrayList;
import java.util.List;

import kotlin.Triple;
import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;

import pro.drabeno.BashComment;
import pro.drabeno.BashFile;
import pro.drabeno.BashFileType2;
import pro.drabeno.SimpleCommandStatement;
import pro.drabeno.CompletionRequest;
import pro.drabeno.DebugStep;
import pro.drabeno.NamedDeclaration;
import pro.drabeno.ShellCommandElement;

public final class BashFileIndexer
  implements FileIndexer
{

  @Override
  public boolean accepts( final VirtualFile file )
  {
    return file.getFileType() instanceof BashFileType2;
  }

  @Override
  public List<IncludeReference> indexContent( final FileContent content )
  {
    final VirtualFile file = content.getFile();
    // Non-local files and directories yield an empty list rather than null, so callers always
    // receive a list.
    if ( !file.isInLocalFileSystem() || file.isDirectory() )
    {
      return CollectionsKt.emptyList();
    }
    final List<IncludeReference> results = (List<IncludeReference>) new ArrayList();
    final BashFile psiFile = (BashFile) content.getPsiFile();
    // Tree loading is explicitly allowed around the walk so the PSI children can be built, and the
    // lambda fills results in place.
    AstLoadingFilter.forceAllowTreeLoading((PsiFile) psiFile,
                                           () -> collectEntries( psiFile, results ));
    return results;
  }

  private static void collectEntries( final BashFile psiFile,
                                      final List<IncludeReference> results )
  {
    // Cancellation is checked before the walk and on every step so that a long tree walk can be
    // interrupted.
    ProgressManager.checkCanceled();
    PsiElement first = psiFile.getFirstChild();
    if ( first != null )
    {
      // The deque is used as a stack (removeLast). Because a node's next sibling is pushed before
      // its first child, the child is popped first, which gives depth-first document order.
      ArrayDeque<PsiElement> elements = new ArrayDeque<>();
      elements.add( first );
      while ( !elements.isEmpty() )
      {
        ProgressManager.checkCanceled();
        PsiElement psiElement = elements.removeLast();
        if ( psiElement instanceof PsiWhiteSpace )
        {
          // skip whitespace and continue with the next non-whitespace sibling
          PsiElement elementPointer = psiElement;
          // A run of whitespace siblings is skipped in one go. The whitespace node pushes no
          // children or siblings of its own, so only the first following non-whitespace sibling
          // continues the walk.
          while ( elementPointer != null && ( elementPointer instanceof PsiWhiteSpace ) )
          {
            elementPointer = elementPointer.getNextSibling();
          }
          if ( elementPointer != null && !( elementPointer instanceof PsiWhiteSpace ) )
          {
            elements.addLast( elementPointer );
          }
          continue;
        }
        final DebugStep dbgStep;
        if ( psiElement instanceof BashComment )
        {
          final String text = ( (BashComment) psiElement ).getText();
          final int iOffset = ( (BashComment) psiElement ).getTextRange()
                                                          .getStartOffset();
          // Path completion candidates are computed once per comment and shared by every reference
          // that comment yields.
          final List<String> listFor = ((BashComment) psiElement).listFor( CompletionRequest.SourcePath, true );
          for ( final TextRange range : (Iterable<? extends TextRange>) ( (BashComment) psiElement ).getRanges() )
          {
            // Ranges are relative to the comment, so its start offset is added: a range starting
            // at 4 in a comment at offset 120 gives 124.
            results.add( new IncludeReference( range.getStartOffset() + iOffset, range.substring( text ), listFor ) );
          }
          dbgStep = DebugStep.StepOver;
        }
        else if ( psiElement instanceof ShellCommandElement )
        {
          Triple<TextRange, String, List<PsiElement>> includeParts = ( (ShellCommandElement) psiElement ).getIncludeParts();
          if ( includeParts != null )
          {
            boolean allDeclarations = true;
            for ( PsiElement x : includeParts.getThird() )
            {
              // Every element in the third part must be a NamedDeclaration for which isDeclaration
              // is true. An empty list leaves allDeclarations true, so that include is still
              // recorded.
              allDeclarations = ( x instanceof NamedDeclaration ) && ( (NamedDeclaration) x ).isDeclaration();
              if ( !allDeclarations )
              {
                break;
              }
            }
            if ( allDeclarations )
            {
              // The include range is relative to the command element and is shifted to a file
              // offset the same way as comment ranges.
              results.add( new IncludeReference( includeParts.getFirst().getStartOffset() + ( (ShellCommandElement) psiElement ).getTextRange().getStartOffset(),
                                                 includeParts.getSecond(), ( (ShellCommandElement) psiElement ).listFor( CompletionRequest.SourcePath, true ) ) );
            }
          }
          // Include commands are not descended into, whether or not a reference was added.
          dbgStep = DebugStep.StepOver;
        }
        else if ( psiElement instanceof SimpleCommandStatement )
        {
          final ShellElementResolver2 providerOf = ShellElementResolver2.DEFAULT_PROVIDER.findResolver( (SimpleCommandStatement) psiElement );
          // A missing resolver or a null item list means the statement is not handled here, so its
          // children are walked instead.
          List<IncludeReference> collectItems = ( providerOf != null ) ? providerOf.collectItems( (SimpleCommandStatement) psiElement ) : null;
          if ( collectItems == null )
          {
            dbgStep = DebugStep.StepInto;
          }
          else
          {
            CollectionsKt.addAll( results, collectItems );
            dbgStep = DebugStep.StepOver;
          }
        }
        else
        {
          dbgStep = DebugStep.StepInto;
        }
        if ( dbgStep == DebugStep.Stop )
        {
          break;
        }
        PsiElement nextSibling = psiElement.getNextSibling();
        if ( nextSibling != null )
        {
          elements.addLast( nextSibling );
        }
        // Only StepInto pushes the first child, while StepOver keeps the whole subtree out of the
        // walk.
        if ( dbgStep != DebugStep.StepInto )
        {
          continue;
        }
        PsiElement firstChild = psiElement.getFirstChild();
        if ( firstChild == null )
        {
          continue;
        }
        elements.addLast( firstChild );
      }
    }
  }
}
