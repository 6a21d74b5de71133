/*
 * Sends taps on a TextView to the clickable span under the finger. A press selects the span's text
 * as a highlight, a release runs the span's click, and a tap on plain text clears the selection.
 * The shared instance can be set as a TextView's movement method.
 */
package app.ui.util;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public final class ClickSpanMovementMethod extends LinkMovementMethod {
    public static final ClickSpanMovementMethod instance = new ClickSpanMovementMethod();

    @Override
    public final boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            // Subtracts padding and adds scroll to turn view coordinates into layout coordinates,
            // so the offset lookup stays correct while the text is scrolled.
            int x = (((int) event.getX()) - widget.getTotalPaddingLeft()) + widget.getScrollX();
            int y = (((int) event.getY()) - widget.getTotalPaddingTop()) + widget.getScrollY();
            Layout layout = widget.getLayout();
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            ClickableSpan[] spans = (ClickableSpan[]) buffer.getSpans(offset, offset, ClickableSpan.class);
            if (spans.length == 0) {
                Selection.removeSelection(buffer);
            } else {
                // When several spans overlap at the offset, only the first one returned is used.
                ClickableSpan span = spans[0];
                if (action == MotionEvent.ACTION_UP) {
                    span.onClick(widget);
                } else {
                    Selection.setSelection(buffer, buffer.getSpanStart(span), buffer.getSpanEnd(span));
                }
                return true;
            }
        }
        // Moves, cancels and other actions are not consumed.
        return false;
    }
}
