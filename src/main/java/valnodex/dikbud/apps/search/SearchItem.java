/*
 * Extends the shared Item model with converters; each one wraps this same search result in the
 * item type of one of four sources by passing it to that type's constructor.
 */
package valnodex.dikbud.apps.search;

import valnodex.dikbud.apps.model.Item;
import valnodex.dikbud.apps.ojs.OjsItem;
import valnodex.dikbud.apps.opac.OpacItem;
import valnodex.dikbud.apps.repo.RepoItem;
import valnodex.dikbud.apps.ucs.UcsItem;

public class SearchItem extends Item{

    OpacItem getOpacItem() {
        return new OpacItem(this);
    }

    UcsItem getUcsItem() {
        return new UcsItem(this);
    }

    RepoItem getRepoItem() {
        return new RepoItem(this);
    }

    OjsItem getOjsItem() {
        return new OjsItem(this);
    }

}
