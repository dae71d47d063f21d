package com.example.itp.mmspot.Base;

import android.support.v4.app.Fragment;

/**
 * Plain base for simple fragments (tutorial pages, profile and event lists) that need none of
 * BaseFragment's helpers.
 */
public class BaseTempFragment extends Fragment {
}
