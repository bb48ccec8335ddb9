/*
 * Empty class with no fields or methods.
 */
package com.evvatec.huati.fragment;

public class Placeholder {

}
