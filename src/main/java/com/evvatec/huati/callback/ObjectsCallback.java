/*
 * Callback contract that hands back an array of result objects.
 */
package com.evvatec.huati.callback;

public interface ObjectsCallback {
	public void onResult(Object[] resultObjs);
}
