/*
 * Static helpers: one opens a mail composer through ACTION_SENDTO with a mailto address and a
 * subject, the other submits a task to WorkMan.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.kika.modulesystem.workman.WorkMan;
import com.kika.modulesystem.workman.WorkMode;

public final class MailUtils {

    public static void sendEmail(Context context, String toEmail, String title) {
        try {
            Uri uri = Uri.parse("mailto:" + toEmail);
            Intent it = new Intent(Intent.ACTION_SENDTO);
            // NEW_TASK lets a non-activity context start the composer.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            it.setData(uri);
            it.putExtra(Intent.EXTRA_SUBJECT, title);
            it.putExtra(Intent.EXTRA_TEXT, "");
            // Any failure, such as no app handling mailto, is swallowed, so the caller gets no
            // signal.
            context.startActivity(it);
        } catch (Exception exception) {
        }
    }

    public static void runCameraTask() {
        WorkMan.getInstance().obtain(Void.class).submit(
                WorkMode.Camputation(),
                com.bralerix.ui.entry.AppCallbacks.GC_AFTER_OUT_OF_MEMORY
        );
    }
}
