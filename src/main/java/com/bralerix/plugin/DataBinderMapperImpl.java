/*
 * Registers the data-binding classes for nine layouts. layoutCodes turns a layout resource id into
 * a local code from 1 to 9. getDataBinder switches on that code and checks the view's tag before
 * it builds the binding. getLayoutId maps a tag string back to its resource id, and
 * convertBrIdToString maps binding variable ids to their names. collectDependencies supplies the
 * two other mappers registered alongside this one. Adding a layout means updating layoutCodes, the
 * switch, and InnerLayoutIdLookup together.
 */
package com.bralerix.plugin;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ZalleRioItemBindingImpl;
import app.ui.binding.ThemePreviewBinding;
import app.ui.binding.EmoticonDetailBindingImpl;
import app.ui.binding.KeyboardSoundTryBindingImpl;
import app.ui.binding.KeyboardTryBindingImpl;
import app.ui.binding.SoundDetailBindingImpl;
import app.ui.binding.StickerPreviewBindingImpl;
import app.ui.binding.ThemeDetailBindingImpl;
import app.ui.binding.RecommendCloseBindingImpl;

import com.ikeyboard.theme.red.heartbeat.live.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the layout
   * is not handled here.
   */
  private static final int LAYOUT_ACTIVITYCOOLFONTCONTENT = 1;

  private static final int LAYOUT_ACTIVITYDIYTHEMESAVE = 2;

  private static final int LAYOUT_ACTIVITYEMOTICONCONTENT = 3;

  private static final int LAYOUT_ACTIVITYKEYBOARDSOUNDTRY = 4;

  private static final int LAYOUT_ACTIVITYKEYBOARDTRY = 5;

  private static final int LAYOUT_ACTIVITYSOUNDCONTENT = 6;

  private static final int LAYOUT_ACTIVITYSTICKER2CONTENT = 7;

  private static final int LAYOUT_ACTIVITYTHEMECONTENT = 8;

  private static final int LAYOUT_ACTIVITYTHEMERECOMMENDMORE = 9;

  public static final SparseIntArray layoutCodes = new SparseIntArray(9);

  static {
    layoutCodes.put(R.layout.activity_cool_font_content, LAYOUT_ACTIVITYCOOLFONTCONTENT);
    layoutCodes.put(R.layout.activity_diy_theme_save, LAYOUT_ACTIVITYDIYTHEMESAVE);
    layoutCodes.put(R.layout.activity_emoticon_content, LAYOUT_ACTIVITYEMOTICONCONTENT);
    layoutCodes.put(R.layout.activity_keyboard_sound_try, LAYOUT_ACTIVITYKEYBOARDSOUNDTRY);
    layoutCodes.put(R.layout.activity_keyboard_try, LAYOUT_ACTIVITYKEYBOARDTRY);
    layoutCodes.put(R.layout.activity_sound_content, LAYOUT_ACTIVITYSOUNDCONTENT);
    layoutCodes.put(R.layout.activity_sticker2_content, LAYOUT_ACTIVITYSTICKER2CONTENT);
    layoutCodes.put(R.layout.activity_theme_content, LAYOUT_ACTIVITYTHEMECONTENT);
    layoutCodes.put(R.layout.activity_theme_recommend_more, LAYOUT_ACTIVITYTHEMERECOMMENDMORE);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId maps to 0, skips the switch, and returns null.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A view with no tag at all throws instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOOLFONTCONTENT: {
          // Each layout accepts only its "_0" tag. For example, R.layout.activity_keyboard_try
          // gives code 5, and only the tag "layout/activity_keyboard_try_0" builds
          // KeyboardTryBindingImpl. Any other tag throws IllegalArgumentException naming the tag
          // it received.
          if("layout/activity_cool_font_content_0".equals(tag)) {
            return new ZalleRioItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cool_font_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDIYTHEMESAVE: {
          if("layout/activity_diy_theme_save_0".equals(tag)) {
            return new ThemePreviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_diy_theme_save is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMOTICONCONTENT: {
          if("layout/activity_emoticon_content_0".equals(tag)) {
            return new EmoticonDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_emoticon_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKEYBOARDSOUNDTRY: {
          if("layout/activity_keyboard_sound_try_0".equals(tag)) {
            return new KeyboardSoundTryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_keyboard_sound_try is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKEYBOARDTRY: {
          if("layout/activity_keyboard_try_0".equals(tag)) {
            return new KeyboardTryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_keyboard_try is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSOUNDCONTENT: {
          if("layout/activity_sound_content_0".equals(tag)) {
            return new SoundDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sound_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTICKER2CONTENT: {
          if("layout/activity_sticker2_content_0".equals(tag)) {
            return new StickerPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sticker2_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTHEMECONTENT: {
          if("layout/activity_theme_content_0".equals(tag)) {
            return new ThemeDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_theme_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTHEMERECOMMENDMORE: {
          if("layout/activity_theme_recommend_more_0".equals(tag)) {
            return new RecommendCloseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_theme_recommend_more is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    // Only views[0] is checked, and for a handled layout it must carry a tag or a RuntimeException
    // follows. Either way, no binding is built and the result is null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, the "not found" value.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A found tag unboxes to its resource id; for example, "layout/activity_sound_content_0"
    // returns R.layout.activity_sound_content.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id without an entry, that is, outside 0 to 9.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The list holds exactly two mappers: the base-adapters mapper first, then the second
    // library's mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  public static final class InnerBrLookup {
    /**
     * Keyed by binding variable id from 0 to 9, where 0 is "_all" and the rest are the variable
     * names used by these layouts.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "authorName");
      sKeys.put(2, "downloadPercent");
      sKeys.put(3, "downloadProgress");
      sKeys.put(4, "isInputClearVisible");
      sKeys.put(5, "isProgressGroupVisible");
      sKeys.put(6, "isPurchaseGroupVisible");
      sKeys.put(7, "isUnlockGroupVisible");
      sKeys.put(8, "onClickListener");
      sKeys.put(9, "rewardAdProgress");
    }
  }

  public static final class InnerLayoutIdLookup {
    /**
     * The keys are the same tag strings that getDataBinder accepts, so a tag added there must be
     * added here too for getLayoutId to resolve it.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_cool_font_content_0", com.ikeyboard.theme.red.heartbeat.live.R.layout.activity_cool_font_content);
      sKeys.put("layout/activity_diy_theme_save_0", com.ikeyboard.theme.red.heartbeat.live.R.layout.activity_diy_theme_save);
      sKeys.put("layout/activity_emoticon_content_0", com.ikeyboard.theme.red.heartbeat.live.R.layout.activity_emoticon_content);
      sKeys.put("layout/activity_keyboard_sound_try_0", com.ikeyboard.theme.red.heartbeat.live.R.layout.activity_keyboard_sound_try);
      sKeys.put("layout/activity_keyboard_try_0", com.ikeyboard.theme.red.heartbeat.live.R.layout.activity_keyboard_try);
      sKeys.put("layout/activity_sound_content_0", com.ikeyboard.theme.red.heartbeat.live.R.layout.activity_sound_content);
      sKeys.put("layout/activity_sticker2_content_0", com.ikeyboard.theme.red.heartbeat.live.R.layout.activity_sticker2_content);
      sKeys.put("layout/activity_theme_content_0", com.ikeyboard.theme.red.heartbeat.live.R.layout.activity_theme_content);
      sKeys.put("layout/activity_theme_recommend_more_0", com.ikeyboard.theme.red.heartbeat.live.R.layout.activity_theme_recommend_more);
    }
  }
}
