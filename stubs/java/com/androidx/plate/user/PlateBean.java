/*
 * Stand-in for the plate SDK's plate record (com.androidx.plate.user), which no registry serves:
 * only its type is used.
 */
package com.androidx.plate.user;

public class PlateBean {
}
