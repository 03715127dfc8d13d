/*
 * Wires a SearchFragment to its inflated layout. The constructor looks up each required view by
 * id, stores it in the fragment's fields, and attaches click handlers to the four load-more
 * buttons; each handler calls the fragment's matching method. unbind reverses this: it nulls every
 * fragment field and detaches the listeners. unbind works once per binding, because the cleared
 * target makes a second call throw.
 */
package valnodex.dikbud.apps.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import valnodex.dikbud.apps.R;

public class SearchFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the fragment's fields; it is set to null on the first unbind, which
   * is how a repeated call is detected.
   */
  private SearchFragment target;

  /**
   * Keeps the raw button view apart from target.btOPAC so unbind can still remove its click
   * listener after the fragment field is nulled; the next three fields do the same for their
   * buttons.
   */
  private View viewBtOpac;

  private View viewBtUcs;

  private View viewBtRepo;

  private View viewBtOjs;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails here, at bind time, when the id is absent from source, naming the
    // quoted field; the AsType variants also cast to the given class, so a layout whose view type
    // doesn't match fails here too, not at first use.
    target.imageLayout = Utils.findRequiredView(source, R.id.image_layout, "field 'imageLayout'");
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.cardOPAC = Utils.findRequiredViewAsType(source, R.id.card_opac, "field 'cardOPAC'", CardView.class);
    target.cardUCS = Utils.findRequiredViewAsType(source, R.id.card_ucs, "field 'cardUCS'", CardView.class);
    target.cardREPO = Utils.findRequiredViewAsType(source, R.id.card_repo, "field 'cardREPO'", CardView.class);
    target.cardOJS = Utils.findRequiredViewAsType(source, R.id.card_ojs, "field 'cardOJS'", CardView.class);
    target.rvOPAC = Utils.findRequiredViewAsType(source, R.id.rv_opac, "field 'rvOPAC'", RecyclerView.class);
    target.rvUCS = Utils.findRequiredViewAsType(source, R.id.rv_ucs, "field 'rvUCS'", RecyclerView.class);
    target.rvREPO = Utils.findRequiredViewAsType(source, R.id.rv_repo, "field 'rvREPO'", RecyclerView.class);
    target.rvOJS = Utils.findRequiredViewAsType(source, R.id.rv_ojs, "field 'rvOJS'", RecyclerView.class);
    target.pbOPAC = Utils.findRequiredViewAsType(source, R.id.pb_opac, "field 'pbOPAC'", ProgressBar.class);
    target.pbUCS = Utils.findRequiredViewAsType(source, R.id.pb_ucs, "field 'pbUCS'", ProgressBar.class);
    target.pbREPO = Utils.findRequiredViewAsType(source, R.id.pb_repo, "field 'pbREPO'", ProgressBar.class);
    target.pbOJS = Utils.findRequiredViewAsType(source, R.id.pb_ojs, "field 'pbOJS'", ProgressBar.class);
    // Each button is looked up once as a plain View, cast for the typed field, and reused for the
    // listener, so the field and the click target are the same object.
    view = Utils.findRequiredView(source, R.id.bt_opac, "field 'btOPAC' and method 'buttonLoadMoreOpac'");
    target.btOPAC = Utils.castView(view, R.id.bt_opac, "field 'btOPAC'", Button.class);
    viewBtOpac = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a fast double tap gives one load-more call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonLoadMoreOpac();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ucs, "field 'btUCS' and method 'buttonLoadMoreUcs'");
    target.btUCS = Utils.castView(view, R.id.bt_ucs, "field 'btUCS'", Button.class);
    viewBtUcs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonLoadMoreUcs();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_repo, "field 'btREPO' and method 'buttonLoadMoreRepo'");
    target.btREPO = Utils.castView(view, R.id.bt_repo, "field 'btREPO'", Button.class);
    viewBtRepo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonLoadMoreRepo();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ojs, "field 'btOJS' and method 'buttonLoadMoreOjs'");
    target.btOJS = Utils.castView(view, R.id.bt_ojs, "field 'btOJS'", Button.class);
    viewBtOjs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonLoadMoreOjs();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    // A second unbind finds target already null and throws, instead of running over views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageLayout = null;
    target.editSearch = null;
    target.cardOPAC = null;
    target.cardUCS = null;
    target.cardREPO = null;
    target.cardOJS = null;
    target.rvOPAC = null;
    target.rvUCS = null;
    target.rvREPO = null;
    target.rvOJS = null;
    target.pbOPAC = null;
    target.pbUCS = null;
    target.pbREPO = null;
    target.pbOJS = null;
    target.btOPAC = null;
    target.btUCS = null;
    target.btREPO = null;
    target.btOJS = null;

    // Removing the listeners drops the anonymous handlers' hold on the fragment; the kept views
    // are used because the fragment's button fields were nulled just above.
    viewBtOpac.setOnClickListener(null);
    viewBtOpac = null;
    viewBtUcs.setOnClickListener(null);
    viewBtUcs = null;
    viewBtRepo.setOnClickListener(null);
    viewBtRepo = null;
    viewBtOjs.setOnClickListener(null);
    viewBtOjs = null;
  }
}
