package com.dorrotec.vkvoicestickers.adapter;

/**
 * One row of the dialogs or friends list: the id a message goes to, the shown title and the
 * avatar's address.
 */
public class FriendElement {

    private int userId;
    private String title;
    private String photoUrl;

    public FriendElement(int userId, String title, String photoUrl) {
        this.userId = userId;
        this.title = title;
        this.photoUrl = photoUrl;
    }

    public int getUserId() {
        return userId;
    }

    public String getTitle() {
        return title;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
