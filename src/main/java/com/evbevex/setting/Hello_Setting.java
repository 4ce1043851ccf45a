package com.evbevex.setting;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.CommonConstraint.CommonStaticFunction;
import com.CommonConstraint.CommonStrings;
import com.Hello_Hello.Russian.Main.R;
import com.evbevex.dataBase.MainDatabase;

import java.util.ArrayList;

/**
 * Settings: the learner's own language, chosen among the languages of the bundled database, and
 * the About text in that language.
 */
public class Hello_Setting extends Activity {

	private MainDatabase myDbHelper = null;
	private ArrayList<String> languageList = new ArrayList<String>();
	private TextView txtSettingTitle = null, txtAboutUs = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about_us);
		myDbHelper = new MainDatabase(Hello_Setting.this);
		txtSettingTitle = (TextView) findViewById(R.id.txtSettingTitle);
		txtAboutUs = (TextView) findViewById(R.id.txtAboutUs);

		languageList = getLanguageList();
		ListView list = (ListView) findViewById(R.id.languageList);
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		list.setAdapter(new ArrayAdapter<String>(Hello_Setting.this,
				android.R.layout.simple_list_item_single_choice, languageList));
		list.setItemChecked(languageList.indexOf(CommonStaticFunction.GetSelectedLangage()), true);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				setLanguage(languageList.get(position));
			}
		});
		setText();
	}

	/**
	 * Stores the language where GetSelectedLangage reads it and reloads the UI strings. The lesson
	 * list and the lesson screen query the language again when they come back.
	 */
	private void setLanguage(String language) {
		SharedPreferences pref = getSharedPreferences(CommonStaticFunction.LanguagePrefName, MODE_PRIVATE);
		pref.edit().putString(CommonStaticFunction.LanguageKey, language).commit();
		CommonStaticFunction.languagePref = pref;
		myDbHelper.openDB();
		CommonStrings.localizedList = myDbHelper.getTopFlag();
		myDbHelper.CloseDB();
		setText();
	}

	private void setText() {
		txtSettingTitle.setText(CommonStrings.localizedList.get(24));
		myDbHelper.openDB();
		txtAboutUs.setText(Html.fromHtml(myDbHelper.getAboutData()));
		myDbHelper.CloseDB();
	}

	/**
	 * The languages of hhLanguageMasterList, which holds one row, with its About text, per language.
	 * MainDatabase has no method for this list, so it is read here from the same database file.
	 */
	private ArrayList<String> getLanguageList() {
		ArrayList<String> languages = new ArrayList<String>();
		SQLiteDatabase db = null;
		Cursor dbCursor = null;
		try {
			db = openOrCreateDatabase("New28Jun.sqlite", MODE_PRIVATE, null);
			dbCursor = db.rawQuery("select Language from hhLanguageMasterList", null);
			while (dbCursor.moveToNext()) {
				languages.add(dbCursor.getString(0));
			}
		} catch (SQLException e) {
		} finally {
			if (dbCursor != null)
				dbCursor.close();
			if (db != null)
				db.close();
		}
		return languages;
	}
}
