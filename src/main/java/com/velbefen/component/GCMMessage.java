package com.velbefen.component;

/**
 * One stored push notification as the notification list shows it. DBHelper fills it from the
 * stored JSON and the row's receive time.
 */
public class GCMMessage {

    private String title;
    private String message;
    private String imageUrl;
    private String linkURL;
    private String time;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Banner image URL; null or empty when the notification has none.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Link opened on tap; empty when the notification has none.
     */
    public String getLinkURL() {
        return linkURL;
    }

    public void setLinkURL(String linkURL) {
        this.linkURL = linkURL;
    }

    /**
     * Receive time as stored by SQLite ("yyyy-MM-dd HH:mm:ss", local time); null when the stored
     * JSON could not be read.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
