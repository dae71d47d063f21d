/*
 * A BaseAdapter for the utility grid. Each entry in the list is a code string, and getView maps it
 * to a logo ImageView 100dp tall. Code "0" picks a favourites image by the app language. Unknown
 * codes show nothing.
 */
package org.app.mbooster.grid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import asia.mcalls.mspot.R;

import java.util.ArrayList;

import org.app.mbooster.data.TextInfo;

/** The payee grid: one logo per utility code ("0" favourites, "1" Astro, "2" Syabas, "3" TNB). */
public class GridViewActivity extends BaseAdapter {
    private final Context mContext;
    /**
     * The adapter keeps this list rather than a copy, so changes to the caller's list appear after
     * the grid is refreshed.
     */
    private final ArrayList<String> utilities;

    public GridViewActivity(Context context, ArrayList<String> utilities) {
        mContext = context;
        this.utilities = utilities;
    }

    @Override
    public int getCount() {
        return utilities.size();
    }

    @Override
    public Object getItem(int position) {
        return utilities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so they change if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is already an ImageView. Otherwise a new one is
        // made.
        ImageView img = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(mContext);
        // The height is 100dp converted to pixels, so a density of 2.0 gives 200 px.
        img.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (100 * mContext.getResources().getDisplayMetrics().density)));
        img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String code = utilities.get(position);
        // The code becomes the content description, which lets a click handler read it back from
        // the view.
        img.setContentDescription(code);
        // The English favourites image is used only when the language is "EN", in any case. Any
        // other language gets the favourite_cn image.
        if (code.equals("0"))
            img.setImageResource(TextInfo.getLanguage(mContext).equalsIgnoreCase("EN") ? R.drawable.favourite : R.drawable.favourite_cn);
        else if (code.equals("1"))
            img.setImageResource(R.drawable.astro_logo);
        else if (code.equals("2"))
            img.setImageResource(R.drawable.syabas_logo);
        else if (code.equals("3"))
            img.setImageResource(R.drawable.tnb_logo);
        else
            img.setImageDrawable(null);
        return img;
    }
}
