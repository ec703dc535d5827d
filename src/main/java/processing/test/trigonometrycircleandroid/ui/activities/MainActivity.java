/*
 * Hosts the app's screens as fragments in one content frame and switches between them from a
 * navigation drawer. Drawer items map to positions 0-21: selectItem turns a position into a
 * fragment, and selectDrawerItem turns it back into a checked item. The three circle positions
 * share one FragmentCircle, whose mode is changed in place. The current position is held in the
 * static Common.currentFragment and written to preferences on every switch, while the last circle
 * mode is saved in onPause, so that onCreate can reopen the same screen. Billing and adverts are
 * set up in onCreate, and a billing listener hides the remove-adverts item once adverts are
 * removed.
 */
package processing.test.trigonometrycircleandroid.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import processing.test.trigonometrycircleandroid.Advert;
import processing.test.trigonometrycircleandroid.Common;
import processing.test.trigonometrycircleandroid.InAppBilling;
import processing.test.trigonometrycircleandroid.R;
import processing.test.trigonometrycircleandroid.ui.fragments.FragmentAnglesTransformations;
import processing.test.trigonometrycircleandroid.ui.fragments.FragmentCircle;
import processing.test.trigonometrycircleandroid.ui.fragments.FragmentCos;
import processing.test.trigonometrycircleandroid.ui.fragments.FragmentCosec;
import processing.test.trigonometrycircleandroid.ui.fragments.FragmentCtg;
import processing.test.trigonometrycircleandroid.ui.fragments.FragmentFormulasBasic;
import processing.test.trigonometrycircleandroid.ui.fragments.FragmentFormulasDifferencials;
import processing.test.trigonometrycircleandroid.ui.fragments.FragmentFormulasDoubleAngle;
import processing.test.trigonometrycircleandroid.ui.fragments.FragmentFormulasFunctionsMultiplication;
import processing.test.trigonometrycircleandroid.ui.fragments.FragmentFormulasFunctionsSumAndDifference;
import processing.test.trigonometrycircleandroid.ui.fragments.FragmentFormulasHalfAngle;
import processing.test.trigonometrycircleandroid.ui.fragments.FragmentFormulasIntegrals;
import processing.test.trigonometrycircleandroid.ui.fragments.FragmentFormulasPowerReduction;
import processing.test.trigonometrycircleandroid.ui.fragments.FragmentFormulasSSP;
import processing.test.trigonometrycircleandroid.ui.fragments.FragmentFormulasTripleAngle;
import processing.test.trigonometrycircleandroid.ui.fragments.FragmentFunctionsValues;
import processing.test.trigonometrycircleandroid.ui.fragments.FragmentSTriangle;
import processing.test.trigonometrycircleandroid.ui.fragments.FragmentSec;
import processing.test.trigonometrycircleandroid.ui.fragments.FragmentSin;
import processing.test.trigonometrycircleandroid.ui.fragments.FragmentTg;

/**
 * Keeps the drawer checks, the content fragment and the saved position in agreement. A new screen
 * needs a matching position in all three switches.
 */
public class MainActivity extends AppCompatActivity {
    private InAppBilling inAppBilling;
    private Advert advert;

    /**
     * The last fragment this activity created and committed. It is only read to tell whether the
     * circle screen is already shown, and it is null in each new activity instance.
     */
    Fragment lastFragment;
    Activity activity;
    /**
     * Circle mode 1 to 3 (position plus one) that was last shown. It is restored in onCreate with
     * a default of 1 and saved in onPause.
     */
    public int lastCircleMode;

    DrawerLayout mDrawerLayout;
    ActionBarDrawerToggle mDrawerToggle;
    private NavigationView mNavigationView;

    /**
     * Created at the end of initViewsAndValues on the main thread, so the drawer's delayed
     * switches run on the UI thread.
     */
    private Handler uiHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("MY", "onCreate");
        activity = this;
        setContentView(R.layout.activity_main);


        SharedPreferences sPref = getPreferences(MODE_PRIVATE);
        // The default of 0 opens the first circle mode on a first launch.
        Common.currentFragment = sPref.getInt("CURRENTFRAGMENT", 0);
        lastCircleMode = sPref.getInt("LAST_CIRCLE_MODE", 1);

        // Views come first, because selectItem and selectDrawerItem below use the navigation view,
        // and the drawer listener posts through uiHandler.
        initViewsAndValues();
        initAdvertAndBilling();

        // The saved position is shown again and its drawer item checked, so the drawer matches the
        // screen.
        selectItem(Common.currentFragment, true);
        selectDrawerItem();
    }

    private void initAdvertAndBilling() {
        inAppBilling = InAppBilling.getInstance(this);
        // The listener is the field set up at construction, so it already exists here, and it is
        // registered before billing is started.
        inAppBilling.addOnAdvIsRemovedListener(onAdvIsRemovedListener);
        advert = Advert.getInstance(this);
        inAppBilling.initInAppBilling();
    }

    private void initViewsAndValues() {
        // toolbar_common is used as the action bar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_common);

        // Without the toolbar no action bar is set, and the drawer toggle below gets a null
        // toolbar.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // The drawer icon replaces the default navigation icon.
            toolbar.setNavigationIcon(R.drawable.ic_drawer_xml);
        }

        // Navigation View
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Colours the status bar area that is drawn behind the drawer.
        mDrawerLayout.setStatusBarBackgroundColor(ContextCompat.getColor(this, R.color.drawer_bg));

        mNavigationView = (NavigationView) findViewById(R.id.navigation);
        mNavigationView.setItemIconTintList(null); // show default colors of menu_main items

        try{
            mNavigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(MenuItem menuItem) {
                    mDrawerLayout.closeDrawers();
                    // Items that open no screen (share, remove adverts, other apps, terms of use)
                    // leave -1, so no fragment switch is posted.
                    int position = -1;
                    // Every item, including those in submenus, is cleared first, so only the
                    // tapped screen stays checked. For the non-screen items nothing stays checked.
                    uncheckAllMenuItems();

                    // Each position here must match its case in selectItem and in
                    // selectDrawerItem. For example, cos is 5 in all three.
                    switch (menuItem.getItemId()) {
                        case R.id.polar_projections:
                            menuItem.setChecked(true);
                            position = 0;
                            break;
                        case R.id.polar_tangents:
                            menuItem.setChecked(true);
                            position = 1;
                            break;
                        case R.id.cartesian:
                            menuItem.setChecked(true);
                            position = 2;
                            break;
                        case R.id.function_values:
                            menuItem.setChecked(true);
                            position = 3;
                            break;
                        case R.id.sin:
                            menuItem.setChecked(true);
                            position = 4;
                            break;
                        case R.id.cos:
                            menuItem.setChecked(true);
                            position = 5;
                            break;
                        case R.id.tg:
                            menuItem.setChecked(true);
                            position = 6;
                            break;
                        case R.id.ctg:
                            menuItem.setChecked(true);
                            position = 7;
                            break;
                        case R.id.sec:
                            menuItem.setChecked(true);
                            position = 8;
                            break;
                        case R.id.cosec:
                            menuItem.setChecked(true);
                            position = 9;
                            break;
                        case R.id.s_triangle:
                            menuItem.setChecked(true);
                            position = 10;
                            break;
                        case R.id.function_ssp:
                            menuItem.setChecked(true);
                            position = 11;
                            break;
                        case R.id.formulasBasic:
                            menuItem.setChecked(true);
                            position = 12;
                            break;
                        case R.id.formulasAnglesTransformations:
                            menuItem.setChecked(true);
                            position = 13;
                            break;
                        case R.id.formulasDoubleAngle:
                            menuItem.setChecked(true);
                            position = 14;
                            break;
                        case R.id.formulasTripleAngle:
                            menuItem.setChecked(true);
                            position = 15;
                            break;
                        case R.id.formulasHalfAngle:
                            menuItem.setChecked(true);
                            position = 16;
                            break;
                        case R.id.formulasFunctionsSumAndDifferences:
                            menuItem.setChecked(true);
                            position = 17;
                            break;
                        case R.id.formulasFunctionsMultiplication:
                            menuItem.setChecked(true);
                            position = 18;
                            break;
                        case R.id.formulasPowerReduction:
                            menuItem.setChecked(true);
                            position = 19;
                            break;
                        case R.id.formulasDifferencials:
                            menuItem.setChecked(true);
                            position = 20;
                            break;
                        case R.id.formulasIntegrals:
                            menuItem.setChecked(true);
                            position = 21;
                            break;
                        case R.id.share:
                            share();
                            break;
                        case R.id.remove_adv:
                            inAppBilling.purchaseRemovingAdv();
                            break;
                        case R.id.other_apps:
                            goToOtherApps();
                            break;
                        case R.id.terms_of_use:
                            showTermOfUse();
                            break;
                        default:
                            break;

                    }


                    if (position >= 0) {
                        final int pos = position;
                        // The switch runs 250 ms later on uiHandler, after closeDrawers above has
                        // started. pos is a final copy because the Runnable captures it.
                        uiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                selectItem(pos, false);
                            }
                        }, 250);
                    }

                    // Returning true marks the tapped item as the selected item.
                    return true;
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }

        // Ties the toolbar's navigation button to the drawer. Opening or closing the drawer
        // invalidates the options menu so that it is rebuilt.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                supportInvalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View view) {
                supportInvalidateOptionsMenu();
            }
        };
        mDrawerLayout.addDrawerListener(mDrawerToggle);

        // Only used later by the drawer listener, so creating it after the listener is set is
        // enough.
        uiHandler = new Handler();
    }

    /**
     * Clears the check on every top-level item and on items one submenu level deep. Deeper nesting
     * is not walked.
     */
    private void uncheckAllMenuItems() {
        Menu m = mNavigationView.getMenu();
        for (int i = 0; i < m.size(); i++) {
            m.getItem(i).setChecked(false);

            // uncheck sub_menus too
            Menu sm = m.getItem(i).getSubMenu();
            if (sm != null) {
                for (int j = 0; j < sm.size(); j++) {
                    sm.getItem(j).setChecked(false);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the navigation button press and opens or closes the drawer. Other
        // items fall through to the superclass.
        return mDrawerToggle.onOptionsItemSelected(item) ||
                super.onOptionsItemSelected(item);
    }

    /**
     * Positions here must match those assigned in the drawer listener and in selectDrawerItem.
     * The first flag is not read.
     */
    private void selectItem(int position, boolean first) {

        Fragment fragment = null;

        // Positions 0 to 2 are the three circle modes, numbered 1 to 3. For example, position 1
        // becomes mode 2.
        switch (position) {
            case 0:
            case 1:
            case 2:
                // не пересоздаем фрагмент, если пользователь переключается между разными режимами одного фрагмента - круг
                if (lastFragment != null && (lastFragment.getClass() == FragmentCircle.class)) {
                    ((FragmentCircle) lastFragment).setMode(position+1);
                } else {
                    // A new circle gets its mode through the "mode" argument. Because the check
                    // above compares the exact class, a subclass of FragmentCircle would also land
                    // here.
                    fragment = new FragmentCircle();
                    Bundle b=new Bundle();
                    b.putInt("mode", position+1);
                    fragment.setArguments(b);
                }

                // Recorded in both branches, so the functions-values screen can return to this
                // mode.
                lastCircleMode = position+1;

                break;

            case 3:
                // This screen can ask to go back to the circle through the listener set below.
                fragment = new FragmentFunctionsValues();
                ((FragmentFunctionsValues) fragment).onNeedToShowAngleListener = new FragmentFunctionsValues.OnNeedToShowAngle() {
                    @Override
                    public void needToShowAngle() {
                        // Called directly, not posted, so the circle replaces this screen at once.
                        // Example: with lastCircleMode 3, position 2 is selected.
                        selectItem(lastCircleMode-1, false);
                        // правильно устанавливаем метку, что нажат нужный режим
                        uncheckAllMenuItems();
                        // selectDrawerItem checks the item for Common.currentFragment, which
                        // selectItem has just set to lastCircleMode - 1.
                        selectDrawerItem();

                        // Also checks the mode inside the first menu item's submenu. This relies
                        // on that submenu listing the three modes in mode order.
                        mNavigationView.getMenu().getItem(0).getSubMenu().getItem(lastCircleMode - 1).setChecked(true);

                    }
                };
                break;
            case 4:
                fragment = new FragmentSin();
                break;
            case 5:
                fragment = new FragmentCos();
                break;
            case 6:
                fragment = new FragmentTg();
                break;
            case 7:
                fragment = new FragmentCtg();
                break;
            case 8:
                fragment = new FragmentSec();
                break;
            case 9:
                fragment = new FragmentCosec();
                break;
            case 10:
                fragment = new FragmentSTriangle();
                break;
            case 11:
                fragment = new FragmentFormulasSSP();
                break;
            case 12:
                fragment = new FragmentFormulasBasic();
                break;
            case 13:
                fragment = new FragmentAnglesTransformations();
                break;
            case 14:
                fragment = new FragmentFormulasDoubleAngle();
                break;
            case 15:
                fragment = new FragmentFormulasTripleAngle();
                break;
            case 16:
                fragment = new FragmentFormulasHalfAngle();
                break;
            case 17:
                fragment = new FragmentFormulasFunctionsSumAndDifference();
                break;
            case 18:
                fragment = new FragmentFormulasFunctionsMultiplication();
                break;
            case 19:
                fragment = new FragmentFormulasPowerReduction();
                break;
            case 20:
                fragment = new FragmentFormulasDifferencials();
                break;
            case 21:
                fragment = new FragmentFormulasIntegrals();
                break;

            // Any other position leaves fragment null, so the else branch below logs it.
            default:
                break;
        }

        // fragment stays null when an existing circle only changed mode. In that case nothing is
        // replaced and this is logged, but the position is still saved.
        if (fragment != null) {
            // Updated only when a fragment is committed, so after a mode change it still points at
            // the existing circle.
            lastFragment = fragment;

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // replace removes whatever fragment is in content_frame and adds this one.
            ft.replace(R.id.content_frame, fragment);
            // The drawer's delayed switch may run after the state is saved, when the user has left.
            ft.commitAllowingStateLoss();
        } else {
            Log.e(getClass().getName(), "Error. Fragment is not created");
        }

        // The index is persisted so the same screen, in the same circle mode, reopens on the next
        // launch.
        Common.currentFragment = position;
        SharedPreferences sPref= getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt("CURRENTFRAGMENT", Common.currentFragment);
        // apply writes to disk in the background and does not block the UI thread.
        ed.apply();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Run after the activity's state is restored, so the drawer icon matches whether the
        // drawer is open.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lets the toggle update for the new configuration.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Opens the system chooser with a plain-text message made of the share title, a colon and the
     * app link.
     */
    private void share() {
        Intent sharing = new Intent(Intent.ACTION_SEND);
        sharing.setType("text/plain");
        sharing.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(
                R.string.share_title));
        sharing.putExtra(Intent.EXTRA_TEXT, getResources().getString(
                R.string.share_title)
                + ": "
                + getResources().getString(R.string.link_to_google_play_app));
        startActivity(Intent.createChooser(sharing, getString(R.string.share_chooser_title)));
    }

    public void onResume() {
        super.onResume();
        // An interstitial is requested on resume and again on stop.
        advert.displayInterstitial();
    }

    @Override
    public void onPause() {
        // Only the circle mode is saved here. The current position is already saved on every
        // selectItem call.
        SharedPreferences sPref = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt("LAST_CIRCLE_MODE", lastCircleMode);
        ed.apply();

        super.onPause();
    }

    public void onStop() {
        advert.displayInterstitial();
        super.onStop();
    }

    /**
     * Only sets a check and never clears one, so callers clear first when another item may be
     * checked. An unknown position checks nothing.
     */
    private void selectDrawerItem() {
        switch (Common.currentFragment) {
            case 0:
                mNavigationView.getMenu().findItem(R.id.polar_projections).setChecked(true);
                break;
            case 1:
                mNavigationView.getMenu().findItem(R.id.polar_tangents).setChecked(true);
                break;
            case 2:
                mNavigationView.getMenu().findItem(R.id.cartesian).setChecked(true);
                break;
            case 3:
                mNavigationView.getMenu().findItem(R.id.function_values).setChecked(true);
                break;
            case 4:
                mNavigationView.getMenu().findItem(R.id.sin).setChecked(true);
                break;
            case 5:
                mNavigationView.getMenu().findItem(R.id.cos).setChecked(true);
                break;
            case 6:
                mNavigationView.getMenu().findItem(R.id.tg).setChecked(true);
                break;
            case 7:
                mNavigationView.getMenu().findItem(R.id.ctg).setChecked(true);
                break;
            case 8:
                mNavigationView.getMenu().findItem(R.id.sec).setChecked(true);
                break;
            case 9:
                mNavigationView.getMenu().findItem(R.id.cosec).setChecked(true);
                break;
            case 10:
                mNavigationView.getMenu().findItem(R.id.s_triangle).setChecked(true);
                break;
            case 11:
                mNavigationView.getMenu().findItem(R.id.function_ssp).setChecked(true);
                break;
            case 12:
                mNavigationView.getMenu().findItem(R.id.formulasBasic).setChecked(true);
                break;
            case 13:
                mNavigationView.getMenu().findItem(R.id.formulasAnglesTransformations).setChecked(true);
                break;
            case 14:
                mNavigationView.getMenu().findItem(R.id.formulasDoubleAngle).setChecked(true);
                break;
            case 15:
                mNavigationView.getMenu().findItem(R.id.formulasTripleAngle).setChecked(true);
                break;
            case 16:
                mNavigationView.getMenu().findItem(R.id.formulasHalfAngle).setChecked(true);
                break;
            case 17:
                mNavigationView.getMenu().findItem(R.id.formulasFunctionsSumAndDifferences).setChecked(true);
                break;
            case 18:
                mNavigationView.getMenu().findItem(R.id.formulasFunctionsMultiplication).setChecked(true);
                break;
            case 19:
                mNavigationView.getMenu().findItem(R.id.formulasPowerReduction).setChecked(true);
                break;
            case 20:
                mNavigationView.getMenu().findItem(R.id.formulasDifferencials).setChecked(true);
                break;
            case 21:
                mNavigationView.getMenu().findItem(R.id.formulasIntegrals).setChecked(true);
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Billing gets the result first. Only results it does not handle go to the superclass.
        if (!inAppBilling.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void removeAdv() {
        Log.d("MY", "removeAdv()");

        // Hides the remove-adverts item once billing reports that adverts are removed, then
        // rebuilds the options menu.
        mNavigationView.getMenu().findItem(R.id.remove_adv).setVisible(false);
        supportInvalidateOptionsMenu();
    }

    /**
     * Set up as a field initialiser, so the listener exists from construction and can be
     * registered in onCreate.
     */
    InAppBilling.OnAdvertIsRemovedListener onAdvIsRemovedListener = new InAppBilling.OnAdvertIsRemovedListener() {
        @Override
        public void onAdvertIsRemoved() {
            removeAdv();
        }
    };

    private void goToOtherApps()
    {
        // The target link comes from string resources and opens in whatever app handles the view
        // intent.
        Uri uriUrl = Uri.parse(getString(R.string.developer_apps_link));
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        startActivity(launchBrowser);
    }

    private void showTermOfUse(){
        // открываем ссылку на условия использования
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.terms_of_use_main_path)));
        startActivity(browserIntent);
    }

    @Override
    public void onDestroy(){
        // The drawer listener is removed and billing is released before the superclass is
        // destroyed.
        mDrawerLayout.removeDrawerListener(mDrawerToggle);
        inAppBilling.dispose();
        // A drawer switch still waiting would commit on a destroyed activity.
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
