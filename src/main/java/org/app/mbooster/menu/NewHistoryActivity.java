/*
 * Shows transaction history in four tabs. A FragmentPagerAdapter creates one HistoryFragment per
 * title, passing its position, and the TabLayout follows the pager. The activity calls
 * DeviceInfo's timer methods in a fixed order: cancelTimer on create, onRestart on resume and
 * reCountHomeTimer on stop.
 */
package org.app.mbooster.menu;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import org.app.mbooster.data.DeviceInfo;
import org.app.mbooster.data.TextInfo;
import org.app.mbooster.fragment.HistoryFragment;

/**
 * Transaction history in four tabs (payments, reloads, transfers, top-ups), one HistoryFragment
 * each, loaded when its tab is first shown.
 */
public class NewHistoryActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mb_activity_new_history);
		DeviceInfo.loadFont(this);
		DeviceInfo.cancelTimer();
		DeviceInfo.setTypefaceTxtView(findViewById(R.id.app_title));
		((TextView) findViewById(R.id.app_title)).setText(Html.fromHtml(TextInfo.history_title));
		findViewById(R.id.arrow_exit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The array order fixes which index each HistoryFragment receives. Reordering the titles
		// changes what each tab loads.
		final String[] titles = {TextInfo.merchant_payment, TextInfo.merchant_reload, TextInfo.merchant_transfer, TextInfo.merchant_topup};
		ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
		// FragmentPagerAdapter keeps created fragments in the manager, so each tab is created once
		// and is not rebuilt on every swipe.
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return HistoryFragment.newInstance(position);
			}

			@Override
			public int getCount() {
				return titles.length;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return titles[position];
			}
		});
		((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, not only the first.
		DeviceInfo.onRestart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Runs whenever the screen stops, whether it was finished or covered by another activity.
		DeviceInfo.reCountHomeTimer(this);
	}
}
