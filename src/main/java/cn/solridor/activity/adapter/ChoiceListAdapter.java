/*
 * Shows a list of strings in which only a row equal to the selected string shows its check box.
 * Rows are recycled through a holder kept in each view's tag. Every bind sets the text, the check
 * box visibility and the typeface from MyApp.instance again, so a reused view keeps nothing from
 * its previous row.
 */
package cn.solridor.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.solridor.R;
import cn.solridor.application.MyApp;
import cn.solridor.utils.HdUtils;

import java.util.List;

public class ChoiceListAdapter extends BaseAdapter {
    private Context context;
    private List<String> items;
    private String selected;

    public ChoiceListAdapter(Context context, List<String> items, String selected) {
        this.items = items;
        this.context = context;
        this.selected = selected;
    }

    /**
     * items must not be null, since its size is read directly.
     */
    public int getCount() {
        return this.items.size();
    }

    /**
     * Returns the position boxed as an Integer, not the string at that position.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        CheckableViewHolder holder;
        View inflate;
        if (convertView == null) {
            inflate = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_choise_layout, null);
            holder = new CheckableViewHolder(this);
            holder.nameView = (TextView) inflate.findViewById(R.id.tv);
            holder.checkBox = (CheckBox) inflate.findViewById(R.id.cb);
            inflate.setTag(holder);
        } else {
            inflate = convertView;
            holder = (CheckableViewHolder) convertView.getTag();
        }
        String str = this.items.get(position);
        holder.nameView.setText(str);
        // A null or empty selection hides every check box. If several items equal the selection,
        // each of them shows one.
        if (TextUtils.isEmpty(this.selected) || !this.selected.equals(str)) {
            holder.checkBox.setVisibility(View.GONE);
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
        }
        HdUtils.setFont((ViewGroup) inflate, MyApp.instance.getTypeface());
        return inflate;
    }
}
