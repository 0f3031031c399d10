package com.dorrotec.vkvoicestickers;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.dorrotec.vkvoicestickers.activity.MainActivity;
import com.dorrotec.vkvoicestickers.database.DatabaseHelper;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKServiceActivity;
import com.vk.sdk.VKUIHelper;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Shared test steps: static state reset, waiting, sign-in, context menus and the VK stand-in. */
public final class TestSupport {

    public static final File SENT_LOG = new File("target/vk-sent.log");

    private TestSupport() {
    }

    /** Static state outlives a test in Robolectric's sandbox; each test starts without it. */
    public static void reset() throws Exception {
        setStatic(DatabaseHelper.class, "sInstance", null);
        setStatic(VKAccessToken.class, "sCurrentToken", null);
        // The VK SDK keeps the first test's application, whose stored token would outlive the test.
        setStatic(VKUIHelper.class, "sApplicationContext", RuntimeEnvironment.getApplication());
        MainActivity.isChangedNow = false;
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper until the condition holds; background work (AsyncTask, VK calls) goes on meanwhile. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met in time");
    }

    /**
     * Plays the VK sign-in service: the SDK's VKServiceActivity, started by MainActivity's
     * VKSdk.login, gets the token from its sign-in page as that page hands it over, and its
     * result goes back to MainActivity.
     */
    public static void signIn(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult login = shadow.getNextStartedActivityForResult();
        VKServiceActivity service = Robolectric.buildActivity(VKServiceActivity.class, login.intent).setup().get();
        Intent token = new Intent().putExtra("extra-token-data", "access_token=test-token&user_id=1&expires_in=0");
        service.onActivityResultPublic(login.requestCode, Activity.RESULT_OK, token);
        ShadowDialog.getLatestDialog().dismiss();
        ShadowDialog.reset();
        shadow.receiveResult(login.intent, shadowOf(service).getResultCode(), shadowOf(service).getResultIntent());
    }

    /** Opens the row's context menu as a long press does and picks the item, through the activity's menu dispatch. */
    public static void chooseContextItem(Activity activity, View row, int itemId) {
        ContextMenuBuilder menu = new ContextMenuBuilder(activity);
        row.createContextMenu(menu);
        activity.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, menu.findItem(itemId));
    }

    /** Lays the list out so its rows exist as views. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Starts the VK stand-in as its own process for this test run, unless one is listening already. */
    public static synchronized void startVkStandIn() throws Exception {
        if (listening()) {
            return;
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process process = new ProcessBuilder(java, "stubs/vk/VkStandIn.java", "stubs/vk/data.tsv", SENT_LOG.getPath())
                .redirectErrorStream(true).redirectOutput(new File("target/vk-stand-in.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        long end = System.currentTimeMillis() + 60000;
        while (!listening()) {
            if (!process.isAlive() || System.currentTimeMillis() > end) {
                fail("VK stand-in did not start");
            }
            Thread.sleep(100);
        }
    }

    private static boolean listening() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", 443), 500);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The messages the stand-in recorded: peer id, attachment, base64 of the bytes. */
    public static List<String[]> sentMessages() throws Exception {
        List<String[]> sent = new ArrayList<>();
        if (SENT_LOG.exists()) {
            for (String line : Files.readAllLines(SENT_LOG.toPath())) {
                sent.add(line.split("\t"));
            }
        }
        return sent;
    }
}
