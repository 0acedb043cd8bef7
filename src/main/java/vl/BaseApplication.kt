package vl

import android.app.Application

/**
 * The older app's application base, the part Hilt's generated base played for [EchoesApplication]
 * (com.talviren.radio.talviren.android.application). No Hilt graph is generated in this build, so
 * it fills no injected field; the older app's Dagger graph is built by the application itself.
 */
abstract class BaseApplication : Application()
