/*
 * Interface for a readable byte source that extends Source and ReadableByteChannel. Its methods
 * return numbers, byte arrays, strings and ByteString values. Many declare EOFException, the JDK
 * exception for input that ends before a read is complete. peek returns another g, so what it
 * gives can be read through this same interface.
 */
package okio;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface g extends Source, ReadableByteChannel {
   void C(Buffer sink, long byteCount) throws EOFException;

   long F() throws EOFException;

   String H(long byteCount) throws EOFException;

   boolean N(long offset, ByteString bytes);

   String O(Charset charset);

   ByteString S();

   void T(long byteCount) throws EOFException;

   String Y() throws EOFException;

   int a0();

   Buffer c();

   byte[] c0(long byteCount);

   short h0() throws EOFException;

   String j(long limit);

   long j0() throws EOFException;

   /**
    * Takes an h0, the sink interface declared alongside this one.
    */
   long l0(h0 sink);

   ByteString n(long byteCount);

   void p0(long byteCount);

   g peek();

   byte readByte();

   void readFully(byte[] sink) throws EOFException;

   int readInt();

   long readLong() throws EOFException;

   short readShort() throws EOFException;

   boolean request(long byteCount);

   long u0() throws EOFException;

   InputStream v0();

   byte[] x();

   int x0(Options options);

   boolean z();
}
