/*
 * Java handle for a native object that is identified by an integer reference number. One
 * constructor wraps a number that already exists. The other asks native code to build the object
 * from a transport string and keeps the number it returns. Both constructors register the instance
 * with Seq.trackGoRef. incRefnum raises the count through Seq.incGoRef before it returns the
 * number.
 */
package galteza;

import go.Seq;

import java.util.Arrays;

public final class StreamDialer implements Seq.Proxy {
    static {
        // Calling into Galteza first makes its static initialization run before any native
        // method here.
        Galteza.touch();
    }

    ;
    /**
     * Set once in a constructor, and used as the object's identity in every Seq call.
     */
    private final int refnum;

    ;

    public StreamDialer(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public StreamDialer(java.lang.String transport) {
        // Native code builds the object from the transport string, and this constructor keeps only
        // the reference number it returns.
        this.refnum = __NewStreamDialerFromConfig(transport);
        Seq.trackGoRef(refnum, this);
    }

    private static native int __NewStreamDialerFromConfig(String transport);

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof StreamDialer)) {
            return false;
        }
        StreamDialer that = (StreamDialer) o;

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
        b.append("StreamDialer").append("{");
        return b.append("}").toString();
    }
}
