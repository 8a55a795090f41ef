/*
 * Runs one step, packaged as a suspendable two-argument lambda, that passes the view model's
 * sticker group and the application context to StickerManager.addStickerGroup. The coroutine
 * machinery calls invoke, which uses create to build a fresh instance bound to the same view model
 * and then runs invokeSuspend with Unit. The body has no suspension points, so it finishes in a
 * single pass.
 */
package app.content.viewmodel;

import analytics3.StickerManager;
import app.startup.AppContext;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.bralerix.ui.viewmodel.Sticker2ContentViewModel$addSticker2ToLocal$2", f = "Sticker2ContentViewModel.kt", l = {}, m = "invokeSuspend")
public final class AddSticker2ToLocalCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StickerContentViewModel viewModel;

    public AddSticker2ToLocalCoroutine(StickerContentViewModel stickerContentViewModel, Continuation<? super AddSticker2ToLocalCoroutine> continuation) {
        // Arity 2 matches Function2: the scope and the continuation.
        super(2, (Continuation) continuation);
        this.viewModel = stickerContentViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AddSticker2ToLocalCoroutine(viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((AddSticker2ToLocalCoroutine) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value passed in is a failure result; invoke passes Unit, so that path
        // never throws here.
        kotlin.ResultKt.throwOnFailure(obj);
        // Whatever addStickerGroup returns becomes the lambda's result; stickerGroup is passed as
        // is and is null when the intent had no group extra.
        return StickerManager.getInstance().addStickerGroup(AppContext.getInstance().getContext(), this.viewModel.stickerGroup);
    }
}
