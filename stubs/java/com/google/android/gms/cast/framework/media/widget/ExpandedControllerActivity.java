// Stand-in for the Cast framework's ExpandedControllerActivity (not served): a cast device is not rebuilt, so there is
// no remote playback to control; a plain activity for the app's subclass.
package com.google.android.gms.cast.framework.media.widget;

import android.support.v7.app.AppCompatActivity;

public class ExpandedControllerActivity extends AppCompatActivity {
}
