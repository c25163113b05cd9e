/*
 * Shows a news screen with a slide-out menu and ads. On start and on the refresh menu action, it
 * downloads two web pages in the background, scrapes news items from each, interleaves them, and
 * shows the result both in a list and in a swiping flow view. The AsyncTask keeps both page bodies
 * in its own fields, and onPostExecute parses them on the UI thread. onPostExecute then writes the
 * activity's parallel arrays imgx1, titles, teasers, linksAR and CovAR, which getListData turns
 * into NewsItem rows and the list's click handler later reads by position. The drawer menu is a
 * ListView backed by MenuAdapter, and the tapped row's position survives recreation through the
 * saved-state bundle.
 */
package com.dalbeno;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.valvobex.Valvobex;
import com.todddavies.components.progressbar.ProgressWheel;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.Position;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.taptwo.android.widget.ViewFlow;

public class RibbonsampleActivity extends Activity {
	/**
	 * Keys under which onSaveInstanceState stores mActivePosition and mContentText, and under
	 * which onCreate reads them back.
	 */
	private static final String STATE_ACTIVE_POSITION = "net.simonvt.menudrawer.samples.ContentSample.activePosition";
	private static final String STATE_CONTENT_TEXT = "net.simonvt.menudrawer.samples.ContentSample.contentText";
	String language;
	private MenuDrawer mMenuDrawer;
//implementing the menu here 
	private MenuAdapter mAdapter;
	private ListView mList;
	private InterstitialAd interstitial;

	/**
	 * Position of the last tapped menu row. The value -1 matches no row in getView until a tap or
	 * a restored state sets it.
	 */
	private int mActivePosition = -1;
//Activity attribute for the menu 
	private String mContentText;
	private TextView mContentTextView;

	/**
	 * Parallel arrays with one entry per news row in display order. They are written at the end of
	 * onPostExecute and read by getListData and the row click handler, so an index must mean the
	 * same row in each.
	 */
	String[] imgx1 = null;
	String[] titles = null;
	String[] linksAR = null;
	/**
	 * The most recent fetch task; each refresh makes a new one.
	 */
	LoadWebPageASYNCx task;
	/**
	 * Loading spinner, shown by onPreExecute and hidden again by getListData on success or by
	 * onCancelled on failure.
	 */
	ProgressWheel pw = null;
	String[] teasers = null;
	/**
	 * onPostExecute first fills this with one cover per second-page entry and reads it by index
	 * while interleaving. It then replaces it with one cover per final row.
	 */
	String[] CovAR = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		language = "english";
	

		// Null on a fresh start. After recreation, it carries the values that onSaveInstanceState
		// stored.
		if (savedInstanceState != null) {
			mActivePosition = savedInstanceState.getInt(STATE_ACTIVE_POSITION);
			mContentText = savedInstanceState.getString(STATE_CONTENT_TEXT);
		}

		// The drawer wraps the window, so the layout goes through mMenuDrawer.setContentView. The
		// findViewById calls below only find views after that call.
		mMenuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.BEHIND, Position.LEFT, MenuDrawer.MENU_DRAG_CONTENT);
		
		mMenuDrawer.setContentView(R.layout.activity_windowsample);
		mMenuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_FULLSCREEN);
//scrolingo app id 
		Valvobex.setAppId("YOUR_VALVOBEX_APP_ID");
	
	
		// The banner and the interstitial both load with default AdRequest settings. The
		// interstitial is shown from its listener as soon as it reports loaded.
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest bannerRequest = new AdRequest.Builder().build();
		adView.loadAd(bannerRequest);
		// Create the interstitial.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);

		// Set the AdListener.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				displayInterstitial();
			}
		});

		//Menu items
		List<Object> items = new ArrayList<Object>();

		// Menu rows in order; indices 0 to 4 are the positions the item click listener switches
		// on.
		items.add(new Item(" Actualites", R.drawable.actulogo));
		items.add(new Item(" Videos", R.drawable.vidlogo));
		items.add(new Item(" Calendrier", R.drawable.callogo));
		items.add(new Item(" Classement", R.drawable.classlogo));
		items.add(new Item(" Buteurs", R.drawable.butlogo));

		// The menu list is built in code, handed to the drawer as its menu view, and sends taps to
		// mItemClickListener.
		mList = new ListView(this);
		mAdapter = new MenuAdapter(items);
		mList.setAdapter(mAdapter);
		mList.setOnItemClickListener(mItemClickListener);

		mMenuDrawer.setMenuView(mList);

		getActionBar().setDisplayHomeAsUpEnabled(true);
		mMenuDrawer.setBackgroundColor(getResources().getColor(
				R.color.backgroundactionbarleft));
		mMenuDrawer.setDropShadowColor(getResources()
				.getColor(R.color.md__shadow));
		mMenuDrawer.setMenuSize(360);
		// This replaces the fullscreen touch mode set right after setContentView, so this later
		// mode is the one in effect.
		mMenuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_BEZEL);
		//starting the loading progress bar
		pw = (ProgressWheel) findViewById(R.id.pw_spinner0);

		
		// Create global configuration and initialize ImageLoader with this configuration
				File cacheDir = StorageUtils.getCacheDirectory(getApplicationContext());
				// Caps decoded images at 480x800, re-encodes disc copies as JPEG at quality 75,
				// and runs three loader threads first in first out. The disc cache lives in the
				// app cache directory, with files named by hash code. ImageLoader is initialised
				// before the fetch task below is started.
				ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
						.memoryCacheExtraOptions(480, 800)
						.discCacheExtraOptions(480, 800, Bitmap.CompressFormat.JPEG, 75, null)
						.threadPoolSize(3)
						.threadPriority(Thread.NORM_PRIORITY - 1) 
						.tasksProcessingOrder(QueueProcessingType.FIFO)
						.denyCacheImageMultipleSizesInMemory()
						.memoryCache(new LruMemoryCache(2 * 1024 * 1024))
						.memoryCacheSize(2 * 1024 * 1024)
						.memoryCacheSizePercentage(13)
						.discCache(new UnlimitedDiscCache(cacheDir))
						.discCacheSize(50 * 1024 * 1024)
						.discCacheFileCount(100)
						.discCacheFileNameGenerator(new HashCodeFileNameGenerator())
						.imageDownloader(new BaseImageDownloader(getApplicationContext()))
						.imageDecoder(new BaseImageDecoder(true))
						.writeDebugLogs()
						.build();
				// Initialize ImageLoader with configuration.
				ImageLoader.getInstance().init(config);		
		/*liste news*/
				task = new LoadWebPageASYNCx(); 
				// Starts the background fetch. When both downloads succeed, onPostExecute fills
				// both views; when one fails, onCancelled only hides the spinner.
				task.execute(new String[] { "http://www.javacodegeeks.com" });
	}
	/*data for the liste view*/
	private ArrayList<NewsItem> getListData() {
		// Builds one NewsItem per index and keeps the order, so list position i matches index i of
		// the linksAR and imgx1 arrays read by the click handler.
		ArrayList<NewsItem> results = new ArrayList<NewsItem>();
		
		// Runs over imgx1.length, so titles, teasers, linksAR and CovAR must each have at least that
		// many entries.
		for (int l = 0; l<=imgx1.length - 1; l++) {
			NewsItem newsData = new NewsItem();
			newsData.setHeadline(titles[l]);
			newsData.setTeaser(teasers[l]);
			newsData.setLink(linksAR[l]);
			newsData.setUrl( imgx1[l]);
			newsData.setCov(CovAR[l]);
			results.add(newsData);
		}
		// Stops the spinner that onPreExecute started, on the success path only.
		pw.stopSpinning();
		pw.setVisibility(View.GONE);
		return results;
	}
	
	/**
	 * For each tap on a drawer row, records the position, marks the row active, opens the matching
	 * screen with a "link" extra, then closes the drawer. Rows 2 and 3 open the same Classement
	 * screen with different links.
	 */
	private OnItemClickListener mItemClickListener = new OnItemClickListener() {

		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Stored so that getView can re-mark this row when it is rebuilt, and so that
			// onSaveInstanceState can keep it across recreation.
			mActivePosition = position;
			mMenuDrawer.setActiveView(view, position);
			/*click listener for the leftbar*/
			if (position == 0) {
				if (mActivePosition > 0) {
					finish();
				}
			} else if (position == 1){
				Intent intent = new Intent(RibbonsampleActivity.this, Videolist.class);
			    intent.putExtra("link", "http://m.lequipe.fr/Football/CLA_MAR.html");
	            startActivity(intent);
	         
			} else if (position == 2) {
				Intent intent = new Intent(RibbonsampleActivity.this, Classement.class);
			    intent.putExtra("link", "http://www.lequipe.fr/Football/RES_MAR.html");
	            startActivity(intent);
			} else if (position == 3) {
				Intent intent = new Intent(RibbonsampleActivity.this, Classement.class);
			    intent.putExtra("link", "http://m.lequipe.fr/Football/CLA_MAR.html");
	            startActivity(intent);
			} else if (position == 4) {
				Intent intent = new Intent(RibbonsampleActivity.this, Resultats.class);
			    intent.putExtra("link", "http://m.lequipe.fr/Football/CLA_MAR.html");
	            startActivity(intent);
			}
			
			// Runs after every tap, so the drawer also closes when a new screen was just started.
			mMenuDrawer.closeMenu();
		}
	};
    /**
     * Converts seconds since the epoch to text in the fixed GMT+1 zone. Example: t = 0 gives
     * 1970-01-01 01:00:00. Multiplying by 1000 gives the milliseconds Date needs; a t beyond about
     * 9.2e15 would overflow the long.
     */
    public static String unixTimestampToString(long t) {
        long d = t * 1000;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+1"));
        return sdf.format( new Date(d) );
    }
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(STATE_ACTIVE_POSITION, mActivePosition);
		outState.putString(STATE_CONTENT_TEXT, mContentText);
	}
//Implementing the menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.main, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		// Home toggles the drawer. The apps item hides the flow and the list and runs a fresh
		// fetch, whose onPostExecute makes both visible again.
		switch (item.getItemId()) {
		case android.R.id.home:
			mMenuDrawer.toggleMenu();
			break;
		case R.id.apps:
			//leftbar club -> retour à liste news
			LinearLayout linearFlow = (LinearLayout) findViewById(R.id.flowlayout);

			linearFlow.setVisibility(View.GONE);
			ListView lv1 = (ListView) findViewById(R.id.custom_list);
			lv1.setVisibility(View.GONE);
			
			// An AsyncTask instance can run only once, so each refresh needs a new one.
			task = new LoadWebPageASYNCx();
			task.execute(new String[] { "http://www.javacodegeeks.com" });
			break;
		}
		return true;
	}

	@Override
	public void onBackPressed() {
		// Back first closes a drawer that is open or opening. In any other drawer state, it falls
		// through to the default back handling.
		final int drawerState = mMenuDrawer.getDrawerState();
	    if (drawerState == MenuDrawer.STATE_OPEN || drawerState == MenuDrawer.STATE_OPENING) {
	        mMenuDrawer.closeMenu();
	        return;
	    }

	    super.onBackPressed();
		
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	
	@Override
	protected void onStop() {
		super.onStop();
	}
	/**
	 * Adapter over a mixed list: Item entries are clickable rows with an icon, and any other entry
	 * is drawn as a disabled Category header. The list built in onCreate holds only Item entries.
	 */
	private class MenuAdapter extends BaseAdapter {

		private List<Object> mItems;

		MenuAdapter(List<Object> items) {
			mItems = items;
		}

		@Override
		public int getCount() {
			return mItems.size();
		}

		@Override
		public Object getItem(int position) {
			return mItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getItemViewType(int position) {
			// Type 0 for Item and 1 for anything else matches getViewTypeCount. A recycled
			// convertView therefore always comes from a row of the same kind, which keeps the
			// casts in getView valid.
			return getItem(position) instanceof Item ? 0 : 1;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public boolean isEnabled(int position) {
			return getItem(position) instanceof Item;
		}

		@Override
		public boolean areAllItemsEnabled() {
			// Returning false makes the ListView ask isEnabled for each row, so non-Item rows take
			// no clicks.
			return false;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;

			Object item = getItem(position);

			// Both row layouts are cast to TextView, so each must have a TextView as its root
			// view.
			if (item instanceof Category) {
				if (v == null) {
					v = getLayoutInflater().inflate(
							R.layout.menu_row_category, parent, false);
				}

				((TextView) v).setText(((Category) item).mTitle);
			} else {
				if (v == null) {
					v = getLayoutInflater().inflate(R.layout.menu_row_item,
							parent, false);
				}

				TextView tv = (TextView) v;
				tv.setText(((Item) item).mTitle);
				tv.setCompoundDrawablesWithIntrinsicBounds(
						((Item) item).mIconRes, 0, 0, 0);
			}

			// The row carries its position, and the row equal to mActivePosition is marked active
			// again. This keeps the active marker on the right row when rows are recycled or
			// rebuilt after recreation.
			v.setTag(R.id.mdActiveViewPosition, position);

			if (position == mActivePosition) {
				mMenuDrawer.setActiveView(v, position);
			}

			return v;
		}
	}

	/**
	 * Clickable menu entry: a label plus a drawable resource drawn to the left of the text.
	 */
	private static class Item {

		String mTitle;
		int mIconRes;

		Item(String title, int iconRes) {
			mTitle = title;
			mIconRes = iconRes;
		}
	}

	/**
	 * Header entry, drawn with the category row layout and reported disabled by MenuAdapter.
	 */
	private static class Category {

		String mTitle;

		Category(String title) {
			mTitle = title;
		}
	}
		
	/**
	 * Shows the interstitial only once it is loaded; called from the ad listener's onAdLoaded.
	 */
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}
	/**
	 * Downloads the two pages off the UI thread, then scrapes, merges and displays them in
	 * onPostExecute on the UI thread. The page bodies travel through the fields kooraPage and
	 * elbotolaPage, not through the return value.
	 */
	public class LoadWebPageASYNCx extends AsyncTask<String, Void, String> {
		private final HttpClient Client = new DefaultHttpClient();
		private HttpResponse response;
		Boolean connect = false;
		String SetServerString = "";
		String kooraPage;String elbotolaPage;
		/**
		 * Message of the most recent failed download, written to the log alongside it.
		 */
		private String Error = null;

		String koorahtml;
		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before doInBackground, so the spinner is visible while both
			// downloads run.
			pw.setVisibility(View.VISIBLE);
			Log.w("prebegin ", "prexecute dl ");

			pw.spin();
		}

		@Override
		protected String doInBackground(String... urls) {
			// Each request uses its own DefaultHttpClient. BasicResponseHandler returns the body
			// as a String and throws for a status of 300 or above, which lands in the
			// ClientProtocolException branch.
			try {
				HttpClient Client = new DefaultHttpClient();
				Log.w("begin koora ", "begin dl ");
				// Only this first request sends a desktop browser user agent; the second uses the
				// client's default.
				Client.getParams().setParameter("http.useragent",
		                  "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:28.0) Gecko/20100101 Firefox/28.0");
				String URL = "http://www.kooora.com/?c=9406&cm=h";

				HttpGet httpget = new HttpGet(URL);

				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				SetServerString = Client.execute(httpget, responseHandler);
			} catch (ClientProtocolException e) {
				Error = e.getMessage();
				Log.w("ERROR 1 ", "ERROR " + Error);
				// cancel(true) makes the framework call onCancelled instead of onPostExecute.
				// doInBackground keeps running, though, so the second download is still attempted.
				cancel(true);
			} catch (IOException e) {
				Error = e.getMessage();
				Log.w("ERROR 1", "ERROR " + Error);
				cancel(true);
			}
			// SetServerString is shared by both fetches, so elbotolaPage receives whatever it holds
			// after the second attempt.
			kooraPage = SetServerString;
			try {
				HttpClient Client = new DefaultHttpClient();
				Log.w("begin ", "begin dl ");
				
				String URL = "http://www.elbotola.com/country/Morocco/";
				HttpGet httpget = new HttpGet(URL);

				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				SetServerString = Client.execute(httpget, responseHandler);


			} catch (ClientProtocolException e) {
				Error = e.getMessage();
				Log.w("ERROR 2", "ERROR " + Error);
				cancel(true);
			} catch (IOException e) {
				Error = e.getMessage();
				Log.w("ERROR 2", "ERROR " + Error);
				cancel(true);
			}
			elbotolaPage= SetServerString;
			return null;
		}

		@Override
		protected void onCancelled() {
			// A failed fetch stops the spinner; the news views stay as they are.
			pw.stopSpinning();
			pw.setVisibility(View.GONE);
		}

		
		@Override
		protected void onPostExecute(String result) {
			 // Works in four stages. First, cut the first page into records; second, scrape
			 // li.entry items from the second page with Jsoup; third, build a cover per
			 // second-page item; fourth, interleave both sources into the activity arrays and hand
			 // them to both views.
			 List<String> CoversAR= new ArrayList<String>();
			 List<String> titleAR= new ArrayList<String>();
			 List<String> Coverimg= new ArrayList<String>();
			 List<String> descAR= new ArrayList<String>();
			 List<String> imgAR= new ArrayList<String>();
			 List<String> linkAR= new ArrayList<String>();
			 List<String> korathings= new ArrayList<String>();
			 List<String> koraimg= new ArrayList<String>();
			 List<String> koratitle= new ArrayList<String>();
			 List<String> koratext= new ArrayList<String>();
			 List<String> koralink= new ArrayList<String>();
			 List<String> koradate= new ArrayList<String>();

		
			
			
			Log.w("kora1", String.valueOf(kooraPage.indexOf("news")));
			Log.w("kora2", String.valueOf(kooraPage.indexOf("obj_type")));
			// Keeps only the text from the first "news" up to the first "comp_pointsbox" after it.
			// Without both markers, in that order, the block is empty and kooora lists nothing.
			int newsAt = kooraPage.indexOf("news");
			int boxAt = newsAt < 0 ? -1 : kooraPage.indexOf("comp_pointsbox", newsAt);
			String kooraNews = boxAt < 0 ? "" : kooraPage.substring(newsAt, boxAt);
			Log.w("ConnxKooraa", kooraNews);
			/* News Scraper kooora*/
			 String recordStart= "2,";
		      String recordEnd="...";
			// Each record is the text between a "2," and the next "..." after it, matched lazily
			// and without overlap. Example: in x2,a,b,c,d,e,f...2,g... the records are a,b,c,d,e,f
			// and g, and g is later skipped for having fewer than six fields.
			Pattern recordPattern = Pattern.compile(Pattern.quote(recordStart) + "(.*?)" + Pattern.quote(recordEnd));
		      Matcher recordMatcher = recordPattern.matcher(kooraNews);
		      while (recordMatcher.find())
		      {  
		    	  
		         String record=recordMatcher.group(1);
		         Log.w("Korathings", record);
		         korathings.add(record);
		      }
		      for(int l=0;l<=korathings.size()-1;l++){
		 // Field positions: 0 is the link query, 1 the date, 2 the image, 3 the title and 5 the
		 // text. A record needs at least six fields; a shorter one, such as one cut off by a "..."
		 // in its title, is skipped.
		 String separated[] =  korathings.get(l).split(",");
		 if (separated.length < 6) continue;
		 Log.w("separateddd", separated[2]);
		 int jpgindex =separated[2].indexOf(".jpg");
		 int gifindex =separated[2].indexOf(".gif");
		 int jpegindex =separated[2].indexOf(".jpeg");
		 int pngindex =separated[2].indexOf(".png");
		 int bmpindex =separated[2].indexOf(".bmp");
		 String imgw = separated[2];
		 String datew = null;
		 String titlew = null;
		 String textw = null;
		 String linkw = null;
		 // The image is cut just after the first extension found, tried in the order jpg, gif,
		 // jpeg, png, bmp. An index of 0 does not count as a match; with none, the field stays whole.
		 if(jpgindex>0){
			  imgw = separated[2].substring(0, jpgindex)+".jpg";
			 
		 }else if(gifindex>0){
			 imgw = separated[2].substring(0, gifindex)+".gif";
		 }else if(jpegindex>0){
			 imgw = separated[2].substring(0, jpegindex)+".jpeg";
		 }else if(pngindex>0){
			 imgw = separated[2].substring(0, pngindex)+".png";
		 }else if(bmpindex>0){
			 imgw = separated[2].substring(0, bmpindex)+".bmp";
		 }
		 // Removes at most one double quote at the start and one at the end. Example: a field
		 // holding img/a.jpg?w=1 in quotes is cut to a quote followed by img/a.jpg, and this line
		 // then leaves img/a.jpg.
		 imgw = imgw.replaceAll("^\"|\"$", "");
		 datew = separated[1];
		 titlew =separated[3];
		 textw = separated[5];
		 // Field 0 is appended to a fixed query prefix, so of that field's quotes only a trailing
		 // one is removed below.
		 linkw = "http://www.kooora.com/?"+separated[0];
		 datew= datew.replaceAll("^\"|\"$", "");
		 titlew= titlew.replaceAll("^\"|\"$", "");
		 textw= textw.replaceAll("^\"|\"$", "");
		 linkw= linkw.replaceAll("^\"|\"$", "");

		 
		 Log.w("KOOORA img"+String.valueOf(l), imgw);
		
		 // The five first-page lists grow together, one entry per kept record, so index i refers
		 // to the same record in each.
		 koraimg.add(imgw);
		 koratitle.add(titlew);
		 koratext.add(textw);
		 koralink.add(linkw);
		 koradate.add(datew);
		      }
		      String[] koraimgx=koraimg.toArray(new String[koraimg.size()]);
			    String[] koratitlex=koratitle.toArray(new String[koratitle.size()]);
			    String[] koratextx= koratext.toArray(new String[koratext.size()]);
			    String[] koralinkx=koralink.toArray(new String[koralink.size()]);
			    
			    
			    /* News Scraper Elbotola*/
			    Document doc = Jsoup.parse(elbotolaPage);
			    // Each li.entry adds exactly one entry to imgAR, titleAR, descAR, Coverimg and
			    // linkAR. This holds even when a selector finds nothing, since Jsoup's attr then
			    // returns an empty string, so these lists stay the same length.
			    Elements els = doc.select("li.entry");
				for (Element el : els) {
					

					// attr reads from the first matched image that has the attribute: the
					// thumbnail comes from data-original and the title from alt.
					Elements linkHref = el.select("img[heigh=50]");
					String imglink = linkHref.attr("data-original");
					// Rewrites a protocol-relative image host as an absolute http address.
					imglink = imglink.replace("//images.elbotola.com",
							"http://images.elbotola.com/");
					imgAR.add(imglink);
					String titless = linkHref.attr("alt");
					titleAR.add(titless);
					// The description is the combined text of the entry and all its descendants.
					String descss = el.text();
					Elements linkHref3 = el.select("div.photo");
					Elements linkHref4 = linkHref3.select("a");
					String finallink = linkHref4.attr("href");
					// Coverimg keeps the raw article href for the slug parsing below; linkAR keeps
					// the same path made absolute.
					Coverimg.add(finallink);
					linkAR.add("http://www.elbotola.com" + finallink);
					descss = descss.replace("&quot;", "");
					descAR.add(descss);
					Log.w("desc", descss);
				}
				
			      
			      // All six arrays here have one entry per li.entry; datesy and textsy are both
			      // built from descAR.
			      String[] Covers= Coverimg.toArray(new String[Coverimg.size()]);
			       String[] imgx1y=imgAR.toArray(new String[imgAR.size()]);
			       String[] titlesy=titleAR.toArray(new String[titleAR.size()]);
			       String[] datesy=descAR.toArray(new String[descAR.size()]);
			       String[] textsy=descAR.toArray(new String[descAR.size()]);
			       String[] linksARy=linkAR.toArray(new String[linkAR.size()]);
			       
			       // Up to ten pairs of an elbotola and a kooora item while both sites have one, then
			       // the rest of elbotola. Kooora items past the pairs are not listed.
			       int pairs = Math.min(10, Math.min(datesy.length, koraimgx.length));
			       int total = datesy.length+pairs;
			       // Visits every second-page entry. The slug is the text after the first
			       // "article/" up to the next dot, and CoversAR ends with exactly Covers.length
			       // entries, aligned with imgx1y.
			       for(int i = 0; i<Covers.length;i++){
			       String slugStart= "article/";
			       String slugEnd=".";
			 		Pattern slugPattern = Pattern.compile(Pattern.quote(slugStart) + "(.*?)" + Pattern.quote(slugEnd));
			 	      Matcher slugMatcher = slugPattern.matcher(Covers[i]);
			 	      
				 	      if (slugMatcher.find() && slugMatcher.group(1).split("-").length >= 5) {
				 	    	String slug = slugMatcher.group(1);
				 	    	String[] separated = slug.split("-");
				 	    	// Rebuilds a cover image address from the dash-separated article slug,
				 	    	// which needs at least five parts. Example: a slug of 2014-05-a-b-c
				 	    	// gives photos/2014/05/photo_2014-05-a-b-c.jpg. Other covers take the
				 	    	// item's thumbnail, so CoversAR keeps one entry for each of Covers.
				 	    	CoversAR.add("http://images.elbotola.com/photos/"+separated[0]+"/"+separated[1]+"/photo_"+separated[0]+"-"+separated[1]+"-"+separated[2]+"-"+separated[3]+"-"+separated[4]+".jpg");
				 	       Log.w("CoverLink", "http://images.elbotola.com/photos/"+separated[0]+"/"+separated[1]+"/photo_"+separated[0]+"-"+separated[1]+"-"+separated[2]+"-"+separated[3]+"-"+separated[4]+".jpg"); } else {
				 	    	CoversAR.add(imgx1y[i]);
				 	      }
			       }
			       // This interim CovAR is read by index in the interleave below, so it must only
			       // be replaced after that loop.
			       CovAR = CoversAR.toArray(new String[CoversAR.size()]);
			       // counter indexes both sources. During the pairs it advances only on odd steps,
			       // so the even and odd steps of one pair share one index.
			       int counter = 0;
			        List<String> finalimg= new ArrayList<String>();
					 List<String> finaldate= new ArrayList<String>();
					 List<String> finaltext= new ArrayList<String>();
					 List<String> finaltitle= new ArrayList<String>();
					 List<String> finalcov= new ArrayList<String>();
					 List<String> finallink= new ArrayList<String>();
					 // interleave elbotola and kooora items
					 for(int i = 0;i<total;i++){
				       if(i%2==0){
				    	   if(counter<pairs){
				    	   finalimg.add(imgx1y[counter]);
				    	   finaltitle.add(titlesy[counter]);
				    	   finaltext.add(textsy[counter]);
				    	   finallink.add(linksARy[counter]);
				    	   finalcov.add(CovAR[counter]);}
				    	   else {
				    		   finalimg.add(imgx1y[counter]);
				    	    	   finaltitle.add(titlesy[counter]);
				    	    	   finaltext.add(textsy[counter]);
				    	    	   finaldate.add(datesy[counter]);
				    	    	   finallink.add(linksARy[counter]);
				    	    	   finalcov.add(CovAR[counter]);
				    	    	   counter++;
				    	   }
				       }else {
				    	   if(counter<pairs){
				    	   finalimg.add(koraimgx[counter]);
				    	   finaltitle.add(koratitlex[counter]);
				    	   finaltext.add(koratextx[counter]);
				    	   finallink.add(koralinkx[counter]);
				    	   // A first-page row uses its own image as its cover.
				    	   finalcov.add(koraimgx[counter]);
				    	   counter++;}
				    	   else {
				    		 finalimg.add(imgx1y[counter]);
				    	    	   finaltitle.add(titlesy[counter]);
				    	    	   finaltext.add(textsy[counter]);
				    	    	   finaldate.add(datesy[counter]);
				    	    	   finallink.add(linksARy[counter]);
				    	    	   finalcov.add(CovAR[counter]);
				    	    	   counter++;
				    	   }
				       }
				       }
			       // On every step, each of these five lists got exactly one entry, so all five
			       // arrays have total entries.
			       imgx1 = finalimg.toArray(new String[finalimg.size()]);
			       titles = finaltitle.toArray(new String[finaltitle.size()]);
			       teasers = finaltext.toArray(new String[finaltext.size()]);
			       linksAR = finallink.toArray(new String[finallink.size()]);
			       CovAR = finalcov.toArray(new String[finalcov.size()]);
			      
			   	      
			         // getListData reads the arrays just set and hides the spinner.
			         ArrayList<NewsItem> image_details = getListData();

						// The click handler reads the activity arrays by position, so rows must
						// keep the order getListData built.
						final ListView lv1 = (ListView) findViewById(R.id.custom_list);
						lv1.setAdapter(new CustomListAdapter(getBaseContext(),
								image_details));
					
						lv1.setOnItemClickListener(new OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View v,
									int position, long id) {
								Bundle b = new Bundle();
							    // The keys hotelname and img carry the row's link and image to
							    // Article.
							    b.putString("hotelname", linksAR[position] );
							    b.putString("img", imgx1[position]);
							    Intent intent = new Intent(getBaseContext(), Article.class);
							     intent.putExtras(b);
							      startActivity(intent);
				
								
							}
						});
						lv1.setVisibility(View.VISIBLE);
						 // The flow view gets its own adapter over the same rows, starting at
						 // position 0. Both views become visible, undoing the hiding done by the
						 // refresh action.
						 ViewFlow viewFlow = (ViewFlow) findViewById(R.id.viewflow);
						 LinearLayout linearFlow = (LinearLayout) findViewById(R.id.flowlayout);
						 CustomListAdapterx flowAdapter = new CustomListAdapterx(getBaseContext(),
									image_details);
							viewFlow.setAdapter(flowAdapter, 0);
							linearFlow.setVisibility(View.VISIBLE);

		}
	}
}
