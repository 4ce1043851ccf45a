package com.CommonConstraint;

/**
 * Conversions between a media position and the 0 to 100 progress of the seek bars.
 */
public class Utilities {

	/** 0 while the duration is not known. */
	public int getProgressPercentage(long currentDuration, long totalDuration) {
		if (totalDuration <= 0)
			return 0;
		return (int) (currentDuration * 100 / totalDuration);
	}

	/** The position in ms for a progress of 0 to 100. */
	public int progressToTimer(int progress, int totalDuration) {
		return (int) ((long) progress * totalDuration / 100);
	}
}
