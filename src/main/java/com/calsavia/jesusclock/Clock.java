/*
 * Shows the platform analog clock widget filling the screen, with the n1 drawable as its
 * background.
 */
package com.calsavia.jesusclock;

import android.os.Bundle;
import android.widget.AnalogClock;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows a running clock over the n1 background.
 */
public class Clock extends AppCompatActivity {
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		AnalogClock clock = new AnalogClock(this);
		clock.setBackgroundResource(R.drawable.n1);
		setContentView(clock);
	}
}
