// Small stand-in for Luban 1.1.8, written for this build; not the library itself.
package top.zibin.luban;

/** Says whether a path should be compressed at all. */
public interface CompressionPredicate {
    boolean apply(String path);
}
