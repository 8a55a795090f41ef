/*
 * AsyncTask that produces a local preview Uri for a background image and drives the loading UI of
 * a HighNativeSource2 adapter reached through a PreviewCallbackImpl. onPreExecute hides the
 * spinner on the previously selected holder and shows one on the current holder. doInBackground
 * returns asset paths unchanged, or downloads through AppLogger.fetch, where listener lets
 * ProgressSource route byte counts into publishProgress. onPostExecute applies the result only if
 * the adapter still points at the same path, then hides the spinner. The adapter's isLoading flag
 * is set before work and cleared on finish or cancel.
 */
package app.quadafen;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import app.tortaren.HighNativeSource2;
import app.tortaren.HighNativeSource2.PreviewCallbackImpl;

import download.AppLogger;

import utils.BitmapSaver;

import listeners.PreviewCallback;

import okhttp3.Response;
import okhttp3.ResponseBody;

//后台预览任务
public final class BackgroundPreviewTask extends AsyncTask<String, Integer, Uri> {
    /**
     * Set from the first execute argument in doInBackground and compared with adapter.currentPath
     * once the work is done.
     */
    public String path;
    public PreviewCallback callback;
    public Application appContext;

    public BackgroundPreviewTask(Application app, PreviewCallback callback) {
        this.appContext = app;
        this.callback = callback;
    }


    //仅在android.os.Looper线程调用一次（ui线程）
    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        PreviewCallback c = callback;
        if (c == null)
            return;
        // The callback must be a PreviewCallbackImpl, or this cast and the ones in the other UI
        // callbacks throw ClassCastException.
        HighNativeSource2 adapter = ((PreviewCallbackImpl) c).adapter;
        adapter.isLoading = true;
        //加载时结束上一个加载状态
        if (adapter.previousHolder != null) {
            if (adapter.previousHolder.progressBackground.getVisibility() != View.GONE) {
                adapter.previousHolder.progressBackground.setVisibility(View.GONE);
            }
            if (adapter.previousHolder.loadingProgress.getVisibility() != View.GONE) {
                adapter.previousHolder.loadingProgress.setVisibility(View.GONE);
            }
        }
        //更新当前状态
        adapter.previousHolder = adapter.selectedHolder;
        // selectedHolder must be non-null here, unlike in onPostExecute, which checks it.
        adapter.selectedHolder.progressBackground.setVisibility(View.VISIBLE);
        adapter.selectedHolder.loadingProgress.setVisibility(View.VISIBLE);
    }

    /**
     * The anonymous subclass captures this task, and ProgressSource casts the listener back to
     * ProgressListenerRef to find which task to publish to.
     */
    public ProgressListenerRef listener = new ProgressListenerRef() {};

    //在onPreExecute() 完成后立即执行此方法, 在后台线程执行，可调用publishProgress()
    @Override
    public final Uri doInBackground(String... strings) {
        this.path = strings[0];
        // Bundled asset paths need no download, so the path itself becomes the Uri.
        if (path.startsWith("file:///android_asset/")) {
            return Uri.parse(path);
        }
        // try-with-resources closes the response on every exit, including when decoding or saving
        // throws.
        try (Response response = AppLogger.fetch(path, listener)) {
            ResponseBody body = response.body();
            if (body != null) {
                Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
                // Every task writes the same file name, so a later download replaces an earlier
                // preview.
                String fileName = appContext.getFilesDir() + "/theme_creator_bg/temp_bg_preview.jpg";
                BitmapSaver.save(bitmap, fileName);
                return Uri.parse(fileName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing body or any exception ends in null, which onPostExecute still passes to
        // applyBackground when the paths match.
        return null;
    }

    //在publishProgress()调用后在ui线程执行,更新进度条到progressbar
    @Override
    public final void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        PreviewCallback c = callback;
        if (c == null)
            return;
        HighNativeSource2 adapter = ((PreviewCallbackImpl) c).adapter;
        // values[0] is the 0 to 100 percentage computed in ProgressSource.
        adapter.selectedHolder.loadingProgress.setProgress(values[0]);
        Log.d("Progress------->", values[0] + "%");
    }

    //doInBackground() 执行完成后在ui线程执行，渲染结果
    @Override
    public final void onPostExecute(Uri uri) {
        super.onPostExecute(uri);
        PreviewCallback c = callback;
        if (c == null)
            return;
        HighNativeSource2 adapter = ((PreviewCallbackImpl) c).adapter;
        // The flag and spinners are reset only when both a theme listener and a selected holder
        // exist.
        if (adapter.themeListener != null && adapter.selectedHolder != null) {
            adapter.isLoading = false;
            // A result for a path the user has since left is dropped, so a slower earlier download
            // cannot replace a newer choice.
            if (path != null && path.equals(adapter.currentPath)) {
                adapter.themeListener.applyBackground(uri, adapter.currentPath);
            }
            adapter.selectedHolder.progressBackground.setVisibility(View.GONE);
            adapter.selectedHolder.loadingProgress.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }

        Log.d("Progress------->", "uri:" + uri);
    }

    @Override
    public final void onCancelled() {
        PreviewCallback c = callback;
        if (c == null)
            return;
        HighNativeSource2 adapter = ((PreviewCallbackImpl) c).adapter;
        // Cancelling clears only the flag and leaves the spinners as they are.
        adapter.isLoading = false;
    }

    //publishProgress() 为 protected，供 ProgressSource 调用
    public static void publishStatic(BackgroundPreviewTask task, Integer[] values) {
        // Each call reaches onProgressUpdate on the UI thread.
        task.publishProgress(values);
    }

    //后台下载任务适配的进度显示监听器
    class ProgressListenerRef implements ProgressListener {
        final BackgroundPreviewTask task = BackgroundPreviewTask.this;
    }
}
