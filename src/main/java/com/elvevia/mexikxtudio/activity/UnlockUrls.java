package com.elvevia.mexikxtudio.activity;

import android.net.Uri;

/**
 * The ad and tracking hosts whose requests the player's WebView answers with an empty response.
 */
public class UnlockUrls {

    private static final String[] BLOCKED_HOSTS = {
            "doubleclick.net",
            "googlesyndication.com",
            "googleadservices.com",
            "google-analytics.com",
            "googletagmanager.com",
            "googletagservices.com",
            "adservice.google.com",
            "amazon-adsystem.com",
            "adnxs.com",
            "criteo.com",
            "taboola.com",
            "outbrain.com",
            "scorecardresearch.com",
            "popads.net",
            "popcash.net",
            "propellerads.com",
            "onclickads.net",
            "exoclick.com",
            "adsterra.com",
            "juicyads.com",
            "histats.com",
            "mc.yandex.ru",
    };

    /**
     * True when the address's host is one of BLOCKED_HOSTS or a subdomain of one.
     */
    public static boolean isBlockedUrl(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase();
        for (String blocked : BLOCKED_HOSTS) {
            if (host.equals(blocked) || host.endsWith("." + blocked)) {
                return true;
            }
        }
        return false;
    }
}
