/*
 * Checks that a portrait bitmap saved to the header image path, with the bitmap_over preference
 * set, is decoded into both the main screen's menu header and the profile avatar. Native graphics
 * mode gives the saved file real pixels, so the decoded width can be compared with the 37 pixels
 * written.
 */
package info.bribelor.client.personaldata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.ixlara.corelibrary.utils.ImageUtils;
import com.ixlara.corelibrary.utils.SharedPreferencesUtil;

import info.bribelor.client.R;
import info.bribelor.client.main.MainActivity;
import info.bribelor.client.store.StoreServer;
import info.bribelor.client.util.BitmapUtils;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** With a portrait saved: the menu header and the profile decode it, drawn as the start draws (native graphics). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedPortraitTest extends AccountTestBase {

    /**
     * Gives -1 when nothing is shown or the drawable is not a bitmap, so such a drawable can never
     * match 37.
     */
    private static int width(ImageView view) {
        Drawable shown = view.getDrawable();
        return shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap().getWidth() : -1;
    }

    @Test
    public void aSavedPortraitShowsInTheMenuHeaderAndOnTheProfile() throws Exception {
        signIn();
        // Answers the profile path with the base class's LOGIN body for the main screen's load.
        server.answer("me", LOGIN);
        Bitmap portrait = Bitmap.createBitmap(37, 37, Bitmap.Config.ARGB_8888);
        portrait.eraseColor(Color.RED);
        assertTrue(ImageUtils.saveBitmap(portrait, BitmapUtils.HeaderimgPath(null)));
        SharedPreferencesUtil.putBoolean("bitmap_over", true);

        ImageView header = open(MainActivity.class).findViewById(R.id.user_heard_img);
        // The header is filled asynchronously and waited on. The avatar below is checked straight
        // after the profile opens.
        StoreServer.until(() -> width(header) == 37);
        assertEquals(37, width(header));

        assertEquals(37, width(open(PersonalDataActivity.class).avatar));
    }
}
