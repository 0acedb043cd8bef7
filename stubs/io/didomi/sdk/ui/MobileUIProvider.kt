// Stand-in for the Didomi SDK's phone / tablet UI provider (io.didomi.sdk.ui.MobileUIProvider).
package io.didomi.sdk.ui

class MobileUIProvider : UIProvider()
