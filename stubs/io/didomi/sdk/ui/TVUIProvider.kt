// Stand-in for the Didomi SDK's Android TV UI provider (io.didomi.sdk.ui.TVUIProvider).
package io.didomi.sdk.ui

class TVUIProvider : UIProvider()
