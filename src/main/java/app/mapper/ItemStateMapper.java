/*
 * Converts an AssetResponse into an AssetImage. An image becomes a remote image keyed by its image
 * id, an icon becomes a resource image keyed by its icon id, and an unsupported asset maps to
 * null.
 */
package app.mapper;

import app.builder.AssetImage;

import kotlin.NoWhenBranchMatchedException;

import zenreto.models.AssetResponse;

public abstract class ItemStateMapper {
    public static final AssetImage map(AssetResponse assetResponse) {
        return mapItem(assetResponse);
    }

    private static final AssetImage mapItem(AssetResponse assetResponse) {
        if (assetResponse instanceof AssetResponse.Image) {
            return new AssetImage.RemoteImage(((AssetResponse.Image) assetResponse).getImageId());
        }
        if (assetResponse instanceof AssetResponse.Icon) {
            return new AssetImage.ResourceImage(((AssetResponse.Icon) assetResponse).getIconId());
        }
        if (assetResponse instanceof AssetResponse.Unsupported) {
            // Returning null here lets callers skip assets they cannot show without catching an
            // exception.
            return null;
        }
        // Reached for a null argument or any other subtype, since instanceof is false for null.
        throw new NoWhenBranchMatchedException();
    }
}
