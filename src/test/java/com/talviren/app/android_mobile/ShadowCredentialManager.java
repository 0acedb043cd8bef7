/*
 * Answers the platform Credential Manager's two requests under Robolectric on API 34 and above,
 * each always with an error, so a caller waiting on its OutcomeReceiver gets a reply. The request
 * and the cancellation signal are ignored. Each error goes out through the executor the caller
 * passed, so the callback runs where that executor puts it.
 */
package com.talviren.app.android_mobile;

import android.content.Context;
import android.credentials.CreateCredentialException;
import android.credentials.CreateCredentialRequest;
import android.credentials.CreateCredentialResponse;
import android.credentials.CredentialManager;
import android.credentials.GetCredentialException;
import android.credentials.GetCredentialRequest;
import android.credentials.GetCredentialResponse;
import android.os.CancellationSignal;
import android.os.OutcomeReceiver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.Executor;

/**
 * The device's Credential Manager (saved passwords), which this JVM host does not run: a call to
 * its service never answers, and the account screen waited on it forever. For StartApp the host is
 * a device with no saved password, which offers to save none.
 */
@Implements(value = CredentialManager.class, minSdk = 34)
public class ShadowCredentialManager {

    @Implementation
    protected void getCredential(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
            Executor executor, OutcomeReceiver<GetCredentialResponse, GetCredentialException> callback) {
        // The callback is handed to the executor rather than called inline. It is only ever
        // onError, with the no-credential type.
        executor.execute(() -> callback.onError(new GetCredentialException(GetCredentialException.TYPE_NO_CREDENTIAL, "No saved password on this device.")));
    }

    @Implementation
    protected void createCredential(Context context, CreateCredentialRequest request, CancellationSignal cancellationSignal,
            Executor executor, OutcomeReceiver<CreateCredentialResponse, CreateCredentialException> callback) {
        // TYPE_NO_CREATE_OPTIONS refuses every save request, so no save offer can follow.
        executor.execute(() -> callback.onError(new CreateCredentialException(CreateCredentialException.TYPE_NO_CREATE_OPTIONS, "This device saves no password.")));
    }
}
