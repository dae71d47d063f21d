/*
 * Draws one intro page whose index comes from the arguments set in newInstance. onCreateView picks
 * a background drawable for that index, bg1 for 0 up to bg5 for 4, and sets the layout behind it
 * to white.
 */
package org.app.mbooster.intro;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import asia.mcalls.mspot.R;

import org.app.mbooster.data.DeviceInfo;

public class IntroFragment extends Fragment {

	private final static String INTRO_PAGE = "intro_page";

	private View layoutIntro;
	private RelativeLayout imageIcon;

	/**
	 * Keeps the page index in the arguments Bundle so it is available again when the system
	 * recreates the fragment; the int passed to the Bundle constructor only sets its initial
	 * capacity.
	 */
	public static final IntroFragment newInstance(int page) {
		IntroFragment fragment = new IntroFragment();

		Bundle bundle = new Bundle(page);
		bundle.putInt(INTRO_PAGE, page);
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// An index outside 0 to 4 matches no branch, so the inflated layout keeps the backgrounds
		// it was inflated with.
		int page = getArguments().getInt(INTRO_PAGE);

		View view = inflater.inflate(R.layout.fragment_intro, container, false);
		layoutIntro = view.findViewById(R.id.layout_intro);
		imageIcon = (RelativeLayout) view.findViewById(R.id.main_bg);
		DeviceInfo.loadFont(getActivity());
		if (page == 0) {
			layoutIntro.setBackgroundColor(Color.WHITE);
			imageIcon.setBackgroundResource(R.drawable.bg1);
		}

		if (page == 1) {
			layoutIntro.setBackgroundColor(Color.WHITE);
			imageIcon.setBackgroundResource(R.drawable.bg2);
		}

		if (page == 2) {
			layoutIntro.setBackgroundColor(Color.WHITE);
			imageIcon.setBackgroundResource(R.drawable.bg3);
		}

		if (page == 3) {
			layoutIntro.setBackgroundColor(Color.WHITE);
			imageIcon.setBackgroundResource(R.drawable.bg4);
		}
		if (page == 4) {
			layoutIntro.setBackgroundColor(Color.WHITE);
			imageIcon.setBackgroundResource(R.drawable.bg5);
		}

		return view;
	}
}
