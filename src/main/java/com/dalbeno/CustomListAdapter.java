/*
 * Feeds the news list's rows from a list of NewsItem: each row shows the item's headline, its
 * teaser and a thumbnail loaded from the item's url. getView inflates list_row_layout only when it
 * gets no recycled view and keeps that row's three child views in a ViewHolder set as the view's
 * tag. It then fills them from the item at the position and hands the image to ImageLoader.
 */
package com.dalbeno;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Supplies the news list's rows: headline, teaser and thumbnail. Clicks stay with the list's
 * listener in RibbonsampleActivity.
 */
public class CustomListAdapter extends BaseAdapter {
	/**
	 * Holds the caller's list itself, not a copy, so the count and rows follow whatever the caller
	 * puts in it.
	 */
	private ArrayList<NewsItem> listData;

	private LayoutInflater layoutInflater;

	private Context contextx;

public CustomListAdapter(Context context, ArrayList<NewsItem> listData) {
	this.listData = listData;
	contextx = context;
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
	// The id is just the position, so it is not stable if the list is reordered.
	return position;
}

@Override
public View getView(int position, View convertView, ViewGroup parent)
{
	ViewHolder holder;
	// A recycled row already carries its ViewHolder as its tag, so the findViewById lookups run
	// once per inflated row rather than once per bind.
	if (convertView == null)
	{
		convertView = layoutInflater.inflate(R.layout.list_row_layout, null);
		holder = new ViewHolder();
		holder.headlineView = (TextView) convertView.findViewById(R.id.title);
		holder.teaserView = (TextView) convertView.findViewById(R.id.reporter);
		holder.imageView = (ImageView) convertView.findViewById(R.id.thumbImage);
		convertView.setTag(holder);
	}
	else
	{
		holder = (ViewHolder) convertView.getTag();
	}

	NewsItem newsItem = listData.get(position);
	holder.headlineView.setText(newsItem.getHeadline());
	holder.teaserView.setText(newsItem.getTeaser());
	// The image is set on every bind, so a recycled row is repointed at the new item's thumbnail.
	ImageLoader.getInstance(contextx).DisplayImage(newsItem.getUrl(), holder.imageView);
	return convertView;
}

/**
 * Caches a row's headline, teaser and thumbnail views so rebinding needs no lookups.
 */
static class ViewHolder
{
	TextView headlineView;
	TextView teaserView;
	ImageView imageView;
}
}
