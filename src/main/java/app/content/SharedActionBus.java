package app.content;

import Eg.d_2;

import app.builder.PlayerSearchFailure;

import uf.PlayerSearchFailureRepository;

public final class SharedActionBus implements PlayerSearchFailureRepository {
    private final dh.z_2 actions = dh.G_2.b(0, 0, null, 7, null);

    @Override
    public Object emit(PlayerSearchFailure failure, d_2 continuation) {
        Object result = this.actions.emit(failure, continuation);
        return result == Fg.b_2.g() ? result : zg.K_2.a;
    }

    @Override
    public dh.f_2 getActions() {
        return dh.h_2.b(this.actions);
    }
}
