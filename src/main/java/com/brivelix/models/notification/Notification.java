package com.brivelix.models.notification;

import com.brivelix.models.notification.exception.NotificationException;

import java.util.Date;
import java.util.Map;

/**
 * Base of every notification the app shows or lists in its inbox. Notifications are stored as
 * JSON, where "type" (a NotificationType label, fixed by each subclass) tells which subclass to
 * read back.
 */
public abstract class Notification {

    private String id;
    private String type;
    private String title;
    private String text;
    /**
     * Drawable id, and the drawable's name, which stays valid across builds while the id may not.
     */
    private int icon;
    private String iconResource;
    private boolean autoCancel;
    /**
     * Set once the notification has been shown; until then it counts as scheduled.
     */
    private boolean showed;
    private boolean read;
    private Date dateCreated;
    private Date scheduleDate;
    private Date expireDate;
    /**
     * Tracking attributes sent with every event about this notification.
     */
    private Map<String, String> attributesMap;

    public Notification(String type) {
        this.type = type;
    }

    /**
     * Sets the title and fills the subclass's values into the text, a MessageFormat pattern.
     * Returns this notification.
     */
    public abstract Notification setup(String title, String text) throws NotificationException;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getIconResource() {
        return iconResource;
    }

    public void setIconResource(String iconResource) {
        this.iconResource = iconResource;
    }

    public boolean isAutoCancel() {
        return autoCancel;
    }

    public void setAutoCancel(boolean autoCancel) {
        this.autoCancel = autoCancel;
    }

    public boolean isShowed() {
        return showed;
    }

    public void setShowed(boolean showed) {
        this.showed = showed;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public Date getScheduleDate() {
        return scheduleDate;
    }

    public void setScheduleDate(Date scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public Date getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(Date expireDate) {
        this.expireDate = expireDate;
    }

    public Map<String, String> getAttributesMap() {
        return attributesMap;
    }

    public void setAttributesMap(Map<String, String> attributesMap) {
        this.attributesMap = attributesMap;
    }
}
