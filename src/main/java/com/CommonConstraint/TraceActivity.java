/*
 * Writes each message to the debug log under the tag TraceActivity.
 */
package com.CommonConstraint;

import android.util.Log;

public class TraceActivity {

	public static void writeActivity(String message) {
		Log.d("TraceActivity", message);
	}
}
