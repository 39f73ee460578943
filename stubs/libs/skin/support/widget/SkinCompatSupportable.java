// Small stand-in for skin-support, written for this build; not the library itself.
package skin.support.widget;

/** A view that re-reads its skinned resources when the skin changes. */
public interface SkinCompatSupportable {
    void applySkin();
}
