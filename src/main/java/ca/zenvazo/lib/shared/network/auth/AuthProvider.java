package ca.zenvazo.lib.shared.network.auth;

import android.net.Uri;

import ca.zenvazo.lib.shared.network.NetworkConfig;

/**
 * Base class to implement authentication providers
 */
public abstract class AuthProvider {

  /**
   * Modifies the URI's builder to add required authentication data
   *
   * @param builder   the builder to extend
   */
  public Uri.Builder getUriBuilder(Uri.Builder builder) {
    // Each subclass overrides only the step it supports. Calling an unsupported one throws
    // UnsupportedOperationException.
    throw new UnsupportedOperationException();
  }

  /**
   * Modifies the network config's request header to add required authentication data
   *
   * @param builder   the builder to extend
   */
  public NetworkConfig.Builder getNetworkConfigBuilder(NetworkConfig.Builder builder) {
    // Same rule as getUriBuilder: the base class adds no header data.
    throw new UnsupportedOperationException();
  }
}
