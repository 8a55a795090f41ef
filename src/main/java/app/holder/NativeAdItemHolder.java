/*
 * Creates holders for the native_ad_item layout. The Factory inflates the layout under a given
 * parent and wraps its FrameLayout root in a FrameLayoutPairBinding. The holder keeps that binding
 * and uses its root as the item view.
 */
package app.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.red.heartbeat.live.R;

import java.util.Objects;

import app.ui.binding.FrameLayoutPairBinding;

import kotlin.jvm.internal.Intrinsics;

public final class NativeAdItemHolder extends RecyclerView.ViewHolder {
    public static final Factory companion = new Factory();
    public final FrameLayoutPairBinding binding;

    public NativeAdItemHolder(FrameLayoutPairBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public static final class Factory {

        // 加载 native_ad_item 布局并创建 Holder
        public final NativeAdItemHolder create(ViewGroup parent) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // attachToRoot is false because RecyclerView adds item views itself; the parent only
            // supplies the context and layout params.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.native_ad_item, parent, false);
            Objects.requireNonNull(view, "rootView");
            // The layout's root must be a FrameLayout or this cast throws ClassCastException; the
            // same view then fills both binding slots.
            FrameLayout view2 = (FrameLayout) view;
            FrameLayoutPairBinding binding = new FrameLayoutPairBinding(view2, view2);
            return new NativeAdItemHolder(binding);
        }
    }
}
