// Stand-in for the Smart display SDK (no registry serves it; ad servers are not rebuilt): a
// loaded native ad. None is ever loaded, as every request answers "no ad".
package com.smartadserver.android.library.model;

import android.view.View;

public class SASNativeAdElement extends SASAdElement {

    public interface ClickHandler {
        boolean handleClick(String url, SASNativeAdElement nativeAdElement);
    }

    public static class ImageElement {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class MediaElement {
    }

    private String title;
    private String subtitle;
    private String body;
    private String calltoAction;
    private float rating;
    private ImageElement icon;
    private ImageElement coverImage;
    private MediaElement mediaElement;
    private ClickHandler clickHandler;
    private View registeredView;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getBody() {
        return body;
    }

    public String getCalltoAction() {
        return calltoAction;
    }

    public float getRating() {
        return rating;
    }

    public ImageElement getIcon() {
        return icon;
    }

    public ImageElement getCoverImage() {
        return coverImage;
    }

    public MediaElement getMediaElement() {
        return mediaElement;
    }

    public void setClickHandler(ClickHandler clickHandler) {
        this.clickHandler = clickHandler;
    }

    /**
     * Only stores the view, whereas Smart's SDK wires it up for clicks; the click handler set
     * above is never called here.
     */
    public void registerView(View view) {
        registeredView = view;
    }
}
