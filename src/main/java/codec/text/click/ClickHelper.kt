/*
 * Re-exposes ClickGuard's EventClickListener under this object's name and adds no members.
 */
package codec.text.click

/** The city manager's click listener shape, bound by common.base.util.ClickGuard. */
object ClickHelper {

    interface OnEventClickListener : common.base.util.ClickGuard.EventClickListener
}
