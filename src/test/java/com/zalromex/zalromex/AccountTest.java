/*
 * Robolectric tests of sign-up and sign-in run against AppDriver's stub server: each test launches
 * the app, types into fields, taps buttons, then checks the dialog text, the stub's users, the
 * static MainActivity.userId and username, and the action of the next started screen. The helpers
 * turn each flow into one call that always begins from a fresh Start screen.
 */
package com.zalromex.zalromex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Rule
    public final AppDriver app = new AppDriver();

    /**
     * Fails the test unless a signed-out launch lands on Start; returns the screen the tapped
     * button opened, or null if it opened none.
     */
    Activity openFromStart(int button) {
        Activity start = app.launch();
        assertTrue(start instanceof Start);
        app.click(start.findViewById(button));
        return app.next(start);
    }

    /**
     * Sets the text directly, without key events.
     */
    static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    /**
     * Opens a new SignUp on every call, so repeated calls never see earlier input; callers read
     * the outcome from the dialog or the next started screen.
     */
    SignUp fillSignUp(String name, String username, String email, String password, String confirm) {
        SignUp signUp = (SignUp) openFromStart(R.id.buttonSignUpStart);
        type(signUp, R.id.editTextNameSignUp, name);
        type(signUp, R.id.editTextUsernameSignUp, username);
        type(signUp, R.id.editTextEmailSignUp, email);
        type(signUp, R.id.editTextPasswordSignUp, password);
        type(signUp, R.id.editTextPasswordConfirmSignUp, confirm);
        app.click(signUp.findViewById(R.id.buttonSignUp));
        return signUp;
    }

    SignIn signIn(String login, String password) {
        return signIn((SignIn) openFromStart(R.id.buttonSignInStart), login, password);
    }

    /**
     * Fills and submits an already open SignIn; the two-argument overload first reaches one from
     * Start.
     */
    SignIn signIn(SignIn signIn, String login, String password) {
        type(signIn, R.id.editTextUsernameAccount, login);
        type(signIn, R.id.editTextPasswordAccount, password);
        app.click(signIn.findViewById(R.id.buttonSignIn));
        return signIn;
    }

    /**
     * Pops the next started intent, so a second call sees the one after; when none was started,
     * getAction throws NullPointerException.
     */
    static String nextAction(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getAction();
    }

    @Test
    public void launchSignedOutLandsOnStart() {
        Activity start = app.launch();
        assertTrue(start instanceof Start);
        assertEquals(View.VISIBLE, start.findViewById(R.id.buttonSignInStart).getVisibility());
        assertEquals(View.VISIBLE, start.findViewById(R.id.buttonSignUpStart).getVisibility());
    }

    @Test
    public void signUpCreatesTheAccountAndOpensHome() {
        SignUp signUp = fillSignUp("Alice Smith", "alice", "alice@mail.studio", "password1", "password1");
        StubServer.User alice = app.server.byUsername("alice");
        assertEquals("Alice Smith", alice.name);
        assertEquals("alice@mail.studio", alice.email);
        // Home is recognised by its intent action, and the session id must be the one the stub
        // gave the new user.
        assertEquals("com.zalromex.zalromex.Home", nextAction(signUp));
        assertEquals(String.valueOf(alice.id), MainActivity.userId);
    }

    @Test
    public void signUpRefusesBadFieldsWithoutSending() {
        // Columns are name, username, email, password, confirmation and expected dialog text; each
        // row breaks exactly one rule, for example a 2-character username or an email with no dot
        // after the at sign.
        String[][] cases = {
                {"", "alice", "alice@mail.com", "password1", "password1", "Enter name."},
                {"A", "alice", "alice@mail.com", "password1", "password1", "Name must have between 2 and 40 characters."},
                {"Alice", "ali ce", "alice@mail.com", "password1", "password1", "Only letters and numbers are allowed for username."},
                {"Alice", "al", "alice@mail.com", "password1", "password1", "Username must have between 3 and 25 characters."},
                {"Alice", "alice", "alice@mail", "password1", "password1", "Email not valid."},
                {"Alice", "alice", "alice@mail.com", "short", "short", "Password must have at least 8 characters."},
                {"Alice", "alice", "alice@mail.com", "password1", "", "Confirm your password."},
                {"Alice", "alice", "alice@mail.com", "password1", "password2", "Passwords don't match."},
        };
        for (String[] c : cases) {
            fillSignUp(c[0], c[1], c[2], c[3], c[4]);
            assertEquals(c[5], AppDriver.dialogText());
        }
        // None of the eight attempts may reach the stub's user table.
        assertTrue(app.server.users.isEmpty());
    }

    @Test
    public void signUpWithATakenUsernameOrEmailSaysSo() {
        app.account("alice");
        // The upper-case form of an existing username collides with it, so the username check
        // ignores case.
        fillSignUp("Other", "ALICE", "other@mail.com", "password1", "password1");
        assertEquals("Username ALICE is already taken.", AppDriver.dialogText());
        fillSignUp("Other", "other", "alice@mail.com", "password1", "password1");
        assertEquals("Email address alice@mail.com is already taken.", AppDriver.dialogText());
        // Both refused sign-ups leave only the account the driver made.
        assertEquals(1, app.server.users.size());
    }

    @Test
    public void signInWithUsernameOrEmailOpensHome() {
        app.account("bob");
        SignIn signIn = signIn("bob", "password1");
        assertEquals("com.zalromex.zalromex.Home", nextAction(signIn));
        assertEquals("bob", MainActivity.username);
        assertEquals(String.valueOf(app.server.byUsername("bob").id), MainActivity.userId);

        // Opens SignIn by its action and uses the email in upper case, so email matching ignores
        // case too.
        SignIn again = (SignIn) app.open(new Intent("com.zalromex.zalromex.SignIn"));
        assertEquals("com.zalromex.zalromex.Home", nextAction(signIn(again, "BOB@mail.com", "password1")));
    }

    @Test
    public void signInRefusesAWrongPasswordAndEmptyFields() {
        app.account("bob");
        SignIn signIn = signIn("bob", "wrong-password");
        assertEquals("The username/email or password you entered is incorrect.", AppDriver.dialogText());
        // A refused sign-in starts no screen.
        assertNull(shadowOf(signIn).getNextStartedActivity());
        signIn("", "password1");
        assertEquals("Enter username or email.", AppDriver.dialogText());
        signIn("bob", "");
        assertEquals("Enter password.", AppDriver.dialogText());
    }

    @Test
    public void aSignInMessageShowsBeforeHomeOpensOnce() {
        app.account("bob");
        // Set on the stub, the message shows after a successful sign-up or sign-in, and Home opens
        // only after its OK button.
        app.server.signInMessage = "Welcome back.";
        SignUp signUp = fillSignUp("Carol", "carol", "carol@mail.com", "password1", "password1");
        assertEquals("Welcome back.", AppDriver.dialogText());
        // The screen stays open while the message waits for OK.
        assertFalse(signUp.isFinishing());
        app.clickInDialog(R.id.dialog_button_ok);
        assertEquals("com.zalromex.zalromex.Home", nextAction(signUp));

        SignIn signIn = signIn((SignIn) app.open(new Intent("com.zalromex.zalromex.SignIn")), "bob", "password1");
        assertEquals("Welcome back.", AppDriver.dialogText());
        assertFalse(signIn.isFinishing());
        app.clickInDialog(R.id.dialog_button_ok);
        assertEquals("com.zalromex.zalromex.Home", nextAction(signIn));
        assertTrue(signIn.isFinishing());

        // On a later launch MainActivity shows the same message in an AlertDialog, which
        // dialogText cannot read, so the shadow is used instead.
        Activity main = app.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Welcome back.", shadowOf(dialog).getMessage().toString());
        app.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("com.zalromex.zalromex.Home", nextAction(main));
        // Only Home was started; the queue is empty after it.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void launchAfterSignInSignsTheStoredUserInAgain() {
        app.account("carol");
        signIn("carol", "password1");
        // Clearing the static session acts as a restart; MainActivity must restore both fields
        // from what the earlier sign-in stored.
        MainActivity.username = "";
        MainActivity.userId = "";

        Activity main = app.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertEquals("com.zalromex.zalromex.Home", nextAction(main));
        assertEquals("carol", MainActivity.username);
        assertNotNull(app.server.byUsername("carol"));
        assertEquals(String.valueOf(app.server.byUsername("carol").id), MainActivity.userId);
    }
}
