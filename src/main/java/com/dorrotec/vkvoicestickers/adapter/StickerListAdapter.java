/*
 * Lists the sound elements of one sticker, read from a database cursor, and tracks a single
 * selected row. A tap selects the row, remembers its sound name and passes the name to
 * OnPlayClickListener. When StickerActivity.isMy is set, a long press selects the row the same
 * way, stores its id and builds a one-item menu. The selection lives in selectedPosition and
 * previousElement, and onBindViewHolder re-applies it as rows are recycled.
 */
package com.dorrotec.vkvoicestickers.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrotec.vkvoicestickers.Application;
import com.dorrotec.vkvoicestickers.R;
import com.dorrotec.vkvoicestickers.activity.StickerActivity;
import com.dorrotec.vkvoicestickers.database.DatabaseHelper;

public class StickerListAdapter
        extends RecyclerView.Adapter<StickerListAdapter.StickersViewHolder> {

    /**
     * Row count cached from the cursor; it changes only in setData.
     */
    private int size;
    public Cursor cursor;
    /**
     * Adapter position of the selected row, or -1 when no row is selected.
     */
    public int selectedPosition;
    private Context context;
    /**
     * Database id of the row whose context menu was opened last, or -1 before any has been opened.
     */
    public int idElem;
    private OnPlayClickListener listener;
    private int stickerID;
    private DatabaseHelper databaseHelper;
    public String nameSound;
    /**
     * The item view currently drawn as selected, so the next selection can clear it.
     */
    private View previousElement;

    public StickerListAdapter(Context context, int stickerID, OnPlayClickListener listener) {
        this.context = context;
        this.stickerID = stickerID;
        this.listener = listener;
        // setData opens the cursor that the rest of the adapter reads, so it must run before
        // anything touches cursor.
        setData();
        this.size = cursor.getCount();
        previousElement = null;
        selectedPosition = -1;
        idElem = -1;
    }

    @Override
    public StickersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_item, parent, false);
        return new StickersViewHolder(view, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String name) {
                // Only one row stays highlighted, because the old view is cleared before the new
                // one is marked.
                if (previousElement != null) {
                    previousElement.setSelected(false);
                }
                view.setSelected(true);
                selectedPosition = position;
                previousElement = view;
                nameSound = name;
                listener.onPlayClick(name);
            }
        }, new OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, int position, String name,
                                            int id) {
                if (previousElement != null) {
                    previousElement.setSelected(false);
                }
                v.setSelected(true);
                selectedPosition = position;
                previousElement = v;
                nameSound = name;
                idElem = id;
                menu.setHeaderTitle(R.string.choose_action);
                // The single entry has group 0, item id 0 and order 0. The row's id is already in
                // idElem for whoever handles the choice.
                menu.add(0, 0, 0, R.string.delete);
            }
        });
    }

    @Override
    public void onBindViewHolder(StickersViewHolder holder, int position) {
        // Each bind moves the shared cursor to the row's position before reading columns by name.
        cursor.moveToPosition(position);
        int id = cursor.getInt(cursor.getColumnIndex("_id"));
        String title = cursor.getString(cursor.getColumnIndex("Title"));
        String nameSound = cursor.getString(cursor.getColumnIndex("NameSound"));
        holder.id = id;
        holder.title.setText(title);
        holder.nameSound = nameSound;
        // A recycled view may carry selection from another row, so the flag is set both ways. When
        // the selected row is rebound, previousElement moves to its new view.
        if (position == selectedPosition) {
            holder.itemView.setSelected(true);
            previousElement = holder.itemView;
        } else {
            holder.itemView.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        return size;
    }

    /**
     * Closes the previous cursor, opens a fresh one for stickerID and updates size. It does not
     * notify the adapter.
     */
    public void setData() {
        if (cursor != null) {
            cursor.close();
        }
        databaseHelper = DatabaseHelper.getInstance(Application.getContext());
        cursor = databaseHelper.getStickerElements(stickerID);
        size = cursor.getCount();
    }

    public static class StickersViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnCreateContextMenuListener {
        public TextView title;
        public String nameSound;
        public int id;
        private OnItemClickListener listener;
        private OnCreateContextMenuListener contextMenuListener;

        public StickersViewHolder(View view, OnItemClickListener listener,
                                  OnCreateContextMenuListener contextMenuListener) {
            super(view);
            title = view.findViewById(R.id.textViewTitleSticker);
            this.listener = listener;
            this.contextMenuListener = contextMenuListener;
            view.setOnClickListener(this);
            // Only user-made stickers offer a context menu
            if (StickerActivity.isMy) {
                view.setOnCreateContextMenuListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the holder's current position, which becomes
            // selectedPosition.
            listener.onItemClick(view, getAdapterPosition(), nameSound);
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            contextMenuListener.onCreateContextMenu(menu, v, getAdapterPosition(), nameSound, id);
        }
    }

    public interface OnPlayClickListener {
        void onPlayClick(String nameSound);
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position, String nameSound);
    }

    public interface OnCreateContextMenuListener {
        void onCreateContextMenu(ContextMenu menu, View v, int position, String nameSound, int id);
    }
}
