/*
 * Copies a prebuilt SQLite course database into the app's database directory and runs the lesson,
 * vocabulary, intro, practice, search and note queries against it. The constructor fixes the file
 * location from the Context. createDatabaseIfNotExists, or updateDatabaseIfExists from an
 * expansion zip, must put the file there before openDB opens it, because every query reads the one
 * handle that openDB sets and CloseDB releases. Most query methods build SQL text, copy each
 * cursor row into a flat list (often packing two or four values per row in a fixed order), close
 * the cursor in finally, and return what was collected when an SQLException occurs. The language
 * from CommonStaticFunction.GetSelectedLangage serves both as a column name and as a value for
 * language columns, while the learned language is fixed as Russian, and Notes is the only table
 * written to.
 */
package com.evbevex.dataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.CommonConstraint.CommonStaticFunction;
import com.CommonConstraint.CommonStrings;
import com.CommonConstraint.TraceActivity;
import com.Hello_Hello.Russian.Main.R;
import com.android.vending.expansion.zipfile.ZipResourceFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MainDatabase 
{
  // The Android's default system path of your application database.
  
  private SQLiteDatabase m_sqlDataBaseObj = null;
  /**
   * Context from the constructor, used to read the raw resources during the bundled copy and to
   * open the database by name; it is held for the object's lifetime.
   */
  private Context m_contextObj = null;
  /**
   * The copy writes here while openDB opens DB_NAME through the Context, so this is the
   * directory the Context uses for databases: the constructor takes it from the Context.
   */
  private String DB_PATH ="/data/data/"+CommonStrings.StringCommonPkg+"/databases/";
  /**
   * One name serves the file copies, which write to DB_PATH plus this name, and openDB, which
   * opens it by name through the Context, so both reach the same file.
   */
  private String DB_NAME = "New28Jun.sqlite";
  

  
  
  /**
   * Only stores the Context and derives the directory; no file or database is touched until
   * createDatabaseIfNotExists or openDB is called.
   */
  public MainDatabase(Context ctx)
  {
	   m_contextObj = ctx;
	   // getDatabasePath gives the full file path and its parent is the directory; the trailing
	   // slash is needed because later code joins DB_PATH and DB_NAME by plain string
	   // concatenation.
	   DB_PATH = ctx.getDatabasePath(DB_NAME).getParent() + "/";
	   
  }

  
  /**
   * Creates the database directory if needed and copies the bundled database into it.
   * */
  public void createDatabaseIfNotExists(Context context) throws IOException
  {
        // A copy happens only when the directory or the file is missing; an existing file is left
        // as it is, so notes stored in it survive later starts.
        boolean copyNeeded = false;
            
             //DataBase Directry 
    		File dbDir = new File(DB_PATH);
    		
    		//DataBase file
    		File dbFile=new File(DB_PATH+DB_NAME);
            
            // With no directory there can be no file, so the directory is created and the copy is
            // forced without checking the file.
            if(!dbDir.exists())
            {
            	// if directory is not exists create it
            	dbDir.mkdir();
            	copyNeeded=true;
            } else
            {
            	if(!dbFile.exists())
            	{
            		// if database file is not exists copy it
            		copyNeeded=true;
            	}
            	else
            	{
            		// Upgrade switch; when set, the old database is replaced by the bundled one
            		boolean anyAction=false;
            		// While the switch stays false this branch never runs, so an existing file is
            		// never replaced here; within this class, updateDatabaseIfExists is the path
            		// that replaces it.
            		if(anyAction)
            		{
            			dbFile.delete();
            			copyNeeded=true;
            		}
            	}
            }
         
	      	if(copyNeeded)
	    	{

	    		TraceActivity.writeActivity("Database is created....");
	
	    		// Same path as dbFile. FileOutputStream creates the file or truncates it, so every
	    		// copy starts from an empty file.
	    		String outFileName = DB_PATH+DB_NAME;
	    		
	    		//Open the target database file as the output stream 
	    		OutputStream databaseOutputStream = new FileOutputStream(outFileName);
	    		
				// The 1 KB buffer is reused for all seven parts; its size only changes the number
				// of read calls, not the bytes written.
				byte[] buffer = new byte[1024];
				
				//The database is split into raw resource parts; append each part in order
				InputStream databaseInputStream =m_contextObj.getResources().openRawResource(R.raw.android1);
				int length;
				// read returns -1 at the end of a part and otherwise the count read, which can be
				// below 1024. Writing only length bytes keeps stale buffer bytes out: a 2500-byte
				// part goes out as 1024, 1024 and 452 bytes.
				while ((length = databaseInputStream.read(buffer)) != -1)
				{
					databaseOutputStream.write(buffer , 0, length);
				}
			    databaseInputStream.close();
			    // The input variable is reused for the next part after the previous one is closed,
			    // while the output stays open so the next bytes follow directly.
			    databaseInputStream =m_contextObj.getResources().openRawResource(R.raw.android2);
				while ((length = databaseInputStream.read(buffer)) != -1)
				{
					databaseOutputStream.write(buffer , 0, length);
				}
			    databaseInputStream.close();
			    databaseInputStream =m_contextObj.getResources().openRawResource(R.raw.android3);
				while ((length = databaseInputStream.read(buffer)) != -1)
				{
					databaseOutputStream.write(buffer , 0, length);
				}
			    databaseInputStream.close();
			    databaseInputStream =m_contextObj.getResources().openRawResource(R.raw.android4);
				while ((length = databaseInputStream.read(buffer)) != -1)
				{
					databaseOutputStream.write(buffer , 0, length);
				}
			    databaseInputStream.close();
			    databaseInputStream =m_contextObj.getResources().openRawResource(R.raw.android5);
				while ((length = databaseInputStream.read(buffer)) != -1)
				{
					databaseOutputStream.write(buffer , 0, length);
				}
			    databaseInputStream.close();
			    databaseInputStream =m_contextObj.getResources().openRawResource(R.raw.android6);
				while ((length = databaseInputStream.read(buffer)) != -1)
				{
					databaseOutputStream.write(buffer , 0, length);
				}
			    databaseInputStream.close();
			    databaseInputStream =m_contextObj.getResources().openRawResource(R.raw.android7);
				while ((length = databaseInputStream.read(buffer)) != -1)
				{
					databaseOutputStream.write(buffer , 0, length);
				}

			    //Close the streams
			    databaseInputStream.close();
			    // Flushing and closing after the seventh part completes the file before openDB can
			    // read it; if any read or write throws first, the exception reaches the caller and
			    // the streams are left as they are.
			    databaseOutputStream.flush();
			    databaseOutputStream.close();

	    	}
        
    }
  
  /**
   * Replaces the database file with the database entry of the expansion zip at
   * CommonStrings.ZipPath, writing it to DB_PATH plus DB_NAME so that the next openDB opens it.
   */
  public void updateDatabaseIfExists(Context context) throws IOException
  {
    	File dbFile=new File(DB_PATH+DB_NAME);
    	
	  	String outFileName = DB_PATH+DB_NAME;
	  	
	  	OutputStream databaseOutputStream = null;
		InputStream databaseInputStream = null;
		
		try 
		{
			//Copy the database in byte mode from zip file
			
			ZipResourceFile zipFile = new ZipResourceFile(CommonStrings.ZipPath); 
			// The null check turns a missing entry into an IOException, raised before anything is
			// deleted.
			databaseInputStream   = zipFile.getInputStream("Database/hellohello.sqlite");				
			if (databaseInputStream == null)
				throw new IOException("No Database/hellohello.sqlite in " + CommonStrings.ZipPath);
	    	// The existing database, including any notes in it, is deleted once the replacement
	    	// can be read from the expansion file; when it can't, the error reaches the caller and
	    	// the database stays.
	    	dbFile.delete();
			//Open the target database file as the output stream 
		  	databaseOutputStream = new FileOutputStream(outFileName);
			// Same chunked copy as in createDatabaseIfNotExists: only the count returned by each
			// read is written, until read returns -1.
			byte[] buffer = new byte[1024];
			
			//Read the file from the zip file and write it to the output
			int length;
			while ((length = databaseInputStream.read(buffer)) != -1)
			{
				databaseOutputStream.write(buffer , 0, length);
			}

		} finally 
		{
		    //Close the streams
		    if (databaseInputStream != null) databaseInputStream.close();
		    // The output stream is still null when the zip or entry could not be opened, so it is
		    // flushed and closed only if it was created; the input is closed first.
		    if (databaseOutputStream != null) {
		    databaseOutputStream.flush();
		    databaseOutputStream.close();
		    }
		}

  }
 
  /**
   * Must run after the file copy: openOrCreateDatabase creates an empty database when the file is
   * missing, and createDatabaseIfNotExists would then find the file present and skip the copy. Any
   * exception is swallowed, leaving the handle as it was.
   */
  public void openDB() 
  {
	  try
	  {
		
		  m_sqlDataBaseObj = m_contextObj.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
	  }
	  catch(Exception e)
	  {
	  }
	  
  }

  public void CloseDB()
  {
	  try
	  {
		  
		  // Exceptions are ignored here too, so a call made before openDB succeeded, or a second
		  // call, returns quietly.
		  m_sqlDataBaseObj.close();
	  }
	  catch(Exception e)
	  {
	  }

  }
  
  /**
   * Returns one label per hhContent row in cursor order, taken from the column named after the
   * selected language, or from English when that text is empty.
   */
  public ArrayList<String> getTopFlag()
	{
		ArrayList<String> ButtonList = new ArrayList<String>();

		Cursor dbCursor = null;
		// The language name is inserted as a column name, so it must match a column of hhContent
		// exactly; an unknown name makes rawQuery throw an SQLException, and the empty list is
		// returned.
		String Language=CommonStaticFunction.GetSelectedLangage();
		
		String SqlQuery = "select " + Language + "," + "English" + " from hhContent";
		Log.v("Sql Query is---->>>> ",SqlQuery);
		System.out.println("getTopFlag : " + SqlQuery);
		try {	
			dbCursor = m_sqlDataBaseObj.rawQuery(SqlQuery, null);
			if (dbCursor != null) {
				
				int numRows = dbCursor.getCount();
				dbCursor.moveToFirst();
				for (int i=0; i < numRows; ++i) {
					String Text = dbCursor.getString(0);
					// An empty string is replaced by the English column 1. A null text throws in
					// equalsIgnoreCase; the catch prints the exception and that row adds nothing,
					// so the list can be shorter than the row count.
					try {
					// Fall back to the English text when no translation exists
					if (Text.equalsIgnoreCase("") && Text.length()==0 ) {					
					
						Text = dbCursor.getString(1);
					}
					ButtonList.add(Text);
					}catch(Exception e) {
						e.printStackTrace();
					}
					dbCursor.moveToNext();
				}
				dbCursor.close();
			}
		} catch (SQLException e) {
			
		} finally {
			if (dbCursor != null)
				dbCursor.close();
		}
		return ButtonList;
	}
	
	/**
	 * Reads Aboutus for the selected language from hhLanguageMasterList. With several matches the
	 * last row wins, and null is returned when there is no match or the query fails.
	 */
	public String getAboutData()
	{
		String AboutHtml = null;
        String SqlQuery = "select Aboutus from hhLanguageMasterList where Language  ='" + CommonStaticFunction.GetSelectedLangage() + "'";
		Log.v("Sql Query is---->>>> ",SqlQuery);
		System.out.println("getAboutData : " + SqlQuery);
		Cursor dbCursor = null;
		try {	
			dbCursor = m_sqlDataBaseObj.rawQuery(SqlQuery, null);
			if (dbCursor != null) {
				
				int numRows = dbCursor.getCount();
				dbCursor.moveToFirst();
				for (int i=0; i < numRows; ++i) {
					AboutHtml = dbCursor.getString(0);
					dbCursor.moveToNext();
				}
				dbCursor.close();
			}
		} catch (SQLException e) {
			
		} finally {
			if (dbCursor != null)
				dbCursor.close();
		}
		return AboutHtml;
	}
	
	/**
	 * Returns the lesson titles for the selected language and the given Level in LessonOrder, with
	 * the prefix before the colon removed. getLessonForSlider reads the same rows unsplit, and
	 * getLessonDescription reads the LessonInfo column of the same rows.
	 */
	public ArrayList<String> getLesson(String Level)
	{
        ArrayList<String> LessonList = new ArrayList<String>();
        String SqlQuery = "select LessonText " + " from hhLessonMaster" + " where LessonLanguage = '" + CommonStaticFunction.GetSelectedLangage() + "' "  + "and Level = '" + Level + "'" + " order by LessonOrder" ;
		Log.v("Sql Query is---->>>> ",SqlQuery);
		System.out.println("getLesson : " + SqlQuery);
		Cursor dbCursor = null;
		try {	
			dbCursor = m_sqlDataBaseObj.rawQuery(SqlQuery, null);
			if (dbCursor != null) {
				
				int numRows = dbCursor.getCount();
				dbCursor.moveToFirst();
				for (int i=0; i < numRows; ++i) {
                    // Lesson text is "prefix: title"; some languages use the full-width colon
                    try {
                        // split(":") takes the piece after the first colon, so "Lesson 3:
                        // Greetings" yields "Greetings"; a text with a second colon keeps only the
                        // part between the first and second colons.
                        LessonList.add(dbCursor.getString(0).split(":")[1].trim());
                    } catch(Exception ex) {
                        // Without an ASCII colon, index 1 is out of range and the full-width colon
                        // is tried. If that is missing too, the exception leaves the method, since
                        // only SQLException is caught.
                        LessonList.add(dbCursor.getString(0).split("\uff1a")[1].trim());
                    }
					dbCursor.moveToNext();
				}
				dbCursor.close();
			}
		} catch (SQLException e) {
			
		} finally {
			if (dbCursor != null)
				dbCursor.close();
		}
		return LessonList;
	}
	
	/**
	 * Same query as getLesson, but each LessonText is added whole with its prefix, so index i in
	 * both lists comes from the same row while no row fails in getLesson.
	 */
	public ArrayList<String> getLessonForSlider(String Level)
	{
		ArrayList<String> LessonListForSlider = new ArrayList<String>();
        String SqlQuery = "select LessonText " + " from hhLessonMaster" + " where LessonLanguage = '" + CommonStaticFunction.GetSelectedLangage() + "' "  + "and Level = '" + Level + "'" + " order by LessonOrder" ;
		Log.v("Sql Query is---->>>> ",SqlQuery);
		System.out.println("getLesson : " + SqlQuery);
		Cursor dbCursor = null;
		try {	
			dbCursor = m_sqlDataBaseObj.rawQuery(SqlQuery, null);
			if (dbCursor != null) {
				
				int numRows = dbCursor.getCount();
				dbCursor.moveToFirst();
				for (int i=0; i < numRows; ++i) {
                    try {
                        LessonListForSlider.add(dbCursor.getString(0));
                    } catch(Exception ex) {
                        LessonListForSlider.add(dbCursor.getString(0));
                    }
					dbCursor.moveToNext();
				}
				dbCursor.close();
			}
		} catch (SQLException e) {
			
		} finally {
			if (dbCursor != null)
				dbCursor.close();
		}
		return LessonListForSlider;
	}
	
	/**
	 * Each LessonInfo is split on "|" into an array, so "a|b|c" gives three parts; String.split
	 * drops trailing empty parts, so "a|b|" gives two.
	 */
	public ArrayList<String[]> getLessonDescription(String Level)
	{
        ArrayList<String[]> LessonList = new ArrayList<String[]>();
        String SqlQuery = "select LessonInfo " + " from hhLessonMaster" + " where LessonLanguage = '" + CommonStaticFunction.GetSelectedLangage() + "' "  + "and Level = '" + Level + "'" + " order by LessonOrder" ;
		Log.v("Sql Query is---->>>> ",SqlQuery);
		System.out.println("getLessonDescription : " + SqlQuery);
		Cursor dbCursor = null;
		try {	
			dbCursor = m_sqlDataBaseObj.rawQuery(SqlQuery, null);
			if (dbCursor != null) {
				
				int numRows = dbCursor.getCount();
				dbCursor.moveToFirst();
				for (int i=0; i < numRows; ++i) {
					LessonList.add(dbCursor.getString(0).split("\\|"));
					dbCursor.moveToNext();
				}
				dbCursor.close();
			}
		} catch (SQLException e) {
			
		} finally {
			if (dbCursor != null)
				dbCursor.close();
		}
		return LessonList;
	}
	
	/**
	 * Headers from hhInstructionSet for the selected language, in the order SQLite returns them,
	 * since no ORDER BY is given.
	 */
	public ArrayList<String> getSideButton()
	{
        ArrayList<String> SideButton = new ArrayList<String>();
        String SqlQuery = "select Header from hhInstructionSet where Language " + " = '" + CommonStaticFunction.GetSelectedLangage() + "'";
		Log.v("Sql Query is---->>>> ",SqlQuery);
		System.out.println("getSideButton : " + SqlQuery);
		Cursor dbCursor = null;
		try {	
			dbCursor = m_sqlDataBaseObj.rawQuery(SqlQuery, null);
			if (dbCursor != null) {
				int numRows = dbCursor.getCount();
				dbCursor.moveToFirst(); 
				for (int i=0; i < numRows; ++i) {
					SideButton.add(dbCursor.getString(0));
					dbCursor.moveToNext();
				}
				dbCursor.close();
			}
		} catch (SQLException e) {
			
		} finally {
			if (dbCursor != null)
				dbCursor.close();
		}
		return SideButton;
	}
	
    /**
     * Trimmed Russian sentence texts of one lesson from hhLessonSentenceInfo, in unspecified
     * order. LIKE without a wildcard matches the whole value, and SQLite's LIKE ignores ASCII case
     * by default.
     */
    public ArrayList<String> getLearningLanguageList(int LessonNumber) 
    {
    	ArrayList<String> list=new ArrayList<String>();

        String SqlQuery = "SELECT SentenceText" +
                " FROM hhLessonSentenceInfo" +
                " Where ( SentenceLanguage Like 'Russian') " +
                "and " + " LessonNo" + " = '" + LessonNumber + "'";

    	Log.v("Sql Query is---->>>> ",SqlQuery);
    	System.out.println("getLearningLanguageList : " + SqlQuery);
		Cursor dbCursor=null;
		
		try
		{
			dbCursor=m_sqlDataBaseObj.rawQuery(SqlQuery, null);
			if(dbCursor!=null)
			{
				int numRows=dbCursor.getCount();
				dbCursor.moveToFirst();
				
				for(int i=0;i<numRows;++i)
				{
					list.add(dbCursor.getString(0).trim());
					dbCursor.moveToNext();
					
				}
				
				dbCursor.close();
			}
			
		}catch(SQLException e)
		{
			
		}finally
		{
			if(dbCursor!=null)
			{
				dbCursor.close();
			}
		}
    	
    	return list;
    	
    }	
    
    /**
     * The counterpart in the selected language. The '%...%' pattern matches any SentenceLanguage
     * that contains the name, including longer names that contain it.
     */
    public ArrayList<String> getTranslatedLanguageList(int LessonNumber)
    {
    	ArrayList<String> list=new ArrayList<String>();
    	
        String SqlQuery = "SELECT SentenceText" +
                " FROM hhLessonSentenceInfo"+
                " Where ( SentenceLanguage Like '%" + CommonStaticFunction.GetSelectedLangage() + "%') and " +
                " LessonNo" + " = '" + LessonNumber + "'";

    	Log.v("Sql Query is---->>>> ",SqlQuery);
    	System.out.println("getTranslatedLanguageList : " + SqlQuery);
		Cursor dbCursor=null;
		try
		{
			dbCursor=m_sqlDataBaseObj.rawQuery(SqlQuery, null);
			if(dbCursor!=null)
			{
				int numRows=dbCursor.getCount();
				dbCursor.moveToFirst();
				for(int i=0;i<numRows;++i)
				{
					list.add(dbCursor.getString(0).trim());
					dbCursor.moveToNext();
					
				}
				
				dbCursor.close();
			}
			
		}catch(SQLException e)
		{
			
		}finally
		{
			if(dbCursor!=null)
			{
				dbCursor.close();
			}
		}
    	
    	
    	return list;
    	
    }	
    /**
     * Returns each Russian short-sentence duration of a lesson as a millisecond count in a string,
     * in SentenceSeqNo order.
     */
    public ArrayList<String> getTimeList(int LessonNumber)
    {
    	ArrayList<String> list=new ArrayList<String>();
    	
    	String SqlQuery = "SELECT AudioDuration" +
		                  " FROM hhLessonShortSentences" + 
		                  " Where LessonNo = '"+LessonNumber+"' and SentenceLanguage Like '%Russian%' " +
                       	  " order by SentenceSeqNo";
    	
    	Log.v("Sql Query is---->>>> ",SqlQuery);
    	System.out.println("getTimeList : " + SqlQuery);
		Cursor dbCursor=null;
		try
		{
			dbCursor=m_sqlDataBaseObj.rawQuery(SqlQuery, null);
			if(dbCursor!=null)
			{
				int numRows=dbCursor.getCount();
				dbCursor.moveToFirst();
				for(int i=0;i<numRows;++i)
				{
					// Duration is "mm:ss:cc" (centiseconds); convert to milliseconds
					String value=dbCursor.getString(0).trim();
					// Fields are cut at fixed offsets 0-2, 3-5 and 6-8, so after trimming each
					// value needs two-digit minutes, seconds and centiseconds with one separator
					// between them. A shorter value throws and ends the method, as only
					// SQLException is caught.
					String min=value.substring(0, 2);
					String sec=value.substring(3,5);
					String centisec=value.substring(6,8);
					// Worked example: "01:23:45" gives 1*60000 + 23*1000 + 45*10 = 83450, added as
					// the string "83450".
					String millis=""+(Integer.parseInt(min)*60*1000+(Integer.parseInt(sec)*1000)+(Integer.parseInt(centisec)*10));
					list.add(millis);
					dbCursor.moveToNext();
					
				}
				dbCursor.close();
			}
			
		}catch(SQLException e)
		{
			
		}finally
		{
			if(dbCursor!=null)
			{
				dbCursor.close();
			}
		}
    	return list;
    	
    }

    /**
     * Durations of all IntroVideo rows, converted exactly as in getTimeList; neither this method
     * nor getTextListForIntro orders the rows.
     */
    public ArrayList<String> getTimeListForIntro()
    {
    	ArrayList<String> list=new ArrayList<String>();
    	
		String SqlQuery = "SELECT AudioDuration" +
					  " FROM IntroVideo";

    	
    	Log.v("Sql Query is---->>>> ",SqlQuery);
    	System.out.println("getTimeListForIntro : " + SqlQuery);
		Cursor dbCursor=null;
		try
		{
			dbCursor=m_sqlDataBaseObj.rawQuery(SqlQuery, null);
			if(dbCursor!=null)
			{
				int numRows=dbCursor.getCount();
				dbCursor.moveToFirst();
				for(int i=0;i<numRows;++i)
				{
					String value=dbCursor.getString(0).trim();
					String min=value.substring(0, 2);
					String sec=value.substring(3,5);
					String centisec=value.substring(6,8);
					String millis=""+(Integer.parseInt(min)*60*1000+(Integer.parseInt(sec)*1000)+(Integer.parseInt(centisec)*10));
					list.add(millis);
					dbCursor.moveToNext();
					
				}
				dbCursor.close();
			}
			
		}catch(SQLException e)
		{
			
		}finally
		{
			if(dbCursor!=null)
			{
				dbCursor.close();
			}
		}
    	return list;
    	
    }
    /**
     * Text of each IntroVideo row from the column named after the selected language; values are
     * not trimmed, and a null is added as null.
     */
    public ArrayList<String> getTextListForIntro()
    {
    	ArrayList<String> list=new ArrayList<String>();
    	
		String SqlQuery = "SELECT " + CommonStaticFunction.GetSelectedLangage() + 
					  " FROM IntroVideo";

    	
    	Log.v("Sql Query is---->>>> ",SqlQuery);
    	System.out.println("getTextListForIntro : " + SqlQuery);
		Cursor dbCursor=null;
		try
		{
			dbCursor=m_sqlDataBaseObj.rawQuery(SqlQuery, null);
			if(dbCursor!=null)
			{
				int numRows=dbCursor.getCount();
				dbCursor.moveToFirst();
				for(int i=0;i<numRows;++i)
				{
					String value=dbCursor.getString(0);
					
					list.add(value);
					dbCursor.moveToNext();
					
				}
				dbCursor.close();
			}
			
		}catch(SQLException e)
		{
			
		}finally
		{
			if(dbCursor!=null)
			{
				dbCursor.close();
			}
		}
    	return list;
    	
    }
    
    /**
     * Trimmed Russian short sentences of a lesson, using the same filter and SentenceSeqNo order
     * as getTimeList, so index i of both lists refers to the same sentence.
     */
    public ArrayList<String> getLearningLanguageShort(int LessonNumber)
    {
    	ArrayList<String> list=new ArrayList<String>();
    	String SqlQuery = "SELECT SentenceText" +
                " FROM hhLessonShortSentences" +
                " Where LessonNo = '"+LessonNumber+"'" +
                "  and SentenceLanguage Like '%Russian%'" +
                "  order by SentenceSeqNo";
    	
    	Log.v("Sql Query is---->>>> ",SqlQuery);
    	System.out.println("getLearningLanguageShort : " + SqlQuery);
		Cursor dbCursor=null;
		try
		{
			dbCursor=m_sqlDataBaseObj.rawQuery(SqlQuery, null);
			if(dbCursor!=null)
			{
				int numRows=dbCursor.getCount();
				dbCursor.moveToFirst();
				for(int i=0;i<numRows;++i)
				{
					String value=dbCursor.getString(0).trim();
					list.add(value);
					dbCursor.moveToNext();
					
				}
				dbCursor.close();
			}
			
		}catch(SQLException e)
		{
			
		}finally
		{
			if(dbCursor!=null)
			{
				dbCursor.close();
			}
		}
    	return list;
    
    
    }
    
    /**
     * Same lesson and order in the selected language; the row count can differ from the Russian
     * list, because the language filter is different.
     */
    public ArrayList<String> getTranslatedLanguageShort(int LessonNumber)
    {
    	ArrayList<String> list=new ArrayList<String>();
    	String SqlQuery = "SELECT SentenceText" +
		                  " FROM hhLessonShortSentences" + 
		                  " Where LessonNo = '"+LessonNumber+"'" +
		                  "  and SentenceLanguage Like '%" + CommonStaticFunction.GetSelectedLangage() + "%'" +
                       	  "  order by SentenceSeqNo";
    	Log.v("Sql Query is---->>>> ",SqlQuery);
    	System.out.println("getTranslatedLanguageShort : " + SqlQuery);
		Cursor dbCursor=null;
		try
		{
			dbCursor=m_sqlDataBaseObj.rawQuery(SqlQuery, null);
			if(dbCursor!=null)
			{
				int numRows=dbCursor.getCount();
				dbCursor.moveToFirst();
				for(int i=0;i<numRows;++i)
				{
					String value=dbCursor.getString(0).trim();
					list.add(value);
					dbCursor.moveToNext();
					
				}
				dbCursor.close();
			}
			
		}catch(SQLException e)
		{
			
		}finally
		{
			if(dbCursor!=null)
			{
				dbCursor.close();
			}
		}
    	return list;
    
    
    }
    
    
    /**
     * Questions of a lesson in random order, stored as pairs: text at the even index, QuestionNo
     * at the next odd index. The LessonId searched is CommonStrings.questionValue plus LessonID,
     * so questionValue 100 and LessonID 3 look up 103.
     */
    public ArrayList<String> getPracticeQuestion (int LessonID )
	{
		ArrayList<String> PracticeQuestion = new ArrayList<String>();
        String SqlQuery = "select QuestionText, QuestionNo" + " from hhLessonQuestions" + " where LessonId  = " + (CommonStrings.questionValue+LessonID) + " ORDER BY RANDOM()";
		Log.v("Sql Query is---->>>> ",SqlQuery);
		System.out.println("getPracticeQuestion : " + SqlQuery);
		Cursor dbCursor = null;
		try {	
			dbCursor = m_sqlDataBaseObj.rawQuery(SqlQuery, null);
			if (dbCursor != null) {
				int numRows = dbCursor.getCount();
				dbCursor.moveToFirst(); 
				for (int i=0; i < numRows; ++i) {
					PracticeQuestion.add(dbCursor.getString(0));
					PracticeQuestion.add(dbCursor.getString(1));					
					dbCursor.moveToNext();
				}
				dbCursor.close();
			}
		} catch (SQLException e) {
			
		} finally {
			if (dbCursor != null)
				dbCursor.close();
		}
		return PracticeQuestion;
	}
	
	/**
	 * Answers stored as pairs: AnswerText at the even index, Correct at the next odd index. They
	 * come for LessonId CommonStrings.answerValue plus LessonID, with no ORDER BY.
	 */
	public ArrayList<String> getPracticeSolution (int LessonID)
	{
		ArrayList<String> PracticeSolution = new ArrayList<String>();
        // In SQL, the bare word hhLessonAnswers after Correct acts as a column alias, so column 1
        // still carries the Correct value.
        String SqlQuery = "select  " + "AnswerText" + " ," + "Correct" + "  hhLessonAnswers" + " from hhLessonAnswers" + " where LessonId =" + (CommonStrings.answerValue+LessonID);
		Log.v("Sql Query is---->>>> ",SqlQuery);
		System.out.println("getPracticeSolution : " + SqlQuery);
		Cursor dbCursor = null;
		try {	
			dbCursor = m_sqlDataBaseObj.rawQuery(SqlQuery, null);
			if (dbCursor != null) {
				int numRows = dbCursor.getCount();
				dbCursor.moveToFirst(); 
				for (int i=0; i < numRows; ++i) {
					PracticeSolution.add(dbCursor.getString(0));
                    PracticeSolution.add(dbCursor.getString(1));
					dbCursor.moveToNext();
				}
				dbCursor.close();
			}
		} catch (SQLException e) {
			
		} finally {
			if (dbCursor != null)
				dbCursor.close();
		}
		return PracticeSolution;
	}

	/**
	 * HS text of the lesson whose LessonSeqNo matches, in the selected language, followed by two
	 * HTML <br> line breaks. The last matching row wins, and "" is returned when none match.
	 */
	public String getSituationText(int LessonNumber)
	{
	    String SituationText="";
        String SqlQuery = "select " + " HS " + " from hhLessonMaster where LessonLanguage = '" + CommonStaticFunction.GetSelectedLangage() + "' And LessonSeqNo  = " + LessonNumber ;
		Log.v("Sql Query is---->>>> ",SqlQuery);
		System.out.println("getSituationText : " + SqlQuery);
		Cursor dbCursor = null;
		try {	
			dbCursor = m_sqlDataBaseObj.rawQuery(SqlQuery, null);
			if (dbCursor != null) {
				int numRows = dbCursor.getCount();
				dbCursor.moveToFirst(); 
				for (int i=0; i < numRows; ++i) {
					SituationText=dbCursor.getString(0)+"<br>"+"<br>";
					dbCursor.moveToNext();
				}
				dbCursor.close();
			}
		} catch (SQLException e) {
			
		} finally {
			if (dbCursor != null)
				dbCursor.close();
		}
		return SituationText;
		
		
	}
	
	/**
	 * Sentence texts of a lesson for a caller-given language, ordered by SentenceID rather than
	 * SentenceSeqNo; LessonNumber is compared unquoted here, unlike in the other lesson queries.
	 */
	public ArrayList<String> getLesssonArray(int LessonNumber,String Language)
	{
        ArrayList<String> LesssonArray = new ArrayList<String>();
        String SqlQuery = "SELECT SentenceText" +
                       	  " FROM hhLessonShortSentences" + 
                       	  " Where LessonNo = "+LessonNumber+"" +
                       	  "  and SentenceLanguage Like '%" + Language + "%' " +
                       	  " order by SentenceID";
        Log.v("Sql Query is---->>>> ",SqlQuery);
        System.out.println("getLesssonArray : " + SqlQuery);
        Cursor dbCursor=null;
        try
        {
            dbCursor=m_sqlDataBaseObj.rawQuery(SqlQuery, null);
            if(dbCursor!=null)
            {
                int numRows=dbCursor.getCount();
                dbCursor.moveToFirst();
                // For lesson 16 exactly 13 rows are read whatever the count, so that lesson must
                // have at least 13 matching rows; any rows beyond 13 are left out.
                if(LessonNumber==16)
                {
                    numRows=13;
                }
                for(int i=0;i<numRows;++i)
                {
                    LesssonArray.add(dbCursor.getString(0));
                    dbCursor.moveToNext();
                    
                }
                
                dbCursor.close();
            }
            
        }catch(SQLException e)
        {
            
        }finally
        {
            if(dbCursor!=null)
            {
                dbCursor.close();
            }
        }
        return LesssonArray;
	}

	/**
	 * Russian vocabulary entries of a lesson as pairs: SentenceText at the even index, its WL
	 * value at the next odd index, in ascending SentenceSeqNo.
	 */
	public ArrayList<String> getVocabularyList(int LessonNumber)
	{
        ArrayList<String> VocabularyList = new ArrayList<String>();
        String SqlQuery="SELECT SentenceText, WL FROM BuildYourVocab where SentenceLanguage = 'Russian' and LessonNo = '"+LessonNumber +"' order by SentenceSeqNo Asc";
        int position=0;
        Cursor dbCursor=null;
        try
        {
            dbCursor=m_sqlDataBaseObj.rawQuery(SqlQuery, null);
            if(dbCursor!=null)
            {
                int numRows=dbCursor.getCount();
                dbCursor.moveToFirst();
                for(int i=0;i<numRows;++i)
                {
                    VocabularyList.add(dbCursor.getString(0));
                    VocabularyList.add(dbCursor.getString(1));
                    dbCursor.moveToNext();
                    position++;
                }
                dbCursor.close();
            }
             
        }catch(SQLException e)
        {
             
        }finally
        {
            if(dbCursor!=null)
            {
                dbCursor.close();
            }
        }
        return VocabularyList;
    }
    /**
     * Word-list entries for one WL and language from hhWL as pairs: WLName at the even index,
     * WLSeqNo at the next odd index. The cursor here is closed only in finally.
     */
    public ArrayList<String> getVocabularyListDetail(String WLNumber, String language)
    {
        ArrayList<String> VocabularyListDetail = new ArrayList<String>();
        // The ORDER BY skips the WL text plus one more character of WLSeqNo and sorts the rest as
        // an integer. For WL "WL 7" and WLSeqNo "WL 7-12", substr starts at position 6 and reads
        // "12", so 2 sorts before 10.
        String SqlQuery="SELECT WLName , WLSeqNo FROM hhWL  where  WL = '"+WLNumber +"' AND Language = '"+language + "' Order by cast(substr(WLSeqNo, length('"+WLNumber +"')+2,10) as integer)";
        Log.v("Sql Query is---->>>> ",SqlQuery);
        System.out.println("getVocabularyListDetail : " + SqlQuery);
        Cursor dbCursor=null;
        try
        {
            dbCursor=m_sqlDataBaseObj.rawQuery(SqlQuery, null);
            if(dbCursor!=null)
            {
                int numRows=dbCursor.getCount();
                dbCursor.moveToFirst();
                for(int i=0;i<numRows;++i)
                {
                        VocabularyListDetail.add(dbCursor.getString(0));
                        VocabularyListDetail.add(dbCursor.getString(1));
                        dbCursor.moveToNext();
                }
            }
        }catch(SQLException e)
        {
            
        }finally
        {
            if(dbCursor!=null)
            {
                dbCursor.close();
            }
        }
        return VocabularyListDetail;
    }
	
	/**
	 * Sentence counts per LessonId from hhLessonShortSentences, one integer per group. LIMIT 0, 30
	 * means offset 0 and 30 rows, so at most 30 groups are returned, and with no ORDER BY their
	 * order is SQLite's.
	 */
	public ArrayList<Integer> getSentanceList()
	{
        ArrayList<Integer> SentanceList = new ArrayList<Integer>();
        String SqlQuery = "SELECT count(*) FROM hhLessonShortSentences Group by LessonId limit 0, 30"; 
		Log.v("Sql Query is---->>>> ",SqlQuery);
		System.out.println("getSentanceList : " + SqlQuery);
		Cursor dbCursor = null;
		
		try
		{
			dbCursor = m_sqlDataBaseObj.rawQuery(SqlQuery, null);
			if (dbCursor != null) 
			{
				
				int numRows = dbCursor.getCount();
				dbCursor.moveToFirst(); 
				for (int i=0; i < numRows; ++i) 
				{
					SentanceList.add(dbCursor.getInt(0));
					dbCursor.moveToNext();
				}
				dbCursor.close();
			}
		} catch (SQLException e) 
		{
			
		} finally 
		{
			if (dbCursor != null)
				dbCursor.close();
		}

		
		return SentanceList;
	}
	
     /**
      * Adds a Notes row with the lesson id, the text and the current time from now(); an exception
      * is logged, not passed on.
      */
     public void InsertNotes(int LessonId, String Notes)
     {
           ContentValues values = new ContentValues();
              
           try
           {
                  values.put("lessonid", LessonId);
                  values.put("NotesName", Notes);
                  // Stored as "yyyy-MM-dd HH:mm:ss" text, which getNotesList later splits on the
                  // space to compare the day.
                  values.put("Date", now());
                  
                  this.m_sqlDataBaseObj.insert("Notes", null, values);
            
           }catch(Exception e)
           {
                  
                  Log.d("Database Exception while Inserting Data ", e.getMessage());
           }
              
     }
     
     /**
      * Rewrites lessonid, text and Date of the note whose NotesID matches. The id is bound as a
      * string argument, and when no row matches the table is left unchanged without an error.
      */
     public void UpdateNotes(int LessonId, int NoteId, String Notes)
     {
    		 ContentValues values = new ContentValues();
             
             try
             {
                   values.put("lessonid", LessonId);
                   values.put("NotesName", Notes);
                   values.put("Date", now());
                   String[] whereArgs = { "" + NoteId};
                   this.m_sqlDataBaseObj.update("Notes", values, "NotesID = ? ", whereArgs);
             }catch(Exception e)
             {
                   
                   Log.d("Database Exception while updating Data ", e.getMessage());
             }
         }
     
     /**
      * Local time in the default time zone, formatted as "yyyy-MM-dd HH:mm:ss"; a new
      * SimpleDateFormat is made on every call.
      */
     public String now() 
     {
    	 DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	 Date date = new Date();
    	 return dateFormat.format(date);
     }
     
     /**
      * Heading text for one WL from hhWLMaster, read from the column named after the selected
      * language. The last match wins, and "" is returned when there is none.
      */
     public String getVocHeading(String strWL)
 	{
         String VocHeading="";
        
         String SqlQuery = "SELECT " + CommonStaticFunction.GetSelectedLangage() + 
 		                  " FROM hhWLMaster  " + 
 		                  " where  WL = '"+strWL+"'";
                        	  
         Log.v("Sql Query is---->>>> ",SqlQuery);
         System.out.println("getVocHeading : " + SqlQuery);
		Cursor dbCursor=null;
		try
		{
			dbCursor=m_sqlDataBaseObj.rawQuery(SqlQuery, null);
			if(dbCursor!=null)
			{
				int numRows=dbCursor.getCount();
				dbCursor.moveToFirst();
				for(int i=0;i<numRows;++i)
				{
					VocHeading=dbCursor.getString(0);
					dbCursor.moveToNext();
					
				}
				dbCursor.close();
			}
			
		}catch(SQLException e)
		{
			
		}finally
		{
			if(dbCursor!=null)
			{
				dbCursor.close();
			}
		}
    	return VocHeading;
    	
	}

     /**
      * Returns four entries per note: lessonid, text, a display time or date, and NotesID.
      * searchText is bound as a parameter wrapped in %...%, so an empty string matches every note.
      */
     public ArrayList<String> getNotesList(String searchText, String orderby)
     {
           ArrayList<String> NotesList = new ArrayList<String>();
           // orderby is inserted as written, so it must be a valid ORDER BY expression such as a
           // column name, optionally followed by ASC or DESC.
           String SqlQuery = "SELECT lessonid , NotesName, Date , NotesID  FROM Notes where NotesName like ? order By " + orderby;
           String[] args = { "%" + searchText + "%" };
           Log.v("Sql Query is---->>>> ",SqlQuery);
           System.out.println("getNotesList : " + SqlQuery);
            Cursor dbCursor=null;
            try
            {
                  dbCursor=m_sqlDataBaseObj.rawQuery(SqlQuery, args);
                  if(dbCursor!=null)
                  {
                        int numRows=dbCursor.getCount();
                        dbCursor.moveToFirst();
                        for(int i=0;i<numRows;++i)
                        {
                        	NotesList.add(""+dbCursor.getInt(0));
                        	NotesList.add(dbCursor.getString(1));
                        	 String dateTime = dbCursor.getString(2);
                        	 // Splitting "yyyy-MM-dd HH:mm:ss" on the space gives the date at
                        	 // index 0 and the time at index 1; notes whose date equals today's
                        	 // date from now() show a 12-hour time, all others just the date.
                        	 String[] strArray = dateTime.split(" ");
                        	 // Notes from today show a 12-hour time, older ones only the date
                        	 if(strArray[0].equals(this.now().split(" ")[0]))
                        	 {
                        		 // Hour 00 becomes 12 AM ("00:15:00" gives "12:15 AM"), and hours
                        		 // 01 to 11 keep their leading zero ("09:10:00" gives "09:10 AM").
                        		 // Hour 12 stays as written with PM, and later hours drop 12:
                        		 // "14:05:30" gives (14-12) + ":05", which is "2:05 PM".
                        		 if(Integer.parseInt(strArray[1].substring(0,2))==00)
                        			 NotesList.add(""+12+strArray[1].substring(2,5)+" AM");
                        		 else if((Integer.parseInt(strArray[1].substring(0,2))<12))
                        			 NotesList.add(strArray[1].substring(0,5)+" AM");
                        		 else if((Integer.parseInt(strArray[1].substring(0,2))==12))
                        			 NotesList.add(strArray[1].substring(0,5)+" PM");
                        		 else
                        			 NotesList.add(""+(Integer.parseInt(strArray[1].substring(0,2))-12 + strArray[1].substring(2,5))+" PM");
                        		 
                        	 }else
                        		 NotesList.add(strArray[0]);
                        	// NotesID goes last, so the entries of note k sit at indexes 4k to
                        	// 4k+3 of the list.
                        	NotesList.add(""+dbCursor.getInt(3));
                            dbCursor.moveToNext();
                            
                        }
                        dbCursor.close();
                  }
             
            }catch(SQLException e)
            {
                  
            }finally
            {
                  if(dbCursor!=null)
                  {
                        dbCursor.close();
                  }
            }
           return NotesList;
        
     
     }

     /**
      * Deletes the note with that NotesID. The count of deleted rows is only logged, so the caller
      * is not told when no row matched.
      */
     public void DeleteNote(int NotesID) 
  	{
  		try {
  			int  numRows = m_sqlDataBaseObj.delete("Notes", " NotesID = " + NotesID, null);
  			Log.d("Quewry------------------------->", "Delete from Notes where NotesID = " + NotesID + "______________>" + numRows);
  		} 
  		catch (SQLException e) 
  		{
  			Log.e("Delete Items -> SQLExceptionCaught", e.toString());
  		}
  	}

     /**
      * Searches short sentences and word lists for text in Russian or the selected language and
      * returns two lists: audioData, with one key per hit, and searchData, with each hit's text in
      * two languages. Word-list hits come first, then sentence hits.
      */
     public ArrayList<ArrayList<String>> getSearchData(String searchString)
     {
    		ArrayList<ArrayList<String>> audioSearchData=new ArrayList<ArrayList<String>>();
    		ArrayList<String> audioData=new ArrayList<String>();
    		ArrayList<String> searchData = new ArrayList<String>();
    		ArrayList<Integer> searchLesson=new ArrayList<Integer>();
    		ArrayList<String> searchWL = new ArrayList<String>();
    		ArrayList<String> LessonLanguage=new ArrayList<String>();
    		ArrayList<String> WLlanguage=new ArrayList<String>();
    		String appLanguage="Russian";
    		String nativeLanguage=CommonStaticFunction.GetSelectedLangage();

			// A sentence row matches when its text contains the search string and its language is
			// one of the two; a sentence whose text matches in both languages gives one hit per
			// matching row.
			String SqlQuery1 = "SELECT LessonNo,SentenceSeqNo,SentenceLanguage FROM hhLessonShortSentences where (SentenceText like ?" + " and " + "(SentenceLanguage ='"+ appLanguage +"'"+ " or "+ " SentenceLanguage ='" +CommonStaticFunction.GetSelectedLangage() +"'" + ")" + ")";
			String SqlQuery2 = "SELECT WLSeqNo,language FROM hhWL where (WLName like ?" + " and " + "(Language ='"+ appLanguage +"'"+ " or "+ " Language ='" + CommonStaticFunction.GetSelectedLangage() +"'" + ")" +")";
			// The same bound pattern serves both queries, so each one sees the search string
			// wrapped as %...%.
			String[] searchArgs = { "%" + searchString + "%" };
    		
    		Log.v("Search Query is 1 ---->>>> ",SqlQuery1);
    		System.out.println("getSearchData1 : " + SqlQuery1);
    		Log.v("Search Query is 2 ---->>>> ",SqlQuery2);
    		System.out.println("getSearchData2 : " + SqlQuery2);
    		Cursor dbCursor1=null;
    		Cursor dbCursor2=null;
    		Cursor dbCursor3=null;
    		Cursor dbCursor4=null;

    		try {	
    			dbCursor1 = m_sqlDataBaseObj.rawQuery(SqlQuery1, searchArgs);
    			dbCursor2 = m_sqlDataBaseObj.rawQuery(SqlQuery2, searchArgs);
    			if (dbCursor1 != null) 
    			{
    				int numRows = dbCursor1.getCount();
    				dbCursor1.moveToFirst();	
    				for (int i=0; i < numRows; ++i) 
    				{
    					// Store lesson number and sentence sequence, plus the language pair to fetch
    					searchLesson.add(dbCursor1.getInt(0));
    					// searchLesson holds two ints per hit, LessonNo then SentenceSeqNo, which
    					// are read back at i*2 and i*2+1.
    					searchLesson.add(dbCursor1.getInt(1));
    					// The language pair puts the hit's own language first and the other
    					// language second: a Russian hit gives (Russian, selected language), and
    					// any other hit gives (that language, Russian).
    					if(dbCursor1.getString(2).equalsIgnoreCase(appLanguage)){
    						LessonLanguage.add(appLanguage);
    						LessonLanguage.add(nativeLanguage);
    					}
    					else{
    						LessonLanguage.add(dbCursor1.getString(2).trim());
    						LessonLanguage.add(appLanguage);
    					}
    					
    					dbCursor1.moveToNext();
    				}
    				dbCursor1.close();
    			}
    			if (dbCursor2 != null) 
    			{
    				
    				int numRows = dbCursor2.getCount();
    				dbCursor2.moveToFirst();	
    				for (int i=0; i < numRows; ++i) 
    				{
    					searchWL.add(dbCursor2.getString(0).trim());
    					if(dbCursor2.getString(1).equalsIgnoreCase(appLanguage)){
    						WLlanguage.add(appLanguage);
    						WLlanguage.add(nativeLanguage);
    					}
    					else{
    						WLlanguage.add(dbCursor2.getString(1).trim());
    						WLlanguage.add(appLanguage);
    					}
    					
    					dbCursor2.moveToNext();
    				}
    				dbCursor2.close();
    			}
                
                // For each word-list hit, audioData gets its WLSeqNo, and searchData gets WLName
                // in the first language and then in the second.
                for(int i=0;i<searchWL.size();i++)
                {
                     // WLlanguage holds two names per hit, so hit i uses entries i*2 and i*2+1;
                     // this lines up because each hit above added exactly two names.
                     String SqlQuery4 = "SELECT WLName FROM hhWL where WLSeqNo='"+searchWL.get(i)+"' and (language ='"+WLlanguage.get(i*2)+"')";
                     String SqlQuery6 = "SELECT WLName FROM hhWL where WLSeqNo='"+searchWL.get(i)+"' and (language ='"+WLlanguage.get(i*2+1)+"')";
                     Log.v("Search Query is 4 ---->>>> ",SqlQuery4);
                     Log.v("Search Query is 6 ---->>>> ",SqlQuery6);
                     
                     dbCursor3 = m_sqlDataBaseObj.rawQuery(SqlQuery4, null);
                     dbCursor4 = m_sqlDataBaseObj.rawQuery(SqlQuery6, null);
                     audioData.add(searchWL.get(i));
                     if (dbCursor3 != null) {
                     	
                     	try {
                     	int numRows = dbCursor3.getCount();
                     	dbCursor3.moveToFirst();
                     	for (int j = 0; j < numRows; j++) {
                     	searchData.add(dbCursor3.getString(0).trim());
                     	dbCursor3.moveToNext();
                     	}
                     	dbCursor3.close();
                     	} catch (Exception e) {
                     	e.printStackTrace();
                     	}
                     	}
                     if (dbCursor4 != null)
                     {
                    	 int numRows = dbCursor4.getCount();
                    	 dbCursor4.moveToFirst();
                    	 for (int j = 0; j < numRows; j++) 
                    	 {
                    		 searchData.add(dbCursor4.getString(0).trim());
                    		 dbCursor4.moveToNext();
                    	 }
                    	 dbCursor4.close();
                    	
                     }     
                }
                
                // searchLesson has two entries per sentence hit, so half its size is the hit
                // count.
                for(int i=0;i<(searchLesson.size())/2;i++)
                {
                	 String SqlQuery3 = "SELECT SentenceText FROM hhLessonShortSentences where LessonNo= "+searchLesson.get(i*2)+ " AND SentenceSeqNo="+searchLesson.get(i*2+1)+ " and (SentenceLanguage ='"+LessonLanguage.get(i*2)+"')";
                	 String SqlQuery5 = "SELECT SentenceText FROM hhLessonShortSentences where LessonNo= "+searchLesson.get(i*2)+ " AND SentenceSeqNo="+searchLesson.get(i*2+1)+ " and (SentenceLanguage ='"+LessonLanguage.get(i*2+1)+"')";
                	 // The audio key is the lesson's LessonOrder in the selected language, a dash,
                	 // and the sentence number: LessonOrder "7" with SentenceSeqNo 4 gives "7-4",
                	 // and "null-4" when no lesson row matches.
                	 audioData.add(""+getAudioSeqno(searchLesson.get(i*2),nativeLanguage)+"-"+searchLesson.get(i*2+1));
                	  
                     Log.v("Search Query is 3 ---->>>> ",SqlQuery3);
                     Log.v("Search Query is 5 ---->>>> ",SqlQuery5);
                     
                     dbCursor1 = m_sqlDataBaseObj.rawQuery(SqlQuery3, null);
                     dbCursor2 = m_sqlDataBaseObj.rawQuery(SqlQuery5, null);
                     
                     if(dbCursor1!=null)
                     {
                    	 // The pattern removes each tag lazily, so "<b>Hi</b> there" becomes "Hi
                    	 // there"; only the second-language text is trimmed afterwards.
                    	 int numRows=dbCursor1.getCount();
                    	 dbCursor1.moveToFirst();
                    	 for(int j=0;j<numRows;j++)
                    	 {
                    		 // Strip HTML tags from the sentence text
                    		 searchData.add(dbCursor1.getString(0).replaceAll("\\<.*?>",""));
                    		 dbCursor1.moveToNext();
                    	 }
                    	 dbCursor1.close();
                    	
                     }
                     if(dbCursor2!=null)
                     {
                    	 int numRows=dbCursor2.getCount();
                    	 dbCursor2.moveToFirst();
                    	 for(int j=0;j<numRows;j++)
                    	 {
                    		 searchData.add(dbCursor2.getString(0).replaceAll("\\<.*?>","").trim());
                    		 dbCursor2.moveToNext();
                    	 }
                    	 dbCursor2.close();
                    	
                     }    
                }
                   
    		
           } catch (SQLException e) {
            e.printStackTrace();
           } finally {
            if (dbCursor1 != null)
             dbCursor1.close();
             if (dbCursor2 != null)
             dbCursor2.close();
             if (dbCursor3 != null)
              dbCursor3.close();
              if (dbCursor4 != null)
                 dbCursor4.close();
         
           }
           
           // searchData holds two texts per audioData key only when every lookup returns exactly
           // one row; extra or missing rows shift the pairing.
           audioSearchData.add(audioData);
           audioSearchData.add(searchData);
           return audioSearchData;
    	}
     
     /**
      * Returns LessonOrder as text for the lesson with that LessonSeqNo in the given language: the
      * last row if there are several, or null if there are none. It has no try block, so an
      * SQLException reaches the catch in getSearchData.
      */
     private String getAudioSeqno(Integer seqNo,String language) {
 		String value=null;
    			String query="Select LessonOrder from hhLessonMaster where LessonLanguage='"+language+"' And LessonSeqNo='" + seqNo +"'";
    			Cursor dbCursor = m_sqlDataBaseObj.rawQuery(query, null);
    			if(dbCursor!=null){
    				int numRows = dbCursor.getCount();
    				dbCursor.moveToFirst(); 
    				for (int j=0; j < numRows; ++j) {
    					value=dbCursor.getString(0);
    					dbCursor.moveToNext();
    				}
    				dbCursor.close();
    			}
    					return value;
    			
    			
    			
 	}
 	
	/**
	 * Maps a LessonOrder to the LessonSeqNo of its English row, using the first row. On an
	 * SQLException 1 is returned; with no row, reading column 0 throws a non-SQL exception that
	 * leaves the method.
	 */
	public int getLessonNumber(int lessonOrder){
		String SqlQuery = "select LessonSeqNo from hhLessonMaster where LessonOrder" + " = '" + lessonOrder + "' and LessonLanguage = 'English'";
		Log.v("Sql Query is---->>>> ",SqlQuery);
		Cursor dbCursor = null;
		try {	
			dbCursor = m_sqlDataBaseObj.rawQuery(SqlQuery, null);
			if (dbCursor != null) {
				dbCursor.moveToFirst();
				   return dbCursor.getInt(0);
			}
		} catch (SQLException e) {
			
		} finally {
			if (dbCursor != null)
				dbCursor.close();
			    
		}
		return 1;
		
	}
	
	/**
	 * Unsplit LessonText of every lesson in the given language, in LessonOrder.
	 */
	public ArrayList<String> getAllLessonDesc(String lang)
	{
		ArrayList<String> allLessonDesc = new ArrayList<String>();
		String SqlQuery = "select LessonText from hhLessonMaster where LessonLanguage = '"+ lang +"'"+
				" ORDER BY LessonOrder";
		
		Log.v("Sql Query is---->>>> ",SqlQuery);
		System.out.println("getAllLessonNo : " + SqlQuery);
		Cursor dbCursor = null;
		try {
			dbCursor = m_sqlDataBaseObj.rawQuery(SqlQuery, null);
			// For an empty result, isAfterLast is true right after moveToFirst, so the loop adds
			// nothing and an empty list is returned.
			dbCursor.moveToFirst();
			// looping through all rows and adding to list
			while (dbCursor.isAfterLast() == false) {
				String data = dbCursor.getString(0);
				allLessonDesc.add(data);
				dbCursor.moveToNext();
			}
				
		} catch (SQLException e) {
			
		} finally {
			if (dbCursor != null)
				dbCursor.close();
			}
		return allLessonDesc;
	}
	
	/**
	 * Picks one random hhWLDetails row and returns the Russian value, " / ", and the value from
	 * the column named after the selected language; "" is returned when the query fails.
	 */
	public String getWordOfDay() {
		
		String SqlQuery = "SELECT " + "Russian" +" , "+ CommonStaticFunction.GetSelectedLangage() + " FROM hhWLDetails ORDER BY RANDOM() limit 1";
		
		Log.v("Sql Query is---->>>> ",SqlQuery);
		String word="";
		Cursor dbCursor = null;
		try {
			dbCursor = m_sqlDataBaseObj.rawQuery(SqlQuery, null);
			if (dbCursor != null) {

				dbCursor.moveToFirst();
				 word=dbCursor.getString(0)+" / "+dbCursor.getString(1);
			}	
		} catch (SQLException e) {
			
		} finally {
			if (dbCursor != null)
				dbCursor.close();
			
			}
		return word;
	}
    
	/**
	 * Sentences of one lesson in the selected language, in random order, as pairs: SentenceSeqNo
	 * at the even index and the text after the first colon at the next odd index.
	 */
	public ArrayList<String> getListenItQuestion (int LessonID )
	{
 		ArrayList<String> ListenQuestion=new ArrayList<String>();
        String SqlQuery="SELECT SentenceSeqNo, SentenceText FROM hhLessonShortSentences WHERE LessonNo  = '" + LessonID + "'  AND SentenceLanguage  = '" + CommonStaticFunction.GetSelectedLangage() + "' Order by Random()"; 
		Log.v("Sql Query is---->>>> ",SqlQuery);
		Cursor dbCursor=null;
		try
		{
			dbCursor=m_sqlDataBaseObj.rawQuery(SqlQuery, null);
			if(dbCursor!=null)
			{
				int numRows=dbCursor.getCount();
				dbCursor.moveToFirst();
				for(int i=0;i<numRows;++i)
				{
					ListenQuestion.add(dbCursor.getString(0));
                    // Keep only the text after the speaker prefix
                    int index;
                    // Any exception during the ASCII search falls back to looking for the
                    // full-width colon.
                    try {
                        // Without an ASCII colon the full-width one is looked for; indexOf
                        // returns -1 when there is neither, so substring(index+1) then keeps the
                        // whole text.
                        index = dbCursor.getString(1).indexOf(":");
                        if (index == -1)
                            index = dbCursor.getString(1).indexOf("\uff1a");
                    } catch(Exception ex) {
                        index = dbCursor.getString(1).indexOf("\uff1a");
                    }
					// substring keeps everything after the colon without trimming, so "A: Hello"
					// becomes " Hello" with its leading space; an index of -1 keeps the whole
					// text.
					ListenQuestion.add(dbCursor.getString(1).substring(index+1,dbCursor.getString(1).length()));
					dbCursor.moveToNext();
				}
				dbCursor.close();
				}
		}catch(SQLException e)
		{
			
		}finally
		{
			if(dbCursor!=null)
			{
				dbCursor.close();
			}
		}
			
		return ListenQuestion;
	}
	/**
	 * Up to four RowId values, each at most 4, shuffled and returned as strings.
	 */
	public ArrayList<String> getRandomArray()
	{
		ArrayList<String> ListRandom=new ArrayList<String>();
   		String SqlQuery="SELECT RowId FROM hhLessonShortSentences where RowId <= 4 Order by Random() LIMIT 0,4";
		Log.v("Sql Query is---->>>> ",SqlQuery);
		Cursor dbCursor=null;
		try
		{
			dbCursor=m_sqlDataBaseObj.rawQuery(SqlQuery, null);
			if(dbCursor!=null)
			{
				int numRows=dbCursor.getCount();
				dbCursor.moveToFirst();
				for(int i=0;i<numRows;++i)
				{
					ListRandom.add(""+dbCursor.getInt(0));
					
					dbCursor.moveToNext();
				}
				dbCursor.close();
				}
		}catch(SQLException e)
		{
			
		}finally
		{
			if(dbCursor!=null)
			{
				dbCursor.close();
			}
		}
			
		return ListRandom;
	}
	public ArrayList<String> getLearningLanguageShortRomanized(int LessonNumber)
    {
    	ArrayList<String> list=new ArrayList<String>();


        // Same lesson filter and SentenceSeqNo order as getLearningLanguageShort, but it matches
        // SentenceLanguage values containing RRegional, which the '%Russian%' pattern there does
        // not match.
        String SqlQuery = "SELECT SentenceText" +
                " FROM hhLessonShortSentences" +
                " Where LessonNo = '"+LessonNumber+"'" +
                "  and SentenceLanguage Like '%RRegional%'" +
                "  order by SentenceSeqNo";


    	Log.v("Sql Query is---->>>> ",SqlQuery);
    	System.out.println("getLearningLanguageShortRomanised : " + SqlQuery);
		Cursor dbCursor=null;
		try
		{
			dbCursor=m_sqlDataBaseObj.rawQuery(SqlQuery, null);
			if(dbCursor!=null)
			{
				int numRows=dbCursor.getCount();
				dbCursor.moveToFirst();
				for(int i=0;i<numRows;++i)
				{
					String value=dbCursor.getString(0).trim();
					list.add(value);
					dbCursor.moveToNext();
					
				}
				dbCursor.close();
			}
			
		}catch(SQLException e)
		{
			
		}finally
		{
			if(dbCursor!=null)
			{
				dbCursor.close();
			}
		}
    	return list;
    
    
    }
	
	/**
	 * Works like getVocabularyListDetail and returns the same pairs in the same order (WLName at
	 * the even index, WLSeqNo at the odd index), but reads the rows stored under a separate
	 * Language value for three languages.
	 */
	public ArrayList<String> getVocabularyListDetailRomanised(String WLNumber, String language)
	    {
	        ArrayList<String> VocabularyListDetailRomanised = new ArrayList<String>();
            // Map the language to its romanised column name
            String tempLanguage=language;
            // Russian, Chinese and Japanese are mapped to their romanised Language values; any
            // other name is used unchanged, so for those languages the result matches
            // getVocabularyListDetail apart from the case below.
            if(language.equals("Russian"))
            {
                tempLanguage="RRegional";
            } else if(language.equals("Chinese"))
            {
                tempLanguage="Pynin";
            } else if(language.equals("Japanese"))
            {
                tempLanguage="JapaneseRegional";
            }

	        String SqlQuery="SELECT WLName , WLSeqNo FROM hhWL  where  WL = '"+WLNumber +"' AND Language = '"+tempLanguage + "' Order by cast(substr(WLSeqNo, length('"+WLNumber +"')+2,10) as integer)";
	        Log.v("Sql Query is---->>>> ",SqlQuery);
	        System.out.println("getVocabularyListDetail : " + SqlQuery);
	        Cursor dbCursor=null;
	        try
	        {
	            dbCursor=m_sqlDataBaseObj.rawQuery(SqlQuery, null);
	            if(dbCursor!=null)
	            {
	                int numRows=dbCursor.getCount();
	                dbCursor.moveToFirst();
	                for(int i=0;i<numRows;++i)
	                {
	                    // For Hungarian and WL 76 only, the second row's WLName is cut to its
	                    // first 8 characters; that text must be at least 8 characters long, or
	                    // substring throws and ends the method.
	                    if(language.equalsIgnoreCase("Hungarian") && WLNumber.equalsIgnoreCase("WL 76")) {
	                        if(i==1) {
	                            String greetings = dbCursor.getString(0).substring(0,8);
	                            System.out.println("good>>"+greetings);
	                            VocabularyListDetailRomanised.add(greetings);
	                            VocabularyListDetailRomanised.add(dbCursor.getString(1));
	                        } else {
	                            VocabularyListDetailRomanised.add(dbCursor.getString(0));
	                            VocabularyListDetailRomanised.add(dbCursor.getString(1));
	                        }
	                    } else {
	                        VocabularyListDetailRomanised.add(dbCursor.getString(0));
	                        VocabularyListDetailRomanised.add(dbCursor.getString(1));
	                    }
	                    dbCursor.moveToNext();
	                }
	            }
	        }catch(SQLException e)
	        {

	        }finally
	        {
	            if(dbCursor!=null)
	            {
	                dbCursor.close();
	            }
	        }
	        return VocabularyListDetailRomanised;
	    }
	
}
