package okio;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Static-only class: each method forwards its arguments unchanged to w or x.
 */
public abstract class v {
   public static final h0 a(File file) throws FileNotFoundException {
      return w.b(file);
   }

   public static final h0 b() {
      return x.a();
   }

   /**
    * c wraps an h0 into an f and d wraps a j0 into a g, both through x.
    */
   public static final f c(h0 sink) {
      return x.b(sink);
   }

   public static final g d(j0 source) {
      return x.c(source);
   }

   public static final boolean e(AssertionError error) {
      return w.c(error);
   }

   public static final h0 f(File file, boolean append) throws FileNotFoundException {
      return w.d(file, append);
   }

   public static final h0 g(OutputStream stream) {
      return w.e(stream);
   }

   public static final h0 h(Socket socket) throws IOException {
      return w.f(socket);
   }

   /**
    * Unlike its neighbours this one is not final; all four arguments go straight to w.g.
    */
   public static h0 i(File file, boolean append, int mask, Object marker) throws FileNotFoundException {
      return w.g(file, append, mask, marker);
   }

   public static final j0 j(File file) {
      return w.h(file);
   }

   public static final j0 k(InputStream stream) {
      return w.i(stream);
   }

   public static final j0 l(Socket socket) throws IOException {
      return w.j(socket);
   }
}
