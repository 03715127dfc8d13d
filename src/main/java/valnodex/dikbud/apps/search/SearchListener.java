/*
 * Callback for a tapped search result, with one method per result source.
 */
package valnodex.dikbud.apps.search;

interface SearchListener {

    void onOpacClick(SearchItem item);
    void onUcsClick(SearchItem item);
    void onRepoClick(SearchItem item);
    void onOjsClick(SearchItem item);
}
