package com.dorrotec.vkvoicestickers.fragment.menu;

import android.app.Fragment;
import android.content.Context;
import android.view.View;

/**
 * Base of the menu screens. A framework fragment, like SettingsFragment, so that all of them
 * share MainActivity's FragmentManager.
 */
public abstract class AbstractFragment extends Fragment {

    protected View view;
    protected Context context;

    public void setContext(Context context) {
        this.context = context;
    }
}
