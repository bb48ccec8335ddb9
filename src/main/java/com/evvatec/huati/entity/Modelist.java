/*
 * Wraps a list of FileInfo.FileInfoCause entries.
 */
package com.evvatec.huati.entity;

import java.util.List;

public class Modelist {

	public List<FileInfo.FileInfoCause> modelist;

}
