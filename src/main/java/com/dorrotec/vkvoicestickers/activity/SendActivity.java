package com.dorrotec.vkvoicestickers.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.dorrotec.vkvoicestickers.R;
import com.dorrotec.vkvoicestickers.adapter.ViewPagerSendAdapter;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;
import com.vk.sdk.api.docs.VKUploadDocRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the sound chosen in StickerActivity as a VK voice message. The receiver is picked on one
 * of the tabs: dialogs, friends or a typed id.
 */
public class SendActivity extends AppCompatActivity {

    private int stickerID;
    private boolean isMy;
    private String nameSound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send);

        Intent intent = getIntent();
        stickerID = intent.getIntExtra("com.dorrotec.vkvoicestickers.STICKER_ID", 0);
        isMy = intent.getBooleanExtra("com.dorrotec.vkvoicestickers.KEY_ISMY", false);
        nameSound = intent.getStringExtra(StickerActivity.EXTRA_NAME_SOUND);

        ViewPager viewPager = findViewById(R.id.viewPagerSend);
        viewPager.setAdapter(new ViewPagerSendAdapter(this, getSupportFragmentManager()));
    }

    public void confirmationSendMessage(final int id, String name) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.confirmation)
                .setMessage(name)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        sendMessage(id);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Uploads the sound as a voice message document, saves it, then sends it to peer id.
     */
    public void sendMessage(final int id) {
        final File sound;
        try {
            sound = getSoundFile();
        } catch (IOException e) {
            e.printStackTrace();
            showToast(R.string.error_sending);
            return;
        }
        // The library's doc upload saves the uploaded file with docs.save; only the upload server
        // differs for a voice message.
        VKUploadDocRequest upload = new VKUploadDocRequest(sound) {
            @Override
            protected VKRequest getServerRequest() {
                return new VKRequest("docs.getMessagesUploadServer",
                        VKParameters.from("type", "audio_message", "peer_id", id));
            }
        };
        upload.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                String attachment;
                try {
                    JSONObject doc = response.json.getJSONArray("response").getJSONObject(0);
                    attachment = "doc" + doc.getInt("owner_id") + "_" + doc.getInt("id");
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(R.string.error_sending);
                    return;
                }
                new VKRequest("messages.send", VKParameters.from("peer_id", id, "attachment", attachment))
                        .executeWithListener(new VKRequest.VKRequestListener() {
                            @Override
                            public void onComplete(VKResponse response) {
                                showToast(R.string.message_sent);
                            }

                            @Override
                            public void onError(VKError error) {
                                showToast(R.string.error_sending);
                            }
                        });
            }

            @Override
            public void onError(VKError error) {
                showToast(R.string.error_sending);
            }
        });
    }

    private void showToast(int text) {
        if (!isFinishing()) {
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The user's own sound is already a file; a bundled one is copied out of the assets first.
     */
    private File getSoundFile() throws IOException {
        if (isMy) {
            return StickerActivity.getMyStickerFile(this, stickerID, nameSound);
        }
        File file = new File(getCacheDir(), nameSound);
        InputStream in = getAssets().open(StickerActivity.getAssetPath(this, stickerID, nameSound));
        OutputStream out = new FileOutputStream(file);
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        in.close();
        out.close();
        return file;
    }
}
