/*
 * Lists stickers through MyStickersPreviewListAdapter and lets the user add and delete entries.
 * The options menu opens a name dialog. On a valid name, the dialog bumps a counter in the default
 * shared preferences and inserts a database row whose id is derived from that counter. The context
 * menu either toggles favorite through the inherited updateSticker, or asks for confirmation and
 * then removes the sticker's folder on external storage and its database entry. As in the base
 * class, the long press stores stickerID before any menu choice reads it.
 */
package com.dorrotec.vkvoicestickers.fragment.menu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dorrotec.vkvoicestickers.Application;
import com.dorrotec.vkvoicestickers.R;
import com.dorrotec.vkvoicestickers.adapter.MyStickersPreviewListAdapter;
import com.dorrotec.vkvoicestickers.adapter.StickersPreviewListAdapter;
import com.dorrotec.vkvoicestickers.database.DatabaseHelper;

import java.io.File;

public class MyStickersPreviewFragment extends StickersPreviewFragment implements
        StickersPreviewListAdapter.OnItemClickListener,
        StickersPreviewListAdapter.OnCreateContextMenuListener {

    private static final int LAYOUT = R.layout.fragment_stickers;

    public static final String TAG = "MyStickersPreview";

    public static MyStickersPreviewFragment getInstance(Context context) {
        MyStickersPreviewFragment fragment = new MyStickersPreviewFragment();
        fragment.setContext(context);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(LAYOUT, container, false);

        // Without this call onCreateOptionsMenu is never invoked, so the add_new item would not
        // appear.
        setHasOptionsMenu(true);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerViewStickersPreview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The list setup is the same as the base class, but uses the adapter for this screen.
        adapter = new MyStickersPreviewListAdapter(context, this, this);
        adapter.setData();
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates the menu that holds the add_new item handled in onOptionsItemSelected.
        inflater.inflate(R.menu.my_stickers, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.add_new:
                showAlertDialog();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void showAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(Application.getContext().getString(R.string.create_new_set));
        LayoutInflater inflater = LayoutInflater.from(Application.getContext());
        View dialogView = inflater.inflate(R.layout.alertdialog_add_set, null);
        final EditText editTextViewNameSet = dialogView.findViewById(R.id.editTextViewNameSet);
        builder.setView(dialogView);
        // The listener is null here and a real one is attached in onShow. The default button
        // handling would dismiss the dialog on any click, even with an empty name.
        builder.setPositiveButton(Application.getContext().getString(R.string.create), null);
        builder.setNegativeButton(Application.getContext().getString(R.string.cancel), null);

        final AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(final DialogInterface dialog) {
                // getButton only returns the button once the dialog is shown, which is why the
                // listener is set inside onShow.
                Button buttonPositive = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                buttonPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String nameSet = editTextViewNameSet.getText().toString();
                        // Only an exactly empty string is refused; a name made only of spaces is
                        // accepted.
                        if (!nameSet.isEmpty()) {
                            dialog.dismiss();
                            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(Application.getContext());
                            // The counter defaults to 0 and the new id is 100 plus its old value.
                            // So the first set gets id 100 and the second gets 101. The
                            // incremented counter is saved before the insert.
                            int countMyStickers = preferences.getInt(getString(R.string.app_preference_count_my_stickers), 0);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putInt(getString(R.string.app_preference_count_my_stickers), countMyStickers + 1);
                            editor.apply();
                            DatabaseHelper.getInstance(Application.getContext()).addNewSticker(100 + countMyStickers, nameSet, "default_icon", "default_img", 1);
                            // The adapter reloads its data and is then told the whole data set
                            // changed.
                            adapter.setData();
                            adapter.notifyDataSetChanged();
                        } else
                            Toast.makeText(Application.getContext(), R.string.input_name, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        alertDialog.show();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, int stickerID, int selectedPosition, boolean favorite) {
        this.stickerID = stickerID;
        this.selectedPosition = selectedPosition;
        this.favorite = favorite;

        menu.setHeaderTitle(R.string.choose_action);
        // Id 0 toggles favorite and id 1 deletes. These ids must match the cases in
        // onContextItemSelected.
        menu.add(0, 0, 0, favorite ? R.string.remove_from_favorites : R.string.add_to_favorites);
        menu.add(0, 1, 0, R.string.delete);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                updateSticker();
                return true;
            case 1:
                deleteSticker();
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    private void deleteSticker() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(Application.getContext().getString(R.string.confirmation));
        LayoutInflater inflater = LayoutInflater.from(Application.getContext());
        View dialogView = inflater.inflate(R.layout.alertdialog_confirm_delete, null);
        builder.setView(dialogView);
        builder.setPositiveButton(Application.getContext().getString(R.string.delete), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog click already arrives on the UI thread, so runOnUiThread runs this
                // work immediately on that same thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The path is the external files dir, then the stickers folder name from
                        // resources, then the sticker id. For example, id 105 gives
                        // <external>/<stickers folder>/105.
                        File directory = new File(Application.getContext().getExternalFilesDir(null)
                                + File.separator
                                + Application.getContext().getResources().getString(R.string.stickers_folder)
                                + File.separator + stickerID);
                        deleteDirectory(directory);

                        // Files are removed first, then the database entry, and the list is
                        // reloaded last.
                        DatabaseHelper.getInstance(Application.getContext()).deleteSticker(stickerID);
                        adapter.setData();
                    }
                });
            }
        });
        builder.setNegativeButton(Application.getContext().getString(R.string.cancel), null);
        builder.show();
    }

    /**
     * Deletes depth first, because File.delete only removes a directory once it is empty. A plain
     * file or a missing path skips the loop and is only passed to delete at the end.
     */
    private void deleteDirectory(File directory) {
        if (directory.isDirectory()) {
            for (File child : directory.listFiles()) {
                if (child.isDirectory())
                    deleteDirectory(child);
                else
                    child.delete();
            }
        }
        directory.delete();
    }
}
