package app.keyboard.support;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.event.app.EventLogger;
import com.bralerix.event.app.EventLogger.EventParams;
import com.bralerix.plugin.manager.App;
import com.bralerix.ui.LanguageChooserActivity;

import rentelix.InputBoardModule;
import config.AppConfig;
import app.obvobex.InputSubtype;
import app.obvobex.SubtypeContainer;
import display.DimenUtils;
import app.panel.PanelStack;
import app.panel.PanelType;
import app.startup.AppContext;
import text.StringBuilderFactory;
import utils.DeviceInfo;
import util.PrefStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import config.ConfigManager;

public final class LanguageNoticeManager
{

    /**
     * Once true, the notice is shown again on later calls without rechecking the eligibility
     * rules, until a button click clears it.
     */
    public static boolean noticeShowing;
    public static View.OnClickListener noticeClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v)
        {
            InputBoardModule board = (InputBoardModule) KeyboardBoards.getBoard(PanelType.BOARD_INPUT);
            if (board == null)
            {
                return;
            }
            int vId = v.getId();
            String s;
            if (vId == R.id.positive)
            {
                Intent intent = new Intent();
                intent.setClass(AppContext.getInstance().getContext(), LanguageChooserActivity.class);
                // The flag is required to start an activity
                // from a non-activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.getInstance().getContext().startActivity(intent);
                // After "Try now" is chosen, showLanguageNotice never qualifies the notice again.
                PrefStore.putBoolean("notify_try_now", true);
                s = "new_notice_try_now";
                LanguageNoticeManager.logNoticeEvent(s);
            } else if (vId == R.id.negative)
            {
                s = "new_notice_thanks";
                LanguageNoticeManager.logNoticeEvent(s);
            } else if (vId == R.id.button_close)
            {
                s = "new_notice_close";
                LanguageNoticeManager.logNoticeEvent(s);
            }
            noticeShowing = false;
            board.setNoticeView(null, 0);
        }

    };


    /**
     * Reports the click with two comma-separated lists: the notice languages and the system
     * subtypes.
     */
    public static void logNoticeEvent(String s)
    {
        String category = EventLogger.TAG;
        EventParams params = new EventParams();
        List<InputSubtype> noticeLanguages = getNoticeLanguages();
        String s3 = "";
        for (int i = 0; i < noticeLanguages.size(); i++)
        {
            StringBuilder stringbuilder = StringBuilderFactory.create(s3);
            stringbuilder.append(noticeLanguages.get(i).localeTag);
            s3 = stringbuilder.toString();
            if (i != noticeLanguages.size() - 1)
            {
                // A comma is added after every element except the last, so the list has no
                // trailing separator.
                s3 = app.util.TwoPartJoin.join(s3, ",");
            }
        }

        params.put("new_notice_add", s3);
        s3 = "";
        List<InputSubtype> systemSubtypes = SubtypeContainer.getInstance().getSystemSubtypes();
        for (int j = 0; j < systemSubtypes.size(); j++)
        {
            StringBuilder stringbuilder1 = StringBuilderFactory.create(s3);
            stringbuilder1.append(systemSubtypes.get(j).localeTag);
            s3 = stringbuilder1.toString();
            if (j != systemSubtypes.size() - 1)
            {
                s3 = app.util.TwoPartJoin.join(s3, ",");
            }
        }

        params.put("new_notice_suggest", s3);
        LatinIME latinime = LatinIME.instance;
        EventLogger.logEvent("new_notice_language", "new_notice_language_item", s, params);
    }

    /**
     * Returns the active subtypes in order, followed by active language tags that are not already
     * covered by an active subtype.
     */
    public static List<InputSubtype> getNoticeLanguages()
    {
        ArrayList<InputSubtype> list = new ArrayList<>();
        HashMap<String, InputSubtype> all_subtypes = new HashMap<>();
        List all = SubtypeContainer.getInstance().allSubtypes;
        for (int i1 = 0; i1 < all.size(); i1++)
        {
            InputSubtype l1 = (InputSubtype)all.get(i1);
            all_subtypes.put(l1.localeTag, l1);
        }
        List custom = SubtypeContainer.getInstance().customSubtypes;
        for (int j1 = 0; j1 < custom.size(); j1++)
        {
            InputSubtype l1 = (InputSubtype)custom.get(j1);
            // Custom subtypes are added after the built-in ones, so a custom subtype with the same
            // locale tag takes its place in the lookup.
            all_subtypes.put(l1.localeTag, l1);
        }
        ArrayList configured = new ArrayList();
        if (SubtypeContainer.getInstance().activeSubtypes != null)
        {
            for (int k1 = 0; k1 < SubtypeContainer.getInstance().activeSubtypes.size(); k1++)
            {
                InputSubtype l1 = (InputSubtype)SubtypeContainer.getInstance().activeSubtypes.get(k1);
                configured.add(l1);
                list.add(l1);
            }

        }
        HashSet<String> descriptions = new HashSet();
        for (int l1 = 0; l1 < configured.size(); l1++)
        {
            descriptions.add(((InputSubtype)configured.get(l1)).localeTag);
        }

        for (int j1 = 0; j1 < SubtypeContainer.getInstance().activeLanguages.size(); j1++)
        {
            String s = (String)SubtypeContainer.getInstance().activeLanguages.get(j1);
            if (!descriptions.contains(s))
            {
                // Active language tags with no known subtype are dropped silently.
                InputSubtype subtype = (InputSubtype)all_subtypes.get(s);
                if (subtype != null)
                {
                    list.add(subtype);
                }
            }
        }

        return list;
    }


    /**
     * Shows the language notice when all of these hold: an old-user setting is present, the device
     * locale is en_US, the user is not on a first open, the input board is on top, "Try now" has
     * not been chosen, the notice has been shown fewer than 2 times, at least a day has passed
     * since the last showing, a country fallback exists for the locale, the only notice language
     * is en_US, and the system suggests at least one subtype.
     */
    public static void showLanguageNotice()
    {
        PanelType panelType = PanelType.BOARD_INPUT;
        InputBoardModule inputboard = (InputBoardModule)KeyboardBoards.getBoard(panelType);
        if (inputboard == null)
        {
            return;
        }
        boolean flag;

        ExecutorService service = AppConfig.executor;
        // When the stored setting is "0" (the default if unset), the notice is never newly
        // offered.
        if (ConfigManager.getInstance().getString("old_users_language_setting", "0").equals("0"))
        {
            flag = false;
        } else
        {
            Locale defaultLocale = Locale.getDefault();
            if (!(defaultLocale.getLanguage() + "_" + defaultLocale.getCountry()).equalsIgnoreCase("en_US"))
            {
                flag = false;
            } else
            {
                Objects.requireNonNull(AppContext.getInstance());
                if (App.getInstance() != null && App.getInstance().isNewUserFirstOpen())
                {
                    flag = false;
                } else
                {
                    PanelStack panelzack = LatinIME.instance.viewController.getContainer(0);
                    if (panelzack != null && panelzack.peekTop() != null && panelzack.peekTop().getClass().getName().equals(panelType.getClassName()) && !PrefStore.getBoolean("notify_try_now", false) && PrefStore.getInt("notify_show_counts", 0) < 2)
                    {
                        long l = PrefStore.getLong("notify_last_show_time");
                        // A stored time of 0 means the notice has never been shown. Otherwise at
                        // least 24 hours must pass between showings.
                        if (l == 0L || System.currentTimeMillis() - l >= TimeUnit.DAYS.toMillis(1L))
                        {
                            Locale locale = Locale.getDefault();
                            if (SubtypeContainer.CountryFallback.findForLocale(locale.getLanguage() + "_" + locale.getCountry(), DeviceInfo.getRegion()) != null)
                            {
                                List<InputSubtype> list = getNoticeLanguages();
                                flag = list.size() == 1 && ((InputSubtype)list.get(0)).localeTag.equals("en_US");
                            } else
                            {
                                flag = false;
                            }
                            if (flag && !SubtypeContainer.getInstance().getSystemSubtypes().isEmpty())
                            {
                                flag = true;
                            } else
                            {
                                flag = false;
                            }
                        } else
                        {
                            flag = false;
                        }
                    } else
                    {
                        flag = false;
                    }
                }
            }
        }

        if (flag || noticeShowing)
        {
            noticeShowing = true;
            View view = LayoutInflater.from(LatinIME.instance).inflate(R.layout.language_notify, null);
            View positive = view.findViewById(R.id.positive);
            View negative = view.findViewById(R.id.negative);
            View close = view.findViewById(R.id.button_close);

            positive.setOnClickListener(noticeClickListener);
            negative.setOnClickListener(noticeClickListener);
            close.setOnClickListener(noticeClickListener);
            TextView contentTextView = (TextView)view.findViewById(com.applovin.sdk.R.id.content);
            StringBuilder s = new StringBuilder();
            List<InputSubtype> systemSubtypes = SubtypeContainer.getInstance().getSystemSubtypes();

            for (int i = 0; i < systemSubtypes.size(); i++)
            {
                String s1 = systemSubtypes.get(i).localeTag;
                int idx = s1.indexOf("_");

                // Keeps the language part of the tag to look up its flag; for example, "pt_BR"
                // becomes "pt". A tag with no underscore, or one that starts with "_", is used
                // whole.
                if (idx > 0) s1 = s1.substring(0, idx);
                String flag1 = (String)SubtypeContainer.LanguageFlag.flags.get(s1);
                if (flag1 != null)
                {
                    s.append(flag1);
                    s.append(" ");
                }
                s.append(systemSubtypes.get(i).getDisplayName());
                if (i != systemSubtypes.size() - 1)
                {
                    s.append(", ");
                }
            }

            contentTextView.setText(s.toString());
            inputboard.setNoticeView(view, DimenUtils.dpToPx(LatinIME.instance, 100.0F));
            // Every display, including a redisplay caused by noticeShowing, increases the count
            // and restarts the one-day wait.
            int l = PrefStore.getInt("notify_show_counts", 0);
            HashMap<String, Object> hashmap = new HashMap<>();
            hashmap.put("notify_show_counts", Integer.valueOf(l + 1));
            hashmap.put("notify_last_show_time", Long.valueOf(System.currentTimeMillis()));
            PrefStore.putAll(hashmap);
            LatinIME latinime = LatinIME.instance;
            EventLogger.logEvent("new_notice_language", "new_notice_try_now", "new_notice_show", null, null);
        }
    }
}
