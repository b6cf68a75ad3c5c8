package com.sollera.healthydrinksrecipes;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sollera.healthydrinksrecipes.prefs.AppPreferences;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.Vector;

/**
 * Shows one recipe's content and header image, with a share button and ads. Every fourth opening
 * also requests a rewarded video.
 */
public class ContentPageActivity extends AppCompatActivity implements RewardedVideoAdListener {
	TextView contentTextView;
	ImageView imageView;
	String[] titlesArray;
	private  FloatingActionButton mShareFloatinButton;
	private AdView mAdView;
	private RewardedVideoAd mRewardedVideoAd;

	String currentKey = null;
	String currentImage = null;
	Cursor c = null;

	private DBAdapter myDbAdapter;
	private int curpos;
	private String sharedBodyText = "";

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_page);

		// Counts openings of this page. The count is read back below and reset to 0 once it
		// reaches 4.
		AppPreferences.getInstance().setSaveCount(AppPreferences.getInstance().getCount() + 1);

		MobileAds.initialize(this, AppStringConstant.ADMOB_APP_ID);
		mAdView = findViewById(R.id.ad_view);
		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		// Start loading the ad in the background.
		mAdView.loadAd(adRequest);

		// Counts run 1, 2, 3, then 4 triggers the rewarded ad and resets to 0, so every fourth
		// opening requests one.
		if(AppPreferences.getInstance().getCount() == 4){
			AppPreferences.getInstance().setSaveCount(0);
			MobileAds.initialize(this, AppStringConstant.ADMOB_APP_ID);
			mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
			mRewardedVideoAd.setRewardedVideoAdListener(this);

			// loadAd is asynchronous, so isLoaded is usually still false here. The ad is then
			// shown from onRewardedVideoAdLoaded.
			loadRewardedVideoAd();

			if( mRewardedVideoAd.isLoaded() )
			{
				mRewardedVideoAd.show();
			}
		}

		/*******************************************************/
		/*							Float Button			   */
		/*******************************************************/
		mShareFloatinButton=findViewById(R.id.shareFloatButton);

		/*******************************************************/
		/*							Click Event  for mShareFloatinButton  	   */
		/*******************************************************/
		mShareFloatinButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				shareIt();
			}
		});

		myDbAdapter = MainActivity.myDbAdapter;
		/*********** Get all the selected content titles **************/
		if (getIntent().getExtras() != null)
		{
			// The launching intent must carry ALL_TITLE and POS. Without extras, titlesArray stays
			// null and the setTitle call below fails.
			titlesArray = getIntent().getExtras().getStringArray("ALL_TITLE");
			curpos = getIntent().getExtras().getInt("POS");
		}

		/************** Initialize toolbar ***************/
		Toolbar toolbar = findViewById(R.id.toolbar);
		imageView = findViewById(R.id.backdrop);
		contentTextView = findViewById(R.id.content);

		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
		collapsingToolbarLayout.setTitle(titlesArray[curpos]);
		/************** Display the page content ***************/
		displayContentPage(curpos);
	}

	/**
	 * A load is only started when no ad is already loaded.
	 */
	private void loadRewardedVideoAd() {
		if (!mRewardedVideoAd.isLoaded()) {
			mRewardedVideoAd.loadAd(AppStringConstant.REWARDED_ADS_ID , new AdRequest.Builder().build());
		}
	}

	/********** Function to display content **********/
	private void displayContentPage(int curpos) {
		/********* To get the contents ***************/
		Vector<String> contents = showDisplayContent(curpos);
		/********* Create arry from vector ***********/
		String[] contenstArray = new String[contents.size()];
		contents.copyInto(contenstArray);

		/********* Set the first content as the body ********/
		String body = contenstArray[0];
		// Html.fromHtml turns the stored markup into plain text for both sharing and display.
		sharedBodyText = "Procedure for" + "\n\n"
                + String.valueOf(Html.fromHtml(body));

		contentTextView.setText(String.valueOf(Html.fromHtml(body)));
		/********************************** Load Header photo ********************************/
		Glide.with(this).load(getDrawable(this, currentImage)).into(imageView);
	}

	/*********** To get header photo ***************/
	public static int getDrawable(Context context, String name)
	{
		// Looks the image up by resource name and returns 0 when no drawable has that name.
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	/**
	 * Queries rows by title. currentKey and currentImage keep the values from the last row read.
	 */
	public Vector<String> showDisplayContent(int title_position)
	{
		String currentTitle = titlesArray[title_position];
		Vector<String> dispContent = new Vector<String>();

		/***** escape single quotes in the title and wrap it in quotes to avoid conflict with query structure *****/
		currentTitle = currentTitle.replaceAll("'", "''");
		currentTitle = "'" + currentTitle + "'";
		// getSelectedContent returns null when the query throws.
		c = myDbAdapter.getSelectedContent(currentTitle);
		if (c.moveToFirst())
		{
			// Navigate through the cursor while the condition is met
			do
			{

				// Get the key
				currentKey = c.getString(0);
				// Get the content from the second column
				dispContent.addElement(c.getString(1));
				// Get the image
				currentImage = c.getString(2);

			} while (c.moveToNext()); // Navigate to the next key if the
										// condition is met
		}
		c.close();
		return dispContent;
	}

	/*********** Function to Inflate the option menu ***********/
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.dummy_menu, menu);
		return true;
	}

	/********* Handling action mode click ************/
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId())
		{

		/********** This will finish the activity and take the user back to the home page***********/
		case android.R.id.home:

			// The toolbar's up arrow behaves like the back button.
			onBackPressed();
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return true;
	}

	private void shareIt()
	{
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String shareSub = "Content of " + getString(R.string.app_name);
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
		sharingIntent.putExtra(Intent.EXTRA_TEXT, sharedBodyText);
		startActivity(Intent.createChooser(sharingIntent, "Share via"));

	}

	@Override
	public void onRewardedVideoAdLoaded() {
		// Resets the counter again, then shows the ad as soon as it finishes loading.
		AppPreferences.getInstance().setSaveCount(0);
		if(mRewardedVideoAd != null){
			AppPreferences.getInstance().setSaveCount(0);
			mRewardedVideoAd.show();
		}
	}

	@Override
	public void onRewardedVideoAdOpened() {

	}

	@Override
	public void onRewardedVideoStarted() {

	}

	@Override
	public void onRewardedVideoAdClosed() {

	}

	@Override
	public void onRewarded(RewardItem rewardItem) {

	}

	@Override
	public void onRewardedVideoAdLeftApplication() {

	}

	@Override
	public void onRewardedVideoAdFailedToLoad(int errorCode) {

	}

	@Override
	public void onPause() {
		super.onPause();
		// mRewardedVideoAd only exists on openings where the counter reached 4, hence the null
		// checks here and in onResume.
		if(mRewardedVideoAd != null){
			mRewardedVideoAd.pause(this);
		}
	}

	@Override
	public void onRewardedVideoCompleted() {

	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onResume() {
		super.onResume();
		if(mRewardedVideoAd != null){
			mRewardedVideoAd.resume(this);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(mRewardedVideoAd != null){
			mRewardedVideoAd.setRewardedVideoAdListener(null);
			mRewardedVideoAd.destroy(this);
		}
	}
}
