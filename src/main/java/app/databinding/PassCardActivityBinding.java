/*
 * Typed holder for the pass-card screen's back button, MagicIndicator and ViewPager.
 * PassCardBindingImpl finds these views by id and passes them to the constructor, which keeps them
 * in final fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the pass-card history screen; PcHisUIDeerActivity gets it from DataBindingUtil.setContentView.
 */
public abstract class PassCardActivityBinding extends ViewDataBinding {
    public final android.widget.ImageView backButton;
    public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;
    public final androidx.viewpager.widget.ViewPager viewPager;

    public PassCardActivityBinding(Object boundComponent, View root, int localFieldCount
        , android.widget.ImageView backButton
        , net.lucode.hackware.magicindicator.MagicIndicator magicIndicator
        , androidx.viewpager.widget.ViewPager viewPager
        ) {
        // PassCardBindingImpl passes 0 here, since nothing observable is bound.
        super(boundComponent, root, localFieldCount);
        this.backButton = backButton;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }
}
