/*
 * Stand-in for the casting library's cast parameters (com.toupin.lib.screening, not served): what
 * the renderer is told to show.
 */
package com.toupin.lib.screening.params;

public class BaseClingParams {

    private String url;

    public void setUrl(String url) {
        this.url = url;
    }

    /** The stand-in renderer plays the url alone: the encoded url, title and media type go unused. */
    public void setEncodedUrl(String encodedUrl) {
    }

    public void setTitle(String title) {
    }

    public void setMediaType(int mediaType) {
    }

    public String getUrl() {
        return url;
    }
}
