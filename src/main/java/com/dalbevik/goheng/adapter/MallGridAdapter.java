/*
 * Grid adapter over option strings that keeps at most one cell marked selected. getView reuses
 * cells through a ViewHolder kept in the view tag, marks the cell whose position equals
 * indexSelected, and on a tap records the new index, reports the SpecType and position to the
 * listener, and redraws so the previous cell loses its mark.
 */
package com.dalbevik.goheng.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.app.BaseApplication;

import java.util.List;

public class MallGridAdapter extends BaseAdapter {

    public static final int COLOR = 0;
    public static final int SIZE = 1;
    private List<String> list;
    private final LayoutInflater inflater;
    private OnSpecClickListener onSpecClickListener;
    private SpecType specType;
    /**
     * Starts at 0, so the first option shows selected before any tap; only the click handler
     * changes it.
     */
    private int indexSelected = 0;

    public MallGridAdapter(List<String> list, SpecType specType, OnSpecClickListener onSpecClickListener) {

        this.list = list;
        // Inflation uses the application instance held in BaseApplication.appInstance as its
        // context.
        inflater = LayoutInflater.from(BaseApplication.appInstance);
        this.onSpecClickListener = onSpecClickListener;
        this.specType = specType;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer, not the option text; callers needing the text must
        // read the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // A new cell is inflated only when none is offered for reuse; a reused cell brings its
        // ViewHolder through the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_production_spec, parent, false);
            vh = new ViewHolder();
            vh.tv = (TextView) convertView.findViewById(R.id.spec_tv);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        if (indexSelected == position) {
            vh.tv.setSelected(true);
        } else {
            vh.tv.setSelected(false);
        }
        vh.tv.setText(list.get(position));
        // The anonymous listener can capture only effectively final locals, and vh is reassigned
        // above, so a final copy is taken.
        final ViewHolder finalVh = vh;
        vh.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps change the selection only when a listener was supplied;
                // notifyDataSetChanged then rebinds every cell so the indexSelected check clears
                // the old mark.
                if (onSpecClickListener != null) {
                    indexSelected = position;
                    finalVh.tv.setSelected(true);

                    onSpecClickListener.onSpecClick(specType, position);
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tv;
    }

    public enum SpecType {
        Color, Size;
    }

    public interface OnSpecClickListener {
        void onSpecClick(SpecType specType, int positon);
    }
}
