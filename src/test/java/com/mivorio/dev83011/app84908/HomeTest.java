package com.mivorio.dev83011.app84908;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	@Test
	public void listsThePagesAndStartsTheTappedOne() {
		Home home = Robolectric.setupActivity(Home.class);
		ListView pages = (ListView) home.findViewById(R.id.pages);
		assertEquals(7, pages.getAdapter().getCount());
		assertEquals("Gallery", pages.getAdapter().getItem(0).toString());
		pages.performItemClick(null, 1, 1);
		Intent started = Shadows.shadowOf(home).getNextStartedActivity();
		assertEquals(Rss13055.class.getName(), started.getComponent().getClassName());
	}
}
