/*
 * Shows a list of conversations, each as a name and an avatar, and reports taps to the owner
 * through OnItemClickListener with the conversation id and the shown name. setData parses a JSON
 * array of dialogs into FriendElement items and appends them to the list passed to the
 * constructor. onBindViewHolder then reads those items by position. Group chats and single users
 * share one id space, with chat ids shifted by a fixed offset.
 */
package com.dorrotec.vkvoicestickers.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.dorrotec.vkvoicestickers.Application;
import com.dorrotec.vkvoicestickers.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DialogsRecycleAdapter
        extends RecyclerView.Adapter<DialogsRecycleAdapter.DialogsViewHolder> {

    private ArrayList<FriendElement> arrayList;
    private OnItemClickListener listener;
    private DisplayImageOptions options;
    private Context context;

    public DialogsRecycleAdapter(Context context, OnItemClickListener listener,
                                 ArrayList<FriendElement> arrayList) {
        this.context = context;
        this.listener = listener;
        this.arrayList = arrayList;
        // Avatars are downsampled on decode, cached in memory and show a user placeholder while
        // loading. The view is reset first, so a recycled row does not keep showing the previous
        // avatar.
        options = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .cacheInMemory(true)
                .resetViewBeforeLoading(true)
                .showImageOnLoading(R.drawable.user_placeholder)
                .build();
    }

    @Override
    public DialogsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_item, parent, false);
        return new DialogsViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(DialogsViewHolder holder, int position) {
        int id = arrayList.get(position).getUserId();
        String name = arrayList.get(position).getTitle();
        String avatarUrl = arrayList.get(position).getPhotoUrl();
        holder.name.setText(name);
        // The id is kept on the holder so a tap can report it without looking up the list again.
        holder.userId = id;
        // The literal text "null" also counts as no avatar, and such rows get the group
        // placeholder instead of a load.
        if (avatarUrl != null && !avatarUrl.equals("null")) {
            Application.getImageLoader().displayImage(avatarUrl, holder.avatar, options);
        } else {
            holder.avatar.setImageResource(R.drawable.placeholder_group_48dp);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Appends one item per array entry without clearing earlier ones and without notifying the
     * adapter, so the caller must call notifyDataSetChanged afterwards.
     */
    public void setData(JSONArray dialogs) {
        for (int i = 0; i < dialogs.length(); i++) {
            int id = 0;
            String title = null;
            String avatarUrl = null;
            try {
                JSONObject dialog = dialogs.getJSONObject(i);
                // Group chats get an offset so their ids don't collide with user ids
                if (dialog.has("chat_id")) {
                    // For example, chat_id 7 becomes id 2000000007.
                    id = 2000000000 + dialog.getInt("chat_id");
                    title = dialog.getString("title");
                    avatarUrl = dialog.getString("photo_100");
                } else {
                    id = dialog.getInt("user_id");
                    title = dialog.getString("title");
                    avatarUrl = dialog.getString("photo_100");
                }
            } catch (JSONException e) {
                // A missing key or a wrong type in any field lands here. The entry is still
                // appended, with id 0 and a null title and avatar, rather than skipped.
                e.printStackTrace();
                id = 0;
                title = null;
                avatarUrl = null;
            }
            arrayList.add(new FriendElement(id, title, avatarUrl));
        }
    }


    public static class DialogsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView avatar;
        public TextView name;
        public int userId;
        private OnItemClickListener listener;

        public DialogsViewHolder(View view, OnItemClickListener listener) {
            super(view);
            avatar = view.findViewById(R.id.imageViewAvatar);
            name = view.findViewById(R.id.textViewDialogsName);
            this.listener = listener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Reports the id bound most recently and the text currently shown in the row.
            listener.onItemClick(userId, name.getText().toString());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int id, String name);
    }
}
