/*
 * Operations a presenter may request from its screen: cast and snackbar UI, launching or finishing
 * activities, the Play Services error dialog and the diffusion view. BasePresenter calls
 * showCastFtu, startActivityForResult, finish and showPlayServicesErrorDialog from main-thread
 * event handlers.
 */
package com.talviren.radio.talviren.android.screen.base;

import android.content.DialogInterface;
import android.content.Intent;
import com.google.android.material.snackbar.Snackbar;

import com.talviren.radio.talviren.android.screen.diffusion.data.dto.DiffusionScreenDto;

public interface IBaseView {

    void showCastFtu();

    void flushSnackbar();

    void showSnackbar(Snackbar snackbar);

    void startActivity(Intent intent);

    void startActivityForResult(Intent intent, int requestCode);

    void showPlayServicesErrorDialog(DialogInterface.OnClickListener onPlayServicesUpdateCanceledClickListener);

    void finish();

    boolean isActive();

    void showDiffusionView(DiffusionScreenDto diffusionScreen);
}
