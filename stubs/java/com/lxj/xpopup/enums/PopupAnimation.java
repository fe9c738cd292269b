// Stand-in for XPopup's PopupAnimation (com.lxj.xpopup.enums): the stand-in popups appear without animation.
package com.lxj.xpopup.enums;

public enum PopupAnimation { NoAnimation }
