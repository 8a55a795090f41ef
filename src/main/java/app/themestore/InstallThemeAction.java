package app.themestore;

import androidx.fragment.app.FragmentManager;

import app.install.dialog.PromotionBottomSheetFragment;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.data.model.Theme;
import com.bralerix.data.model.ThemeItem;

import lang.Unit;
import functions.Function1;
import lambdas.LambdaBase;
import tracking.Analytics;

/**
 * Click action for a theme card: opens the install sheet on the parent manager, closes the redeem
 * dialog, then logs the click.
 */
public final class InstallThemeAction extends LambdaBase implements Function1 {
    public final RedeemDialogFragment fragment;

    public InstallThemeAction(RedeemDialogFragment redeemDialogFragment) {
        super(1);
        this.fragment = redeemDialogFragment;
    }

    @Override
    public final Object invoke(Object t) {
        ThemeItem themeItem = (ThemeItem) t;
        Theme theme = themeItem.getTheme();
        PromotionBottomSheetFragment.Companion companion = PromotionBottomSheetFragment.Companion;
        // The parent manager is taken before dismissing, because the sheet must outlive this
        // dialog.
        FragmentManager parentFragmentManager = this.fragment.getParentFragmentManager();
        String packageName = theme.getPackageName();
        String name = theme.getName();
        String string = this.fragment.getString(R.string.install_theme_desc);
        companion.showInstallDialog(parentFragmentManager, packageName, name, string, theme.getPreview(), theme.getIcon(), "redeem_pop", "redeem");
        this.fragment.dismissAllowingStateLoss();
        Analytics.logEvent(this.fragment.getContext(), "redeem_pop", "card_click");
        return Unit.INSTANCE;
    }
}
