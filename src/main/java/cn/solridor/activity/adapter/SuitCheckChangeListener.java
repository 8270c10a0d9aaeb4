/*
 * Keeps the adapter's selected list in step with one checkbox: checking adds the label once,
 * unchecking removes it, and each real change passes the new size to MyApp.setMode; repeated
 * events with no change do nothing.
 */
package cn.solridor.activity.adapter;

import android.widget.CompoundButton;

import cn.solridor.application.MyApp;

class SuitCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final String label;

	final SuitCheckAdapter adapter;

	SuitCheckChangeListener(SuitCheckAdapter adapter, String label) {
		this.adapter = adapter;
		this.label = label;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			if (!adapter.selected.contains(label)) {
				adapter.selected.add(label);
				MyApp.instance.setMode(adapter.selected.size());
			}
		} else {
			if (adapter.selected.contains(label)) {
				adapter.selected.remove(label);
				MyApp.instance.setMode(adapter.selected.size());
			}
		}
	}
}
