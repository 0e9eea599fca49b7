/*
 * BaseAdapter that shows each string of the given list in a row inflated from item_string_spinner.
 * Rows and their looked-up views are reused through a ViewHolder stored as the view's tag.
 */
package app.wheel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evnono.edu.R;

import java.util.List;

public class StringListAdapter extends BaseAdapter
{    
    public Context context;
    /**
     * Held by reference, so changes to the caller's list show on the next getCount or getView
     * call. A null list makes getCount throw NullPointerException.
     */
    public List<String> items;
    public int selectedPosition = 0;    // 选中的位置

    public StringListAdapter(Context c,List<String> s)
    {
    	this.items = s;
    	context = c;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }
    

    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    
public class ViewHolder {

        public TextView textView;
        public LinearLayout container;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	ViewHolder holder = null;
    	if (convertView == null) {
    		
    		holder = new ViewHolder();
    		// With a null root, the layout params on the item layout's root view are ignored.
    		convertView = LayoutInflater.from(context).inflate(R.layout.item_string_spinner, null);
        
        holder.textView = convertView.findViewById(R.id.string_txt);
        holder.container = convertView.findViewById(R.id.string_container);
		convertView.setTag(holder);
    	} else {
            // Reused rows already carry the holder, so findViewById does not run again.
            holder = (ViewHolder) convertView.getTag();
		}
        
        String s = items.get(position);
        holder.textView.setText(s);

        return convertView;
    }
}
