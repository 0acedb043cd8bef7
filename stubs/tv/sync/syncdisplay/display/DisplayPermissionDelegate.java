// Stand-in for the sync-display SDK's display-permission callback (no registry serves the SDK).
package tv.sync.syncdisplay.display;

public interface DisplayPermissionDelegate {
}
