package ca.zenvazo.lib.shared.messaging;

public final class R {
    public static final class string {
        public static final int bmlib_common_error = 0x7f0900e8;
        public static final int bmlib_common_permission_warning = 0x7f0900ea;
        public static final int bmlib_common_settings = 0x7f0900eb;
        public static final int bmlib_common_cancel = 0x7f0900e7;
        public static final int bmlib_common_ok = 0x7f0900e9;
        public static final int status_bar_notification_info_overflow = 0x7f090089;
    }
}
