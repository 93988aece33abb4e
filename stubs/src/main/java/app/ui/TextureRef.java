// Stand-in for the game host: a resource location "domain:path".
package app.ui;

import java.util.Objects;

public class TextureRef {

    private final String domain;
    private final String path;

    public TextureRef(String domain, String path) {
        this.domain = domain;
        this.path = path;
    }

    public TextureRef(String domainColonPath) {
        int i = domainColonPath.indexOf(':');
        this.domain = i < 0 ? "" : domainColonPath.substring(0, i);
        this.path = domainColonPath.substring(i + 1);
    }

    public String getDomain() {
        return domain;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TextureRef && ((TextureRef) o).domain.equals(domain) && ((TextureRef) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(domain, path);
    }

    @Override
    public String toString() {
        return domain + ":" + path;
    }
}
