package com.bumptech.glide.manager;

import androidx.fragment.app.Fragment;

/**
 * Fragment whose lifecycle a handler of this package follows.
 */
public class n_2 extends Fragment {
}
