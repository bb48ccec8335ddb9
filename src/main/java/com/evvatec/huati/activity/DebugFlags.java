/*
 * Holds one compile-time switch, ENABLED, which is always true.
 */
package com.evvatec.huati.activity;

public final class DebugFlags
{
    public static final boolean ENABLED = true;
}
