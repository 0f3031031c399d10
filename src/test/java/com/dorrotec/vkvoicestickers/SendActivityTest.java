package com.dorrotec.vkvoicestickers;

import static com.dorrotec.vkvoicestickers.TestSupport.row;
import static com.dorrotec.vkvoicestickers.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrotec.vkvoicestickers.activity.MainActivity;
import com.dorrotec.vkvoicestickers.activity.SendActivity;
import com.dorrotec.vkvoicestickers.activity.StickerActivity;
import com.dorrotec.vkvoicestickers.adapter.FriendsRecycleAdapter;
import com.dorrotec.vkvoicestickers.fragment.tabs.DialogsFragment;
import com.dorrotec.vkvoicestickers.fragment.tabs.FriendsFragment;
import com.dorrotec.vkvoicestickers.fragment.tabs.IdFragment;
import com.vk.sdk.VKAccessToken;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SendActivityTest {

    private MainActivity main;

    @BeforeClass
    public static void startVkStandIn() throws Exception {
        TestSupport.startVkStandIn();
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens bundled set 0, clicks its sound 3 and sends it on, as the user does. */
    private SendActivity openSend() {
        RecyclerView sets = main.findViewById(R.id.recyclerViewStickersPreview);
        waitFor(() -> sets.getAdapter().getItemCount() == 12);
        row(sets, 0).performClick();
        StickerActivity sticker = Robolectric.buildActivity(StickerActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(300, 0));
        row((RecyclerView) sticker.findViewById(R.id.recyclerViewSticker), 3).performClick();
        shadowOf(sticker).clickMenuItem(R.id.send);
        SendActivity send = Robolectric.buildActivity(SendActivity.class,
                shadowOf(sticker).getNextStartedActivity()).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return send;
    }

    private <T extends Fragment> T tab(SendActivity send, Class<T> type) {
        for (Fragment fragment : send.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private RecyclerView list(Fragment tab) {
        return tab.getView().findViewById(R.id.recycleViewFriends);
    }

    private String name(RecyclerView list, int position, int textId) {
        return ((TextView) row(list, position).findViewById(textId)).getText().toString();
    }

    /** Says yes in the confirmation and waits until the stand-in has recorded the message. */
    private void confirmAndExpectSoundSentTo(SendActivity send, int peer) throws Exception {
        int before = TestSupport.sentMessages().size();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> send.getString(R.string.message_sent).equals(ShadowToast.getTextOfLatestToast()));
        List<String[]> sent = TestSupport.sentMessages();
        assertEquals(before + 1, sent.size());
        String[] message = sent.get(sent.size() - 1);
        assertEquals(String.valueOf(peer), message[0]);
        byte[] sound = send.getAssets().open("stickers/0/sound_3.mp3").readAllBytes();
        assertArrayEquals(sound, Base64.getDecoder().decode(message[2]));
    }

    @Test
    public void dialogsTabListsPagesAndSendsToAChat() throws Exception {
        TestSupport.signIn(main);
        SendActivity send = openSend();
        RecyclerView dialogs = list(tab(send, DialogsFragment.class));
        waitFor(() -> dialogs.getAdapter().getItemCount() == 20);
        row(dialogs, 0);
        waitFor(() -> Application.getImageLoader().getMemoryCache().keys().stream()
                .anyMatch(key -> key.startsWith("https://api.vk.com/photo/2_100.png")));

        dialogs.scrollBy(0, 10000);
        waitFor(() -> dialogs.getAdapter().getItemCount() == 26);

        assertEquals("Family", name(dialogs, 1, R.id.textViewDialogsName));
        row(dialogs, 1).performClick();
        confirmAndExpectSoundSentTo(send, 2000000001);
    }

    @Test
    public void friendsTabFiltersByEveryWordAndSendsToAFriend() throws Exception {
        TestSupport.signIn(main);
        SendActivity send = openSend();
        RecyclerView friends = list(tab(send, FriendsFragment.class));
        waitFor(() -> friends.getAdapter().getItemCount() == 6);
        showTab(send, 1);

        EditText search = send.findViewById(R.id.search_src_text);
        search.setText("va");
        assertEquals(4, friends.getAdapter().getItemCount());
        search.setText("  VA   el ");
        assertEquals(1, friends.getAdapter().getItemCount());
        assertEquals("Elena Volkova", name(friends, 0, R.id.textViewFriendsName));

        row(friends, 0).performClick();
        confirmAndExpectSoundSentTo(send, 12);

        // The tab's view is rebuilt on the same fragment, as a pager does: the new list loads again.
        FriendsFragment tab = tab(send, FriendsFragment.class);
        send.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        send.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        waitFor(() -> list(tab).getAdapter().getItemCount() == 6);
    }

    @Test
    public void friendsListKeepsEachFriendOnceWhenAPageIsAppended() throws Exception {
        FriendsRecycleAdapter adapter = new FriendsRecycleAdapter(main, null, new ArrayList<>());
        adapter.setData(new JSONArray("[{\"id\":2,\"first_name\":\"Anna\",\"last_name\":\"Smith\",\"photo_50\":\"a\"}]"));
        adapter.setData(new JSONArray("[{\"id\":3,\"first_name\":\"Boris\",\"last_name\":\"Ivanov\",\"photo_50\":\"b\"}]"));
        adapter.filter("");
        assertEquals(2, adapter.getItemCount());
    }

    private void showTab(SendActivity send, int position) {
        ((ViewPager) send.findViewById(R.id.viewPagerSend)).setCurrentItem(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private void lookUp(SendActivity send, String id) {
        showTab(send, 2);
        IdFragment tab = tab(send, IdFragment.class);
        ((EditText) tab.getView().findViewById(R.id.editTextId)).setText(id);
        tab.getView().findViewById(R.id.buttonId).performClick();
    }

    @Test
    public void idTabLooksUpTheUserAndSendsAfterConfirmation() throws Exception {
        TestSupport.signIn(main);
        SendActivity send = openSend();
        lookUp(send, "4");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Vera Sidorova", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textViewFriendsName)).getText().toString());
        confirmAndExpectSoundSentTo(send, 4);
    }

    @Test
    public void idTabIgnoresInvalidIdsAndShowsAnErrorForAnUnknownOne() throws Exception {
        TestSupport.signIn(main);
        SendActivity send = openSend();
        lookUp(send, "");
        lookUp(send, "abc");
        lookUp(send, "-3");
        lookUp(send, "99");
        waitFor(() -> send.getString(R.string.error_loading_data).equals(ShadowToast.getTextOfLatestToast()));
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void dialogsAndFriendsTabsShowAnErrorWhenTheirRequestFails() {
        TestSupport.signIn(main);
        // The stand-in refuses an empty token with error 5, as VK refuses an expired one.
        VKAccessToken.currentToken().accessToken = "";
        SendActivity send = openSend();
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(send.getString(R.string.error_loading_data), ShadowToast.getTextOfLatestToast());
        for (Fragment tab : new Fragment[]{tab(send, DialogsFragment.class), tab(send, FriendsFragment.class)}) {
            assertEquals(View.INVISIBLE, tab.getView().findViewById(R.id.progressBarFriends).getVisibility());
        }
    }

    @Test
    public void dialogsAndFriendsTabsAskToSignInWhenNotSignedIn() {
        SendActivity send = openSend();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(send.getString(R.string.you_dont_login), ShadowToast.getTextOfLatestToast());
        assertEquals(0, list(tab(send, DialogsFragment.class)).getAdapter().getItemCount());
        assertEquals(0, list(tab(send, FriendsFragment.class)).getAdapter().getItemCount());
    }
}
