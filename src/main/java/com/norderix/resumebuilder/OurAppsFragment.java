/*
 * Shows a list of apps fetched from a web service as JSON. onActivityCreated looks up views in the
 * hosting activity and starts GetOurAppsTask. The task fetches the raw text through DataLayer in
 * the background, then on the UI thread parses each entry into a map with keys app_name,
 * downloads, download_url, icon_url and order. populateListView sorts those maps by order and
 * binds them through OurAppsArrayAdapter, whose rows open the download URL when tapped. The
 * array_list field is shared by the task, the sort and the adapter.
 */
package com.norderix.resumebuilder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.norderix.resumebuilder.model.DataLayer;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OurAppsFragment extends Fragment {

	ListView ourAppsListView;
	/**
	 * Rows from the last fetch that returned text. Each result replaces this with a new list, and
	 * the adapter built from it holds the same list object.
	 */
	ArrayList<HashMap<String, Object>> array_list;
	OurAppsArrayAdapter adapter;
	TextView txtEmpty;
	ProgressBar progressBar;

	@Override
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		// Without this, onCreateOptionsMenu is never called and the refresh menu is not added to
		// the activity's bar.
		setHasOptionsMenu(true);
	};

	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {


		getActivity().getMenuInflater().inflate(R.menu.menu_refresh, menu);             
		super.onCreateOptionsMenu(menu, inflater);    
	} 


	public boolean onOptionsItemSelected(MenuItem item) {
		// array_list stays null until the first result arrives, so the null check covers a refresh
		// before any data exists. Clearing the list the adapter shares empties the screen while
		// the new fetch runs.
		if(item.getItemId() == R.id.action_save) {
			if(array_list != null) {
				array_list.clear();

				adapter.notifyDataSetChanged();
			}
			new GetOurAppsTask().execute();
		}
		return super.onOptionsItemSelected(item);
	}

	public OurAppsFragment() {

	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(R.layout.activity_our_apps, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// findViewById is called on the activity, not on the fragment's view, so lookups wait
		// until the activity has been created.
		initComponents();
		getActivity().setTitle("Our Apps");

		new GetOurAppsTask().execute();


	}

	private void initComponents() {
		txtEmpty = (TextView) getActivity().findViewById(R.id.txtEmpty);
		progressBar = (ProgressBar) getActivity().findViewById(R.id.progress_bar);
		ourAppsListView = (ListView) getActivity().findViewById(R.id.listview_our_apps);
	}

	/**
	 * Rows come from the list passed in rather than from ArrayAdapter's own storage, which never
	 * gets items. That is why getCount is overridden.
	 */
	public class OurAppsArrayAdapter extends ArrayAdapter<String>{
		private final Context context;
		ArrayList<HashMap<String, Object>> array_list;

		public OurAppsArrayAdapter(Context context, ArrayList<HashMap<String, Object>> array_list) {
			super(context, R.layout.list_row_our_apps);
			this.context = context;
			this.array_list = array_list;
		}

		@Override
		public int getCount() {
			return array_list.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// A fresh row is inflated on every call and convertView is ignored, so no listener or
			// image carries over from a recycled row.
			View rowView = inflater.inflate(R.layout.list_row_our_apps, parent, false);

			BootstrapButton btnDownload = (BootstrapButton) rowView.findViewById(R.id.btn_download);
			TextView txtappName = (TextView) rowView.findViewById(R.id.txt_app_title);
			TextView txtDownloads = (TextView) rowView.findViewById(R.id.txt_downloads);
			ImageView imgAppIcon = (ImageView) rowView.findViewById(R.id.img_app_icon);

			HashMap<String, Object> map = array_list.get(position);
			String appName = (String) map.get("app_name");
			String downloads = (String) map.get("downloads");
			// Declared final so the three click listeners below can capture it.
			final String downloadUrl = (String) map.get("download_url");
			String iconUrl = (String) map.get("icon_url");

			txtappName.setText(appName);
			txtDownloads.setText(downloads + " downloads");
			// Picasso loads the icon asynchronously. android_icon is shown while it loads and
			// stays if the load fails.
			Picasso.with(context)
					.load(iconUrl)
					.placeholder(R.drawable.android_icon)
					.error(R.drawable.android_icon)
					.into(imgAppIcon);


			// The button, the title and the icon all open the same URL with ACTION_VIEW, and the
			// system picks an app that can handle it.
			btnDownload.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {

					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
					startActivity(intent);

				}
			});

			txtappName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {

					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
					startActivity(intent);

				}
			});

			imgAppIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {

					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
					startActivity(intent);

				}
			});

			return rowView;
		}
	}

	/**
	 * doInBackground runs off the UI thread. onPreExecute and onPostExecute run on the UI thread,
	 * so only they touch views.
	 */
	private class GetOurAppsTask extends AsyncTask<String, Void, String> {
		protected void onPreExecute() {
			txtEmpty.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			// Stays null when any exception is thrown, and onPostExecute treats null as no data.
			String result = null;
			try {
				// Call long running operations here (perform background computation)
				// NOTE: Don't call UI Element here.

				result = DataLayer.getFromWebService("https://api.parse.com/1/classes/AppsList/");
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		protected void onPostExecute(String result) {
			progressBar.setVisibility(View.INVISIBLE);

			if(result != null) {


				// A new list for each result, so rows from an earlier fetch are never merged in.
				array_list = new ArrayList<HashMap<String, Object>>();
				try {

					// Create JSON Object
					JSONObject mjsonObject = new JSONObject(result);

					JSONArray newsFeedArray = mjsonObject.getJSONArray("results");

					// Every entry must carry all five keys. A missing key makes getString or
					// getInt throw JSONException, which ends the loop.
					for (int i = 0; i < newsFeedArray.length(); i++) {
						// Get the single app object
						JSONObject jsonObj = newsFeedArray.getJSONObject(i);

						String appName = jsonObj.getString("app_name");
						String downloads = jsonObj.getString("downloads");
						String downloadUrl = jsonObj.getString("download_url");
						String iconUrl = jsonObj.getString("icon_url");
						// Autoboxed to Integer when stored, which is the type the comparator in
						// populateListView casts to.
						int order = jsonObj.getInt("order");


						// Adding the app values to an object
						final HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("app_name", appName);
						map.put("downloads", downloads);
						map.put("download_url", downloadUrl);
						map.put("icon_url", iconUrl);
						map.put("order", order);

						// Add app to app list
						array_list.add(map);
					}
				} catch (JSONException e) {

				}
				// The fragment may have been detached while the fetch ran. With no activity there
				// is no Context for the adapter, so binding is skipped.
				if(getActivity() != null)
					populateListView();
			}
			else {
				// A null result means the fetch failed, so the empty message replaces the list.
				txtEmpty.setVisibility(View.VISIBLE);
			}
			super.onPostExecute(result);
		}

	}

	private void populateListView() {
		// The adapter holds this same list object, so sorting it in place below also reorders the
		// rows it shows.
		adapter = new OurAppsArrayAdapter(getActivity(), array_list);

		// Sort apps by their "order" value
		Collections.sort(array_list, new Comparator<HashMap<String, Object>>() {
			@Override
			public int compare(final HashMap<String, Object> object1, final HashMap<String, Object> object2) {
				final Integer firstValue = (Integer) object1.get("order");
				final Integer secondValue = (Integer) object2.get("order");
				return firstValue.compareTo(secondValue);
			}
		});

		ourAppsListView.setAdapter(adapter);
		ourAppsListView.invalidate();
	}

}
