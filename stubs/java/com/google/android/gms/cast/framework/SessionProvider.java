// Stand-in for the Cast framework's SessionProvider (not served): a cast device is not rebuilt, so no session is made.
package com.google.android.gms.cast.framework;

public abstract class SessionProvider {
}
