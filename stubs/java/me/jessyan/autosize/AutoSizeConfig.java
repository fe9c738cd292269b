// Stand-in for AutoSize's AutoSizeConfig (me.jessyan.autosize): the design width, in dp, that the screen width is
// scaled to.
package me.jessyan.autosize;

public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    /** Starts at the portrait design width the app's BaseActivity uses. */
    private int designWidthInDp = 375;

    public static AutoSizeConfig getInstance() { return INSTANCE; }
    public int getDesignWidthInDp() { return designWidthInDp; }
    public void setDesignWidthInDp(int designWidthInDp) { this.designWidthInDp = designWidthInDp; }
}
