/*
 * Lists favorite stickers by reusing the preview adapter's rows and clicks, replacing only the
 * query. setData runs a background task that swaps in a cursor from getFavorites along with its
 * count. Then, on the main thread, the task notifies the list and closes the cursor it replaced.
 */
package com.dorrotec.vkvoicestickers.adapter;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

public class FavoritesListAdapter extends StickersPreviewListAdapter {

    public FavoritesListAdapter(Context context, OnItemClickListener listener,
                               OnCreateContextMenuListener contextMenuListener) {
        super(context, listener, contextMenuListener);
    }

    @Override
    public void setData() {
        new GetDataTask().execute();
    }

    private class GetDataTask extends AsyncTask<Void, Void, Void> {

        private Cursor oldCursor;

        @Override
        protected Void doInBackground(Void... voids) {
            // Locking on the helper keeps this swap from interleaving with any other task that
            // locks the same helper object.
            synchronized (databaseHelper) {
                oldCursor = cursor;
                cursor = databaseHelper.getFavorites();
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
}
