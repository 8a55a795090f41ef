/*
 * Sends a local broadcast with action sticker_position_updated through the application context; as
 * a Runnable, the fragment can post it with a delay and cancel pending posts.
 */
package app.settings;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.startup.AppContext;

public final class StickerPositionBroadcaster
        implements  Runnable
{
    @Override
    public final void run() {
        final Intent intent = new Intent();
        intent.setAction("sticker_position_updated");
        LocalBroadcastManager.getInstance(AppContext.getInstance().getContext()).sendBroadcast(intent);
    }
}
