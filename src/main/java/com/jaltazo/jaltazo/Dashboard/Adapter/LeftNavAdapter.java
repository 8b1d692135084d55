/*
 * Fills the left navigation drawer with one text row per ClassLeftDrawer, showing its menu name. A
 * row is inflated from activity_main_left_drawer_menu only when the list offers no view to reuse,
 * and a ViewHolder stored in the view's tag spares the lookup on reuse.
 */
package com.jaltazo.jaltazo.Dashboard.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltazo.jaltazo.Dashboard.Pojo.ClassLeftDrawer;
import com.jaltazo.jaltazo.R;

import java.util.List;

public class LeftNavAdapter extends ArrayAdapter<ClassLeftDrawer> {

    Context context;

    public LeftNavAdapter(Context context, int resourceId,
                          List<ClassLeftDrawer> items) {
        super(context, resourceId, items);
        this.context = context;
    }



    /**
     * Holds the row's title view so that reused rows skip findViewById.
     */
    public class ViewHolder {
        TextView txtTitle;
        ImageView imageView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        ClassLeftDrawer rowItem = getItem(position);

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.activity_main_left_drawer_menu, null);
            holder = new ViewHolder();
            holder.txtTitle = convertView.findViewById(R.id.txv_nave);
            // The tag carries the holder, and the else branch reads it back when the view is
            // recycled.
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // Every row, whether new or reused, gets the title of the item at its position.
        holder.txtTitle.setText(rowItem.getMenu_name());

        return convertView;
    }
}
