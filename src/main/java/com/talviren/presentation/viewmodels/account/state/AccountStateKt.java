package com.talviren.presentation.viewmodels.account.state;

import com.talviren.presentation.viewmodels.account.state.AccountState.ChangeEmail;
import com.talviren.presentation.viewmodels.account.state.AccountState.ChangePassword;
import com.talviren.presentation.viewmodels.account.state.AccountState.DeleteAccount;
import com.talviren.presentation.viewmodels.account.state.AccountState.ForgotPassword;
import com.talviren.presentation.viewmodels.account.state.AccountState.Idle;
import com.talviren.presentation.viewmodels.account.state.AccountState.LogIn;
import com.talviren.presentation.viewmodels.account.state.AccountState.Logged;
import com.talviren.presentation.viewmodels.account.state.AccountState.PasswordReset;
import com.talviren.presentation.viewmodels.account.state.AccountState.SignUp;
import kotlin.NoWhenBranchMatchedException;

/**
 * Pure state transitions: every function returns a new or the same AccountState and never mutates
 * its input.
 */
public abstract class AccountStateKt {
    /**
     * Opens the change-email screen, prefilled with the email only when coming from Logged.
     */
    public static final AccountState reset(AccountState accountState) {
        return toChangeEmail(accountState);
    }

    /**
     * Opens delete-account, carrying the email over only from Logged.
     */
    public static final AccountState toEmptyState(AccountState accountState) {
        return toDeleteAccount(accountState);
    }

    /**
     * Moves to ForgotPassword, keeping the email typed in LogIn, SignUp or ForgotPassword.
     */
    public static final AccountState toLoggedOut(AccountState accountState) {
        return toForgotPassword(accountState);
    }

    /**
     * Moves to LogIn; input focus is requested only when arriving from a non-form state.
     */
    public static final AccountState showLogIn(AccountState accountState, AccountEvent.Navigation.ShowLogIn showLogIn) {
        return applyShowLogIn(accountState, showLogIn);
    }

    public static final AccountState showSignUp(AccountState accountState, AccountEvent.Navigation.ShowSignUp showSignUp) {
        return applyShowSignUp(accountState, showSignUp);
    }

    /**
     * Only LogIn and ChangePassword react; any other state is returned unchanged.
     */
    public static final AccountState setCredentials(AccountState accountState, String str, String str2) {
        return applyCredentials(accountState, str, str2);
    }

    public static final AccountState setEmail(AccountState accountState, String str) {
        return applyEmail(accountState, str);
    }

    public static final AccountState setPassword(AccountState accountState, String str) {
        return applyPassword(accountState, str);
    }

    public static final AccountState setErrorMessage(AccountState accountState, String str) {
        return applyErrorMessage(accountState, str);
    }

    /**
     * Logged, DeleteAccount and Idle ignore the loading flag and come back unchanged.
     */
    public static final AccountState setLoading(AccountState accountState, boolean z) {
        return applyLoading(accountState, z);
    }

    // The trailing int/null pairs are Kotlin default-argument masks and markers.
    private static final AccountState toChangeEmail(AccountState accountState) {
        // Mask 14 keeps the first argument (email) and defaults the rest; mask 15 defaults all
        // five.
        return accountState instanceof Logged ? new ChangeEmail(((Logged) accountState).getEmail(), null, null, false, false, 14, null) : new ChangeEmail(null, null, null, false, false, 15, null);
    }

    private static final AccountState toDeleteAccount(AccountState accountState) {
        return accountState instanceof Logged ? new DeleteAccount(((Logged) accountState).getEmail(), null, 2, null) : new DeleteAccount(null, null, 3, null);
    }

    /**
     * Every subtype is listed explicitly so an unhandled new subtype fails with
     * NoWhenBranchMatchedException instead of silently passing.
     */
    private static final AccountState toForgotPassword(AccountState accountState) {
        if (accountState instanceof ForgotPassword) {
            return new ForgotPassword(((ForgotPassword) accountState).getEmail(), null, false, false, 6, null);
        }
        if (accountState instanceof LogIn) {
            return new ForgotPassword(((LogIn) accountState).getEmail(), null, false, false, 6, null);
        }
        if (accountState instanceof SignUp) {
            return new ForgotPassword(((SignUp) accountState).getEmail(), null, false, false, 6, null);
        }
        if ((accountState instanceof ChangeEmail) || (accountState instanceof DeleteAccount) || (accountState instanceof ChangePassword) || (accountState instanceof Logged) || (accountState instanceof PasswordReset) || (accountState instanceof Idle)) {
            return new ForgotPassword(null, null, false, false, 7, null);
        }
        throw new NoWhenBranchMatchedException();
    }

    private static final AccountState applyShowLogIn(AccountState accountState, AccountEvent.Navigation.ShowLogIn showLogIn) {
        if (accountState instanceof ForgotPassword) {
            // From ForgotPassword only the email survives; mask 62 defaults the password and later
            // fields.
            return new LogIn(((ForgotPassword) accountState).getEmail(), null, null, false, null, null, false, 62, null);
        }
        if (accountState instanceof LogIn) {
            LogIn logIn = (LogIn) accountState;
            // Mask 60 keeps email and password, so switching tabs does not lose typed credentials.
            return new LogIn(logIn.getEmail(), logIn.getPassword(), null, false, null, null, false, 60, null);
        } else if (accountState instanceof SignUp) {
            SignUp signUp = (SignUp) accountState;
            return new LogIn(signUp.getEmail(), signUp.getPassword(), null, false, null, null, false, 60, null);
        } else {
            if ((accountState instanceof ChangeEmail) || (accountState instanceof DeleteAccount) || (accountState instanceof ChangePassword) || (accountState instanceof Logged) || (accountState instanceof PasswordReset) || (accountState instanceof Idle)) {
                // Mask 55 keeps only the focus flag supplied by the event; email and password
                // start empty.
                return new LogIn(null, null, null, showLogIn.isFocusingInput(), null, null, false, 55, null);
            }
            throw new NoWhenBranchMatchedException();
        }
    }

    private static final AccountState applyShowSignUp(AccountState accountState, AccountEvent.Navigation.ShowSignUp showSignUp) {
        if (accountState instanceof ForgotPassword) {
            return new SignUp(((ForgotPassword) accountState).getEmail(), null, null, false, false, 14, null);
        }
        if (accountState instanceof LogIn) {
            LogIn logIn = (LogIn) accountState;
            return new SignUp(logIn.getEmail(), logIn.getPassword(), null, false, false, 12, null);
        } else if (accountState instanceof SignUp) {
            SignUp signUp = (SignUp) accountState;
            return new SignUp(signUp.getEmail(), signUp.getPassword(), null, false, false, 12, null);
        } else if ((accountState instanceof ChangeEmail) || (accountState instanceof DeleteAccount) || (accountState instanceof ChangePassword) || (accountState instanceof Logged) || (accountState instanceof PasswordReset) || (accountState instanceof Idle)) {
            // Mask 7 defaults email, password and error, taking only the event's focus flag.
            return new SignUp(null, null, null, showSignUp.isFocusingInput(), false, 7, null);
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    private static final AccountState applyCredentials(AccountState accountState, String str, String str2) {
        if (accountState instanceof LogIn) {
            // The credentials are written twice: the first pair and a second pair of fields
            // receive the same values; mask 76 leaves the remaining fields at their copied values.
            return LogIn.copy$default((LogIn) accountState, str, str2, null, false, str, str2, false, 76, null);
        }
        // ChangePassword receives only the second string, in two of its fields; the first string
        // is dropped.
        return accountState instanceof ChangePassword ? ChangePassword.copy$default((ChangePassword) accountState, str2, null, null, false, str2, false, 46, null) : accountState;
    }

    private static final AccountState applyEmail(AccountState accountState, String str) {
        if (accountState instanceof SignUp) {
            return SignUp.copy$default((SignUp) accountState, str, null, null, false, false, 30, null);
        }
        if (accountState instanceof LogIn) {
            return LogIn.copy$default((LogIn) accountState, str, null, null, false, null, null, false, 126, null);
        }
        if (accountState instanceof ForgotPassword) {
            return ForgotPassword.copy$default((ForgotPassword) accountState, str, null, false, false, 14, null);
        }
        if (accountState instanceof ChangeEmail) {
            // For ChangeEmail the value goes into the second field; mask 29 keeps the others.
            return ChangeEmail.copy$default((ChangeEmail) accountState, null, str, null, false, false, 29, null);
        }
        // States without an editable email field are returned as is.
        if ((accountState instanceof ChangePassword) || (accountState instanceof Logged) || (accountState instanceof DeleteAccount) || (accountState instanceof PasswordReset) || (accountState instanceof Idle)) {
            return accountState;
        }
        throw new NoWhenBranchMatchedException();
    }

    private static final AccountState applyPassword(AccountState accountState, String str) {
        // Only ChangePassword holds a password input here; mask 61 replaces just the second field.
        return accountState instanceof ChangePassword ? ChangePassword.copy$default((ChangePassword) accountState, null, str, null, false, null, false, 61, null) : accountState;
    }

    private static final AccountState applyErrorMessage(AccountState accountState, String str) {
        if (accountState instanceof SignUp) {
            return SignUp.copy$default((SignUp) accountState, null, str, null, false, false, 29, null);
        }
        if (accountState instanceof LogIn) {
            return LogIn.copy$default((LogIn) accountState, null, str, null, false, null, null, false, 125, null);
        }
        if (accountState instanceof ChangePassword) {
            // The error string goes into the first field of ChangePassword, unlike SignUp and
            // LogIn where it is the second.
            return ChangePassword.copy$default((ChangePassword) accountState, str, null, null, false, null, false, 62, null);
        }
        if ((accountState instanceof ChangeEmail) || (accountState instanceof PasswordReset) || (accountState instanceof ForgotPassword) || (accountState instanceof DeleteAccount) || (accountState instanceof Logged) || (accountState instanceof Idle)) {
            return accountState;
        }
        throw new NoWhenBranchMatchedException();
    }

    private static final AccountState applyLoading(AccountState accountState, boolean z) {
        if (accountState instanceof SignUp) {
            return SignUp.copy$default((SignUp) accountState, null, null, null, false, z, 15, null);
        }
        if (accountState instanceof LogIn) {
            return LogIn.copy$default((LogIn) accountState, null, null, null, false, null, null, z, 63, null);
        }
        if (accountState instanceof ForgotPassword) {
            return ForgotPassword.copy$default((ForgotPassword) accountState, null, null, false, z, 7, null);
        }
        if (accountState instanceof ChangeEmail) {
            return ChangeEmail.copy$default((ChangeEmail) accountState, null, null, null, false, z, 15, null);
        }
        if (accountState instanceof ChangePassword) {
            return ChangePassword.copy$default((ChangePassword) accountState, null, null, null, false, null, z, 31, null);
        }
        if (accountState instanceof PasswordReset) {
            // Mask 1 keeps PasswordReset's first field and sets only the loading flag.
            return PasswordReset.copy$default((PasswordReset) accountState, null, z, 1, null);
        }
        if ((accountState instanceof Logged) || (accountState instanceof DeleteAccount) || (accountState instanceof Idle)) {
            return accountState;
        }
        throw new NoWhenBranchMatchedException();
    }
}
