/*
 * Byte sink that can be closed and flushed and takes data through write(Buffer, long); close is
 * redeclared here without a checked exception.
 */
package okio;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface h0 extends Closeable, Flushable {
   @Override
   void close();

   @Override
   void flush() throws IOException;

   Timeout timeout();

   void write(Buffer source, long byteCount);
}
