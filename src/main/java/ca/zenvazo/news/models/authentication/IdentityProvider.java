/*
 * Holds four strings describing one identity provider, each set through a setter and null until
 * then. Only the name can be read back, through getName.
 */
package ca.zenvazo.news.models.authentication;

/**
 * An identity provider offered by the auth init response.
 */
public class IdentityProvider {
    private String mUrl;
    private String mFullLogo;
    private String mDisplayName;
    private String mName;

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setFullLogo(String fullLogo) {
        mFullLogo = fullLogo;
    }

    public void setDisplayName(String displayName) {
        mDisplayName = displayName;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }
}
