/*
 * Lists sticker previews in a vertical RecyclerView and serves as the base for the favorites and
 * my-stickers screens. Those screens replace onCreateView and the menu methods but reuse
 * onItemClick, onResume and updateSticker. Tapping an item opens StickerActivity with the
 * sticker's data as extras. A long press stores the sticker's id, position and favorite flag in
 * public fields that the later menu choice reads, so onCreateContextMenu must run before
 * updateSticker. On resume, a static flag on MainActivity decides whether the list is reloaded.
 */
package com.dorrotec.vkvoicestickers.fragment.menu;

import android.content.Context;
import android.content.Intent;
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

import com.dorrotec.vkvoicestickers.Application;
import com.dorrotec.vkvoicestickers.R;
import com.dorrotec.vkvoicestickers.activity.MainActivity;
import com.dorrotec.vkvoicestickers.activity.StickerActivity;
import com.dorrotec.vkvoicestickers.adapter.StickersPreviewListAdapter;
import com.dorrotec.vkvoicestickers.database.DatabaseHelper;

public class StickersPreviewFragment extends AbstractFragment implements
        StickersPreviewListAdapter.OnItemClickListener,
        StickersPreviewListAdapter.OnCreateContextMenuListener {

    private static final int LAYOUT = R.layout.fragment_stickers;

    public static final String TAG = "StickersPreview";

    protected StickersPreviewListAdapter adapter;

    /**
     * These three fields are written by onCreateContextMenu and read when a menu item is chosen;
     * they describe the last long-pressed sticker.
     */
    public int stickerID;
    public int selectedPosition;
    public boolean favorite;

    public static StickersPreviewFragment getInstance(Context context) {
        StickersPreviewFragment fragment = new StickersPreviewFragment();
        fragment.setContext(context);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(LAYOUT, container, false);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerViewStickersPreview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new StickersPreviewListAdapter(context, this, this);
        adapter.setData();
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onItemClick(View view, int position, int stickerID, String image, String title, boolean isMy, boolean favorite) {
        Intent intent = new Intent(getActivity(), StickerActivity.class);
        intent.putExtra("com.dorrotec.vkvoicestickers.TITLE_STICKER", title);
        intent.putExtra("com.dorrotec.vkvoicestickers.STICKER_ID", stickerID);
        intent.putExtra("com.dorrotec.vkvoicestickers.KEY_IMAGE_STICKER", image);
        intent.putExtra("com.dorrotec.vkvoicestickers.KEY_ISMY", isMy);
        intent.putExtra("com.dorrotec.vkvoicestickers.KEY_FAVORITE", favorite);
        // The request is started on the activity, not the fragment, so result code 5 is delivered
        // to the activity's onActivityResult.
        getActivity().startActivityForResult(intent, 5);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared before reloading. Only the first fragment to resume after a change
        // reloads; any that resume later see false.
        if (MainActivity.isChangedNow) {
            MainActivity.isChangedNow = false;
            adapter.setData();
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, int stickerID, int selectedPosition, boolean favorite) {
        this.stickerID = stickerID;
        this.selectedPosition = selectedPosition;
        this.favorite = favorite;

        menu.setHeaderTitle(R.string.choose_action);
        // The label follows the captured flag: a favorite shows "remove", otherwise "add". Both
        // choices use item id 0.
        menu.add(0, 0, 0, favorite ? R.string.remove_from_favorites : R.string.add_to_favorites);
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

    protected void updateSticker() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The flag is inverted before saving, so the stored value is the opposite of the
                // one captured at the long press. For example, a sticker captured as true is saved
                // as false.
                favorite = !favorite;
                DatabaseHelper.getInstance(Application.getContext()).updateSticker(stickerID, favorite);
                adapter.setData();
            }
        });
    }
}
