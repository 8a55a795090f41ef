/*
 * Hosts a ColorPickerView and loads four colours and a border flag into it, taken from saved state
 * and then from arguments. Colour changes are subscribed to but have no effect.
 */
package background;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.widget.ColorPickerView;

@Deprecated
public class ColorFragment extends Fragment implements ColorPickerView.OnColorChangedListener {
    public ColorPickerView colorPicker;

    public final void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        if (bundle != null) {
            // The arguments are applied after saved state, so they overwrite it. popup_color from
            // the arguments falls back to 0 when absent, unlike the saved-state read.
            applyColors(bundle.getInt("text_color", -1), bundle.getInt("divider_color", 1207959552), bundle.getInt("gesture_color", -16729920), bundle.getInt("popup_color", -11184811), bundle.getBoolean("has_border"));
        }
        if (getArguments() != null) {
            applyColors(getArguments().getInt("text_color", -1), getArguments().getInt("divider_color", 1207959552), getArguments().getInt("gesture_color", -16729920), getArguments().getInt("popup_color"), getArguments().getBoolean("has_border", false));
        }

        // colorPicker was set in onViewCreated, which runs before onActivityCreated, so it is not
        // null here.
        colorPicker.setOnColorChangedListener(this);
    }

    @Nullable
    public final View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_custom_theme_color, viewGroup, false);
    }

    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    public final void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        colorPicker = view.findViewById(R.id.color_picker);
    }

    @Override
    public final void onColorChanged(int i, int i2) {

    }

    public final void applyColors(@ColorInt int i, @ColorInt int i2, @ColorInt int i3, @ColorInt int i4, boolean z) {
        colorPicker.setHasBorder(z);
        // The picker takes its values as text, gesture, popup, divider, which is not the parameter
        // order.
        colorPicker.setValues(new int[]{i, i3, i4, i2});
    }
}
