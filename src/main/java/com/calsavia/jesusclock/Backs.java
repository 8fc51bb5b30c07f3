/*
 * Lets the user pick one of 29 numbered backgrounds from a three-column grid. The tapped index is
 * saved as a drawable name in the settings file that SunWallpaper reads, and then the screen
 * closes.
 */
package com.calsavia.jesusclock;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A tap stores the background's name for SunWallpaper and closes the screen.
 */
public class Backs extends AppCompatActivity {
	String[] names = new String[29];
	int[] icons = new int[29];

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		for (int i = 0; i < 29; i++) {
			this.names[i] = "" + (i + 1);
			// Names run from back31 to back329. getIdentifier returns 0 when no drawable has that
			// name.
			this.icons[i] = getResources().getIdentifier("back3" + (i + 1), "drawable", getPackageName());
		}
		GridView grid = new GridView(this);
		grid.setNumColumns(3);
		grid.setAdapter(new CustomGridAdapter(this, this.names, this.icons));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SharedPreferences.Editor editor = getSharedPreferences("cube2settings", Context.MODE_PRIVATE).edit();
				// Positions are zero-based, so the fifth cell (position 4) stores back35, which is
				// the same name the loop above built for that cell.
				editor.putString("set_background", "back3" + (position + 1));
				editor.commit();
				Backs.this.finish();
			}
		});
		setContentView(grid);
	}
}
