/*
 * Callback through which RepoAdapter reports the item of a tapped row; RepoFragment implements it.
 */
package valnodex.dikbud.apps.repo;

public interface RepoListener {
    void onRepoClick(RepoItem repoItem);
}
