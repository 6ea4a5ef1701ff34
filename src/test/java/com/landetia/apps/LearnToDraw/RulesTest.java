/*
 * Robolectric tests of the rules under the screens: ImageItem's image order, when Utilities says
 * an interstitial is due, how card width follows screen width, and what list screens show offline.
 * They also cover how the Yours category titles its drawings and what an unreadable database
 * leaves. They borrow ScreensTest's helpers to start and step through screens. With no reset
 * before each test, every test sets the statics it needs itself.
 */
package com.landetia.apps.LearnToDraw;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.landetia.apps.LearnToDraw.draw.DrawActivity;
import com.landetia.apps.LearnToDraw.draw.ImagesListActivity;
import com.landetia.apps.LearnToDraw.draw.MadeByUsers;
import com.landetia.apps.LearnToDraw.draw.MainActivity;
import com.landetia.apps.LearnToDraw.draw.SubCategoryActivity;
import com.landetia.apps.LearnToDraw.draw.Utilities;
import com.landetia.apps.LearnToDraw.models.ImageItem;
import com.landetia.apps.bensekra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashMap;

import static com.landetia.apps.LearnToDraw.ScreensTest.next;
import static com.landetia.apps.LearnToDraw.ScreensTest.openCategory;
import static com.landetia.apps.LearnToDraw.ScreensTest.openSubCategory;
import static com.landetia.apps.LearnToDraw.ScreensTest.start;
import static com.landetia.apps.LearnToDraw.ScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules, branches and error paths that the screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void imagesAreOrderedByNumericKeyHighestFirst() {
        // Ordered as strings, these keys would read 9, 2, 10. Only a numeric order, highest first,
        // gives 10, 9, 2.
        HashMap<String, String> list = new HashMap<>();
        list.put("2", "two");
        list.put("10", "ten");
        list.put("9", "nine");
        ImageItem item = new ImageItem();
        item.setList(list);
        assertEquals(Arrays.asList("ten", "nine", "two"), item.getImagesList());
        // A null map must give an empty list, not null.
        item.setList(null);
        assertTrue(item.getImagesList().isEmpty());
    }

    @Test
    public void adTimeIsFirstAfter40SecondsThenEvery150() {
        // The first check is 39 s after the start and the gap is 40 s, so it is false; 41 s
        // passes. After a true answer, the next gap is 150 s: at once false, at 149 s false, at
        // 151 s true.
        Utilities.mDefference = 40000;
        Utilities.mCurrentTime = System.currentTimeMillis() - 39000;
        assertFalse(Utilities.isTimeToADD());
        Utilities.mCurrentTime -= 2000;
        assertTrue(Utilities.isTimeToADD());
        assertFalse(Utilities.isTimeToADD());
        Utilities.mCurrentTime -= 149000;
        assertFalse(Utilities.isTimeToADD());
        Utilities.mCurrentTime -= 2000;
        assertTrue(Utilities.isTimeToADD());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void cardWidthSharesTheScreenWidthBetweenColumnsAndGaps() {
        // 720 px less three gaps of 8 dp (16 px), shared by two columns.
        assertEquals(336, Utilities.getCardWidthDimintion(RuntimeEnvironment.getApplication()));
        // The sub-category grid gets the same (720 - 48) / 2 = 336 at this width.
        assertEquals(336, Utilities.getSubCardWidthDimintion(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void offlineListScreensShowTheNoInternetView() {
        // With no active network, each screen takes its offline branch.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Set so that no screen finishes early for lack of a choice.
        MainActivity.CATEGORY_ID = 1;
        SubCategoryActivity.SUB_CATEGORY_KEY = "Anime Eyes";
        for (Class<? extends Activity> screen : Arrays.asList(SubCategoryActivity.class, ImagesListActivity.class, MadeByUsers.class)) {
            Activity activity = start(screen);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.no_internet_connection).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.data_layout).getVisibility());
        }
    }

    @Test
    public void yoursCategoryShowsOrderedByTitlesWithoutPromotion() {
        // Index 5 is the sixth button, Yours, and its first sub-category.
        ImagesListActivity drawings = openSubCategory(openCategory(start(MainActivity.class), 5), 0);
        assertEquals(View.GONE, drawings.findViewById(R.id.app_ad_countainer).getVisibility());
        RecyclerView cards = drawings.findViewById(R.id.recycler_view);
        // The card's title puts Ordered by in front of the author's name. The drawing screen's
        // title is then checked not to be that bare name.
        assertEquals("Ordered by Sara", text(cards.getChildAt(0), R.id.title));
        cards.getChildAt(0).performClick();
        DrawActivity drawing = next(drawings);
        assertNotEquals("Sara", ((Toolbar) drawing.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void unreadableDatabaseLeavesAnEmptyList() {
        // Even with the database file missing, the drawings' screen must still open, showing no
        // cards.
        System.setProperty("firebase.database", "no-such-database.json");
        try {
            MainActivity.CATEGORY_ID = 1;
            SubCategoryActivity.SUB_CATEGORY_KEY = "Anime Eyes";
            ImagesListActivity drawings = start(ImagesListActivity.class);
            assertEquals(0, ((RecyclerView) drawings.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        } finally {
            // Cleared in finally, so later tests read the default database even when an assertion
            // above fails.
            System.clearProperty("firebase.database");
        }
    }
}
