/*
 * EditText whose input method connection is wrapped in DelKeyInputConnection, so backspace
 * key-downs and single-character deletes reach a registered DelKeyListener instead of editing the
 * text.
 */
package cn.solridor.widget.password.imebugfixer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

public class ImeDelBugFixedEditText extends EditText {
     /**
      * Package-visible so DelKeyInputConnection can read it on each DEL key-down; while it is
      * null, deletes edit the text as usual.
      */
     DelKeyListener delKeyListener;

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection inputConnection = super.onCreateInputConnection(outAttrs);
        DelKeyInputConnection targetInputConnection = new DelKeyInputConnection(this, inputConnection, true);

        return targetInputConnection;
    }

    public ImeDelBugFixedEditText(Context context) {
        super(context);
    }

    public ImeDelBugFixedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImeDelBugFixedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The wrapper reads this field on every event, so a listener set or cleared after the
     * connection exists takes effect at once.
     */
    public void setDelKeyEventListener(DelKeyListener delKeyListener) {
        this.delKeyListener = delKeyListener;
    }
}
