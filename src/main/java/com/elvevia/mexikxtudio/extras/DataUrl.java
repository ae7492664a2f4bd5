package com.elvevia.mexikxtudio.extras;

/**
 * Picture addresses asked at a given width.
 */
public class DataUrl {

    /**
     * Where the address carries a size, as Blogger-hosted pictures do (a "/sNNN/" path part or a
     * "=sNNN" ending), the width replaces it; any other address comes back unchanged.
     */
    public static String getUrlCustom(String url, int size) {
        return url.replaceFirst("/s\\d+/", "/s" + size + "/").replaceFirst("=s\\d+$", "=s" + size);
    }
}
