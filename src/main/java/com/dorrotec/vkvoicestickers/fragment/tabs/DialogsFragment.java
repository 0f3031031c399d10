/*
 * Shows the user's VK conversations in a scrolling list, loading the first page when the view is
 * built and more pages as the user scrolls to the end. onCreateView wires the RecyclerView, a
 * scroll listener and an empty adapter, then calls setDialogs, which checks the VK login before
 * getDialogs sends the "execute.getDialogsForView" request at offset 0. The scroll listener sends
 * the same request with the current item count as the offset, gated by the loading flag. Both
 * paths pass the response's "items" array to the adapter's setData, and a tapped row is handed to
 * the hosting SendActivity to confirm sending.
 */
package com.dorrotec.vkvoicestickers.fragment.tabs;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.dorrotec.vkvoicestickers.R;
import com.dorrotec.vkvoicestickers.activity.SendActivity;
import com.dorrotec.vkvoicestickers.adapter.DialogsRecycleAdapter;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class DialogsFragment extends AbstractTabFragment implements DialogsRecycleAdapter.OnItemClickListener {

    /**
     * Reuses the friends layout, so the list and progress bar are looked up by their friends ids
     * below.
     */
    private static final int LAYOUT = R.layout.fragment_friends;

    /**
     * Cached in onAttach and used for toasts, finishing checks and the SendActivity cast on item
     * clicks.
     */
    private FragmentActivity fragmentActivity;
    private DialogsRecycleAdapter adapter;
    /**
     * True when a next-page request may start; cleared while one is pending and restored on a
     * non-empty page or an error, so an empty page leaves it false and ends paging for this view.
     */
    private boolean loading;
    private ProgressBar progressBar;

    /**
     * Creates the tab with empty arguments and passes the caller's context and the localized tab
     * title to the base class.
     */
    public static DialogsFragment getInstance(Context context) {
        Bundle args = new Bundle();
        DialogsFragment fragment = new DialogsFragment();
        fragment.setArguments(args);
        fragment.setContext(context);
        fragment.setTitle(context.getString(R.string.tab_item_dialogs));
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Taken here, before onCreateView runs, because setDialogs reads it as soon as the view is
        // built.
        fragmentActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        view = inflater.inflate(LAYOUT, container, false);

        RecyclerView recyclerViewDialogs = view.findViewById(R.id.recycleViewFriends);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerViewDialogs.setLayoutManager(layoutManager);
        recyclerViewDialogs.setItemAnimator(new DefaultItemAnimator());
        // Enabled before any scroll event so the first scroll to the bottom can request a page.
        loading = true;
        recyclerViewDialogs.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Only downward scrolls count, and only while no page request is pending.
                if (loading && dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

                    // Example: 20 items loaded, first visible position 12 and 8 rows on screen
                    // gives 12 + 8 >= 20, so a page at offset 20 is requested.
                    if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                        // Cleared before sending, so scroll events that arrive during the request
                        // don't send the same page again.
                        loading = false;
                        // Using the item count as the offset makes the next page start right after
                        // the last loaded row.
                        VKRequest vkRequest = new VKRequest("execute.getDialogsForView", VKParameters.from("offset", totalItemCount));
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
                                // Only a non-empty page re-enables paging; an empty or malformed
                                // one keeps loading false.
                                if (items.length() > 0) {
                                    adapter.setData(items);
                                    adapter.notifyDataSetChanged();
                                    loading = true;
                                }
                            }

                            @Override
                            public void onError(VKError error) {
                                super.onError(error);
                                // A failed request re-enables paging so the next scroll to the
                                // bottom retries the same offset.
                                loading = true;
                            }
                        });
                        Log.v("DialogsFragment", "Reached Last Item");
                    }
                }
            }


        });
        progressBar = view.findViewById(R.id.progressBarFriends);
        adapter = new DialogsRecycleAdapter(context, this, new ArrayList<>());
        recyclerViewDialogs.setAdapter(adapter);

        // Called after the adapter is set, because the response callback writes into it.
        setDialogs();
        return view;
    }

    public void setDialogs() {
        if (VKSdk.isLoggedIn()) {
            getDialogs();
        } else {
            // The toast is skipped while the activity is closing.
            if (!fragmentActivity.isFinishing()) {
                Toast.makeText(fragmentActivity, R.string.you_dont_login, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void getDialogs() {
        // Shown through runOnUiThread so the spinner is changed on the main thread.
        fragmentActivity.runOnUiThread(new Runnable() {
            public void run() {
                progressBar.setVisibility(View.VISIBLE);
            }
        });
        // Offset 0 fetches the first page.
        VKRequest vkRequest = new VKRequest("execute.getDialogsForView", VKParameters.from("offset", 0));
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
                // The spinner is hidden on every completed response, including an empty one.
                progressBar.setVisibility(View.INVISIBLE);
                adapter.setData(items);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(VKError error) {
                super.onError(error);
                progressBar.setVisibility(View.INVISIBLE);
                if (!fragmentActivity.isFinishing()) {
                    Toast.makeText(fragmentActivity, R.string.error_loading_data, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The hosting activity must be a SendActivity, or the cast throws on the first tap.
     */
    @Override
    public void onItemClick(int id, String fullName) {
        ((SendActivity) fragmentActivity).confirmationSendMessage(id, fullName);
    }
}
