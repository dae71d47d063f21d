/*
 * Runs the first-launch walkthrough: a ViewPager of five IntroFragment pages is tied to a
 * CirclePageIndicator, and its scroll and selection events drive pageSetup. pageSetup swaps the
 * shared title and description texts and chooses which skip control shows. Either skip control
 * opens a terms dialog: agreeing stores KEY_ISLOADONCE in LocalData and replaces the task with
 * MainMenuActivity, while declining closes the activity. The page indices built in
 * initIntroFragments must match the branches in pageSetup and in IntroFragment, which both handle
 * only 0 to 4.
 */
package org.app.mbooster.intro;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import asia.mcalls.mspot.R;

import java.util.ArrayList;
import java.util.List;

import org.app.mbooster.data.DeviceInfo;
import org.app.mbooster.data.LocalData;
import org.app.mbooster.data.TextInfo;
import org.app.mbooster.menu.MainMenuActivity;
import org.app.mbooster.util.CirclePageIndicator;

/**
 * The two skip controls share one click handler; btnSkip shows only on the last page and btnSkip2
 * on every earlier one.
 */
@SuppressWarnings("static-access")
public class IntroActivity extends FragmentActivity implements View.OnClickListener {

	private Button btnSkip;
	private TextView btnSkip2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intro);
		btnSkip2 = (TextView) findViewById(R.id.btn_skip2);
		btnSkip = (Button) findViewById(R.id.btn_skip);
		DeviceInfo.loadFont(this);
		DeviceInfo.setTypefaceBtn(btnSkip);
		btnSkip.setOnClickListener(this);
		btnSkip2.setOnClickListener(this);
		// The button starts hidden because the pager opens on page 0, where only the text skip
		// link shows; pageSetup keeps the two controls in step from then on.
		btnSkip.setVisibility(View.GONE);
		btnSkip2.setText(TextInfo.intro_skip);

		DeviceInfo.setTypefaceTxtView(btnSkip2);
		DeviceInfo.setTypefaceTxtView(findViewById(R.id.txt_title));
		DeviceInfo.setTypefaceTxtView(findViewById(R.id.txt_desc));

		// The adapter holds the five fragments in order, so pager position n shows
		// IntroFragment.newInstance(n).
		ViewPager pager = (ViewPager) findViewById(R.id.viewpager_intro);
		IntroPageAdapter mAdapter = new IntroPageAdapter(
				getSupportFragmentManager(), initIntroFragments());
		pager.setAdapter(mAdapter);

		CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.indicator_intro);
		mIndicator.setViewPager(pager);
		// Both a selection and a scroll that settles exactly on a page call pageSetup, so the
		// texts update whichever event arrives; a second call for the same page just sets the same
		// values again.
		mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				pageSetup(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// While dragging, position is the leftmost page in view, so texts are only set
				// once a page rests fully in view.
				if (positionOffset == 0f) {
					pageSetup(position);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		pager.setAdapter(mAdapter);

		// Sets the texts for the first page directly, so they are filled before any page event
		// arrives.
		pageSetup(0);
		DeviceInfo.cancelTimer();
	}

	/**
	 * Maps a pager position to its title, description and skip-control state from TextInfo.
	 * Position 4 swaps the skip link for the full button labelled intro_btn, and positions 0 to 3
	 * restore the link and blank the button text. A position outside 0 to 4 matches no branch and
	 * leaves the views as they were, so pageSetup(5) changes nothing.
	 */
	public void pageSetup(int position) {
		if (position == 4) {
			btnSkip.setText(TextInfo.intro_btn);
			btnSkip.setVisibility(View.VISIBLE);
			btnSkip2.setVisibility(View.GONE);
			((TextView) findViewById(R.id.txt_title))
					.setText(TextInfo.intro_title5);
			((TextView) findViewById(R.id.txt_desc))
					.setText(TextInfo.intro_desc5);

		}
		if (position == 0) {
			btnSkip.setText("");
			btnSkip.setVisibility(View.GONE);
			btnSkip2.setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.txt_title))
					.setText(TextInfo.intro_title1);
			((TextView) findViewById(R.id.txt_desc))
					.setText(TextInfo.intro_desc1);

		}
		if (position == 1) {
			btnSkip.setText("");
			btnSkip.setVisibility(View.GONE);
			btnSkip2.setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.txt_title))
					.setText(TextInfo.intro_title2);
			((TextView) findViewById(R.id.txt_desc))
					.setText(TextInfo.intro_desc2);

		}
		if (position == 2) {
			btnSkip.setText("");
			btnSkip.setVisibility(View.GONE);
			btnSkip2.setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.txt_title))
					.setText(TextInfo.intro_title3);
			((TextView) findViewById(R.id.txt_desc))
					.setText(TextInfo.intro_desc3);

		}
		if (position == 3) {
			btnSkip.setText("");
			btnSkip.setVisibility(View.GONE);
			btnSkip2.setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.txt_title))
					.setText(TextInfo.intro_title4);
			((TextView) findViewById(R.id.txt_desc))
					.setText(TextInfo.intro_desc4);

		}

	}

	@Override
	public void onClick(View v) {
		// Hides the soft keyboard before acting; both skip ids lead to the same terms dialog.
		DeviceInfo.exitSoftKeyboard(this, v);
		switch (v.getId()) {
		case R.id.btn_skip:
		case R.id.btn_skip2:
			showTermConditionDialog(this);
			break;
		}
	}

	/**
	 * Builds the terms dialog from tnc_dialog and hides its web view and header views, so only the
	 * HTML title, message and two buttons remain. Any Throwable while building is printed, and no
	 * dialog is shown.
	 */
	public void showTermConditionDialog(Context content) {
		try {
			final Dialog dialog = new Dialog(content, R.style.Theme_Dialog);
			dialog.setContentView(R.layout.tnc_dialog);
			((TextView) dialog.findViewById(R.id.txt_title)).setText(Html
					.fromHtml(TextInfo.tnc_title));
			((TextView) dialog.findViewById(R.id.dialog_msg2)).setText(Html
					.fromHtml(TextInfo.tnc_desc));

			DeviceInfo.setTypefaceTxtView((TextView) dialog
					.findViewById(R.id.txt_title));
			DeviceInfo.setTypefaceTxtView((TextView) dialog
					.findViewById(R.id.dialog_msg2));

			((WebView) dialog.findViewById(R.id.tnc)).setVisibility(View.GONE);
			dialog.findViewById(R.id.header).setVisibility(View.GONE);
			dialog.findViewById(R.id.header_line).setVisibility(View.GONE);
			dialog.findViewById(R.id.header_line2).setVisibility(View.GONE);

			// Swallow the back key so the dialog must be answered
			dialog.setOnKeyListener(new Dialog.OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialogInterface, int keyCode,
						KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {

						return true;
					} else
						return false;
				}
			});

			// Declining dismisses the dialog and finishes the intro without writing
			// KEY_ISLOADONCE.
			dialog.findViewById(R.id.btn_clear).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
							finish();

						}
					});

			dialog.findViewById(R.id.btn_topup_continue).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
							// Stores KEY_ISLOADONCE as true before starting the menu. CLEAR_TASK
							// together with NEW_TASK removes this activity and the rest of the
							// task, so pressing back from the menu does not return here.
							LocalData.getInstance().newSharedPreference(
									LocalData.KEY_ISLOADONCE, true);
							Intent intent = new Intent(getApplicationContext(),
									MainMenuActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
									| Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
						}
					});

			DeviceInfo.setTypefaceBtn((Button) dialog
					.findViewById(R.id.btn_topup_continue));
			DeviceInfo.setTypefaceBtn((Button) dialog
					.findViewById(R.id.btn_clear));
			((Button) dialog.findViewById(R.id.btn_topup_continue))
					.setText(Html.fromHtml(TextInfo.tnc_agree));
			((Button) dialog.findViewById(R.id.btn_clear)).setText(Html
					.fromHtml(TextInfo.tnc_no_agree));

			// WRAP_CONTENT for both sizes fits the window to the dialog's content, and the window
			// is centred on screen.
			Window window = dialog.getWindow();
			window.setLayout(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			window.setGravity(Gravity.CENTER);
			dialog.show();
		} catch (Throwable err) {
			err.printStackTrace();
		}
	}

	/**
	 * Builds one fragment for each index from 0 to 4. Adding or removing a page here also needs a
	 * matching branch in pageSetup and in IntroFragment.
	 */
	private List<Fragment> initIntroFragments() {
		List<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(IntroFragment.newInstance(0));
		fragments.add(IntroFragment.newInstance(1));
		fragments.add(IntroFragment.newInstance(2));
		fragments.add(IntroFragment.newInstance(3));
		fragments.add(IntroFragment.newInstance(4));
		return fragments;
	}

	/**
	 * Pager adapter over a fixed fragment list: each position is used directly as a list index,
	 * and getCount is the list size, five here.
	 */
	public class IntroPageAdapter extends FragmentPagerAdapter {

		private List<Fragment> fragments;

		public IntroPageAdapter(FragmentManager fm, List<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public Fragment getItem(int position) {
			return this.fragments.get(position);
		}

		@Override
		public int getCount() {
			return this.fragments.size();
		}

	}

}
