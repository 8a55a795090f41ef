/*
 * Gives the vibrate switch its state by asking the settings service, cast to DictStore, whether
 * vibration is on.
 */
package menu2;

import settings.DictStore;

import menuitem.SwitchItem;

import services.ServiceManager;
import services.ServiceType;

public final class VibrateChecker implements SwitchItem.Checker {
    public VibrateChecker() {
    }

    @Override
    public final boolean isChecked() {
        return ((DictStore) ServiceManager.getService(ServiceType.SERVICE_SETTING)).isVibrateOn();
    }
}
