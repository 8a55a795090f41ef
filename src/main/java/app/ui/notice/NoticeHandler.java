/*
 * A notice handler whose handle override ignores all of its arguments and does nothing.
 */
package app.ui.notice;

import android.content.Context;

import handler.BaseNoticeHandler;

public final class NoticeHandler extends BaseNoticeHandler {
    @Override
    public final void handle(Context context, String str, boolean firstFlag, boolean secondFlag) {
    }
}
