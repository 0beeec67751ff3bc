/*
 * Builds a block from JSON with intercut_style 1 and three content entries, two of type 2 and one
 * of type 1. It renders the block through BookCardFactory.setInterCutView and counts the direct
 * children of the returned card that are ImageViews with a click listener. Exactly two are
 * expected.
 */
package info.bribelor.client.util;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixlara.corelibrary.utils.JsonParser;

import info.bribelor.client.bean.BlockEntity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A block's intercut pictures. */
@RunWith(RobolectricTestRunner.class)
public class BookCardFactoryTest {

    @Test
    public void styleOneShowsTwoPicturesEachWithItsOwnTap() throws Exception {
        BlockEntity block = JsonParser.getInstance().paserObjcet(new JSONObject("{\"id\":1,\"intercut_style\":1,\"contentlist\":["
                + "{\"content_id\":\"a\",\"type\":2},{\"content_id\":\"b\",\"type\":2},{\"content_id\":\"c\",\"type\":1}]}"), BlockEntity.class);
        // The result is cast to ViewGroup, so a plain view returned for this style fails here with
        // a ClassCastException.
        ViewGroup card = (ViewGroup) BookCardFactory.getInstance().setInterCutView(RuntimeEnvironment.getApplication(), block, 0, null);
        int pictures = 0;
        for (int i = 0; i < card.getChildCount(); i++) {
            View child = card.getChildAt(i);
            // Only direct children count, and an image without a tap handler is not counted.
            if (child instanceof ImageView && child.hasOnClickListeners()) {
                pictures++;
            }
        }
        assertEquals(2, pictures);
    }
}
