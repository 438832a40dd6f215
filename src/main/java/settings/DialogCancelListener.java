/*
 * Dialog button listener that cancels the clicked dialog; the type given at construction picks a
 * switch branch, and branches 0, 1 and default each do the same cancel.
 */
package settings;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    // 对话框按钮点击时调用。
    // - DialogInterface dialog: 代表被点击的对话框。
    // - int which: 代表按下的按钮ID (这里未使用)。
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0:
                // 取消对话框
                dialog.cancel();
                return;
            case 1:
                // 取消对话框
                dialog.cancel();
                return;
            default:
                // 取消对话框
                dialog.cancel();
                return;
        }
    }

    /**
     * Fixed at construction; any int is accepted because the default branch covers values other
     * than 0 and 1.
     */
    public final int type;

    public DialogCancelListener(int type) {
        this.type = type;
    }
}
