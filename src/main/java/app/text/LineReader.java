package app.text;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * A buffering byte input stream reader that splits lines on "\n" and "\r\n".
 */
public class LineReader implements Closeable {
    /**
     * Extra room given to the line buffer when a line spans more than one read.
     */
    private static final int DEFAULT_CAPACITY = 80;
    /**
     * Also the lock shared by readLine and close.
     */
    public final InputStream stream;
    public final Charset charset;
    /**
     * Null means closed; readLine then throws IOException.
     */
    public byte[] buffer;
    public int position;
    /**
     * Unread bytes are buffer[position, limit). A value of -1 marks end of stream hit while
     * continuing a line.
     */
    public int limit;

    public LineReader(InputStream stream, Charset charset) {
        this(stream, 8192, charset);
    }

    /**
     * Constructs a new {@code LineReader} with the specified capacity and charset.
     *
     * @param stream the {@code InputStream} to read data from.
     * @param capacity the capacity of the buffer.
     * @throws IllegalArgumentException if {@code capacity} is negative or the charset is not
     *     supported.
     */
    public LineReader(InputStream stream, int capacity, Charset charset) {
        if (stream == null || charset == null) {
            // Throwing null raises a NullPointerException.
            throw null;
        }
        if (capacity < 0) {
            throw new IllegalArgumentException("capacity <= 0");
        }
        // Only a charset equal to Charsets.SUPPORTED is accepted, so charset.name() in readLine is
        // expected to resolve.
        if (!(charset.equals(Charsets.SUPPORTED))) {
            throw new IllegalArgumentException("Unsupported encoding");
        }

        this.stream = stream;
        this.charset = charset;
        buffer = new byte[capacity];
    }

    /**
     * Refills the whole buffer from the stream and resets the read position.
     *
     * @throws EOFException if the end of the stream has been reached.
     */
    public final void fillBuffer() throws IOException {
        // May read fewer bytes than the buffer holds; limit records how many. On end of stream,
        // position and limit are left unchanged.
        int result = stream.read(buffer, 0, buffer.length);
        if (result == -1) {
            throw new EOFException();
        }
        position = 0;
        limit = result;
    }

    @Override
    public void close() throws IOException {
        // The same lock as readLine, so closing cannot clear the buffer while a line is being
        // read. A second close does nothing.
        synchronized (stream) {
            if (buffer != null) {
                buffer = null;
                stream.close();
            }
        }
    }

    public boolean isEndOfStream() {
        return limit == -1;
    }

    /**
     * Reads the next line of text from this reader. A line ends with "\n" or "\r\n". The string
     * does not include the line terminator.
     *
     * @return the contents of the line.
     * @throws EOFException if the end of the stream is reached before a line terminator.
     * @throws IOException if this reader is closed or some other I/O error occurs.
     */
    public String readLine() throws IOException {
        synchronized (stream) {
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }
            // Do we need to fill the buffer? We are at the end
            // of the buffer and still reading
            if (position >= limit) {
                fillBuffer();
            }
            for (int i = position; i != limit; i++) {
                if (buffer[i] == (byte) '\n') {
                    String res;
                    int length;
                    // The i != position check keeps i - 1 from reaching a byte before this line.
                    // Example: "ab\r\n" at position 0 finds '\n' at 3, giving length 2, "ab".
                    if (i != position && buffer[i - 1] == (byte) '\r') {
                        length = i - 1;
                    } else {
                        length = i;
                    }
                    res = new String(buffer, position, length - position, charset.name());
                    position = i + 1;
                    return res;
                }
            }
            /*
             * We got to the end of the buffer before we found a newline. We could already have some
             * characters in the output, but ByteArrayOutputStream is smart, so it will not copy
             * data unnecessarily.
             */
            ByteArrayOutputStream out =
                    new ByteArrayOutputStream((limit - position) + DEFAULT_CAPACITY) {
                        @Override
                        public String toString() {
                            // Strips a '\r' left at the end of the previous chunk when "\r\n" is
                            // split across two refills; the '\n' then sits at position and nothing
                            // more is written.
                            int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                            try {
                                return new String(buf, 0, length, charset.name());
                            } catch (UnsupportedEncodingException e) {
                                throw new AssertionError(e); /* Since we control the charset this
                      will never happen. */
                            }
                        }
                    };
            // A line longer than the buffer keeps appending whole chunks until a '\n' appears.
            while (true) {
                out.write(buffer, position, limit - position);
                // Mark unfilled
                limit = -1;
                fillBuffer();
                for (int i = position; i != limit; i++) {
                    if (buffer[i] == (byte) '\n') {
                        if (i != position) {
                            out.write(buffer, position, i - position);
                        }
                        position = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }
}
