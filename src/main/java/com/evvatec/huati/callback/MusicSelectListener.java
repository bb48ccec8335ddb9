package com.evvatec.huati.callback;

/**
 * Receives the chosen music name when a selection is made.
 */
public interface MusicSelectListener {
	public void onSelect(String music);
}
