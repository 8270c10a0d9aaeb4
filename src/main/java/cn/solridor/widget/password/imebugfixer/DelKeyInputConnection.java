/*
 * Wraps the input connection of an ImeDelBugFixedEditText so a one-character backspace from the
 * input method becomes a DEL key event, and DEL key-downs go to the edit text's listener instead
 * of the editor. deleteSurroundingText turns that delete into a down/up pair through sendKeyEvent,
 * which then applies the listener check.
 */
package cn.solridor.widget.password.imebugfixer;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

class DelKeyInputConnection extends InputConnectionWrapper {
     final ImeDelBugFixedEditText editText;

    public DelKeyInputConnection(ImeDelBugFixedEditText targetEditText,
                                     InputConnection target, boolean mutable) {
            super(target, mutable);
            editText = targetEditText;
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            boolean result;

            // Only the plain one-before, zero-after delete is converted; range deletes go straight
            // to the wrapped connection. The key-up is sent only if the key-down returned true.
            if (beforeLength == 1 && afterLength == 0) {
                result = sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            } else {
                result = super.deleteSurroundingText(beforeLength, afterLength);
            }

            return result;
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            boolean result;

            // With a listener set, the key-down is consumed and reported as handled, while the
            // matching key-up still reaches the wrapped connection.
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getKeyCode() == KeyEvent.KEYCODE_DEL
                    && editText.delKeyListener != null) {
                editText.delKeyListener.onDelKey();
                result = true;
            } else {
                result = super.sendKeyEvent(event);
            }

            return result;
        }
    }
