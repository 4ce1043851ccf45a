package com.Hello_Hello.Russian.Main;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.view.WindowManager;

import com.CommonConstraint.CommonStaticFunction;
import com.CommonConstraint.CommonStrings;
import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.evbevex.dataBase.MainDatabase;
import com.evbevex.lesson.Hello_Lesson;
import com.sellebex.apkExpConstant.CommonValues;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The launcher. Sets up the shared state every screen reads, makes sure the database is in place,
 * then opens the intro video on the first launch and the lesson list on later ones.
 */
public class HHLaunchScreen extends Activity {

	/** Key "screen": the display's size class, "a" (small) to "d" (largest). */
	public static SharedPreferences screenSizePref;
	/** Key "screens": one digit per lesson part whose first-visit help has run. */
	public static SharedPreferences helpPref;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		screenSizePref = getSharedPreferences("ScreenSizePref", MODE_PRIVATE);
		screenSizePref.edit().putString("screen", screenSizeClass()).commit();
		helpPref = getSharedPreferences("HelpPref", MODE_PRIVATE);
		CommonStaticFunction.languagePref = getSharedPreferences(CommonStaticFunction.LanguagePrefName, MODE_PRIVATE);
		CommonStrings.ZipPath = CommonValues.getZipPath(true);
		CommonStrings.RecordingPath = Environment.getExternalStorageDirectory().getPath() + "/HHRecordings/";

		MainDatabase myDbHelper = new MainDatabase(this);
		try {
			myDbHelper.createDatabaseIfNotExists(this);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The database in the expansion file replaces the bundled one, once; its pictures are laid
		// then, and again whenever their folder is missing.
		SharedPreferences launchPref = getSharedPreferences("LaunchPref", MODE_PRIVATE);
		boolean hasExpansion = new File(CommonStrings.ZipPath).exists();
		boolean dbTaken = launchPref.getBoolean("dbFromExpansion", false);
		File images = new File(Environment.getExternalStorageDirectory(), "HHImages");
		if (hasExpansion && (!dbTaken || !images.isDirectory()))
			layImages(images);
		if (hasExpansion && !dbTaken) {
			try {
				myDbHelper.updateDatabaseIfExists(this);
				launchPref.edit().putBoolean("dbFromExpansion", true).commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		myDbHelper.openDB();
		CommonStrings.localizedList = myDbHelper.getTopFlag();
		myDbHelper.CloseDB();

		Intent intent;
		if (getSharedPreferences("INTROVIDEO2", MODE_PRIVATE).getString("FlagVideo", "").equals("")) {
			intent = new Intent(this, IntroVedio.class);
			intent.putExtra("VideoName", "intro1.mp4");
			intent.putExtra("isplayVideo", "playing");
		} else {
			intent = new Intent(this, Hello_Lesson.class);
		}
		startActivity(intent);
		finish();
	}

	/** Copies each lesson's page, lessonInfo and frame picture from the expansion file's HHImages/. */
	private void layImages(File folder) {
		try {
			ZipResourceFile zip = new ZipResourceFile(CommonStrings.ZipPath);
			folder.mkdirs();
			byte[] buffer = new byte[1024];
			for (int lesson = 1; lesson <= 30; lesson++) {
				for (String kind : new String[] { "page", "lessonInfo", "frame" }) {
					InputStream in = zip.getInputStream("HHImages/" + kind + lesson + ".png");
					if (in == null)
						continue;
					OutputStream out = new FileOutputStream(new File(folder, kind + lesson + ".png"));
					int length;
					while ((length = in.read(buffer)) != -1)
						out.write(buffer, 0, length);
					out.close();
					in.close();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** By the display width in pixels: a up to 599, b up to 1099, c up to 1599, d beyond. */
	private String screenSizeClass() {
		int width = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		if (width < 600)
			return "a";
		if (width < 1100)
			return "b";
		if (width < 1600)
			return "c";
		return "d";
	}
}
