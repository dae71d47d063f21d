package org.app.mbooster.fragment;

import android.support.v4.app.Fragment;

/** A pager page that loads its data the first time it is shown (isVisible set, then loadData). */
public class BaseFragment extends Fragment {
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) loadData();
    }

    public void loadData() {
    }
}
