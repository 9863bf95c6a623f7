package com.zalvabex.jubaopen.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the idiom app's pages; each page builds its own view (xUtils injection).
 */
public class BaseFragment extends Fragment {
}
