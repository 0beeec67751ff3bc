/*
 * Checks the application's shared list of open screens by calling BaseApplication.getInstance()
 * directly with Robolectric-built activities. Adding a second plain Activity finishes the first,
 * while two book detail screens both stay open. needStart then answers for a class name against
 * that list. Each test removes what it added, newest first, because the instance and its list
 * outlive a single test.
 */
package com.ixlara.corelibrary;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import info.bribelor.client.other.bookdetail.BookDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The activity list that every screen joins in BaseActivity.onCreate.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {
    private final BaseApplication app = BaseApplication.getInstance();

    @Test
    public void aSecondScreenOfTheSameClassFinishesTheFirst() {
        // Both are created, so they are real activities whose finishing flag can be read.
        Activity first = Robolectric.buildActivity(Activity.class).create().get();
        Activity second = Robolectric.buildActivity(Activity.class).create().get();
        app.addActivity(first);
        app.addActivity(second);

        assertTrue(first.isFinishing());
        assertFalse(second.isFinishing());
        // the newest screen is not opened again on top of itself, any other one is
        assertFalse(app.needStart(Activity.class.getName()));
        assertTrue(app.needStart("info.bribelor.client.main.MainActivity"));
        app.removeActivity(second);
        app.removeActivity(first);
    }

    @Test
    public void bookDetailsStackUp() {
        // Not created; only the addActivity calls below put them in the list.
        BookDetailActivity first = Robolectric.buildActivity(BookDetailActivity.class).get();
        BookDetailActivity second = Robolectric.buildActivity(BookDetailActivity.class).get();
        app.addActivity(first);
        app.addActivity(second);

        assertFalse(first.isFinishing());
        // Unlike the plain Activity case, needStart still answers true for the newest screen's own
        // class.
        assertTrue(app.needStart(BookDetailActivity.class.getName()));
        app.removeActivity(second);
        app.removeActivity(first);
    }
}
