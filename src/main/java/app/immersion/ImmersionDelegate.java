/*
 * Contract for status-bar setup and teardown, implemented by ImmersionBarDelegate.
 */
package app.immersion;

public interface ImmersionDelegate {
    void initImmersionBar();

    void destroy();
}
