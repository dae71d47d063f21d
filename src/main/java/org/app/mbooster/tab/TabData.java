/*
 * Shared tab styling: selected and unselected icon arrays of three entries each, ARGB colours for
 * tab states, and a key name.
 */
package org.app.mbooster.tab;

import asia.mcalls.mspot.R;

public class TabData
{ 
	public static final int[] SELECT_IMG={R.drawable.featured,R.drawable.featured,R.drawable.featured};
	public static final int[] UNSELECT_IMG={R.drawable.unfeatured,R.drawable.unfeatured,R.drawable.unfeatured};

	public static int SELECTED_TAB=0xfff15a22;
	public static int INSELECTED_TAB=0xFF000000;
	
	public static final String TABS_ENABLED="tabs_enabled";
}
