/*
 * Shows a finished custom keyboard theme as a live preview and lets the user close, unlock or
 * apply it. onCreate builds the binding and a PreviewHolder, starts two preview animators and
 * cancels two others, and resizes the preview key margins. It then subscribes observers to the
 * view model's LiveData fields so that view model state drives the screen. onClick sends taps to
 * the view model. The close button and the back button both clear the saved flag before finishing.
 */
package com.bralerix.tortaren

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import analytics3.AnalyticsTracker
import base.BindingActivity
import app.ui.binding.ActionButtonBinding
import observer.ActivityStateObserver
import com.ikeyboard.theme.red.heartbeat.live.R
import customtheme.PreviewHolder
import app.jalrerel.ApplyOrPurchase
import app.jalrerel.TortaRenFactory
import app.jalrerel.TortaRenViewModel
import app.theme.creator.DiyThemeObserver
import app.lanberen.ActivityActionObserver
import app.lanberen.ActivityEventObserver
import app.lanberen.ActivityResultObserver
import app.lanberen.ConnectionErrorObserver
import app.ui.listener.ActivityLiveDataObserver
import app.ui.listener.MultiStateObserver
import app.ui.listener.ThemeStateObserver
import observer.ProgressObserver
import core.AppFilter
import app.util2.StatusBarUtils
import util.FeatureGate

class DiyThemeSaveActivity : BindingActivity<ViewBinding>(), View.OnClickListener,
    PreviewHolder.Callback {

    /**
     * The viewModels delegate creates the view model lazily on first access. It passes the
     * launching intent and DEFAULT_VALUE to the factory, and onCreate first touches it only after
     * super.onCreate.
     */
    private val viewModel by viewModels<TortaRenViewModel> {
        TortaRenFactory(
            intent,
            DEFAULT_VALUE
        )
    }

    /**
     * Assigned in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mPreviewHolder: PreviewHolder

    override fun createBinding(): ViewBinding {
        // The cast in onCreate depends on this returning ActionButtonBinding. Returning any other
        // binding would make that cast throw ClassCastException.
        return ActionButtonBinding.inflate(layoutInflater)
    }

    override fun applyImmersiveStatusBar() {
        StatusBarUtils.initImmersionBar(this)
    }

    override fun getPageName(): String {
        return "DiyThemeSaveActivity"
    }

    override fun onClick(view: View?) {
        // A null view gives a null id, which matches no branch, so the tap is ignored.
        when (view?.id) {
            R.id.iv_diy_theme_save_close -> {
                viewModel.clearSavedFlag()
                finish()
            }
            R.id.view_ad_unlock,
            R.id.tv_ad_unlock -> {
                AnalyticsTracker.getInstance().logEvent("diy_unlock", null)
                val vm = viewModel
                // applyState is set to APPLY only when unlockData exists, and it is set before
                // unlock() runs.
                if (vm.unlockData != null) {
                    vm.applyState.value = ApplyOrPurchase.APPLY
                }
                vm.unlock()
            }
            R.id.tv_diy_theme_save_apply -> {
                // Applying happens only when FeatureGate allows it and the view model holds a
                // theme. Otherwise the tap does nothing and savedFlagView stays unchanged.
                if (FeatureGate.isEnabled(this)) {
                    val vm = viewModel
                    val theme = vm.saveResult
                    if (theme != null) {
                        // savedFlagView is set only after applyTheme returns, so its observers see
                        // the new theme already applied.
                        AppFilter.Blocklist.instance.applyTheme(theme)
                        vm.savedFlagView.value = true
                    }
                }
            }
            R.id.theme_preview_layout -> {
                // A tap anywhere on the preview layout is reported to the view model as a
                // completed purchase.
                viewModel.onPurchaseComplete()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (binding as ActionButtonBinding).also {
            it.setClickListener(this)
            it.setSelected(true)
            mPreviewHolder = PreviewHolder(
                it.innerLayout.root, it.actionButton, this,
                PageClickForwarder(this, 4)
            )
        }
        // disable theme ads
        mPreviewHolder.adView.visibility = View.GONE
        // start and stop preview animations
        mPreviewHolder.let {
            it.keyAnimator.start()
            it.previewAnimator.start()
            // Only the key and preview animators run on this screen. The shadow and glow animators
            // are stopped.
            it.shadowAnimator.cancel()
            it.glowAnimator.cancel()
        }
        // reset preview key margins
        val halfMargin = resources.getDimensionPixelSize(R.dimen.custom_keyboard_key_margin)
        mPreviewHolder.keys.forEach { view ->
            val params = view.layoutParams
            // Params that are not MarginLayoutParams are left as they are. Assigning layoutParams
            // back still requests a new layout.
            if (params is ViewGroup.MarginLayoutParams) {
                params.leftMargin = halfMargin
                params.rightMargin = halfMargin
            }
            view.layoutParams = params
        }
        mPreviewHolder.functionKeys.forEach { view ->
            view.setBackgroundColor(Color.TRANSPARENT)
            val params = view.layoutParams
            if (params is ViewGroup.MarginLayoutParams) {
                params.leftMargin = halfMargin
                params.rightMargin = halfMargin
            }
            view.layoutParams = params
        }
        mPreviewHolder.space.let { spaceView ->
            val params = spaceView.layoutParams
            if (params is ViewGroup.MarginLayoutParams) {
                params.leftMargin = halfMargin
                params.rightMargin = halfMargin
            }
            spaceView.layoutParams = params
        }
        // Only the left margin changes here. The right margin keeps its layout value, or whatever
        // an earlier loop set if the view also appears in keys or functionKeys.
        mPreviewHolder.leftKeys.forEach { view ->
            view.setBackgroundColor(Color.TRANSPARENT)
            val params = view.layoutParams
            if (params is ViewGroup.MarginLayoutParams) {
                params.leftMargin = halfMargin * 2
            }
            view.layoutParams = params
        }

        mPreviewHolder.rightKeys.forEach { view ->
            view.setBackgroundColor(Color.TRANSPARENT)
            val params = view.layoutParams
            if (params is ViewGroup.MarginLayoutParams) {
                params.rightMargin = halfMargin * 2
            }
            view.layoutParams = params
        }

        mPreviewHolder.bottomKeys.forEach { view ->
            view.setBackgroundColor(Color.TRANSPARENT)
            val params = view.layoutParams
            if (params is ViewGroup.MarginLayoutParams) {
                params.bottomMargin = halfMargin * 2
            }
            view.layoutParams = params
        }
        // Each observer is bound to this activity's lifecycle, so it gets updates only while the
        // activity is started and is removed when it is destroyed.
        viewModel.emptyState.observe(
            this,
            ConnectionErrorObserver.INSTANCE
        )
        viewModel.applyStateView.observe(this, app.lanberen.ActivityStateObserver(this, 2))
        viewModel.keyboardBackground.observe(this, ActivityLiveDataObserver(this, 1))
        viewModel.textColor.observe(this, ThemeStateObserver(this, 1))
        viewModel.hintColor.observe(
            this,
            MultiStateObserver(this, 2)
        )
        viewModel.keyBorderLive.observe(
            this,
            ProgressObserver(this, 1)
        )
        // Border and border opacity each get their own ProgressObserver instance built with the
        // same arguments.
        viewModel.keyBorderOpacity.observe(
            this,
            ProgressObserver(this, 1)
        )
        viewModel.keyBackground.observe(this, ActivityStateObserver(this, 1))
        viewModel.dividerOpacity.observe(this, ActivityEventObserver(this, 2))
        viewModel.functionKeyBackground.observe(this, DiyThemeObserver(this, 1))
        viewModel.dividerBackground.observe(this, DiyThemeObserver(this, 0))
        viewModel.spaceKeyBackground.observe(
            this,
            ActivityResultObserver(this, 2)
        )
        // Watches savedFlagView, which the apply branch of onClick sets to true after the theme is
        // applied.
        viewModel.savedFlagView.observe(this, ActivityActionObserver(this, 3))
    }

    /**
     * This screen ignores the mode, scroll, selection and reset callbacks from PreviewHolder.
     */
    override fun onModeChanged(mode: Int) {}

    override fun onScrolled(progress: Float, animate: Boolean) {}

    override fun onItemSelected(position: Int) {}

    override fun onReset() {}

    override fun onBackPressed() {
        // Back does the same as the close button: the saved flag is cleared before the activity
        // finishes.
        viewModel.clearSavedFlag()
        finish()
    }

    companion object {
        /**
         * Passed to TortaRenFactory together with the intent when the view model is created.
         */
        const val DEFAULT_VALUE = 0
    }
}
