package com.bralerix.inputmethod.keyboard.ui.view.fun;

import android.content.Context;
import android.widget.LinearLayout;

import com.bralerix.inputmethod.keyboard.ui.model.fun.FunModel;

import java.util.ArrayList;
import java.util.List;

import presenter.ComponentPresenter;

/** The fun panel's bottom bar: one equal-width button per model, each driven by its presenter. */
public class FunBottomView extends LinearLayout {
    public ArrayList<ComponentPresenter> itemHolders;
    public List<FunModel> funModels;

    public FunBottomView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }
}
