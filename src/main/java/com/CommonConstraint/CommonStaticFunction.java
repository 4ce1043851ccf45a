package com.CommonConstraint;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class CommonStaticFunction {

	/** Preferences file and key holding the learner's own language, e.g. "English". */
	public static final String LanguagePrefName = "LanguagePref";
	public static final String LanguageKey = "SelectedLanguage";
	/** Opened on LanguagePrefName by the launch screen. */
	public static SharedPreferences languagePref;

	private static final String ProgressPrefName = "LessonProgress";

	/**
	 * The learner's own language; it names a column of several tables. "English" until one is chosen.
	 */
	public static String GetSelectedLangage() {
		if (languagePref == null)
			return "English";
		return languagePref.getString(LanguageKey, "English");
	}

	/**
	 * Marks part (1 to 8) of the lesson as done, once, and returns the lesson's percentage.
	 */
	public static int setProgress(Context ctx, int lesson, int part) {
		SharedPreferences pref = ctx.getSharedPreferences(ProgressPrefName, Context.MODE_PRIVATE);
		String parts = pref.getString("lesson" + lesson, "");
		if (!parts.contains(String.valueOf(part))) {
			parts = parts + part;
			pref.edit().putString("lesson" + lesson, parts).commit();
		}
		return (int) (parts.length() / 8.0 * 100);
	}

	/** The number of parts of the lesson done, 0 to 8. */
	public static int getLessonProgress(Context ctx, int lesson) {
		return ctx.getSharedPreferences(ProgressPrefName, Context.MODE_PRIVATE)
				.getString("lesson" + lesson, "").length();
	}

	public static void Send_Mail(Activity activity) {
		Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		activity.startActivity(Intent.createChooser(mail, null));
	}

	/** HTTP GET; returns the response body. */
	public static String connect(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int length;
			while ((length = in.read(buffer)) != -1)
				body.write(buffer, 0, length);
			in.close();
			return body.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
