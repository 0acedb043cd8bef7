/*
 * Holds one shared log tag, which Logger makes from the GetUserAuthorizationHeaderUseCase class
 * when this class loads.
 */
package com.talviren.account.domain.interactor.info.usecase;

import com.talviren.account.util.Logger;

public final class GetUserAuthorizationHeaderUseCaseKt {

    static final String logTag;

    static {
        logTag = Logger.Companion.makeTag(GetUserAuthorizationHeaderUseCase.class);
    }
}
