package com.dorrotec.vkvoicestickers;

import static com.dorrotec.vkvoicestickers.TestSupport.chooseContextItem;
import static com.dorrotec.vkvoicestickers.TestSupport.row;
import static com.dorrotec.vkvoicestickers.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrotec.vkvoicestickers.activity.MainActivity;
import com.dorrotec.vkvoicestickers.database.DatabaseHelper;
import com.dorrotec.vkvoicestickers.fragment.menu.FavoritesFragment;
import com.dorrotec.vkvoicestickers.fragment.menu.MyStickersPreviewFragment;
import com.dorrotec.vkvoicestickers.fragment.menu.SettingsFragment;
import com.dorrotec.vkvoicestickers.fragment.menu.StickersPreviewFragment;
import com.vk.sdk.VKSdk;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.recyclerViewStickersPreview);
    }

    private String title(int position) {
        return ((TextView) row(list(), position).findViewById(R.id.textViewStickerPreview)).getText().toString();
    }

    private Fragment open(int menuItem, String tag) {
        shadowOf(activity).clickMenuItem(menuItem);
        activity.getFragmentManager().executePendingTransactions();
        return activity.getFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void startsOnTheTwelveBundledSetsAndAsksForVkSignIn() {
        assertNotNull(activity.getFragmentManager().findFragmentByTag(StickersPreviewFragment.TAG));
        waitFor(() -> list().getAdapter().getItemCount() == 12);
        assertEquals("Big Russian Boss", title(0));
        assertEquals("Бородач", title(11));
        assertEquals(VKSdk.class.getPackage().getName() + ".VKServiceActivity",
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void contextMenuAddsASetToFavoritesAndTheFavoritesScreenRemovesIt() {
        waitFor(() -> list().getAdapter().getItemCount() == 12);
        chooseContextItem(activity, row(list(), 2), 0);
        waitFor(() -> favorites() == 1);

        assertTrue(open(R.id.menu_favorites, FavoritesFragment.TAG) instanceof FavoritesFragment);
        waitFor(() -> list().getAdapter().getItemCount() == 1);
        assertEquals("Сергей Дружко", title(0));

        chooseContextItem(activity, row(list(), 0), 0);
        waitFor(() -> favorites() == 0 && list().getAdapter().getItemCount() == 0);
    }

    private int favorites() {
        Cursor cursor = DatabaseHelper.getInstance(activity).getFavorites();
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void mySetIsCreatedFromTheTypedNameAndDeletedWithItsFolder() throws Exception {
        open(R.id.menu_my_stickers, MyStickersPreviewFragment.TAG);
        waitFor(() -> list().getAdapter() != null);

        shadowOf(activity).clickMenuItem(R.id.add_new);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(activity.getString(R.string.input_name), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.editTextViewNameSet)).setText("Mine");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list().getAdapter().getItemCount() == 1);
        assertEquals("Mine", title(0));

        shadowOf(activity).clickMenuItem(R.id.add_new);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) dialog.findViewById(R.id.editTextViewNameSet)).setText("Other");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list().getAdapter().getItemCount() == 2);

        File folder = new File(activity.getExternalFilesDir(null), "stickers/100");
        assertTrue(folder.mkdirs());
        assertTrue(new File(folder, "sound_0.mp3").createNewFile());

        chooseContextItem(activity, row(list(), 0), 1);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The reload waits for the helper's lock, so the list is drawn before the reload ends.
        synchronized (DatabaseHelper.getInstance(activity)) {
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNotEquals(title(0), title(1));
        }
        waitFor(() -> list().getAdapter().getItemCount() == 1);
        assertEquals("Other", title(0));
        assertFalse(folder.exists());
    }

    @Test
    public void settingsScreenOpens() {
        Fragment settings = open(R.id.menu_settings, SettingsFragment.TAG);
        assertNotNull(((PreferenceFragment) settings).getPreferenceScreen());
        assertTrue(settings.isVisible());
    }
}
