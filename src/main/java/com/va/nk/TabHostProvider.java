/*
 * Abstract base that keeps the host Activity; subclasses build a TabView for a tag.
 */
package com.va.nk;

import android.app.Activity;

public abstract class TabHostProvider {

    public Activity context;

    public TabHostProvider(Activity context) {
        this.context = context;
    }

    public abstract TabView getTabHost(String tag);
}
