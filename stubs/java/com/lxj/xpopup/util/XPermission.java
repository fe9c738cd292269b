// Stand-in for XPopup's XPermission (com.lxj.xpopup.util): asks for permissions (names or groups such as "STORAGE")
// through blankj's PermissionUtils (served), and reports granted or denied.
package com.lxj.xpopup.util;

import android.content.Context;
import com.blankj.utilcode.util.PermissionUtils;
import java.util.List;

public final class XPermission {
    public interface FullCallback {
        void onGranted(List<String> granted);
        void onDenied(List<String> deniedForever, List<String> denied);
    }

    private final String[] permissions;
    private FullCallback callback;

    private XPermission(String[] permissions) { this.permissions = permissions; }

    /**
     * The context is ignored here because PermissionUtils makes the request, whereas XPopup's
     * XPermission keeps the context to start its own request screen.
     */
    public static XPermission create(Context context, String... permissions) { return new XPermission(permissions); }

    public XPermission callback(FullCallback callback) { this.callback = callback; return this; }

    public void request() {
        PermissionUtils.permission(permissions).callback(new PermissionUtils.FullCallback() {
            @Override public void onGranted(List<String> granted) { if (callback != null) callback.onGranted(granted); }
            @Override public void onDenied(List<String> deniedForever, List<String> denied) {
                if (callback != null) callback.onDenied(deniedForever, denied);
            }
        }).request();
    }
}
