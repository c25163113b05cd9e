/*
 * Backs a list of NewsItem entries and also supplies titles as a TitleProvider. Each row shows a
 * cover image loaded through ImageLoader and a button labelled with the headline. Tapping the
 * button starts Article in a new task, passing the item's link and image URL as extras. Row views
 * are recycled, with their child views cached in a ViewHolder stored as the view's tag.
 */
package com.dalbeno;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import java.util.ArrayList;

import org.taptwo.android.widget.TitleProvider;

public class CustomListAdapterx extends BaseAdapter implements TitleProvider{
	private ArrayList<NewsItem> listData;

	private LayoutInflater layoutInflater;


/**
 * The context is kept for ImageLoader and for starting Article. listData is used directly rather
 * than copied, so later changes to it show up once the list is refreshed.
 */
public CustomListAdapterx(Context context,ArrayList<NewsItem> listData) {
this.listData = listData;
   
    contextx=context;
layoutInflater = LayoutInflater.from(context);
}

@Override
public int getCount() {
	return listData.size();
}

@Override
public Object getItem(int position) {
	return listData.get(position);
}

@Override
public long getItemId(int position) {
	return position;
}

@Override
public View getView(int position, View convertView, ViewGroup parent)
{
	// A final copy of the position, so the click listener opens the item for this binding.
	final int pos = position;
	final ViewHolder holder;
	if (convertView == null)
	{
		convertView = layoutInflater.inflate(R.layout.flowview, null);
		holder = new ViewHolder();
		holder.imageView = (ImageView) convertView
		.findViewById(R.id.imageViewFlowx);
		holder.button = (Button) convertView
		.findViewById(R.id.but2);
		
		convertView.setTag(holder);
	}
	else
	{
		holder = (ViewHolder) convertView.getTag();
	}
	
	NewsItem newsItem = listData.get(position);
	// If the layout has no image view, image loading is skipped.
	if (holder.imageView != null) {
		  imageLoader = ImageLoader.getInstance(contextx);
	 
		

	    
	    
	    imageLoader.DisplayImage(newsItem.getCov(), holder.imageView);
	}
	
	holder.button.setText(newsItem.getHeadline());
	// Each bind replaces the recycled button's listener, so a tap always opens the item at the
	// current position.
	holder.button.setOnClickListener(new View.OnClickListener() {
 	    @Override
 	    public void onClick(View arg0) {
 	    	Bundle b = new Bundle();
 			
 	        	NewsItem newsItem = listData.get(pos);
 	        
 	        	// Key names must match what Article reads: "hotelname" for the link, "img" for the image.
 	        	b.putString("hotelname", newsItem.getLink());
 	        	b.putString("img", newsItem.getUrl());
 		 	
 		
 		Intent in = new Intent(contextx, Article.class);
 		// FLAG_ACTIVITY_NEW_TASK is required when contextx is not an Activity, because starting an
 		// activity from any other context needs it.
 		in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
 		in.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
 		in.putExtras(b);
			
		contextx.startActivity(in);
 	        
 	    }
 	});
	return convertView;
}

private Context contextx;
private ImageLoader imageLoader=null;
static class ViewHolder
{
	
	Button button;
	ImageView imageView;
	
}

/**
 * The title shown for this position by the TitleProvider consumer, which is the item's headline.
 */
@Override
public String getTitle(int position) {
	NewsItem newsItem = listData.get(position);
	return newsItem.getHeadline();
}
/**
 * Returns the item's getUrl value, the same value passed to Article as the "img" extra.
 */
public String getLink(int position) {
	NewsItem newsItem = listData.get(position);
	return newsItem.getUrl();
}




}
