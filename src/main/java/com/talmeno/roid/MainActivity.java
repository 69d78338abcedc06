/*
 * Android activity that adds nothing to Capacitor's BridgeActivity.
 */
package com.talmeno.roid;

import com.getcapacitor.BridgeActivity;

/**
 * Empty body, so BridgeActivity's behavior runs without overrides.
 */
public class MainActivity extends BridgeActivity {}
