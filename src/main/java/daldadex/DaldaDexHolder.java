package daldadex;

import com.bralerix.inputmethod.keyboard.ui.model.fun.DaldaDexModel;
import component.BaseComponent;

/**
 * Base class for category tabs. Data that is not a DaldaDexModel is ignored.
 */
public abstract class DaldaDexHolder extends BaseComponent {
    @Override
    public final void bind(Object data) {
        if (data instanceof DaldaDexModel) {
            bindCategory((DaldaDexModel) data);
        }
    }

    public abstract void bindCategory(DaldaDexModel model);
}
