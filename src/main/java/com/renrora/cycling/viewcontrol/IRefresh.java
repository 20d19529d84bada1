/*
 * Single callback that list and view controls invoke to ask the screen to reload its data.
 */
package com.renrora.cycling.viewcontrol;

public interface IRefresh {

	public void onRefresh();
}
