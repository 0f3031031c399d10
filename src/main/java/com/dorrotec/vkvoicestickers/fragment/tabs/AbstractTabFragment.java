package com.dorrotec.vkvoicestickers.fragment.tabs;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Base of the send screen's tabs. The title is shown on the tab strip.
 */
public abstract class AbstractTabFragment extends Fragment {

    protected View view;
    protected Context context;
    private String title;

    public void setContext(Context context) {
        this.context = context;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
