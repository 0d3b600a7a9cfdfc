// Stand-in for the B4A runtime's ListViewWrapper (outside code that no registry serves).
package anywheresoftware.b4a.objects;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import anywheresoftware.b4a.BA;

public class ListViewWrapper extends ViewWrapper<ListView> {
	private ArrayAdapter<String> items;

	/**
	 * No _itemclick event is raised, unlike B4A's ListView.
	 */
	public void Initialize(BA ba, String eventName) {
		object = new ListView(ba.context);
		items = new ArrayAdapter<String>(ba.context, android.R.layout.simple_list_item_1);
		object.setAdapter(items);
		innerInitialize(ba, eventName.toLowerCase(BA.cul));
	}
	public void AddSingleLine(String text) {
		items.add(text);
	}
}
