/*
 * Lists the user's VK friends with names and small photos, fetched once per created view, and
 * narrows the list from a search field in the options menu. onCreateView builds the RecyclerView
 * with an empty adapter and clears isDownloaded; the following onResume sets it and calls
 * setFriends, which checks the VK login before getFriends sends friends.get. The response's
 * "items" array goes to the adapter, each query change or submit is passed to the adapter's
 * filter, and a tapped friend is handed to the hosting SendActivity.
 */
package com.dorrotec.vkvoicestickers.fragment.tabs;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrotec.vkvoicestickers.R;
import com.dorrotec.vkvoicestickers.activity.SendActivity;
import com.dorrotec.vkvoicestickers.adapter.FriendsRecycleAdapter;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKApi;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class FriendsFragment extends AbstractTabFragment implements FriendsRecycleAdapter.OnItemClickListener, SearchView.OnQueryTextListener {

    private static final int LAYOUT = R.layout.fragment_friends;

    private FragmentActivity fragmentActivity;
    private FriendsRecycleAdapter adapter;
    /**
     * Cleared with each new view and set on the resume that follows, so the list is fetched once
     * per view, not on every resume.
     */
    private boolean isDownloaded = false;
    private ProgressBar progressBar;

    /**
     * Creates the tab with empty arguments and passes the caller's context and the localized
     * friends title to the base class.
     */
    public static FriendsFragment getInstance(Context context) {
        Bundle args = new Bundle();
        FriendsFragment fragment = new FriendsFragment();
        fragment.setArguments(args);
        fragment.setContext(context);
        fragment.setTitle(context.getString(R.string.tab_item_friends));
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cached here for runOnUiThread in getFriends and the SendActivity cast on clicks.
        fragmentActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(LAYOUT, container, false);

        // Without this the fragment's onCreateOptionsMenu is never called and no search field
        // appears.
        setHasOptionsMenu(true);

        RecyclerView recyclerViewFriends = view.findViewById(R.id.recycleViewFriends);
        recyclerViewFriends.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewFriends.setItemAnimator(new DefaultItemAnimator());
        progressBar = view.findViewById(R.id.progressBarFriends);
        adapter = new FriendsRecycleAdapter(context, this, new ArrayList<>());
        recyclerViewFriends.setAdapter(adapter);
        // Resetting per view makes the next resume fetch the list into this view's new adapter.
        isDownloaded = false;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isDownloaded) {
            // Set before fetching, so a failed or logged-out attempt is not retried on later
            // resumes; only a new view retries.
            isDownloaded = true;
            setFriends();
        }
    }

    public void setFriends() {
        if (VKSdk.isLoggedIn()) {
            getFriends();
        } else {
            // The application context lets the toast show without depending on the activity's
            // state.
            Toast.makeText(context.getApplicationContext(), R.string.you_dont_login, Toast.LENGTH_SHORT).show();
        }
    }

    private void getFriends() {
        fragmentActivity.runOnUiThread(new Runnable() {
            public void run() {
                progressBar.setVisibility(View.VISIBLE);
            }
        });
        // Asks for each friend's first name, last name and 50px photo, which the adapter rows
        // need.
        VKRequest vkRequest = VKApi.friends().get(VKParameters.from("fields", "first_name,last_name,photo_50"));
        vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                super.onComplete(response);
                JSONArray items;
                try {
                    items = response.json.getJSONObject("response").getJSONArray("items");
                } catch (JSONException ex) {
                    items = new JSONArray();
                    ex.printStackTrace();
                }
                // The spinner is hidden on every completed response, even an empty one.
                progressBar.setVisibility(View.INVISIBLE);
                adapter.setData(items);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(VKError error) {
                super.onError(error);
                progressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(context.getApplicationContext(), R.string.error_loading_data, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.send_menu, menu);

        MenuItem searchItem = menu.findItem(R.id.search);

        // The SearchView is the action view of the menu's search item, reached through the compat
        // helper.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setOnQueryTextListener(this);
        // The SearchView's internal text field, needed to change its cursor.
        AutoCompleteTextView autoText = searchView.findViewById(R.id.search_src_text);
        // Any failure, such as the private field being absent on the running platform, is
        // swallowed and the default cursor stays.
        try {
            // Make the search field's cursor white via reflection
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            field.set(autoText, R.drawable.cursor_white);

        } catch (Exception ignored) {
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The hosting activity must be a SendActivity, or the cast throws.
     */
    @Override
    public void onItemClick(int id, String fullName) {
        ((SendActivity) fragmentActivity).confirmationSendMessage(id, fullName);
    }

    /**
     * Returning true tells the SearchView the query was handled, so it performs no default action.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        adapter.filter(query);
        return true;
    }

    /**
     * Filters on every keystroke, so the list follows the text as it is typed.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        adapter.filter(newText);
        return true;
    }
}
