/*
 * Decodes byte ranges to strings with a named charset, falling back to the platform default
 * charset when that name is not supported.
 */
package app.util;

import java.io.UnsupportedEncodingException;

public class StringCodec {
	public static String decode(final byte[] input, final int offset,
                                final int length, final String charset) {
		ArgumentChecks.checkNotNull(input, "Input");
		ArgumentChecks.checkNotEmpty(charset, "Charset");
		try {
			return new String(input, offset, length, charset);
		} catch (UnsupportedEncodingException ex) {
			return new String(input, offset, length);
		}
	}

	/**
	 * Decodes the whole array; the null check runs before bytes.length is read.
	 */
	public static String decode(byte[] bytes, String charset) {
		ArgumentChecks.checkNotNull(bytes, "Input");
		return decode(bytes, 0, bytes.length, charset);
	}
}
