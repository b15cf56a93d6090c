package core.http;

import java.util.List;

/**
 * HTTP settings of the API client: the mirror base URLs tried after the configured one, and the
 * HTTP codes that end the mirror search.
 */
public class HttpComponent {
    private final List<String> mirrorUrls;
    private final List<Integer> mirrorSettings;

    public HttpComponent(List<String> mirrorUrls, List<Integer> mirrorSettings) {
        this.mirrorUrls = mirrorUrls;
        this.mirrorSettings = mirrorSettings;
    }

    public List<String> getMirrorUrls() {
        return mirrorUrls;
    }

    public List<Integer> getMirrorSettings() {
        return mirrorSettings;
    }
}
