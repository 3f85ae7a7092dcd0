// Stand-in for Conviva's SystemInterface (not served): the platform the stand-in client runs on.
package com.conviva.api.system;

public final class SystemInterface {
}
