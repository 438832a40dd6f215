package com.samsung.accessory.hearablemgr.module.setupwizard.util;

import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

/**
 * A text with link parts. The format, in simple HTML, marks each of its linkCount parts with a
 * pair of arguments: "%1$s" before and "%2$s" after the first, "%3$s" and "%4$s" around the
 * second, and so on. The parts come out underlined and get further spans by index.
 */
public class LinkString {
    private final SpannableString mText;
    private final UnderlineSpan[] mLinks;

    public LinkString(String format, int linkCount) {
        Object[] args = new Object[linkCount * 2];
        for (int i = 0; i < args.length; i++) {
            args[i] = (i % 2 == 0) ? "<u>" : "</u>";
        }
        mText = new SpannableString(Html.fromHtml(String.format(format, args), Html.FROM_HTML_MODE_LEGACY));
        mLinks = mText.getSpans(0, mText.length(), UnderlineSpan.class);
    }

    /**
     * Makes the part bold and clickable; a null listener leaves it bold only.
     */
    public void addLinkSpan(int index, View.OnClickListener listener) {
        addLinkSpan(index, new StyleSpan(Typeface.BOLD));
        if (listener != null) {
            addLinkSpan(index, new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onClick(widget);
                }
            });
        }
    }

    /**
     * An index past the marked parts is ignored.
     */
    public void addLinkSpan(int index, Object span) {
        if (index < mLinks.length) {
            mText.setSpan(span, mText.getSpanStart(mLinks[index]), mText.getSpanEnd(mLinks[index]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public String getLinkSpanString(int index) {
        return mText.subSequence(mText.getSpanStart(mLinks[index]), mText.getSpanEnd(mLinks[index])).toString();
    }

    public CharSequence toCharSequence() {
        return mText;
    }
}
