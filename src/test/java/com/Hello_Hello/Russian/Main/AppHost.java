package com.Hello_Hello.Russian.Main;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.CommonConstraint.CommonStaticFunction;
import com.CommonConstraint.CommonStrings;
import com.evbevex.lesson.FullScreen;
import com.evbevex.lesson.Hello_Lesson;
import com.evbevex.lesson.LessonComic;
import com.evbevex.lesson.LessonDescription;
import com.evbevex.stubs.VendorWebService;
import com.sellebex.apkExpConstant.CommonValues;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipFile;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

/**
 * Does the host's part for the app under Robolectric: lays the expansion file from stubs/expansion,
 * gives the placeholder media a length, grants the manifest's permissions, signs the installed
 * package, and follows each activity that the app starts, as Android would.
 */
public final class AppHost {

	/** How long each placeholder medium plays, in ms. */
	public static final int MEDIA_MS = 3000;

	/** The vendor's web service stand-in, which the app's HTTP reaches as its proxy. */
	public static VendorWebService vendor;

	private AppHost() {
	}

	/**
	 * A new player ignores start, pause, stop and seekTo, and reports 0 ms, until it has a source,
	 * as a device's does (MediaPlayer docs, Idle state right after construction); Robolectric's
	 * would call onError and onCompletion. Set in robolectric.properties.
	 */
	@Implements(MediaPlayer.class)
	public static class DevicePlayer extends ShadowMediaPlayer {
		private boolean hadSource;

		@Override
		public void doSetDataSource(DataSource source) {
			hadSource = true;
			super.doSetDataSource(source);
		}

		@Override
		@Implementation
		protected void seekTo(long msec, int mode) {
			if (hadSource)
				super.seekTo(msec, mode);
		}

		@Override
		@Implementation
		protected void _pause() {
			if (hadSource)
				super._pause();
		}

		@Override
		@Implementation
		protected void start() {
			if (hadSource)
				super.start();
		}

		@Override
		@Implementation
		protected void _stop() {
			if (hadSource)
				super._stop();
		}

		@Override
		@Implementation
		protected int getCurrentPosition() {
			return hadSource ? super.getCurrentPosition() : 0;
		}

		@Override
		@Implementation
		protected int getDuration() {
			return hadSource ? super.getDuration() : 0;
		}
	}

	public static void prepare() throws Exception {
		reset();
		layExpansionFile();
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(MEDIA_MS, 0));
		// A call in a state that the real player refuses fails there as it does on a device.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow
				.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.RECORD_AUDIO, Manifest.permission.VIBRATE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
		info.signatures = new Signature[] { new Signature("30820122") };
		shadowOf(app.getPackageManager()).installPackage(info);
		if (vendor == null) {
			vendor = new VendorWebService();
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(vendor.start()));
		}
	}

	/** The app's static state back to how a new process finds it: tests share one class loader. */
	static void reset() {
		CommonStrings.localizedList = new ArrayList<String>();
		CommonStrings.lessonPartText = new ArrayList<String>();
		CommonStrings.menuOut = false;
		CommonStrings.hasCompleteCourse = false;
		CommonStrings.Selected_tab = 1;
		CommonStaticFunction.languagePref = null;
		HHLaunchScreen.screenSizePref = null;
		HHLaunchScreen.helpPref = null;
		Hello_Lesson.fromIntroVideo = false;
		Hello_Lesson.purchasedLesson = new ArrayList<String>();
		LessonComic.fromLessonComic = false;
		FullScreen.doneClicked = false;
		LessonDescription.fromHelp = false;
		LessonDescription.fromFullScreenVideoClass = false;
		LessonDescription.mStartPlaying = true;
		LessonDescription.moveToNextLesson = false;
		LessonDescription.moveToNextLessonNumber = 0;
	}

	/** Adds to played the expansion file's entry that each media player is given. */
	public static void recordPlayed(List<String> played) {
		DataSource.setFileDescriptorTransform((fd, offset) -> {
			try (ZipFile zip = ZipFile.builder().setFile(CommonValues.getZipPath(true)).get()) {
				for (ZipArchiveEntry entry : Collections.list(zip.getEntries()))
					if (entry.getDataOffset() == offset)
						played.add(entry.getName());
			} catch (Exception e) {
				throw new AssertionError(e);
			}
			return fd + ":" + offset;
		});
	}

	/** Zips stubs/expansion, media stored, to where CommonValues.getZipPath(true) points. */
	static void layExpansionFile() throws IOException {
		Path root = new File("stubs/expansion").toPath();
		File zip = new File(CommonValues.getZipPath(true));
		zip.getParentFile().mkdirs();
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
				Stream<Path> files = Files.walk(root)) {
			for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile).sorted()::iterator) {
				byte[] data = Files.readAllBytes(file);
				CRC32 crc = new CRC32();
				crc.update(data);
				ZipEntry entry = new ZipEntry(root.relativize(file).toString().replace(File.separatorChar, '/'));
				entry.setMethod(ZipEntry.STORED);
				entry.setSize(data.length);
				entry.setCrc(crc.getValue());
				out.putNextEntry(entry);
				out.write(data);
				out.closeEntry();
			}
		}
	}

	/** Starts the launcher activity and follows the app from there. */
	public static Activity launch(List<Activity> seen) throws Exception {
		Activity launcher = Robolectric.buildActivity(HHLaunchScreen.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
		seen.add(launcher);
		createSurfaces(launcher.getWindow().getDecorView());
		return follow(seen);
	}

	/**
	 * Lets media play to their end and opens each activity that was started, until none is
	 * started for a while (media may be prepared on worker threads).
	 */
	public static Activity follow(List<Activity> seen) throws Exception {
		Activity current = seen.get(seen.size() - 1);
		for (int quiet = 0; quiet < 10; quiet++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper(MEDIA_MS, TimeUnit.MILLISECONDS);
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
						.asSubclass(Activity.class);
				current = Robolectric.buildActivity(type, next).setup().get();
				createSurfaces(current.getWindow().getDecorView());
				seen.add(current);
				quiet = -1;
			}
		}
		return current;
	}

	/** Tells each SurfaceView's callbacks that its surface is there, as the window system does. */
	public static void createSurfaces(View view) {
		if (view instanceof SurfaceView) {
			ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) view).getFakeSurfaceHolder();
			for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks())) {
				callback.surfaceCreated(holder);
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				createSurfaces(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	/** The texts of the visible TextViews of a screen, in order. */
	public static List<String> texts(Activity activity) {
		List<String> texts = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}

	public static void screenshot(Activity activity, File png) throws IOException {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
