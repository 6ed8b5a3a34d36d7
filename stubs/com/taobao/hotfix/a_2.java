// Stand-in for the hotfix patch loader's status listener (com.taobao.hotfix; the app's code uses
// it under this shortened name): told the mode, result code, a message and the patch version.
package com.taobao.hotfix;

public interface a_2 {
    void a(int mode, int code, String info, int handlePatchVersion);
}
