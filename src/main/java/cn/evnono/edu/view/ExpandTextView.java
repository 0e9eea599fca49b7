/*
 * Wraps an inflated TextView that, when its text runs past maxLines, shows only those lines ending
 * in "..." plus a bold, non-underlined clickable expandText label, and replaces the text with the
 * full content when the label is tapped. setFoldContent is the entry point: it sets the full text,
 * then posts a task that reads the line count after layout and, only if it exceeds maxLines,
 * builds the folded text in setRetrackFoldContent. Call setExpand and setMaxLines before
 * setFoldContent, because the posted task reads expandText and maxLines when it runs.
 */
package cn.evnono.edu.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bokecc.vod.R;

/** 展开收起TextView */
@SuppressLint("AppCompatCustomView")
public class ExpandTextView extends LinearLayout {
    public TextView textView;
    public String expandText = "展开";
    public String collapseText = "收起";
    /**
     * Number of lines kept when the text is folded; setRetrackFoldContent uses maxLines - 1 as a
     * line index, so it must be at least 1.
     */
    public int maxLines = 2;
    /**
     * Reset to 0 in setFoldContent and filled in only once the posted task runs after layout.
     */
    public int lineCount;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(final Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot set to true the inflated layout becomes a child of this view, so the
        // lookup below searches the whole tree.
        View view = inflater.inflate(R.layout.item_expand_text, this, true);
        textView = view.findViewById(R.id.tv_expand_retract);
    }

    public void setExpand(String expand) {
        expandText = expand;
    }

    public void setRetrack(String retrack) {
        collapseText = retrack;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public void setFoldContent(final String content) {
        textView.setText(content);
        lineCount = 0;
        // Line count and layout are only known after the TextView has been measured, so the check
        // runs in a posted task rather than right after setText.
        textView.post(new Runnable() {
            @Override
            public void run() {
                lineCount = textView.getLineCount();
                if (lineCount > maxLines) {
                    setRetrackFoldContent(content);
                    // Transparent highlight stops the tapped span from flashing a background
                    // colour.
                    textView.setHighlightColor(getResources().getColor(android.R.color.transparent));
                    // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    // Returning true consumes long presses, so the TextView's default long-press
                    // handling does not run.
                    textView.setOnLongClickListener(new OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            return true;
                        }
                    });
                }
            }
        });
    }

    /**
     * 展开
     * @param content 全文内容
     */
    private void setExpandFoldContent(String content) {
        textView.setText(content);
    }

    /**
     * 折叠
     * @param content 全文内容
     */
    private void setRetrackFoldContent(final String content) {
        textView.setMaxLines(maxLines);
        // Character offset just past the last visible line. Example: maxLines 2 and a second line
        // ending at offset 40 keep characters 0 to 36, then append "..." and the label; Math.max
        // stops the substring end from going negative.
        int textSize1 = textView.getLayout().getLineEnd(maxLines - 1);
        String text1 = content.substring(0, Math.max(0, textSize1 - 3));
        textView.setText(text1 + "...");
        // Lifts the line limit so the appended label, and later the full text, are not clipped.
        textView.setMaxLines(Integer.MAX_VALUE);
        SpannableString spannableString = new SpannableString(expandText);
        ClickableSpan mClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Expanding only restores the full text; no collapse link is added afterwards.
                setExpandFoldContent(content);
            }

            @Override
            public void updateDrawState(TextPaint p) {
                super.updateDrawState(p);
                p.setFakeBoldText(true);
                p.setColor(getResources().getColor(R.color.link_text));
                p.setUnderlineText(false);
            }
        };
        // The span covers the whole label, so a tap anywhere on it expands the text.
        spannableString.setSpan(mClickableSpan, 0, expandText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(spannableString);
    }
}
