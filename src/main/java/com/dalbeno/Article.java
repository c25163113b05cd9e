/*
 * Shows one news article in an activity with a left slide-out menu and a banner ad. onCreate reads
 * the article link and thumbnail URL from the launching intent's extras and starts
 * LoadWebPageASYNCx. That task downloads the page off the UI thread. Back on the UI thread, it
 * parses the page with Jsoup, using selectors picked by which host substring the link contains,
 * fills the title, body and image views, and hides the progress wheel. The fields titlex, imagex,
 * contentx and thumb are shared by onCreate, the task and the image loader. Menu taps either
 * finish this activity or start other activities with a fixed link extra.
 */
package com.dalbeno;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.youtube.player.YouTubePlayer;
import com.valvobex.Valvobex;
import com.todddavies.components.progressbar.ProgressWheel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.Position;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Article extends YouTubeFailureRecoveryActivity{

	
	  private MenuAdapter mAdapter;
	    private ListView mList;
	    private TextView mContentTextView;

	    private MenuDrawer mMenuDrawer;

	    /**
	     * Bundle keys under which onSaveInstanceState stores the active menu row and content text,
	     * and from which onCreate restores them.
	     */
	    private static final String STATE_ACTIVE_POSITION = "net.simonvt.menudrawer.samples.ContentSample.activePosition";
	    private static final String STATE_CONTENT_TEXT = "net.simonvt.menudrawer.samples.ContentSample.contentText";

	    /**
	     * -1 means no menu row is active, since getView only marks the row whose position equals
	     * this value.
	     */
	    private int mActivePosition = -1;
	    private String mContentText;
	    
	    /**
	     * Set in onCreate before the task starts. Both doInBackground and onPostExecute branch on
	     * substrings of it.
	     */
	    String link;
	    /**
	     * Must be assigned before the task executes, because onPreExecute dereferences it.
	     */
	    ProgressWheel pw;
	    
	    public void initil(String url)
		{
		}
	    /**
	     * The fetched page travels to onPostExecute through the page field, not through the
	     * return value; doInBackground always returns null.
	     */
	    public class LoadWebPageASYNCx extends AsyncTask<String, Void, String> {

	    	
	    	
	    	private final HttpClient Client = new DefaultHttpClient();
			private String Error = null;
			Boolean connect  = false;
			String SetServerString = "";
			String page;
			String Conxx2;
			private HttpResponse response;
			   
			        /**
			         * Runs on the UI thread before doInBackground, so the wheel spins for the
			         * whole download.
			         */
			        protected void onPreExecute() {
			               
			        	pw.setVisibility(View.VISIBLE);
				          pw.spin(); 
			                   }



			@Override
	        protected String doInBackground(String... myUrl) {
				
				// A link matching neither host skips both fetches and leaves page unset.
				if(link.contains("elbotola.com")){
	 		   
				   
						// BasicResponseHandler returns the body as a string and throws
						// HttpResponseException, a ClientProtocolException, for any status of 300
						// or more, which the first catch handles.
						try {
							HttpClient Client = new DefaultHttpClient();
							Log.w("begin ", "begin dl ");
					   	        
					   	        	HttpGet httpget = new HttpGet(link);
			                         ResponseHandler<String> responseHandler = new BasicResponseHandler();
		                        	 SetServerString = Client.execute(httpget, responseHandler);
							   
						  	  } catch (ClientProtocolException e) {
						  	       Error = e.getMessage();
						  	       Log.w("ERROR 1 ", "ERROR "+Error);
						  	       // Cancelling makes AsyncTask call onCancelled instead of
						  	       // onPostExecute once doInBackground returns.
						  	       cancel(true);
						  	  } catch (IOException e) {
						  		  Error = e.getMessage();
						  		  Log.w("ERROR 1", "ERROR "+Error);
						  		  cancel(true);
						  	   }
						  	 // This runs even after a failure, so page then holds the empty
						  	 // initial value of SetServerString.
						  	 page = SetServerString;
				} else if(link.contains("kooora")) {
					try {
						HttpClient Client = new DefaultHttpClient();
						Log.w("begin marocfoot ", link);
				   	        
				   	        	HttpUriRequest httpget = new HttpGet(link);
		                        
		                      
		                         // The body is only wrapped in GZIPInputStream when the response's
		                         // Content-Encoding says gzip, so an uncompressed reply is still
		                         // read as is.
		                         httpget.addHeader("Accept-Encoding", "gzip");
		                         // Sets the User-Agent that this client sends with its requests.
		                         Client.getParams().setParameter("http.useragent", "Mozilla/5.0 (iPad; CPU OS 6_0 like Mac OS X) AppleWebKit/536.26 (KHTML, like Gecko) Version/6.0 Mobile/10A5355d Safari/8536.25");
		                         HttpResponse resp = Client.execute(httpget);
		                         InputStream stream = resp.getEntity().getContent();
		                         Header contentEncoding = resp.getFirstHeader("Content-Encoding");
		                         if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
		                             stream = new GZIPInputStream(stream);
		                         }
		                        
		                         StringBuilder total = new StringBuilder();
		                         // readLine drops line breaks and the lines are appended with
		                         // nothing between them, so page becomes one line. The later
		                         // content regex depends on that, because its dot does not match
		                         // newlines.
		                         BufferedReader r1 = new BufferedReader(new InputStreamReader(stream));
		                         String line;
		                         while ((line = r1.readLine()) != null) {
		                             total.append(line);
		                         }
		                         r1.close();
		                         page = total.toString();
						   
					  	  } catch (ClientProtocolException e) {
					  	       Error = e.getMessage();
					  	       Log.w("ERROR 1 ", "ERROR "+Error);
					  	       cancel(true);
					  	  } catch (IOException e) {
					  		  Error = e.getMessage();
					  		  Log.w("ERROR 1", "ERROR "+Error);
					  		  cancel(true);
					  	   }
				}
			    
				
	           return null;
	        }

			@Override
			protected void onCancelled() {
				// A failed fetch stops the spinner; the article stays hidden.
				pw.stopSpinning();
				pw.setVisibility(View.GONE);
			}

			
			@Override
			protected void onPostExecute(String result) {
				
				// Writes a copy of the fetched page to a fixed file path. Any failure there is
				// only logged, and parsing goes on.
				FileOutputStream fOut;
				OutputStreamWriter myOutWriter;
				try{
					File myFile = new File("/sdcard/kooooraxxx.txt");
				myFile.createNewFile();
				fOut = new FileOutputStream(myFile);
				myOutWriter =
				                        new OutputStreamWriter(fOut);
				myOutWriter.append(page);
				myOutWriter.close();
				} catch ( Exception e ) {
					Log.w("Error2", e.getMessage());
				}

	    	Document doc = Jsoup.parse(page);  
			

			if(link.contains("elbotola.com")){
			// Each of these loops overwrites its field, so when several elements match, the last
			// one wins.
			for (Element div : doc.select("div.photo")) {
		 	   
				Elements linkHref = div.select("img");    
			   	imagex = linkHref.attr("src");
			   	imagex = imagex.replace("//","http://");
			   	
			   	Log.w("imaaaage",imagex);
				}
			
			for (Element div : doc.select("h1.entry-title")) {
		 	   
			   	titlex = div.text();
			   	
			   	Log.w("tiiiitle",titlex);
				}
			for (Element div : doc.select("div.entry-content")) {
		 	   
			   	contentx = div.text();
			   	
			   	Log.w("coooontent",contentx);
				}
			
			ImageView imagev= (ImageView)findViewById(R.id.imageView1);
			// The image loads in its own task, and the ImageView is made visible only when that
			// task finishes.
			new DownloadImageTask(imagev).execute(imagex);
			
			TextView titleview = (TextView)findViewById(R.id.Title1);
			titleview.setText(titlex);
			// The border and separator stay hidden until there is content to frame.
			LinearLayout borders= (LinearLayout)findViewById(R.id.borders);
			View line = findViewById(R.id.linebreak);
			borders.setVisibility(View.VISIBLE);
			line.setVisibility(View.VISIBLE);
			// Sizes are in sp, so they follow the user's font scale setting.
			titleview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
			titleview.setVisibility(View.VISIBLE);
			TextView contentview = (TextView)findViewById(R.id.Content);
			contentview.setText(contentx);
			contentview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			contentview.setVisibility(View.VISIBLE);
            
			
			} else if(link.contains("kooora")){
				
				for (Element div : doc.select("div.style_sub_content")) {
				 	   
				   	titlex = div.text();
				   	
				   	Log.w("tiiiitle",titlex);
					}
				// Plain text from Jsoup is the fallback body; the regex below replaces it whenever
				// it finds a match.
				for (Element div : doc.select("div.style_text_content")) {
				 	   
				   	contentx = div.text();
					}	
				// Raw HTML between the content div and the following border marker
				String contentStart="<div class=\"style_text_content\">";
				String contentEnd="line_border";
				// Pattern.quote makes both markers match literally, and the lazy group stops at
				// the first "line_border" after each start marker.
				Pattern contentPattern = Pattern.compile(Pattern.quote(contentStart) + "(.*?)" + Pattern.quote(contentEnd));
				Matcher contentMatcher = contentPattern.matcher(page);
				
				// When there are several matches, only the last one is kept.
				while (contentMatcher.find()) {
					contentx = contentMatcher.group(1);
					
					Log.w("cooontent",contentx);	
				}
				// These removals run in order on the raw HTML. For example, group
				// `Hi<br>there</div><div class="` becomes `Hithere</div><div class="` after
				// "<br>", then `Hithere</div><div ` after `class="`, then `Hithere<div ` after
				// "</div>", and finally "Hithere " after "<div".
				contentx=contentx.replaceAll("<div>","");
				contentx=contentx.replaceAll("</ br>","");
				contentx=contentx.replaceAll("<br>","");
				contentx=contentx.replaceAll("<br />","");
				contentx=contentx.replaceAll("\"=class","");
				contentx=contentx.replaceAll("class=\"","");
				contentx=contentx.replaceAll("</div>","");
				contentx=contentx.replaceAll("div>","");
				contentx=contentx.replaceAll("<div","");
				contentx=contentx.replaceAll("&nbsp;","");
				

				// Only the first element's first anchor href is used, because of the break. imagex
				// is also the value onInitializationSuccess cues.
				for (Element div : doc.select("div.style_image_content")) {
			 	   
					Elements linkHref = div.select("a");    
				   	imagex = linkHref.attr("href");
				   	
				   	Log.w("video",imagex);
					break;
					}
				LinearLayout borders= (LinearLayout)findViewById(R.id.borders);
				borders.setVisibility(View.VISIBLE);
				View line = findViewById(R.id.linebreak);
				ImageView imagev= (ImageView)findViewById(R.id.imageView1);
				imagev.setVisibility(View.VISIBLE);
				// The thumbnail comes from the "img" intent extra, not from the page.
				new DownloadImageTask(imagev).execute(thumb);
				line.setVisibility(View.VISIBLE);
				TextView titleview = (TextView)findViewById(R.id.Title1);
				titleview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
				titleview.setVisibility(View.VISIBLE);
				titleview.setText(titlex);

				TextView contentview = (TextView)findViewById(R.id.Content);
				contentview.setText(contentx);
				contentview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
				contentview.setVisibility(View.VISIBLE);
			
				}
			
		        // Reached in every branch, including when the link matches neither host.
		        pw.stopSpinning();
		        pw.setVisibility(View.GONE);
		        
			}
			
			
			
			
	    }
	    /**
	     * Feeds the drawer list. Item rows are clickable and show an icon; any other object, such
	     * as a Category, is a disabled header row.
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
	            // Type 0 for Item and 1 otherwise. Both stay below getViewTypeCount, so a recycled
	            // view always comes from a row of the same kind.
	            return getItem(position) instanceof Item ? 0 : 1;
	        }

	        @Override
	        public int getViewTypeCount() {
	            return 2;
	        }

	        @Override
	        public boolean isEnabled(int position) {
	            // Only Item rows react to taps, so header rows ignore clicks.
	            return getItem(position) instanceof Item;
	        }

	        @Override
	        public boolean areAllItemsEnabled() {
	            return false;
	        }

	        @Override
	        public View getView(int position, View convertView, ViewGroup parent) {
	            View v = convertView;

	            Object item = getItem(position);
	            // Both layouts are cast straight to TextView, so each layout's root must be a
	            // TextView.
	            if (item instanceof Category) {
	                if (v == null) {
	                    v = getLayoutInflater().inflate(R.layout.menu_row_category, parent, false);
	                }

	                ((TextView) v).setText(((Category) item).mTitle);

	            } else {
	                if (v == null) {
	                    v = getLayoutInflater().inflate(R.layout.menu_row_item, parent, false);
	                }

	                TextView tv = ((TextView) v);
	                tv.setText(((Item) item).mTitle);
	                tv.setCompoundDrawablesWithIntrinsicBounds(((Item) item).mIconRes, 0, 0, 0);
	            }

	            // Tags the row with its position under the drawer's id, which the drawer uses to
	            // track the active view.
	            v.setTag(R.id.mdActiveViewPosition, position);

	            // Re-marks the active row each time its view is rebound, for example after
	            // scrolling back to it.
	            if (position == mActivePosition) {
	                mMenuDrawer.setActiveView(v, position);
	            }

	            return v;
	        }
	    }

	    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

	        @Override
	        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	            // Stored before acting, so onSaveInstanceState keeps the last tapped row.
	            mActivePosition = position;
	            mMenuDrawer.setActiveView(view, position);
	        	
	            // The first row closes this article and returns to the screen that opened it.
	            if(position == 0 ) {
	            
	        	Article.this.finish();

	        	Article.this.finish();
	            }
	        	if(position == 0) {
	        		
	        		if(mActivePosition > 0)
	        		Article.this.finish();

	        		Article.this.finish();

	        	} else if (position == 1){
	        		
	        		// Rows 1 to 4 start other activities with a fixed "link" extra. This article
	        		// stays on the back stack below them.
	        		Intent Videos = new Intent(Article.this,Videolist.class);
	        		Videos.putExtra("link", "http://m.lequipe.fr/Football/CLA_MAR.html");
	         		startActivity(Videos);
	                
	        	} else if(position ==2) {
	        		 
	        		Intent Calendrier = new Intent(Article.this, Classement.class);
	        		Calendrier.putExtra("link", "http://www.lequipe.fr/Football/RES_MAR.html");
	         		startActivity(Calendrier);
	        		
	        	} else if(position ==3) {
	        		 
	        		Intent Classement = new Intent(Article.this, Classement.class);
	        		Classement.putExtra("link", "http://m.lequipe.fr/Football/CLA_MAR.html");
	         		startActivity(Classement);
	        		
	        	} else if (position ==4) {
	        		
	        		Intent Buteurs = new Intent(Article.this, Resultats.class);
	        		Buteurs.putExtra("link", "http://m.lequipe.fr/Football/CLA_MAR.html");
	         		startActivity(Buteurs);
	        		
	        	}
	        	// The drawer closes after every tap, whatever the row.
	        	mMenuDrawer.closeMenu();
	        }
	    };

	    /**
	     * A clickable menu row. mIconRes is a drawable resource drawn to the left of the title.
	     */
	    private static class Item {

	        String mTitle;
	        int mIconRes;

	        Item(String title, int iconRes) {
	            mTitle = title;
	            mIconRes = iconRes;
	        }
	    }

	    private static class Category {

	        String mTitle;

	        Category(String title) {
	            mTitle = title;
	        }
	    }

		@Override
		protected void onCreate(Bundle savedInstanceState) {
		        super.onCreate(savedInstanceState);
		        
		        // Restores the menu state only when the activity is being recreated.
		        if (savedInstanceState != null) {
		            mActivePosition = savedInstanceState.getInt(STATE_ACTIVE_POSITION);
		            mContentText = savedInstanceState.getString(STATE_CONTENT_TEXT);
		        }
		        
		        // The drawer wraps the activity's content, and the layout is set through the
		        // drawer. This must come before the findViewById calls below.
		        mMenuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.BEHIND, Position.LEFT, MenuDrawer.MENU_DRAG_CONTENT);
		        mMenuDrawer.setContentView(R.layout.activity_article);
		        mMenuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_FULLSCREEN);
		        
		        AdView adView = (AdView)this.findViewById(R.id.adView);
		        AdRequest bannerRequest = new AdRequest.Builder().build();
		        adView.loadAd(bannerRequest);
		        
		        Valvobex.setAppId("YOUR_VALVOBEX_APP_ID");

		        
		        // The order of these rows fixes the positions that onItemClick tests: 0 is
		        // Actualites and 4 is Buteurs.
		        List<Object> items = new ArrayList<Object>();
		        items.add(new Item(" Actualites", R.drawable.actulogo));
		        items.add(new Item(" Videos", R.drawable.vidlogo));
		        items.add(new Item(" Calendrier", R.drawable.callogo));
		        items.add(new Item(" Classement", R.drawable.classlogo));
		        items.add(new Item(" Buteurs", R.drawable.butlogo));

		        mList = new ListView(Article.this);
		        mAdapter = new MenuAdapter(items);
		        mList.setAdapter(mAdapter);
		        mList.setOnItemClickListener(mItemClickListener);
		        mMenuDrawer.setMenuView(mList);

		        getActionBar().setDisplayHomeAsUpEnabled(true);

		        mMenuDrawer.setBackgroundColor(getResources().getColor(R.color.backgroundactionbarleft));
		        mMenuDrawer.setDropShadowColor(getResources().getColor(R.color.md__shadow));
		        // Menu width in pixels.
		        mMenuDrawer.setMenuSize(390);
		        // Replaces the fullscreen touch mode set earlier, so the menu opens only by
		        // dragging from the screen edge.
		        mMenuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_BEZEL);
		        
		        // "hotelname" carries the article link; CustomListAdapterx fills it from
		        // NewsItem.getLink().
		        Bundle b = getIntent().getExtras();
		        link = b.getString("hotelname");
		        thumb = b.getString("img");
		        
		        if(link.contains("kooora")) {
		        	
					link= link.replace("www.","m.");
					link= link.replace("\"", "");
					
					Log.w("liiink",link);
			        
				}
		        
			    // Assigned before execute because onPreExecute uses it right away.
			    pw = (ProgressWheel)findViewById(R.id.pw_spinner);
				
		   	   	 
				LoadWebPageASYNCx task = new LoadWebPageASYNCx();
				 // doInBackground reads the link field, not this argument.
				 task.execute("http://www.javacodegeeks.com");
		       
		    }

	    @Override
	    protected void onSaveInstanceState(Bundle outState) {
	        super.onSaveInstanceState(outState);
	        outState.putInt(STATE_ACTIVE_POSITION, mActivePosition);
	        outState.putString(STATE_CONTENT_TEXT, mContentText);
	    }

	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        switch (item.getItemId()) {
	            // The home button, enabled in onCreate, toggles the drawer instead of navigating
	            // up.
	            case android.R.id.home:
	                mMenuDrawer.toggleMenu();
	                return true;
	        }

	        return super.onOptionsItemSelected(item);
	    }

	    @Override
	    public void onBackPressed() {
	        final int drawerState = mMenuDrawer.getDrawerState();
	        // Back first closes a drawer that is open or opening; only otherwise does it leave the
	        // activity.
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
		@Override
		protected YouTubePlayer.Provider getYouTubePlayerProvider() {
			
			return null;
		}
		 
		 String videourl;
		 
		 
		    @Override
		    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
		        // Cues only on a fresh player, since a restored player keeps its own state.
		        // cueVideo loads the video without starting playback.
		        if (!wasRestored) {
		            player.cueVideo(imagex);
		        }
		    }
    

			/**
			 * Filled in by onPostExecute. contentx starts as "" so the string operations on it
			 * never dereference null.
			 */
			String titlex;
			String imagex;
			String contentx = "";
			String thumb;
		    /**
		     * Loads one bitmap from a URL off the UI thread and puts it into the ImageView given
		     * to the constructor.
		     */
		    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
		        ImageView bmImage;

		        public DownloadImageTask(ImageView bmImage) {
		            this.bmImage = bmImage;
		        }

		        protected Bitmap doInBackground(String... urls) {
		            String urldisplay = urls[0];
		            Bitmap bitmap = null;
		            try {
		                // Any failure, including a malformed URL, leaves bitmap null.
		                InputStream in = new URL(urldisplay).openStream();
		                bitmap = BitmapFactory.decodeStream(in);
		                in.close();
		            } catch (Exception e) {
		                Log.e("Error", e.getMessage());
		                e.printStackTrace();
		            }
		            return bitmap;
		        }

		        /**
		         * A null bitmap clears the image, but the view is still made visible.
		         */
		        protected void onPostExecute(Bitmap result) {
		            bmImage.setImageBitmap(result);
		            bmImage.setVisibility(View.VISIBLE);
		            
		        }
		    }
}
