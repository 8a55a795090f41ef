package app.ads;

import android.app.Activity;

import adunit.AdItem;

/**
 * A single ad placement that can be shown in an Activity.
 */
public interface AdSlot {
    /**
     * 展示广告
     *
     * @param activity 展示广告的 Activity
     */
    void show(Activity activity);
    /**
     * 广告单元唯一标识
     *
     * @return 广告单元id
     */
    String getOid();
    /**
     * 获取广告单元信息
     *
     * @return 广告单元信息
     */
    AdItem getAdUnit();
}
