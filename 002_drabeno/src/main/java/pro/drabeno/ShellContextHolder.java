package pro.drabeno;

public interface ShellContextHolder extends BashElement {
   FileGroupHolder getFileGroupHolder();
}
