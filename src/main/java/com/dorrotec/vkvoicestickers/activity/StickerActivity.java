package com.dorrotec.vkvoicestickers.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrotec.vkvoicestickers.R;
import com.dorrotec.vkvoicestickers.adapter.StickerListAdapter;
import com.dorrotec.vkvoicestickers.database.DatabaseHelper;

import java.io.File;
import java.io.IOException;

/**
 * One sticker set: its title, big image and sounds. A click plays a sound; the options menu
 * toggles the favorite flag and passes the chosen sound on to SendActivity.
 */
public class StickerActivity extends AppCompatActivity implements StickerListAdapter.OnPlayClickListener {

    public static final String EXTRA_NAME_SOUND = "com.dorrotec.vkvoicestickers.NAME_SOUND";

    /**
     * Read by StickerListAdapter when it builds its rows: only the user's own sets get a context
     * menu.
     */
    public static boolean isMy;

    private int stickerID;
    private boolean favorite;
    private StickerListAdapter adapter;
    private MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);

        Intent intent = getIntent();
        String title = intent.getStringExtra("com.dorrotec.vkvoicestickers.TITLE_STICKER");
        String image = intent.getStringExtra("com.dorrotec.vkvoicestickers.KEY_IMAGE_STICKER");
        stickerID = intent.getIntExtra("com.dorrotec.vkvoicestickers.STICKER_ID", 0);
        isMy = intent.getBooleanExtra("com.dorrotec.vkvoicestickers.KEY_ISMY", false);
        favorite = intent.getBooleanExtra("com.dorrotec.vkvoicestickers.KEY_FAVORITE", false);

        setTitle(title);
        ((TextView) findViewById(R.id.textViewSticker)).setText(title);
        ((ImageView) findViewById(R.id.imageViewSticker)).setImageResource(
                getResources().getIdentifier(image, "drawable", getPackageName()));

        RecyclerView recyclerView = findViewById(R.id.recyclerViewSticker);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new StickerListAdapter(this, stickerID, this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The user's own sounds are files under stickers_folder/stickerID in the external files dir.
     */
    public static File getMyStickerFile(Context context, int stickerID, String nameSound) {
        return new File(context.getExternalFilesDir(null) + File.separator
                + context.getString(R.string.stickers_folder) + File.separator + stickerID, nameSound);
    }

    /**
     * Bundled sounds are assets under stickers_folder/stickerID.
     */
    public static String getAssetPath(Context context, int stickerID, String nameSound) {
        return context.getString(R.string.stickers_folder) + "/" + stickerID + "/" + nameSound;
    }

    @Override
    public void onPlayClick(String nameSound) {
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        try {
            if (isMy) {
                mediaPlayer.setDataSource(getMyStickerFile(this, stickerID, nameSound).getPath());
            } else {
                AssetFileDescriptor afd = getAssets().openFd(getAssetPath(this, stickerID, nameSound));
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
            }
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.error_loading_data, Toast.LENGTH_SHORT).show();
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        releasePlayer();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sticker, menu);
        menu.findItem(R.id.favorite).setTitle(favorite ? R.string.remove_from_favorites : R.string.add_to_favorites);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.favorite:
                favorite = !favorite;
                DatabaseHelper.getInstance(this).updateSticker(stickerID, favorite);
                // MainActivity reloads the list it returns to.
                setResult(RESULT_OK);
                invalidateOptionsMenu();
                return true;
            case R.id.send:
                if (adapter.nameSound == null) {
                    Toast.makeText(this, R.string.choose_sound, Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(this, SendActivity.class);
                    intent.putExtra("com.dorrotec.vkvoicestickers.STICKER_ID", stickerID);
                    intent.putExtra("com.dorrotec.vkvoicestickers.KEY_ISMY", isMy);
                    intent.putExtra(EXTRA_NAME_SOUND, adapter.nameSound);
                    startActivity(intent);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Item 0 of a sound's context menu, offered only in the user's own sets: deletes the row the
     * adapter recorded and its file.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == 0) {
            DatabaseHelper.getInstance(this).deleteStickerElement(adapter.idElem);
            getMyStickerFile(this, stickerID, adapter.nameSound).delete();
            adapter.setData();
            adapter.notifyItemRemoved(adapter.selectedPosition);
            adapter.selectedPosition = -1;
            adapter.nameSound = null;
            return true;
        }
        return super.onContextItemSelected(item);
    }
}
