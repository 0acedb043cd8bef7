package app.content;

import kotlin.coroutines.Continuation;

import app.builder.PlayerSearchFailure;

import uf.PlayerSearchFailureRepository;

public final class SharedActionBus implements PlayerSearchFailureRepository {
    private final dh.z_2 actions = dh.G_2.b(0, 0, null, 7, null);

    @Override
    public Object emit(PlayerSearchFailure failure, Continuation continuation) {
        Object result = this.actions.emit(failure, continuation);
        return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
    }

    @Override
    public dh.f_2 getActions() {
        return dh.h_2.b(this.actions);
    }
}
