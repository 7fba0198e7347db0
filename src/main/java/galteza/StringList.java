/*
 * Java handle for a native string list. The no-argument constructor asks native code for a new
 * list and keeps its reference number, and append passes each string across to the native side.
 * Like StreamDialer, it registers with Seq.trackGoRef on construction and increments the count in
 * incRefnum.
 */
package galteza;

import go.Seq;

import java.util.Arrays;

public final class StringList implements Seq.Proxy {
    static {
        // Runs Galteza's static initialization before any native method of this class is used.
        Galteza.touch();
    }

    ;
    private final int refnum;

    ;

    public StringList(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public StringList() {
        // __New supplies the reference number; it is tracked in the next step just as for an
        // existing one.
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    public native void append(java.lang.String v);

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof StringList)) {
            return false;
        }
        StringList that = (StringList) o;

        return true;
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new Object[]{});
    }

    @Override
    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("StringList").append("{");
        return b.append("}").toString();
    }
}
