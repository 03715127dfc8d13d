/*
 * Robolectric tests that drive MainActivity through the account screens and check, after each
 * step, what the stored session holds and which fragment is shown. Replies to the app's requests
 * arrive asynchronously, so each check on loaded data first waits on a condition through waitFor.
 * Toast text is read with ShadowToast, and the e-card barcode is decoded from the shown bitmap
 * with ZXing.
 */
package valnodex.dikbud.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import valnodex.dikbud.apps.search.SearchFragment;
import valnodex.dikbud.apps.slims.ECardFragment;
import valnodex.dikbud.apps.slims.LoanFragment;
import valnodex.dikbud.apps.slims.LoginFragment;
import valnodex.dikbud.apps.slims.SettingFragment;
import valnodex.dikbud.apps.utils.PreferenceManager;

public class AccountTest extends ScreenTestBase {

    /**
     * Looks the id up on the whole activity, so it must resolve to one TextView among the views
     * shown.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The wait needs both the adapter count and the laid-out children to equal count; with only
     * the adapter checked, getChildAt could read a row not yet laid out.
     */
    private RecyclerView loans(int count) {
        RecyclerView list = activity.findViewById(R.id.rv_loan);
        waitFor(count + " loans", () -> list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        return list;
    }

    @Test
    public void signingInStoresTheSessionAndOpensTheAskedScreen() {
        // nav_ecard is the asked screen, so landing on ECardFragment shows that LoginFragment
        // passed MENU_ID back to navigateMenu after storing the tokens.
        signIn(R.id.nav_ecard, "anisa", "rahasia1");

        assertTrue(screen() instanceof ECardFragment);
        PreferenceManager preferences = PreferenceManager.getInstance(activity);
        assertTrue(preferences.isLoggedIn());
        // Tokens are compared with the empty string because logout writes empty strings rather
        // than removing them.
        assertNotEquals("", preferences.getAccessToken());
        assertNotEquals("", preferences.getRefreshToken());
    }

    @Test
    public void aRefusedSignInShowsAMessageAndStays() {
        // While signed out, nav_loan opens LoginFragment through navigateMenu's gate, and the test
        // fills that form by hand.
        chooseDrawerItem(R.id.nav_loan);
        ((EditText) activity.findViewById(R.id.edit_username)).setText("anisa");
        ((EditText) activity.findViewById(R.id.edit_password)).setText("wrong");
        activity.findViewById(R.id.button_login).performClick();

        // Waits until any toast exists; the next assertion then checks that it is the sign-in
        // failure text and not some other message.
        waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Sign-in failed: check the username and password", ShadowToast.getTextOfLatestToast());
        // refused returns before navigating, so the login screen stays and no session is stored.
        assertTrue(screen() instanceof LoginFragment);
        assertFalse(PreferenceManager.getInstance(activity).isLoggedIn());
    }

    @Test
    public void aLinkedMemberSeesTheLoans() {
        signIn(R.id.nav_loan, "anisa", "rahasia1");
        assertTrue(screen() instanceof LoanFragment);
        // loans(2) waits for both rows to be laid out before getChildAt(0) reads the first one.
        RecyclerView list = loans(2);

        assertEquals("Anisa Rahma (anisa)", text(R.id.text_fullname));
        assertEquals("SLiMS Status: Active", text(R.id.text_status));
        // With an active status and loans shown, the setting button is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.button_setting).getVisibility());
        View first = list.getChildAt(0);
        assertEquals("Sejarah pendidikan nasional", ((TextView) first.findViewById(R.id.loan_title)).getText().toString());
        assertEquals("B00001", ((TextView) first.findViewById(R.id.loan_code)).getText().toString());
        assertEquals("2026-12-01", ((TextView) first.findViewById(R.id.loan_date)).getText().toString());
        assertEquals("2026-12-15", ((TextView) first.findViewById(R.id.due_date)).getText().toString());
    }

    @Test
    public void aMemberNotLinkedGetsTheSettingButton() {
        signIn(R.id.nav_loan, "budi", "rahasia2");
        // The profile fills in after the screen appears, so the test waits for the status text
        // before reading the name.
        waitFor("the profile", () -> text(R.id.text_status).equals("SLiMS Status: Non-Active"));
        assertEquals("Budi Santoso (budi)", text(R.id.text_fullname));
        assertEquals(View.GONE, activity.findViewById(R.id.rv_loan).getVisibility());

        activity.findViewById(R.id.button_setting).performClick();
        // idle lets the fragment change started by the click run before screen() is checked.
        idle();
        assertTrue(screen() instanceof SettingFragment);
    }

    @Test
    public void aFailedSlimsLoginShowsTheSettingButton() {
        signIn(R.id.nav_loan, "citra", "rahasia3");
        // Here the app sign-in succeeds but the member login behind it is refused, which shows its
        // own toast text.
        waitFor("the SLiMS refusal", () -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Wrong member ID or password", ShadowToast.getTextOfLatestToast());
        assertEquals("SLiMS Status: Active", text(R.id.text_status));
        // Unlike the account that is not linked, the status reads Active, yet the setting button
        // is visible and the loan list hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button_setting).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rv_loan).getVisibility());
    }

    @Test
    public void theECardShowsTheMemberAndABarcodeOfTheSlimsId() throws NotFoundException {
        signIn(R.id.nav_ecard, "anisa", "rahasia1");
        waitFor("the profile", () -> text(R.id.textViewNama).equals("Anisa Rahma"));

        assertEquals("anisa@example.org", text(R.id.textViewEmail));
        ImageView barcode = activity.findViewById(R.id.imageBarcode);
        // Copies the barcode bitmap into an int array of width * height pixels, which ZXing reads
        // through an RGB luminance source.
        Bitmap bitmap = ((BitmapDrawable) barcode.getDrawable()).getBitmap();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // HybridBinarizer reduces the pixels to black and white before MultiFormatReader tries its
        // formats. decode throws NotFoundException when no barcode is found, which fails the test.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        assertEquals("M001", new MultiFormatReader().decode(image).getText());
    }

    @Test
    public void updatingTheSettingLinksTheAccountAndShowsTheLoans() {
        signIn(R.id.nav_setting, "budi", "rahasia2");
        // The form is prefilled from the profile after loading, so the test waits for the email
        // before reading the names.
        waitFor("the form", () -> text(R.id.text_email).equals("budi@example.org"));
        assertEquals("Budi", text(R.id.text_first_name));
        assertEquals("Santoso", text(R.id.text_last_name));

        ((EditText) activity.findViewById(R.id.text_member_id)).setText("M002");
        ((EditText) activity.findViewById(R.id.text_password)).setText("slims2");
        activity.findViewById(R.id.button_update).performClick();

        // After a successful update the app moves to LoanFragment by itself, and loans(1) then
        // waits for the newly linked member's single loan.
        waitFor("the loan screen", () -> screen() instanceof LoanFragment);
        RecyclerView list = loans(1);
        assertEquals("SLiMS Status: Active", text(R.id.text_status));
        assertEquals("Perpustakaan digital",
                ((TextView) list.getChildAt(0).findViewById(R.id.loan_title)).getText().toString());
    }

    @Test
    public void aTokenNoLongerAcceptedSignsOut() {
        PreferenceManager preferences = PreferenceManager.getInstance(activity);
        // Stores a session by hand whose access token is not accepted; the test never signs in.
        preferences.setAccessToken("expired");
        preferences.setLoggedIn(true);

        chooseDrawerItem(R.id.nav_ecard);

        // A refused token must clear the session the way logout does, with loggedIn false and an
        // empty access token, and then show the home search screen.
        waitFor("the sign-out", () -> !preferences.isLoggedIn());
        assertEquals("", preferences.getAccessToken());
        waitFor("the home screen", () -> screen() instanceof SearchFragment);
    }
}
