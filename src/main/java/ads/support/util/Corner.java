/*
 * Four values naming each corner, vertical side first, then horizontal.
 */
package ads.support.util;

// Where a close button or ad-choices icon sits in its container.
public enum Corner
{
    TOPLEFT, TOPRIGHT, BOTTOMLEFT, BOTTOMRIGHT
}
