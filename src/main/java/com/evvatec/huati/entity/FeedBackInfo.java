/*
 * Username and message text submitted as feedback.
 */
package com.evvatec.huati.entity;

public class FeedBackInfo {
	public String username;
	public String content;
}
