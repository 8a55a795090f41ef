/*
 * Keeps one display rule chosen by the k_t_m_c_a_interval config value and tracks whether it is in
 * the clothes state. Both public checks first call refreshStrategy, which compares that value with
 * the one stored under opportunity_feature_config and stores the new value.
 */
package feature;

import ads.frequency.AlwaysShowRule;
import ads.frequency.OtherTimeRule;
import ads.frequency.TwoTimesRule;
import android.content.Context;
import app.category.BaseCategory;
import app.startup.AppContext;
import config.ConfigManager;
import util.PrefStore;

public final class FeatureController {
    public static FeatureController instance;
    public BaseCategory strategy;

    /**
     * After the refresh, stops the rule and names it "clothes" only while it reports enabled,
     * otherwise clears the name.
     */
    public void updateClothesState(){

        refreshStrategy(AppContext.getInstance().getContext());
        BaseCategory variable = strategy;
        if (variable == null) {
            return;
        }
        variable.stop();
        String name;
        if (variable.isEnabled()) {
            name = "clothes";
        } else {
            name = null;
        }
        variable.name = name;
    }

    public boolean isClothes() {
        refreshStrategy(AppContext.getInstance().getContext());
        if (strategy == null) {
            return false;
        }
        // True only for the exact name "clothes"; a missing rule or null name gives false.
        String name = strategy.name;
        return name != null && name.equals("clothes");
    }


    public void refreshStrategy(Context context) {
        // Both values default to "2", so with nothing configured or stored, an existing rule is
        // kept.
        String newVer = ConfigManager.getInstance().getString("k_t_m_c_a_interval", "2");

        String oldVer = PrefStore.getString("opportunity_feature_config","2");

        // The strategy is only rebuilt when the configured type changed or none exists yet
        if (!newVer.equals(oldVer) || strategy == null) {
            // The outgoing rule gets start() before it is replaced.
            if (strategy != null) {
                strategy.start();
            }
            // "0" gives OtherTimeRule, "1" TwoTimesRule; "2" and any other value, such as "5",
            // give AlwaysShowRule.
            switch (newVer) {
                case "0":
                    strategy = new OtherTimeRule(context);
                    break;
                case "1":
                    strategy = new TwoTimesRule(context);
                    break;
                case "2":
                    strategy = new AlwaysShowRule(context);
                    break;
                default:
                    strategy = new AlwaysShowRule(context);
                    break;
            }
        }
        // Written on every call so the next call compares against the latest config.
        PrefStore.putString("opportunity_feature_config",newVer);
    }

    public static FeatureController getInstance() {
        if (instance == null) {
            synchronized (FeatureController.class) {
                if (instance == null) {
                    instance = new FeatureController();
                }
            }
        }
        return instance;
    }
}
