/*
 * Exercises the profile form of a signed-in member: saving edited details, replacing the avatar
 * through the image cropper, deleting the account, and the field checks made before anything is
 * sent. menuOf creates the member and signs the app in, then openProfile waits for the loaded
 * form. The member is kept in a field so each test can compare what the backend stored with what
 * the screen showed.
 */
package com.zalranex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SpinnerAdapter;

import com.DijitalSahne.Biletinial.R;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.zalranex.TestBackend;
import com.zalranex.biletinial.ui.activity.MenuActivity;
import com.zalranex.model.CityPlate;
import com.zalranex.util.AppState;

import backend.BackendState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    private BackendState state;
    /**
     * Set by menuOf and read after a save or deletion to see what the backend actually recorded.
     */
    private BackendState.User user;

    @Before
    public void setUp() {
        state = TestBackend.start().state();
        TestBackend.deviceAt(40.99, 29.03);
    }

    /** A signed-in member: menu, opened to the given point. */
    private ActivityController<MenuActivity> menuOf(String email) {
        user = state.addUser(email, "Profil.2024", "Banu", "Öz", true, true);
        user.gsmNumber = "5321234567";
        // Storing the same credentials in the app is what lets the menu open already signed in as
        // this member.
        TestBackend.remember(email, "Profil.2024");
        return TestBackend.openMenu();
    }

    /** Menu, Profil Bilgilerim: the form once the profile has come. */
    private static ActivityController<ProfileActivity> openProfile(ActivityController<MenuActivity> menu) {
        menu.get().binding.btnProfileInfo.performClick();
        ActivityController<ProfileActivity> profile = TestBackend.next(ProfileActivity.class);
        // Polls until the overlay is gone; the tests then read the fields expecting them to hold
        // the member's stored details.
        TestBackend.runUntil(() -> profile.get().binding.blackScreen.getVisibility() == View.GONE);
        return profile;
    }

    /**
     * Sets all four fields on every call, so each call tests one bad value against otherwise given
     * ones; the checks run on the update click.
     */
    private static void save(ProfileActivity profile, String name, String lastName, String email, String phone) {
        profile.binding.editName.setText(name);
        profile.binding.editLastName.setText(lastName);
        profile.binding.editEposta.setText(email);
        profile.binding.editPhoneNo.setText(phone);
        profile.binding.tvUpdate.performClick();
    }

    @Test
    public void editedProfileIsSaved() {
        ProfileActivity profile = openProfile(menuOf("profil@tickets.test")).get();
        assertEquals("Banu Öz profil@tickets.test 5321234567", profile.binding.editName.getText() + " "
                + profile.binding.editLastName.getText() + " " + profile.binding.editEposta.getText() + " " + profile.binding.editPhoneNo.getText());
        SpinnerAdapter cities = profile.binding.spinnerCity.getAdapter();
        // Selects by city id rather than position, since the position of id 6 depends on the order
        // of the list the server sent.
        for (int i = 0; i < cities.getCount(); i++) {
            if (((CityPlate) cities.getItem(i)).getCityId() == 6) profile.binding.spinnerCity.setSelection(i);
        }
        TestBackend.runUntil(() -> ((CityPlate) profile.binding.spinnerCity.getSelectedItem()).getCityId() == 6);
        save(profile, "Banu", "Öztürk", "profil@tickets.test", "555 111 22 33");
        TestBackend.runUntil(profile::isFinishing);
        assertEquals("Üyelik bilgileriniz başarıyla değiştirilmiştir.", ShadowToast.getTextOfLatestToast());
        // The number is typed with spaces but stored as its ten digits: 555 111 22 33 becomes
        // 5551112233.
        assertEquals("Öztürk 5551112233", user.lastName + " " + user.gsmNumber);
        // Changing the number leaves the stored number unapproved.
        assertFalse(user.phoneApproved);
        assertEquals(6, (int) profile.getActivityHelper().getCityModel().getCityId());
        assertEquals("Öztürk", AppState.lastName);
    }

    @Test
    public void croppedPhotoBecomesTheAvatar() throws IOException {
        ActivityController<ProfileActivity> profile = openProfile(menuOf("fotograf@tickets.test"));
        // Tapping the photo area starts the cropper for a result owned by the profile screen.
        profile.get().binding.photoArea.performClick();
        CropImageActivity crop = TestBackend.nextForResult(profile, CropImageActivity.class);
        // The picture is written into the cropper's own cache directory as a 300 by 200 PNG, so
        // the chooser can hand back a file Uri that exists.
        File picture = new File(crop.getCacheDir(), "picture.png");
        try (OutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent chooser = shadowOf(crop).getNextStartedActivityForResult().intent;
        // Answers the chooser the cropper started with that file, as if the user had picked it.
        shadowOf(crop).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // the stand-in shows the cropped picture above its crop button
        View cropButton = ((ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        cropButton.performClick();
        // Delivers the cropper's result back to the profile screen; its Uri extra is then the
        // expected avatar, and that file must still exist after the save.
        TestBackend.returnResult(profile, crop);
        Uri cropped = shadowOf(crop).getResultIntent().getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
        profile.get().binding.tvUpdate.performClick();
        TestBackend.runUntil(profile.get()::isFinishing);
        assertEquals(cropped.toString(), profile.get().getActivityHelper().getAvatar());
        assertTrue(new File(cropped.getPath()).exists());
    }

    /** Hesabımı Sil with the password typed in its dialog. */
    private static void removeAccount(ProfileActivity profile, String password) {
        profile.binding.removeAccountButton.performClick();
        // The newest dialog right after the click is the password prompt.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.password)).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits for a newer dialog to replace the prompt, so callers find the server's answer as
        // the latest one.
        TestBackend.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
    }

    @Test
    public void deletedAccountSignsOut() {
        ProfileActivity profile = openProfile(menuOf("hesapsil@tickets.test")).get();
        removeAccount(profile, "Profil.2024");
        TestBackend.runUntil(() -> "Hesabınız silindi.".equals(TestBackend.alertMessage()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.runUntil(profile::isFinishing);
        assertTrue(user.deleted);
        assertFalse(AppState.loggedIn);
        // The saved password is removed, so the app cannot sign the member in again by itself.
        assertEquals(null, profile.preferences.getString("password"));
        // The access token now belongs to the guest account, so deleting signs the app back in as
        // a guest.
        assertEquals(TestBackend.GUEST, state.user(state.tokens.get(profile.getActivityHelper().getAccessToken()).userId).email);
    }

    @Test
    public void wrongPasswordKeepsTheAccount() {
        ProfileActivity profile = openProfile(menuOf("yanlissifre@tickets.test")).get();
        removeAccount(profile, "Yanlis.2024");
        // No wait is needed here: removeAccount already waited for the answer dialog.
        assertEquals("Hatalı şifre", TestBackend.alertMessage());
        assertFalse(user.deleted);
    }

    @Test
    public void eachFieldIsCheckedInTurn() {
        ProfileActivity profile = openProfile(menuOf("profilalan@tickets.test")).get();
        // The local checks run in field order and answer with a toast at once; each call breaks
        // one field while all before it are valid.
        save(profile, "", "Öz", "profilalan@tickets.test", "532 123 45 67");
        assertEquals("Lütfen Adınızı giriniz.", ShadowToast.getTextOfLatestToast());
        save(profile, "Banu", "", "profilalan@tickets.test", "532 123 45 67");
        assertEquals("Lütfen Soyadınızı giriniz.", ShadowToast.getTextOfLatestToast());
        save(profile, "Banu", "Öz", "abc", "532 123 45 67");
        assertEquals("Lütfen geçerli E-Mail adresinizi giriniz.", ShadowToast.getTextOfLatestToast());
        // Six digits, short of the ten required.
        save(profile, "Banu", "Öz", "profilalan@tickets.test", "532 123");
        assertEquals("Lütfen 10 haneli Cep Telefonunu giriniz.", ShadowToast.getTextOfLatestToast());
        // All fields are valid but the address belongs to another account, so only the server can
        // refuse it, and the stored email stays unchanged.
        save(profile, "Banu", "Öz", "hesap@tickets.test", "532 123 45 67");
        TestBackend.runUntil(() -> "Bu e-posta adresi başka bir üyelikte kullanılıyor.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("profilalan@tickets.test", user.email);
    }
}
