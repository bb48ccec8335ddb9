/*
 * Holds a storage volume's name and byte counts, and reports used and free space in mebibytes
 * rounded to one decimal place.
 */
package com.evvatec.huati.entity;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class VolumeInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public String name;
	public long total;
	public long available;
	/**
	 * Locale.US symbols keep '.' as the decimal separator, so Double.parseDouble can read the
	 * formatted text back. For example, 1,572,864 bytes becomes 1.5.
	 */
	DecimalFormat df =new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.US));
	public double getunaviable() {
		// Used space is total minus available, each converted to mebibytes before rounding.
		double d=(this.total/1048576.0)-(this.available/1048576.0);//1048576是1mb  1024是一kb
		String a=df.format(d);
		return Double.parseDouble(a);
	}
	
	public double getaviable() {
		double d=(this.available/1048576.0);//1048576是1mb  1024是一kb
		String a=df.format(d);
		return Double.parseDouble(a);
	}
	
}
