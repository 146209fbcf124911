package com.telmetia.boomoji.host;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

/**
 * On a device a LocalActivityManager runs child activities inside their host activity through the
 * process's ActivityThread, which this host doesn't have. Here the child is created by Robolectric
 * (brought to created, as a child of a host in onCreate is) and its window is handed back; an id
 * started again gets the same child, as on a device.
 */
@Implements(LocalActivityManager.class)
public class ShadowLocalActivityManager {

    private final Map<String, Activity> children = new HashMap<>();

    @Implementation
    protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
        Activity child = children.get(id);
        if (child == null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            child = Robolectric.buildActivity(type, intent).create().get();
            children.put(id, child);
        }
        return child.getWindow();
    }
}
