/*
 * FilterInputStream whose skip keeps going until n bytes are skipped or the stream ends, and
 * RssItemWriter wraps thumbnail streams in it before decoding.
 */
package com.mivorio.dev83011.app84908;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class SkipSafeInputStream extends FilterInputStream {
	public SkipSafeInputStream(InputStream stream) {
		super(stream);
	}

	@Override
	public final long skip( long n ) throws IOException {
		long skippedLength = 0;
		long currentSkipLength = 0;
		while ( skippedLength < n ) {
			currentSkipLength = in.skip( n - skippedLength );
			// A zero skip is not taken as the end, so one byte is read in its place. Only a
			// negative read stops the loop, which means the result can be less than n.
			if ( currentSkipLength == 0 ) {
				if ( read() < 0 ) {
					// end of stream reached
					break;
				}
				currentSkipLength = 1;
			}
			skippedLength += currentSkipLength;
		}
		return skippedLength; 
	}
}
