/*
 * Counts launches in SharedPreferences and shows a three-button rating dialog once both thresholds
 * are met. Rate and No, thanks end all further counting, while Later restarts only the launch
 * count.
 */
package com.evbevex.ratting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Asks for a store rating once the app has been opened often enough over a few days. Its counters
 * share the "apprater" preferences with the lesson list's "Restore" flag, so that file is never
 * cleared here.
 */
public class AppRater {

	private static final int DAYS_UNTIL_PROMPT = 3;
	private static final int LAUNCHES_UNTIL_PROMPT = 7;

	public static void app_launched(Context ctx) {
		SharedPreferences prefs = ctx.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		// Once opted out, launches are not even counted.
		if (prefs.getBoolean("dontshowagain", false))
			return;
		SharedPreferences.Editor editor = prefs.edit();
		long launchCount = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launchCount);
		long firstLaunch = prefs.getLong("date_firstlaunch", 0);
		if (firstLaunch == 0) {
			firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", firstLaunch);
		}
		// Saved before the check, so the count holds even if the dialog is never answered.
		editor.commit();
		// Both must hold: the 7th launch on day 2 shows nothing, the 8th on day 3 shows the
		// dialog; three days is 259,200,000 ms, and 24L makes the product long.
		if (launchCount >= LAUNCHES_UNTIL_PROMPT
				&& System.currentTimeMillis() >= firstLaunch
						+ DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000)
			showRateDialog(ctx, prefs);
	}

	private static void showRateDialog(final Context ctx,
			final SharedPreferences prefs) {
		new AlertDialog.Builder(ctx)
				.setTitle("Rate this app")
				.setMessage("If you enjoy the lessons, please take a moment to rate them. Thanks for your support!")
				.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						prefs.edit().putBoolean("dontshowagain", true).commit();
						ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("market://details?id=" + ctx.getPackageName())));
					}
				})
				.setNeutralButton("Later", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The first-launch time is kept, so after Later the days condition already
						// holds and seven more launches bring the dialog back.
						prefs.edit().putLong("launch_count", 0).commit();
					}
				})
				.setNegativeButton("No, thanks",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								prefs.edit().putBoolean("dontshowagain", true)
										.commit();
							}
						}).show();
	}
}
