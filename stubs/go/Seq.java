// Stand-in for gomobile's go.Seq runtime, for the Go library behind package galteza, which can't
// be had here: it loads the native library as gomobile does (libgojni). The native side frees no
// objects, so the references that Java proxies hold need no counting.
package go;

public final class Seq {
    static {
        System.loadLibrary("gojni");
    }

    private Seq() {
    }

    /** A Java proxy of a native object. */
    public interface Proxy {
        int incRefnum();
    }

    public static void touch() {
    }

    /** Ties a new proxy to its native object; nothing to record, as native objects live on. */
    public static void trackGoRef(int refnum, Proxy proxy) {
    }

    /** Called before a refnum is handed to native code; nothing to count, as native objects live on. */
    public static void incGoRef(int refnum, Proxy proxy) {
    }
}
