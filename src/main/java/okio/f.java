/*
 * Interface for a writable byte destination that extends h0 and WritableByteChannel. Most of its
 * methods return f itself, so calls can be chained.
 */
package okio;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.WritableByteChannel;

public interface f extends h0, WritableByteChannel {
   Buffer c();

   f A(int value);

   f E();

   f L(String string);

   f P(byte[] source, int offset, int byteCount);

   long Q(Source source);

   f R(long value);

   f e0(byte[] source);

   f f0(ByteString byteString);

   @Override
   void flush() throws IOException;

   f p();

   f q(int value);

   f r0(long value);

   f s(int value);

   OutputStream t0();
}
