/*
 * startApp looks up the launcher through the package's launch intent and takes that activity
 * through setup to the resumed state. It assumes the activity's content root holds a ListView as
 * its first child, which MainActivity gives by passing the list to setContentView. RecipeDataTest
 * and RecipePageTest call it to begin from the start screen.
 */
package com.sollera.healthydrinksrecipes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a launcher would: the manifest's Application, then its launcher activity,
 * and prints what the screen shows. Left out of the plain test run; README names the command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	/** Starts the manifest's launcher activity and returns the list it shows. */
	static ListView startApp() throws ClassNotFoundException {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// getLaunchIntentForPackage gives null when the manifest marks no launcher activity, and
		// this line then throws a NullPointerException.
		Class<? extends Activity> launcher =
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		// android.R.id.content is the frame that setContentView fills, so child 0 is the view
		// MainActivity passed, the list.
		return (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void start() throws Exception {
		ListView list = startApp();
		System.out.println("== " + RuntimeEnvironment.getApplication().getString(R.string.app_name) + " ==");
		for (int i = 0; i < list.getCount(); i++) {
			System.out.println(list.getItemAtPosition(i));
		}
	}
}
