/*
 * Callback for a tapped list row, carrying the OjsItem bound to it.
 */
package valnodex.dikbud.apps.ojs;

public interface OjsListener {
    void onOjsClick(OjsItem item);
}
