/*
 * Coroutine body that loads the saved wallpaper history. It reads history.json from the app's
 * files directory, parses it with the shared Gson into a History, and returns its wallpaper list.
 * A missing file, an empty file, or any exception while reading or parsing gives an empty list
 * instead of an error.
 */
package app.wallpaper.unlock;

import com.bralerix.data.model.wallpaper.History;
import com.bralerix.plugin.manager.App;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

@DebugMetadata(
        c = "com.bralerix.data.source.local.WallpapersLocalDataSource$getWallpapers$2",
        f = "WallpapersLocalDataSource.kt",
        l = {},
        m = "invokeSuspend")
public final class GetWallpapersContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    // Arity 2 matches the two-argument invoke. The completion continuation is handed to
    // SuspendLambda.
    public GetWallpapersContinuation(Continuation<? super GetWallpapersContinuation> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GetWallpapersContinuation((Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Builds a fresh instance for the given continuation and runs the body at once with Unit.
        // The first argument is ignored.
        return new GetWallpapersContinuation((Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any file is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        List wallpapers;
        try {
            File file = new File(App.getContext().getFilesDir(), "history.json");
            // a missing or empty history file means there are no wallpapers yet
            if (!file.exists()) {
                return EmptyList.INSTANCE;
            }
            String readFile = FilesKt.readText(file, Charsets.UTF_8);
            if (readFile.length() == 0) {
                return EmptyList.INSTANCE;
            }
            // A file containing JSON null makes fromJson return null, so getWallpapers throws and
            // the catch below returns an empty list.
            wallpapers =
                    ((History)
                                    GsonProvider.gson.fromJson(readFile, History.class))
                            .getWallpapers();
        } catch (Exception e) {
            wallpapers = EmptyList.INSTANCE;
        }
        return wallpapers;
    }
}
