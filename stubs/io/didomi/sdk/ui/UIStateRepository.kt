// Stand-in for the Didomi SDK's screen state store (io.didomi.sdk.ui.UIStateRepository): the in-tree
// code only builds it (RepositoryModule); the SDK screens that read it can't be had.
package io.didomi.sdk.ui

class UIStateRepository
