/*
 * Fallback alpha setter that does nothing, leaving the view's appearance unchanged.
 */
package com.evrinor.actionbarpulltorefresh.sdk;

import android.view.View;

class CompatBase
{
    static void setAlpha(View view, float alpha)
    {
    }
}
