// Stand-in for MagicIndicator's SimplePagerTitleView (net.lucode...commonnavigator.titles): a centred one-line title
// in its normal colour, or its selected colour while selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class SimplePagerTitleView extends TextView implements IPagerTitleView {
    protected int mSelectedColor;
    protected int mNormalColor;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // The library also ellipsizes long titles at the end, but this stub only keeps them to one
        // line.
        setSingleLine();
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    @Override public void onSelected(int index, int totalCount) { setTextColor(mSelectedColor); }
    @Override public void onDeselected(int index, int totalCount) { setTextColor(mNormalColor); }

    public int getSelectedColor() { return mSelectedColor; }
    public void setSelectedColor(int color) { mSelectedColor = color; }
    public int getNormalColor() { return mNormalColor; }
    public void setNormalColor(int color) { mNormalColor = color; }
}
