/*
 * Shows one sticker group in a four-column grid and lets the user add it to their own list.
 * StickerContentViewModel is built from the launch intent, and its LiveData fields drive the
 * views. add() marks the view model as downloading and saves the group on a worker thread, then
 * onAdded() records the outcome on the main thread. The view model's currentState and contains
 * fields together stop a second add from starting.
 */
package com.bralerix.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bralerix.model.Sticker2;
import com.bumptech.glide.Glide;
import com.ikeyboard.theme.red.heartbeat.live.R;

import java.util.List;

import app.content.viewmodel.AddSticker2ToLocalCoroutine;
import app.content.viewmodel.ApplyState;
import app.content.viewmodel.StickerContentViewModel;
import app.sticker.StickerActionCallback;
import app.theme.list.StickerAdapter;
import app.ui.binding.ThemeDetailBinding;
import base.BindingActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * One sticker group: its stickers, an add button that saves the group to the user's list (result
 * 32768 with the group), and a large preview of a long-pressed sticker.
 */
public class Sticker2ContentActivity extends BindingActivity<ThemeDetailBinding> implements StickerActionCallback {
    public static final Companion Companion = new Companion();
    public StickerContentViewModel viewModel;
    public StickerAdapter stickerAdapter;

    public static final class WhenMappings {
        public static final int[] $SwitchMap$viewmodel$ApplyState = new int[ApplyState.values().length];

        static {
            $SwitchMap$viewmodel$ApplyState[ApplyState.DOWNLOAD.ordinal()] = 1;
            $SwitchMap$viewmodel$ApplyState[ApplyState.DOWNLOADING.ordinal()] = 2;
            $SwitchMap$viewmodel$ApplyState[ApplyState.APPLY.ordinal()] = 3;
            $SwitchMap$viewmodel$ApplyState[ApplyState.APPLIED.ordinal()] = 4;
        }
    }

    public static final class Companion {
        /**
         * Builds the intent that onCreate hands to StickerContentViewModel; it carries the group
         * and whether the user already has it.
         */
        public Intent createIntent(Context context, Sticker2.StickerGroup group, boolean contains) {
            return new Intent(context, Sticker2ContentActivity.class).putExtra("group", group).putExtra("contains", contains);
        }
    }

    @Override
    public String getPageName() {
        return "sticker2_detail";
    }

    @Override
    public ThemeDetailBinding createBinding() {
        return DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_sticker2_content, null, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new StickerContentViewModel(getIntent());
        stickerAdapter = new StickerAdapter(this);
        binding.contentList.setLayoutManager(new GridLayoutManager(this, 4));
        binding.contentList.setAdapter(stickerAdapter);
        // name and gifName both write the same text view, so whichever emits last is what shows.
        viewModel.name.observe(this, name -> binding.applyText.setText((String) name));
        viewModel.gifName.observe(this, name -> binding.applyText.setText((String) name));
        viewModel.stickers.observe(this, stickers -> {
            stickerAdapter.stickers.clear();
            stickerAdapter.stickers.addAll((List<Sticker2>) stickers);
            stickerAdapter.notifyDataSetChanged();
        });
        // The progress view shows only while DOWNLOADING. The label reads "added" for APPLIED and
        // "adding" for DOWNLOADING, and shows the add text for both DOWNLOAD and APPLY.
        viewModel.applyState.observe(this, state -> {
            binding.setVisible(state == ApplyState.DOWNLOADING);
            binding.setStatusText(getString(state == ApplyState.APPLIED ? R.string.sticker2_added
                    : state == ApplyState.DOWNLOADING ? R.string.sticker2_adding : R.string.sticker2_add));
        });
        // One listener serves the bound views: iconTwo closes the screen, and any other view
        // starts an add.
        binding.setClickListener(v -> {
            if (v == binding.iconTwo) {
                finish();
            } else {
                add();
            }
        });
    }

    public void add() {
        // Does nothing without a group, when the user already has it, or while an add is running,
        // so repeated taps start at most one save.
        if (viewModel.stickerGroup == null || viewModel.contains || viewModel.currentState == viewModel.downloadingStateCode) {
            return;
        }
        // The state is set before the thread starts, so the guard above blocks further taps at
        // once.
        viewModel.currentState = viewModel.downloadingStateCode;
        viewModel.updateApplyState();
        new Thread(() -> {
            Object saved = null;
            try {
                // runBlocking ties up this worker thread until the coroutine ends. An interrupt
                // leaves saved null, which counts as a failure.
                saved = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new AddSticker2ToLocalCoroutine(viewModel, null));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            boolean ok = Boolean.TRUE.equals(saved);
            runOnUiThread(() -> onAdded(ok));
        }).start();
    }

    void onAdded(boolean saved) {
        // Resetting to 0 lifts the downloading guard. contains becomes the save result, so after a
        // failure the user can tap add again.
        viewModel.currentState = 0;
        viewModel.contains = saved;
        viewModel.updateApplyState();
        if (!saved) {
            showToast(R.string.sticker2_action_save_failed);
            return;
        }
        Intent data = new Intent().putExtra("group", viewModel.stickerGroup);
        // On success the group goes back to the caller with result code 32768, and the screen
        // stays open.
        setResult(32768, data);
    }

    @Override
    public void onStickerLongClick(String url, int position) {
        binding.card.setVisibility(View.VISIBLE);
        Glide.with(this).load(url).into(binding.previewImage);
    }
}
