// Stand-in for B4A's ListView (anywheresoftware.b4a.objects.ListViewWrapper): two-line items, <event>_itemclick.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class ListViewWrapper extends ViewWrapper<ListView> {
    private ArrayAdapter<Object[]> items;

    @Override
    public void Initialize(BA ba, String eventName) {
        ListView lv = new ListView(ba.context);
        items = new ArrayAdapter<Object[]>(ba.context, android.R.layout.simple_list_item_2, android.R.id.text1) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                view = super.getView(position, view, parent);
                ((TextView) view.findViewById(android.R.id.text1)).setText((CharSequence) getItem(position)[0]);
                ((TextView) view.findViewById(android.R.id.text2)).setText((CharSequence) getItem(position)[1]);
                return view;
            }
        };
        lv.setAdapter(items);
        lv.setOnItemClickListener((parent, view, position, id) ->
                ba.raiseEvent(lv, eventName + "_itemclick", position, items.getItem(position)[2]));
        setObject(lv);
    }

    public void AddTwoLines2(CharSequence text1, CharSequence text2, Object value) {
        items.add(new Object[] {text1, text2, value});
    }
}
