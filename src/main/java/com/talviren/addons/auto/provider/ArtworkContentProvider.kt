package com.talviren.addons.auto.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.net.Uri
import android.os.ParcelFileDescriptor
import artwork.ArtworkUriTranslator
import com.bumptech.glide.Glide
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The download dispatcher is a constructor parameter so another dispatcher can be passed in; by
 * default it is Dispatchers.IO.
 */
class ArtworkContentProvider(
    private val downloadDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ContentProvider(), KoinComponent {

    /**
     * The translator is resolved lazily through Koin, on the first openFile call.
     */
    private val cache: ArtworkUriTranslator by inject()

    /**
     * Nothing is set up eagerly, so creation always succeeds.
     */
    override fun onCreate() = true

    // Provide a file descriptor when asked to, based on the remote
    // URI associated to the given local one
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(
            downloadFile(cache.toRemoteUri(uri.toString())),
            ParcelFileDescriptor.MODE_READ_ONLY
        )

    /**
     * Download [url] to the Glide cache and return a file pointing to it.
     */
    private fun downloadFile(url: String): File = runBlocking(downloadDispatcher) {
        // Throws if the provider is not attached to a context yet.
        val context = requireNotNull(context)
        // get() blocks until Glide finishes, so a failed load throws out of openFile.
        Glide.with(context).downloadOnly().load(url).submit().get()
    }

    /**
     * The provider is read-only: insert, query, update, delete and getType all do nothing.
     */
    override fun insert(uri: Uri, p1: ContentValues?) = null

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ) = null

    override fun update(uri: Uri, p1: ContentValues?, p2: String?, p3: Array<out String>?) = 0

    override fun delete(uri: Uri, p1: String?, p2: Array<out String>?) = 0

    override fun getType(uri: Uri) = null

}
