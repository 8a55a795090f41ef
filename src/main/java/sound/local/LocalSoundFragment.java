/*
 * Hosts the sound list inside a category screen. Once the view is created, it places the fragment
 * from Sound.getInstance().getBaseFragment() into fragment_container and keeps it in
 * soundFragment. The options menu then drives that child: home finishes the activity with its
 * transition, and the edit item switches between edit and done, tints its title and turns the
 * child's delete mode on or off.
 */
package sound.local;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.modularization.Sound;

import app.settings.CategoryFragment;
import app.ui.listeners.BaseTrackingFragment;

public class LocalSoundFragment extends CategoryFragment {
    public BaseTrackingFragment soundFragment;

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_category_local_home, container, false);
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The child is added only while the fragment is attached to an activity. Otherwise
        // soundFragment stays null, and the edit handler checks for that.
        if (getActivity() != null && this.isAdded()) {
            FragmentManager childFragmentManager = this.getChildFragmentManager();
            FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();

            this.soundFragment = Sound.getInstance().getBaseFragment();

            if (this.soundFragment != null) {
                // commitAllowingStateLoss lets the transaction go through even after the host's
                // state has been saved. It does not throw, but the change is not part of any saved
                // state.
                fragmentTransaction.replace(R.id.fragment_container, this.soundFragment, this.soundFragment.getTag()).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.getActivity().supportFinishAfterTransition();
        } else if (item.getItemId() == R.id.edit) {
            String editString;
            if (this.soundFragment != null) {
                // The current title text decides which way to switch. It shows menu_edit at first,
                // becomes menu_done after a tap, and switches back on the next tap. toString drops
                // the color span, so the comparison sees plain text.
                if (item.getTitle().toString().equals(this.getString(R.string.menu_edit))) {
                    editString = this.getResources().getString(R.string.menu_done);
                    this.soundFragment.onVisibilityChanged2(true);
                } else {
                    editString = this.getResources().getString(R.string.menu_edit);
                    this.soundFragment.onVisibilityChanged2(false);
                }

                SpannableString s = new SpannableString(editString);
                s.setSpan(new ForegroundColorSpan(this.getActivity().getResources().getColor(R.color.accent_color)), 0, editString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                item.setTitle(s);
            }

            // The edit item counts as handled even when there is no child fragment, so it never
            // reaches the superclass handler.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final String getCategoryKey() {
        return "sound_local";
    }
}
