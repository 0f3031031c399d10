/*
 * Lets the user type a numeric VK user id, looks that user up and asks in a dialog whether to send
 * to them. The button's click handler parses the field and calls getUserById only for positive
 * numbers. On success the first user's name and photo_100 URL go to showAlertDialog, whose Yes
 * button calls the hosting SendActivity's sendMessage with the id; a failed request or a response
 * without the expected fields ends in an error toast. The image options built in onCreateView are
 * read when the dialog loads the avatar.
 */
package com.dorrotec.vkvoicestickers.fragment.tabs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.dorrotec.vkvoicestickers.Application;
import com.dorrotec.vkvoicestickers.R;
import com.dorrotec.vkvoicestickers.activity.SendActivity;
import com.vk.sdk.api.VKApi;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IdFragment extends AbstractTabFragment {

    private static final int LAYOUT = R.layout.fragment_id;

    /**
     * Cached in onAttach for toasts, finishing checks, dialog building and the SendActivity cast.
     */
    private FragmentActivity fragmentActivity;

    /**
     * Built in onCreateView and read by showAlertDialog for the avatar load.
     */
    private DisplayImageOptions options;

    /**
     * Creates the tab with empty arguments and passes the caller's context and the localized
     * id-tab title to the base class.
     */
    public static IdFragment getInstance(Context context) {
        Bundle args = new Bundle();
        IdFragment fragment = new IdFragment();
        fragment.setArguments(args);
        fragment.setContext(context);
        fragment.setTitle(context.getString(R.string.tab_item_id));
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        fragmentActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        view = inflater.inflate(LAYOUT, container, false);

        final EditText editText = view.findViewById(R.id.editTextId);

        AppCompatButton button = view.findViewById(R.id.buttonId);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String id = editText.getText().toString();
                // An empty field sends no request.
                if (!id.isEmpty()) {
                    // Stays 0 when parsing fails, so text like "abc" or "99999999999" (past int
                    // range) is ignored, as are "0" and negative ids.
                    int num = 0;
                    try {
                        num = Integer.parseInt(id);
                    } catch (NumberFormatException ignored) {
                    }
                    if (num > 0) {
                        getUserById(num);
                    }
                }
            }
        });

        // No memory caching and a reset view before loading, so each dialog shows the placeholder
        // until the new user's photo arrives.
        options = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.NONE_SAFE)
                .cacheInMemory(false)
                .resetViewBeforeLoading(true)
                .showImageOnLoading(R.drawable.placeholder_user_32dp)
                .build();
        return view;
    }

    private void getUserById(final int id) {
        // Requests one user by id together with their 100px photo URL.
        VKRequest vkRequest = VKApi.users().get(
                VKParameters.from("user_id", id, "fields", "photo_100"));

        vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                super.onComplete(response);
                String firstName = null, lastName = null, photoUrl = null;
                try {
                    // The users call answers with an array; an empty one makes getJSONObject(0)
                    // throw, which takes the error path.
                    JSONArray jsonArrayUsers = response.json.getJSONArray("response");
                    JSONObject jsonUser = jsonArrayUsers.getJSONObject(0);
                    firstName = jsonUser.getString("first_name");
                    lastName = jsonUser.getString("last_name");
                    photoUrl = jsonUser.getString("photo_100");
                } catch (final JSONException ex) {
                    ex.printStackTrace();
                    // A response without the user's fields is shown as a failed lookup.
                    onError(null);
                    // Returning here keeps the confirmation dialog from opening with missing data.
                    return;
                }
                // The shown name is first and last name joined by a space.
                showAlertDialog(id, firstName + " " + lastName, photoUrl);
            }

            @Override
            public void onError(VKError error) {
                super.onError(error);
                if (!fragmentActivity.isFinishing()) {
                    Toast.makeText(fragmentActivity, R.string.error_loading_data, Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });
    }

    private void showAlertDialog(final int id, String fullName, String photoUrl) {
        // The dialog is built only while the activity is not closing.
        if (!fragmentActivity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragmentActivity);
            // The dialog's strings come from the application-wide context.
            final Context context = Application.getContext();
            builder.setTitle(context.getString(R.string.confirmation));
            // Inflated with no parent because the dialog supplies its own container via setView.
            View dialogView = fragmentActivity.getLayoutInflater().inflate(R.layout.alertdialog_id, null);
            CircleImageView circleImageViewAvatar = dialogView.findViewById(R.id.imageViewAvatar);
            TextView textViewFriendsName = dialogView.findViewById(R.id.textViewFriendsName);
            textViewFriendsName.setText(fullName);
            if (photoUrl != null) {
                Application.getImageLoader().displayImage(photoUrl, circleImageViewAvatar, options);
            }
            builder.setView(dialogView);
            // Confirming sends to the looked-up id through the host, which must be a SendActivity.
            builder.setPositiveButton(context.getString(R.string.yes), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    ((SendActivity) fragmentActivity).sendMessage(id);
                }
            });
            // Cancel needs no action; the dialog closes itself when a button is pressed.
            builder.setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.show();
        }
    }
}
