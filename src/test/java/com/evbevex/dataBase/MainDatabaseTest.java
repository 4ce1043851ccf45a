/*
 * Checks how the launcher puts the lesson database New28Jun.sqlite in place and loads the
 * localized strings, plus one query over listen sentences. The first test hides the expansion zip
 * and launches, which must assemble the database from seven raw resource parts. It adds a note and
 * relaunches to show the copy is kept, and shows that a zip without a database entry keeps it too.
 * The real zip then replaces it once, dropping the note, after which a new note survives relaunch.
 * Notes are written and read through MainDatabase, with openDB and CloseDB around each use.
 */
package com.evbevex.dataBase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.CommonConstraint.CommonStaticFunction;
import com.CommonConstraint.CommonStrings;
import com.Hello_Hello.Russian.Main.AppHost;
import com.Hello_Hello.Russian.Main.HHLaunchScreen;
import com.sellebex.apkExpConstant.CommonValues;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainDatabaseTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void bundledCopyIsKeptAndTheExpansionCopyReplacesItOnce() throws Exception {
		AppHost.prepare();
		// The expansion file the launcher reads. Renaming it away makes the launcher use the
		// bundled parts instead.
		File zip = new File(CommonValues.getZipPath(true));
		File aside = new File(zip.getPath() + ".aside");
		assertTrue(zip.renameTo(aside));
		File db = app.getDatabasePath("New28Jun.sqlite");

		launcher();
		// Byte for byte, the database must equal raw parts android1 to android7 joined in order.
		assertArrayEquals(bundledParts(), Files.readAllBytes(db.toPath()));
		assertEquals(290, CommonStrings.localizedList.size());
		addNote("first note");
		// A second launch without the zip must not copy the parts again, or the note would be
		// gone.
		launcher();
		assertTrue(hasNote("first note"));

		// An expansion file without the database leaves the database as it is.
		try (ZipOutputStream other = new ZipOutputStream(new FileOutputStream(zip))) {
			// An empty Audio entry is enough for the zip to exist and open while holding no
			// Database file.
			other.putNextEntry(new ZipEntry("Audio/1-1.mp3"));
		}
		launcher();
		assertTrue(hasNote("first note"));
		assertEquals(290, CommonStrings.localizedList.size());

		assertTrue(aside.renameTo(zip));
		launcher();
		// The note is gone because the whole file was replaced by the zip's
		// Database/hellohello.sqlite, as the next assertion compares against the stub copy.
		assertFalse(hasNote("first note"));
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/expansion/Database/hellohello.sqlite")),
				Files.readAllBytes(db.toPath()));
		addNote("second note");
		// The replacement happens only once: a further launch with the zip present keeps the new
		// note.
		launcher();
		assertTrue(hasNote("second note"));
		// Index 57 is the English label of the first level.
		assertEquals("Beginner", CommonStrings.localizedList.get(57));
	}

	@Test
	public void spanishStringsFallBackToEnglish() throws Exception {
		AppHost.prepare();
		// The launcher reads the language choice from these preferences when it loads the strings.
		app.getSharedPreferences(CommonStaticFunction.LanguagePrefName, Context.MODE_PRIVATE).edit()
				.putString(CommonStaticFunction.LanguageKey, "Spanish").commit();
		launcher();
		assertEquals(290, CommonStrings.localizedList.size());
		// Indices 57 and 85 have Spanish entries, so they come out translated.
		assertEquals("Principiante", CommonStrings.localizedList.get(57));
		assertEquals("Lecciones", CommonStrings.localizedList.get(85));
		// No Spanish text in the data for index 45.
		assertEquals("Label 45", CommonStrings.localizedList.get(45));
	}

	@Test
	public void listenQuestionsDropTheSpeakerBeforeEitherColon() throws Exception {
		AppHost.prepare();
		launcher();
		// Opened directly after the launcher has put it in place, to add lesson 99 rows used only
		// by this test.
		SQLiteDatabase db = app.openOrCreateDatabase("New28Jun.sqlite", Context.MODE_PRIVATE, null);
		String insert = "INSERT INTO hhLessonShortSentences (LessonNo, SentenceSeqNo, SentenceLanguage, SentenceText) VALUES (?, ?, ?, ?)";
		db.execSQL(insert, new Object[] { 99, 1, "English", "Anna: Hello!" });
		db.execSQL(insert, new Object[] { 99, 2, "English", "Ivan\uff1aHi, Anna!" });
		db.close();
		MainDatabase database = new MainDatabase(app);
		database.openDB();
		List<String> questions = database.getListenItQuestion(99);
		database.CloseDB();
		// The list alternates a sequence number and its text, so each sentence sits right after
		// its number. The space after an ASCII colon is kept, while none follows the full-width
		// one.
		assertEquals(" Hello!", questions.get(questions.indexOf("1") + 1));
		assertEquals("Hi, Anna!", questions.get(questions.indexOf("2") + 1));
	}

	private void launcher() {
		// setup alone is enough for the launcher to do its database and string loading.
		Robolectric.buildActivity(HHLaunchScreen.class).setup();
	}

	private byte[] bundledParts() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Parts 1 to 7, in this order, make up the bundled database.
		for (int i = 1; i <= 7; i++) {
			out.write(Files.readAllBytes(Paths.get("src/main/res/raw/android" + i)));
		}
		return out.toByteArray();
	}

	private void addNote(String note) {
		MainDatabase database = new MainDatabase(app);
		database.openDB();
		database.InsertNotes(1, note);
		database.CloseDB();
	}

	private boolean hasNote(String note) {
		MainDatabase database = new MainDatabase(app);
		database.openDB();
		// Empty filter and Date ordering; the list holds the note texts, so contains matches the
		// whole text.
		boolean found = database.getNotesList("", "Date").contains(note);
		database.CloseDB();
		return found;
	}
}
