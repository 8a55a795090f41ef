package com.bralerix.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ikeyboard.theme.red.heartbeat.live.R;

import dialog.ClearDataDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the app's activities: names the page for the event log, styles the status bar and
 * disposes the subscriptions it was given when destroyed.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * This is disposed once, in onDestroy. RxJava disposes anything added after that at once.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    public abstract String getPageName();

    public void applyStatusBar() {
    }

    public void applyImmersiveStatusBar() {
    }

    /**
     * The view kept clear of the status bar; the layout's root unless a page names another.
     */
    public View getRootView() {
        ViewGroup content = findViewById(android.R.id.content);
        // This returns null before setContentView has put a layout in place; onPostCreate then
        // skips the inset fitting.
        return content.getChildCount() > 0 ? content.getChildAt(0) : null;
    }

    public void addSubscription(Disposable subscription) {
        subscriptions.add(subscription);
    }

    public void runDelayed(Runnable action, long delayMillis) {
        getWindow().getDecorView().postDelayed(action, delayMillis);
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public Dialog progressDialog;

    /** Shows a blocking progress dialog in place of any earlier one. */
    public void showProgressDialog(Dialog dialog) {
        // Dismissing first keeps an earlier dialog from staying on screen with nothing left
        // holding it.
        dismissProgressDialog();
        progressDialog = dialog;
        dialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /** Explains why a permission is asked; the listener runs on OK. */
    public void showRationaleDialog(String message, ClearDataDialog.DialogButtonListener onOk) {
        ClearDataDialog.ClearDataDialogBuilder builder = new ClearDataDialog.ClearDataDialogBuilder(this)
                .content(message).positiveText(android.R.string.ok).negativeText(android.R.string.cancel);
        builder.onPositive = onOk;
        new ClearDataDialog(builder).show();
    }

    /** Tells that a permission was refused; the message defaults to the plain notice. */
    public void showPermissionDeniedDialog(String message, ClearDataDialog.DialogButtonListener onOk,
                                           ClearDataDialog.DialogButtonListener onCancel) {
        ClearDataDialog.ClearDataDialogBuilder builder = new ClearDataDialog.ClearDataDialogBuilder(this)
                .content(message != null ? message : getString(R.string.permission_denied_content))
                .positiveText(android.R.string.ok);
        builder.onPositive = onOk;
        builder.onNegative = onCancel;
        new ClearDataDialog(builder).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both status bar hooks are empty by default. They run after super.onCreate but before the
        // subclass's own onCreate body, so they cannot rely on its layout.
        applyStatusBar();
        applyImmersiveStatusBar();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // This runs in onPostCreate because the subclass's onCreate has set its layout by then, so
        // the root view exists.
        View root = getRootView();
        if (root != null) {
            root.setFitsSystemWindows(true);
        }
    }

    @Override
    public void onDestroy() {
        // Subscriptions are disposed before super.onDestroy, so none delivers to a page that is
        // being torn down.
        subscriptions.dispose();
        super.onDestroy();
    }
}
