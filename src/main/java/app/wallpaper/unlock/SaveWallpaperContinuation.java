/*
 * Coroutine body that records one wallpaper in history.json under the app's files directory. It
 * makes sure the directory and file exist, parses the current History, moves or inserts the
 * wallpaper at the front, and writes the whole history back as JSON. Any exception during these
 * steps is caught, so a failed save never reaches the caller.
 */
package app.wallpaper.unlock;

import com.bralerix.data.model.wallpaper.History;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.plugin.manager.App;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

@DebugMetadata(
        c = "com.bralerix.data.source.local.WallpapersLocalDataSource$saveWallpaper$2",
        f = "WallpapersLocalDataSource.kt",
        l = {},
        m = "invokeSuspend")
public final class SaveWallpaperContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Wallpaper wallpaper;

    public SaveWallpaperContinuation(
            Wallpaper wallpaper, Continuation<? super SaveWallpaperContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.wallpaper = wallpaper;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Carries the same wallpaper into the new instance that the coroutine machinery creates.
        return (Continuation<Unit>) (Continuation) new SaveWallpaperContinuation(this.wallpaper, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Runs the body on a fresh instance and always returns Unit.
        SaveWallpaperContinuation saveContinuation =
                (SaveWallpaperContinuation) (Object) create(obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        saveContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            File file = new File(App.getContext().getFilesDir(), "history.json");
            File parentFile = file.getParentFile();
            // Creates the files directory if it is missing or is not a directory.
            if (parentFile != null && (!parentFile.exists() || !parentFile.isDirectory()))
                parentFile.mkdirs();
            File parentFile2 = file.getParentFile();
            if (parentFile2 != null && parentFile2.exists() && parentFile2.isDirectory()) {
                // Creates an empty file only once its directory exists, so the read below has a
                // file to open.
                if (!file.exists() || !file.isFile()) file.createNewFile();
            }
            String readFile = FilesKt.readText(file, Charsets.UTF_8);
            History history = (History) GsonProvider.gson.fromJson(readFile, History.class);
            // An empty file parses to null, so a new empty history is started. For example, the
            // very first save writes a history containing only this wallpaper.
            if (history == null) history = new History(new ArrayList());
            // drop any older entry with the same key, then put this one first
            kotlin.collections.CollectionsKt.removeAll(
                    history.getWallpapers(), new WallpaperKeyMatcher(this.wallpaper));
            // For example, saving B into the history [A, B, C] gives [B, A, C].
            history.getWallpapers().add(0, this.wallpaper);
            String json = GsonProvider.gson.toJson(history);
            // The whole history is rewritten on each save, replacing the file's contents.
            FilesKt.writeText(file, json, Charsets.UTF_8);
            new SaveSuccessLog(this.wallpaper);
        } catch (Exception e) {
            new SaveFailureLog(e);
        }
        return Unit.INSTANCE;
    }
}
