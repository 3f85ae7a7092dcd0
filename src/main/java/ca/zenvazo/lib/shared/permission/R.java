package ca.zenvazo.lib.shared.permission;

public final class R {
  public static final class string {
    public static final int bmlib_common_cancel = 2131296487;
    public static final int bmlib_common_error = 2131296488;
    public static final int bmlib_common_ok = 2131296489;
    public static final int bmlib_common_permission_warning = 2131296490;
    public static final int bmlib_common_settings = 2131296491;
    public static final int status_bar_notification_info_overflow = 2131296393;
  }
}
