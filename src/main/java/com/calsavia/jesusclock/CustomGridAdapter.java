/*
 * Adapts two parallel arrays to grid cells. Each cell comes from the grid_item layout, and its
 * icon and caption are filled from the same index.
 */
package com.calsavia.jesusclock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows each icon with the name at the same index.
 */
public class CustomGridAdapter extends BaseAdapter {
	private Context context;
	private String[] names;
	private int[] icons;

	public CustomGridAdapter(Context context, String[] names, int[] icons) {
		this.context = context;
		this.names = names;
		this.icons = icons;
	}

	@Override
	public int getCount() {
		// The count comes from names alone, so icons must be at least as long, or getView throws
		// for the extra positions.
		return this.names.length;
	}

	@Override
	public Object getItem(int position) {
		return this.names[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			// Inflation happens only when the grid offers no recycled view. A recycled cell is
			// refilled in place by the two lines below.
			view = LayoutInflater.from(this.context).inflate(R.layout.grid_item, parent, false);
		}
		((ImageView) view.findViewById(R.id.icon)).setImageResource(this.icons[position]);
		((TextView) view.findViewById(R.id.name)).setText(this.names[position]);
		return view;
	}
}
