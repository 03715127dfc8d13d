/*
 * Callback for a row's detail and share buttons, passing that row's item.
 */
package valnodex.dikbud.apps.opac;

public interface OpacButtonListener {
    void onButtonDetailClick(OpacItem opacItem);

    void onButtonShareClick(OpacItem opacItem);
}
