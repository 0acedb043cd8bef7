package com.talviren.player.provider.persistent.repository.datastore.converter

import android.os.Bundle
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The extras column of a stored playable item, written and read back.
@RunWith(RobolectricTestRunner::class)
class BundleConverterTest {

    @Test
    fun storedExtrasWithAShortReadAsNull() {
        val stored = BundleConverter.serializeBundle(Bundle().apply {
            putString("title", "Journal")
            putShort("rank", 2)
        })
        assertNull(BundleConverter.parseBundle(stored))
    }
}
