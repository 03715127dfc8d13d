/*
 * Hosts the navigation drawer and shows one screen fragment at a time in content_main. onCreate
 * binds the views, connects the drawer toggle and opens the home screen on a fresh start. Drawer
 * taps, and LoginFragment after a successful sign-in, both call navigateMenu. It picks the
 * fragment and sends the account screens through sign-in while the stored session is logged out.
 * It also empties the back stack before each swap.
 */
package valnodex.dikbud.apps;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import valnodex.dikbud.apps.news.NewsFragment;
import valnodex.dikbud.apps.search.SearchFragment;
import valnodex.dikbud.apps.slims.ECardFragment;
import valnodex.dikbud.apps.slims.LoanFragment;
import valnodex.dikbud.apps.slims.LoginFragment;
import valnodex.dikbud.apps.slims.SettingFragment;
import valnodex.dikbud.apps.utils.PreferenceManager;

/**
 * Drawer activity: every screen is a fragment put into content_main by navigateMenu.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.nav_view)
    NavigationView navigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, because bind looks up toolbar, drawer
        // and nav_view in the content just set; setSupportActionBar then needs the bound toolbar.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        // The toggle draws the toolbar's menu button, which opens and closes the drawer; syncState
        // matches that icon to whether the drawer is open now.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);

        // Only on a first start: after recreation the fragment manager restores the shown screen
        // itself, and navigating here would replace it with home.
        if (savedInstanceState == null) {
            navigateMenu(R.id.nav_home);
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        navigateMenu(item.getItemId());
        // The drawer closes after the swap is committed, so the new screen is already in place
        // when the drawer slides away.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Puts the screen of a drawer item into content_main; an account screen asks for a sign-in
     * first, and logout clears the stored session.
     */
    public void navigateMenu(int id) {
        Fragment fragment;
        // The gate checks the stored session before the per-screen cases, so nav_loan, nav_ecard
        // or nav_setting opens LoginFragment while logged out. Once logged in, the same id falls
        // through to its own screen.
        if ((id == R.id.nav_loan || id == R.id.nav_ecard || id == R.id.nav_setting)
                && !PreferenceManager.getInstance(this).isLoggedIn()) {
            fragment = new LoginFragment();
            Bundle bundle = new Bundle();
            // LoginFragment calls navigateMenu again with this id after it stores the tokens, and
            // the gate then lets the id through; e.g. nav_ecard ends on ECardFragment.
            bundle.putInt(LoginFragment.MENU_ID, id);
            fragment.setArguments(bundle);
        } else if (id == R.id.nav_news) {
            fragment = new NewsFragment();
        } else if (id == R.id.nav_loan) {
            fragment = new LoanFragment();
        } else if (id == R.id.nav_ecard) {
            fragment = new ECardFragment();
        } else if (id == R.id.nav_setting) {
            fragment = new SettingFragment();
        } else {
            // Logout writes empty tokens and a false flag rather than removing them, then falls
            // through to the home screen like any unmatched id.
            if (id == R.id.nav_logout) {
                PreferenceManager preferenceManager = PreferenceManager.getInstance(this);
                preferenceManager.setAccessToken("");
                preferenceManager.setRefreshToken("");
                preferenceManager.setLoggedIn(false);
            }
            // Every unmatched id, including nav_logout, is rewritten to nav_home, so the drawer
            // highlights Home, which is the screen actually shown.
            id = R.id.nav_home;
            fragment = new SearchFragment();
        }
        navigationView.setCheckedItem(id);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Popping the whole stack drops detail screens pushed from the lists, so Back after a
        // drawer switch cannot bring back a screen from the old section.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // replace is not added to the back stack, so Back on a drawer screen leaves the activity
        // instead of returning to the previous drawer screen.
        fragmentManager.beginTransaction()
                .replace(R.id.content_main, fragment)
                .commit();
    }
}
