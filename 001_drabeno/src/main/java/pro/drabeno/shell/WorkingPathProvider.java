/*
 * Supplies a path plus a base directory and resolves the path against that directory when the path
 * is relative.
 */
package pro.drabeno.shell;

import java.nio.file.Path;

public interface WorkingPathProvider extends PathHolder {

    WorkingPathDefaults DEFAULT = WorkingPathDefaults.INSTANCE;

    Path getBaseDirectory();

    default Path getResolvedPath() {
        // An absolute path is returned as is, and a relative one is resolved and normalized; e.g.
        // base /home/u/proj with ../bin/run.sh gives /home/u/bin/run.sh.
        return getPath().isAbsolute() ? getPath() : getBaseDirectory().resolve(getPath()).normalize();
    }

}
