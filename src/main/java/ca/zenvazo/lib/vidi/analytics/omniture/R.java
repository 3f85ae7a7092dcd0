package ca.zenvazo.lib.vidi.analytics.omniture;

public final class R {
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 0x7f0d0000;
        public static final int is_tablet = 0x7f0d0001;
    }
}
