package rentelix;

import android.content.Context;

/** Runs once the theme board is laid out: sets its title and opens the theme list in its pop layer. */
public final class ThemeBoardShowTask implements Runnable {
    private final RenteLixModule module;
    private final Context context;
    private final String title;

    public ThemeBoardShowTask(RenteLixModule module, Context context, String title, int type) {
        this.module = module;
        this.context = context;
        this.title = title;
    }

    @Override
    public void run() {
        module.titleView.setText(title);
        // With no pop container, only the title is set and the theme list is not opened.
        if (module.popContainer != null) {
            module.layoutState.show(context, module.popContainer, null);
        }
    }
}
