/*
 * Exposes the Context given at construction, and objects derived from it, as singletons for the
 * rest of the graph.
 */
package io.didomi.sdk.core.injection.module

import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import androidx.preference.PreferenceManager
import dagger.Module
import dagger.Provides
import io.didomi.sdk.receivers.LanguageReceiver
import io.didomi.sdk.testing.OpenForTesting
import javax.inject.Singleton

@OpenForTesting
@Module
class ContextModule(private val context: Context) {
    @Provides
    @Singleton
    fun provideContext(): Context = context

    @Provides
    @Singleton
    fun provideAssetManager(): AssetManager = context.assets

    /**
     * Uses the default preferences file for the context, so every consumer of this
     * SharedPreferences binding reads and writes the same store.
     */
    @Provides
    @Singleton
    fun provideSharedPreferences(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    @Provides
    @Singleton
    fun provideLanguageReceiver(): LanguageReceiver = LanguageReceiver(context)
}
