package com.sollera.healthydrinksrecipes;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

/**
 * Copies a packaged SQLite file into the app's databases directory and queries the healthydrink
 * table.
 */
public class DBAdapter extends SQLiteOpenHelper
{
	public static String PACKAGE_NAME = "com.sollera.healthydrinksrecipes";
	public DBAdapter(Context context)
	{
		// Version 3. Raising it runs onUpgrade, which copies the packaged file over the existing
		// one.
		super(context, DB_NAME, null, 3);
		System.out.println("DBAdapter()------>");
		this.myContext = context;
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}

	// The Android's default system path of your application database; the constructor sets it to
	// the context's database folder, where the helper opens the same file.
	private static String DB_PATH = Environment.getDataDirectory() + "/data/" + PACKAGE_NAME + "/databases/";

	private static String DB_NAME = "database";
	private SQLiteDatabase myDataBase;
	private final Context myContext;
	private static String DB_Table = "healthydrink";

	/******* Function updates database if there is a new version *******/
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		if(newVersion>oldVersion)
		{
			try
			{
				copyDataBase();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**** copy the database from the raw resources, whether or not it already exists *****/
	public void createDataBase() throws IOException
	{
		// Both branches do the same work, so this result only affects logging.
		boolean dbExist = checkDataBase();

		if(dbExist)
		{

			System.out.println("createDataBase()--333333----dbExist---> "+ dbExist );
			// Opening through the helper creates the databases directory and file, so
			// FileOutputStream can then overwrite it. Closing first releases the file.
			this.getWritableDatabase();
			System.out.println("createDataBase()--444444----dbExist---> "+ dbExist );
			close();
			try
			{
				copyDataBase();
				System.out.println("createDataBase()--555555----dbExist---> "+ dbExist );

			}
			catch (IOException e)
			{
				throw new Error("Error copying database");
			}
		}
		else
		{
			this.getWritableDatabase();
			System.out.println("createDataBase()--444444----dbExist---> "+ dbExist );
			close();
			try
			{
				copyDataBase();
				System.out.println("createDataBase()--555555----dbExist---> "+ dbExist );
			}
			catch (IOException e)
			{
				throw new Error("Error copying database");
			}
		}
	}


	/*** Check if the database can be opened.
	 * @return true if it exists, false if it doesn't			 */
	private boolean checkDataBase()
	{
		SQLiteDatabase checkDB = null;
		try
		{
			String myPath = DB_PATH + DB_NAME;
			// CREATE_IF_NECESSARY creates a missing file instead of reporting it absent.
			checkDB = SQLiteDatabase.openDatabase(myPath, null,	SQLiteDatabase.CREATE_IF_NECESSARY);
		}
		catch (SQLiteException e)
		{
			//database could not be opened.
		}

		if (checkDB != null)
		{
			checkDB.close();
		}

		return checkDB != null;
	}


	/*********** Copy the database from the raw resources ***************/
	private void copyDataBase() throws IOException
	{
		// Reads the file from the classpath at /res/raw/database.
		InputStream myInput = getClass().getResourceAsStream("/res/raw/"
				+ DB_NAME);
		System.out.println("copyDataBase()--1111111----myInput---> "+ myInput);
		String outFileName = DB_PATH + DB_NAME;
		System.out.println("copyDataBase()--2222222----outFileName---> "+ outFileName);
		OutputStream myOutput = new FileOutputStream(outFileName);
		byte[] buffer = new byte[1024];
		int length;
		// Copies in 1024-byte chunks until read returns -1 at end of stream. The existing file is
		// overwritten.
		while ((length = myInput.read(buffer)) > 0)
		{
			myOutput.write(buffer, 0, length);
		}
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}

	/*********** Open the database to query *************/
	public void openDataBase() throws SQLException
	{
		String myPath = DB_PATH + DB_NAME;
		System.out.println("openDataBase()--1111111----myPath---> "+ myPath);
		// NO_LOCALIZED_COLLATORS opens the copied file without needing an android_metadata locale
		// table.
		myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);

	}

	@Override
	public synchronized void close()
	{
		// Closes the handle from openDataBase as well as the helper's own.
		if (myDataBase != null)
			myDataBase.close();
		super.close();

	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
	}

	/*********** To get homepage titles ***************/
	public Cursor getHomePageTitles()
	{
		// Returns distinct MainPage values ordered by Key. openDataBase must have been called
		// first.
		Cursor c= myDataBase.query(true, DB_Table, new String[] {"MainPage"}, null,
				null, null, null,"Key", null);
		System.out.println("getHomePageTitles()------c--> "+ c);
		return c;
	}

	/******** To get the content based on a specific link **********/
	public Cursor getSelectedContent(String linkClicked)
	{
		/**** Wrap rawQuery in try-catch block to avoid crash if query fails ***/
		Cursor c = null;
		try
		{
			System.out.println("getSelectedContent()------ linkClicked--> "+ linkClicked +" , myDataBase---> "+ myDataBase);
			// linkClicked is inserted as is, so callers must pass an escaped, quoted literal.
			// Returns null if the query throws.
			c=myDataBase.rawQuery( "SELECT DISTINCT Key,Data ,Image FROM healthydrink where MainPage="+linkClicked, null);
			System.out.println("getSelectedContent()------C--> "+ c.getCount());
		}
		catch(Exception e)
		{
			System.out.println("Exception is --> " +e.getMessage());
		}
		return c;
	}

	public Vector<String> getNamesSearch(String filter)
	{
		//to allow for partial search filter instead of searching the exact word
		System.out.println("getNamesSearch--------------query---> "+ filter);
		// The % wildcards give substring matching, e.g. tea matches Green tea. Any % or _ in the
		// input also acts as a wildcard.
		filter="%"+filter+"%";
		Vector<String> allNames=new Vector<String>();
		SQLiteDatabase database=getReadableDatabase();
		// The filter is bound as a parameter, so quotes need no escaping. This uses the helper's
		// readable database, not myDataBase.
		Cursor cursor=database.rawQuery("SELECT Name FROM healthydrink WHERE Name LIKE ?", new String[] {filter});
		while(cursor.moveToNext())
		{
			allNames.add(cursor.getString(0));
		}
		cursor.close();
		return allNames;
	}
}
