/*
 * Callback the adapter calls with a tapped item; UcsFragment implements it.
 */
package valnodex.dikbud.apps.ucs;

public interface UcsListener {
    void onUcsClick(UcsItem ucsItem);
}
