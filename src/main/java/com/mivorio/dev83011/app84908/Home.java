/*
 * Shows a list of the app's pages and opens the one that is tapped. Each page's title comes from
 * its manifest label, and the list holds them in PAGES order. onItemClick maps the tapped row
 * straight back into PAGES. An ad view is added below the list only when AdHelper returns one. The
 * options menu holds a single item that opens the about dialog.
 */
package com.mivorio.dev83011.app84908;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The app's start: lists the pages by their titles and starts the one tapped. The ad banner sits
 * at the bottom.
 */
public final class Home extends Activity implements AdapterView.OnItemClickListener {
	/**
	 * The array order is both the list order and the click mapping, so any change here applies to
	 * both.
	 */
	static final Class[] PAGES = { Gallery1482_Index.class, Rss13055.class, Custompage33907.class,
			Custompage33982.class, Custompage34134.class, Custompage34153.class, Html4643.class };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);

		// Each page's title is its label in the manifest.
		PackageManager pm = getPackageManager();
		CharSequence[] titles = new CharSequence[PAGES.length];
		for (int i = 0; i < PAGES.length; i++) {
			try {
				titles[i] = pm.getActivityInfo(new ComponentName(this, PAGES[i]), 0).loadLabel(pm);
			} catch (PackageManager.NameNotFoundException e) {
				// A page missing from the manifest still gets a row, titled with its class name.
				titles[i] = PAGES[i].getSimpleName();
			}
		}
		ListView pages = (ListView) findViewById(R.id.pages);
		pages.setAdapter(new ArrayAdapter<CharSequence>(this, android.R.layout.simple_list_item_1, titles));
		pages.setOnItemClickListener(this);

		View adView = AdHelper.createAdView(getLayoutInflater());
		if (adView != null) {
			((ViewGroup) findViewById(R.id.ad_container)).addView(adView);
			// The ad is hidden only on small screens, and the refresh interval is passed to the
			// hide call.
			if (AdHelper.isSmallScreen(this)) {
				AdHelper.hideSlideDown(adView, AdHelper.getRefreshInterval());
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row position indexes PAGES directly, because the adapter was built from titles in
		// the same order.
		startActivity(new Intent(this, PAGES[position]));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(R.string.menu_about);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		try {
			// onCreateOptionsMenu adds only one item, so any selection opens the about dialog.
			AboutDialogs.create(this).show();
		} catch (PackageManager.NameNotFoundException e) {
			// The app's own package is always there.
		}
		return true;
	}
}
