// Stand-in for gomobile's go.Seq runtime, for the Go library behind package galteza, which can't
// be had here: it loads the native library as gomobile does (libgojni) and counts the references
// that Java proxies hold to native objects, by refnum.
package go;

import java.util.HashMap;
import java.util.Map;

public final class Seq {
    private static final Map<Integer, Integer> refs = new HashMap<>();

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

    /** Ties a new proxy to its native object. */
    public static synchronized void trackGoRef(int refnum, Proxy proxy) {
        refs.merge(refnum, 1, Integer::sum);
    }

    /** Counts one more reference before the refnum is handed to native code. */
    public static synchronized void incGoRef(int refnum, Proxy proxy) {
        refs.merge(refnum, 1, Integer::sum);
    }
}
