// Stand-in for the Go library behind package galteza, which can't be had here (see go/Seq.java).
// Its dialers are held by the native side (stubs/native/gojni.c); a smart dialer checks its config
// and test domains, then dials directly, as a real one would outgrow its callers.
package galteza;

import go.Seq;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Galteza {
    static {
        Seq.touch();
    }

    private Galteza() {
    }

    public static void touch() {
    }

    private static native int __NewSmartStreamDialer(int testDomains, boolean logToStderr);

    /** Starts an HTTP proxy on address (host:port, port 0 for any free one) that dials through dialer. */
    public static Proxy runProxy(String address, StreamDialer dialer) throws Exception {
        return Proxy.start(address, dialer);
    }

    /** A dialer for the given test domains, once config reads as a JSON object with dns or tls entries. */
    public static StreamDialer newSmartStreamDialer(StringList testDomains, String config, LogWriter logWriter)
            throws Exception {
        try {
            JSONObject strategy = new JSONObject(config);
            if (!strategy.has("dns") && !strategy.has("tls")) {
                throw new Exception("smart dialer config has neither dns nor tls entries");
            }
        } catch (JSONException e) {
            throw new Exception("smart dialer config is not readable: " + e.getMessage());
        }
        return new StreamDialer(__NewSmartStreamDialer(testDomains.incRefnum(), logWriter != null && logWriter.toStderr()));
    }

    /** A dialer from transport text; the native side throws for text it can't read. */
    public static StreamDialer newStreamDialerFromConfig(String transportConfig) throws Exception {
        return new StreamDialer(transportConfig);
    }

    public static LogWriter newStderrLogWriter() {
        return () -> true;
    }
}
