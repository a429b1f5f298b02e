/*
 * Callback that receives a named file event, two flags and its VirtualFile.
 */
package pro.drabeno.shell;

import com.intellij.openapi.vfs.VirtualFile;

interface FileChangeListener {
   void onFileEvent(String name, boolean flag, boolean extraFlag, VirtualFile file);
}
