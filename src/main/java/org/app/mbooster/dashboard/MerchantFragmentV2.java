/*
 * The dashboard's merchant tab. A search box and a tabbed ViewPager show one MerchantFragement per
 * title in TextInfo.tabsMerchant. Each search, and the first display with an empty keyword,
 * installs a new adapter whose pages are created with the keyword. The visible tab is restored
 * after each swap.
 */
package org.app.mbooster.dashboard;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import asia.mcalls.mspot.R;

import org.app.mbooster.data.DeviceInfo;
import org.app.mbooster.data.TextInfo;
import org.app.mbooster.fragment.MerchantFragement;

/**
 * The merchant tab of the dashboard: a keyword box and three pages (all, online, offline
 * merchants), each a MerchantFragement. Searching rebuilds the pages with the keyword.
 */
public class MerchantFragmentV2 extends Fragment {
	/** The inflated view, shared like MainFragmentV2.view; cleared when the dashboard closes. */
	public static View view = null;
	private ViewPager pager;

	/**
	 * Stores the page number in the arguments under "defaultpage".
	 */
	public static MerchantFragmentV2 newInstance(int page) {
		MerchantFragmentV2 fragment = new MerchantFragmentV2();
		Bundle args = new Bundle();
		args.putInt("defaultpage", page);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Assigned to the static field so other code can reach this layout.
		view = inflater.inflate(R.layout.mb_fragment_merchant, container, false);
		DeviceInfo.loadFont(getActivity());
		final EditText search = (EditText) view.findViewById(R.id.edit_search);
		DeviceInfo.setTypefaceEditView(search);
		search.setHint(TextInfo.merchant_search);
		// pager must be set before showMerchants runs, since that method reads its current item.
		pager = (ViewPager) view.findViewById(R.id.viewpager);
		((TabLayout) view.findViewById(R.id.tabs)).setupWithViewPager(pager);
		// The first load uses an empty keyword.
		showMerchants("");
		view.findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DeviceInfo.exitSoftKeyboard(getActivity(), v);
				// The keyword is trimmed, so a search of only spaces behaves like the initial
				// empty one.
				showMerchants(search.getText().toString().trim());
			}
		});
		return view;
	}

	private void showMerchants(final String keyword) {
		// Setting a new adapter moves the pager back to the first page, so the current position is
		// saved and restored to keep the user on the same tab.
		int current = pager.getCurrentItem();
		// The child fragment manager keeps the pages nested in this fragment. The keyword is
		// captured by the anonymous adapter, so each search gets its own adapter.
		pager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return MerchantFragement.newInstance(position, keyword);
			}

			@Override
			public int getCount() {
				// There is one page per merchant tab title, and each position is passed to
				// MerchantFragement as its index.
				return TextInfo.tabsMerchant.length;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return TextInfo.tabsMerchant[position];
			}
		});
		pager.setCurrentItem(current);
	}
}
