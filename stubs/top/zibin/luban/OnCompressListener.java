// Stand-in for Luban (top.zibin:Luban 1.1.8): compression callbacks, delivered on the main thread.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
