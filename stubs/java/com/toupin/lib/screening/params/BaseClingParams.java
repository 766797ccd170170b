/*
 * Stand-in for the casting library's cast parameters (com.toupin.lib.screening, not served): what
 * the renderer is told to show.
 */
package com.toupin.lib.screening.params;

public class BaseClingParams {

    private String url;
    private String encodedUrl;
    private String title;
    private int mediaType;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setEncodedUrl(String encodedUrl) {
        this.encodedUrl = encodedUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
