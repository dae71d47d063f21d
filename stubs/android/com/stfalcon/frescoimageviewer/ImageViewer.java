// Stand-in for com.stfalcon.frescoimageviewer.ImageViewer (FrescoImageViewer): a full-screen dialog
// that pages through the given images (their toString() is the URL) with a ViewPager of ImageViews
// loaded by Picasso.
package com.stfalcon.frescoimageviewer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class ImageViewer {
    private final Dialog dialog;

    protected ImageViewer(final Builder<?> builder) {
        final Context context = builder.context;
        ViewPager pager = new ViewPager(context);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return builder.dataSet.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A plain ImageView is used, with no pinch zoom or swipe to dismiss, both of which
                // the real viewer offers.
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                String url = String.valueOf(builder.dataSet.get(position));
                if (!url.trim().isEmpty()) {
                    Picasso.with(context).load(url).into(imageView);
                }
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(pager);
    }

    public void show() {
        dialog.show();
    }

    /** Closes the viewer. */
    public void onDismiss() {
        dialog.dismiss();
    }

    public static class Builder<T> {
        private final Context context;
        private final List<T> dataSet;

        public Builder(Context context, List<T> dataSet) {
            this.context = context;
            this.dataSet = dataSet;
        }

        public ImageViewer build() {
            return new ImageViewer(this);
        }

        public ImageViewer show() {
            ImageViewer viewer = build();
            viewer.show();
            return viewer;
        }
    }
}
