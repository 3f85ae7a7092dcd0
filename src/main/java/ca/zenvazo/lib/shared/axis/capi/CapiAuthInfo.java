package ca.zenvazo.lib.shared.axis.capi;

/**
 * Holds two strings, set once in the constructor and shown by toString.
 */
public class CapiAuthInfo {

  public final String ai;

  public final String az;

  public CapiAuthInfo(String ai, String az) {
    this.ai = ai;
    this.az = az;

  }

  @Override
  public String toString() {
    return "CapiAuthInfo{" + "ai='" + ai + '\'' + ", az='" + az + '\'' + '}';
  }
}
