/*
 * Stand-in for the Tanx ad SDK's monitor type, which no registry serves: which event a third-party
 * monitor report is for.
 */
package com.tanx.exposer.achieve;

public enum AdMonitorType {
    EXPOSE,
    CLICK
}
