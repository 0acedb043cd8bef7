/*
 * Sets the cast option-menu use case on a BaseFragmentPresenter of any view type T. injectMembers
 * takes one value from the stored Provider on each call and passes it to the static setter, so
 * each presenter gets whatever the provider returns at that moment.
 */
package com.talviren.radio.talviren.android.screen.base;

import com.talviren.echoes.core.domain.cast.usecase.OnCreateNewCastOptionMenuEventUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragmentPresenter_MembersInjector<T extends IBaseFragmentView> implements MembersInjector<BaseFragmentPresenter<T>> {
    private final Provider<OnCreateNewCastOptionMenuEventUseCase> onCreateNewCastOptionMenuEventUseCaseProvider;

    public BaseFragmentPresenter_MembersInjector(Provider<OnCreateNewCastOptionMenuEventUseCase> onCreateNewCastOptionMenuEventUseCaseProvider) {
        this.onCreateNewCastOptionMenuEventUseCaseProvider = onCreateNewCastOptionMenuEventUseCaseProvider;
    }

    /**
     * This generic static factory gives callers an injector typed for their own T, inferred from
     * the call site, without naming the class's type argument.
     */
    public static <T extends IBaseFragmentView> MembersInjector<BaseFragmentPresenter<T>> create(Provider<OnCreateNewCastOptionMenuEventUseCase> onCreateNewCastOptionMenuEventUseCaseProvider) {
        return new BaseFragmentPresenter_MembersInjector<>(onCreateNewCastOptionMenuEventUseCaseProvider);
    }

    @Override
    public void injectMembers(BaseFragmentPresenter<T> instance) {
        injectOnCreateNewCastOptionMenuEventUseCase(instance, this.onCreateNewCastOptionMenuEventUseCaseProvider.get());
    }

    /**
     * The static setter lets callers that already hold the use case skip the provider and write
     * the field directly.
     */
    public static <T extends IBaseFragmentView> void injectOnCreateNewCastOptionMenuEventUseCase(BaseFragmentPresenter<T> instance, OnCreateNewCastOptionMenuEventUseCase onCreateNewCastOptionMenuEventUseCase) {
        instance.onCreateNewCastOptionMenuEventUseCase = onCreateNewCastOptionMenuEventUseCase;
    }
}
