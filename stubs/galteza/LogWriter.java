// Part of the stand-in for the Go library behind package galteza (see go/Seq.java): where the
// native side writes its log.
package galteza;

public interface LogWriter {
    /** True when the log goes to the process's standard error. */
    boolean toStderr();
}
