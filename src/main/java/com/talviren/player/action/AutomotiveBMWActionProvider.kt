package com.talviren.player.action

import android.content.Context

/**
 * Action provider for the BMW media app; it keeps the automotive action layout.
 */
class AutomotiveBMWActionProvider(context: Context) : DefaultAutomotiveActionProvider(context)
