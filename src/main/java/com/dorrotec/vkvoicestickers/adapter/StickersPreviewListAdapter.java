/*
 * Shows sticker previews from a database cursor. Each row carries the sticker's id, large image
 * path and mine/favorite flags, so a tap or long press can hand them to the owner without another
 * query. The adapter starts empty, and setData loads the default stickers on a background task.
 * Subclasses override setData to load other sets the same way.
 */
package com.dorrotec.vkvoicestickers.adapter;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrotec.vkvoicestickers.Application;
import com.dorrotec.vkvoicestickers.R;
import com.dorrotec.vkvoicestickers.database.DatabaseHelper;

public class StickersPreviewListAdapter
        extends RecyclerView.Adapter<StickersPreviewListAdapter.StickersViewHolder> {

    /**
     * Row count of the current cursor. It stays 0 until the first load finishes, so no bind runs
     * before cursor is set.
     */
    protected int size;
    /**
     * Current result set, replaced as a whole by each load and shared with the subclasses' tasks.
     */
    protected Cursor cursor;
    protected DatabaseHelper databaseHelper;
    private OnItemClickListener listener;
    private OnCreateContextMenuListener contextMenuListener;
    private Context context;

    public StickersPreviewListAdapter(Context context, OnItemClickListener listener,
                                      OnCreateContextMenuListener contextMenuListener) {
        this.context = context;
        this.listener = listener;
        this.contextMenuListener = contextMenuListener;
        this.size = 0;
        this.cursor = null;
        databaseHelper = DatabaseHelper.getInstance(Application.getContext());
    }


    @Override
    public StickersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_preview_item, parent, false);
        return new StickersViewHolder(view, listener, contextMenuListener);
    }

    @Override
    public void onBindViewHolder(StickersViewHolder holder, int position) {
        // Columns are looked up by name on each bind. The flag columns hold 1 for true, and any
        // other value reads as false.
        cursor.moveToPosition(position);
        String title = cursor.getString(cursor.getColumnIndex("Title"));
        String pathImage = cursor.getString(cursor.getColumnIndex("PathImage"));
        int stickerID = cursor.getInt(cursor.getColumnIndex("StickerID"));
        String stickerImage = cursor.getString(cursor.getColumnIndex("PathBigImage"));
        boolean isMy = cursor.getInt(cursor.getColumnIndex("IsMy")) == 1;
        boolean favorite = cursor.getInt(cursor.getColumnIndex("Favorite")) == 1;

        // The preview image is stored as a drawable resource name
        if (!pathImage.isEmpty()) {
            // The name is turned into a resource id in this app's package; a name with no matching
            // drawable yields id 0.
            int resID = Application.getContext().getResources().getIdentifier(pathImage, "drawable", Application.getContext().getPackageName());
            holder.image.setImageResource(resID);
        } else {
            // An empty path clears the image, since a recycled row could otherwise keep another
            // sticker's preview.
            holder.image.setImageDrawable(null);
        }
        holder.title.setText(title);
        // Data is copied into the holder, so clicks use the values of the row as last bound.
        holder.stickerID = stickerID;
        holder.stickerImage = stickerImage;
        holder.isMy = isMy;
        holder.favorite = favorite;
    }

    @Override
    public int getItemCount() {
        return size;
    }

    public void setData() {
        new GetDataTask().execute();
    }

    /**
     * Swaps the cursor off the main thread. The count is updated together with the cursor so
     * getItemCount matches what binds will read.
     */
    private class GetDataTask extends AsyncTask<Void, Void, Void> {

        private Cursor oldCursor;

        @Override
        protected Void doInBackground(Void... voids) {
            // The lock on the helper keeps this query from overlapping with other tasks that lock
            // the same object.
            synchronized (databaseHelper) {
                oldCursor = cursor;
                cursor = databaseHelper.getDefaultStickers();
                size = cursor.getCount();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            notifyDataSetChanged();
            // The list reads only the new cursor from here on, so the old one can go.
            if (oldCursor != null) {
                oldCursor.close();
            }
        }
    }

    public static class StickersViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnCreateContextMenuListener {
        public ImageView image;
        public TextView title;
        public int stickerID;
        public String stickerImage;
        public boolean isMy;
        public boolean favorite;
        private OnItemClickListener listener;
        private OnCreateContextMenuListener contextMenuListener;

        public StickersViewHolder(View view, OnItemClickListener listener,
                                  OnCreateContextMenuListener contextMenuListener) {
            super(view);
            image = view.findViewById(R.id.imageViewStickerPreview);
            title = view.findViewById(R.id.textViewStickerPreview);
            this.listener = listener;
            this.contextMenuListener = contextMenuListener;
            // Every row gets both a tap handler and a long-press menu.
            view.setOnClickListener(this);
            view.setOnCreateContextMenuListener(this);
        }

        @Override
        public void onClick(View view) {
            // The name comes from the title shown on screen rather than from the cursor.
            listener.onItemClick(view, getAdapterPosition(), stickerID, stickerImage, title.getText().toString(), isMy, favorite);
        }

        @Override
        public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
            // The context menu receives the row's sticker id, position and favorite flag, but not
            // the view or the menu info.
            contextMenuListener.onCreateContextMenu(contextMenu, stickerID, getAdapterPosition(), favorite);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int adapterPosition, int stickerID, String stickerImage, String name, boolean isMy, boolean favorite);
    }

    public interface OnCreateContextMenuListener {
        void onCreateContextMenu(ContextMenu menu, int id, int adapterPosition, boolean favorite);
    }
}
