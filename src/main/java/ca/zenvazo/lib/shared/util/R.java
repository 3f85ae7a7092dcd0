package ca.zenvazo.lib.shared.util;

public final class R {
    public static final class anim {
        public static final int bmlib_common_fade_in = 0x7f04000c;
        public static final int bmlib_common_fade_in_right = 0x7f04000d;
        public static final int bmlib_common_fade_out = 0x7f04000e;
        public static final int bmlib_common_fade_out_right = 0x7f04000f;
    }
}
