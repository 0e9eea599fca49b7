/*
 * Holds the single charset constant, US-ASCII, used inside the app.text package.
 */
package app.text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The one charset LineReader reads: its lines are single-byte text. */
final class Charsets {
    static final Charset SUPPORTED = StandardCharsets.US_ASCII;

    private Charsets() {}
}
