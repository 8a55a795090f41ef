/*
 * Declares the abstract binding for the recommend-more screen, holding a fragment container and a
 * close icon that the subclass maps from the inflated layout and passes in. inflate inflates the
 * layout detached from any parent and casts the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ikeyboard.theme.red.heartbeat.live.R;

public abstract class ActivityThemeRecommendMoreBinding extends ViewDataBinding {
    public ActivityThemeRecommendMoreBinding(Object _bindingComponent, View _root
            , FrameLayout fragmentContainer
            , AppCompatImageView recommendClose
    ) {
        // Zero observable fields, so no field-change listeners are registered.
        super(_bindingComponent, _root, 0);
        this.fragmentContainer = fragmentContainer;
        this.recommendClose = recommendClose;
    }

    public static final int DEFAULT_STATE = 0;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final AppCompatImageView recommendClose;

    public static ActivityThemeRecommendMoreBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_theme_recommend_more, null, false);
    }
}
