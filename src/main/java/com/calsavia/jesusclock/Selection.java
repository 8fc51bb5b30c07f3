/*
 * Runs a clock-picking screen: a year counter, stepped by left and right with wraparound, selects
 * a clock, and send or setwall store it in shared preferences for other screens and the live
 * wallpaper to read. setwall confirms, writes a background key and opens the system live-wallpaper
 * flow for SunWallpaper. A banner ad loads at creation, and an interstitial is shown before the
 * Backs screen and reloaded after each close. Back opens an exit dialog listing other apps, whose
 * store pages searchonPlay opens.
 */
package com.calsavia.jesusclock;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Selection extends AppCompatActivity {
	static Animation leftAnim;
	static Animation rightAnim;
	AdRequest adRequest;
	ImageView img1;
	ImageView img2;
	private AdView mAdView;
	GridView mGrid1;
	private InterstitialAd mInterstitialAd;
	FrameLayout upperfg;
	LinearLayout uppermain;
	public Animation zoomin;
	public Animation zoomout;
	int counter = 0;


	final Context context = this;
	protected boolean _active= true;
	protected int _splashTime= 1000;


	/**
	 * Selection index shared by left, right, send and setwall; the wraparound in left and right
	 * keeps it within 0..28.
	 */
	int year = 0 ;

	/**
	 * crossapps, crossicons and packages are parallel by index: grid position p shows crossapps[p]
	 * with crossicons[p] and opens packages[p], so all three must keep the same length and order.
	 */
	String[] crossapps = {"Mobile Number Distance Tracker","Mobile Number Tracker On Map","Peacock Photo Frames",
			"Taj Mahal Photoframes", "Garden Photo Frames", "Birthday Photo Frames", "Peacock Feather Photo Frames",
			"Love Clock", "Tulip Flower Photo Frames"};



	int[] crossicons = {R.drawable.b1,
						R.drawable.b2,
						R.drawable.b3,
						R.drawable.b4,
						R.drawable.b5,
						R.drawable.b6,
						R.drawable.b7,
						R.drawable.b8,
						R.drawable.b9};

	String[] packages = {"com.calsavia.mobilenumberdistancetracker","com.calsavia.mobilenumbertrackeronmap","com.calsavia.peacock.photoframes",
			"com.calsavia.tajmahalphotoframes", "com.calsavia.garden.photoframes", "com.calsavia.birthday.photoframes",
			"com.calsavia.peacock.feather.photoframes", "com.calsavia.loveclock",
			"com.calsavia.tulipphotoframes"};


	/**
	 * Only a tap on imageview1 acts: it commits "is"=false and "cam"="1" to the "cam" preferences,
	 * synchronously because commit is used.
	 */
	private View.OnClickListener onButtonClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(v.getId()==R.id.imageview1){
				SharedPreferences.Editor editor1 = getSharedPreferences("cam", Context.MODE_PRIVATE).edit();
				editor1.putBoolean("is", false);
				editor1.putString("cam", "1");
				editor1.commit();

			}
		}
	};

	/**
	 * Returns an ad bound to the resource unit id but not yet loaded; loadIntAdd must run before
	 * isLoaded can become true.
	 */
	private InterstitialAd createNewIntAd() {
		InterstitialAd localInterstitialAd = new InterstitialAd(this);
		localInterstitialAd.setAdUnitId(getString(R.string.app_AD_intrestialid));
		return localInterstitialAd;
	}



	/**
	 * Loads whatever mInterstitialAd currently holds, so that field must already be assigned;
	 * called at creation and again after each ad closes, so the next bgs call can find a ready ad.
	 */
	private void loadIntAdd() {
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("DF2FD498EBE0FE44EDE7EA5C0897CC97").build();
		mInterstitialAd.loadAd(adRequest);
	}


	/**
	 * Back never finishes directly; the activity closes only through the dialog's exit button.
	 */
	@Override
	public void onBackPressed() {showDailog();}


	/**
	 * The market: link opens an installed store app; if startActivity throws, for example with no
	 * handler, the same package opens as a web page instead, and that second launch is not
	 * guarded.
	 */
	public void searchonPlay(String packageName){
		try
		{
			String urlStr = "market://details?id="+packageName;
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(urlStr));
			startActivity(intent);
		} catch (Exception e) {
			String urlStr = "https://play.google.com/store/apps/details?id="+packageName;
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(urlStr));
			startActivity(intent);
		}




	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// It must be requested before setContentView, or the call throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.selection);

		mAdView = findViewById(R.id.ad_view);

		// Banner request; the same built request is reused by the banner loaded just below.
		adRequest = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.addTestDevice("DF2FD498EBE0FE44EDE7EA5C0897CC97")
				.addTestDevice("").addTestDevice("").build();

		mAdView.loadAd(adRequest);
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.app_AD_intrestialid));
		mInterstitialAd = createNewIntAd();
		loadIntAdd();

		this.img1 = findViewById(R.id.imageview1);
		this.img2 = findViewById(R.id.imageview2);
		this.img1.setOnClickListener(this.onButtonClick);
		// Both slide animations are loaded first and then started on the two images, one per side.
		this.leftAnim = AnimationUtils.loadAnimation(this, R.anim.leftanim);
		this.rightAnim = AnimationUtils.loadAnimation(this, R.anim.rightanim);


		this.img1.startAnimation(this.leftAnim);
		this.img2.startAnimation(this.rightAnim);

		this.uppermain = findViewById(R.id.yearbg);
		this.upperfg = findViewById(R.id.yearfg);
	}





	/**
	 * Steps forward with wraparound: year 5 becomes 6, while year 28 becomes 0 and both background
	 * layers are set to n1 and c1.
	 */
	public void right (View view)
	{
		if (this.year < 28)
		{
			this.year = this.year + 1;
			if (this.year == 0)
			{
				this.uppermain.setBackgroundResource(R.drawable.n1);
				this.upperfg.setBackgroundResource(R.drawable.c1);
			}
		}
		else
		{
			this.year = 0;
			this.uppermain.setBackgroundResource(R.drawable.n1);
			this.upperfg.setBackgroundResource(R.drawable.c1);
		}

	}

	/**
	 * Saves the selection as a decimal string, for example year 7 is stored as "7", under "pos"
	 * together with "is"=false.
	 */
	public void send (View view)
	{
		SharedPreferences.Editor editor1 = getSharedPreferences("pos", Context.MODE_PRIVATE).edit();

		editor1.putBoolean("is", false);
		editor1.putString("pos",this.year +"");
		editor1.commit();
	}

	/**
	 * After Yes, stores "back3" followed by year+1 (year 0 gives "back31", year 28 gives
	 * "back329") and then launches the wallpaper flow; a failed preference write is swallowed so
	 * the launch is still tried.
	 */
	public void setwall (View view)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Do you want set this Clock as live wallpaper");
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				try
				{
					SharedPreferences.Editor editor = Selection.this.getSharedPreferences("cube2settings", Context.MODE_PRIVATE).edit();
					editor.putString("set_background", "back3" + (1 + Selection.this.year));
					editor.commit();
				}
				catch (Exception e) {}
				Intent intent;
				try {
					// From Jelly Bean on, the preview for this app's SunWallpaper opens directly;
					// older versions get the generic chooser and a hint toast.
					int currentapiVersion = Build.VERSION.SDK_INT;
					if(currentapiVersion >= android.os.Build.VERSION_CODES.JELLY_BEAN){
						intent = new Intent();
						intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
						// The component's package comes from this class's Java package, and its
						// class is SunWallpaper's fully qualified name.
						intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
								(new ComponentName(Selection.class.getPackage().getName(),
										SunWallpaper.class.getCanonicalName())));
						startActivityForResult(intent, 0);
						intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);

					}else{
						try {
							intent = new Intent();
							intent
									.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
							startActivity(intent);
							Toast.makeText(getApplicationContext(),
									"Set Clock", Toast.LENGTH_SHORT).show();
						} catch (ActivityNotFoundException ex) {

						}
					}
				} catch (Exception e) {
					// Any failure of the preview launch ends in this toast rather than a crash.
					Toast.makeText(getApplicationContext(), "No live wallpaper preview", Toast.LENGTH_SHORT).show();
				}
			} });
		builder.setNegativeButton("No", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which) {}
		});
		builder.show();
	}

	/**
	 * Backs opens in either case: at once when no ad is ready, or from onAdClosed after the ad is
	 * dismissed, which also reloads the next ad first.
	 */
	public void bgs (View view)
	{
		mInterstitialAd.setAdListener(new AdListener()
		{
			public void onAdClosed()
			{
				loadIntAdd();
				Selection.this.startActivity(new Intent().setClass(Selection.this, Backs.class));
			}

			public void onAdFailedToLoad(int errorCode) {}

			public void onAdLoaded() {}

		});
		if ((mInterstitialAd == null) || (!mInterstitialAd.isLoaded()))
		{

			startActivity(new Intent().setClass(this, Backs.class));
			return;
		}

		mInterstitialAd.show();

	}

	public void clocks (View view)
	{
		startActivity(new Intent().setClass(this, Clock.class));
	}

	/**
	 * Builds the exit dialog: tapping a grid item opens packages[position] in the store, exit
	 * closes both the dialog and the activity, cancel only closes the dialog, and rate opens this
	 * app's own store page.
	 */
	public void showDailog(){
		final Dialog dialog = new Dialog(Selection.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.pop_up);

		GridView gridView = dialog.findViewById(R.id.grid);



		CustomGridAdapter adapter1 = new CustomGridAdapter(Selection.this, crossapps,crossicons);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				searchonPlay(packages[position]);

			}
		});
		gridView.setAdapter(adapter1);


		Button exitBtn = dialog.findViewById(R.id.exitBtn);

		exitBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing first keeps the dialog window from outliving the finishing activity.
				dialog.dismiss();
				Selection.this.finish();
			}
		});

		Button cancelBtn = dialog.findViewById(R.id.cancelBtn);
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		Button rate_app = dialog.findViewById(R.id.rateme);
		rate_app.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				searchonPlay(getPackageName());
				dialog.dismiss();
			}
		});

		dialog.show();

	}

	/**
	 * Steps back with wraparound: year 1 becomes 0 and resets both layers to n1 and c1, while year
	 * 0 jumps to 28 without changing any background.
	 */
	public void left(View view) {
		if (this.year > 0)
		{
			this.year = this.year - 1;
			if (this.year == 0)
			{
				this.uppermain.setBackgroundResource(R.drawable.n1);
				this.upperfg.setBackgroundResource(R.drawable.c1);
			}
		}
		else
		{
			this.year = 28;
		}
	}

	/**
	 * The banner is paused before super.onPause and resumed after super.onResume, so it runs only
	 * while the activity is in the foreground; the null checks cover a layout without ad_view.
	 */
	@Override
	public void onPause()
	{
		if (this.mAdView != null) {
			this.mAdView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if (this.mAdView != null) {
			this.mAdView.resume();
		}
	}

	/**
	 * Releases the banner's resources before the activity is torn down.
	 */
	@Override
	public void onDestroy()
	{
		if (this.mAdView != null) {
			this.mAdView.destroy();
		}
		super.onDestroy();
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.jesus_menu, menu);
		return true;
	}

	/**
	 * The rate item opens this app's store page, the privacy item opens the policy page in a
	 * browser, and any other item falls through to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id){
			case R.id.rate:
			{
				searchonPlay(getPackageName());
				return true;
			}

			case R.id.privacy:
			{
				String url = "http://privacy.example/photography/privacy-policy.html";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
				return true;
			}


		}
		return super.onOptionsItemSelected(item);
	}

}
