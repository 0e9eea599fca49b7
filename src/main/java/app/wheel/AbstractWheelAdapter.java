/*
 * Base for wheel adapters that show one line of text per item, taking the text from the subclass's
 * getItemText. getView builds or reuses a row view through createItemView, finds its TextView with
 * getTextView and fills it. When the layout id is TEXT_VIEW_ITEM_RESOURCE, rows are plain
 * TextViews built in code and styled by configureTextView. Any other id is inflated and keeps its
 * own styling.
 */
package app.wheel;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelAdapter extends ObservableBaseAdapter
{
    /**
     * 0x11 equals Gravity.CENTER, which centers the text both horizontally and vertically.
     */
    protected static final int HOR_ALIGN = 0x11;

    public int textColor = 0xff101010;
    public int textSize = 24;

    public int itemResourceId;
    public int itemTextResourceId;
    /**
     * Stays 0 (NO_RESOURCE) unless assigned, in which case getEmptyView returns null when it is
     * given no view to reuse.
     */
    public int emptyItemResourceId;

    public Context context;
    public LayoutInflater inflater;

    public AbstractWheelAdapter(Context aContext, int anItemResourceId)
    {
        this(aContext, anItemResourceId, 0);
    }

    public AbstractWheelAdapter(Context aContext, int anItemResourceId, int anItemTextResourceId)
    {
        context = aContext;
        itemResourceId = anItemResourceId;
        itemTextResourceId = anItemTextResourceId;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent)
    {
        // Indexes outside 0..getItemsCount()-1 get null instead of a view. Example: with 5 items,
        // index 5 or -1 returns null.
        if (index >= 0 && index < getItemsCount())
        {
            if (convertView == null)
            {
                convertView = createItemView(itemResourceId, parent);
            }

            TextView textView = getTextView(convertView, itemTextResourceId);
            if (textView != null)
            {
                CharSequence text = getItemText(index);
                if (text == null)
                {
                    text = "";
                }

                textView.setText(text);
                textView.setEnabled(false);

                // Styling is reapplied on each call, so changes to textColor or textSize also show
                // on reused views.
                if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE)
                {
                    configureTextView(textView);
                }
            }

            return convertView;
        }

        return null;
    }

    @Override
    public View getEmptyView(View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = createItemView(emptyItemResourceId, parent);
        }

        if (emptyItemResourceId == TEXT_VIEW_ITEM_RESOURCE && convertView instanceof TextView)
        {
            configureTextView((TextView) convertView);
        }

        return convertView;
    }

    public void configureTextView(TextView textView)
    {
        textView.setTextColor(textColor);
        textView.setGravity(HOR_ALIGN);
        textView.setTextSize(textSize);
        textView.setLines(1);
        textView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
    }

    public abstract CharSequence getItemText(int index);

    public final TextView getTextView(View view, int textResource)
    {
        TextView textView = null;

        try
        {
            // With a text id of 0, the row itself must be the TextView. A row that is not a
            // TextView yields null, and getView leaves it blank.
            if (textResource == 0 && view instanceof TextView)
            {
                textView = (TextView) view;
            }
            else if (textResource != 0)
            {
                textView = view.findViewById(textResource);
            }
        }
        catch (ClassCastException e)
        {
            // The generic findViewById cast fails when the id names a view that is not a TextView.
            throw new IllegalStateException("AbstractWheelAdapter requires the resource ID to be a TextView", e);
        }

        return textView;
    }

    public final View createItemView(int resource, ViewGroup parent)
    {
        switch (resource)
        {
            case NO_RESOURCE:
                return null;
            case TEXT_VIEW_ITEM_RESOURCE:
                return new TextView(context);
            default:
                // Passing false for attachToRoot means parent supplies layout params, but the view
                // is not added to it here.
                return inflater.inflate(resource, parent, false);
        }
    }
}
