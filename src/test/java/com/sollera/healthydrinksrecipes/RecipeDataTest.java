/*
 * The search and upgrade tests start the app through AppStart.startApp first, because
 * MainActivity.myDbAdapter is only assigned in MainActivity.onCreate.
 */
package com.sollera.healthydrinksrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.sollera.healthydrinksrecipes.prefs.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

/** Searching names, resetting the preferences and upgrading an older data file. */
@RunWith(RobolectricTestRunner.class)
public class RecipeDataTest {
	@Test
	public void searchFindsNamesContainingTheFilter() throws Exception {
		AppStart.startApp();
		// Carrot Ginger Juice matches through Ginger and Berry Kefir Shake through Berry, while
		// Green Tea Smoothie holds "re", not "er". The expected order follows the home list, where
		// these titles sit at positions 1 and 3.
		assertEquals(Arrays.asList("Carrot Ginger Juice", "Berry Kefir Shake"),
				MainActivity.myDbAdapter.getNamesSearch("er"));
		assertTrue(MainActivity.myDbAdapter.getNamesSearch("coffee").isEmpty());
	}

	@Test
	public void deletePrefClearsTheCounter() {
		// The count is set to 3 first, so a 0 read afterwards comes from deletePref and not from
		// an unset default.
		AppPreferences.getInstance().setSaveCount(3);
		AppPreferences.getInstance().deletePref();
		assertEquals(0, AppPreferences.getInstance().getCount());
	}

	@Test
	public void olderDataFileIsReplacedByThePackagedCopy() throws Exception {
		// Builds a version-2 file with one row at the database path, before the app starts, so
		// createDataBase meets an existing older file.
		File file = RuntimeEnvironment.getApplication().getDatabasePath("database");
		file.getParentFile().mkdirs();
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
		old.execSQL("CREATE TABLE healthydrink (Key INTEGER, MainPage TEXT, Name TEXT, Data TEXT, Image TEXT)");
		old.execSQL("INSERT INTO healthydrink VALUES (1, 'Old Punch', 'Old Punch', '', '')");
		old.setVersion(2);
		old.close();

		// The packaged first title shows, Old Punch can no longer be found and the version reads
		// 3, so the version-2 file was overwritten rather than kept.
		assertEquals("Green Tea Smoothie", AppStart.startApp().getItemAtPosition(0));
		assertTrue(MainActivity.myDbAdapter.getNamesSearch("Punch").isEmpty());
		assertEquals(3, MainActivity.myDbAdapter.getReadableDatabase().getVersion());
	}
}
