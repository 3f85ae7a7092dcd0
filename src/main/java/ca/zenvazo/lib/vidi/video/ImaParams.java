/*
 * Immutable ad tag inputs: ad unit path, size, CMS id, DFP name and ad category. A Builder starts
 * from fixed defaults or copies an existing instance. Only iu and dfpName have setters, so sz and
 * cmsId keep their defaults and adCategory stays null unless copied from existing params.
 */
package ca.zenvazo.lib.vidi.video;

public class ImaParams {

    public final String iu;
    public final String sz;
    public final int cms_id;
    public final String dfpName;
    public final String adCategory;

    private ImaParams(final Builder builder) {

        this.iu = builder.iu;
        this.sz = builder.sz;
        this.cms_id = builder.cmsId;
        this.dfpName = builder.dfpName;
        this.adCategory = builder.adCategory;
    }

    public static class Builder {

        private String iu = "/5479/test.mobileappandroidphone/";
        private String sz = "1x1";
        private int cmsId = 2119;
        private String dfpName;
        private String adCategory;

        public Builder() {
            // Do nothing.
        }

        /**
         * Copies every field, including those without setters, so callers can change iu or dfpName
         * on a copy of existing params.
         */
        public Builder(final ImaParams params) {

            this.iu = params.iu;
            this.sz = params.sz;
            this.cmsId = params.cms_id;
            this.dfpName = params.dfpName;
            this.adCategory = params.adCategory;
        }

        public Builder setIu(final String iu) {

            this.iu = iu;
            return this;
        }

        public Builder setDfpName(final String dfpName) {

            this.dfpName = dfpName;
            return this;
        }

        public ImaParams build() {

            return new ImaParams(this);
        }
    }
}
