/*
 * Shows a single banner image: newInstance stores a LongTvBannerObject in the arguments under
 * Constants.LongTV_Object, onCreate reads it back under the same key, and onCreateView inflates a
 * one-image layout and hands the banner's image value to Picasso.
 */
package com.example.itp.mmspot.Fragment.Longtv;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import asia.mcalls.mspot.R;

import com.example.itp.mmspot.Base.BaseFragment;
import com.example.itp.mmspot.Model.LongTv.LongTvBannerObject;
import com.example.itp.mmspot.Util.Constants;
import com.squareup.picasso.Picasso;

public class LongTvBannerFragment extends BaseFragment implements View.OnClickListener {

    private ImageView iv_image;
    View view = null;
    private LongTvBannerObject object;

    public static LongTvBannerFragment newInstance(LongTvBannerObject banner) {
        LongTvBannerFragment vFragment = new LongTvBannerFragment();
        Bundle argument = new Bundle();
        argument.putParcelable(Constants.LongTV_Object, banner);
        vFragment.setArguments(argument);
        return vFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If the fragment has no arguments, object stays null and setupData, which
            // dereferences it, cannot run; newInstance is the path that supplies it.
            object = getArguments().getParcelable(Constants.LongTV_Object);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.image, container, false);
        iv_image = (ImageView) view.findViewById(R.id.iv_image);
        setupData();
        return view;
    }

    private void setupData() {
        // Picasso loads asynchronously, so the view is returned before the image appears; the
        // getImg value is passed straight to load.
        Picasso.with(getActivity()).load(object.getImg()).into(iv_image);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void setupLayout(ViewGroup viewGroup) {

    }

    @Override
    public void setupListener() {

    }
}
