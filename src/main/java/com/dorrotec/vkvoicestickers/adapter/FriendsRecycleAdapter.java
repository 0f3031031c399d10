/*
 * Shows the friend list with search. setData parses users from a JSON array into listItems, which
 * the RecyclerView shows, and also copies them into itemsCopy, the full snapshot. filter rebuilds
 * listItems from that snapshot, so a narrow search never drops friends for good. Taps report the
 * friend id and shown name through OnItemClickListener.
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

public class FriendsRecycleAdapter
        extends RecyclerView.Adapter<FriendsRecycleAdapter.FriendsViewHolder> {

    private ArrayList<FriendElement> listItems;
    /**
     * Every friend loaded so far, in load order; listItems may hold only a filtered subset of it.
     */
    private ArrayList<FriendElement> itemsCopy;
    private OnItemClickListener listener;
    private DisplayImageOptions options;
    private Context context;

    public FriendsRecycleAdapter(Context context, OnItemClickListener listener,
                                 ArrayList<FriendElement> listItems) {
        this.context = context;
        this.listener = listener;
        this.listItems = listItems;
        // Avatars are cached in memory and show the small user placeholder while loading.
        options = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.NONE_SAFE)
                .cacheInMemory(true)
                .resetViewBeforeLoading(true)
                .showImageOnLoading(R.drawable.placeholder_user_32dp)
                .build();
        itemsCopy = new ArrayList<>();
    }

    @Override
    public FriendsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.friend_item, parent, false);
        return new FriendsViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(FriendsViewHolder holder, int position) {
        int id = listItems.get(position).getUserId();
        String name = listItems.get(position).getTitle();
        String avatarUrl = listItems.get(position).getPhotoUrl();
        holder.name.setText(name);
        holder.userId = id;
        // A null URL, left by a failed parse, skips loading and shows the placeholder.
        if (avatarUrl != null) {
            Application.getImageLoader().displayImage(avatarUrl, holder.avatar, options);
        } else {
            // Cancelling matters for a recycled row, because a load started for its previous
            // friend could finish later and overwrite the placeholder.
            Application.getImageLoader().cancelDisplayTask(holder.avatar);
            holder.avatar.setImageResource(R.drawable.placeholder_user_32dp);
        }
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    /**
     * Appends parsed friends, then adds the new ones to the snapshot that filter restores from.
     */
    public void setData(JSONArray users) {
        // The size before appending marks where the new items start. For example, 20 items already
        // held and 5 parsed gives subList(20, 25) for the snapshot.
        int loaded = listItems.size();
        for (int i = 0; i < users.length(); i++) {
            String firstName = null;
            String lastName;
            String photoUrl;
            int id;
            try {
                JSONObject user = users.getJSONObject(i);
                // The first name is read into a local and assigned last, so firstName stays null
                // whenever any lookup throws.
                String first = user.getString("first_name");
                lastName = user.getString("last_name");
                photoUrl = user.getString("photo_50");
                id = user.getInt("id");
                firstName = first;
            } catch (JSONException e) {
                // A failed entry is still added, with id 0, no photo and the title "null null"
                // from joining two nulls.
                e.printStackTrace();
                id = 0;
                lastName = null;
                photoUrl = null;
            }
            listItems.add(new FriendElement(id, firstName + " " + lastName, photoUrl));
        }
        itemsCopy.addAll(listItems.subList(loaded, listItems.size()));
    }


    public static class FriendsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView avatar;
        public TextView name;
        public int userId;
        private OnItemClickListener listener;

        public FriendsViewHolder(View view, OnItemClickListener listener) {
            super(view);
            avatar = view.findViewById(R.id.imageViewAvatar);
            name = view.findViewById(R.id.textViewFriendsName);
            this.listener = listener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Sends the id bound most recently and the text now shown in the row.
            listener.onItemClick(userId, name.getText().toString());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int id, String name);
    }

    /**
     * Rebuilds listItems from the snapshot and then notifies the adapter. A blank or all-space
     * query restores every loaded friend.
     */
    public void filter(String searchText) {
        listItems.clear();
        String text = searchText.trim();
        if (text.isEmpty()) {
            listItems.addAll(itemsCopy);
        } else {
            // Runs of whitespace become single spaces so split yields no empty words. For example,
            // "  Blue   Sk " gives the words "blue" and "sk".
            searchText = searchText.trim().replaceAll("\\s+", " ");
            String[] patterns = searchText.trim().toLowerCase().split(" ");
            // Keep only items whose title contains every search word
            for (FriendElement el : itemsCopy) {
                boolean add = true;
                for (String pattern : patterns) {
                    // Matching is a case-insensitive substring test in any word order, so "blue"
                    // and "sk" keep "Blue Sky" and drop "Blue Sea".
                    if (!el.getTitle().toLowerCase().contains(pattern)) {
                        add = false;
                        break;
                    }
                }
                if (add) {
                    listItems.add(el);
                }
            }
        }
        notifyDataSetChanged();
    }
}
