package com.dalbeno;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.IOException;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Lists the table rows of the page given by the "link" extra, one row's text a line.
 */
public class Classement extends Activity {
	ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView list = new ListView(this);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		list.setAdapter(adapter);
		setContentView(list);

		new LoadWebPageASYNCx().execute(getIntent().getStringExtra("link"));
	}

	/**
	 * The elements of the fetched page that this screen lists.
	 */
	protected Elements rows(Document doc) {
		return doc.select("tr");
	}

	/**
	 * Downloads the page in the background; a failed fetch cancels the task, so the list stays
	 * empty.
	 */
	public class LoadWebPageASYNCx extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... urls) {
			try {
				HttpClient Client = new DefaultHttpClient();
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				return Client.execute(new HttpGet(urls[0]), responseHandler);
			} catch (IOException e) {
				Log.w("ERROR", "ERROR " + e.getMessage());
				cancel(true);
				return null;
			}
		}

		@Override
		protected void onPostExecute(String result) {
			for (Element row : rows(Jsoup.parse(result))) {
				adapter.add(row.text());
			}
		}
	}
}
