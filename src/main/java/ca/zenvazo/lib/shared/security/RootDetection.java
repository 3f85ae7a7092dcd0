/*
 * Reports whether the device looks rooted, unless the app's manifest metadata turns the check off.
 * isRooted runs the property check first, then the su file check, then the busybox check, and
 * short-circuiting stops at the first one that returns true. Each hit is written as a warning
 * through the shared Security logger with a class-name prefix.
 */
package ca.zenvazo.lib.shared.security;

import android.content.Context;
import android.os.Bundle;

import ca.zenvazo.lib.shared.util.ApplicationUtil;
import ca.zenvazo.lib.shared.util.StringUtil;
import ca.zenvazo.lib.shared.util.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * This class aims to detect if the device is rooted.
 * To enable it See: {@link RootDetection#isRooted(Context)}
 */
public class RootDetection {

  private static final Logger LOGGER = Logger.getInstance("Security");

  /**
   * Put in front of each warning with no space after the bracket, so a found su binary logs as
   * "[RootDetection]/su".
   */
  public static final String LOG_MESSAGE_PREFIX = "[" + RootDetection.class.getSimpleName() + "]";

  private RootDetection() {
  }

  private static void logError(String errorMessage) {
    LOGGER.w(LOG_MESSAGE_PREFIX + errorMessage);
  }

  private static boolean hasSuperUser() {
    // The first path that exists is logged and makes the method return true; if none exists, it
    // returns false.
    File[] filesToCheck = { new File("/system/app/Superuser.apk"), new File("/su"),
        new File("/data/local/su"), new File("/data/local/bin/su"),
        new File("/data/local/xbin/su"), new File("/sbin/su"), new File("/system/bin/su"),
        new File("/system/bin/.ext/su"), new File("/system/bin/failsafe/su"),
        new File("/system/sd/xbin/su"), new File("/system/usr/we-need-root/su"),
        new File("/system/xbin/su") };
    List<File> filesToCheckList = new ArrayList<File>(Arrays.asList(filesToCheck));
    for (File aFilesToCheckList : filesToCheckList) {
      if (aFilesToCheckList.exists()) {
        logError(aFilesToCheckList.toString());
        return true;
      }
    }
    return false;
  }

  // A found busybox binary is only logged; it does not mark the device as rooted.
  private static boolean hasBusyBox() {
    File[] dirsToCheck = { new File("/system/xbin/busybox"), new File("/system/bin/busybox"),
        new File("/su/xbin/busybox"), new File("/su/bin/busybox") };
    List<File> dirsToCheckList = new ArrayList<File>(Arrays.asList(dirsToCheck));
    for (File dirToCheckaux : dirsToCheckList) {
      if (dirToCheckaux.exists()) {
        logError(dirToCheckaux.toString());
        break;
      }
    }
    return false;
  }

  private static boolean hasDangerousProperties() {

    // Each entry is matched as a substring of one getprop output line, which has the form "[name]:
    // [value]"; a line reading "[ro.secure]: [0]" matches and returns true at once.
    String[] dangerousPropsToCheck = { "[ro.build.type]: [userdebug]", "[ro.debuggable]: [1]",
        "[ro.secure]: [0]", "[ro.adb.secure]: [0]", "[persist.sys.root_access]: [2]",
        "[persist.sys.root_access]: [3]" };
    List<String> dangerousPropsToCheckList =
        new ArrayList<String>(Arrays.asList(dangerousPropsToCheck));

    InputStream input = null;
    Process process = null;
    try {

      process = Runtime.getRuntime().exec("getprop");
      input = process.getInputStream();
      String props = StringUtil.inputStreamToString(input);
      input.close();

      String[] allPropsLine = props.split("\n");
      for (String currentProp : allPropsLine) {
        Iterator<String> iterator = dangerousPropsToCheckList.iterator();
        while (iterator.hasNext()) {
          String dangerousPropsToCheckaux = iterator.next();
          if (currentProp.contains(dangerousPropsToCheckaux)) {
            logError(currentProp);
            return true;
          }
        }
      }
    } catch (IOException e) {
      // An IOException, for example when getprop cannot be started, is only logged, and the method
      // then falls through to false.
      logError("Error opening InputStream " + e.getMessage());
    } finally {
      if (input != null) {
        try {
          input.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      // The child process is destroyed whether the check matched, failed or finished with no
      // match.
      if (process != null) {
        process.destroy();
      }
    }

    return false;
  }

  public static boolean isRooted(Context context) {
    // A null metadata Bundle makes the device count as not rooted; when metadata exists but lacks
    // the key, getBoolean defaults to true and detection runs.
    Bundle metaData = ApplicationUtil.getMetadata(context);
    return metaData != null
        && metaData.getBoolean("ca.zenvazo.lib.shared.security.ROOT_DETECTION_ENABLED", true)
        && (hasDangerousProperties() || hasSuperUser() || hasBusyBox());
  }
}
