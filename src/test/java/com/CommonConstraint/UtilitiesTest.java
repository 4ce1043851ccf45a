/*
 * Checks both seek bar conversions, position to percent and back, and that a zero duration yields
 * 0 instead of failing.
 */
package com.CommonConstraint;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilitiesTest {

	@Test
	public void seekBarConversionsHoldBeforeTheDurationIsKnown() {
		Utilities utilities = new Utilities();
		assertEquals(50, utilities.getProgressPercentage(1500, 3000));
		assertEquals(0, utilities.getProgressPercentage(1500, 0));
		assertEquals(1500, utilities.progressToTimer(50, 3000));
		assertEquals(0, utilities.progressToTimer(50, 0));
		// A long medium: progress * duration passes the int range.
		assertEquals(30000000, utilities.progressToTimer(100, 30000000));
	}
}
