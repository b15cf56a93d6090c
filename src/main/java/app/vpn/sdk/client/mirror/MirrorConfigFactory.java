package app.vpn.sdk.client.mirror;

import java.util.ArrayList;
import java.util.List;

import core.http.HttpComponent;

import okhttp3.HttpUrl;

/**
 * The mirror base URLs of the configuration, as the mirror interceptor takes them.
 */
public final class MirrorConfigFactory {

    public static List<HttpUrl> create(HttpComponent component) {
        List<HttpUrl> mirrors = new ArrayList<>();
        for (String url : component.getMirrorUrls()) {
            mirrors.add(HttpUrl.get(url));
        }
        return mirrors;
    }
}
