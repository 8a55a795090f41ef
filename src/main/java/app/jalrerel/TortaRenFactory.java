/*
 * Hands the Intent given at construction to the view model chosen by mode, so one factory always
 * produces the same view model type. Both constructor branches store the intent identically; only
 * mode changes what create returns.
 */
package app.jalrerel;

import android.content.Intent;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.content.viewmodel.StickerContentViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mode 0 builds TortaRenViewModel; any other mode builds StickerContentViewModel. The
 * requested class is checked for null and otherwise ignored.
 */
public final class TortaRenFactory implements ViewModelProvider.Factory {
    public final Intent intent;
    public final int mode;
    public TortaRenFactory(Intent intent1,int reason){
        super();
          this.mode = reason;
        switch  (reason) {
            case 0: {
                this.intent = intent1;
                break;
            }
            default: {
                this.intent = intent1;
                break;
            }

        }


    }

    @Override
    public final ViewModel create(Class clazz){

        switch (mode){
            case 0:{
                Intrinsics.checkNotNullParameter(clazz, "modelClass");
                // A new view model is built on each call; ViewModelProvider keeps the first one
                // per key in its store, so repeated lookups reuse it.
                ViewModel vm = new  TortaRenViewModel(this.intent);
                return vm;
            }
            default:{
                Intrinsics.checkNotNullParameter(clazz, "modelClass");
                return new StickerContentViewModel(this.intent);
            }


        }

    }

}
