/*
 * Holds the one flag; denied is always its negation.
 */
package common.permissions.core

/** The answer to one permission request: [granted] when all the permissions asked for are granted. */
class PermissionResult(val granted: Boolean) {
    val denied: Boolean
        get() = !granted
}
