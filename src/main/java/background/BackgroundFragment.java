/*
 * Shows backgrounds in a five-column grid and lets the user take an image from the camera, the
 * document picker or one wallpaper app. onViewCreated wires the grid, the HighNativeSource2
 * adapter and the padding, then fetches the background list asynchronously; its callback hides the
 * progress bar and feeds built layout items to the adapter. openImagePicker starts a picker with
 * its type as request code, and onImagePicked applies an image URI to the pager adapter's preview.
 * The static shouldRefresh flag makes the next onStart reload cached images.
 */
package background;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics3.AnalyticsTracker;

import app.startup.AppContext;
import app.keyboard.support.KeyboardBoards;
import app.theme.creator.BackgroundLayoutBuilder;
import app.tortaren.HighNativeSource2;
import app.tortaren.TortaRenPagerAdapter;
import app.quadafen.BackgroundApi;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.event.app.EventLogger;
import com.bralerix.tortaren.model.BackgroundGroup;
import com.bralerix.ui.BaseActivity;

import display.DimenUtils;

import helper.ImageCache;
import app.util2.PermissionUtils;

import loader.BackgroundLoader;
import loader.ResponseCallback;

import logging.AppLogger;

import network.RequestHeaderInterceptor;

import app.files.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BackgroundFragment extends BaseListFragment {
    public PickerCallback pickerCallback;
    public RecyclerView recyclerView;
    public HighNativeSource2 adapter;
    public ProgressBar progressBar;
    public GridLayoutManager layoutManager;
    /**
     * Static, so one flag serves every instance; onStart acts on it and then always clears it.
     */
    public static boolean shouldRefresh = false;
    /**
     * Camera output location from the last camera request; the other picker types leave it
     * unchanged.
     */
    public Uri imageUri;
    public ArrayList items = new ArrayList();

    public BackgroundFragment() {
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_custom_theme_background, container, false);
        return rootView;
    }

    /**
     * The type doubles as request code: 0 camera, 1 document picker, 17 one wallpaper app; any
     * other type starts nothing but still logs the event with an empty label.
     */
    @TargetApi(19)
    public final void openImagePicker(int type) {
        Intent intent = null;
        String label = "";
        if (type == 0) {
            intent = new Intent("android.media.action.IMAGE_CAPTURE");
            Context context = AppContext.getInstance().getContext();
            File photoFile = new File(FileUtils.getStorageDir(context, "camera"), "camera.jpg");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    this.imageUri = FileProvider.getUriForFile(context, "com.ikeyboard.theme.red.heartbeat.live.provider.files", photoFile);
                } catch (Exception e) {
                    this.imageUri = Uri.fromFile(photoFile);
                }
            } else {
                this.imageUri = Uri.fromFile(photoFile);
            }

            // The "output" extra is the standard capture extra telling the camera where to write
            // the full-size photo.
            intent.putExtra("output", this.imageUri);
            label = "camera";
        } else if (type == 1) {
            intent = new Intent("android.intent.action.OPEN_DOCUMENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("image/*");
            label = "galley";
        } else if (type == 17) {
            intent = new Intent();
            // Restricted to one package; when it is not installed, starting fails and the catch
            // below only logs it.
            intent.setPackage("com.kika.wallpaper");
            intent.setType("image/*");
            intent.setAction("android.intent.action.GET_CONTENT");
            label = "wallpaper_app";
        }

        if (intent != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            try {
                // Started from the activity, so the result arrives in the activity's
                // onActivityResult with the type as request code, not in this fragment.
                this.getActivity().startActivityForResult(intent, type);
            } catch (Exception e) {
                Log.e("BackgroundFragment", "open activity failed!", e);
            }
        }

        this.getActivity().getApplication();
        // Logged on every call, even when no intent was built or starting it failed.
        EventLogger.EventParams extra = new EventLogger.EventParams();
        extra.bundle.putString("dest", label);
        EventLogger.logEvent("theme", "customized", "page", extra);
    }

    /**
     * The callback must be a TortaRenPagerAdapter, or this cast throws.
     */
    public final void onImagePicked(Uri uri, String source) {
        // Without a callback, picking an image changes nothing.
        if (this.pickerCallback == null) {
            return;
        }
        TortaRenPagerAdapter pagerAdapter = (TortaRenPagerAdapter) this.pickerCallback;
        // Marks the theme unsaved and clears the old background before the new image is set.
        pagerAdapter.theme.isSaved = false;
        pagerAdapter.activity.preview.clearBackground();
        pagerAdapter.activity.preview.setBackgroundImage(uri, null, true, source);
        // Passing true gives even padding on all sides, dropping the keyboard room at the bottom.
        this.updatePadding(true);
        GridLayoutManager layoutManager = (GridLayoutManager) this.recyclerView.getLayoutManager();
        if (layoutManager != null) {
            RecyclerView.ViewHolder holder = this.adapter.selectedHolder;
            if (holder == null) {
                return;
            }
            // Integer.MIN_VALUE is LinearLayoutManager's INVALID_OFFSET, so this scrolls just as
            // scrollToPosition does, bringing the selected item into view.
            layoutManager.scrollToPositionWithOffset(holder.getLayoutPosition(), -2147483648);
        }
    }

    @Override
    public final void onDestroy() {
        // Cancels the adapter's load task, with interruption, only while it is still loading; any
        // exception is printed so super.onDestroy still runs.
        if (this.adapter != null) {
            AsyncTask task = this.adapter.loadTask;
            if (task != null && this.adapter.isLoading) {
                try {
                    task.cancel(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty array means the request was cancelled; returning here also keeps
        // grantResults[0] from being read.
        if (permissions.length == 0) {
            return;
        }

        // Only the first permission decides; the host activity must be a BaseActivity or this cast
        // throws.
        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            ((BaseActivity) this.getActivity()).showPermissionDeniedDialog(null, null, null);
            return;
        }

        switch (requestCode) {
            // Code 2 comes from CameraPermissionListener; once granted, the camera picker opens at
            // once.
            case 2:
                this.openImagePicker(0);
                PermissionUtils.onGranted(this.getContext(), permissions[0]);
                break;
            // Code 3 hands the grant to the adapter, if it exists.
            case 3:
                if (this.adapter == null) {
                    return;
                }

                this.adapter.onPermissionGranted(this.getView());
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // onStart follows onViewCreated in the lifecycle, so the adapter exists here; the image
        // cache is reloaded and every item redrawn.
        if (shouldRefresh) {
            HighNativeSource2 adapter = this.adapter;
            adapter.cachedImages = ImageCache.load(adapter.backgroundFragment.getContext().getApplicationContext());
            adapter.notifyDataSetChanged();
        }

        // Cleared even when no refresh ran.
        shouldRefresh = false;
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = this.getArguments();
        String resId = null;
        if (bundle != null) {
            // The download_url argument, possibly null, is given to the adapter before it is
            // attached.
            resId = bundle.getString("download_url");
        }

        this.recyclerView = (RecyclerView) view.findViewById(R.id.rv_custom_background);
        this.progressBar = (ProgressBar) view.findViewById(R.id.pb_loading);
        // Five spans per row: ordinary items take one, full-width rows take all five.
        this.layoutManager = new GridLayoutManager(this.getContext(), 5);
        this.adapter = new HighNativeSource2(this);
        this.layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public final int getSpanSize(int position) {
                // Items of view type 2 take the whole row
                return BackgroundFragment.this.adapter.getItemViewType(position) == 2 ? 5 : 1;
            }
        });
        this.adapter.downloadUrl = resId;
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setItemAnimator(null);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Purely horizontal scroll events are ignored; vertical movement reports the
                // scroll to the base class and restores the keyboard gap at the bottom.
                if (dy != 0) {
                    BackgroundFragment.this.notifyScrolledToEnd();
                    BackgroundFragment.this.updatePadding(false);
                }

            }
        });
        // Stays visible until the load callback hides it.
        this.progressBar.setVisibility(View.VISIBLE);
        BackgroundLoader.Callback loadCallback = new BackgroundLoader.Callback<List<BackgroundGroup>>() {
            public final void onComplete(List<BackgroundGroup> groups) {
                BackgroundFragment.this.progressBar.setVisibility(View.GONE);
                BackgroundFragment.this.adapter.setData(BackgroundLayoutBuilder.buildLayoutItems(groups));
            }
        };
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Prefers the application held by AppLogger and falls back to AppContext's context for the
        // cache directory and the header interceptor.
        Context context = AppLogger.application;
        if (context == null) {
            context = AppContext.getInstance().getContext();
        }
        File cacheDir = FileUtils.getCacheDir(context, "request-cache");
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // OkHttp runs application interceptors in the order added, so the logging interceptor
        // wraps the header interceptor.
        clientBuilder.addInterceptor(new AnalyticsTracker.LoggingInterceptor("kika_api"));
        clientBuilder.addInterceptor(new RequestHeaderInterceptor(context));
        // RetrofitUrlManager hooks the builder so the base URL can be switched at run time.
        RetrofitUrlManager.getInstance().with(clientBuilder);
        clientBuilder.connectTimeout(15L, TimeUnit.SECONDS);
        // 50 MB response cache
        clientBuilder.cache(new Cache(cacheDir, 52428800L));
        clientBuilder.followRedirects(true);
        retrofitBuilder.client(clientBuilder.build());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.baseUrl("https://api.keyboard-service.example/");
        // A new client and Retrofit instance are built on every onViewCreated; enqueue runs the
        // call asynchronously, with loadCallback wrapped in a ResponseCallback.
        retrofitBuilder.build().create(BackgroundApi.class).fetchBackgroundList().enqueue(new ResponseCallback(loadCallback));
        // Starts with the keyboard gap at the bottom.
        this.updatePadding(false);
    }

    /**
     * Posted to the RecyclerView's queue, so by the time it runs the fragment may be detached,
     * hence the recheck; with false and a keyboard height of 800 px the bottom padding becomes 400
     * px.
     */
    public final void updatePadding(final boolean enabled) {
        this.recyclerView.post(new Runnable() {
            @Override
            public final void run() {
                if (BackgroundFragment.this.recyclerView == null || BackgroundFragment.this.getActivity() == null) {
                    return;
                }

                int padding = DimenUtils.dpToPx(BackgroundFragment.this.getActivity(), 4.0F);
                if (enabled) {
                    BackgroundFragment.this.recyclerView.setPadding(padding, padding, padding, padding);
                } else {
                    // Leave room at the bottom for half the keyboard height
                    BackgroundFragment.this.recyclerView.setPadding(padding, padding, padding, KeyboardBoards.getKeyboardHeight() / 2);
                }

            }
        });
    }

    /**
     * Declares no methods; any implementer can be stored in pickerCallback.
     */
    public interface PickerCallback {
    }
}
