package com.telnotix.base.model;

import com.telnotix.consts.ClassName;

/**
 * An entry of the "discover" grid: an icon, a name, the screen it opens and whether that screen
 * needs a signed-in user. It is built in the app, not read from the server.
 */
public class FoundItem {
    private int iconResId;
    private String name;
    private ClassName.ActivityName target;
    private boolean needLogin;

    public FoundItem(int iconResId, String name, ClassName.ActivityName target, boolean needLogin) {
        this.iconResId = iconResId;
        this.name = name;
        this.target = target;
        this.needLogin = needLogin;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getName() {
        return name;
    }

    public ClassName.ActivityName getTarget() {
        return target;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }
}
