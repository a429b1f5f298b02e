/*
 * Shell tag that gives access to an output stream and reports whether it is still open.
 */
package pro.drabeno;

import java.io.OutputStream;

public interface OutputStreamHandle extends ShellTag {
  boolean isOpen();

  OutputStream getStream();
}
