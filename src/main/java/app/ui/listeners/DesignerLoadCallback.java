/*
 * Receives a designer load. The subscription's Disposable goes to DesignerActivity.addDisposable
 * so the activity owns it, and a non-null Designer result is handed to showDesigner.
 */
package app.ui.listeners;

import callbacks.SoundLoadCallback;

import io.reactivex.disposables.Disposable;

import com.kika.kikaguide.moduleBussiness.theme.model.Designer;
import com.bralerix.ui.DesignerActivity;

public class DesignerLoadCallback extends SoundLoadCallback {
    public final DesignerActivity activity;

    public DesignerLoadCallback(DesignerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        // Empty override
    }

    @Override
    public void onSuccess(Object obj) {
        // The cast expects the loader to emit Designer objects; a null result is ignored.
        Designer designer = (Designer) obj;
        if (designer != null) {
            DesignerActivity activity = this.activity;
            activity.showDesigner(designer);
        }
    }

    @Override
    public void onSubscribe(Disposable errorInfo) {
        activity.addDisposable(errorInfo);
    }
}
