package com.dorrotec.vkvoicestickers;

import static com.dorrotec.vkvoicestickers.TestSupport.chooseContextItem;
import static com.dorrotec.vkvoicestickers.TestSupport.row;
import static com.dorrotec.vkvoicestickers.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.dorrotec.vkvoicestickers.activity.MainActivity;
import com.dorrotec.vkvoicestickers.activity.StickerActivity;
import com.dorrotec.vkvoicestickers.database.DatabaseHelper;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class StickerActivityTest {

    private ActivityController<MainActivity> main;
    private ShadowActivity.IntentForResult opened;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(main.get()).getNextStartedActivityForResult();
    }

    private RecyclerView mainList() {
        return main.get().findViewById(R.id.recyclerViewStickersPreview);
    }

    /** Clicks a row of the list MainActivity shows and starts the activity it asked for. */
    private StickerActivity open(int position) {
        waitFor(() -> mainList().getAdapter().getItemCount() > position);
        row(mainList(), position).performClick();
        opened = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(5, opened.requestCode);
        return Robolectric.buildActivity(StickerActivity.class, opened.intent).setup().get();
    }

    private RecyclerView sounds(StickerActivity activity) {
        return activity.findViewById(R.id.recyclerViewSticker);
    }

    private String soundTitle(StickerActivity activity, int position) {
        return ((TextView) row(sounds(activity), position).findViewById(R.id.textViewTitleSticker)).getText().toString();
    }

    private MediaPlayer player(StickerActivity activity) throws Exception {
        Field field = StickerActivity.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(activity);
    }

    @Test
    public void opensABundledSetWithItsTitleAndAllItsSounds() {
        StickerActivity activity = open(1);
        assertEquals("Непосредственно Каха", ((TextView) activity.findViewById(R.id.textViewSticker)).getText().toString());
        assertEquals(34, sounds(activity).getAdapter().getItemCount());
        assertEquals("Желание бешшенное", soundTitle(activity, 0));
    }

    @Test
    public void clickPlaysThatSoundsAsset() throws Exception {
        StickerActivity activity = open(0);
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset at " + offset);
        AssetFileDescriptor expected = activity.getAssets().openFd("stickers/0/sound_3.mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(expected.getFileDescriptor(),
                expected.getStartOffset(), expected.getLength()), new ShadowMediaPlayer.MediaInfo(300, 0));

        row(sounds(activity), 3).performClick();

        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player(activity)).getState());
        assertTrue(row(sounds(activity), 3).isSelected());
    }

    @Test
    public void favoriteToggledInTheSetShowsOnTheListAfterReturning() {
        StickerActivity activity = open(4);
        shadowOf(activity).clickMenuItem(R.id.favorite);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        activity.finish();

        main.pause().stop();
        shadowOf(main.get()).receiveResult(opened.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        main.restart().start().resume();

        String remove = main.get().getString(R.string.remove_from_favorites);
        waitFor(() -> {
            ContextMenuBuilder menu = new ContextMenuBuilder(main.get());
            row(mainList(), 4).createContextMenu(menu);
            return remove.equals(menu.findItem(0).getTitle().toString());
        });
    }

    @Test
    public void deletingASoundOfMyOwnSetLeavesTheOtherWhichPlaysFromItsFile() throws Exception {
        DatabaseHelper helper = DatabaseHelper.getInstance(main.get());
        helper.addNewSticker(100, "Mine", "default_icon", "default_img", 1);
        helper.addNewStickerElement(100, "First", "first.mp3");
        helper.addNewStickerElement(100, "Second", "second.mp3");
        File first = StickerActivity.getMyStickerFile(main.get(), 100, "first.mp3");
        assertTrue(first.getParentFile().mkdirs());
        assertTrue(first.createNewFile());
        shadowOf(main.get()).clickMenuItem(R.id.menu_my_stickers);
        main.get().getFragmentManager().executePendingTransactions();

        StickerActivity activity = open(0);
        chooseContextItem(activity, row(sounds(activity), 0), 0);

        assertEquals(1, sounds(activity).getAdapter().getItemCount());
        assertEquals("Second", soundTitle(activity, 0));
        assertFalse(first.exists());

        String second = StickerActivity.getMyStickerFile(activity, 100, "second.mp3").getPath();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(second), new ShadowMediaPlayer.MediaInfo(300, 0));
        row(sounds(activity), 0).performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player(activity)).getState());
    }
}
