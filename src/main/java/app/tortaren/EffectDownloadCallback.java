/*
 * Links one download task to one row and to the adapter's idle flag. onStart and showLoading show
 * the row's progress view and mark the adapter busy. onResult hides the progress view, marks the
 * adapter idle again, and applies the effect if the result is a ButtonEffectItem.
 */
package app.tortaren;

import android.view.View;

import app.quadafen.TaskCallback;
import com.bralerix.tortaren.model.ButtonEffectItem;
import customtheme.BackgroundItemViewHolder;

public final class EffectDownloadCallback extends TaskCallback {
    public final ButtonEffectAdapter adapter;
    public final BackgroundItemViewHolder holder;

    public EffectDownloadCallback(final ButtonEffectAdapter adapter, final BackgroundItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onStart() {
        // Shows progress and keeps the adapter busy while the task runs.
        this.adapter.idle = false;
        final BackgroundItemViewHolder holder = this.holder;
        final View progressLayout = holder.progressLayout;
        // A holder without a progress view only changes the idle flag.
        if (progressLayout != null) {
            progressLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onResult(final Object o) {
        this.adapter.idle = true;
        final BackgroundItemViewHolder holder = this.holder;
        final View progressLayout = holder.progressLayout;
        if (progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
        }
        // Any other result, including null, only resets progress and idle, and nothing is applied.
        if (o instanceof ButtonEffectItem) {
            this.adapter.applyButtonEffect((ButtonEffectItem)o);
        }
    }

    public final void showLoading() {
        // Blocks further downloads from the adapter until onResult runs.
        this.adapter.idle = false;
        final BackgroundItemViewHolder holder = this.holder;
        final View progressLayout = holder.progressLayout;
        if (progressLayout != null) {
            progressLayout.setVisibility(View.VISIBLE);
        }
    }

}
