// Stand-in for the AdinCube ad SDK (com.adincube.sdk, not served): a native ad; no load succeeds here, so
// no instance is ever handed out.
package com.adincube.sdk;

public abstract class NativeAd {

    public abstract static class Image {

        public enum Type {
            ICON,
            COVER
        }

        public abstract String getUrl();

        public abstract Integer getWidth();

        public abstract Integer getHeight();
    }

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract Image getIcon();

    public abstract Image getCover();

    public abstract float getRating();

    public abstract String getCallToAction();
}
