// Stand-in for MagicIndicator's PositionData (net.lucode...commonnavigator.model): one title's bounds.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft, mTop, mRight, mBottom;

    public int width() { return mRight - mLeft; }
    public int height() { return mBottom - mTop; }
    public int horizontalCenter() { return mLeft + width() / 2; }
}
