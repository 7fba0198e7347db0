package okio;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Static-only class: each method forwards its arguments unchanged to okio's facades, Okio__JvmOkioKt
 * or Okio__OkioKt.
 */
public abstract class v {
   public static final Sink a(File file) throws FileNotFoundException {
      return Okio__JvmOkioKt.appendingSink(file);
   }

   public static final Sink b() {
      return Okio__OkioKt.blackhole();
   }

   /**
    * c wraps a Sink into a BufferedSink and d a Source into a BufferedSource, both through Okio__OkioKt.
    */
   public static final BufferedSink c(Sink sink) {
      return Okio__OkioKt.buffer(sink);
   }

   public static final BufferedSource d(Source source) {
      return Okio__OkioKt.buffer(source);
   }

   public static final boolean e(AssertionError error) {
      return Okio__JvmOkioKt.isAndroidGetsocknameError(error);
   }

   public static final Sink f(File file, boolean append) throws FileNotFoundException {
      return Okio__JvmOkioKt.sink(file, append);
   }

   public static final Sink g(OutputStream stream) {
      return Okio__JvmOkioKt.sink(stream);
   }

   public static final Sink h(Socket socket) throws IOException {
      return Okio__JvmOkioKt.sink(socket);
   }

   /**
    * Unlike its neighbours this one is not final; as sink$default does, mask bit 2 leaves append at
    * its default, false.
    */
   public static Sink i(File file, boolean append, int mask, Object marker) throws FileNotFoundException {
      return (mask & 2) != 0 ? Okio__JvmOkioKt.sink(file) : Okio__JvmOkioKt.sink(file, append);
   }

   public static final Source j(File file) throws FileNotFoundException {
      return Okio__JvmOkioKt.source(file);
   }

   public static final Source k(InputStream stream) {
      return Okio__JvmOkioKt.source(stream);
   }

   public static final Source l(Socket socket) throws IOException {
      return Okio__JvmOkioKt.source(socket);
   }
}
