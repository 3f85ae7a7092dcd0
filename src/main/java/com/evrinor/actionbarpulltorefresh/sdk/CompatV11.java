/*
 * Alpha setter that passes the value straight to View.setAlpha.
 */
package com.evrinor.actionbarpulltorefresh.sdk;

import android.view.View;

class CompatV11
{
    static void setAlpha(View view, float alpha)
    {
        view.setAlpha(alpha);
    }
}
