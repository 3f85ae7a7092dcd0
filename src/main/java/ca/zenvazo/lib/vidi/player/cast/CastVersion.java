package ca.zenvazo.lib.vidi.player.cast;

/**
 * Cast framework version a CastManager controller speaks; only version 3 is supported.
 */
public enum CastVersion {
    V3
}
