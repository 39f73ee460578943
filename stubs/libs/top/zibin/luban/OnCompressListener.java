// Small stand-in for Luban 1.1.8, written for this build; not the library itself.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();
    void onSuccess(File file);
    void onError(Throwable e);
}
