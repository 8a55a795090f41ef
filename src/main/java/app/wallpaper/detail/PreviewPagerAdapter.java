/*
 * Supplies ViewPager pages that each show a keyboard preview screenshot under a coloured title
 * tag, with one of three variants chosen from the page index. instantiateItem inflates each page
 * on demand and adds it to the container. It returns the root view itself as the page key, which
 * isViewFromObject compares by identity and destroyItem removes.
 */
package app.wallpaper.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.PagerAdapter;

import app.util.AppUtils;
import com.ikeyboard.theme.red.heartbeat.live.R;

public final class PreviewPagerAdapter extends PagerAdapter {
    public PreviewPagerAdapter() {
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.detail_item, viewGroup, false);
        // missingId is moved forward before each lookup, so the exception below names the first
        // required view missing from the layout.
        int missingId = R.id.previewIV;
        ImageView previewIV = (ImageView) ViewBindings.findChildViewById(view, R.id.previewIV);
        if (previewIV != null) {
            missingId = R.id.titleTV;
            TextView titleTV = (TextView) ViewBindings.findChildViewById(view, R.id.titleTV);
            if (titleTV != null) {
                LinearLayout linearLayout = (LinearLayout) view;
                // The variant depends on AppUtils checks of the index. The first check gives the
                // WhatsApp tag, the second the Telegram tag, and every other index gets the
                // generic all tag.
                if (AppUtils.isModZeroOfThree(i)) {
                    titleTV.setText(R.string.whatsapp);
                    titleTV.setBackgroundResource(R.drawable.bg_keyboard_more_tag_wa);
                    previewIV.setImageResource(R.drawable.keyboard_preview_screenshot_wa);
                } else if (AppUtils.isModOneOfThree(i)) {
                    titleTV.setText(R.string.telegram);
                    titleTV.setBackgroundResource(R.drawable.bg_keyboard_more_tag_tg);
                    previewIV.setImageResource(R.drawable.keyboard_preview_screenshot_tg);
                } else {
                    titleTV.setText(R.string.all);
                    titleTV.setBackgroundResource(R.drawable.bg_keyboard_more_tag_all);
                    previewIV.setImageResource(R.drawable.keyboard_preview_screenshot);
                }
                viewGroup.addView(linearLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return linearLayout;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public int getCount() {
        // Fixed page count that does not depend on any data, so the pager offers 300 pages of the
        // repeating variants.
        return 300;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
