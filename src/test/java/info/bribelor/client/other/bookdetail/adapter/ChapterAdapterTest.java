/*
 * Binds a three-chapter catalog into ChapterAdapter and reads the lock icon's visibility on each
 * row. Chapter g1 has feeType 0, while g2 and g3 have feeType 1, and g3 is unlocked for book-g
 * before the adapter is built. So only g2 shows the lock, until setChecked marks it as the current
 * chapter.
 */
package info.bribelor.client.other.bookdetail.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import com.ixlara.corelibrary.BaseApplication;
import com.ixlara.corelibrary.utils.JsonParser;

import info.bribelor.client.bean.CatalogEntity;
import info.bribelor.client.util.ClientUtils;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The catalog's lock icon: charged chapters not yet unlocked show it, free and unlocked ones do not. */
@RunWith(RobolectricTestRunner.class)
public class ChapterAdapterTest {

    @Test
    public void chargedChaptersAreLockedUntilUnlocked() {
        ArrayList<CatalogEntity> chapters = JsonParser.getInstance().paserArrayObject("[{\"cid\":\"g1\",\"chapterName\":\"一\",\"feeType\":0},"
                + "{\"cid\":\"g2\",\"chapterName\":\"二\",\"feeType\":1},{\"cid\":\"g3\",\"chapterName\":\"三\",\"feeType\":1}]", CatalogEntity.class);
        // The unlock uses the same book id that is passed to the adapter on the next line.
        ClientUtils.unLockCatalog("g3", "book-g");
        ChapterAdapter adapter = new ChapterAdapter(chapters, "book-g", "", null);

        // Hidden locks use INVISIBLE, not GONE, so the checks compare against that exact value.
        assertEquals(View.INVISIBLE, lockOf(adapter, 0));
        assertEquals(View.VISIBLE, lockOf(adapter, 1));
        assertEquals(View.INVISIBLE, lockOf(adapter, 2));

        // the chapter being read never shows the lock
        adapter.setChecked("g2");
        assertEquals(View.INVISIBLE, lockOf(adapter, 1));
    }

    private static int lockOf(ChapterAdapter adapter, int position) {
        FrameLayout parent = new FrameLayout(BaseApplication.getInstance().getContext());
        // Each call uses a fresh parent and holder, so no visibility left over from binding an
        // earlier position carries into this check.
        ChapterAdapter$ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, position);
        return holder.chapterLock.getVisibility();
    }
}
