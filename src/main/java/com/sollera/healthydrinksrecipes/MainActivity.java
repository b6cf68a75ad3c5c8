/*
 * Builds the home screen. A fresh DBAdapter, kept in the static field, copies and opens the
 * database, and the home-page titles are read into an array in cursor order. A ListView built in
 * code, with no layout file, shows them. A tap starts ContentPageActivity with the whole array and
 * the tapped index.
 */
package com.sollera.healthydrinksrecipes;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.IOException;

/**
 * The launcher: copies the packaged database, lists the recipe titles and opens the tapped one.
 */
public class MainActivity extends AppCompatActivity {
	/** The one adapter; ContentPageActivity reads it. */
	public static DBAdapter myDbAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		myDbAdapter = new DBAdapter(this);
		try
		{
			myDbAdapter.createDataBase();
		}
		catch (IOException e)
		{
			// A failed copy becomes an Error, so the activity stops here rather than run with no
			// database.
			throw new Error("Unable to create database");
		}
		myDbAdapter.openDataBase();

		Cursor c = myDbAdapter.getHomePageTitles();
		final String[] titles = new String[c.getCount()];
		while (c.moveToNext())
		{
			titles[c.getPosition()] = c.getString(0);
		}
		c.close();

		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				Intent intent = new Intent(MainActivity.this, ContentPageActivity.class);
				intent.putExtra("ALL_TITLE", titles);
				intent.putExtra("POS", position);
				startActivity(intent);
			}
		});
		setContentView(list);
	}
}
