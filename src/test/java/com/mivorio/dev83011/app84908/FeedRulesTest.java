/*
 * Plain JUnit checks, with no Android runtime needed: DateParser.normalize turns several date
 * forms into one UTC form, and SkipSafeInputStream skips by reading when the stream it wraps will
 * not skip.
 */
package com.mivorio.dev83011.app84908;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.Test;

public class FeedRulesTest {
	@Test
	public void datesBecomeOneUtcForm() throws Exception {
		assertEquals("2008-06-03T11:05:30Z", DateParser.normalize("Tue, 03 Jun 2008 11:05:30 GMT"));
		// EST is five hours behind UTC, so 11:05 becomes 16:05. Missing seconds become 00, and a
		// one-digit day and surrounding spaces are accepted.
		assertEquals("2008-06-03T16:05:00Z", DateParser.normalize(" Tue, 3 Jun 2008 11:05 EST "));
		assertEquals("2008-07-15T16:45:23Z", DateParser.normalize("2008-07-15T18:45:23+02:00"));
		// Unparseable input, including a valid date followed by extra text, gives "".
		assertEquals("", DateParser.normalize("yesterday"));
		assertEquals("", DateParser.normalize("2008-07-15T18:45:23+02:00 and more"));
		// now() is written in the STORED format, so parsing it back must land within 5 seconds of
		// the clock.
		long now = DateFormatCache.getFormat(DateParser.STORED, false).parse(DateParser.now()).getTime();
		assertTrue(Math.abs(System.currentTimeMillis() - now) < 5000);
	}

	@Test
	public void skipReadsWhereTheStreamWillNotSkip() throws Exception {
		InputStream noSkip = new ByteArrayInputStream(new byte[] { 1, 2, 3, 4, 5 }) {
			@Override
			public long skip(long n) {
				return 0;
			}
		};
		SkipSafeInputStream stream = new SkipSafeInputStream(noSkip);
		// After 3 bytes are consumed, the next read gives the fourth byte, 4. Skipping 10 with one
		// byte left consumes only that byte and returns 1.
		assertEquals(3, stream.skip(3));
		assertEquals(4, stream.read());
		assertEquals(1, stream.skip(10));
		assertEquals(-1, stream.read());
	}
}
