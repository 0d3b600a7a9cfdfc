// Stand-in for the B4A runtime's List (outside code that no registry serves).
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class List {
	private java.util.List<Object> list;

	public void Initialize() {
		list = new ArrayList<Object>();
	}
	public void Add(Object item) {
		list.add(item);
	}
	public void AddAll(List other) {
		list.addAll(other.list);
	}
	public Object Get(int index) {
		return list.get(index);
	}
	public int getSize() {
		return list.size();
	}
	/** Sorts the items by their text, ignoring case. */
	public void SortCaseInsensitive(boolean ascending) {
		Comparator<Object> byText = new Comparator<Object>() {
			public int compare(Object a, Object b) {
				return String.valueOf(a).compareToIgnoreCase(String.valueOf(b));
			}
		};
		Collections.sort(list, ascending ? byText : Collections.reverseOrder(byText));
	}
}
