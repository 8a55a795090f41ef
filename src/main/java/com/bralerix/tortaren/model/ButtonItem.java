/*
 * Holds one button style from the catalogue (id, icon, background colour, download address and
 * grid position) along with its live download state. updateStatus works out the status code from
 * three inputs: the attached button info, the failure flag, and whether the shared ButtonManager
 * has a pending callback under this id. Both setters call updateStatus, so the status is current
 * after each change.
 */
package com.bralerix.tortaren.model;

import app.theme.creator.ButtonManager;

import org.json.JSONObject;

/**
 * One entry of the button style grid. Status: 1 downloading, 2 installed (has its button info),
 * 3 to download (never fetched or failed).
 */
public class ButtonItem {
    private final String id;
    private final String icon;
    private final String iconBackgroundColor;
    private final String downloadUrl;
    private int position;
    private int status;
    private boolean downloadFail;
    private ButtonInfo buttonInfo;

    public ButtonItem(String id, String icon, String iconBackgroundColor, String downloadUrl) {
        this.id = id;
        this.icon = icon;
        this.iconBackgroundColor = iconBackgroundColor;
        this.downloadUrl = downloadUrl;
    }

    public ButtonItem(JSONObject json) {
        // Missing keys read as empty strings, except the background colour, which falls back to
        // #1E1E1E; a missing position reads as 0.
        this(json.optString("id"), json.optString("icon"), json.optString("iconBackgroundColor", "#1E1E1E"),
                json.optString("downloadUrl"));
        this.position = json.optInt("position");
    }

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconBackgroundColor() {
        return iconBackgroundColor;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getPosition() {
        return position;
    }

    public int getStatus() {
        return status;
    }

    public void updateStatus() {
        ButtonManager manager = ButtonManager.getInstance();
        // Locks on the manager's pendingCallbacks map, so the containsKey check does not run in
        // the middle of other code that locks the same map.
        synchronized (manager.pendingCallbacks) {
            // Attached button info wins: a non-null buttonInfo gives 2 even when a failure was
            // flagged. Otherwise the status is 1 only if no failure is flagged and a callback is
            // pending for this id, else 3. For example, downloadFail true with a pending callback
            // gives 3.
            status = buttonInfo != null ? 2 : !downloadFail && manager.pendingCallbacks.containsKey(id) ? 1 : 3;
        }
    }

    public void setDownloadFail(boolean fail) {
        this.downloadFail = fail;
        updateStatus();
    }

    public boolean isFlat() {
        // Matches by id alone, so this entry counts as flat whenever its id equals the id of
        // ButtonInfo.getFlat().
        return ButtonInfo.getFlat().id.equals(id);
    }

    public boolean isNormal() {
        return ButtonInfo.getNormal().id.equals(id);
    }

    public ButtonInfo getButtonInfo() {
        return buttonInfo;
    }

    public void setButtonInfo(ButtonInfo buttonInfo) {
        this.buttonInfo = buttonInfo;
        updateStatus();
    }
}
