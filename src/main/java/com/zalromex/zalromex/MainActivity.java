/*
 * Acts as the launch screen and holds app-wide sign-in state in statics that other screens read;
 * for example, Followers checks username. onCreate records the package version code as a string
 * and starts AppInfoTask only when a network is active. Otherwise isConnected shows a message
 * dialog. A static initializer builds one AES encrypt cipher and one decrypt cipher shared by
 * every instance, and prepareUsername uses the decrypt cipher.
 */
package com.zalromex.zalromex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class MainActivity extends Activity {

    /**
     * These statics live for the whole process and are read across activities.
     */
    static String userId = "";
    static String username = "";
    static int signedIn;
    static int showAds;

    // the stored username is kept encrypted under this fixed key, so that it decrypts on later launches
    static Cipher encryptCipher;
    static Cipher decryptCipher;

    static {
        try {
            SecretKeySpec key = new SecretKeySpec("zalromex.prefkey".getBytes("UTF8"), "AES");
            encryptCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            encryptCipher.init(Cipher.ENCRYPT_MODE, key);
            decryptCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            decryptCipher.init(Cipher.DECRYPT_MODE, key);
        } catch (Exception e) {
            // If setup throws, both ciphers stay null. prepareUsername then hits a
            // NullPointerException inside its try and returns "".
            e.printStackTrace();
        }
    }

    String versionCode = "";
    JSONParser jsonParser = new JSONParser();
    ProgressDialog progressDialog;

    int result = -1;
    String messageInfo;
    String messageInfoExit;
    String messageUpdate;

    int signInResult = -1;
    String signInMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Stays "" if the package lookup throws.
            versionCode = String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isConnected()) {
            new AppInfoTask(this).execute();
        }
    }

    // checks whether network is available
    boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network is the only case treated as offline; a non-null network is
        // accepted without checking whether it is connected.
        if (activeNetworkInfo == null) {
            new MessageDialog(this, this, "No internet connection available.").show();
            return false;
        }
        return true;
    }

    // decrypts the username that SignIn and SignUp stored with encrypt()
    String prepareUsername(String str) {
        try {
            // Undoes Base64, then AES. Any failure, such as bad Base64, the wrong key or broken
            // padding, returns "", which is indistinguishable from an empty username.
            byte[] dec = decryptCipher.doFinal(Base64.decode(str, Base64.DEFAULT));
            return new String(dec, "UTF8");
        } catch (Exception e) {
            return "";
        }
    }
}
