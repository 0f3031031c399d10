/*
 * Lists stickers through FavoritesListAdapter and reuses StickersPreviewFragment's item click
 * handling and its updateSticker step. A long press goes through onCreateContextMenu, which
 * records the sticker's id, position and flag in the inherited fields. Choosing the single menu
 * entry then calls updateSticker, which flips the recorded favorite flag and saves it. The long
 * press must therefore come before the menu choice, or the fields hold a stale sticker.
 */
package com.dorrotec.vkvoicestickers.fragment.menu;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.dorrotec.vkvoicestickers.R;
import com.dorrotec.vkvoicestickers.adapter.FavoritesListAdapter;
import com.dorrotec.vkvoicestickers.adapter.StickersPreviewListAdapter;

public class FavoritesFragment extends StickersPreviewFragment implements
        StickersPreviewListAdapter.OnItemClickListener,
        StickersPreviewListAdapter.OnCreateContextMenuListener {

    private static final int LAYOUT = R.layout.fragment_stickers;

    public static final String TAG = "Favorites";

    public static FavoritesFragment getInstance(Context context) {
        FavoritesFragment fragment = new FavoritesFragment();
        fragment.setContext(context);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(LAYOUT, container, false);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerViewStickersPreview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The fragment passes itself as both the click listener and the context-menu listener.
        // setData is called before the adapter is attached, so the list has content on its first
        // layout.
        adapter = new FavoritesListAdapter(context, this, this);
        adapter.setData();
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, int stickerID, int selectedPosition, boolean favorite) {
        this.stickerID = stickerID;
        this.selectedPosition = selectedPosition;
        this.favorite = favorite;

        menu.setHeaderTitle(R.string.choose_action);
        // Item id 0 is the only entry and matches case 0 in onContextItemSelected. It always reads
        // "remove", whatever favorite flag was captured.
        menu.add(0, 0, 0, R.string.remove_from_favorites);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                updateSticker();
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }
}
