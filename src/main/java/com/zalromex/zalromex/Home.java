/*
 * Main feed screen. onCreate redirects a signed-out user to Start, wires the navigation and media
 * buttons, swipe-to-refresh and list listeners, and starts three tasks bound to this activity.
 * Camera and gallery results arrive in onActivityResult. Each is turned into a file path, and
 * NewPost is opened with that path; a camera file is first downscaled, rotated upright from its
 * EXIF tag and rewritten. Static flags let other screens request work while Home is stopped, and
 * onRestart performs that work and clears the flags. Helper classes receive the activity and read
 * or write its package-private fields.
 */
package com.zalromex.zalromex;

import android.app.ListActivity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.json.JSONArray;

public class Home extends ListActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * When set, the next onRestart opens a new Home and finishes this one. Being static, it can be
     * set from other screens while Home is stopped.
     */
    public static boolean restartHome = false;
    /**
     * When set, the next onRestart hides the notification count badge if it is visible.
     */
    public static boolean hideNotifications = false;
    /**
     * When set, the next onRestart starts a new UnreadMessagesCountTask.
     */
    public static boolean reloadNotifications = false;
    /**
     * onRestart recreates Home only when this is above zero and noPosts is 1.
     */
    public static int pendingNotifications = 0;

    TextView unreadMessagesText;
    TextView notificationsText;
    ImageButton trendingButton, chatsButton, profileButton, searchButton, notificationsButton;
    ImageButton cameraButton, galleryButton;
    private TextView noPostsText;
    private Button trendingNoPostsButton;
    Typeface regularFont, lightFont;
    View headerView;
    ListView listView;
    JSONParser jsonParser;
    ArrayList posts;
    JSONArray jsonItems;
    Integer notificationsCount;
    Integer unreadMessagesCount;
    int pageNumber;
    int rating;
    int postsResult;
    /**
     * onRestart compares this with 1 together with pendingNotifications.
     */
    int noPosts;
    /**
     * Holds the camera capture path before request code 1 returns. It is overwritten with the
     * resolved gallery path for request code 2, and it can become null if that path cannot be
     * resolved.
     */
    String photoPath;
    String ratedPostId;
    String likedPostId;
    PostAdapter adapter;

    SwipeRefreshLayout refreshLayout;
    AdView adView;

    public Home() {
        this.jsonParser = new JSONParser();
        this.jsonItems = null;
        this.notificationsCount = 0;
        this.unreadMessagesCount = 0;
        this.pageNumber = 0;
        this.rating = 0;
        this.postsResult = 0;
        this.noPosts = 0;
        this.photoPath = "";
        this.ratedPostId = "";
        this.likedPostId = "";
    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new HomeRefreshRunnable(this), 800);
    }

    /**
     * Reads the EXIF orientation of the file and returns a rotated copy only for the 90, 180 and
     * 270 tags; for example, a 4000x3000 bitmap tagged ROTATE_90 becomes 3000x4000. Any other tag,
     * including mirrored ones, returns src unchanged, and so does any exception while reading the
     * tag.
     */
    private Bitmap fixOrientation(Bitmap src, File path) {
        Bitmap dst = src;
        try {
            ExifInterface exif = new ExifInterface(path.getAbsolutePath());
            // A missing tag defaults to ORIENTATION_NORMAL, which leaves the bitmap as it is.
            int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            Matrix matrix = new Matrix();
            if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90);
                // The filter flag asks for smooth sampling when the rotated copy is built.
                dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
            } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180);
                dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
            } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270);
                dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
            }
            return dst;
        } catch (Exception e) {
            return dst;
        }
    }

    /**
     * Uses two passes: the first reads only the image bounds, and the second decodes pixels at a
     * power-of-two sample size. Returns null if either pass throws.
     */
    private Bitmap decodeSampledBitmap(Uri uri) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, no pixels are allocated; only outWidth and outHeight
            // are filled in.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(getContentResolver().openInputStream(uri), null, options);
            int sampleSize = 1;
            int width = options.outWidth;
            int height = options.outHeight;
            // Halving stops once either side would fall below 1000. For example, 4000x3000 halves
            // once to 2000x1500 (sampleSize 2); the next halving would give 750, so the loop ends.
            // At 1999x1999 it never halves, because 999 is below 1000.
            while (width / 2 >= 1000 && height / 2 >= 1000) {
                width /= 2;
                height /= 2;
                sampleSize *= 2;
            }
            // Fresh options clear the bounds-only flag, so this pass decodes real pixels.
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri), null, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Maps a picked Uri to a filesystem path, or returns null when no case matches. On API 19+
     * document URIs are split by authority. Other content URIs query the _data column directly,
     * and file URIs use their path. A null result makes onActivityResult report "Wrong file
     * format.".
     */
    public static String getPathFromUri(Context context, Uri uri) {
        String str = null;
        boolean isKitKatApi = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if (isKitKatApi && DocumentsContract.isDocumentUri(context, uri)) {
            String[] split;
            String type;
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                split = DocumentsContract.getDocumentId(uri).split(":");
                // A document id such as "primary:DCIM/a.jpg" becomes the external storage
                // directory plus "/DCIM/a.jpg". Any volume other than primary leaves str null.
                if ("primary".equalsIgnoreCase(split[0])) {
                    str = Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())
                    && DocumentsContract.getDocumentId(uri).matches("\\d+")) {
                // Only a numeric id is a downloads row; newer systems' "raw:" and "msf:" ids give null.
                str = getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(DocumentsContract.getDocumentId(uri)).longValue()), null, null);
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // The id prefix picks the media table: for "image:42", the images table is queried
                // with _id=42.
                split = DocumentsContract.getDocumentId(uri).split(":");
                type = split[0];
                Uri contentUri = null;
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // For a type other than image, video or audio, contentUri is still null when the
                // query is made.
                str = getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            str = getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            str = uri.getPath();
        }
        return str;
    }

    /**
     * Returns the _data value of the first row the query yields. Returns null when the provider
     * gives no cursor or no rows. getColumnIndexOrThrow throws IllegalArgumentException if the
     * column is absent, and that exception reaches the caller.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String[] projection = new String[]{"_data"};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor == null) {
                return null;
            }
            if (!cursor.moveToFirst()) {
                return null;
            }
            return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
        } finally {
            // The finally block closes the cursor on every path, including the early returns
            // above.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Request code 1 is the camera and 2 is the gallery; other codes and non-OK results only reach
     * the super call at the end.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) { // from camera
            // An empty photoPath means there is no capture file to read, so only an error toast is
            // shown.
            if (this.photoPath.equalsIgnoreCase("")) {
                Toast.makeText(this, "Error.", Toast.LENGTH_SHORT).show();
            } else {
                File file = new File(this.photoPath);
                // The file is downsampled first so that rotating and re-encoding work on a bitmap
                // with no side far above 2000 pixels.
                Bitmap bitmap = decodeSampledBitmap(Uri.fromFile(file));
                Bitmap correctBmp = fixOrientation(bitmap, file);

                try {
                    // The upright bitmap overwrites the capture file as JPEG at quality 100, and a
                    // copy is added to the media store. Any failure in this block is swallowed, so
                    // NewPost still opens with the same path.
                    OutputStream fOut = new FileOutputStream(file);
                    correctBmp.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    fOut.flush();
                    fOut.close();

                    MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), file.getName(), file.getName());
                } catch (Exception e) { }

                Intent newPostActIntent = new Intent("com.zalromex.zalromex.NewPost");
                newPostActIntent.putExtra("photo_path", this.photoPath);
                startActivity(newPostActIntent);
                overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {// from gallery
            // Gallery results carry the picked item as the intent's data Uri.
            Uri imageUri = data.getData();
            if (imageUri == null) {
                Toast.makeText(this, "Error.", Toast.LENGTH_SHORT).show();
            } else {
                // The resolved path replaces photoPath, so a null result stays in the field after
                // the toast.
                this.photoPath = getPathFromUri(getApplicationContext(), imageUri);

                if (this.photoPath == null) {
                    Toast.makeText(this, "Wrong file format.", Toast.LENGTH_SHORT).show();
                } else {
                    Intent newPostActIntent = new Intent("com.zalromex.zalromex.NewPost");
                    newPostActIntent.putExtra("photo_path", this.photoPath);
                    startActivity(newPostActIntent);
                    overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Finishes with the system default animation; no fade is applied here.
     */
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);

        if (MainActivity.username.equalsIgnoreCase("")) { // signed out
            SharedPreferences.Editor edit = getSharedPreferences("SignedInPrefs", Context.MODE_PRIVATE).edit();
            edit.putInt("SignedIn", 0);
            edit.apply();
            MainActivity.signedIn = 0;
            startActivity(new Intent("com.zalromex.zalromex.Start"));
            finish();
            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        }

        // The empty-state text and button are looked up in this inflated header, not in the
        // activity layout.
        this.headerView = getLayoutInflater().inflate(R.layout.home_header, null);

        this.trendingButton = (ImageButton) findViewById(R.id.buttonTrending);
        this.chatsButton = (ImageButton) findViewById(R.id.buttonChats);
        this.profileButton = (ImageButton) findViewById(R.id.buttonProfile);
        this.searchButton = (ImageButton) findViewById(R.id.buttonSearch);
        this.notificationsButton = (ImageButton) findViewById(R.id.buttonNotifications);

        this.cameraButton = (ImageButton) findViewById(R.id.imageButtonCamera);
        this.galleryButton = (ImageButton) findViewById(R.id.imageButtonGallery);

        this.unreadMessagesText = (TextView) findViewById(R.id.textViewUnreadMessagesNumber);
        this.notificationsText = (TextView) findViewById(R.id.textViewNotificationsNumber);

        this.noPostsText = (TextView) this.headerView.findViewById(R.id.textViewNoPosts);
        this.trendingNoPostsButton = (Button) this.headerView.findViewById(R.id.buttonTrendingNoPosts);

        this.regularFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        this.lightFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");

        this.unreadMessagesText.setTypeface(this.lightFont);
        this.notificationsText.setTypeface(this.lightFont);

        this.noPostsText.setTypeface(this.lightFont);
        this.trendingNoPostsButton.setTypeface(this.lightFont);

        // The pull gesture calls onRefresh, and the spinner cycles through the four colours.
        this.refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayoutListView);
        this.refreshLayout.setOnRefreshListener(this);
        this.refreshLayout.setColorSchemeColors(Color.parseColor("#0b93e9"), Color.parseColor("#33b5e5"), Color.parseColor("#0099cc"), Color.parseColor("#0088b5"));

        // Posts, unread-message count and notification count are started as three separate tasks,
        // all bound to this activity.
        new HomePostsLoadTask(this).execute();
        new UnreadMessagesCountTask(this).execute();
        new NotificationsCountTask(this).execute();

        // The colour call needs API 21, and it shows only with system bar backgrounds drawn and
        // translucency cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor("#0b93e9"));
        }

        trendingButton.setOnClickListener(new HomeTrendingAnimClickListener(this));
        chatsButton.setOnClickListener(new HomeChatsClickListener(this));
        searchButton.setOnClickListener(new HomeSearchClickListener(this));
        profileButton.setOnClickListener(new HomeProfileClickListener(this));
        notificationsButton.setOnClickListener(new NotificationsAnimClickListener(this));
        notificationsText.setOnClickListener(new NotificationsClickListener(this));

        cameraButton.setOnClickListener(new HomeCameraClickListener(this));

        galleryButton.setOnClickListener(new GalleryClickListener(this));

        this.trendingNoPostsButton.setOnClickListener(new HomeTrendingClickListener(this));

        // Keeps a reference to the list so other code can reach it through the field.
        this.listView = getListView();
        this.listView.setOnScrollListener(new HomePostsPageListener(this));
        this.listView.setOnItemClickListener(new HomePostClickListener(this));


    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Each check below runs in turn; every flag is cleared before it is acted on, so one
        // request is handled once.
        if (MainActivity.username.equalsIgnoreCase("")) { // signed out
            SharedPreferences.Editor edit = getSharedPreferences("SignedInPrefs", Context.MODE_PRIVATE).edit();
            edit.putInt("SignedIn", 0);
            edit.apply();
            MainActivity.signedIn = 0;
            startActivity(new Intent("com.zalromex.zalromex.Start"));
            finish();
            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        }
        // Starts a fresh Home and finishes this one, so the new instance runs onCreate again.
        if (restartHome) {
            restartHome = false;
            startActivity(new Intent("com.zalromex.zalromex.Home"));
            finish();
            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        }
        if (reloadNotifications) {
            reloadNotifications = false;
            new UnreadMessagesCountTask(this).execute();
        }
        if (hideNotifications) {
            hideNotifications = false;
            if (this.notificationsText.getVisibility() == View.VISIBLE) {
                this.notificationsText.setVisibility(View.GONE);
            }
        }
        // When notifications are pending and noPosts is 1, Home is recreated rather than
        // patched in place.
        if (pendingNotifications > 0 && this.noPosts == 1) {
            startActivity(new Intent("com.zalromex.zalromex.Home"));
            finish();
            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        }
    }
}
